/*
 * Connects the profile layout to its fragment. It looks up the avatar, the name text and fourteen
 * row layouts, stores them in the fragment's fields, and gives each row a click listener that
 * calls the matching handler on the fragment. Each clickable row is also kept in a private field
 * of this class, so unbind can remove its listener later. Construction must happen on the UI
 * thread against an inflated view. Unbind then clears the fragment's fields, detaches every
 * listener, and may run only once.
 */
package com.cydatec.androidconsumer.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydatec.androidconsumer.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ProfileFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null first, which is how a second unbind is detected.
   */
  private ProfileFragment target;

  /**
   * Kept apart from the fragment's fields because unbind still needs these views, after nulling
   * those fields, to clear their listeners.
   */
  private View llProfileView;
  private View llCydatecOffersView;
  private View llCydatecPaymentsView;
  private View llCydatecRatesView;
  private View llCydatecCashView;
  private View llReferView;
  private View llNotificationView;
  private View llChatView;
  private View llCallSupportView;
  private View llAboutView;
  private View llBlogView;
  private View llTrackingView;
  private View llFullloadTrackingView;
  private View llPartloadTrackingView;

  @UiThread
  public ProfileFragment_ViewBinding(final ProfileFragment target, View source) {
    this.target = target;

    View view;
    // Display-only views are found and cast in a single step, and no listener is attached to them.
    target.imgAvtar = Utils.findRequiredViewAsType(source, R.id.imgAvtar, "field 'imgAvtar'", CircleImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txtName, "field 'txtName'", TextView.class);
    // Clickable rows take two steps: findRequiredView fails if the id is missing, then castView
    // fails if the view is not a LinearLayout. The description names both the field and the
    // handler, so the error points to whichever one is affected.
    view = Utils.findRequiredView(source, R.id.llProfile, "field 'llProfile' and method 'setLlProfile'");
    target.llProfile = Utils.castView(view, R.id.llProfile, "field 'llProfile'", LinearLayout.class);
    llProfileView = view;
    // DebouncingOnClickListener drops a further click that arrives before its pending re-enable
    // has run on the main thread, so a quick double tap opens the profile screen once rather than
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener holds the fragment through target, which is why unbind must remove it.
        target.setLlProfile();
      }
    });
    view = Utils.findRequiredView(source, R.id.llCydatecOffers, "field 'llCydatecOffers' and method 'setLlCydatecOffers'");
    target.llCydatecOffers = Utils.castView(view, R.id.llCydatecOffers, "field 'llCydatecOffers'", LinearLayout.class);
    llCydatecOffersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setLlCydatecOffers();
      }
    });
    view = Utils.findRequiredView(source, R.id.llCydatecPayments, "field 'llCydatecPayments' and method 'setLlCydatecPayments'");
    target.llCydatecPayments = Utils.castView(view, R.id.llCydatecPayments, "field 'llCydatecPayments'", LinearLayout.class);
    llCydatecPaymentsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setLlCydatecPayments();
      }
    });
    view = Utils.findRequiredView(source, R.id.llCydatecRates, "field 'llCydatecRates' and method 'setLlCydatecRates'");
    target.llCydatecRates = Utils.castView(view, R.id.llCydatecRates, "field 'llCydatecRates'", LinearLayout.class);
    llCydatecRatesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setLlCydatecRates();
      }
    });
    view = Utils.findRequiredView(source, R.id.llCydatecCash, "field 'llCydatecCash' and method 'setLlCydatecCash'");
    target.llCydatecCash = Utils.castView(view, R.id.llCydatecCash, "field 'llCydatecCash'", LinearLayout.class);
    llCydatecCashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setLlCydatecCash();
      }
    });
    view = Utils.findRequiredView(source, R.id.llRefer, "field 'llRefer' and method 'setLlRefer'");
    target.llRefer = Utils.castView(view, R.id.llRefer, "field 'llRefer'", LinearLayout.class);
    llReferView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setLlRefer();
      }
    });
    view = Utils.findRequiredView(source, R.id.llNotification, "field 'llNotification' and method 'setLlNotification'");
    target.llNotification = Utils.castView(view, R.id.llNotification, "field 'llNotification'", LinearLayout.class);
    llNotificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setLlNotification();
      }
    });
    view = Utils.findRequiredView(source, R.id.llChat, "field 'llChat' and method 'setLlChat'");
    target.llChat = Utils.castView(view, R.id.llChat, "field 'llChat'", LinearLayout.class);
    llChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setLlChat();
      }
    });
    view = Utils.findRequiredView(source, R.id.llCallSupport, "field 'llCallSupport' and method 'setLlCallSupport'");
    target.llCallSupport = Utils.castView(view, R.id.llCallSupport, "field 'llCallSupport'", LinearLayout.class);
    llCallSupportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setLlCallSupport();
      }
    });
    view = Utils.findRequiredView(source, R.id.llAbout, "field 'llAbout' and method 'setLlAbout'");
    target.llAbout = Utils.castView(view, R.id.llAbout, "field 'llAbout'", LinearLayout.class);
    llAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setLlAbout();
      }
    });
    view = Utils.findRequiredView(source, R.id.llBlog, "field 'llBlog' and method 'setLlBlog'");
    target.llBlog = Utils.castView(view, R.id.llBlog, "field 'llBlog'", LinearLayout.class);
    llBlogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setLlBlog();
      }
    });
    view = Utils.findRequiredView(source, R.id.llTracking, "field 'llTracking' and method 'setLlTracking'");
    target.llTracking = Utils.castView(view, R.id.llTracking, "field 'llTracking'", LinearLayout.class);
    llTrackingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setLlTracking();
      }
    });
    view = Utils.findRequiredView(source, R.id.llFullloadTracking, "field 'llFullloadTracking' and method 'setLlFullloadTracking'");
    target.llFullloadTracking = Utils.castView(view, R.id.llFullloadTracking, "field 'llFullloadTracking'", LinearLayout.class);
    llFullloadTrackingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setLlFullloadTracking();
      }
    });
    // Lookup order does not change behaviour, but every id must exist in the layout, or
    // construction stops at the first missing one and no later row gets a listener.
    view = Utils.findRequiredView(source, R.id.llPartloadTracking, "field 'llPartloadTracking' and method 'setLlPartloadTracking'");
    target.llPartloadTracking = Utils.castView(view, R.id.llPartloadTracking, "field 'llPartloadTracking'", LinearLayout.class);
    llPartloadTrackingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setLlPartloadTracking();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileFragment target = this.target;
    // Called a second time, this throws instead of quietly doing nothing, because target was
    // nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields lets the old view tree be collected while the fragment
    // instance stays alive.
    target.imgAvtar = null;
    target.txtName = null;
    target.llProfile = null;
    target.llCydatecOffers = null;
    target.llCydatecPayments = null;
    target.llCydatecRates = null;
    target.llCydatecCash = null;
    target.llRefer = null;
    target.llNotification = null;
    target.llChat = null;
    target.llCallSupport = null;
    target.llAbout = null;
    target.llBlog = null;
    target.llTracking = null;
    target.llFullloadTracking = null;
    target.llPartloadTracking = null;

    // Removing each listener breaks the link from the view back to the fragment, and nulling the
    // field means this object holds no views either. All fourteen fields are non-null here, since
    // the constructor sets every one of them before it returns.
    llProfileView.setOnClickListener(null);
    llProfileView = null;
    llCydatecOffersView.setOnClickListener(null);
    llCydatecOffersView = null;
    llCydatecPaymentsView.setOnClickListener(null);
    llCydatecPaymentsView = null;
    llCydatecRatesView.setOnClickListener(null);
    llCydatecRatesView = null;
    llCydatecCashView.setOnClickListener(null);
    llCydatecCashView = null;
    llReferView.setOnClickListener(null);
    llReferView = null;
    llNotificationView.setOnClickListener(null);
    llNotificationView = null;
    llChatView.setOnClickListener(null);
    llChatView = null;
    llCallSupportView.setOnClickListener(null);
    llCallSupportView = null;
    llAboutView.setOnClickListener(null);
    llAboutView = null;
    llBlogView.setOnClickListener(null);
    llBlogView = null;
    llTrackingView.setOnClickListener(null);
    llTrackingView = null;
    llFullloadTrackingView.setOnClickListener(null);
    llFullloadTrackingView = null;
    llPartloadTrackingView.setOnClickListener(null);
    llPartloadTrackingView = null;
  }
}
