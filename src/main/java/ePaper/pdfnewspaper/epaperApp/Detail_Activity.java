/*
 * Shows one channel's news items for a date chosen by the user, with ad placements and a
 * connectivity banner around the list. onCreate wires the views, starts the interstitial, banner
 * and rewarded ads, registers the network receiver and calls callApi for today's date. callApi
 * posts the channel id and the date held in tv_c_date11 and rebuilds the RecyclerView from the
 * "data" array. The calendar control stays disabled until a rewarded video loads. A click then
 * shows either a confirm dialog that plays the video or, once a video has been completed, the date
 * picker, which stores the new date and calls callApi again. Shared state runs through fields:
 * adLeaveCheck tracks video progress, tv_c_date11 and tv_c_date12 hold the selected and
 * creation-day dates, and countdown and requestQueue must exist before onDestroy runs.
 */
package ePaper.pdfnewspaper.epaperApp;

import android.animation.ValueAnimator;
import android.app.DatePickerDialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.multidex.MultiDex;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdsManager;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import ePaper.pdfnewspaper.epaperApp.Adapter.News_list_Adapter;
import ePaper.pdfnewspaper.epaperApp.Model.News_list;
import ePaper.pdfnewspaper.epaperApp.Utils.Contents;
import ePaper.pdfnewspaper.epaperApp.receivers.NetworkChangeReceiver_detail;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Detail_Activity extends AppCompatActivity implements NativeAdsManager.Listener {
    AlertDialog dialog;
    private static final String DL_ID = "downloadId7";
    private BroadcastReceiver mNetworkReceiver;
    /**
     * Static so the static dialog method can update it; it is set from the layout in onCreate, so
     * dialog must not run before an instance has been created.
     */
    static TextView tv_check_connection;
    List<News_list> news_list = new ArrayList<>();
    private String channel_id;
    private String channel_name;
    private String reference_id,news_name,pdf_size,news_thumb,news_apk,apk_size,created_date,apk_name,message,news_image,news_pdf,pdf_status;
    private String news_id;
    private RecyclerView group_list_recycle;
    private String status;
    private SharedPreferences prefs;
    private String en;
    private String open_id = "1";
    private DownloadManager dm;
    private ImageView delete1;
    private String date11;
    private LinearLayout ll_network_error;
    private Uri uri;
    private String channel_idd;
    public static LinearLayout no_data;
    private ProgressBar progressBar21;
    private ImageView iv_download1;
    private TextView tv_c_date;
    private String vedio_link;
    private LottieAnimationView animationView;
    private int mYear;
    private int mMonth;
    private int mDay;
    private CountDownTimer mCountDownTimer;
    private long mTimeRemaining;
    private RewardedVideoAd mRewardedVideoAd;
    private TextView tv_supports;
    /**
     * Static copy of the channel name from the launching intent, overwritten each time an instance
     * is created.
     */
    public static String channel_namee;
    private LinearLayoutManager mLayoutManager;
    private News_list_Adapter mAdapter;
    private LinearLayout ll_back;
    LinearLayout ll_calander,ll_loading;
    private ImageView iv_cal;
    String count;
    DownloadManager downloadManager;
    private NativeAdsManager mNativeAdsManager;
    private RequestQueue requestQueue;
    private ValueAnimator countdown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The interstitial must be constructed before loadInterstitialAd, because that method
        // attaches its listener to this field and then loads it.
        super.onCreate(savedInstanceState);
        MultiDex.install(this);
        setContentView(R.layout.activity_deatil);
        mInterstitialAd = new InterstitialAd(Detail_Activity.this ,getString(R.string.interstial_id));
        loadInterstitialAd();
        tv_check_connection = (TextView) findViewById(R.id.tv_check_connection);
        mNetworkReceiver = new NetworkChangeReceiver_detail();
        // The receiver object is created on the previous line so that registration has an instance
        // to register.
        registerNetworkBroadcastForNougat();
        SharedPreferences pref = getApplicationContext().getSharedPreferences("counter", MODE_PRIVATE);
        // Reads the back-press counter string; it is "" when nothing has been stored yet, and
        // onBackPressed appends to this snapshot.
        count = pref.getString("count", "");

        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        dm = (DownloadManager)getSystemService(DOWNLOAD_SERVICE);
        // The banner is added to its container before loadAd so the loaded ad has a parent view to
        // draw into.
        adview = new AdView(Detail_Activity.this, getString(R.string.Bannerplacement_id)  , AdSize.BANNER_HEIGHT_50);
          LinearLayout adContainer = (LinearLayout)findViewById(R.id.banner_container);
        adContainer.addView(adview);
        adview.loadAd();
        Intent intent=getIntent();
        channel_idd = intent.getStringExtra("channel_idd");
        channel_namee = intent.getStringExtra("channel_namee");
        group_list_recycle = (RecyclerView) findViewById(R.id.rv_channel_list);
        no_data=(LinearLayout) findViewById(R.id.no_data);
        ll_calander=(LinearLayout) findViewById(R.id.ll_calander);
        ll_calander.setVisibility(View.VISIBLE);
        iv_cal = (ImageView) findViewById(R.id.iv_cal);
        ll_loading=(LinearLayout)findViewById(R.id.ll_loading);
        tv_c_date=(TextView)findViewById(R.id.tv_c_date);
        tv_supports = (TextView)findViewById(R.id.tv_supports) ;
        ll_back=(LinearLayout)findViewById(R.id.ll_back) ;
        tv_supports.setVisibility(View.VISIBLE);
        tv_supports.setText(channel_namee);
        Date c = Calendar.getInstance().getTime();
        System.out.println("Current time => " + c);
        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
 // Both date strings start as the creation day in dd-MM-yyyy form; tv_c_date11 later changes with
 // the picker, while tv_c_date12 keeps the creation day for the "Today" check.
 tv_c_date11 = df.format(c);
 tv_c_date12 = df.format(c);




        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Needs iv_cal and ll_calander, which are looked up above, because it greys out and
        // disables the calendar until a rewarded video is ready.
        googleads();
        animationView = (LottieAnimationView)findViewById(R.id.lottieAnimationView9);
        animationView.playAnimation();
        startCheckAnimation();
        // The queue must exist before callApi adds a request, and onDestroy stops it.
        requestQueue = Volley.newRequestQueue(getApplicationContext());
        callApi();
    }

