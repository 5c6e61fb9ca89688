/*
 * Wires the referral screen's views into the fields of a ReferralNewActivity and sends clicks on
 * ten of them to the activity's handler methods. The constructor finds each required view by id
 * under the given root and stores it on the activity. For each clickable view, it also keeps the
 * view in a field of its own and attaches a debouncing listener that calls the matching handler.
 * unbind reverses this: it clears the activity's view fields and removes each listener it
 * attached, and it may be called only once per binding.
 */
package com.cydatec.androidconsumer.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydatec.androidconsumer.R;

public class ReferralNewActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private ReferralNewActivity target;

  /**
   * Each ...ClickView field keeps a view that was given a listener, so unbind can still detach
   * that listener after it has cleared the activity's own field for the view.
   */
  private View btnInviteContactsClickView;

  private View llWhatsAppClickView;

  private View llFacebookClickView;

  private View llMoreClickView;

  private View llGmailClickView;

  private View llMailClickView;

  private View llMessangingClickView;

  private View llCopyReferralCodeClickView;

  private View btnApplyReferralClickView;

  private View txtTNCClickView;

  @UiThread
  public ReferralNewActivity_ViewBinding(ReferralNewActivity target) {
    // Uses the window's decor view as the search root, so ids anywhere in the activity's content
    // can be found. The layout must already be set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReferralNewActivity_ViewBinding(final ReferralNewActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if no view has the id or if the view is of a different type;
    // the quoted text names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Clickable views are found once and then cast, so the same view instance is both stored on
    // the activity and given the listener.
    view = Utils.findRequiredView(source, R.id.btnInviteContacts, "field 'btnInviteContacts' and method 'setBtnInviteContacts'");
    target.btnInviteContacts = Utils.castView(view, R.id.btnInviteContacts, "field 'btnInviteContacts'", Button.class);
    btnInviteContactsClickView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the main thread has finished the
    // current one, so a fast double tap calls setBtnInviteContacts once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBtnInviteContacts();
      }
    });
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.txtShare01 = Utils.findRequiredViewAsType(source, R.id.txtShare01, "field 'txtShare01'", TextView.class);
    target.txtShare02 = Utils.findRequiredViewAsType(source, R.id.txtShare02, "field 'txtShare02'", TextView.class);
    target.txtShare03 = Utils.findRequiredViewAsType(source, R.id.txtShare03, "field 'txtShare03'", TextView.class);
    // Each share option follows the same pattern: find the view, cast it to LinearLayout, keep it
    // for unbind, and forward its clicks to the handler named after it.
    view = Utils.findRequiredView(source, R.id.llWhatsApp, "field 'llWhatsApp' and method 'setLlWhatsApp'");
    target.llWhatsApp = Utils.castView(view, R.id.llWhatsApp, "field 'llWhatsApp'", LinearLayout.class);
    llWhatsAppClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setLlWhatsApp();
      }
    });
    view = Utils.findRequiredView(source, R.id.llFacebook, "field 'llFacebook' and method 'setLlFacebook'");
    target.llFacebook = Utils.castView(view, R.id.llFacebook, "field 'llFacebook'", LinearLayout.class);
    llFacebookClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setLlFacebook();
      }
    });
    view = Utils.findRequiredView(source, R.id.llMore, "field 'llMore' and method 'setLlMore'");
    target.llMore = Utils.castView(view, R.id.llMore, "field 'llMore'", LinearLayout.class);
    llMoreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setLlMore();
      }
    });
    view = Utils.findRequiredView(source, R.id.llGmail, "field 'llGmail' and method 'setLlGmail'");
    target.llGmail = Utils.castView(view, R.id.llGmail, "field 'llGmail'", LinearLayout.class);
    llGmailClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setLlGmail();
      }
    });
    view = Utils.findRequiredView(source, R.id.llMail, "field 'llMail' and method 'setLlMail'");
    target.llMail = Utils.castView(view, R.id.llMail, "field 'llMail'", LinearLayout.class);
    llMailClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setLlMail();
      }
    });
    view = Utils.findRequiredView(source, R.id.llMessanging, "field 'llMessanging' and method 'setLlMessanging'");
    target.llMessanging = Utils.castView(view, R.id.llMessanging, "field 'llMessanging'", LinearLayout.class);
    llMessangingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setLlMessanging();
      }
    });
    view = Utils.findRequiredView(source, R.id.llCopyReferralCode, "field 'llCopyReferralCode' and method 'setLlCopyReferralCode'");
    target.llCopyReferralCode = Utils.castView(view, R.id.llCopyReferralCode, "field 'llCopyReferralCode'", LinearLayout.class);
    llCopyReferralCodeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setLlCopyReferralCode();
      }
    });
    // txtReferralCode is bound for display only and gets no listener.
    target.txtReferralCode = Utils.findRequiredViewAsType(source, R.id.txtReferralCode, "field 'txtReferralCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnApplyReferral, "field 'btnApplyReferral' and method 'setBtnApplyReferral'");
    target.btnApplyReferral = Utils.castView(view, R.id.btnApplyReferral, "field 'btnApplyReferral'", Button.class);
    btnApplyReferralClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBtnApplyReferral();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtTNC, "field 'txtTNC' and method 'setTxtTNC'");
    // txtTNC is a TextView, but it is wired for clicks the same way as the buttons.
    target.txtTNC = Utils.castView(view, R.id.txtTNC, "field 'txtTNC'", TextView.class);
    txtTNCClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setTxtTNC();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReferralNewActivity target = this.target;
    // A second unbind throws, since target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the binding no longer holds the activity.
    this.target = null;

    // Drops the activity's references to each bound view.
    target.toolbar = null;
    target.btnInviteContacts = null;
    target.txtTitle = null;
    target.txtShare01 = null;
    target.txtShare02 = null;
    target.txtShare03 = null;
    target.llWhatsApp = null;
    target.llFacebook = null;
    target.llMore = null;
    target.llGmail = null;
    target.llMail = null;
    target.llMessanging = null;
    target.llCopyReferralCode = null;
    target.txtReferralCode = null;
    target.btnApplyReferral = null;
    target.txtTNC = null;

    // Listeners are removed because each anonymous listener captures target, so a view that lives
    // on would otherwise keep the activity reachable and could still call its handlers.
    btnInviteContactsClickView.setOnClickListener(null);
    btnInviteContactsClickView = null;
    llWhatsAppClickView.setOnClickListener(null);
    llWhatsAppClickView = null;
    llFacebookClickView.setOnClickListener(null);
    llFacebookClickView = null;
    llMoreClickView.setOnClickListener(null);
    llMoreClickView = null;
    llGmailClickView.setOnClickListener(null);
    llGmailClickView = null;
    llMailClickView.setOnClickListener(null);
    llMailClickView = null;
    llMessangingClickView.setOnClickListener(null);
    llMessangingClickView = null;
    llCopyReferralCodeClickView.setOnClickListener(null);
    llCopyReferralCodeClickView = null;
    btnApplyReferralClickView.setOnClickListener(null);
    btnApplyReferralClickView = null;
    txtTNCClickView.setOnClickListener(null);
    txtTNCClickView = null;
  }
}
