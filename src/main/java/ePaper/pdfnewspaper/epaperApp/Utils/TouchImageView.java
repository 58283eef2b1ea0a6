package ePaper.pdfnewspaper.epaperApp.Utils;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view the reader can pinch to zoom (1x to 4x of the fitted size) and drag to pan while
 * zoomed. A new drawable or a new size fits the image to the view again.
 */
public class TouchImageView extends AppCompatImageView {

    private static final float MIN_SCALE = 1f;
    private static final float MAX_SCALE = 4f;

    private final Matrix mMatrix = new Matrix();
    private final float[] mValues = new float[9];
    private final PointF mLastTouch = new PointF();
    private ScaleGestureDetector mScaleDetector;
    /** Zoom relative to the fitted image: 1 is fitted. */
    private float mScale = 1f;

    public TouchImageView(Context context) {
        super(context);
        setup(context);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup(context);
    }

    public TouchImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup(context);
    }

    private void setup(Context context) {
        mScaleDetector = new ScaleGestureDetector(context, new ScaleListener());
        setScaleType(ImageView.ScaleType.MATRIX);
        fitImageToView();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fitImageToView();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImageToView();
    }

    /**
     * True while the zoomed image has hidden content on that side: direction < 0 checks the left,
     * direction > 0 the right. ExtendedViewPager asks this before turning the page.
     */
    @Override
    public boolean canScrollHorizontally(int direction) {
        Drawable drawable = getDrawable();
        if (drawable == null || drawable.getIntrinsicWidth() <= 0) {
            return false;
        }
        mMatrix.getValues(mValues);
        float transX = mValues[Matrix.MTRANS_X];
        float imageWidth = drawable.getIntrinsicWidth() * mValues[Matrix.MSCALE_X];
        if (imageWidth <= viewWidth()) {
            return false;
        }
        if (direction < 0) {
            return transX < -1f;
        }
        return transX + imageWidth > viewWidth() + 1f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mScaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastTouch.set(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Pan on from a finger that stays down, without a jump.
                int staying = event.getActionIndex() == 0 ? 1 : 0;
                mLastTouch.set(event.getX(staying), event.getY(staying));
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mScaleDetector.isInProgress() && event.getPointerCount() == 1 && mScale > MIN_SCALE) {
                    mMatrix.postTranslate(event.getX() - mLastTouch.x, event.getY() - mLastTouch.y);
                    keepImageInView();
                    setImageMatrix(mMatrix);
                }
                mLastTouch.set(event.getX(), event.getY());
                break;
            default:
                break;
        }
        return true;
    }

    private int viewWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int viewHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    /**
     * Scales the image to fit inside the view, centred, and resets the zoom.
     */
    private void fitImageToView() {
        // Runs once from the super constructor (setImageDrawable) before the fields exist.
        if (mScaleDetector == null) {
            return;
        }
        mScale = 1f;
        mMatrix.reset();
        Drawable drawable = getDrawable();
        if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0
                && viewWidth() > 0 && viewHeight() > 0) {
            float fit = Math.min((float) viewWidth() / drawable.getIntrinsicWidth(),
                    (float) viewHeight() / drawable.getIntrinsicHeight());
            mMatrix.setScale(fit, fit);
            mMatrix.postTranslate((viewWidth() - drawable.getIntrinsicWidth() * fit) / 2f,
                    (viewHeight() - drawable.getIntrinsicHeight() * fit) / 2f);
        }
        setImageMatrix(mMatrix);
    }

    /**
     * Centres the image along a side where it is smaller than the view, and otherwise keeps its
     * edges from coming inside the view.
     */
    private void keepImageInView() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        mMatrix.getValues(mValues);
        float dx = fixTranslation(mValues[Matrix.MTRANS_X], viewWidth(),
                drawable.getIntrinsicWidth() * mValues[Matrix.MSCALE_X]);
        float dy = fixTranslation(mValues[Matrix.MTRANS_Y], viewHeight(),
                drawable.getIntrinsicHeight() * mValues[Matrix.MSCALE_Y]);
        mMatrix.postTranslate(dx, dy);
    }

    private static float fixTranslation(float trans, float viewSize, float contentSize) {
        if (contentSize <= viewSize) {
            return (viewSize - contentSize) / 2f - trans;
        }
        if (trans > 0) {
            return -trans;
        }
        if (trans + contentSize < viewSize) {
            return viewSize - contentSize - trans;
        }
        return 0;
    }

    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            // Keeps a pager from taking over a pinch that starts on an unzoomed image.
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            return true;
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float newScale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, mScale * detector.getScaleFactor()));
            float factor = newScale / mScale;
            mScale = newScale;
            mMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
            keepImageInView();
            setImageMatrix(mMatrix);
            return true;
        }
    }
}
