// Stand-in for the ChipCloud library's (com.adroitandroid:chipcloud) ChipCloud view.
package com.adroitandroid.chipcloud;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Shows one rounded chip per addChip, one under the other. At most one chip is selected: tapping a
 * chip selects it (deselecting the previous one first), tapping the selected chip deselects it.
 */
public class ChipCloud extends LinearLayout {

    private static final int COLOR_CHIP = 0xFFE0E0E0;
    private static final int COLOR_CHIP_TEXT = 0xDE000000;
    private static final int COLOR_SELECTED_CHIP = 0xFF616161;
    private static final int COLOR_SELECTED_CHIP_TEXT = 0xFFFFFFFF;

    private ChipListener mChipListener;
    private int mSelectedIndex = -1;

    public ChipCloud(Context context, AttributeSet attrs) {
        super(context, attrs);
        // In this stub the chips stack one under another; the ChipCloud library lays them out in a
        // flow that wraps across lines.
        setOrientation(VERTICAL);
    }

    public void setChipListener(ChipListener chipListener) {
        mChipListener = chipListener;
    }

    public void addChip(String label) {
        final int index = getChildCount();
        float density = getResources().getDisplayMetrics().density;

        TextView chip = new TextView(getContext());
        chip.setText(label);
        chip.setPadding((int) (12 * density), (int) (6 * density), (int) (12 * density), (int) (6 * density));
        chip.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleChip(index);
            }
        });

        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.setMargins(0, (int) (4 * density), 0, (int) (4 * density));
        addView(chip, params);
        showChipState(index, false);
    }

    /**
     * Selection here is always single-choice; the ChipCloud library also offers other selection
     * modes, such as multiple choice.
     */
    private void toggleChip(int index) {
        int previous = mSelectedIndex;
        if (previous != -1) {
            mSelectedIndex = -1;
            showChipState(previous, false);
            if (mChipListener != null) {
                mChipListener.chipDeselected(previous);
            }
        }
        if (previous != index) {
            mSelectedIndex = index;
            showChipState(index, true);
            if (mChipListener != null) {
                mChipListener.chipSelected(index);
            }
        }
    }

    private void showChipState(int index, boolean selected) {
        TextView chip = (TextView) getChildAt(index);
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(16 * getResources().getDisplayMetrics().density);
        background.setColor(selected ? COLOR_SELECTED_CHIP : COLOR_CHIP);
        chip.setBackground(background);
        chip.setTextColor(selected ? COLOR_SELECTED_CHIP_TEXT : COLOR_CHIP_TEXT);
        chip.setSelected(selected);
    }
}
