/*
 * Shows a two-column grid of news channels for the stored state and language, fetched with one
 * form-encoded POST. onCreateView works out the language number and state id from shared
 * preferences and stores a device unique id and push token if none are saved yet. It then binds
 * the views and calls callApi last. callApi's request sends the saved token, state_id and lan, and
 * its reply refills channel_list and rebuilds the adapter. The reply's status text picks which
 * loader and empty-state views show. onDestroyView stops the request queue that callApi created.
 */
package ePaper.pdfnewspaper.epaperApp.fragments;

import android.animation.ValueAnimator;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.firebase.iid.FirebaseInstanceId;

import ePaper.pdfnewspaper.epaperApp.Adapter.Channel_list_Adapter;
import ePaper.pdfnewspaper.epaperApp.Model.Channel_list;
import ePaper.pdfnewspaper.epaperApp.R;
import ePaper.pdfnewspaper.epaperApp.Utils.Contents;
import ePaper.pdfnewspaper.epaperApp.Utils.SaveSharedPreferences;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Select_channel_fragment extends Fragment {

    private LottieAnimationView animationView;
    private String token;
    /**
     * Scratch values for the row being parsed. After a reply they hold the last row's values, and
     * status holds the last reply's status text, or "" when it had none.
     */
    private String channel_id, channel_name, state_name, is_subscribe, status;

    RecyclerView group_list_recycle;
    RecyclerView.LayoutManager mLayoutManager;
    /**
     * Shared backing list: every reply clears and refills this same instance and hands it to a new
     * adapter, rather than creating a new list.
     */
    List<Channel_list> channel_list = new ArrayList<>();
    private LinearLayout ll_loader,no_data;
    private ProgressDialog mProgressDialog;
    String state_id;
    /**
     * Fallback state id, read from the "epistech1" file, used only when the "epistech" id is
     * empty.
     */
    String default_state_id;
    private String created_date;
    private Channel_list_Adapter mAdapter;
    /**
     * Number sent as the language parameter, derived from the stored code in en by the chain in
     * onCreateView.
     */
    private String lan;
    private String en;
    /**
     * Set by callApi, which onCreateView always reaches, so onDestroyView can stop it.
     */
    private RequestQueue requestQueue;

    public Select_channel_fragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_tranding_list, container, false);

        SharedPreferences loginPreferences = getContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        // A missing "en" key gives "", which falls through to lan "1" below.
        en = loginPreferences.getString("en", "");

        Log.e("enqqqqqq", "loadLocale:" + en);

        // Each known code maps to a fixed number sent to the server. For example, "mrt" gives lan
        // "8", and any other value, including "", gives "1".
        if (en.equals("ggj")) {
            lan = "3";
        } else if (en.equals("hhi")) {
            lan = "2";
        } else if (en.equals("mrt")) {
            lan = "8";
        } else if (en.equals("pan")) {
            lan = "5";
        } else if (en.equals("tlg")) {
            lan = "7";
        } else if (en.equals("ttm")) {
            lan = "6";
        } else if (en.equals("urd")) {
            lan = "4";
        } else {
            lan = "1";
        }

        mProgressDialog = new ProgressDialog(getContext());
        mProgressDialog.setMessage("Please Wait...");
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setCancelable(false);


        animationView = (LottieAnimationView) v.findViewById(R.id.lottieAnimationView9);
        ll_loader = v.findViewById(R.id.ll_loader);
        animationView.playAnimation();
        // Starts a repeating 1500 ms drive of the animation's progress from 0 to 1, but only if
        // the view's progress is 0 at this point.
        startCheckAnimation();

        default_state_id = getContext().getSharedPreferences("epistech1", Context.MODE_PRIVATE).getString("id1", "");
        Log.e("0000", "onClick: "+default_state_id);
        state_id = getContext().getSharedPreferences("epistech", Context.MODE_PRIVATE).getString("id1", "");
        Log.e("00000", "onClick: "+state_id);

        // The "epistech" id wins. When it is empty the "epistech1" id is used instead, so state_id is
        // still empty if neither is stored.
        if (state_id.equals("") || state_id.equals(null)) {
            state_id = default_state_id;
        }

        try {
            PackageInfo info = getActivity().getPackageManager().getPackageInfo(
                    "info.cashandbackcoin",
                    PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
            }
        } catch (PackageManager.NameNotFoundException e) {

        } catch (NoSuchAlgorithmException e) {

        }

        // Stores ANDROID_ID only when no unique id is saved yet, so the first stored value is kept
        // across later launches.
        if (SaveSharedPreferences.getUniqueID(getContext()).length() == 0) {
            SaveSharedPreferences.setUniqueID(getContext(), Settings.Secure.getString(getActivity().getContentResolver(), Settings.Secure.ANDROID_ID));
        }

        // The push token is read and saved only when none is stored. Later views reuse the saved
        // value, which getParams sends as device_id.
        if (SaveSharedPreferences.getGCMRegisterID(getContext()).equalsIgnoreCase("")) {
            token = FirebaseInstanceId.getInstance().getToken();
            SaveSharedPreferences.setGCMRegisterID(getContext(), token);
            Log.e("token", "onCreate: "+token );
        }

        group_list_recycle = (RecyclerView) v.findViewById(R.id.rv_channel_list);
        no_data=(LinearLayout)v.findViewById(R.id.no_data);

        // Must run last. It shows ll_loader, and its response fills group_list_recycle and
        // no_data, all bound above. lan and state_id must already be set because getParams reads them.
        callApi();

        return v;
    }


    /**
     * Builds and sends the channel list request. Parsing, view updates and error handling all run
     * in the two listeners on the reply, and the body and headers are built when Volley sends the
     * request.
     */
    private void callApi() {

        // Shown before sending; each listener hides it again unless the fragment has lost its
        // context by the time the reply comes.
        ll_loader.setVisibility(View.VISIBLE);

  StringRequest stringRequest = new StringRequest(Request.Method.POST, Contents.Base_url + Contents.list_state_channel,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The user left before the reply came: there is no screen to fill.
                        if (getContext() == null) {
                            return;
                        }

                        Log.e("Response",response);
                        // A body that is not JSON leaves this empty, read as a reply with no status.
                        JSONObject object = new JSONObject();
                        // Cleared before parsing, so a reply that fails to parse leaves an empty
                        // grid rather than the previous rows.
                        channel_list.clear();
                        try {
                            object = new JSONObject(response);

                            // A missing "data" array throws here and skips all rows. object
                            // already holds the parsed body, though, so its status is still read
                            // below.
                            JSONArray data = object.getJSONArray("data");

                            Log.e("Notification", "onResponse: " + data);
                            // Rows go to the field list, emptied above, so each reply shows only
                            // its own rows, also in a recreated view.
                            for (int index = 0; index < data.length(); index++) {
                                JSONObject channelData = data.getJSONObject(index);

                                // getString throws when a key is absent, so one incomplete row
                                // ends the loop and drops the rows after it, while earlier rows
                                // stay in the list.
                                channel_id = channelData.getString("channel_id");
                                channel_name = channelData.getString("channel_name");
                                state_name = channelData.getString("state_name");
                                is_subscribe = channelData.getString("is_subscribe");


                                Channel_list channel_listModel = new Channel_list(false);

                                channel_listModel.setChannel_id(channel_id);
                                channel_listModel.setChannel_name(channel_name);
                                channel_listModel.setState_name(state_name);
                                channel_listModel.setIs_subscribe(is_subscribe);

                                channel_list.add(channel_listModel);
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                        // A new layout manager and adapter are set on every reply, always over the
                        // same channel_list instance.
                        mLayoutManager = new GridLayoutManager(getContext(), 2);
                        group_list_recycle.setLayoutManager(mLayoutManager);
                        group_list_recycle.setItemAnimator(new DefaultItemAnimator());
                        mAdapter = new Channel_list_Adapter(channel_list, getContext());
                        group_list_recycle.setAdapter(mAdapter);

                        // optString yields "" when status is absent. The checks below test for
                        // substrings, so "1" is checked first: a status of "10" takes the first
                        // branch, and "" takes the last.
                        status = object.optString("status");
                        Log.e("status_log", status);
                        // Status "1" hides the loader and leaves the grid showing the rows. Status
                        // "0" also shows the no_data view. Any other status only hides the loader.
                        if (status.contains("1")) {

                            try {
                                ll_loader.setVisibility(View.GONE);
                                Toast.makeText(getContext(), object.getString("mesage"), Toast.LENGTH_SHORT).cancel();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else if (status.contains("0")) {

                            try {
                                ll_loader.setVisibility(View.GONE);
                                no_data.setVisibility(View.VISIBLE);
                                Log.e("login list", "onResponse: " + object.getString("mesage"));
                                Toast.makeText(getContext(), object.getString("mesage"), Toast.LENGTH_SHORT).cancel();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        } else {
                            ll_loader.setVisibility(View.GONE);
                        }

                        try {
                            Toast.makeText(getContext(), object.getString("mesage"), Toast.LENGTH_SHORT).cancel();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Same guard as onResponse: with the fragment detached, the views and
                        // context are not used.
                        if (getContext() == null) {
                            return;
                        }
                        ll_loader.setVisibility(View.GONE);
                        // The error's text goes straight to the user in a long toast, and the
                        // loader is hidden so the screen does not stay in the loading state.
                        Toast.makeText(getContext(), error.toString(), Toast.LENGTH_LONG).show();
                        Log.e("error", error.toString());
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Built when the request is sent, so the field values at that moment are posted.
                Map<String, String> params = new HashMap<String, String>();

                Log.e("token111", "getParams: " + SaveSharedPreferences.getGCMRegisterID(getContext()));
                Log.e("token111", "getParams: " + state_id);

                params.put("device_id", SaveSharedPreferences.getGCMRegisterID(getContext()));
                // Empty when neither preference file holds an "id1" value.
                params.put("state_id", state_id);
                params.put("language", lan);
                return params;
            }

            @Override
            public Map<String, String> getHeaders() {

                String credentials = "basic" + ":" + "YOUR_API_PASSWORD";
                // NO_WRAP keeps the encoded credentials on one line with no trailing newline, as
                // an HTTP header value needs.
                String auth = Base64.encodeToString(credentials.getBytes(), Base64.NO_WRAP);
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", "Basic " + auth);
                return headers;
            }
        };

        // A new queue is created on every call, and only this request is added to it; it is
        // stopped with the view.
        requestQueue = Volley.newRequestQueue(getContext());
        requestQueue.add(stringRequest);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the queue created by callApi. The getContext null checks in both listeners cover a
        // reply that arrives after the view is gone.
        requestQueue.stop();
    }

    /**
     * Sets the Lottie view's progress by hand from a float animator that runs 0 to 1 over 1500 ms
     * and repeats without end.
     */
    private void startCheckAnimation() {
        ValueAnimator checkAnimator = ValueAnimator.ofFloat(0f, 1f).setDuration(1500);
        checkAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                animationView.setProgress((float) valueAnimator.getAnimatedValue());
            }
        });
        checkAnimator.setRepeatCount(ValueAnimator.INFINITE);

        // The animator starts only from progress 0. Otherwise progress is just reset to 0 and no
        // animator runs in this call.
        if (animationView.getProgress() == 0f) {
            checkAnimator.start();
        } else {
            animationView.setProgress(0f);
        }
    }

}
