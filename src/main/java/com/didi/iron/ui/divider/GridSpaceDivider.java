/*
 * Gives each GridLayoutManager item left and right insets so that column gaps are split evenly.
 * Reverse mode also adds spacing at the outer edges and below each item. onDraw repeats the same
 * arithmetic to paint those inset strips when a color was supplied. Both methods find an item's
 * starting span by walking back to the row's first item and summing span sizes, then derive each
 * side's share from that. Without a color the paint stays null and the gaps are left transparent.
 */
package com.didi.iron.ui.divider;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GridSpaceDivider extends AbsSpaceDivider {

    public Paint paint;
    public float spacing = 0f;
    /**
     * When true, the outer edges also get the full spacing and each item gets spacing below it;
     * when false, only the gaps between columns are spaced.
     */
    public boolean reverse;

    public GridSpaceDivider(float width) {
        this(width, Color.TRANSPARENT, false);
    }

    public GridSpaceDivider(float spacing, @ColorRes int colorRes, boolean isRes) {
        this(spacing, colorRes, false, isRes);
    }

    public GridSpaceDivider(float spacing, @ColorRes int colorRes, boolean isReverse, boolean isRes) {
        super(colorRes, isRes);
        // Color.TRANSPARENT is 0, so a literal 0 color with no resource leaves paint null and
        // turns drawing off.
        if (isRes || colorRes != Color.TRANSPARENT) {
            paint = new Paint();
            paint.setAntiAlias(true);
        }
        // Spacing is converted to whole pixels once here; zero or negative input keeps it at 0, so
        // no offsets result.
        if (spacing > 0f) {
            this.spacing = dpToPx(spacing);
        }
        this.reverse = isReverse;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
            final int spanCount = layoutManager.getSpanCount();
            GridLayoutManager.SpanSizeLookup sizeLookup = layoutManager.getSpanSizeLookup();
            final int position = parent.getChildAdapterPosition(view);
            // A view without an adapter position gets no offsets.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            //Item的坐标
            final int spanSize = sizeLookup.getSpanSize(position);
            final int spanIndex = sizeLookup.getSpanIndex(position, spanCount);
            //该行之前的跨度和
            int spanOffset = 0;
            if (spanIndex != 0) {
                //这行只要不是第一个item，就向前查找，减去spanIndex的个数
                int loop = 0;
                // Example: in a row of three single-span items, for the third item loop 1 adds 1
                // and sees span index 1, then loop 2 adds 1 and reaches span index 0, giving
                // spanOffset 2.
                do {
                    loop++;
                    spanOffset += sizeLookup.getSpanSize(position - loop);
                } while (sizeLookup.getSpanIndex(position - loop, spanCount) != 0);
            }
            // With spanCount 3 and spacing 12, the columns get left/right 12/4, 8/8 and 4/12.
            // Every item loses 16 px, and the outer edges match the inner gaps.
            if (reverse) {
                outRect.left = Math.round(spacing - spacing * spanOffset / spanCount);
                outRect.right = Math.round(spacing * (spanOffset + spanSize) / spanCount);
                outRect.bottom = Math.round(spacing);
            } else {
                // With spanCount 3 and spacing 12, the columns get left/right 0/8, 4/4 and 8/0.
                // Each item loses 8 px, and each right plus the next left adds up to 12.
                outRect.left = Math.round(spanOffset * spacing / spanCount);
                outRect.right = Math.round(spacing - spacing * (spanOffset + spanSize) / spanCount);
            }
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(canvas, parent, state);
        // Without a paint the offsets still apply, but the gaps stay unpainted.
        if (paint == null || parent.getAdapter() == null) {
            return;
        }
        paint.setColor(resolveColor(parent.getContext()));
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
            final int spanCount = layoutManager.getSpanCount();
            GridLayoutManager.SpanSizeLookup sizeLookup = layoutManager.getSpanSizeLookup();

            final int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);
                final int position = parent.getChildAdapterPosition(child);
                if (position == RecyclerView.NO_POSITION) {
                    continue;
                }
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                float left = child.getLeft() - params.leftMargin;
                float top = child.getTop() - params.topMargin;
                float right = child.getRight() + params.rightMargin;
                float bottom = child.getBottom() + params.bottomMargin;
                //Item的坐标
                final int spanSize = sizeLookup.getSpanSize(position);
                final int spanIndex = sizeLookup.getSpanIndex(position, spanCount);
                //该行之前的跨度和
                int spanOffset = 0;
                if (spanIndex != 0) {
                    //这行只要不是第一个item，就向前查找，减去spanIndex的个数
                    int loop = 0;
                    do {
                        loop++;
                        spanOffset += sizeLookup.getSpanSize(position - loop);
                    } while (sizeLookup.getSpanIndex(position - loop, spanCount) != 0);
                }
                float leftSpace;
                float rightSpace;
                float bottomSpace;
                // These are the same formulas as getItemOffsets, with the left share negated so
                // its strip extends leftward from the child's edge. bottomSpace is 0 in
                // non-reverse mode because no bottom offset exists there.
                if (reverse) {
                    leftSpace = -Math.round(spacing - spacing * spanOffset / spanCount);
                    rightSpace = Math.round(spacing * (spanOffset + spanSize) / spanCount);
                    bottomSpace = Math.round(spacing);
                } else {
                    leftSpace = -Math.round(spanOffset * spacing / spanCount);
                    rightSpace = Math.round(spacing - spacing * (spanOffset + spanSize) / spanCount);
                    bottomSpace = 0;
                }
                // Each strip is drawn only when its size is non-zero, e.g. the first column's left
                // strip is skipped in non-reverse mode.
                if (left != left + leftSpace) {
                    canvas.drawRect(left + leftSpace, top, left, bottom, paint);
                }
                if (top != top) {
                    canvas.drawRect(left, top, right + rightSpace, top, paint);
                }
                if (right != right + rightSpace) {
                    canvas.drawRect(right, top, right + rightSpace, bottom + bottomSpace, paint);
                }
                if (bottom != bottom + bottomSpace) {
                    // The right strip reaches bottom + bottomSpace and this strip starts at left +
                    // leftSpace, so together they cover both lower corners.
                    canvas.drawRect(left + leftSpace, bottom, right, bottom + bottomSpace, paint);
                }
            }
        }
    }
}
