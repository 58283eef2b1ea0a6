/*
 * An image view that scales its picture to cover the whole view and keeps the top-left corner in
 * place, cropping whatever overflows on the right or at the bottom. Every constructor switches the
 * view to matrix scaling, and setFrame recomputes the matrix each time the view's bounds are set.
 */
package ePaper.pdfnewspaper.epaperApp.Utils;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

public class TopCropImage extends AppCompatImageView {

    public TopCropImage(Context context) {
        super(context);
        setup();
    }

    public TopCropImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    public TopCropImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup();
    }

    private void setup() {
        setScaleType(ImageView.ScaleType.MATRIX);
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        if (getDrawable() == null) {
            return super.setFrame(l, t, r, b);
        }
        Matrix matrix = getImageMatrix();

        float scale;
        int viewWidth = r - l - getPaddingLeft() - getPaddingRight();
        int viewHeight = b - t - getPaddingTop() - getPaddingBottom();
        int drawableWidth = getDrawable().getIntrinsicWidth();
        int drawableHeight = getDrawable().getIntrinsicHeight();

        // A cross-multiplied aspect test picks the scale that makes the image cover the view. For
        // example, a 400x300 view with an 800x1200 image gives 240000 < 480000, so the scale is
        // 0.5 and the top 800x600 of the image is shown.
        if (drawableWidth * viewHeight > drawableHeight * viewWidth) {
            scale = (float) viewHeight / (float) drawableHeight;
        } else {
            scale = (float) viewWidth / (float) drawableWidth;
        }

        RectF drawableRect = new RectF(0, 0, viewWidth / scale, viewHeight / scale);
        RectF viewRect = new RectF(0, 0, viewWidth, viewHeight);

        matrix.setRectToRect(drawableRect, viewRect, Matrix.ScaleToFit.FILL);
        setImageMatrix(matrix);

        return super.setFrame(l, t, r, b);
    }
}
