/*
 * Lists magazine categories as rows with a name and a cover image, and opens a detail screen for
 * the tapped category. Images load through Glide from the model's image string, with a bundled
 * thumbnail when that string has no characters. A tap starts Magazine_sub_Activity with the
 * category id and name as extras. getDateCurrentTimeZone formats a seconds timestamp as a 12-hour
 * clock time.
 */
package ePaper.pdfnewspaper.epaperApp.Adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import ePaper.pdfnewspaper.epaperApp.Magazine_Activity;
import ePaper.pdfnewspaper.epaperApp.Magazine_sub_Activity;
import ePaper.pdfnewspaper.epaperApp.Model.Magazine_category;
import ePaper.pdfnewspaper.epaperApp.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class Magazine_category_Adapter extends RecyclerView.Adapter<Magazine_category_Adapter.RecyclerViewHolders> {
    private List<Magazine_category> magazine_category;
    private Context context;
    String channel_id;
    private String status;
    private ProgressDialog mProgressDialog;



    /**
     * The hosting Magazine_Activity is the context for Glide and for starting the next screen;
     * being an activity, it can start one without a new-task flag.
     */
    public Magazine_category_Adapter(List<Magazine_category> magazine_category, Magazine_Activity context) {
        this.magazine_category = magazine_category;
        this.context = context;
    }

    @Override
    public RecyclerViewHolders onCreateViewHolder(ViewGroup parent, final int viewType) {

        View layoutView;
        layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_magazine_category, null);
        return new RecyclerViewHolders(layoutView);
    }

    @Override
    public void onBindViewHolder(final RecyclerViewHolders holder, final int position) {

        holder.tv_m_name.setText(magazine_category.get(position).getCategory_name());

        Log.e("image", "onBindViewHolder: "+magazine_category.get(position).getImage());

        // getImage must not be null. A string of one or more characters is handed to Glide as the
        // image source.
        if (magazine_category.get(position).getImage().length() > 0)
        {
            Glide.with(context)
                    .load(magazine_category.get(position).getImage())
                    .into(holder.iv_magazine);
        } else {
            // Clearing first cancels any load still running on this recycled holder, which could
            // otherwise later replace the placeholder with another row's image.
            Glide.with(context).clear(holder.iv_magazine);
            holder.iv_magazine.setImageResource(R.drawable.newspaper_thumnail);
        }
            // The listener captures this bind's position, and a rebind of the recycled holder
            // replaces it with one for the new row.
            holder.ll_magazine.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, Magazine_sub_Activity.class);
                    // The receiving screen has to read these exact keys, including the spelling
                    // magazin_category_name.
                    intent.putExtra("magazine_id", magazine_category.get(position).getId());
                    intent.putExtra("magazin_category_name", magazine_category.get(position).getCategory_name());
                    context.startActivity(intent);
                }
            });
    }



    @Override

    public int getItemCount() {
        return this.magazine_category.size();
    }



    /**
     * Treats timestamp as seconds and formats it in the device's default zone as hh:mm, a 12-hour
     * time without AM/PM or date. On a device set to UTC, 90 gives 12:01, since hour 0 prints as
     * 12. Any exception returns an empty string.
     */
    public String getDateCurrentTimeZone(long timestamp) {
        try {

            Calendar calendar = Calendar.getInstance();

            calendar.setTimeInMillis(timestamp * 1000);
            Date currentTimeZone = calendar.getTime();
            SimpleDateFormat sdf = new SimpleDateFormat("hh:mm");

            return sdf.format(currentTimeZone);
        } catch (Exception e) {
        }
        return "";
    }




    /**
     * Caches the name label, cover image and clickable row container found in the inflated layout.
     */
    public class RecyclerViewHolders extends RecyclerView.ViewHolder{
        public TextView tv_m_name;
        private final Context context;
        private LinearLayout ll_magazine;
        private ImageView iv_magazine;

        public RecyclerViewHolders(View itemView) {
            super(itemView);

            context = itemView.getContext();


            tv_m_name = (TextView)itemView.findViewById(R.id.tv_m_name);
            iv_magazine = (ImageView)itemView.findViewById(R.id.iv_magazine);
            ll_magazine=(LinearLayout)itemView.findViewById(R.id.ll_magazine);



        }
    }
}
