/*
 * Shows at most the first eight blog posts of a list in a RecyclerView, each row a title and an
 * image. Tapping the image opens WebActivity with the post's url and title. getItemCount caps the
 * row count at eight, so onBindViewHolder only receives positions 0 to 7 and fills each row it is
 * given.
 */
package com.cydatec.androidconsumer.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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

public class BlogsAdapter extends RecyclerView.Adapter<BlogsAdapter.BlogsHolder> {

    Context mContext;
    /**
     * The list is public and kept by reference, so changes made through this field appear once the
     * RecyclerView is told to refresh.
     */
    public ArrayList<Blog> blogsList;

    public BlogsAdapter(Context mContext, ArrayList<Blog> blogsList) {
        this.mContext = mContext;
        this.blogsList = blogsList;
    }

    @Override
    public BlogsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_blogs, parent, false);
        return new BlogsHolder(view);
    }

    @Override
    public void onBindViewHolder(final BlogsHolder holder, final int position) {

        // Because the count is capped at 8, every position bound here satisfies this test.
        if (position <= 7) {
            Log.d("PositionTop", String.valueOf(position));

            holder.txtBlogs.setText(blogsList.get(position).getPost_title());
            // The title color is reset on every bind, so recycled rows look the same as new ones.
            holder.txtBlogs.setTextColor(ContextCompat.getColor(mContext, R.color.text_title));

            Picasso.with(mContext)
                    .load(blogsList.get(position).getImage())
                    .placeholder(R.drawable.nodata)
                    .error(R.drawable.nodata)
                    .into(holder.imgBlogs);

            holder.imgBlogs.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContext.startActivity(new Intent(mContext, WebActivity.class)
                            .putExtra("url", blogsList.get(position).getUrl())
                            .putExtra("title", blogsList.get(position).getPost_title())
                    );
                }
            });
        }
    }


    @Override
    public int getItemCount() {

        // For example, 12 posts give 8 rows, 5 posts give 5 rows, and a null list gives 0 rows.
        if (blogsList != null && blogsList.size() >= 8) {
            return 8;
        }
        return blogsList == null ? 0 : blogsList.size();
    }

    public class BlogsHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txtBlogs)
        TextView txtBlogs;

        @BindView(R.id.imgBlogs)
        ImageView imgBlogs;

        public BlogsHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
