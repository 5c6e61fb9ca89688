// Stand-in for the android-spinnerwheel library's (antistatic.spinnerwheel) AbstractWheel.
package antistatic.spinnerwheel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import antistatic.spinnerwheel.adapters.ArrayWheelAdapter;

/**
 * A wheel of adapter items with one current item. It shows up to the set number of visible rows
 * around the current item, the current one at full opacity and the others faded; tapping a row
 * makes it current. Subclasses lay the rows out and turn drags into steps (scrollItems).
 */
public abstract class AbstractWheel extends LinearLayout {

    private static final float FADED_ALPHA = 0.4f;

    private ArrayWheelAdapter<?> mViewAdapter;
    private int mVisibleItems = 5;
    private boolean mCyclic;
    private int mCurrentItem;

    public AbstractWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVisibleItems(int count) {
        mVisibleItems = count;
        showItems();
    }

    public void setViewAdapter(ArrayWheelAdapter<?> viewAdapter) {
        mViewAdapter = viewAdapter;
        int count = getItemsCount();
        if (mCurrentItem >= count) {
            mCurrentItem = Math.max(0, count - 1);
        }
        showItems();
    }

    public void setCyclic(boolean isCyclic) {
        mCyclic = isCyclic;
        showItems();
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    /**
     * Makes index the current item. On a cyclic wheel the index wraps around; otherwise an index
     * outside the items (such as -1) is ignored and the current item stays.
     */
    public void setCurrentItem(int index) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        if (mCyclic) {
            index = (index % count + count) % count;
        } else if (index < 0 || index >= count) {
            return;
        }
        mCurrentItem = index;
        showItems();
    }

    /**
     * Moves the current item by steps rows; a non-cyclic wheel stops at its first and last item.
     */
    protected void scrollItems(int steps) {
        int index = mCurrentItem + steps;
        if (!mCyclic) {
            index = Math.max(0, Math.min(index, getItemsCount() - 1));
        }
        setCurrentItem(index);
    }

    private int getItemsCount() {
        return mViewAdapter == null ? 0 : mViewAdapter.getItemsCount();
    }

    private void showItems() {
        removeAllViews();
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        int shown = Math.min(mVisibleItems, count);
        int first = mCurrentItem - mVisibleItems / 2;
        if (!mCyclic) {
            first = Math.max(0, Math.min(first, count - shown));
        }
        for (int i = 0; i < shown; i++) {
            final int index = ((first + i) % count + count) % count;
            View item = mViewAdapter.getItem(index, null, this);
            item.setAlpha(index == mCurrentItem ? 1f : FADED_ALPHA);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    setCurrentItem(index);
                }
            });
            addView(item, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }
}
