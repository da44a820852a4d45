/*
 * Adds a fixed gap after each RecyclerView item, below it when horizontal is true or to its right
 * otherwise, and paints that gap when a divider color was given. getItemOffsets reserves
 * dividerSize pixels. onDraw then calls drawHorizontal or drawVertical, which place a rectangle of
 * that size just past each visible child's margin. When includeLast is false, the last adapter
 * position gets neither a gap nor a line.
 */
package com.didi.iron.ui.divider;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.recyclerview.widget.RecyclerView;

public class ListSpaceDivider extends AbsSpaceDivider {

    /**
     * dividerSize and both offsets are in pixels, converted from dp in the constructor.
     */
    public int dividerSize = 0;
    public Paint paint;
    /**
     * These insets shorten each line at its start and end, measured from the parent's padded
     * edges.
     */
    public int offsetStart = 0;
    public int offsetEnd = 0;
    public boolean horizontal = true;
    public boolean includeLast = true;


    /**
     * Defaults to a 0.5dp horizontal gap with color 0 and no resource, so paint stays null and the
     * gap is never painted.
     */
    public ListSpaceDivider() {
        this(0.5, 0, false);
    }

    public ListSpaceDivider(double dividerDp, @ColorInt int color, boolean isRes) {
        this(dividerDp, color, true, isRes);
    }

    public ListSpaceDivider(double dividerDp, @ColorRes int color, boolean isHorizontal, boolean isRes) {
        this(dividerDp, color, 0f, isHorizontal, isRes);
    }

    public ListSpaceDivider(double dividerDp, @ColorRes int color, float offset, boolean isHorizontal, boolean isRes) {
        this(dividerDp, color, offset, offset, isHorizontal, true, isRes);
    }

    public ListSpaceDivider(double dividerDp, @ColorRes int color, float offsetStart, float offsetEnd, boolean isHorizontal, boolean includeLast, boolean isRes) {
        super(color, isRes);
        // Example: 1dp at density 2 gives 2 px, while 0.5dp at density 2 gives 1.5, which
        // truncates to 1 px.
        this.dividerSize = dpToPx((float) dividerDp);
        if (isRes || color != Color.TRANSPARENT) {
            paint = new Paint();
            paint.setAntiAlias(true);
        }
        this.offsetStart = dpToPx(offsetStart);
        this.offsetEnd = dpToPx(offsetEnd);
        this.horizontal = isHorizontal;
        this.includeLast = includeLast;
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        final int position = parent.getChildAdapterPosition(view);
        //不包括最后一行
        if (!includeLast && position == parent.getAdapter().getItemCount() - 1 - 0) {
            return;
        }
        if (horizontal) {
            //绘制水平分割线
            outRect.set(0, 0, 0, dividerSize);
        } else {
            //绘制垂直分割线
            outRect.set(0, 0, dividerSize, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (paint == null) {
            return;
        }
        paint.setColor(resolveColor(parent.getContext()));
        if (horizontal) {
            //绘制水平分割线
            drawHorizontal(c, parent);
        } else {
            drawVertical(c, parent);
        }
    }

    public void drawHorizontal(Canvas canvas, RecyclerView parent) {
        if (parent.getAdapter() == null) {
            return;
        }
        // Lines span the parent's padded width, shortened by offsetStart and offsetEnd.
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        final int footerCount = 0;
        final int lastPosition = parent.getAdapter().getItemCount() - 1 - footerCount;
        final int childSize = parent.getChildCount();
        for (int i = 0; i < childSize; i++) {
            final View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || (!includeLast && position == lastPosition)) {
                continue;
            }
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The line starts at the child's outer bottom edge, margin included, and is
            // dividerSize tall, matching the bottom offset.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + dividerSize;
            canvas.drawRect(left + offsetStart, top, right - offsetEnd, bottom, paint);
        }
    }

    public void drawVertical(Canvas canvas, RecyclerView parent) {
        if (parent.getAdapter() == null) {
            return;
        }
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();

        final int footerCount = 0;
        final int lastPosition = parent.getAdapter().getItemCount() - 1 - footerCount;
        final int childSize = parent.getChildCount();
        for (int i = 0; i < childSize; i++) {
            final View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (!includeLast && position == lastPosition) {
                continue;
            }
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The line starts past the child's right margin and is dividerSize wide, running down
            // the padded height between the two offsets.
            final int left = child.getRight() + params.rightMargin;
            final int right = left + dividerSize;
            canvas.drawRect(left, top + offsetStart, right, bottom - offsetEnd, paint);
        }
    }
}
