// Stand-in for the android-spinnerwheel library's (antistatic.spinnerwheel) WheelVerticalView.
package antistatic.spinnerwheel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * The wheel with its rows stacked top to bottom: dragging up by one row height moves to the next
 * item, dragging down to the previous one.
 */
public class WheelVerticalView extends AbstractWheel {

    private final int mTouchSlop;
    private float mLastY;
    private boolean mDragging;

    public WheelVerticalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = event.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getY() - mLastY) > mTouchSlop) {
                    mDragging = true;
                }
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                int rowHeight = getChildCount() > 0 ? getHeight() / getChildCount() : 0;
                if (rowHeight > 0) {
                    // Drags step the current item only in whole rows, with no fling or animated
                    // scroll, unlike the spinnerwheel library, whose wheel scrolls smoothly and
                    // keeps moving after a fling.
                    int steps = (int) ((mLastY - event.getY()) / rowHeight);
                    if (steps != 0) {
                        mLastY -= steps * rowHeight;
                        scrollItems(steps);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                return true;
        }
        return super.onTouchEvent(event);
    }
}
