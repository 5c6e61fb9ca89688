// Stand-in for the Timeline-View library's (com.github.vipulasri:timelineview) TimelineView.
package com.github.vipulasri.timelineview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * One step of a vertical timeline: a marker in the middle of the view and a line running from the
 * top edge to the marker and from the marker to the bottom edge. Until setMarker is called the
 * marker is a grey dot.
 */
public class TimelineView extends View {

    private static final int LINE_COLOR = 0xFFBDBDBD;

    private Drawable mMarker;
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mMarkerSize;
    private boolean mStartLine = true;
    private boolean mEndLine = true;

    public TimelineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mMarkerSize = (int) (20 * density);
        mLinePaint.setColor(LINE_COLOR);
        mLinePaint.setStrokeWidth(2 * density);

        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(LINE_COLOR);
        mMarker = dot;
    }

    public void setMarker(Drawable marker) {
        mMarker = marker;
        invalidate();
    }

    /**
     * Draws the marker tinted with the given color (a color value, not a resource id).
     */
    public void setMarker(Drawable marker, int color) {
        Drawable tinted = marker.mutate();
        tinted.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        setMarker(tinted);
    }

    /**
     * Chooses the line segments for the row's place in the list: 0 is a middle row (line above and
     * below the marker), 1 the first row (no line above), 2 the last row (no line below) and 3 a
     * row on its own (no line).
     */
    public void initLine(int viewType) {
        mStartLine = viewType == 0 || viewType == 2;
        mEndLine = viewType == 0 || viewType == 1;
        invalidate();
    }

    /**
     * The line type initLine takes for the row at position in a list of totalSize rows.
     */
    public static int getTimeLineViewType(int position, int totalSize) {
        if (totalSize == 1) {
            return 3;
        }
        if (position == 0) {
            return 1;
        }
        return position == totalSize - 1 ? 2 : 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = resolveSize(mMarkerSize + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(mMarkerSize + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        int size = Math.min(mMarkerSize, Math.min(contentWidth, contentHeight));
        int centerX = getPaddingLeft() + contentWidth / 2;
        int centerY = getPaddingTop() + contentHeight / 2;
        int markerTop = centerY - size / 2;
        int markerBottom = markerTop + size;

        if (mStartLine) {
            canvas.drawLine(centerX, 0, centerX, markerTop, mLinePaint);
        }
        if (mEndLine) {
            canvas.drawLine(centerX, markerBottom, centerX, getHeight(), mLinePaint);
        }
        if (mMarker != null && size > 0) {
            mMarker.setBounds(centerX - size / 2, markerTop, centerX - size / 2 + size, markerBottom);
            mMarker.draw(canvas);
        }
    }
}
