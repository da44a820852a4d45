/*
 * Draws the crop overlay. onLayout recomputes a frame rectangle centred in the view, and onDraw
 * dims everything outside it and outlines it. getFrame hands out that same rectangle object, which
 * the image view and the cropper read.
 */
package com.didi.iron.webview.jsbridge.functions.image;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The crop frame drawn over the picture: a centred rectangle of the asked aspect ratio, the area
 * outside it dimmed.
 */
public class CropView extends View {

    public float mAspect = 1f;
    public final RectF mFrame = new RectF();
    public final Paint mShade = new Paint();
    public final Paint mBorder = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mShade.setColor(0x99000000);
        mBorder.setColor(0xffffffff);
        mBorder.setStyle(Paint.Style.STROKE);
        mBorder.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    /** width / height of the frame. */
    public void setAspect(float aspect) {
        // A zero or negative ratio falls back to square; requestLayout makes onLayout recompute
        // the frame.
        mAspect = aspect > 0 ? aspect : 1f;
        requestLayout();
        invalidate();
    }

    public RectF getFrame() {
        return mFrame;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The frame takes 80% of the width unless that would make it taller than 80% of the
        // height. In a 1000 x 1000 view with aspect 0.5, 800 wide would need 1600 high, so the
        // frame becomes 400 x 800.
        float w = (right - left) * 0.8f;
        float h = w / mAspect;
        if (h > (bottom - top) * 0.8f) {
            h = (bottom - top) * 0.8f;
            w = h * mAspect;
        }
        float cx = (right - left) / 2f;
        float cy = (bottom - top) / 2f;
        mFrame.set(cx - w / 2, cy - h / 2, cx + w / 2, cy + h / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Path shade = new Path();
        // With even-odd fill the frame is covered by both rectangles and stays clear, so only the
        // band around it is shaded.
        shade.setFillType(Path.FillType.EVEN_ODD);
        shade.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        shade.addRect(mFrame, Path.Direction.CW);
        canvas.drawPath(shade, mShade);
        canvas.drawRect(mFrame, mBorder);
    }
}
