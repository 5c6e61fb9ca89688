/*
 * Finds a blog row's text and image views inside the row view and stores them in the holder.
 * Unbind nulls both fields and throws IllegalStateException if called a second time.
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

public class BlogsAdapter$BlogsHolder_ViewBinding implements Unbinder {
  private BlogsAdapter.BlogsHolder target;

  @UiThread
  public BlogsAdapter$BlogsHolder_ViewBinding(BlogsAdapter.BlogsHolder target, View source) {
    this.target = target;

    // A missing txtBlogs or imgBlogs ID, or a view of another class, makes the lookup throw with
    // the field named.
    target.txtBlogs = Utils.findRequiredViewAsType(source, R.id.txtBlogs, "field 'txtBlogs'", TextView.class);
    target.imgBlogs = Utils.findRequiredViewAsType(source, R.id.imgBlogs, "field 'imgBlogs'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BlogsAdapter.BlogsHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtBlogs = null;
    target.imgBlogs = null;
  }
}
