/*
 * Lists Book_subcategory entries as cards with name and cover photo, and tapping a card opens
 * Book_item_Activity for that subcategory. onCreateViewHolder inflates a card, onBindViewHolder
 * fills it from the list given to the constructor and sets its click handler, and getItemCount
 * reads that same list.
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

import ePaper.pdfnewspaper.epaperApp.Book_category_Activity;
import ePaper.pdfnewspaper.epaperApp.Book_item_Activity;
import ePaper.pdfnewspaper.epaperApp.Model.Book_subcategory;
import ePaper.pdfnewspaper.epaperApp.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class Book_subcategory_Adapter extends RecyclerView.Adapter<Book_subcategory_Adapter.RecyclerViewHolders> {

    private List<Book_subcategory> book_subcategory;
    private Context context;
    String channel_id;
    private ProgressDialog mProgressDialog;

    private String status;
    /**
     * context is the Book_category_Activity passed in, used both for Glide requests and to launch
     * the next screen.
     */
    public Book_subcategory_Adapter(List<Book_subcategory> book_subcategory1, Book_category_Activity category_activity) {
        this.book_subcategory= book_subcategory1;
        this.context = category_activity;
    }

    @Override
    public Book_subcategory_Adapter.RecyclerViewHolders onCreateViewHolder(ViewGroup viewGroup, int i) {

        // A null root discards the layout's root parameters, so the card is given full width and
        // content height on the next lines.
        View layoutView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_magazine_subcategory, null);
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        layoutView.setLayoutParams(lp);
        return new Book_subcategory_Adapter.RecyclerViewHolders(layoutView);
    }

    @Override
    public void onBindViewHolder(final Book_subcategory_Adapter.RecyclerViewHolders holder, final int position) {
        holder.tv_m_name.setText(book_subcategory.get(position).getSub_category_name());

                         Log.e("image", "onBindViewHolder: "+book_subcategory.get(position).getCover_photo() );
                           // getCover_photo() must not be null. An empty value skips Glide and
                           // puts back the layout's placeholder.
                           if (book_subcategory.get(position).getCover_photo().length()>0 ){

                            Glide.with(context).load(book_subcategory.get(position).getCover_photo()).into(holder.iv_magazine);}
                           else {
                            // Clearing cancels a load still pending from this card's previous
                            // item, so it cannot overwrite the placeholder.
                            Glide.with(context).clear(holder.iv_magazine);
                            holder.iv_magazine.setImageResource(R.drawable.newspaper_thumnail);
                           }


                holder.ll_magazine.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, Book_item_Activity.class);
                        // Both the parent category id ("book_id") and the subcategory id
                        // ("book_sub_id") are sent together with the display name, so the next
                        // screen receives the pair that identifies this subcategory.
                        intent.putExtra("book_id",book_subcategory.get(position).getCategory_id());
                        intent.putExtra("book_sub_id",book_subcategory.get(position).getSub_category_id());
                        intent.putExtra("book_subcategory_name",book_subcategory.get(position).getSub_category_name());

                        context.startActivity(intent);
                    }
                });

    }


    @Override
    public int getItemCount() {
        return this.book_subcategory.size();
    }

    /**
     * Reads timestamp as seconds, converts it to milliseconds and prints hour and minute on a
     * 12-hour clock in the device time zone; for example 3600 becomes 3600000 ms, which in UTC
     * prints "01:00". Any exception returns "".
     */
    public String getDateCurrentTimeZone(long timestamp) {
        try{
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(timestamp * 1000);
            Date currenTimeZone = calendar.getTime();
            SimpleDateFormat sdf = new SimpleDateFormat("hh:mm");
            return  sdf.format(currenTimeZone);
        }catch (Exception e) {
        }
        return "";
    }

    /**
     * Finds the name, image and clickable container views once per inflated card, so later binds
     * reuse them.
     */
    public class RecyclerViewHolders extends RecyclerView.ViewHolder {

        public TextView tv_m_name;
        private ImageView iv_magazine;
        private LinearLayout ll_magazine;
        private final Context context;

        public RecyclerViewHolders(View itemView) {
            super(itemView);
            context = itemView.getContext();

            tv_m_name = (TextView) itemView.findViewById(R.id.tv_m_name);

            iv_magazine = (ImageView) itemView.findViewById(R.id.iv_magazine);

            ll_magazine=(LinearLayout) itemView.findViewById(R.id.ll_magazine);

        }



    }
}
