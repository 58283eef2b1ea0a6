/*
 * Lists the books of one sub-category in a three-column grid under a banner ad. onCreate reads the
 * extras "book_id", "book_sub_id" and "book_subcategory_name", shows the name as the title, builds
 * the blocking dialog, back row and ad, then calls callApi once. callApi posts type "1",
 * category_id and sub_category_id to Contents.list_book_magazine with a Basic authorization
 * header. The reply listener fills book_item from "data", attaches the grid and adapter, and shows
 * no_data when "status" is "0". The ids must be read before callApi, since getParams reads them
 * only when Volley sends.
 */
package ePaper.pdfnewspaper.epaperApp;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import ePaper.pdfnewspaper.epaperApp.Adapter.Book_item_adapter;
import ePaper.pdfnewspaper.epaperApp.Model.Book_item;
import ePaper.pdfnewspaper.epaperApp.Utils.Contents;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The books (list_book_magazine, type "1") of the sub-category in the extras "book_id",
 * "book_sub_id" and "book_subcategory_name", in a three-column grid; a book opens
 * Magazine_detail_Activity (see Book_item_adapter).
 */
public class Book_item_Activity extends AppCompatActivity {
    RecyclerView group_list_recycle;
    LinearLayout no_data, ll_back;
    RecyclerView.LayoutManager mLayoutManager;
    /**
     * Only the reply listener adds to this list, and the adapter receives this same list object.
     * One request per screen means entries are added once.
     */
    List<Book_item> book_item = new ArrayList<>();
    private ProgressDialog mProgressDialog;
    private String status;
    AdView adview;
    TextView tv_magazin;
    /**
     * Taken from the launching intent in onCreate. getStringExtra returns null for an extra that
     * was not put, and a null name leaves the title without text.
     */
    private String book_id, book_sub_id, book_subcategory_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_item);

        Intent intent = getIntent();
        book_id = intent.getStringExtra("book_id");
        book_sub_id = intent.getStringExtra("book_sub_id");
        book_subcategory_name = intent.getStringExtra("book_subcategory_name");
        tv_magazin = findViewById(R.id.tv_magazin);
        tv_magazin.setText(book_subcategory_name);

        mProgressDialog = new ProgressDialog(Book_item_Activity.this);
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

        adview = new AdView(this, getString(R.string.Bannerplacement_id), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adview);
        adview.loadAd();

        group_list_recycle = findViewById(R.id.rv_book_item_list);
        no_data = findViewById(R.id.no_data);
        callApi();
    }

    /**
     * Shows the dialog and queues one POST. Nothing is drawn in the grid until the reply listener
     * runs, and both listeners dismiss the dialog.
     */
    private void callApi() {
        mProgressDialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                Contents.Base_url + Contents.list_book_magazine,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Response", response);
                        mProgressDialog.dismiss();

                        JSONObject jsonObj = null;
                        try {
                            jsonObj = new JSONObject(response);
                            // A reply without a "data" array throws here before any book is added.
                            // jsonObj is already set, so the grid is still attached empty and the
                            // status check still runs. For example, {"status":"0"} ends with an
                            // empty grid and no_data visible.
                            JSONArray data = jsonObj.getJSONArray("data");
                            // getString throws on a missing key, which ends the list at that item.
                            for (int i = 0; i < data.length(); i++) {
                                JSONObject itemData = data.getJSONObject(i);
                                Book_item item = new Book_item();
                                item.setId(itemData.getString("id"));
                                item.setName(itemData.getString("name"));
                                item.setCover_photo(itemData.getString("cover_photo"));
                                // descriptions, created_date and pdf are stored as the server's
                                // raw strings; no date or link is parsed here.
                                item.setDescriptions(itemData.getString("descriptions"));
                                item.setCreated_date(itemData.getString("created_date"));
                                item.setPdf(itemData.getString("pdf"));
                                book_item.add(item);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // Response was not valid JSON
                        if (jsonObj == null) {
                            return;
                        }

                        mLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
                        group_list_recycle.setLayoutManager(mLayoutManager);
                        group_list_recycle.setItemAnimator(new DefaultItemAnimator());
                        group_list_recycle.setAdapter(new Book_item_adapter(book_item, Book_item_Activity.this));

                        // optString yields "" for a missing key, so only the exact text "0"
                        // reveals no_data. Any other status with an empty array leaves a blank
                        // grid.
                        status = jsonObj.optString("status");
                        if (status.equals("0")) {
                            no_data.setVisibility(View.VISIBLE);
                            Log.e("login list", "onResponse: " + jsonObj.optString("mesage"));
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network, timeout and HTTP error replies land here. The grid gets no
                        // adapter and no_data stays as it was.
                        mProgressDialog.dismiss();
                        Log.e("error", error.toString());
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("type", "1");
                params.put("category_id", book_id);
                params.put("sub_category_id", book_sub_id);
                return params;
            }

            @Override
            public Map<String, String> getHeaders() {
                // The credentials are joined as "user:password", Base64-encoded with NO_WRAP so
                // the header holds no newline, and sent as "Basic <encoded>"; for example, "a:b"
                // gives "Basic YTpi".
                String userpassword = "YOUR_API_USER" + ":" + "YOUR_API_PASSWORD";
                String encodedAuthorization = Base64.encodeToString(userpassword.getBytes(), Base64.NO_WRAP);
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", "Basic " + encodedAuthorization);
                return headers;
            }
        };

        // A new queue is made on each callApi call. Volley runs the request off the main thread
        // and delivers the listeners back on it, so they may touch views.
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(stringRequest);
    }
}
