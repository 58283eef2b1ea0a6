/*
 * Shows one magazine category's entries as a three-column grid, with a banner ad underneath.
 * onCreate reads the category id and name from the launching intent, shows the name, sets up a
 * blocking progress dialog and the banner, binds the list views, then starts one POST request. The
 * response listener parses the "data" array into Magazine_subcategory objects in a shared list and
 * attaches a grid adapter over that list. It then closes the dialog and shows the empty view when
 * the status is "0". onDestroy releases the ad and stops the request queue that callApi created.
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
import android.widget.Toast;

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
import com.facebook.ads.NativeAd;

import ePaper.pdfnewspaper.epaperApp.Adapter.Magazine_subcategory_Adapter;
import ePaper.pdfnewspaper.epaperApp.Model.Magazine_subcategory;
import ePaper.pdfnewspaper.epaperApp.Utils.Contents;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Magazine_sub_Activity extends AppCompatActivity {
RecyclerView group_list_recycle;
LinearLayout no_data,ll_back;
private Magazine_subcategory_Adapter mAdapter;
RecyclerView.LayoutManager mLayoutManager;
/**
 * Filled only by the response listener and then handed to the adapter. It starts empty, so a
 * failed request leaves nothing to show.
 */
List<Magazine_subcategory> magazine_subcategory = new ArrayList<>();
private ProgressDialog mProgressDialog;
private String status;
/**
 * Scratch holders reused for each parsed entry. After the loop they hold only the last entry's
 * values.
 */
String id,name,cover_photo,descriptions,created_date,pdf;
 AdView adview;
    private TextView tv_magazin;
    private String magazin_category_name,magazine_id;
    NativeAd nativeAd;
    RequestQueue requestQueue;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_magazine_sub);


        Intent intent=getIntent();
        // This id becomes the category_id form parameter in getParams.
        magazine_id=intent.getStringExtra("magazine_id");
        magazin_category_name=intent.getStringExtra("magazin_category_name");
        Log.e("mmm_id", "onCreate: "+magazine_id);



        tv_magazin=findViewById(R.id.tv_magazin);
        tv_magazin.setVisibility(View.VISIBLE);
        tv_magazin.setText(magazin_category_name);

        mProgressDialog = new ProgressDialog(Magazine_sub_Activity.this);
        mProgressDialog.setMessage("Please Wait...");
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // Not cancelable, so the dialog stays up until the response or error listener dismisses
        // it.
        mProgressDialog.setCancelable(false);

        ll_back=findViewById(R.id.ll_back);
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // The banner is built in code and added to the layout container, rather than declared in
        // XML.
        adview = new AdView(this, getString(R.string.Bannerplacement_id), AdSize.BANNER_HEIGHT_50);

// Find the Ad Container
        LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);

// Add the ad view to your activity layout
        adContainer.addView(adview);

