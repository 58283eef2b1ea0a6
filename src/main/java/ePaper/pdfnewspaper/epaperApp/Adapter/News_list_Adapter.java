/*
 * Backs the list of news feed rows, where each row shows a message, an APK, an image or a PDF
 * block for each of those model fields that is not empty. Taps open the image viewer, open one of
 * two PDF screens through a shared-element transition, or download and install an APK. The
 * download runs in an AsyncTask that reads the row's progress views from adapter fields, not from
 * the holder. downloed1 must store those views before it starts the task, so a running task always
 * updates the row whose download was started most recently. Click handlers copy the tapped row's
 * values into adapter fields before they launch a screen.
 */
package ePaper.pdfnewspaper.epaperApp.Adapter;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.ClipDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.SystemClock;
import android.text.util.Linkify;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.FileProvider;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.reward.RewardedVideoAd;

import ePaper.pdfnewspaper.epaperApp.Image_pdf_load_Activity;
import ePaper.pdfnewspaper.epaperApp.DetailActivity_full_pdf;
import ePaper.pdfnewspaper.epaperApp.Detail_Activity;
import ePaper.pdfnewspaper.epaperApp.Img_view_Activity;
import ePaper.pdfnewspaper.epaperApp.Model.News_list;
import ePaper.pdfnewspaper.epaperApp.R;
import ePaper.pdfnewspaper.epaperApp.Utils.Contents;
import ePaper.pdfnewspaper.epaperApp.Utils.PercentageCropImageView;
import ePaper.pdfnewspaper.epaperApp.Utils.Utils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Built with the Detail_Activity as its context; later code casts that context back to Activity
 * for scene transitions and permission requests, so another kind of Context would fail there with
 * ClassCastException.
 */