/**
 * Runs at startup and again when a video is closed unfinished. Each run resets the calendar to its
 * disabled, greyed state, re-initialises the Mobile Ads SDK, installs the listener below and
 * requests a new rewarded video.
 */
private void googleads(){
//************** Google Ads ****************
    iv_cal.setImageResource(R.drawable.calander_not1);
    ll_calander.setEnabled(false);
    MobileAds.initialize(this, getString(R.string.google_app_id1));
    mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
    mRewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
        @Override
        public void onRewardedVideoAdLoaded() {
            // Only a loaded video enables the calendar. The click handler attached here goes
            // straight to the picker when a video was already completed (adLeaveCheck 2), and
            // otherwise opens the confirm dialog that offers the video.
            iv_cal.setImageResource(R.drawable.calander);
            ll_calander.setEnabled(true);
            ll_calander.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (adLeaveCheck == 2) {
                        datepicker();
                    } else {
                        passwordreset();
                    }

                }
            });
        }

        @Override
        public void onRewardedVideoAdOpened() {

        }

        @Override
        public void onRewardedVideoStarted() {
            // 1 marks a video that started but has not finished; closing it in this state takes
            // the retry path below.
            adLeaveCheck = 1;

        }

        @Override
        public void onRewardedVideoAdClosed() {
            // A video closed before completion shows a notice and runs googleads again, which
            // disables the calendar and loads a fresh video. A completed video opens the date
            // picker right away.
            if (adLeaveCheck != 2) {
                Toast.makeText(Detail_Activity.this, getString(R.string.google_toest_1), Toast.LENGTH_LONG).show();
                googleads();
            }else {
                Toast.makeText(Detail_Activity.this, getString(R.string.google_toest_2), Toast.LENGTH_LONG).show();
                datepicker();

            }
        }

        @Override
        public void onRewarded(RewardItem rewardItem) {
        }

        @Override
        public void onRewardedVideoAdLeftApplication() {

        }

        @Override
        public void onRewardedVideoAdFailedToLoad(int i) {

        }

        @Override
        public void onRewardedVideoCompleted() {
            // 2 is the only value that unlocks the date picker, in the click handler, in the close
            // callback and in the confirm dialog.
            adLeaveCheck = 2;

        }
    });
    loadRewardedVideoAd();