// Request an ad
        adview.loadAd();







        // This must run before callApi, because the response listener uses the recycler and the
        // no_data view that it looks up.
        contain();
        callApi();
    }

    @Override
    protected void onDestroy() {
        adview.destroy();
        // Not null here, since callApi, which assigns the queue, always runs in onCreate.
        requestQueue.stop();
        super.onDestroy();
    }


    private void contain() {
        group_list_recycle=findViewById(R.id.rv_magazine_sub_list);
        no_data=findViewById(R.id.no_data);
    }

    private void callApi() {
        mProgressDialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
        Contents.Base_url + Contents.list_book_magazine,
        new Response.Listener<String>() {
@Override
public void onResponse(String response) {
        Log.e("Response", response);

        JSONObject jsonObj = null;
        try {
        jsonObj = new JSONObject(response);

        JSONArray data = jsonObj.getJSONArray("data");

        Log.e("Notification", "onResponse: " + data);

        // getString throws JSONException when a key is missing. That ends the loop early, and the
        // entries added before the bad one are kept.
        for (int i = 0; i < data.length(); i++) {
        JSONObject catData = data.getJSONObject(i);

        id=catData.getString("id");
        name=catData.getString("name");
        cover_photo=catData.getString("cover_photo");
        descriptions=catData.getString("descriptions");
        created_date=catData.getString("created_date");
        pdf=catData.getString("pdf");


                                    Magazine_subcategory subcategory=new Magazine_subcategory(false);
                                    subcategory.setId(id);
                                    subcategory.setName(name);
                                    subcategory.setCover_photo(cover_photo);
                                    subcategory.setDescriptions(descriptions);
                                    subcategory.setCreated_date(created_date);
                                    subcategory.setPdf(pdf);
                                    magazine_subcategory.add(subcategory);



        }
        } catch (JSONException e) {
        e.printStackTrace();
        }

        // Response was not valid JSON
        if (jsonObj == null) {
        // If the body parsed but "data" or a field was missing, jsonObj is non-null. Flow then
        // goes on past this check and builds the grid from the entries added so far.
        mProgressDialog.dismiss();
        return;
        }

        // Three columns, so for example 7 entries fill rows of 3, 3 and 1.
        mLayoutManager = new GridLayoutManager(getApplicationContext(),3);
        group_list_recycle.setLayoutManager(mLayoutManager);
        group_list_recycle.setItemAnimator(new DefaultItemAnimator());
        mAdapter = new Magazine_subcategory_Adapter(magazine_subcategory, Magazine_sub_Activity.this);
        group_list_recycle.setAdapter(mAdapter);
        // optString returns an empty string when "status" is absent. That case matches neither
        // branch and only dismisses the dialog.
        status = jsonObj.optString("status");

        Log.e("hhhhhhhhhhhh",status);

        // This is a substring test, so a status of "10" also takes this branch, and the "1" check
        // wins over the "0" check.
        if (status.contains("1")) {
        try {
        mProgressDialog.dismiss();
        Toast.makeText(getApplicationContext(), jsonObj.getString("mesage"), Toast.LENGTH_SHORT).cancel();


        } catch (JSONException e) {
        e.printStackTrace();
        }
        } else if (status.contains("0")) {
        try {
        mProgressDialog.dismiss();
        // This is the only place the empty view is made visible, and nothing here hides it again.
        no_data.setVisibility(View.VISIBLE);
        Log.e("login list", "onResponse: " + jsonObj.getString("mesage"));
        Toast.makeText(getApplicationContext(), jsonObj.getString("mesage"), Toast.LENGTH_SHORT).cancel();
        } catch (JSONException e) {
        e.printStackTrace();
        }
        } else {
        mProgressDialog.dismiss();
        }
        try {
        // Runs after whichever branch was taken. A missing "mesage" key throws and is caught here.
        Toast.makeText(getApplicationContext(), jsonObj.getString("mesage"), Toast.LENGTH_SHORT).cancel();
        } catch (JSONException e) {
        e.printStackTrace();
        }

        }
        }, new Response.ErrorListener() {
@Override
public void onErrorResponse(VolleyError error) {
        // On error no adapter is attached, so the grid stays empty and no_data stays in its layout
        // state.
        mProgressDialog.dismiss();
        Toast.makeText(getApplicationContext(), error.toString(), Toast.LENGTH_LONG).cancel();
        Log.e("error", error.toString());


        }
        }){
@Override
protected Map<String, String> getParams() throws AuthFailureError {
        // Volley sends these as a form-encoded POST body.
        Map<String, String>  params = new HashMap<String, String>();
        params.put("type","2");
        params.put("category_id",magazine_id);
        return params;
        }

@Override
public Map<String, String> getHeaders() {
        String userpassword = "YOUR_API_USER" + ":" + "YOUR_API_PASSWORD";
        // NO_WRAP keeps the Base64 output free of line breaks, which a header value cannot
        // contain.
        String encodedAuthorization = Base64.encodeToString(userpassword.getBytes(), Base64.NO_WRAP);
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("Authorization", "Basic " + encodedAuthorization);
        return headers;
        }
        };


        // A new request queue is created on each call and stopped when the screen is destroyed.
        requestQueue = Volley.newRequestQueue(getApplicationContext());
        // Volley runs the request off the main thread and delivers both listeners on the main
        // thread, so they can touch views directly.
        requestQueue.add(stringRequest);
        }
        }
