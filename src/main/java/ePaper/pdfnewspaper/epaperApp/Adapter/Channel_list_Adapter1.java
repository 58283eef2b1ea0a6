/*
 * Lists channels in rows that each show either a subscribe panel or a subscribed panel, chosen
 * from the model's string flag, and a tap toggles between them. The click handler changes the flag
 * and the panels straight away and stores the channel id in a shared field. callApi posts the id
 * and the stored device registration id with a Basic auth header. A failed request restores the
 * earlier flag and rebinds the row, while a reply is only parsed and its message read. A host can
 * also register an EventListener, and a helper formats seconds timestamps as local date text.
 */
package ePaper.pdfnewspaper.epaperApp.Adapter;

import android.app.ProgressDialog;
import android.content.Context;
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
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import ePaper.pdfnewspaper.epaperApp.Model.Channel_list1;
import ePaper.pdfnewspaper.epaperApp.R;
import ePaper.pdfnewspaper.epaperApp.Select_channel_Activity1;
import ePaper.pdfnewspaper.epaperApp.Utils.Contents;
import ePaper.pdfnewspaper.epaperApp.Utils.SaveSharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class Channel_list_Adapter1 extends RecyclerView.Adapter<Channel_list_Adapter1.RecyclerViewHolders> {
    private List<Channel_list1> channel_list1;
    private Context context;
    /**
     * Id of the channel tapped last; each click handler sets it just before callApi, which copies
     * it into a local straight away.
     */
    String channel_id;
    private String status;
    private ProgressDialog mProgressDialog;


    /**
     * The host must be a Select_channel_Activity1; the list is kept as passed, so flag changes
     * made here show in the caller's objects.
     */
    public Channel_list_Adapter1(List<Channel_list1> channel_list1, Select_channel_Activity1 context) {
        this.channel_list1 = channel_list1;
        this.context = context;
    }

    @Override
    public RecyclerViewHolders onCreateViewHolder(ViewGroup parent, final int viewType) {

        View layoutView;
        // Inflating with no parent loses the XML root's layout params, so full width and content
        // height are set on the row below.
        layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_channel_list, null);

        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutView.setLayoutParams(lp);
        return new RecyclerViewHolders(layoutView);
    }

    @Override
    public void onBindViewHolder(final RecyclerViewHolders holder, final int position) {

        holder.tv_category.setText(channel_list1.get(position).getChannel_name());
        holder.tv_category1.setText(channel_list1.get(position).getChannel_name());

        // Only the exact string "1" counts as subscribed and shows the second panel; any other
        // value shows the first. A null flag would throw.
        if (channel_list1.get(position).getIs_subscribe().equals("1")) {

            holder.ll_category1.setVisibility(View.VISIBLE);
            holder.ll_category.setVisibility(View.GONE);
        } else {
            holder.ll_category.setVisibility(View.VISIBLE);
            holder.ll_category1.setVisibility(View.GONE);
        }

        // Listeners are set again on every bind. This class keeps the default view type, so
        // holders are recycled between rows, and each new listener captures the current position.
        holder.ll_category.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                channel_id = channel_list1.get(position).getChannel_id();
                String is_subscribe = channel_list1.get(position).getIs_subscribe();
                // The model and the panels change before the server answers. The old value is
                // passed on so the error path can put it back.
                channel_list1.get(position).setIs_subscribe("1");

                holder.ll_category.setVisibility(View.GONE);
                holder.ll_category1.setVisibility(View.VISIBLE);
                callApi(is_subscribe, holder.tv_category, holder.ll_category,position);


            }
        });

        // Same early toggle in the other direction, setting the flag to "0"; the request itself
        // does not carry the new value.
        holder.ll_category1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                channel_id = channel_list1.get(position).getChannel_id();
                String is_subscribe = channel_list1.get(position).getIs_subscribe();
                channel_list1.get(position).setIs_subscribe("0");
                holder.ll_category.setVisibility(View.VISIBLE);
                holder.ll_category1.setVisibility(View.GONE);

                callApi(is_subscribe, holder.tv_category, holder.ll_category,position);


            }
        });

    }

    /**
     * is_susbscribe is the pre-tap flag, used only to roll back on error, and position is the
     * model index to restore and redraw.
     */
    private void callApi(final String is_susbscribe, final TextView textView, final LinearLayout layout, final int position) {
        // Read now: a tap on another channel overwrites the field before this request is sent.
        final String channel_id = this.channel_id;

        String URL =Contents.Base_url + Contents.Channel_subscrive;
        StringRequest stringRequest = new StringRequest(Request.Method.POST, URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("Response", response);

                JSONObject jsonObject = null;
                try {
                    // If the body is not a JSON object the exception is logged, and the method
                    // returns below without touching the row.
                    jsonObject = new JSONObject(response);
                } catch (JSONException e) {
                    e.printStackTrace();

                }

                if (jsonObject == null) {
                    return;
                }

                // optString does not throw when status is absent. The checks use contains, so a
                // status such as "10" matches the first branch.
                status = jsonObject.optString("status");
                Log.e("kirtiijjjjj", status);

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
                // This message read runs after the status checks whatever their result. A missing
                // mesage key raises JSONException, which is caught and printed.
                try {
                    Toast.makeText(context, jsonObject.getString("mesage"), Toast.LENGTH_SHORT).cancel();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(context, error.toString(), Toast.LENGTH_LONG).cancel();
                Log.e("error", error.toString());
                // The toggle did not reach the server, so the row shows its state before the tap.
                channel_list1.get(position).setIs_subscribe(is_susbscribe);
                // Rebinding this position redraws the panels from the restored flag, so the row
                // matches the state from before the tap.
                notifyItemChanged(position);

            }

        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Form fields of the POST. channel_id here is the copy made at the start of
                // callApi, so a later tap elsewhere does not change it.
                Map<String, String> parmas = new HashMap<>();
                parmas.put("device_id", SaveSharedPreferences.getGCMRegisterID(context));
                parmas.put("channel_id", channel_id);

                Log.e("1111111", "getParams: "+channel_id+"  "+SaveSharedPreferences.getGCMRegisterID(context));


                return parmas;
            }

            @Override
            public Map<String, String> getHeaders() {
                // The header value is Basic followed by the Base64 text of user and password
                // joined by a colon; NO_WRAP keeps it on one line as a header needs.
                String user = "basic";
                String password = "YOUR_API_PASSWORD";

                String auth = user + ":" + password;
                String base64 = null;
                base64 = Base64.encodeToString(auth.getBytes(), Base64.NO_WRAP);

                Map<String, String> params = new HashMap<>();
                params.put("Authorization", "Basic " + base64);

                return params;
            }
        };

        // Each call creates its own Volley queue. Volley posts the listeners to the main thread,
        // where touching the list and calling notifyItemChanged is allowed.
        RequestQueue queue_obj = Volley.newRequestQueue(context);
        queue_obj.add(stringRequest);

    }


    @Override
    public int getItemCount() {
        return this.channel_list1.size();
    }


    /**
     * Takes seconds since the epoch and adds the default zone offset to the instant. Formatting in
     * UTC then prints the local clock time without shifting it twice. For a zone two hours ahead,
     * timestamp 3600 gives 01-01-1970 03:00. hh is a 12-hour clock without AM/PM, and any
     * exception returns an empty string.
     */
    public String getDateCurrentTimeZone(long timestamp) {
        try {
            Calendar calendar = Calendar.getInstance();
            TimeZone tz = TimeZone.getDefault();
            calendar.setTimeInMillis(timestamp * 1000);
            calendar.add(Calendar.MILLISECOND, tz.getOffset(calendar.getTimeInMillis()));
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy hh:mm");
            // The calendar already holds the local time, so the formatter adds no offset again.
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date currenTimeZone = calendar.getTime();
            return sdf.format(currenTimeZone);
        } catch (Exception e) {
        }
        return "";
    }



    /**
     * Callback set by the host; setEventListener1 replaces any earlier one.
     */
    private Channel_list_Adapter1.EventListener mEventListener;

    public void setEventListener1(Channel_list_Adapter1.EventListener eventListener){

        mEventListener = eventListener;
    }



    /**
     * Callback that receives a row position.
     */
    public interface EventListener{
        void onImageViewClicked(int position);
    }



    /**
     * Caches the two name labels and the two panels of a row so that binding does not look them up
     * again.
     */
    public class RecyclerViewHolders extends RecyclerView.ViewHolder{
        public TextView tv_category,tv_category1;
        LinearLayout ll_category,ll_category1;
        private final Context context;


        public RecyclerViewHolders(View itemView) {
            super(itemView);

            context = itemView.getContext();


            tv_category = (TextView) itemView.findViewById(R.id.tv_category);
            tv_category1 = (TextView) itemView.findViewById(R.id.tv_category1);
            ll_category=(LinearLayout)itemView.findViewById(R.id.ll_category);
            ll_category1=(LinearLayout)itemView.findViewById(R.id.ll_category1);



        }
    }
}