public class News_list_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private long lastClickTime = 0;
    /**
     * Scratch fields that the PDF click handler fills from the tapped row just before it launches
     * a screen; they are overwritten on every tap.
     */
    private String Channel_id, Reffrance_id, pdf_size, news_pdf, news_pdf1, news_thumb, created_date, news_name, pdf_status, apk_name11, pdf_name1;
    String pdf_name, vedio_link;
    private ProgressBar progressBar21, progressBarapk12;
    ImageView delete1, iv_download1, deleteapk12, iv_downloadapk12;
    InterstitialAd mInterstitialAd;
    private RewardedVideoAd mRewardedVideoAd;
    RecyclerViewHolders holder;
    private EventListener mEventListener;
    ProgressDialog mProgressDialog;
    LinearLayout ll_downloeed, ll_downloeed11, ll_downloedapk1211, ll_downloedapk12;
    /**
     * Kept by reference, so getItemCount and every bind read the caller's list as it is at that
     * moment.
     */
    private List<News_list> news_list;
    private String url;
    DownloadManager downloadManager;
    private InterstitialAd interstitialAd;
    private DownloadManager dm;
    private static final String DL_ID = "downloadId7";
    private SharedPreferences prefs;
    private Uri uri, uri1;
    private String status;
    private String channel_name1;
    String channel_id, apk_name;
    private AlertDialog alertDialog;
    String apk_link;
    private ClipDrawable mImageDrawable;

    public News_list_Adapter(List<News_list> news_list, Detail_Activity activity) {
        this.news_list = news_list;
        this.context = activity;
    }


    /**
     * Returning the position makes each row its own view type, so RecyclerView reuses a holder
     * only for the same position; this is why the bind code can switch blocks to VISIBLE and never
     * hide them again.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public RecyclerViewHolders onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Inflating with a null root drops the layout_ attributes of the XML root, so the next
        // statement sets full width and wrap-content height explicitly.
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_news_list, null);
        layoutView.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerViewHolders(layoutView);


    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder rview, final int position) {
        // Each row's model fields (message, APK, image, name, created date) must be non-null
        // strings, because equals and Long.parseLong are called on them directly and a null or
        // non-numeric value throws here.
        final RecyclerViewHolders holder = (RecyclerViewHolders) rview;

        // Both dialogs are rebuilt on every bind and stored in fields, so each field ends up
        // holding the dialog made for the most recently bound row.
        mProgressDialog = new ProgressDialog(context);
        mProgressDialog.setMessage("Please Wait...");
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setCancelable(false);

        AlertDialog.Builder builder1 = new AlertDialog.Builder(context);
        builder1.setTitle("Status Alert!");
        builder1.setMessage("No data available in this " + news_list.get(position).getTv_c_date11())
                .setCancelable(false)
                .setNegativeButton("Done", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        alertDialog = builder1.create();


        // Message block: Linkify.ALL turns web addresses, email addresses and phone numbers in the
        // text into tappable links, and the date shown is the created time in seconds, formatted
        // as "dd/MM/yyyy hh:mm a".
        if (!news_list.get(position).getMessage().equals("")) {
            holder.ll_mesage.setVisibility(View.VISIBLE);
            holder.tv_message.setText(news_list.get(position).getMessage());
            Linkify.addLinks(holder.tv_message, Linkify.ALL);
            String da = news_list.get(position).getCreated_date();
            String m_date = getDateCurrentTimeZone(Long.parseLong(da));
            holder.tv_mess_date.setText(m_date);
        }


        Log.e("news1111", "onBindViewHolder: " + news_list.get(position).getNews_apk());

        // APK block: apk_name11 is overwritten on each bind, so it names the APK of the last row
        // bound, not of any row the user tapped.
        if (!news_list.get(position).getNews_apk().equals("")) {

            holder.ll_apk.setVisibility(View.VISIBLE);
            apk_name11 = news_list.get(position).getApk_name();
            holder.tv_apkname.setText(news_list.get(position).getApk_name());
            holder.tv_apk_size.setText(news_list.get(position).getApk_size());

            String da = news_list.get(position).getCreated_date();
            String m_date = getDateCurrentTimeZone(Long.parseLong(da));
            holder.tv_apk_time.setText(m_date);

        }

        // Image block: the view is first cleared to white so no stale bitmap shows; Glide then
        // shows the newspaper placeholder while loading and white if the load fails.
        if (!news_list.get(position).getNews_image().equals("")) {

            holder.ll_img.setVisibility(View.VISIBLE);
            holder.iv_set_img.setImageResource(R.color.white);
            String da = news_list.get(position).getCreated_date();
            String m_date = getDateCurrentTimeZone(Long.parseLong(da));
            holder.tv_img_date.setText(m_date);


            if (news_list.get(position).getNews_image().length() > 0) {
                Glide.with(context)
                        .load(news_list.get(position).getNews_image())
                        .apply(new RequestOptions().error(R.color.white).placeholder(R.drawable.newspaper_thumnail))
                        .into(holder.iv_set_img);
            }


        }


        // m_date uses "dd-MM-yyyy" and is compared below as an exact string to getTv_c_date11, so
        // a value without zero padding or with other separators never matches and the PDF block
        // stays hidden.
        String da = news_list.get(position).getCreated_date();
        String m_date = getDateCurrentTimeZone1(Long.parseLong(da));

        if (!news_list.get(position).getNews_name().equals("")) {
            Log.e("zxcv", "onBindViewHolder: " + news_list.get(position).getTv_c_date11());

            if (news_list.get(position).getTv_c_date11().equals(m_date)) {

                holder.ll_pdf.setVisibility(View.VISIBLE);
                holder.tv_pdf_name.setText(news_list.get(position).getNews_name());
                String posted_date = news_list.get(position).getCreated_date();
                String posted_time = getDateCurrentTimeZone(Long.parseLong(posted_date));
                holder.tv_time.setText(posted_time);


                // The "dd_MM_yyyy" day is part of the local PDF name; for name "A", channel "B"
                // and id "7" the checked file is Daily_News_paper/AB<day>7.pdf under external
                // storage.
                String posted_day = getDateCurrentTimeZone2(Long.parseLong(posted_date));

                // Show the "downloaded" marker when the PDF already exists locally
                File storageDir = Environment.getExternalStorageDirectory();
                String path = storageDir.getAbsolutePath() + "/Daily_News_paper/" + news_list.get(position).getNews_name() + news_list.get(position).getChannel_name() + posted_day + news_list.get(position).getNews_id() + ".pdf";
                File pdfFile = new File(path);
                // An existing file only reveals the downloaded marker; nothing here hides it when
                // the file is absent.
                if (pdfFile.exists()) {
                    holder.ll_when_download11.setVisibility(View.VISIBLE);
                }

                int yCenterOffsetPct = 0;
                holder.ll_open_pdf1.setCropYCenterOffsetPct(yCenterOffsetPct);

                if (news_list.get(position).getNews_thumb().length() > 0) {
                    Glide.with(context)
                            .load(news_list.get(position).getNews_thumb())
                            .into(holder.ll_open_pdf1);
                }
            }
        }


        // Copies the tapped row's values into adapter fields and picks the screen from them:
        // pdf_status "1" opens DetailActivity_full_pdf with the PDF link and channel name, and any
        // other value opens Image_pdf_load_Activity.
        holder.ll_open_pdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lastClickTime = SystemClock.elapsedRealtime();
                Channel_id = news_list.get(position).getNews_id();
                Reffrance_id = news_list.get(position).getReference_id();
                pdf_size = news_list.get(position).getPdf_size();
                news_pdf1 = news_list.get(position).getNews_pdf();
                news_thumb = news_list.get(position).getNews_thumb();
                created_date = news_list.get(position).getCreated_date();
                news_name = news_list.get(position).getNews_name();
                pdf_status = news_list.get(position).getPdf_status();
                channel_name1 = news_list.get(position).getChannel_name();
                Log.e("vedio_link", "onBindViewHolder: " + vedio_link);


                if (pdf_status.equals("1")) {
                    openActivityVdMultipleViews1(context, holder.ll_open_pdf1, holder.tv_pdf_name, Channel_id, pdf_size, news_thumb, created_date, news_name, Reffrance_id, news_pdf1, channel_name1);
                } else {

                    openActivityVdMultipleViews(context, holder.ll_open_pdf1, holder.tv_pdf_name, Channel_id, pdf_size, news_thumb, created_date, news_name, Reffrance_id);
                }
            }
        });


        // Opens the full image viewer, passing the image link under the "img_url" extra.
        holder.ll_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, Img_view_Activity.class);
                intent.putExtra("img_url", news_list.get(position).getNews_image());
                context.startActivity(intent);

            }
        });


        // Fetched on every bind and kept in a field, because the copy handler below reads the
        // field when it runs.
        myClipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);

        // The copy waits for the bounce animation to finish; onAnimationEnd then starts the
        // fade-out and puts the message text, read from the view at that moment, on the clipboard
        // as plain text.
        holder.iv_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Animation animation = AnimationUtils.loadAnimation(context, R.anim.bounce);
                final Animation animation_3 = AnimationUtils.loadAnimation(context, R.anim.abc_fade_out);
                holder.iv_copy.startAnimation(animation);

                // Copy the message once the bounce animation ends
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                        holder.iv_copy.startAnimation(animation_3);
                        String text;
                        text = holder.tv_message.getText().toString();
                        Log.e("textttttt", "onClick: " + text);
                        myClip = ClipData.newPlainText("text", text);
                        myClipboard.setPrimaryClip(myClip);
                        Toast.makeText(context, "Copy!", Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
        });
        // Passes this row's progress bar, delete and download icons, and the two download layouts
        // to downloed1, which stores them in fields for the AsyncTask.
        holder.ll_downloedapk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Log.e("position", "onClick: " + position);
                downloed1(position, v, holder.progressBarapk, holder.deleteapk, holder.iv_downloadapk, holder.ll_downloedapk, holder.ll_downloedapk11);
                apk_name = news_list.get(position).getApk_name();


                Log.e("vedio_link", "onClick: " + vedio_link);
            }
        });
        // Tapping the APK block hands the file Daily_News_paper/<apk name> under external storage
        // to the package installer; it does not check whether the file has been downloaded yet.
        holder.ll_apk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(Intent.ACTION_INSTALL_PACKAGE);
                // setFlags replaces all flags, so the read grant must be set first and NEW_TASK
                // added afterwards with addFlags; the grant lets the installer read the content
                // Uri handed out by FileProvider.
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                File apk = new File(Environment.getExternalStorageDirectory() + "/Daily_News_paper/" + news_list.get(position).getApk_name());
                // From Android 7 a file Uri may not leave the app, and the installer before it reads
                // only file Uris.
                intent.setDataAndType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                                ? FileProvider.getUriForFile(context, "gujaratisamachar.pdfnewspaper.gujaratinews.provider", apk)
                                : Uri.fromFile(apk),
                        "application/vnd.android.package-archive");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });


    }

    @Override
    public int getItemCount() {
        return news_list.size();
    }

    public void setEventListener(EventListener eventListener) {
        this.mEventListener = eventListener;
    }

    public interface EventListener {
        void onNullData(int size);
    }

    /**
     * Finds every child view once at creation, so binds only set content and listeners; several
     * fields map to layout ids with different names, such as tv_mess_date to tv_mess_date12.
     */
    public class RecyclerViewHolders extends RecyclerView.ViewHolder {

        public TextView tv_pdf_name;
        TextView tv_time, date22, tv_message, tv_mess_date, tv_img_date, news_name, tv_apk_time, tv_apk_size, tv_apkname;
        ImageView iv_set_img, iv_download11, iv_downloadapk, deleteapk;
        LinearLayout ll_mesage, ll_img, ll_downloed11, ll_downloedapk, ll_downloedapk11, no_data, ll_apk, ll_when_download11;
        RelativeLayout ll_open_pdf;
        private final Context context;
        FrameLayout ll_pdf;
        LinearLayout iv_copy;
        ProgressBar progressBarapk;
        PercentageCropImageView ll_open_pdf1;


        public RecyclerViewHolders(View itemView) {
            super(itemView);
            // The holder keeps its own context from the inflated view, separate from the adapter's
            // activity context.
            context = itemView.getContext();
            tv_pdf_name = (TextView) itemView.findViewById(R.id.tv_pdf_name);
            ll_downloedapk = (LinearLayout) itemView.findViewById(R.id.ll_downloedapk);
            ll_downloedapk11 = (LinearLayout) itemView.findViewById(R.id.ll_downloedapk11);
            deleteapk = (ImageView) itemView.findViewById(R.id.deleteapk);
            progressBarapk = (ProgressBar) itemView.findViewById(R.id.progressBarapk);
            iv_downloadapk = (ImageView) itemView.findViewById(R.id.iv_downloedapk);
            ll_open_pdf = (RelativeLayout) itemView.findViewById(R.id.ll_open_pdf);
            iv_set_img = (ImageView) itemView.findViewById(R.id.iv_set_img);
            ll_img = (LinearLayout) itemView.findViewById(R.id.ll_img);
            ll_mesage = (LinearLayout) itemView.findViewById(R.id.ll_mesage);
            tv_message = (TextView) itemView.findViewById(R.id.tv_message);
            ll_pdf = (FrameLayout) itemView.findViewById(R.id.ll_pdf);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_mess_date = (TextView) itemView.findViewById(R.id.tv_mess_date12);
            tv_img_date = (TextView) itemView.findViewById(R.id.tv_img_date);
            iv_copy = (LinearLayout) itemView.findViewById(R.id.iv_copy);
            ll_open_pdf1 = (PercentageCropImageView) itemView.findViewById(R.id.ll_open_pdf1);
            ll_apk = (LinearLayout) itemView.findViewById(R.id.ll_apk);
            tv_apkname = (TextView) itemView.findViewById(R.id.tv_apkname);
            tv_apk_size = (TextView) itemView.findViewById(R.id.tv_apk_size);
            tv_apk_time = (TextView) itemView.findViewById(R.id.tv_apk_time);
            ll_when_download11 = (LinearLayout) itemView.findViewById(R.id.ll_when_download11);
            no_data = (LinearLayout) itemView.findViewById(R.id.no_data);


        }

    }

    private ClipboardManager myClipboard;
    private ClipData myClip;

    /**
     * Opens the full PDF screen with the row's ids, links, size, date and channel name as extras;
     * the thumbnail and the title are paired with the transition names "profile" and "text" so
     * they animate into the new screen.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void openActivityVdMultipleViews1(Context context, PercentageCropImageView imageView, TextView textView, String CD_id, String pdf_size, String news_thumb, String created_date, String news_name, String reference_id, String news_pdf, String channel_name) {
        Intent nextScreen = new Intent(context, DetailActivity_full_pdf.class);
        nextScreen.putExtra("Channel_id", CD_id);
        nextScreen.putExtra("Reffrance_id", reference_id);
        nextScreen.putExtra("pdf_size", pdf_size);
        nextScreen.putExtra("news_pdf", news_pdf);
        nextScreen.putExtra("news_thumb", news_thumb);
        nextScreen.putExtra("created_date", created_date);
        nextScreen.putExtra("news_name", news_name);
        nextScreen.putExtra("channel_name1", channel_name);
        Pair<View, String> p1 = Pair.create((View) imageView, "profile");
        Pair<View, String> p2 = Pair.create((View) textView, "text");
        ActivityCompat.startActivity(context, nextScreen,
                ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) context, p1, p2).toBundle());
    }


    /**
     * Same scene transition as openActivityVdMultipleViews1 but to Image_pdf_load_Activity, and
     * without the channel name extra.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void openActivityVdMultipleViews(Context context, PercentageCropImageView imageView, TextView textView, String CD_id, String pdf_size, String news_thumb, String created_date, String news_name, String reference_id) {
        Intent nextScreen = new Intent(context, Image_pdf_load_Activity.class);
        nextScreen.putExtra("Channel_id", CD_id);
        nextScreen.putExtra("Reffrance_id", reference_id);
        nextScreen.putExtra("pdf_size", pdf_size);
        nextScreen.putExtra("news_pdf", news_pdf);
        nextScreen.putExtra("news_thumb", news_thumb);
        nextScreen.putExtra("created_date", created_date);
        nextScreen.putExtra("news_name", news_name);

        Pair<View, String> p1 = Pair.create((View) imageView, "profile");
        Pair<View, String> p2 = Pair.create((View) textView, "text");
        ActivityCompat.startActivity(context, nextScreen,
                ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) context, p1, p2).toBundle());
    }


    private void downloed(int position, View v, ProgressBar progressBar1, ImageView delete, ImageView iv_download, LinearLayout ll_downloeed, LinearLayout ll_downloeed1) {
        this.progressBar21 = progressBar1;
        this.delete1 = delete;
        this.iv_download1 = iv_download;
        this.ll_downloeed = ll_downloeed;
        this.ll_downloeed11 = ll_downloeed1;
        uri = Uri.parse(vedio_link);
        new DownloadFileFromURL().execute(new String[]{vedio_link});
    }

    /**
     * Stores the row's views in adapter fields before starting the task, because
     * DownloadFileFromURL1 reads only those fields; a second tap on another row repoints them to
     * that row.
     */
    private void downloed1(int position, View v, ProgressBar progressBar1, ImageView delete, ImageView iv_download, LinearLayout ll_downloeed, LinearLayout ll_downloeed1) {
        this.progressBarapk12 = progressBar1;
        this.deleteapk12 = delete;
        this.iv_downloadapk12 = iv_download;
        this.ll_downloedapk12 = ll_downloeed;
        this.ll_downloedapk1211 = ll_downloeed1;
        apk_link = news_list.get(position).getNews_apk();
        uri1 = Uri.parse(apk_link);

        new DownloadFileFromURL1().execute(apk_link);
    }

    /**
     * Lifecycle: onPreExecute shows the progress bar and delete icon and hides the download icon
     * on the UI thread, doInBackground downloads, and onPostExecute restores the icons and, on
     * success, swaps the row to its downloaded layout.
     */
    class DownloadFileFromURL1 extends AsyncTask<String, String, String> {
        DownloadFileFromURL1() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBarapk12.setVisibility(View.VISIBLE);
            deleteapk12.setVisibility(View.VISIBLE);
            iv_downloadapk12.setVisibility(View.GONE);
        }

        @Override
        protected String doInBackground(String... f_url) {
            int count;

            // Besides streaming the file itself below, the task enqueues a DownloadManager request
            // for the same link; the request goes into the app's external files directory, with
            // the external storage path used as the subdirectory type.
            downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            DownloadManager.Request request = new DownloadManager.Request(uri1);
            request.setTitle("Data Download");
            request.setDescription("Android Data download using DownloadManager.");

            InputStream input = null;
            OutputStream output = null;
            try {

                // The connection is opened once to read the content length, and url.openStream
                // makes a second request for the data itself.
                URL url = new URL(f_url[0]);
                URLConnection conection = url.openConnection();
                conection.connect();
                // this will be useful so that you can show a tipical 0-100% progress bar
                int lenghtOfFile = conection.getContentLength();

                // download the file
                input = new BufferedInputStream(url.openStream(), 8192);

                // mkdirs creates the folder on first use; resolveInside rejects an APK name whose
                // canonical path leaves that folder.
                File mediaStorage = new File(Environment.getExternalStorageDirectory() + "/Daily_News_paper");
                mediaStorage.mkdirs();
                File apkFile = resolveInside(mediaStorage, apk_name);

                request.setDestinationInExternalFilesDir(context,
                        Environment.getExternalStorageDirectory()+"/Daily_News_paper",apk_name);
                downloadManager.enqueue(request);

                // Output stream
                output = new FileOutputStream(apkFile);

                byte data[] = new byte[1024];

                long total = 0;

                // Progress is computed in long arithmetic before the cast: 4096 bytes read of 8192
                // gives 4096*100/8192 = 50. A content length of 0 makes the division throw
                // ArithmeticException, which the catch below turns into a null result.
                while ((count = input.read(data)) != -1) {
                    total += count;
                    // publishing the progress....
                    // After this onProgressUpdate will be called
                    publishProgress("" + (int) ((total * 100) / lenghtOfFile));

                    // writing data to file
                    output.write(data, 0, count);
                }

                // flushing output
                output.flush();

                // closing streams
                output.close();
                input.close();
                // Returning the link signals success to onPostExecute; every failure path falls
                // through to the null return.
                return f_url[0];

            } catch (Exception e) {
                Log.e("Error: ", e.getMessage());
            } finally {
                // Closes whichever streams were opened, also after a failure part-way; an
                // IOException while closing is ignored.
                try {
                    if (output != null) output.close();
                    if (input != null) input.close();
                } catch (IOException e) {
                }
            }

            return null;
        }

        /**
         * Updating progress bar
         */
        @Override
        protected void onProgressUpdate(String... progress) {
            // setting progress percentage
            progressBarapk12.setProgress(Integer.parseInt(progress[0]));
        }

        /**
         * After completing background task reset the download views; file_url is null when the
         * download failed, and the row then stays to be downloaded.
         **/
        @Override
        protected void onPostExecute(String file_url) {
            // The success toast needs both a non-null result and a visible progress bar, so it
            // shows at most once per run.
            if (file_url != null && progressBarapk12.getVisibility() == View.VISIBLE) {
                Toast.makeText(context, "Download successful!", Toast.LENGTH_SHORT).show();
            }
            progressBarapk12.setVisibility(View.GONE);
            deleteapk12.setVisibility(View.GONE);
            iv_downloadapk12.setVisibility(View.VISIBLE);
            if (file_url == null) {
                return;
            }

            // Only on success does the row swap its download button layout for the downloaded
            // layout.
            ll_downloedapk12.setVisibility(View.GONE);
            ll_downloedapk1211.setVisibility(View.VISIBLE);

        }


    }

    class DownloadFileFromURL extends AsyncTask<String, String, String> {
        DownloadFileFromURL() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar21.setVisibility(View.VISIBLE);
            delete1.setVisibility(View.VISIBLE);
            iv_download1.setVisibility(View.GONE);


        }

        @Override
        protected String doInBackground(String... f_url) {
            int count;

            downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            DownloadManager.Request request = new DownloadManager.Request(uri);
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI
                    | DownloadManager.Request.NETWORK_MOBILE);
            File f = Environment.getExternalStorageDirectory();
            Log.e("123123", "doInBackground: " + f);
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setTitle("Downloading a file");
            request.setVisibleInDownloadsUi(true);

            request.setDestinationInExternalFilesDir(context, Environment.getExternalStorageDirectory() + "/Daily_News_paper", pdf_name);
            request.setTitle("Data Download");
            request.setDescription("Android Data download using DownloadManager.");

            DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            manager.enqueue(request);

            try {
                URL url = new URL(f_url[0]);
                URLConnection conection = url.openConnection();
                conection.connect();
                // this will be useful so that you can show a tipical 0-100% progress bar
                int lenghtOfFile = conection.getContentLength();

                // download the file
                InputStream input = new BufferedInputStream(url.openStream(), 8192);

                // Output stream
                File mediaStorage = new File(Environment.getExternalStorageDirectory() + "/Daily_News_paper");

                OutputStream output = new FileOutputStream(resolveInside(mediaStorage, pdf_name));

                byte data[] = new byte[1024];

                long total = 0;

                while ((count = input.read(data)) != -1) {
                    total += count;
                    // publishing the progress....
                    // After this onProgressUpdate will be called
                    publishProgress("" + (int) ((total * 100) / lenghtOfFile));

                    // writing data to file
                    output.write(data, 0, count);
                }

                // flushing output
                output.flush();

                // closing streams
                output.close();
                input.close();

            } catch (Exception e) {
                Log.e("Error: ", e.getMessage());
            }

            return null;
        }

        /**
         * Updating progress bar
         */
        @Override
        protected void onProgressUpdate(String... progress) {
            // setting progress percentage
            progressBar21.setProgress(Integer.parseInt(progress[0]));
        }

        /**
         * After completing background task Dismiss the progress dialog
         **/
        @Override
        protected void onPostExecute(String file_url) {
            if (progressBar21.getVisibility() == View.VISIBLE) {
                Toast.makeText(context, "Download successful!", Toast.LENGTH_SHORT).show();
            }
            progressBar21.setVisibility(View.GONE);
            delete1.setVisibility(View.GONE);
            iv_download1.setVisibility(View.VISIBLE);
            // dismiss the dialog after the file was downloaded
            mProgressDialog.dismiss();
            ll_downloeed.setVisibility(View.GONE);
            ll_downloeed11.setVisibility(View.VISIBLE);

        }


    }

    /**
     * Builds base/name and throws IOException unless the canonical result lies inside base; with
     * base Daily_News_paper, the name "x.apk" passes, while "../x.apk" resolves to the parent
     * folder and is rejected.
     */
    private static File resolveInside(File base, String name) throws IOException {
        File target = new File(base, name);
        String basePath = base.getCanonicalPath() + File.separator;
        if (!target.getCanonicalPath().startsWith(basePath)) {
            throw new IOException("Invalid file name: " + name);
        }
        return target;
    }

    /**
     * Takes seconds since the epoch, multiplies by 1000 to get milliseconds (60 becomes 60000),
     * and formats in the device's default time zone and locale with a 12-hour clock and AM/PM
     * marker; any exception gives an empty string.
     */
    public String getDateCurrentTimeZone(long timestamp) {
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(timestamp * 1000L);
            Date currenTimeZone = calendar.getTime();
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy hh:mm a");
            return sdf.format(currenTimeZone);
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * Same conversion as getDateCurrentTimeZone but only the day as "dd_MM_yyyy", the form used
     * inside local PDF file names.
     */
    public String getDateCurrentTimeZone2(long timestamp) {
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(timestamp * 1000L);
            Date currenTimeZone = calendar.getTime();
            SimpleDateFormat sdf = new SimpleDateFormat("dd_MM_yyyy");
            return sdf.format(currenTimeZone);
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * Same conversion, day only as "dd-MM-yyyy", the form compared with the row's date string
     * during binding.
     */
    public String getDateCurrentTimeZone1(long timestamp) {
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(timestamp * 1000L);
            Date currenTimeZone = calendar.getTime();
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
            return sdf.format(currenTimeZone);
        } catch (Exception e) {
        }
        return "";
    }

    private void File_Delete(URL url) {

        File fDelete = new File(Contents.FUN_IMAGE, Utils.getFileNameFromUrl(url));

        if (fDelete.delete()) {
            Toast.makeText(context, "stop download", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Below API 23 the permission is granted at install time, so the method returns true; from API
     * 23 it checks at runtime.
     */
    public boolean isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {

                // The request is asynchronous: false is returned at once, and the user's answer
                // arrives later in the activity's onRequestPermissionsResult with request code 1.
                ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            return true;
        }
    }

    /**
     * The listener is attached before loadAd so that onAdLoaded can show the ad the moment it is
     * ready.
     */
    public void loadInterstitialAd() {
        mInterstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
            }

            // Shows the interstitial as soon as it loads, after checking that it exists and
            // reports itself loaded.
            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                // Show the ad if it's ready
                if (mInterstitialAd != null && mInterstitialAd.isAdLoaded()) {
                    mInterstitialAd.show();
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        });

        mInterstitialAd.loadAd();
    }


}