//**************** End Google Ads ***************
}

    /**
     * Clears the current rows first, so the list is empty while loading and stays empty if the
     * request fails. Then it queues one POST for channel_idd and the date in tv_c_date11.
     */
    private void callApi(){

            news_list.clear();
            if (mAdapter != null) mAdapter.notifyDataSetChanged();

        ll_loading.setVisibility(View.VISIBLE);


        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                Contents.Base_url + Contents.Channel_news_list,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        Log.e("Response",response);
                      // Starts as an empty object so that the status checks below still run when
                      // the body fails to parse.
                      JSONObject obj = new JSONObject();

                        try {
                            obj = new JSONObject(response);
                            JSONArray newsArray = obj.getJSONArray("data");
                            Log.e("Notification", "onResponse: " + newsArray);


                            // Every row is copied into fields shared by the whole activity and
                            // then into a new News_list. A JSONException on any row, such as a
                            // missing key, stops the loop, and rows added before it stay in the
                            // list.
                            for (int i = 0; i < newsArray.length(); i++) {
                                JSONObject newsObj = newsArray.getJSONObject(i);

                                news_id = newsObj.getString("news_id");
                                channel_id = newsObj.getString("channel_id");
                                channel_name = newsObj.getString("channel_name");
                                reference_id = newsObj.getString("reference_id");
                                news_name = newsObj.getString("news_name");
                                pdf_size = newsObj.getString("pdf_size");
                                news_thumb = newsObj.getString("news_thumb");
                                news_apk = newsObj.getString("news_apk");
                                apk_size = newsObj.getString("apk_size");
                                apk_name = newsObj.getString("apk_name");
                                message = newsObj.getString("message");
                                news_image = newsObj.getString("news_image");
                                created_date = newsObj.getString("created_date");
                                news_pdf = newsObj.getString("news_pdf");
                                apk_name = newsObj.getString("apk_name");
                                pdf_status = newsObj.getString("pdf_status");

                                // created_date is read as epoch seconds; the helpers below
                                // multiply it by 1000 to get milliseconds.
                                long timestamp = Long.parseLong(created_date);

                                getDateCurrentTimeZone(timestamp);

                                long timestamp1 = Long.parseLong(created_date);

                                getDateCurrentTimeZone1(timestamp1);
                                News_list newsItem = new News_list(false);
                                newsItem.setNews_id(news_id);
                                newsItem.setChannel_id(channel_id);
                                newsItem.setChannel_name(channel_name);
                                newsItem.setReference_id(reference_id);
                                newsItem.setNews_name(news_name);
                                newsItem.setPdf_size(pdf_size);
                                newsItem.setNews_thumb(news_thumb);
                                newsItem.setNews_apk(news_apk);
                                newsItem.setApk_size(apk_size);
                                newsItem.setApk_name(apk_name);
                                newsItem.setMessage(message);
                                newsItem.setNews_image(news_image);
                                newsItem.setCreated_date(created_date);
                                // Every row carries the date that was requested, not a date
                                // derived from its own timestamp.
                                newsItem.setTv_c_date11(tv_c_date11);
                                newsItem.setNews_pdf(news_pdf);
                                newsItem.setPdf_status(pdf_status);
                                news_list.add(newsItem);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // A new layout manager and adapter are built on each response, so each
                        // date picked replaces the adapter.
                        mLayoutManager = new LinearLayoutManager(getApplicationContext());

                        mLayoutManager.setStackFromEnd(false);
                        group_list_recycle.setLayoutManager(mLayoutManager);
                        group_list_recycle.setItemAnimator(new DefaultItemAnimator());
                        // specify an adapter
                        mAdapter = new News_list_Adapter(news_list,Detail_Activity.this);
                        group_list_recycle.setAdapter(mAdapter);
                        // optString gives an empty string when "status" is absent (or the body
                        // was not JSON), which falls to the last branch and shows the no-data view.
                        status = obj.optString("status");

                        Log.e("hhhhhh",status);

                        // Uses contains, not equals, and tests "1" first: a status of "10" counts
                        // as success, and only a status with a "0" but no "1" reaches the second
                        // branch.
                        if (status.contains("1")) {
                            try {
                                ll_loading.setVisibility(View.GONE);
                                no_data.setVisibility(View.GONE);
                                Toast.makeText(getApplicationContext(),obj.getString("mesage"), Toast.LENGTH_SHORT).cancel();

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else if (status.contains("0")) {
                            try {
                                ll_loading.setVisibility(View.GONE);
                                no_data.setVisibility(View.VISIBLE);


                                Log.e("login list", "onResponse: "+obj.getString("mesage"));
                                Toast.makeText(getApplicationContext(),obj.getString("mesage"), Toast.LENGTH_SHORT).cancel();

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                        else {
                            ll_loading.setVisibility(View.GONE);
                            no_data.setVisibility(View.VISIBLE);
                        }

                        try {
                            Toast.makeText(getApplicationContext(),obj.getString("mesage"), Toast.LENGTH_SHORT).cancel();

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Only the spinner is hidden here, so the list, already cleared, stays
                        // empty and the no-data view keeps its previous visibility.
                        ll_loading.setVisibility(View.GONE);
                        Toast.makeText(getApplicationContext(),error.toString(),Toast.LENGTH_LONG).show();
                        Log.e("error",error.toString());

                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                // selected_date is sent as dd-MM-yyyy: today's date from onCreate until the picker
                // replaces it.
                params.put("channel_id",channel_idd);
                params.put("selected_date",tv_c_date11);
                return params;
            }

            @Override
            public Map<String, String> getHeaders() {
                // Builds the Basic Authorization value from a fixed user:password pair; NO_WRAP
                // keeps the Base64 text on a single line, as a header value must be.
                byte[]userpasslocal= ("basic" +":"+"API_PASSWORD").getBytes();
                String base64 = Base64.encodeToString(userpasslocal,Base64.NO_WRAP);
                Map<String, String> params = new HashMap<String, String>();

                params.put("Authorization", "Basic " + base64);
                return params;
            }
        };

        // One request queue serves every call; a request still pending for an earlier date is
        // cancelled, so its rows never join the new date's.
        stringRequest.setTag(this);
        requestQueue.cancelAll(this);
        requestQueue.add(stringRequest);

    }



    /**
     * Turns epoch seconds into dd-MM-yyyy in the device's default time zone, e.g. 86400 gives
     * "02-01-1970" in UTC. Any exception yields "".
     */
    public String getDateCurrentTimeZone1(long timestamp) {
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(timestamp * 1000);
            Date currenTimeZone = calendar.getTime();

            DateFormat df = new SimpleDateFormat("dd-MM-yyyy");
            return df.format(currenTimeZone);
        } catch (Exception e) {
        }
        return "";
    }
    @Override
    public void onBackPressed() {
        // Appends "1" to the snapshot read in onCreate, so successive exits store "1", "11", "111"
        // and so on. When the snapshot is "1111", the "11111" just committed is wiped by clearing
        // the whole "counter" file, and the next instance reads "" again.
        SharedPreferences pref = getApplicationContext().getSharedPreferences("counter", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
       editor.putString("count",count+"1");
        editor.commit();
        if(count.equals("1111")){
            pref.edit().clear().commit();
        }

        finish();

    }

    /**
     * true shows a green notice and hides the bar 3000 ms later; false shows a red notice and
     * leaves it up. The Handler is built on the calling thread's looper, so this must be called
     * from a thread that has one, such as the main thread.
     */
    public static void dialog(boolean value){

        if(value){
            tv_check_connection.setText("We are back !!!");
            tv_check_connection.setBackgroundColor(Color.GREEN);
            tv_check_connection.setTextColor(Color.WHITE);
            Handler handler = new Handler();

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    tv_check_connection.setVisibility(View.GONE);
                }
            }, 3000);


        }else{
            tv_check_connection.setVisibility(View.VISIBLE);
            tv_check_connection.setText("Could not Connect to internet");
            tv_check_connection.setBackgroundColor(Color.RED);
            tv_check_connection.setTextColor(Color.WHITE);
        }
    }

    /**
     * Registers the receiver once on SDK 23 and above; below 23 it is never registered.
     */
    private void registerNetworkBroadcastForNougat() {

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            registerReceiver(mNetworkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        } else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            registerReceiver(mNetworkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    /**
     * unregisterReceiver throws IllegalArgumentException for a receiver that was never registered,
     * which is the case below SDK 23. The catch keeps onDestroy going.
     */
    protected void unregisterNetworkChanges() {
        try {
            unregisterReceiver(mNetworkReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onDestroy() {
        // countdown and requestQueue are both assigned in onCreate; the receiver is unregistered,
        // the animator cancelled and the queue stopped before the rewarded ad is released.
        super.onDestroy();
        unregisterNetworkChanges();
        countdown.cancel();
        requestQueue.stop();

        mRewardedVideoAd.destroy(this);
    }

    /**
     * Same conversion as getDateCurrentTimeZone1 but with slashes, e.g. 86400 gives "02/01/1970"
     * in UTC; it returns "" on any exception.
     */
    public String getDateCurrentTimeZone(long timestamp) {
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(timestamp * 1000);
            Date currenTimeZone = calendar.getTime();
            return new SimpleDateFormat("dd/MM/yyyy").format(currenTimeZone);
        } catch (Exception e) {
        }
        return "";
    }
    /**
     * The listener shows the interstitial as soon as it loads, so the ad appears once per activity
     * start without any user action.
     */
    public void loadInterstitialAd() { mInterstitialAd.setAdListener(new InterstitialAdListener() {
        @Override
        public void onError(Ad ad, AdError adError) {

        }
        @Override
        public void onAdLoaded(Ad ad) {
            mInterstitialAd.show();
        }
        @Override
        public void onAdClicked(Ad ad) {
        }
        @Override
        public void onLoggingImpression(Ad ad) {
        }
        @Override
        public void onInterstitialDisplayed(Ad ad) { }
        @Override
        public void onInterstitialDismissed(Ad ad) {
        }
    });
        mInterstitialAd.loadAd();

    }
    private void startCheckAnimation() {

        // One pass from 0 to 1 takes 1.5 s and repeats until onDestroy cancels it, driving the
        // Lottie progress directly.
        countdown = ValueAnimator.ofFloat(0f, 1f)
                .setDuration(1500);
        countdown.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                animationView.setProgress((Float) animation.getAnimatedValue());
            }
        });

        countdown.setRepeatCount(ValueAnimator.INFINITE);
        // Starts the animator only when the Lottie progress is at 0; otherwise it resets the
        // progress to 0 and leaves the animator unstarted.
        if (animationView.getProgress() == 0f) {
            countdown.start();
        } else {
            animationView.setProgress(0f);
        }

    }

    /**
     * Same as startCheckAnimation, but the animator is kept in a local variable, so onDestroy's
     * cancel does not reach it.
     */
    private void startCheckAnimation1() {

        ValueAnimator countdown = ValueAnimator.ofFloat(0f, 1f)
                .setDuration(1500);
        countdown.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                animationView.setProgress((Float) animation.getAnimatedValue());
            }
        });

        countdown.setRepeatCount(ValueAnimator.INFINITE);

        if (animationView.getProgress() == 0f) {
            countdown.start();
        } else {
            animationView.setProgress(0f);
        }

    }
    //*************Ads Inclue Code***************//
    AdView adview;
    /**
     * Rewarded video progress: 0 none yet, 1 started, 2 completed. Once it reaches 2, no callback
     * in this class sets it back.
     */
    int adLeaveCheck = 0;
   InterstitialAd mInterstitialAd;
    NativeAd nativeAd;
    @Override
    public void onAdsLoaded() {
    }
    @Override
    public void onAdError(AdError error) {
    }

    private void loadRewardedVideoAd() {
        mRewardedVideoAd.loadAd(getString(R.string.google_reward),
                new AdRequest.Builder().build());
    }


    @Override
    public void onResume() {
        // Forwards the activity lifecycle to the rewarded video ad before the superclass call.
        mRewardedVideoAd.resume(this);
        super.onResume();
    }

    @Override
    public void onPause() {
        mRewardedVideoAd.pause(this);
        super.onPause();
    }
    //*******Open dailog ****//
    public void passwordreset() {
        // Builds a non-cancelable confirm dialog from a custom layout. The listeners close it
        // through the dialog field, which is assigned below before the dialog is shown; each call
        // replaces the dialog held in that field.
        LayoutInflater inflater = getLayoutInflater();
        View alertLayout = inflater.inflate(R.layout.layout_custom_dilog2, null);
        LinearLayout alog_ok = (LinearLayout) alertLayout.findViewById(R.id.doneeee);
        LinearLayout alog_no = (LinearLayout) alertLayout.findViewById(R.id.cancle);
        TextView number = (TextView) alertLayout.findViewById(R.id.number);

        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setView(alertLayout);
        alert.setCancelable(false);
        alog_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });


        alog_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                open_id = "2";

                // Shows the video only if one is loaded. If a video was completed earlier, the
                // picker opens at once as well.
                if(mRewardedVideoAd.isLoaded()){
                    mRewardedVideoAd.show();
                }
                if (adLeaveCheck == 2) {
                    datepicker();
                }
            }
        });
        dialog = alert.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();


    }
    /**
     * Opens a date picker set to today. A chosen date becomes the new tv_c_date11, updates the
     * label and reloads the list through callApi.
     */
    public void datepicker(){
        //************Date picker**************
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(Detail_Activity.this,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        String formattedDay = null;
                        String formattedMonth = null;

                        // Day and month are zero-padded to match dd-MM-yyyy, e.g. dayOfMonth 5 and
                        // monthOfYear 2 give "05-03-" followed by the year.
                        if(dayOfMonth<10){
                            formattedDay = "0"+dayOfMonth;
                        }else{
                            formattedDay = String.valueOf(dayOfMonth);
                        }
                        int m;
                        // monthOfYear is zero-based
                        if(monthOfYear+1<10){
                            m =monthOfYear+1;
                            formattedMonth = "0"+m;

                        }else {
                            m =monthOfYear+1;
                            formattedMonth = String.valueOf(m);
                        }
                        Log.e("eeeeeee", "onDateSet: "+m);

                        Log.e("eeeeeee", "onDateSet: "+tv_c_date12);
                       // The label says "Today" only when the pick equals the date fixed at
                       // onCreate, so after midnight the new day is shown as a number.
                       if(tv_c_date12.equals(formattedDay+"-"+formattedMonth+"-"+year)){
                           tv_c_date.setText("Today");
                       }else {
                           tv_c_date.setText(formattedDay+"-"+formattedMonth+"-"+year);
                       }

                        // Must be set before callApi, whose getParams reads this field when the
                        // request is sent.
                        tv_c_date11 = formattedDay+"-"+formattedMonth+"-"+year;
                        Log.e("tv_c_date11", "onDateSet: "+tv_c_date11 );
                        ll_loading.setVisibility(View.VISIBLE);
                        callApi();
                    }
                }, mYear, mMonth, mDay);
        datePickerDialog.show();
    }

    /**
     * tv_c_date11 is the selected date sent to the server; tv_c_date12 keeps the creation day and
     * is only read for the "Today" comparison.
     */
    String tv_c_date11,tv_c_date12;
}
