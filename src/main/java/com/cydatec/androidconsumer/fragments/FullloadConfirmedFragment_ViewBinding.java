/*
 * Connects each view field of FullloadConfirmedFragment to the view with the matching id in the
 * inflated layout, checked against the field's declared type, and clears those fields again on
 * unbind. It keeps the fragment as its target from construction until unbind, and that target is
 * what makes a second unbind detectable.
 */
package com.cydatec.androidconsumer.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydatec.androidconsumer.R;
import com.cydatec.androidconsumer.customviews.NoDataView;

public class FullloadConfirmedFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by the first unbind; a null value here means the bindings
     * have already been cleared.
     */
    private FullloadConfirmedFragment target;

    @UiThread
    public FullloadConfirmedFragment_ViewBinding(FullloadConfirmedFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the layout has no view with this id or the view is not
        // the expected class, so a layout change fails here at bind time rather than later in the
        // fragment.
        target.flFullloadConfirmedList = Utils.findRequiredViewAsType(source, R.id.flFullloadConfirmedList, "field 'flFullloadConfirmedList'", FrameLayout.class);
        target.cNodataFullloadConfirmed = Utils.findRequiredViewAsType(source, R.id.cNodataFullloadConfirmed, "field 'cNodataFullloadConfirmed'", NoDataView.class);
        target.llFullloadConfirmedList = Utils.findRequiredViewAsType(source, R.id.llFullloadConfirmedList, "field 'llFullloadConfirmedList'", LinearLayout.class);
        target.srlFullloadConfirmedList = Utils.findRequiredViewAsType(source, R.id.srlFullloadConfirmedList, "field 'srlFullloadConfirmedList'", SwipeRefreshLayout.class);
        target.rvFullloadConfirmed = Utils.findRequiredViewAsType(source, R.id.rvFullloadConfirmed, "field 'rvFullloadConfirmed'", RecyclerView.class);
        target.pbFooter = Utils.findRequiredViewAsType(source, R.id.pbFooter, "field 'pbFooter'", ProgressBar.class);
        target.pbCenter = Utils.findRequiredViewAsType(source, R.id.pbCenter, "field 'pbCenter'", ProgressBar.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        FullloadConfirmedFragment target = this.target;
        // A second unbind call throws instead of silently running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so this binding object no longer holds a reference
        // to the fragment.
        this.target = null;

        // After this the fragment's view fields are null, so any callback that touches them after
        // unbind would fail.
        target.flFullloadConfirmedList = null;
        target.cNodataFullloadConfirmed = null;
        target.llFullloadConfirmedList = null;
        target.srlFullloadConfirmedList = null;
        target.rvFullloadConfirmed = null;
        target.pbFooter = null;
        target.pbCenter = null;
    }
}
