/*
 * Finds the blog card's title, image and date views inside a row view and stores them in the
 * holder's fields. Unbind clears them and can run only once; a second call throws
 * IllegalStateException.
 */
package com.cydatec.androidconsumer.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydatec.androidconsumer.R;

public class BlogListAdapter$BlogHolder_ViewBinding implements Unbinder {
  private BlogListAdapter.BlogHolder target;

  @UiThread
  public BlogListAdapter$BlogHolder_ViewBinding(BlogListAdapter.BlogHolder target, View source) {
    this.target = target;

    // Each lookup throws if the ID is missing from the row view or the view has a different class,
    // so the holder's fields and the cv_blog layout must match.
    target.txt_blog_title = Utils.findRequiredViewAsType(source, R.id.txt_blog_title, "field 'txt_blog_title'", TextView.class);
    target.img_blog_image = Utils.findRequiredViewAsType(source, R.id.img_blog_image, "field 'img_blog_image'", ImageView.class);
    target.txt_blog_datetime = Utils.findRequiredViewAsType(source, R.id.txt_blog_datetime, "field 'txt_blog_datetime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BlogListAdapter.BlogHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_blog_title = null;
    target.img_blog_image = null;
    target.txt_blog_datetime = null;
  }
}
