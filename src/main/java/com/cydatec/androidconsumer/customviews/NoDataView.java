/*
 * Shows a message, a retry icon and a retry label inside a RelativeLayout, and lets the caller set
 * the text, icon and click handler. Every constructor calls init, which inflates the nodata layout
 * into this view and binds the three child views, so the setters work once construction is done. A
 * tap on any of the three children reaches onRetryClicked, which passes this view to the
 * registered listener.
 */
package com.cydatec.androidconsumer.customviews;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cydatec.androidconsumer.R;

public class NoDataView extends RelativeLayout {
    @BindView(R.id.txtMsg)
    TextView txtMsg;
    @BindView(R.id.imgRetry)
    ImageView imgRetry;
    @BindView(R.id.txtRetry)
    TextView txtRetry;

    /**
     * Stays null until setOnRetryClickListener is called, and taps are ignored while it is null.
     */
    OnClickListener clickListener;

    public NoDataView(Context context) {
        super(context);
        init();
    }

    public NoDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NoDataView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public NoDataView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // With attachToRoot true the children are added to this view and inflate returns this
        // view, so binding searches this layout.
        View nodata = inflater.inflate(R.layout.nodata, this, true);
        ButterKnife.bind(this, nodata);
    }

    public void setMessage(String msg) {
        txtMsg.setText(msg);
    }

    /**
     * drawable is a drawable resource id, not a Drawable object.
     */
    public void setRetryIcon(int drawable) {
        imgRetry.setImageResource(drawable);
    }

    public void setRetryText(String txt) {
        txtRetry.setText(txt);
    }

    /**
     * Replaces any earlier listener; passing null stops taps from being forwarded.
     */
    public void setOnRetryClickListener(OnClickListener listener) {
        clickListener = listener;
    }

    @OnClick({R.id.txtMsg, R.id.imgRetry, R.id.txtRetry})
    public void onRetryClicked() {
        if (clickListener != null) {
            clickListener.onClick(this);
        }
    }
}
