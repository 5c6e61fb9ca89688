/*
 * Wires SelectPlaceActivity's annotated view fields to the views with matching ids under a root
 * view, and clears them again on unbind. Each lookup uses findRequiredViewAsType, which fails when
 * a view is missing or has another type. Bindings can be cleared only once.
 */
package com.cydatec.androidconsumer.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydatec.androidconsumer.R;

public class SelectPlaceActivity_ViewBinding implements Unbinder {
    private SelectPlaceActivity target;

    @UiThread
    public SelectPlaceActivity_ViewBinding(SelectPlaceActivity target) {
        // Uses the window's decor view as the root, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectPlaceActivity_ViewBinding(SelectPlaceActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
        target.cvResults = Utils.findRequiredViewAsType(source, R.id.cvResults, "field 'cvResults'", CardView.class);
        target.txtRecentLabel = Utils.findRequiredViewAsType(source, R.id.txtRecentLabel, "field 'txtRecentLabel'", TextView.class);
        target.listResults = Utils.findRequiredViewAsType(source, R.id.listResults, "field 'listResults'", ListView.class);
        target.llSearch = Utils.findRequiredViewAsType(source, R.id.llSearch, "field 'llSearch'", LinearLayout.class);
        target.pBar = Utils.findRequiredViewAsType(source, R.id.pBar, "field 'pBar'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectPlaceActivity target = this.target;
        // A second unbind throws, because target is set to null on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.etSearch = null;
        target.cvResults = null;
        target.txtRecentLabel = null;
        target.listResults = null;
        target.llSearch = null;
        target.pBar = null;
    }
}
