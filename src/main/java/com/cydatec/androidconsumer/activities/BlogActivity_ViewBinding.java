/*
 * Wires a BlogActivity's view fields to the views in its layout, and clears them again. The
 * constructor looks up each required view by id under the source view and casts it to the field's
 * type. unbind nulls the stored target and every field the constructor set, so a second unbind
 * throws.
 */
package com.cydatec.androidconsumer.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydatec.androidconsumer.R;
import com.cydatec.androidconsumer.customviews.NoDataView;

public class BlogActivity_ViewBinding implements Unbinder {
  private BlogActivity target;

  @UiThread
  public BlogActivity_ViewBinding(BlogActivity target) {
    // With no view given, lookups start at the window's decor view, which holds the activity's
    // whole content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BlogActivity_ViewBinding(BlogActivity target, View source) {
    this.target = target;

    // The quoted field name is used in the error that is raised when the id is missing or the view
    // has another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Field flOfferList is filled from the view whose id is flBlogList, so the field name and the
    // id differ here.
    target.flOfferList = Utils.findRequiredViewAsType(source, R.id.flBlogList, "field 'flOfferList'", FrameLayout.class);
    target.cNodataBlog = Utils.findRequiredViewAsType(source, R.id.cNodataBlog, "field 'cNodataBlog'", NoDataView.class);
    target.llBlogList = Utils.findRequiredViewAsType(source, R.id.llBlogList, "field 'llBlogList'", LinearLayout.class);
    target.rvBlog = Utils.findRequiredViewAsType(source, R.id.rvBlog, "field 'rvBlog'", RecyclerView.class);
    target.pbFooter = Utils.findRequiredViewAsType(source, R.id.pbFooter, "field 'pbFooter'", ProgressBar.class);
    target.pbCenter = Utils.findRequiredViewAsType(source, R.id.pbCenter, "field 'pbCenter'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BlogActivity target = this.target;
    // The target is cleared before the fields, so only the first call reaches the activity and any
    // later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.flOfferList = null;
    target.cNodataBlog = null;
    target.llBlogList = null;
    target.rvBlog = null;
    target.pbFooter = null;
    target.pbCenter = null;
  }
}
