package com.cydatec.androidconsumer.fragments;

import android.content.Context;
import android.support.v4.app.Fragment;

/**
 * Shared base for the app's fragments; it exposes the host activity as mContext for subclasses.
 */
public class BaseFragment extends Fragment {
    protected Context mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Set on attach, so mContext is usable from onCreate on.
        mContext = context;
    }
}
