/*
 * Routes Glide's GlideUrl loads through an OkHttp client whose network interceptor wraps each
 * response body in ProgressResponseBody. As that body is read, the counting source calls update
 * with the running byte total; update finds the listener for the URL, throttles by granularity and
 * posts onProgress to the main looper. Both maps are static and concurrent because expect and
 * forget run on the caller's thread while updates arrive on OkHttp threads. forget drops a URL's
 * listener and stored percentage together.
 */
package ePaper.pdfnewspaper.epaperApp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * Loads Glide's http images through OkHttp and reports each download's progress to the listener
 * registered for its URL with expect(). Progress is posted on the main thread, only for responses
 * of known length, and only once it has moved by the listener's granularity (in percent) since
 * the last report, plus once at completion.
 */
@GlideModule
public class ProgressAppGlideModule extends AppGlideModule {

    /**
     * Keyed by the exact URL string, so a listener is found only if expect used the same text that
     * request.url().toString() produces.
     */
    private static final Map<String, UIonProgressListener> LISTENERS = new ConcurrentHashMap<>();
    /** Percentage last reported per URL. */
    private static final Map<String, Float> PROGRESSES = new ConcurrentHashMap<>();

    public interface UIonProgressListener {
        float getGranualityPercentage();

        void onProgress(long bytesRead, long expectedLength);
    }

    /**
     * Replaces any earlier listener for the same URL but leaves its stored percentage in
     * PROGRESSES.
     */
    public static void expect(String url, UIonProgressListener listener) {
        LISTENERS.put(url, listener);
    }

    public static void forget(String url) {
        LISTENERS.remove(url);
        PROGRESSES.remove(url);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        OkHttpClient client = new OkHttpClient.Builder()
                .addNetworkInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        Response response = chain.proceed(request);
                        if (response.body() == null) {
                            return response;
                        }
                        return response.newBuilder()
                                .body(new ProgressResponseBody(request.url().toString(), response.body()))
                                .build();
                    }
                })
                .build();
        // Replacing the GlideUrl loader makes every GlideUrl load in the app go through this
        // client.
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(client));
    }

    /**
     * Called on OkHttp's thread for every chunk read.
     */
    private static void update(String url, final long bytesRead, final long contentLength) {
        final UIonProgressListener listener = LISTENERS.get(url);
        // An unknown length gives no percentage (and would divide by zero in a listener).
        if (listener == null || contentLength <= 0) {
            return;
        }
        // For example, 25,000 of 100,000 bytes gives 25.0; with granularity 10 and a last report
        // at 12.0 it is reported (13 ≥ 10), while 20.0 would be skipped (8 < 10).
        float percent = 100f * bytesRead / contentLength;
        boolean done = bytesRead >= contentLength;
        Float last = PROGRESSES.get(url);
        if (!done && last != null && percent - last < listener.getGranualityPercentage()) {
            return;
        }
        // Removing the entry at completion lets a later load of the same URL report its first
        // chunk again.
        if (done) {
            PROGRESSES.remove(url);
        } else {
            PROGRESSES.put(url, percent);
        }
        // Posted per reported chunk; the captured finals keep each posted call's values fixed
        // while reading continues.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onProgress(bytesRead, contentLength);
            }
        });
    }

    private static class ProgressResponseBody extends ResponseBody {

        private final String url;
        private final ResponseBody responseBody;
        /**
         * Built once on the first source() call and reused, so the counting wrapper, and its
         * running total, exist only once per body.
         */
        private BufferedSource bufferedSource;

        ProgressResponseBody(String url, ResponseBody responseBody) {
            this.url = url;
            this.responseBody = responseBody;
        }

        @Override
        public MediaType contentType() {
            return responseBody.contentType();
        }

        @Override
        public long contentLength() {
            return responseBody.contentLength();
        }

        @Override
        public BufferedSource source() {
            if (bufferedSource == null) {
                bufferedSource = Okio.buffer(counting(responseBody.source()));
            }
            return bufferedSource;
        }

        private Source counting(Source source) {
            return new ForwardingSource(source) {
                private long totalBytesRead;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long bytesRead = super.read(sink, byteCount);
                    // A result of -1 marks the end of the stream and adds nothing; completion is
                    // reported by the chunk that brings the total up to the length.
                    if (bytesRead != -1) {
                        totalBytesRead += bytesRead;
                        update(url, totalBytesRead, responseBody.contentLength());
                    }
                    return bytesRead;
                }
            };
        }
    }
}
