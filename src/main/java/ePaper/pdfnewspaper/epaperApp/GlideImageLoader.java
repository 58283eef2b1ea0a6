/*
 * Loads an image URL into an ImageView with Glide while a progress bar and a "please wait" text
 * are shown. Before the request starts, a progress listener is registered with
 * ProgressAppGlideModule under the URL. The same URL is passed to forget() on both success and
 * failure, which unregisters it. The progress bar and image view are null-checked at every use,
 * but the text view is used directly, so it must be supplied.
 */
package ePaper.pdfnewspaper.epaperApp;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

public class GlideImageLoader{
    private ImageView mImageView;
    private ProgressBar mProgressBar;
    private TextView mplease_wait;

    public GlideImageLoader(ImageView pImageView, ProgressBar pProgressBar, TextView please_wait) {
        mImageView = pImageView;
        mProgressBar = pProgressBar;
        mplease_wait=please_wait;
    }

    /**
     * When the URL or the options are null, nothing happens: no views are changed and no request
     * is made.
     */
    public void load(final String url, RequestOptions options) {
        if (url != null&& options!= null) {
            // The progress bar and text are made visible before the request, so they show while
            // the download runs.
            onConnecting();

            // bind progress listener
            ProgressAppGlideModule.expect(url, new ProgressAppGlideModule.UIonProgressListener() {
                @Override
                public float getGranualityPercentage() {
                    return 1.0f;
                }

                @Override
                public void onProgress(long bytesRead, long expectedLength) {
                    if (mProgressBar != null) {
                        // Multiplying before dividing keeps the integer percentage exact. For
                        // example, 512 of 2048 bytes gives 51,200 / 2048 = 25.
                        mProgressBar.setProgress((int) (100 * bytesRead / expectedLength));

                    }

                }
            });

            Glide.with(mImageView.getContext())
                    .load(url)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .apply(options.skipMemoryCache(false)
                            .format(DecodeFormat.PREFER_RGB_565)
                            .override(Target.SIZE_ORIGINAL))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            ProgressAppGlideModule.forget(url);
                            mplease_wait.setVisibility(View.INVISIBLE);
                            if (mProgressBar != null && mImageView != null) {
                                mProgressBar.setVisibility(View.GONE);
                                mImageView.setVisibility(View.VISIBLE);
                            }
                            // Returning false lets Glide go on and put the drawable into the
                            // target. This listener only updates the surrounding views.
                            return false;
                        }

                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            ProgressAppGlideModule.forget(url);

                            mplease_wait.setVisibility(View.INVISIBLE);
                            if (mProgressBar != null && mImageView != null) {

                                mProgressBar.setVisibility(View.GONE);
                                mImageView.setVisibility(View.VISIBLE);
                            }
                            // Returning false here lets Glide apply its normal failure handling to
                            // the target, for example an error drawable set in the options.
                            return false;
                        }
                    })
                    .into(mImageView);
        }
    }

    private void onConnecting() {
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.VISIBLE);
        }
        mplease_wait.setVisibility(View.VISIBLE);
    }

    private void onFinished() {
        if (mProgressBar != null && mImageView != null) {

            mProgressBar.setVisibility(View.GONE);
            mImageView.setVisibility(View.VISIBLE);
        }
    }
}
