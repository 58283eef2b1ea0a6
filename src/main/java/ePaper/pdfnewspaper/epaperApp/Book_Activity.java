/*
 * Shows the book categories from the server as a three-column grid under a banner ad. onCreate
 * builds the blocking dialog, the back row and the ad, finds the grid and the no_data view, then
 * calls callApi once. callApi posts to Contents.Base_url + Contents.list_book_category with a
 * Basic authorization header and no form fields. The reply listener turns "data" into
 * book_category, attaches the grid and adapter, and shows no_data when "status" is "0". The views
 * must be found before callApi runs, because the listener uses them.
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import ePaper.pdfnewspaper.epaperApp.Adapter.Book_category_Adapter;
import ePaper.pdfnewspaper.epaperApp.Model.Book_category;
import ePaper.pdfnewspaper.epaperApp.Utils.Contents;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Book categories from list_book_category in a three-column grid; a category opens
 * Book_category_Activity (see Book_category_Adapter).
 */
public class Book_Activity extends AppCompatActivity {
    RecyclerView group_list_recycle;
    LinearLayout no_data, ll_back;
    RecyclerView.LayoutManager mLayoutManager;
    /**
     * Only the reply listener adds to this list, and the adapter receives this same list object.
     * onCreate sends a single request, so entries are added once per screen.
     */
    List<Book_category> book_category = new ArrayList<>();
    private ProgressDialog mProgressDialog;
    /**
     * The reply's "status" text. optString gives "" when the key is absent, so only an explicit
     * "0" shows no_data.
     */
    private String status;
    AdView adview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book);

        mProgressDialog = new ProgressDialog(Book_Activity.this);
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

        group_list_recycle = findViewById(R.id.rv_book_list);
        no_data = findViewById(R.id.no_data);
        callApi();
    }

    /**
     * Shows the dialog, then queues one POST. The result arrives later through one of the two
     * listeners, and each of them dismisses the dialog.
     */
    private void callApi() {
        mProgressDialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                Contents.Base_url + Contents.list_book_category,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Response", response);
                        mProgressDialog.dismiss();

                        JSONObject jsonObj = null;
                        try {
                            jsonObj = new JSONObject(response);
                            // A reply without a "data" array throws here before any item is added.
                            // jsonObj is already non-null, so the grid is still attached with an
                            // empty list and the status check still runs. For example,
                            // {"status":"0"} gives an empty grid with no_data visible.
                            JSONArray data = jsonObj.getJSONArray("data");
                            // getString throws on a missing key, which ends the list at that item.
                            for (int i = 0; i < data.length(); i++) {
                                JSONObject catData = data.getJSONObject(i);
                                Book_category category = new Book_category();
                                category.setId(catData.getString("id"));
                                category.setCategory_name(catData.getString("category_name"));
                                category.setImage(catData.getString("image"));
                                book_category.add(category);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // Response was not valid JSON
                        if (jsonObj == null) {
                            return;
                        }

                        // The layout manager and adapter are set only here, so the grid has none
                        // until a parsable reply arrives.
                        mLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
                        group_list_recycle.setLayoutManager(mLayoutManager);
                        group_list_recycle.setItemAnimator(new DefaultItemAnimator());
                        group_list_recycle.setAdapter(new Book_category_Adapter(book_category, Book_Activity.this));

                        status = jsonObj.optString("status");
                        if (status.equals("0")) {
                            no_data.setVisibility(View.VISIBLE);
                            Log.e("login list", "onResponse: " + jsonObj.optString("mesage"));
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network, timeout and HTTP error replies end here. The grid never gets an
                        // adapter and no_data is not shown.
                        mProgressDialog.dismiss();
                        Log.e("error", error.toString());
                    }
                }) {
            @Override
            public Map<String, String> getHeaders() {
                // Joins the credentials as "user:password" and encodes them with NO_WRAP, so no
                // newline enters the header value. It is sent as "Basic <encoded>"; for example,
                // "a:b" gives "Basic YTpi".
                String userpassword = "YOUR_API_USER" + ":" + "YOUR_API_PASSWORD";
                String encodedAuthorization = Base64.encodeToString(userpassword.getBytes(), Base64.NO_WRAP);
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", "Basic " + encodedAuthorization);
                return headers;
            }
        };

        // Each callApi call creates its own queue. Volley delivers both listeners on the main
        // thread, which is why they can touch views directly.
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(stringRequest);
    }
}
