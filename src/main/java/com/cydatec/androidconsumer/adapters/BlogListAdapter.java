/*
 * Shows blog posts in a RecyclerView as cards with each post's image, title and date. Tapping a
 * card's image opens WebActivity with the post's url and title as extras. ButterKnife fills the
 * holder's views when the holder is built. The adapter keeps the constructor's list by reference,
 * and onBindViewHolder reads the post at the given position from it.
 */
package com.cydatec.androidconsumer.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.cydatec.androidconsumer.R;
import com.cydatec.androidconsumer.activities.WebActivity;
import com.cydatec.androidconsumer.api.models.Blog;

import java.util.ArrayList;

public class BlogListAdapter extends RecyclerView.Adapter<BlogListAdapter.BlogHolder> {

    private ArrayList<Blog> blogssArrayList;

    private Context mContext;

    public BlogListAdapter(Context mContext, ArrayList<Blog> blogssArrayList) {
        this.mContext = mContext;
        this.blogssArrayList = blogssArrayList;
    }

    @Override
    public BlogHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cv_blog, parent, false);
        return new BlogHolder(view);
    }

    @Override
    public int getItemCount() {
        // There is no null guard here, so the list given to the constructor must not be null.
        return blogssArrayList.size();
    }

    @Override
    public void onBindViewHolder(BlogHolder holder, int position) {
        try {
            // The placeholder and the error image are both the nodata drawable, so a slow load and
            // a failed one look the same.
            Picasso.with(mContext)
                    .load(blogssArrayList.get(position).getImage())
                    .placeholder(R.drawable.nodata)
                    .error(R.drawable.nodata)
                    .into(holder.img_blog_image);
        } catch (Exception e) {
            // If starting the load throws, any pending request for this image view is cancelled,
            // so a late result cannot replace the fallback image set next.
            e.printStackTrace();
            Picasso.with(mContext).cancelRequest(holder.img_blog_image);
            holder.img_blog_image.setImageResource(R.drawable.nodata);
        }


        holder.txt_blog_title.setText(blogssArrayList.get(position).getPost_title());
        holder.txt_blog_datetime.setText(blogssArrayList.get(position).getPost_date());

        // A new listener replaces the old one on every bind, so a recycled card opens the post it
        // is bound to now; it reads the list at this bind's position when clicked.
        holder.img_blog_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // WebActivity receives the post under the extra keys "url" and "title".
                mContext.startActivity(new Intent(mContext, WebActivity.class)
                        .putExtra("url", blogssArrayList.get(position).getUrl())
                        .putExtra("title", blogssArrayList.get(position).getPost_title())
                );
            }
        });
    }

    class BlogHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_blog_title)
        TextView txt_blog_title;

        @BindView(R.id.txt_blog_datetime)
        TextView txt_blog_datetime;

        @BindView(R.id.img_blog_image)
        ImageView img_blog_image;

        private BlogHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
