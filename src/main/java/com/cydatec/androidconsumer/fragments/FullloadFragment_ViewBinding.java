/*
 * Binds the tab layout and view pager fields of FullloadFragment to their views in the inflated
 * layout, with type checks, and nulls both fields on unbind.
 */
package com.cydatec.androidconsumer.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydatec.androidconsumer.R;

public class FullloadFragment_ViewBinding implements Unbinder {
    private FullloadFragment target;

    @UiThread
    public FullloadFragment_ViewBinding(FullloadFragment target, View source) {
        this.target = target;

        // Throws at bind time if the layout lacks either id or holds a view of a different class.
        target.tab_fullload_history = Utils.findRequiredViewAsType(source, R.id.tab_fullload_history, "field 'tab_fullload_history'", TabLayout.class);
        target.vpagerFullloadHistory = Utils.findRequiredViewAsType(source, R.id.vpagerFullloadHistory, "field 'vpagerFullloadHistory'", ViewPager.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        FullloadFragment target = this.target;
        // Guards against a repeated unbind, since the target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tab_fullload_history = null;
        target.vpagerFullloadHistory = null;
    }
}
