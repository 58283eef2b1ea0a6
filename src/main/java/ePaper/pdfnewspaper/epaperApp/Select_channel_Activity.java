/*
 * Loads the state list with a POST to Contents.Base_url + Contents.list_states, sending an HTTP
 * Basic Authorization header built in getHeaders, while a non-cancelable spinner dialog covers the
 * screen. onResponse parses the data array into State_list items and builds the horizontal
 * State_list_Adapter. It then either shows no_data when status is "0" or puts the channel fragment
 * into fl_channel. A network error only dismisses the dialog and logs, so the screen keeps its
 * initial views. callApi runs once, from onCreate.
 */
package ePaper.pdfnewspaper.epaperApp;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import ePaper.pdfnewspaper.epaperApp.Adapter.State_list_Adapter;
import ePaper.pdfnewspaper.epaperApp.Model.State_list;
import ePaper.pdfnewspaper.epaperApp.Utils.Contents;
import ePaper.pdfnewspaper.epaperApp.fragments.Select_channel_fragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The states of list_states in a row, and below them a Select_channel_fragment with the channels
 * of the state that State_list_Adapter stored (the first one until a tap). A tap on a state
 * puts a fresh fragment in the container, so that state's channels load.
 */
public class Select_channel_Activity extends AppCompatActivity {
    RecyclerView group_list_recycle;
    LinearLayout no_data, ll_back;
    /**
     * Appended to in onResponse and never cleared; the adapter is given this same list.
     */
    List<State_list> state_list = new ArrayList<>();
    private State_list_Adapter mAdapter;
    private ProgressDialog mProgressDialog;
    private String status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_channel);

        mProgressDialog = new ProgressDialog(Select_channel_Activity.this);
        mProgressDialog.setMessage("Please Wait...");
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // Every response and error path dismisses it.
        mProgressDialog.setCancelable(false);

        ll_back = findViewById(R.id.ll_back);
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        group_list_recycle = findViewById(R.id.rv_state_list);
        no_data = findViewById(R.id.no_data);
        callApi();
    }

    private void callApi() {
        // Shown before the request is queued; both the response and the error listener dismiss it.
        mProgressDialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                Contents.Base_url + Contents.list_states,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Response", response);
                        mProgressDialog.dismiss();

                        // If the text parses but data is absent or an item is malformed, jsonObj
                        // stays set and the screen is built from the states read so far.
                        JSONObject jsonObj = null;
                        try {
                            jsonObj = new JSONObject(response);
                            // getJSONArray throws when data is absent or not an array, for example
                            // on a status "0" reply, which leaves state_list empty but still
                            // reaches the status check below.
                            JSONArray data = jsonObj.getJSONArray("data");
                            // getString throws on a missing key, which ends the list at that item.
                            for (int i = 0; i < data.length(); i++) {
                                JSONObject stateData = data.getJSONObject(i);
                                State_list state = new State_list();
                                state.setId(stateData.getString("id"));
                                state.setState_name(stateData.getString("state_name"));
                                state_list.add(state);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // Response was not valid JSON
                        if (jsonObj == null) {
                            // The dialog is already dismissed here, so the screen stays as it was
                            // with no list and no fragment.
                            return;
                        }

                        // HORIZONTAL with reverseLayout false lays the states out in one scrolling
                        // row in list order.
                        group_list_recycle.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.HORIZONTAL, false));
                        group_list_recycle.setItemAnimator(new DefaultItemAnimator());
                        mAdapter = new State_list_Adapter(state_list, Select_channel_Activity.this);
                        // The adapter stores the tapped state's id before it calls this listener.
                        mAdapter.setEventListener(new State_list_Adapter.EventListener() {
                            @Override
                            public void onImageViewClicked(int position, String stateId) {
                                // Neither position nor stateId is passed to the new fragment;
                                // replace removes whatever fragment fl_channel held before adding
                                // it.
                                getSupportFragmentManager().beginTransaction().replace(R.id.fl_channel, new Select_channel_fragment()).commit();
                            }
                        });
                        group_list_recycle.setAdapter(mAdapter);

                        // optString returns an empty string instead of throwing when status is
                        // absent, so any reply without an explicit "0" takes the channel branch.
                        status = jsonObj.optString("status");
                        if (status.equals("0")) {
                            no_data.setVisibility(View.VISIBLE);
                            // Reads the key "mesage" exactly as written; a reply without that key
                            // logs an empty string.
                            Log.e("login list", "onResponse: " + jsonObj.optString("mesage"));
                        } else {
                            // The list lays out (and its adapter stores the first state's id)
                            // in the traversal setAdapter scheduled, which runs before this
                            // transaction executes, so the fragment finds that id.
                            getSupportFragmentManager().beginTransaction().replace(R.id.fl_channel, new Select_channel_fragment()).commit();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // No retry and nothing shown to the user: the list stays empty and no
                        // fragment is added.
                        mProgressDialog.dismiss();
                        Log.e("error", error.toString());
                    }
                }) {
            @Override
            public Map<String, String> getHeaders() {
                String userpassword = "YOUR_API_USER" + ":" + "YOUR_API_PASSWORD";
                // NO_WRAP keeps the encoded value on one line, since the default flags append a
                // line break that would corrupt the header value.
                String encodedAuthorization = Base64.encodeToString(userpassword.getBytes(), Base64.NO_WRAP);
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", "Basic " + encodedAuthorization);
                return headers;
            }
        };

        // Volley delivers responses and errors on the main thread, which is why the listeners
        // above can touch views and the dialog directly.
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(stringRequest);
    }
}
