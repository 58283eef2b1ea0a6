/*
 * Shows each Sub_Channel_list entry as a row with its name and round image, and opens
 * Detail_Activity for the tapped channel. onCreateViewHolder builds the row views,
 * onBindViewHolder fills them from the list at the given position and sets the click handler, and
 * getItemCount makes the list size the row count. A tap records the channel id and name in the
 * "counter1" preferences and also hands them to the activity as extras.
 */
package ePaper.pdfnewspaper.epaperApp.Adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import ePaper.pdfnewspaper.epaperApp.Detail_Activity;
import ePaper.pdfnewspaper.epaperApp.Model.Sub_Channel_list;
import ePaper.pdfnewspaper.epaperApp.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class Sub_Channel_list_Adapter extends RecyclerView.Adapter<Sub_Channel_list_Adapter.RecyclerViewHolders> {

    private Context context;
    String channel_id;
    private List<Sub_Channel_list> sub_channel_list;
    private ProgressDialog mProgressDialog;
    private String status;
    /**
     * The list reference is held rather than copied, so later changes to it show only after the
     * caller notifies the adapter.
     */
    public Sub_Channel_list_Adapter(List<Sub_Channel_list> sub_channel_list, Context context) {
        this.sub_channel_list = sub_channel_list;
        this.context=context;
    }

    @Override
    public Sub_Channel_list_Adapter.RecyclerViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent leaves the row without layout params, so the next step sets
        // full width and content height explicitly.
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_sub_channel_list, null);
        Sub_Channel_list_Adapter.RecyclerViewHolders rcv = new Sub_Channel_list_Adapter.RecyclerViewHolders(layoutView);
        layoutView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return rcv;
    }

    @Override
    public void onBindViewHolder(Sub_Channel_list_Adapter.RecyclerViewHolders holder,final int position) {
         holder.tv_category.setText(sub_channel_list.get(position).getChannel_name());
        Log.e("image", "onBindViewHolder: "+sub_channel_list.get(position).getChannel_img());
        // An empty image URL skips the Glide load and shows the layout's placeholder.
        if (sub_channel_list.get(position).getChannel_img().length()>0) {
            Glide.with(context)
                    .load(sub_channel_list.get(position).getChannel_img())
                    .into(holder.profile_image);
        } else {
            // Clearing cancels any load still pending from this recycled row's earlier binding, so
            // that load cannot replace the fallback drawable set next.
            Glide.with(context).clear(holder.profile_image);
            holder.profile_image.setImageResource(R.drawable.newspaper_thumnail);
        }
        holder.ll_category.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // commit() writes synchronously, so the saved id and name are stored before
                // Detail_Activity is started.
                SharedPreferences sharedPref= context.getSharedPreferences
                        ("counter1",Context.MODE_PRIVATE);
                SharedPreferences.Editor editor =sharedPref.edit();
                editor.putString("channel_id",sub_channel_list.get(position).getChannel_id());
                editor.putString("channel_name",sub_channel_list.get(position).getChannel_name());
                editor.commit();

                Intent intent = new Intent(context, Detail_Activity.class);
                // The same values also travel as extras, under the keys "channel_idd" and
                // "channel_namee", which differ from the preference keys.
                intent.putExtra("channel_idd", sub_channel_list.get(position).getChannel_id());
                intent.putExtra("channel_namee", sub_channel_list.get(position).getChannel_name());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.sub_channel_list.size();
    }

    public class RecyclerViewHolders extends RecyclerView.ViewHolder {
        public TextView tv_category,tv_date;
        public CircleImageView profile_image;
        private final Context context;
        LinearLayout ll_category;
        public RecyclerViewHolders(View itemView) {
            super(itemView);
            context =itemView.getContext();
            tv_category =itemView.findViewById(R.id.tv_category);
             ll_category =itemView.findViewById(R.id.ll_category);
             profile_image =itemView.findViewById(R.id.profile_image);
        }
    }
    /**
     * Turns a Unix time in seconds into a 12-hour "hh:mm" string in the device's time zone, with
     * no AM/PM marker. Multiplying by 1000 gives the milliseconds Calendar expects, so 90 becomes
     * 90000 ms. Any exception yields an empty string.
     */
    public String getDateCurrentTimeZone(long timestamp) {
        try{
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(timestamp * 1000);
            Date currenTimeZone = calendar.getTime();
            SimpleDateFormat sdf = new SimpleDateFormat("hh:mm");
            return sdf.format(currenTimeZone);
        }catch (Exception e) {
        }
        return "";
    }
}
