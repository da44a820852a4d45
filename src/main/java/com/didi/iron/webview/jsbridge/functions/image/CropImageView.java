/*
 * Lets the user place a bitmap under a crop frame, holding every placement in one matrix.
 * setBitmap sets the starting scale and offset, drags and pinches post translations and scales
 * onto the matrix, and crop inverts it to map the frame back into bitmap pixels. setBitmap must
 * run before crop, which reads the stored bitmap.
 */
package com.didi.iron.webview.jsbridge.functions.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Shows the picture to crop; a drag moves it and a pinch zooms it under the crop frame.
 */
public class CropImageView extends ImageView {

    public final Matrix mMatrix = new Matrix();
    public final ScaleGestureDetector mScaleDetector;
    public float mLastX;
    public float mLastY;
    public Bitmap mBitmap;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Scaling about the gesture's focus point keeps the spot between the fingers fixed
                // on screen.
                mMatrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(),
                        detector.getFocusX(), detector.getFocusY());
                setImageMatrix(mMatrix);
                return true;
            }
        });
    }

    /**
     * Shows the bitmap scaled so that it covers the frame, centred on it.
     */
    public void setBitmap(Bitmap bitmap, RectF frame) {
        mBitmap = bitmap;
        setImageBitmap(bitmap);
        // The larger ratio makes both sides reach the frame: for an 800 x 800 frame and a 4000 x
        // 3000 bitmap the scale is max(0.2, 0.267) = 0.267, giving about 1067 x 800.
        float scale = Math.max(frame.width() / bitmap.getWidth(), frame.height() / bitmap.getHeight());
        mMatrix.setScale(scale, scale);
        mMatrix.postTranslate(frame.centerX() - bitmap.getWidth() * scale / 2,
                frame.centerY() - bitmap.getHeight() * scale / 2);
        setImageMatrix(mMatrix);
    }

    /**
     * The part of the bitmap under the frame, clipped to the bitmap.
     */
    public Bitmap crop(RectF frame) {
        Matrix inverse = new Matrix();
        mMatrix.invert(inverse);
        RectF src = new RectF(frame);
        // Maps the on-screen frame into bitmap pixels; intersect then clips it to the bitmap and
        // returns false when they do not overlap.
        inverse.mapRect(src);
        if (!src.intersect(0, 0, mBitmap.getWidth(), mBitmap.getHeight())) {
            return null;
        }
        // The clamps and the minimum of 1 keep createBitmap from getting a zero width or height
        // when the clipped area is thinner than a pixel.
        int left = Math.min(Math.round(src.left), mBitmap.getWidth() - 1);
        int top = Math.min(Math.round(src.top), mBitmap.getHeight() - 1);
        return Bitmap.createBitmap(mBitmap, left, top,
                Math.max(1, Math.round(src.right) - left), Math.max(1, Math.round(src.bottom) - top));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mScaleDetector.onTouchEvent(event);
        if (event.getPointerCount() == 1) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mLastX = event.getX();
                    mLastY = event.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    mMatrix.postTranslate(event.getX() - mLastX, event.getY() - mLastY);
                    setImageMatrix(mMatrix);
                    mLastX = event.getX();
                    mLastY = event.getY();
                    break;
                default:
                    break;
            }
        } else if (event.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
            // When one of several fingers lifts, the drag restarts from a finger still down, so
            // the next move does not jump by the distance between the fingers.
            int index = event.getActionIndex() == 0 ? 1 : 0;
            mLastX = event.getX(index);
            mLastY = event.getY(index);
        }
        return true;
    }
}
