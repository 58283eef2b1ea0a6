package ePaper.pdfnewspaper.epaperApp.Utils;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view that scales its drawable to cover the view and crops the rest. Horizontally the crop
 * is centred; vertically setCropYCenterOffsetPct places it, from 0 (top of the image shown) to 1
 * (bottom shown), 0.5 being centred.
 */
public class PercentageCropImageView extends AppCompatImageView {

    private float mCropYCenterOffsetPct;

    public PercentageCropImageView(Context context) {
        super(context);
        setup();
    }

    public PercentageCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    public PercentageCropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup();
    }

    private void setup() {
        setScaleType(ImageView.ScaleType.MATRIX);
    }

    public void setCropYCenterOffsetPct(float cropYCenterOffsetPct) {
        mCropYCenterOffsetPct = cropYCenterOffsetPct;
        applyCrop(getWidth(), getHeight());
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        applyCrop(r - l, b - t);
        return super.setFrame(l, t, r, b);
    }

    /**
     * A drawable set after layout (as image loaders do) gets its crop here, since the frame may
     * not change.
     */
    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        applyCrop(getWidth(), getHeight());
    }

    private void applyCrop(int frameWidth, int frameHeight) {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        int viewWidth = frameWidth - getPaddingLeft() - getPaddingRight();
        int viewHeight = frameHeight - getPaddingTop() - getPaddingBottom();
        int drawableWidth = drawable.getIntrinsicWidth();
        int drawableHeight = drawable.getIntrinsicHeight();
        // Nothing to crop before layout, or for drawables without a size (e.g. a plain colour).
        if (viewWidth <= 0 || viewHeight <= 0 || drawableWidth <= 0 || drawableHeight <= 0) {
            return;
        }

        // The larger of the two ratios makes the drawable cover the view in both directions.
        float scale = Math.max((float) viewWidth / drawableWidth, (float) viewHeight / drawableHeight);

        // The part of the drawable that stays visible, in drawable pixels.
        float visibleWidth = viewWidth / scale;
        float visibleHeight = viewHeight / scale;
        float left = (drawableWidth - visibleWidth) / 2f;
        float top = (drawableHeight - visibleHeight) * mCropYCenterOffsetPct;

        RectF drawableRect = new RectF(left, top, left + visibleWidth, top + visibleHeight);
        RectF viewRect = new RectF(0, 0, viewWidth, viewHeight);

        Matrix matrix = new Matrix();
        matrix.setRectToRect(drawableRect, viewRect, Matrix.ScaleToFit.FILL);
        setImageMatrix(matrix);
    }
}
