/*
 * Fetches the channel list from the server with a POST and shows it in a two-column grid, with a
 * start button that opens MainActivity. onCreate registers a connectivity receiver, prepares a
 * spinner and calls callApi; Volley hands the reply to onResponse, which parses the "data" array
 * into channel_list1, attaches the adapter and then reacts to "status". The static dialog method
 * shows or hides a connection banner through the static tv_check_connection field, which onCreate
 * must set first. Back starts an interstitial load and finishes, and onDestroy unregisters the
 * receiver.
 */
package ePaper.pdfnewspaper.epaperApp;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import ePaper.pdfnewspaper.epaperApp.Adapter.Channel_list_Adapter1;
import ePaper.pdfnewspaper.epaperApp.Model.Channel_list1;
import ePaper.pdfnewspaper.epaperApp.Utils.Contents;
import ePaper.pdfnewspaper.epaperApp.Utils.SaveSharedPreferences;
import ePaper.pdfnewspaper.epaperApp.receivers.NetworkChangeReceiver_channel1;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Select_channel_Activity1 extends AppCompatActivity{
    private BroadcastReceiver mNetworkReceiver;
    /**
     * Static so that the static dialog method can reach it; it refers to the view set by the most
     * recent onCreate.
     */
    static TextView tv_check_connection;
    LinearLayout no_data;
    LinearLayout ll_start_now;
    private RecyclerView group_list_recycle;
    /**
     * Parsed rows are appended here; the list is never cleared, so every row parsed stays in it.
     */
    List<Channel_list1> channel_list1 = new ArrayList<>();
    /**
     * These fields are scratch space for the parsing loop and afterwards hold only the values of
     * the last row parsed.
     */
    private String channel_id;
    private String channel_name;
    private String created_date;
    private String is_subscribe;
    private String status;
    String token="";
    RecyclerView.LayoutManager mLayoutManager;
    AdView adview;
    InterstitialAd mInterstitialAd;
    private Channel_list_Adapter1 mAdapter;

    private ProgressDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_channel1);
        tv_check_connection = (TextView)findViewById(R.id.tv_check_connection);
        mNetworkReceiver = new NetworkChangeReceiver_channel1();
        // The receiver is registered only on API 23 and above; see
        // registerNetworkBroadcastForNougat.
        registerNetworkBroadcastForNougat();
        mProgressDialog = new ProgressDialog(Select_channel_Activity1.this);
        mProgressDialog.setMessage("Please Wait...");
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // Back and outside taps cannot close the spinner; the reply or the error dismisses it.
        mProgressDialog.setCancelable(false);
        group_list_recycle = (RecyclerView) findViewById(R.id.rv_channel_list);
        no_data=(LinearLayout) findViewById(R.id.no_data);
        ll_start_now=(LinearLayout) findViewById(R.id.ll_start_now);
        ll_start_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Select_channel_Activity1.this, MainActivity.class);
                startActivity(intent);
            }
        });

       // callApi runs once per onCreate, and a recreated activity starts with a new, empty
       // channel_list1.
       callApi();
    }

    private void  callApi() {

        // The spinner is shown before the request is queued; every path through onResponse and
        // onErrorResponse dismisses it.
        mProgressDialog.show();
        StringRequest sr = new StringRequest(Request.Method.POST, Contents.Base_url + Contents.Channel_list, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("Response", response);

                // Starting from an empty object keeps reply non-null below even when the body does
                // not parse.
                JSONObject reply = new JSONObject();
                try {
                    reply = new JSONObject(response);
                    // getJSONArray throws when "data" is missing or not an array; the catch then
                    // skips the loop and the grid is still built, empty on the first call.
                    JSONArray jsonArray = reply.getJSONArray("data");
                    Log.e("Notification", "onResponse: " + jsonArray);

                    // A JSONException on any row ends the loop at that row, and rows already added
                    // stay in the list.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject_data = jsonArray.getJSONObject(i);


                        channel_id = jsonObject_data.getString("channel_id");
                        channel_name = jsonObject_data.getString("channel_name");
                        created_date = jsonObject_data.getString("created_date");
                        is_subscribe = jsonObject_data.getString("is_subscribe");

                        Channel_list1 channel = new Channel_list1(false);
                        channel.setChannel_id(channel_id);
                        channel.setChannel_name(channel_name);
                        channel.setCreated_date(created_date);
                        channel.setIs_subscribe(is_subscribe);

                        channel_list1.add(channel);
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }
                //set data and list adapter
                mLayoutManager = new GridLayoutManager(getApplicationContext(), 2);
                 group_list_recycle.setLayoutManager(mLayoutManager);
                group_list_recycle.setItemAnimator(new DefaultItemAnimator());

                mAdapter = new Channel_list_Adapter1(channel_list1, Select_channel_Activity1.this);
                group_list_recycle.setAdapter(mAdapter);
                // The listener body is empty, so image taps inside a cell do nothing on this
                // screen.
                mAdapter.setEventListener1(new Channel_list_Adapter1.EventListener() {
                            @Override
                            public void onImageViewClicked(final int position) {
                            }

                        }
                );


                // optString gives "" when "status" is absent (or the body was not JSON), which
                // matches neither branch below and only dismisses the spinner.
                status = reply.optString("status");
                Log.e("channel_status",status);
                // The test is contains, not equals: a status of "10" also takes this branch, and
                // one holding neither digit falls to the else.
                if(status.contains("1")) {
                    try {
                        mProgressDialog.dismiss();
                        Toast.makeText(getApplicationContext(), reply.getString("mesage"), Toast.LENGTH_SHORT).cancel();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }else if(status.contains("0")) {
                    try {
                        mProgressDialog.dismiss();
                        // no_data is made visible only for a "0" status and nothing here hides it
                        // again.
                        no_data.setVisibility(View.VISIBLE);
                        Log.e("login list", "onResponse: " + reply.getString("mesage"));
                        Toast.makeText(getApplicationContext(), reply.getString("mesage"), Toast.LENGTH_SHORT).cancel();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }else {

                    mProgressDialog.dismiss();
                }

                try {
                    Toast.makeText(getApplicationContext(), reply.getString("mesage"), Toast.LENGTH_SHORT).cancel();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override


            public void onErrorResponse(VolleyError error) {
                // On a network or HTTP error the spinner is closed, the error text is shown as a
                // long toast and the list stays as it was.
                mProgressDialog.dismiss();
                Toast.makeText(getApplicationContext(), error.toString(), Toast.LENGTH_LONG).show();
                Log.e("error", error.toString());
            }
        }) {





            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // The caller is identified to the server by the stored registration id, sent as
                // the "device_id" form field.
                HashMap<String, String> params = new HashMap<>();
                params.put("device_id", SaveSharedPreferences.getGCMRegisterID(Select_channel_Activity1.this));
                return params;
            }



            @Override
            public Map<String, String> getHeaders() {

                // The credentials are joined as user:password and Base64-encoded; NO_WRAP keeps
                // the header value on one line, since a line break would break the header.
                String base = "YOUR_API_USER" + ":" + "YOUR_API_PASSWORD";
                String base64 = Base64.encodeToString(base.getBytes(), Base64.NO_WRAP);

                HashMap<String,String> params = new HashMap();

                params.put("Authorization", "Basic " + base64);

                return params;
            }



        };
        // A new request queue is made for each call; callApi is only called from onCreate.
        Volley.newRequestQueue(getApplicationContext()).add(sr);

    }

    public static void refreshFragments(){
    }


    /**
     * mInterstitialAd must be set before this is called, as onBackPressed does. The listener shows
     * the ad as soon as it loads and ignores errors.
     */
    public void loadInterstitialAd() {

        mInterstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                mInterstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        });

        mInterstitialAd.loadAd();
    }


    @Override
    public void onBackPressed() {

        // Each back press creates a new ad and starts its load, and finish() runs straight away
        // without waiting for the load.
        mInterstitialAd = new InterstitialAd(Select_channel_Activity1.this,getString(R.string.interstial_id));
        loadInterstitialAd();

        finish();


    }


    /**
     * true recolours the banner green with "We are back !!!" and hides it 3000 ms later; false
     * makes it visible in red. The true branch does not change visibility itself, so the banner is
     * seen only if it was already showing. Handler() binds to the calling thread's looper, so this
     * must run on a thread that has one, such as the main thread.
     */
    public static void dialog(boolean value){

        if(value){

            tv_check_connection.setText("We are back !!!");

            tv_check_connection.setBackgroundColor(Color.GREEN);
            tv_check_connection.setTextColor(Color.WHITE);


            // hide the banner again after 3 seconds
            new Handler().postDelayed(new Runnable() {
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
     * Both branches register the same receiver for CONNECTIVITY_ACTION, so in effect it is
     * registered on API 23 and above and not at all below that.
     */
    private void registerNetworkBroadcastForNougat() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            registerReceiver(mNetworkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            registerReceiver(mNetworkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        }
    }

    protected void unregisterNetworkChanges() {
        try {
            unregisterReceiver(mNetworkReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();

        unregisterNetworkChanges();
    }



}
