/*
 * Draws its picture through three matrices: a base one that fits the drawable centred in the view,
 * a user one holding zoom and pan, and their product, set as the image matrix. Size or drawable
 * changes rebuild the base, a new drawable also clears the user zoom, and each gesture edits the
 * user matrix and reapplies the product. Until initialize has run, touches behave as in a plain
 * ImageView and no fit is computed.
 */
package com.didi.iron.ui.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView that fits its picture to the view and lets the user zoom it (pinch or double tap,
 * 1x to 4x) and move it while zoomed. A single tap is a click.
 */
public class PhotoView extends ImageView {

    public static final float MAX_SCALE = 4f;
    public static final float DOUBLE_TAP_SCALE = 2f;

    /**
     * Zoom and pan are kept relative to the fit, so scale 1 in mSuppMatrix means fitted.
     */
    public final Matrix mBaseMatrix = new Matrix();
    public final Matrix mSuppMatrix = new Matrix();
    public final Matrix mDrawMatrix = new Matrix();
    public GestureDetector mGestureDetector;
    public ScaleGestureDetector mScaleDetector;

    public PhotoView(Context context) {
        super(context);
    }

    /** Sets up the zoom gestures; call once after creating the view. */
    public void initialize() {
        setScaleType(ScaleType.MATRIX);
        mScaleDetector = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = getScale();
                // Clamps so the resulting scale stays within 1 to MAX_SCALE, e.g. at scale 3 a
                // pinch factor of 1.5 becomes 4/3, landing on 4.
                float factor = Math.max(1f / scale, Math.min(detector.getScaleFactor(), MAX_SCALE / scale));
                mSuppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        mGestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // A toggle: a zoomed picture returns to the fit, an unzoomed one goes to 2x around
                // the tap point.
                if (getScale() > 1f) {
                    mSuppMatrix.reset();
                } else {
                    mSuppMatrix.setScale(DOUBLE_TAP_SCALE, DOUBLE_TAP_SCALE, e.getX(), e.getY());
                }
                applyMatrix();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (getScale() <= 1f) {
                    return false;
                }
                // Scroll distances run opposite to the finger, so they are negated to move the
                // picture with it.
                mSuppMatrix.postTranslate(-dx, -dy);
                applyMatrix();
                return true;
            }
        });
    }

    public float getScale() {
        float[] values = new float[9];
        mSuppMatrix.getValues(values);
        // Only the x scale is read, taken as the zoom for both axes since every change here scales
        // both alike.
        return values[Matrix.MSCALE_X];
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        mSuppMatrix.reset();
        updateBaseMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateBaseMatrix();
    }

    /** Fits the picture into the view, centred. */
    private void updateBaseMatrix() {
        Drawable drawable = getDrawable();
        // Skipped without a drawable, before layout or before initialize, so zero sizes never
        // reach setRectToRect.
        if (drawable == null || getWidth() == 0 || getHeight() == 0 || mScaleDetector == null) {
            return;
        }
        // CENTER keeps the aspect ratio, e.g. a 400x200 drawable in a 1000x1000 view scales by 2.5
        // to 1000x500, offset 250 down.
        mBaseMatrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        applyMatrix();
    }

    private void applyMatrix() {
        mDrawMatrix.set(mBaseMatrix);
        // postConcat applies the user matrix after the fit, so gesture focus points are in view
        // coordinates.
        mDrawMatrix.postConcat(mSuppMatrix);
        setImageMatrix(mDrawMatrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mScaleDetector == null) {
            return super.onTouchEvent(event);
        }
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        // Both detectors see every event, and returning true keeps the rest of each gesture coming
        // to this view.
        return true;
    }
}
