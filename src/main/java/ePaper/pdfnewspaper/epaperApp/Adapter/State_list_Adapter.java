/*
 * Shows state names as selectable chips, with selectedPos marking the highlighted row; it starts
 * at 0. Every bind stores the first state's id under "id1" in the "epistech1" preferences. A tap
 * stores the tapped id under "id1" in the separate "epistech" preferences, sets the static id2,
 * tells the optional listener, and moves the highlight. The static fields are shared by all
 * instances. callApi builds a Volley POST that subscribes this device to channel_id and logs the
 * status it gets back.
 */
package ePaper.pdfnewspaper.epaperApp.Adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import ePaper.pdfnewspaper.epaperApp.Model.State_list;
import ePaper.pdfnewspaper.epaperApp.R;
import ePaper.pdfnewspaper.epaperApp.Select_channel_Activity;
import ePaper.pdfnewspaper.epaperApp.Utils.Contents;
import ePaper.pdfnewspaper.epaperApp.Utils.SaveSharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class State_list_Adapter extends RecyclerView.Adapter<State_list_Adapter.RecyclerViewHolders>{

    public interface EventListener {
        void onImageViewClicked(int position,String str);
    }
    /**
     * Static, so every instance and any other class share it. It is assigned on the first tap.
     */
    public static SharedPreferences settings;
    /**
     * id1 is reset to the first state's id on every bind, and id2 is set to the tapped state's id.
     */
    public static String id1,id2;

    public String getDateCurrentTimeZone(long timestamp) {
        try {
            Calendar calendar = Calendar.getInstance();
            TimeZone tz = TimeZone.getDefault();
            calendar.setTimeInMillis(timestamp * 1000L);
            // Shifting by the zone offset moves the instant to the local wall-clock time. For
            // example, timestamp 0 in a +05:30 zone adds 19800000 ms, and formatting in UTC then
            // gives "01-01-1970 05:30".
            calendar.add(Calendar.MILLISECOND, tz.getOffset(calendar.getTimeInMillis()));
            java.util.Date currenTimeZone = calendar.getTime();
            // "hh" is a 12-hour clock with no AM/PM, and any failure returns "". The calendar
            // already holds the local time, so the formatter adds no offset again.
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy hh:mm");
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            return sdf.format(currenTimeZone);
        } catch (Exception e) {
        }
        return "";
    }
    /**
     * Holds the "status" field of the last callApi response.
     */
    private String status;
    private List<State_list> state_list;
    private Context context;
    private int row_index;
    /**
     * Read by callApi's getParams as the channel_id form field.
     */
    String channel_id;
    private ProgressDialog mProgressDialog;

    private EventListener mEventListener;
    /**
     * The list is held by reference. No listener is set here; it comes only from setEventListener.
     */
    public State_list_Adapter(List<State_list> itemList1, Select_channel_Activity mainActivity) {
        this.state_list = itemList1;
        this.context = mainActivity;
    }

    @Override
    public RecyclerViewHolders onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_state_list, null);
        return new RecyclerViewHolders(view);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolders holder, final int position) {
        holder.tv_category1.setText(state_list.get(position).getState_name());

        // The first state's id is stored as the default selection
        id1 = state_list.get(0).getId();

        // Runs on every bind, and commit writes synchronously each time. The default id goes to
        // "epistech1" while taps write to "epistech", so each file holds its own "id1".
        SharedPreferences pref = context.getSharedPreferences("epistech1", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor=pref.edit();

        editor.putString("id1",id1);

        editor.commit();


            holder.ll_category1.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    settings = context.getSharedPreferences("epistech", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = settings.edit();
                    // Reads the position captured at bind time.
                    id2 = state_list.get(position).getId();

                    editor.putString("id1", id2);
                    editor.commit();

                    Log.e("000", "onClick: "+ id2 );

                    // The listener is optional; with none set, the tap still updates preferences
                    // and the highlight.
                    if (mEventListener != null) {
                        mEventListener.onImageViewClicked(position,state_list.get(position).getId());
                    }
                    // The old row is notified before selectedPos moves so it redraws
                    // unhighlighted. For example, with row 0 selected, tapping 3 rebinds rows 0
                    // and 3.
                    notifyItemChanged(selectedPos);
                    selectedPos = position;
                    notifyItemChanged(selectedPos);


                }
            });


        // Each bind sets both the background and the text color, so a rebound row never keeps a
        // stale highlight.
        if (selectedPos == position) {
            //text in the view becomes white
            holder.ll_category1.setBackgroundResource(R.drawable.border_white_shadow12);
            holder.tv_category1.setTextColor(Color.WHITE);
        } else {
            //text in the view takes the primary colour
            holder.ll_category1.setBackgroundResource(R.drawable.border_white_shadow11);
            holder.tv_category1.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        }

    }

    public void setEventListener(EventListener eventListener) {
        mEventListener = eventListener;
    }
    /**
     * POSTs the device id and channel_id as form fields to the subscribe endpoint, with a Basic
     * Authorization header.
     */
    private void callApi(final String id, final TextView rl_epicaptian, final LinearLayout epicaption) {
        //creating a string request to send request to the url
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                Contents.Base_url + Contents.Channel_subscrive,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Response", response);
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // optString returns "" when "status" is missing, and then neither branch
                        // below runs. The checks use contains, so a status such as "10" takes the
                        // "1" branch.
                        status = jsonObject.optString("status");
                        Log.e("status_log", status);
                        if (status.contains("1")) {

                            try {
                                Toast.makeText(context, jsonObject.getString("mesage"), Toast.LENGTH_SHORT).cancel();


                            } catch (JSONException e) {
                                e.printStackTrace();
                            }


                        } else if (status.contains("0")) {

                            try {
                                Log.e("login list", "onResponse: " + jsonObject.getString("mesage"));
                                Toast.makeText(context, jsonObject.getString("mesage"), Toast.LENGTH_SHORT).cancel();

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }


                        // Runs after either branch, whatever the status was.
                        try {
                            Toast.makeText(context, jsonObject.getString("mesage"), Toast.LENGTH_SHORT).cancel();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(context, error.toString(), Toast.LENGTH_LONG).cancel();
                        Log.e("error", error.toString());
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<>();
                // Reads the device id through SaveSharedPreferences for each request.
                params.put("device_id", SaveSharedPreferences.getGCMRegisterID(context));
                params.put("channel_id", channel_id);

                Log.e("1111111", "getParams: " + channel_id+ "  " + SaveSharedPreferences.getGCMRegisterID(context));
                return params;
            }
            @Override
            public Map<String, String> getHeaders() {

                String credentials = "basic" + ":" + "YOUR_API_PASSWORD";
                // NO_WRAP keeps the encoded credentials on one line, as a header value needs.
                String auth = Base64.encodeToString(credentials.getBytes(), Base64.NO_WRAP);
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", "Basic " + auth);
                return headers;
            }
        };

        //adding the string request to a new request queue
        Volley.newRequestQueue(context).add(stringRequest);

    }

    @Override
    public int getItemCount() {
        return this.state_list.size();
    }

    private void notifyDataSetChanged(int row_index) {

    }

    /**
     * Starts at 0, so the first row is highlighted before any tap.
     */
    int selectedPos = 0;
    @Override
    public int getItemViewType(int position) {

        // Each position is its own view type, so RecyclerView never reuses a holder from one
        // position for another.
        return position;
    }

    /**
     * Binds only tv_category1 and ll_category1; the other view fields are not assigned here.
     */
    public class RecyclerViewHolders extends RecyclerView.ViewHolder {

        public TextView tv_category, tv_category1;
        LinearLayout ll_category, ll_category1;
        private final Context context;


        public RecyclerViewHolders(View itemView) {
            super(itemView);
            context = itemView.getContext();

            tv_category1 = (TextView) itemView.findViewById(R.id.tv_category1);
            ll_category1 = (LinearLayout) itemView.findViewById(R.id.ll_category11);

        }
    }
}
