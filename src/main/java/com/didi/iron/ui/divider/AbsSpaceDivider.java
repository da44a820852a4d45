/*
 * Holds a RecyclerView divider color as either a color resource or a literal color, and converts
 * dp to pixels for subclasses. resolveColor lets a set resource color win over the literal one.
 */
package com.didi.iron.ui.divider;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AbsSpaceDivider extends RecyclerView.ItemDecoration {
    /**
     * This sentinel means no resource was set, so resolveColor falls back to color.
     */
    @ColorRes
    public final static int UNSET_VALUE = -1;
    @ColorRes
    public int colorRes = UNSET_VALUE;

    @ColorInt
    public int color = 0;


    public AbsSpaceDivider(@ColorInt int color) {
        this.color = color;
    }

    public AbsSpaceDivider(@ColorInt @ColorRes int color, boolean isRes) {
        if (isRes) {
            this.colorRes = color;
        } else {
            this.color = color;
        }
    }

    public int dpToPx(float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel, e.g. 0.5dp at density 3
        // gives 1.5 + 0.5 = 2 px. System display metrics are used, not the view's context.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics()) + 0.5f);
    }

    /**
     * 解析分割线的颜色，优先返回使用资源设置的颜色
     */
    public int resolveColor(Context context) {
        if (context != null && colorRes != UNSET_VALUE) {
            return ContextCompat.getColor(context, colorRes);
        } else {
            return color;
        }
    }
}
