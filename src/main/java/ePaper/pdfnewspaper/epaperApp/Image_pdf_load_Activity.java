/*
 * Shows the page images of one news item in a swipeable pager. The item is picked by the
 * "Reffrance_id" extra and posted as news_id to the listing endpoint with a Basic Authorization
 * header. Each "news_pdf_link" in the response's "data" array becomes a Pdf_img, and the whole
 * list is handed to SlidingImage_Adapter. A "firstt121" preference flag shows an intro overlay
 * until the user taps OK. A Lottie animation loops while the screen is open. The animator, banner
 * and request queue created in onCreate are released in onDestroy.
 */
package ePaper.pdfnewspaper.epaperApp;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.NativeAd;

import ePaper.pdfnewspaper.epaperApp.Adapter.SlidingImage_Adapter;
import ePaper.pdfnewspaper.epaperApp.Model.News_list1;
import ePaper.pdfnewspaper.epaperApp.Model.Pdf_img;
import ePaper.pdfnewspaper.epaperApp.Utils.Contents;
import ePaper.pdfnewspaper.epaperApp.Utils.ExtendedViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Image_pdf_load_Activity extends AppCompatActivity {
    private String url, status, img,news_thumb,Reffrance_id;
    private static int currentPage;
    private static int NUM_PAGES;
    private ExtendedViewPager mPager;
    boolean firsttimes1;
    List<News_list1> news_list = new ArrayList<>();
    List<Pdf_img> pdf_img = new ArrayList<>();
    SharedPreferences prefre;
    private LottieAnimationView animationView;
    private LinearLayout button;
    private LinearLayout ll_ok;
    private LinearLayout ll_intronction;
    AdView adview;
    NativeAd nativeAd;
    RequestQueue requestQueue;
    ValueAnimator animator;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_pdf);

        // The flag defaults to true, so the intro overlay shows until the OK handler below stores
        // false.
        prefre = getSharedPreferences("firstt121", Context.MODE_PRIVATE);
        firsttimes1 = prefre.getBoolean("firstt121", true);

        PreferenceManager.getDefaultSharedPreferences(Image_pdf_load_Activity.this).edit().apply();
        prefre = getSharedPreferences("firstt121", Context.MODE_PRIVATE);
        firsttimes1 = prefre.getBoolean("firstt121", true);

        adview = new AdView(this, getString(R.string.Bannerplacement_id), AdSize.BANNER_HEIGHT_50);

        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);

        // Add the ad view to your activity layout
        adContainer.addView(adview);

        // Request an ad
        adview.loadAd();

        Reffrance_id = getIntent().getStringExtra("Reffrance_id");

        animationView = (LottieAnimationView) findViewById(R.id.lottieAnimationView9);
        ll_ok = findViewById(R.id.ll_ok);
        ll_intronction = findViewById(R.id.ll_intronction);

        animationView.playAnimation();
        startCheckAnimation();



        if (firsttimes1) {
            ll_intronction.setVisibility(View.VISIBLE);
        } else {

            ll_intronction.setVisibility(View.GONE);
        }

        ll_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ll_intronction.setVisibility(View.GONE);
                SharedPreferences.Editor editor = prefre.edit();
                //here putBoolean method will fill it with a boolean datatype.
                editor.putBoolean("firstt121", false);
                // commit() writes synchronously, so the flag is saved before the handler returns.
                editor.commit();
            }
        });


        // The request is queued before mPager is assigned below. This works because Volley
        // delivers its callbacks on the main thread, and that cannot happen until onCreate has
        // returned.
        callApi();


        mPager = (ExtendedViewPager) findViewById(R.id.pager);


        url = "http://files.example/newspaper/api/uploads/news_pdf/1580856179_1543970540.pdf";

    }


    /**
     * The request is a form POST whose only field is news_id, from getParams. The response is
     * parsed on the main thread, and on a network error its text is shown in a long toast.
     */
    private void callApi() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Contents.Base_url + Contents.listing_details,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Response", response);
                        // obj stays null only when the response is not valid JSON. If parsing
                        // fails later, for example when "data" is missing, obj is set and any
                        // entries already added are kept.
                        JSONObject obj = null;
                        try {
                            obj = new JSONObject(response);
                            JSONArray dataArray = obj.getJSONArray("data");
                            Log.e("Notification", "onResponse: " + dataArray);

                            for (int i = 0; i < dataArray.length(); i++) {
                                JSONObject dataobjs = dataArray.getJSONObject(i);
                                img = dataobjs.optString("news_pdf_link");
                                Log.e("12121212", "onResponse: " + img);
                                Pdf_img pdf_img1 = new Pdf_img(false);
                                pdf_img1.setImg(img);
                                pdf_img.add(pdf_img1);
                                Log.e("news_thumb1111", "onResponse: " + news_thumb);
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // The adapter is set even when parsing failed, so the pager shows whatever
                        // was collected, possibly nothing.
                        mPager.setAdapter(new SlidingImage_Adapter(Image_pdf_load_Activity.this, pdf_img));

                        // Nothing more to show if the response was not valid JSON
                        if (obj == null) {
                            return;
                        }

                        status = obj.optString("status");
                        Log.e("hhhhhh", status);
                        // The "1" check runs first, so a status such as "10" takes this branch.
                        // Both branches show the "mesage" field as a short toast.
                        if (status.contains("1")) {
                            try {
                                Toast.makeText(getApplicationContext(), obj.getString("mesage"), Toast.LENGTH_SHORT).show();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else if (status.contains("0")) {
                            try {
                                Log.e("login list", "onResponse: " + obj.getString("mesage"));
                                Toast.makeText(getApplicationContext(), obj.getString("mesage"), Toast.LENGTH_SHORT).show();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }


                        try {
                            Toast.makeText(getApplicationContext(), obj.getString("mesage"), Toast.LENGTH_SHORT).cancel();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(getApplicationContext(), error.toString(), Toast.LENGTH_LONG).show();
                        Log.e("error", error.toString());
                    }

                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("news_id", Reffrance_id);

                return params;
            }

            @Override
            public Map<String, String> getHeaders() {
                // The user and password are joined with a colon and Base64-encoded with NO_WRAP,
                // so the header value contains no line break.
                String auth = "YOUR_API_USER" + ":" + "YOUR_API_PASSWORD";
                String base64Auth = Base64.encodeToString(auth.getBytes(), Base64.NO_WRAP);
                Map<String, String> headers = new HashMap<>();

                headers.put("Authorization", "Basic " + base64Auth);
                return headers;
            }

        };

        // A new queue is created on each call, and the one stored here is stopped in onDestroy.
        requestQueue = Volley.newRequestQueue(Image_pdf_load_Activity.this.getApplicationContext());
        requestQueue.add(stringRequest);

    }


    /**
     * A 1.5-second animator drives the Lottie progress from 0 to 1 and repeats forever. It starts
     * only if the view's progress is still 0; otherwise the progress is reset to 0 and the
     * animator is not started.
     */
    private void startCheckAnimation() {
        animator = ValueAnimator.ofFloat(0f, 1f).setDuration(1500);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                animationView.setProgress((Float) animation.getAnimatedValue());
            }
        });

        animator.setRepeatCount(ValueAnimator.INFINITE);
        if (animationView.getProgress() == 0f) {
            animator.start();
        } else {
            animationView.setProgress(0f);
        }

    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops the infinite animator, so it no longer updates animationView once the
        // activity is gone.
        animator.cancel();
        adview.destroy();
        requestQueue.stop();
    }
}
