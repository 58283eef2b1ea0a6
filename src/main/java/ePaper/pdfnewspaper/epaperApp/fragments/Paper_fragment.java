/*
 * Shows the user's subscribed newspaper channels in a one-column list, with entries leading to
 * magazine and book screens and an optional banner chosen by the server. When the view is created
 * it binds the widgets, starts a looping loader animation and sends two independent POST requests:
 * one for the subscription list and one for broadcast settings that pick the banner. Each reply
 * arrives through a Volley callback that first checks the fragment still has a context, then
 * parses JSON into fields that are shared with the click handlers. The magazine and book entries
 * each create a new interstitial ad, ask it to load and open their activity at once; the ad shows
 * itself whenever its load completes.
 */
package ePaper.pdfnewspaper.epaperApp.fragments;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import ePaper.pdfnewspaper.epaperApp.Adapter.Sub_Channel_list_Adapter;
import ePaper.pdfnewspaper.epaperApp.Book_Activity;
import ePaper.pdfnewspaper.epaperApp.Magazine_Activity;
import ePaper.pdfnewspaper.epaperApp.MainActivity;
import ePaper.pdfnewspaper.epaperApp.Model.Sub_Channel_list;
import ePaper.pdfnewspaper.epaperApp.R;
import ePaper.pdfnewspaper.epaperApp.Select_channel_Activity;
import ePaper.pdfnewspaper.epaperApp.Utils.Contents;
import ePaper.pdfnewspaper.epaperApp.Utils.SaveSharedPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Paper_fragment extends Fragment {
    /**
     * Root of the inflated layout, replaced on every onCreateView and returned to the framework.
     */
    View view;
    private TextView tv_magazine, tv_book;
    private LinearLayout ll_magazin, ll_book;
    /**
     * One list instance is shared with the adapter; callApi clears and refills it on each reply
     * rather than replacing it.
     */
    List<Sub_Channel_list> sub_channel_list = new ArrayList<>();
    RecyclerView group_list_recycle;
    /**
     * Written by the two reply handlers: the channel_* values hold only the last parsed entry,
     * while the ads_* values persist and are read later by the banner click listeners.
     */
    private String channel_id, channel_name, created_date, channel_img, ads_image_url, ads_click_url, ads_flag;
    RecyclerView.LayoutManager mLayoutManager;
    private Sub_Channel_list_Adapter mAdapter;
    /**
     * status is written by both reply handlers, and each reads it straight after writing, so the
     * last reply to arrive leaves its value here.
     */
    private String is_subscribe, status;
    LinearLayout ll_loader, plus1, no_data;
    private LinearLayout ll_small_banner, ll_big_banner;
    private ImageView iv_small_banner, iv_big_banner;
    private FrameLayout fl_ads_slag;
    /**
     * Replaced on each magazine or book tap; loadInterstitialAd works on whichever instance is
     * current.
     */
    InterstitialAd mInterstitialAd;
    private LottieAnimationView animationView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_paper, null);
        ll_magazin = (LinearLayout) view.findViewById(R.id.ll_magazin);
        ll_book = (LinearLayout) view.findViewById(R.id.ll_book);
        group_list_recycle = (RecyclerView) view.findViewById(R.id.rv_channel_list);
        // With nested scrolling off, the list does not take part in nested scrolling with an
        // enclosing scrolling parent.
        group_list_recycle.setNestedScrollingEnabled(false);
        no_data = (LinearLayout) view.findViewById(R.id.no_data);
        ll_loader = (LinearLayout) view.findViewById(R.id.ll_loader);
        plus1 = (LinearLayout) view.findViewById(R.id.plus1);
        tv_magazine = (TextView) view.findViewById(R.id.tv_magazine);
        tv_book = (TextView) view.findViewById(R.id.tv_book);
        fl_ads_slag = (FrameLayout) view.findViewById(R.id.fl_ads_slag);
        ll_small_banner = (LinearLayout) view.findViewById(R.id.ll_small_banner);
        ll_big_banner = (LinearLayout) view.findViewById(R.id.ll_big_banner);
        iv_big_banner = (ImageView) view.findViewById(R.id.iv_big_banner);
        iv_small_banner = (ImageView) view.findViewById(R.id.iv_small_banner);


        // The ad must be assigned before loadInterstitialAd, which dereferences the field. The
        // activity starts without waiting, so the ad shows whenever its load finishes, independent
        // of the navigation.
        ll_magazin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mInterstitialAd = new InterstitialAd(getContext(), getString(R.string.interstial_id));
                loadInterstitialAd();
                Intent i = new Intent(getContext(), Magazine_Activity.class);
                startActivity(i);
            }
        });

        // Same sequence as the magazine entry, opening Book_Activity instead.
        ll_book.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mInterstitialAd = new InterstitialAd(getContext(), getString(R.string.interstial_id));
                loadInterstitialAd();
                Intent i = new Intent(getContext(), Book_Activity.class);
                startActivity(i);
            }
        });


        // Playback is started here, and startCheckAnimation then also drives the view's progress
        // with its own repeating animator.
        animationView = view.findViewById(R.id.lottieAnimationView9);
        animationView.playAnimation();
        startCheckAnimation();


        // The two requests are independent and may finish in either order; each updates its own
        // views, but both write the shared status field.
        callApi();
        callBroadcastApi();
        return view;
    }

    /**
     * Posts the device id and language to the subscription endpoint, rebuilds the channel list
     * from the reply's data array, and either hides the loader or shows the empty state, depending
     * on status.
     */
    private void callApi() {
        // The loader stays visible until one of the status branches or the error listener hides
        // it.
        ll_loader.setVisibility(View.VISIBLE);

        StringRequest postRequest = new StringRequest(Request.Method.POST,
                Contents.Base_url + Contents.Channel_subscrive_list,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The user left before the reply came: there is no screen to fill.
                        if (getContext() == null) {
                            return;
                        }
                        Log.e("Response", response);
                        // A body that is not JSON leaves this empty, read as a reply with no status.
                        JSONObject jobject = new JSONObject();
                        // Each reply lists all the subscriptions, so a recreated view starts afresh.
                        sub_channel_list.clear();

                        try {
                            // Any parse failure from here jumps to the catch, and entries already
                            // added stay in the list: a bad element at index 3 still leaves
                            // entries 0 to 2 shown.
                            jobject = new JSONObject(response);

                            // A reply without a data array throws here and leaves the list empty.
                            JSONArray data = jobject.getJSONArray("data");

                            Log.e("Notification", "onResponse: " + data);

                            for (int i = 0; i < data.length(); i++) {


                                JSONObject channelData = data.getJSONObject(i);
                                channel_id = channelData.getString("channel_id");
                                channel_name = channelData.getString("channel_name");
                                created_date = channelData.getString("created_date");
                                channel_img = channelData.getString("channel_img");
                                Sub_Channel_list channel_list = new Sub_Channel_list(false);
                                channel_list.setChannel_id(channel_id);
                                channel_list.setChannel_name(channel_name);
                                channel_list.setCreated_date(created_date);
                                channel_list.setChannel_img(channel_img);
                                sub_channel_list.add(channel_list);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                        // The layout manager and adapter are rebuilt on every reply, even after a
                        // parse failure, so the view always shows the refilled list; a span count
                        // of 1 makes the grid a single column.
                        mLayoutManager = new GridLayoutManager(getContext(), 1);
                        group_list_recycle.setLayoutManager(mLayoutManager);
                        group_list_recycle.setItemAnimator(new DefaultItemAnimator());
                        mAdapter = new Sub_Channel_list_Adapter(sub_channel_list, getContext());
                        group_list_recycle.setAdapter(mAdapter);
                        // optString gives an empty string when status is missing or the body was
                        // not JSON, and that case falls to the final else branch.
                        status = jobject.optString("status");
                        Log.e("hhhhhhhhhhhh", status);

                        // contains is used rather than equals, so a status such as 10 takes this
                        // branch before the 0 check is reached. With status 1, an empty data array
                        // still leaves no_data hidden.
                        if (status.contains("1")) {
                            {
                                try {
                                    ll_loader.setVisibility(View.GONE);
                                    Toast toast = Toast.makeText(getContext(), jobject.getString("mesage"), Toast.LENGTH_SHORT);
                                    toast.cancel();

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        } else if (status.contains("0")) {
                            {
                                try {
                                    ll_loader.setVisibility(View.GONE);

                                    no_data.setVisibility(View.VISIBLE);
                                    // plus1 opens Select_channel_Activity so the user can add
                                    // subscriptions from the empty state.
                                    plus1.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent i = new Intent(getContext(), Select_channel_Activity.class);
                                            startActivity(i);
                                        }
                                    });
                                    Log.e("login list", "onResponse: " + jobject.getString("mesage"));
                                    Toast toast = Toast.makeText(getContext(), jobject.getString("mesage"), Toast.LENGTH_SHORT);
                                    toast.cancel();

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {


                            // Any other status, including the empty string from an unparsable
                            // body, shows the same empty state without reading a message.
                            ll_loader.setVisibility(View.GONE);

                            no_data.setVisibility(View.VISIBLE);
                            plus1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent i = new Intent(getContext(), Select_channel_Activity.class);
                                    startActivity(i);
                                }
                            });

                        }
                        {
                            // Runs after every branch; a missing mesage key only logs the
                            // JSONException.
                            try {
                                Toast toast = Toast.makeText(getContext(), jobject.getString("mesage"), Toast.LENGTH_SHORT);
                                toast.cancel();

                            } catch (JSONException e) {

                                e.printStackTrace();
                            }
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On a network or server error, the loader is hidden and the Volley error
                        // text is shown for a long duration, while the list keeps whatever it held
                        // before.
                        if (getContext() == null) {
                            return;
                        }
                        ll_loader.setVisibility(View.GONE);
                        Toast toast = Toast.makeText(getContext(), error.toString(), Toast.LENGTH_LONG);
                        toast.show();

                        Log.e("error", error.toString());
                    }
                }
        ) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                // Both values are read when Volley asks for the request body, not when callApi
                // runs: the device id from stored preferences and the language from MainActivity's
                // static lan.
                params.put("device_id", SaveSharedPreferences.getGCMRegisterID(getContext()));
                params.put("language",MainActivity.lan);
                return params;
            }

            @Override
            public Map<String, String> getHeaders() {

                // The Authorization header uses HTTP Basic: the user:password pair is
                // Base64-encoded without line breaks and prefixed with the scheme name.
                String credentials = "basic" + ":" + "API_PASSWORD";
                String base64EncodedCredentials = Base64.encodeToString(credentials.getBytes(), Base64.NO_WRAP);

                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", "Basic " + base64EncodedCredentials);

                return headers;
            }
        };

        // A new request queue is made for each call from the fragment's context, so the fragment
        // must be attached when callApi runs.
        RequestQueue queue = Volley.newRequestQueue(getContext());
        queue.add(postRequest);
    }

    /**
     * Posts an empty form to the broadcast endpoint and uses version_data from the reply to show
     * the small banner, the big banner or neither, each wired to open the advertised link.
     */
    private void callBroadcastApi() {

        StringRequest postRequest = new StringRequest(Request.Method.POST,
                Contents.Base_url + Contents.broadcast,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        if (getContext() == null) {
                            return;
                        }
                        Log.e("Response", response);
                        JSONObject jobject = new JSONObject();

                        try {
                            // If version_data or any of its keys is missing, the catch leaves the
                            // later ads_* fields holding their previous values. For example, if
                            // flaggujimg and ads_image_url parse but ads_click_url is absent, the
                            // click target stays from an earlier reply, or null before any.
                            jobject = new JSONObject(response);
                            JSONObject version_data = jobject.getJSONObject("version_data");
                            ads_flag = version_data.getString("flaggujimg");
                            ads_image_url = version_data.getString("ads_image_url");
                            ads_click_url = version_data.getString("ads_click_url");
                            Log.e("hhhhh1111", "onResponse: " + ads_image_url);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // As in callApi, a missing status becomes the empty string, which matches
                        // neither branch.
                        status = jobject.optString("status");
                        Log.e("hhhhhhhhhhhh", status);

                        // The banner choice is made only when status contains 1: flag 1 shows the
                        // small banner, 2 the big one, 0 hides the frame while keeping its space,
                        // and any other value leaves the banners as they were.
                        if (status.contains("1")) {
                            {
                                try {
                                    // ads_flag is null while no reply has carried version_data.
                                    if ("1".equals(ads_flag)) {
                                        fl_ads_slag.setVisibility(View.VISIBLE);
                                        ll_small_banner.setVisibility(View.VISIBLE);
                                        // The listener reads ads_click_url when tapped, so a later
                                        // broadcast reply changes the target without registering
                                        // the listener again.
                                        ll_small_banner.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(ads_click_url));
                                                startActivity(browserIntent);
                                            }
                                        });

                                        ll_big_banner.setVisibility(View.GONE);
                                        // The small banner gets the image while the big one is
                                        // hidden, so only one banner is visible inside the frame.
                                        Glide.with(getContext()).load(ads_image_url).into(iv_small_banner);
                                    } else if ("2".equals(ads_flag)) {
                                        // Mirror of the small-banner case: the big banner is
                                        // shown, wired to the same click URL and given the image.
                                        fl_ads_slag.setVisibility(View.VISIBLE);
                                        ll_small_banner.setVisibility(View.GONE);
                                        ll_big_banner.setVisibility(View.VISIBLE);
                                        ll_big_banner.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(ads_click_url));
                                                startActivity(browserIntent);
                                            }
                                        });
                                        Glide.with(getContext()).load(ads_image_url).into(iv_big_banner);
                                    } else if ("0".equals(ads_flag)) {
                                        fl_ads_slag.setVisibility(View.INVISIBLE);
                                    }

                                    Toast toast = Toast.makeText(getContext(), jobject.getString("mesage"), Toast.LENGTH_SHORT);
                                    toast.cancel();

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        } else if (status.contains("0")) {
                            {
                                try {
                                    Log.e("login list", "onResponse: " + jobject.getString("mesage"));
                                    Toast toast = Toast.makeText(getContext(), jobject.getString("mesage"), Toast.LENGTH_SHORT);
                                    toast.cancel();

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        {
                            // Runs whatever the status; a missing mesage key only logs the
                            // exception.
                            try {
                                Toast toast = Toast.makeText(getContext(), jobject.getString("mesage"), Toast.LENGTH_SHORT);
                                toast.cancel();

                            } catch (JSONException e) {

                                e.printStackTrace();
                            }
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Broadcast failures change nothing on screen beyond the check for an
                        // attached fragment; the error is logged.
                        if (getContext() == null) {
                            return;
                        }
                        Toast toast = Toast.makeText(getContext(), error.toString(), Toast.LENGTH_LONG);
                        toast.cancel();

                        Log.e("error", error.toString());
                    }
                }
        ) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // The broadcast request carries no form fields, only the authorization header
                // below.
                return new HashMap<String, String>();
            }

            @Override
            public Map<String, String> getHeaders() {

                // Same Basic authorization header as in callApi.
                String credentials = "basic" + ":" + "API_PASSWORD";
                String base64EncodedCredentials = Base64.encodeToString(credentials.getBytes(), Base64.NO_WRAP);

                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", "Basic " + base64EncodedCredentials);

                return headers;
            }
        };

        // As in callApi, a new queue per call, which needs an attached context.
        RequestQueue queue = Volley.newRequestQueue(getContext());
        queue.add(postRequest);
    }


    /**
     * Drives the Lottie view's progress from 0 to 1 over each 1500 ms cycle, repeating forever;
     * for example, 750 ms into a cycle the progress is 0.5. The animator is started only when
     * progress is still 0, otherwise progress is reset and the new animator is left unstarted.
     */
    private void startCheckAnimation() {
        ValueAnimator checkAnimator = ValueAnimator.ofFloat(0f, 1f)
                .setDuration(1500);
        checkAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                //updates the animation progress

                animationView.setProgress(
                        (float) animation.getAnimatedValue()
                );
            }
        });

        //runs the animation infinitely
        checkAnimator.setRepeatCount(ValueAnimator.INFINITE);
        if (animationView.getProgress() == 0f) {
            //starts the animation if not started
            checkAnimator.start();
        } else {
            //resets the animation if already started
            animationView.setProgress(0f);
        }
    }

    /**
     * Requires mInterstitialAd to be set first. The listener's only action is to show the ad once
     * it has loaded; errors, clicks, impressions and dismissals are ignored, so a failed load
     * simply shows nothing.
     */
    public void loadInterstitialAd() {
        mInterstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Showing from the load callback means display waits until the ad is ready.
                mInterstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

            }
        });
        // The listener is attached before loading starts, so the loaded callback reaches it.
        mInterstitialAd.loadAd();

    }

}
