/*
 * Binds VideoList rows into list items showing an icon chosen by file extension plus name, size
 * and length, and hooks each row to open its file in PDFViewActivity_ or share it from a popup
 * menu. getView fills recycled rows through ViewHolder, and the row tap opens the file. The long
 * press and the more icon call moreOption, which records the selected path in a static field and
 * routes the share item to shareVideo. shareVideo runs the media scanner on the file and sends the
 * chooser from the scan callback.
 */
package ePaper.pdfnewspaper.epaperApp.Model;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import ePaper.pdfnewspaper.epaperApp.PDFViewActivity_;
import ePaper.pdfnewspaper.epaperApp.R;

import java.io.File;
import java.util.ArrayList;

public class VideoArrayAdapter extends ArrayAdapter<VideoList> {

    Context mContext;
    public VideoList listVideo;
    /**
     * Static, so it is shared by every adapter instance and overwritten each time any row's menu
     * opens; the share listener reads it when the item is tapped.
     */
    public static String videoSelectedPath;
    /**
     * Rows are read from this copy, not from the list handed to super.
     */
    ArrayList<VideoList> myArray = new ArrayList<VideoList>();


    public VideoArrayAdapter(Context context, int textViewResourceId, ArrayList<VideoList> list) {
        super(context, textViewResourceId, list);
        mContext = context;
        // Because this is a copy, add, remove or clear made through the adapter change only the
        // list passed to super, which sets the row count, while getView still reads this copy.
        myArray = new ArrayList<VideoList>(list);

    }

    /**
     * A ViewHolder record holds a View for efficiency. The ListView recycles
     * Views as they scroll off-screen. We can save time finding the TextView by
     * remembering it.
     */
    static class ViewHolder {
        LinearLayout listVideoItem;
        TextView video_Name;
        TextView video_Length;
        TextView video_Size;
        ImageView more;
        ImageView video_Image1;

    }



    public View getView(final int position, View convertView, final ViewGroup parent)
    {
        final ViewHolder viewHolder;

        // A recycled row already carries its ViewHolder in its tag, so the findViewById lookups
        // run only when a row is first inflated.
        if (convertView == null)
        {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.custome_list_video, null);

            viewHolder = new ViewHolder();
            viewHolder.listVideoItem = (LinearLayout) convertView.findViewById(R.id.listVideoItem);
            viewHolder.video_Image1 = (ImageView) convertView.findViewById(R.id.video_Image1);
            viewHolder.video_Name = (TextView) convertView.findViewById(R.id.video_Name);
            viewHolder.video_Length = (TextView) convertView.findViewById(R.id.video_Length);
            viewHolder.video_Size = (TextView) convertView.findViewById(R.id.video_Size);
            viewHolder.more = (ImageView) convertView.findViewById(R.id.more);

            convertView.setTag(viewHolder);
        }
        else
        {
            viewHolder = (ViewHolder) convertView.getTag();

        }

        // listVideo is a field, so after scrolling it holds whichever row was bound last; the
        // click listener below reads myArray by position instead.
        listVideo = myArray.get(position);

        String rowFileName= listVideo.getVideo_name();
        // The check is case-sensitive: "paper.pdf" gets the PDF icon, while "reader.apk" and
        // "PAPER.PDF" both get the APK icon.
        if (rowFileName.endsWith(".pdf"))
        {
            viewHolder.video_Image1.setImageResource(R.drawable.pdf);
        }
        else
            {
                viewHolder.video_Image1.setImageResource(R.drawable.apk);
            }


        // getMore supplies a drawable resource id, since it goes to setImageResource rather than
        // setText.
        viewHolder.more.setImageResource(listVideo.getMore());
        viewHolder.video_Size.setText(listVideo.getVideo_size());
        viewHolder.video_Name.setText(listVideo.getVideo_name());
        viewHolder.video_Length.setText(listVideo.getVideo_length());
        Uri videoURI = Uri.parse("" + listVideo.getVideo_uri());


        // A long press opens the same menu as the more icon. Returning true consumes the press, so
        // its release does not also open the file.
        convertView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                moreOption(viewHolder,view);

                return true;
            }
        });

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // position is captured per bind, so a tap opens the row this view was last bound
                // to, even after recycling.
                String filename = myArray.get(position).getVideo_name();

                Log.e("uri1111", "getView: "+filename );
                if (filename.endsWith(".pdf"))
                {

                    File root = Environment.getExternalStorageDirectory();
                    Intent i = new Intent(getContext(), PDFViewActivity_.class);
                    // Both extras name the same file, one under Daily_News_paper at the storage
                    // root and one under an app-specific files folder; the receiver finds them
                    // only by these exact key strings, direcory_path spelling included.
                    i.putExtra("pdf_name", root.getAbsolutePath()+"/Daily_News_paper/" + filename);
                    i.putExtra("direcory_path", root.getAbsolutePath() + "/Android/data/gujaratisamachar.pdfnewspaper.gujaratinews/files/Daily_News_paper/"+filename);
                    mContext.startActivity(i);


                } else
                    {
                        // Non-PDF names build the same two extras and open the same activity.
                        File root = Environment.getExternalStorageDirectory();
                        Intent i = new Intent(getContext(), PDFViewActivity_.class);
                        i.putExtra("pdf_name", root.getAbsolutePath()+"/Daily_News_paper/" + filename);
                        i.putExtra("direcory_path", root.getAbsolutePath() + "/Android/data/gujaratisamachar.pdfnewspaper.gujaratinews/files/Daily_News_paper/"+filename);
                        mContext.startActivity(i);
                    }

            }
        });

        // The icon has its own click listener, so tapping it opens the menu instead of the row's
        // open action.
        viewHolder.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                moreOption(viewHolder,view);

            }
        });
        return convertView;
    }

    /**
     * The listener is consulted only when an item is tapped, so attaching it after show still
     * takes effect.
     */
    public void moreOption(final ViewHolder viewHolder, android.view.View v) {

        android.widget.PopupMenu popup = new android.widget.PopupMenu(mContext, v);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.popup_menu, popup.getMenu());
        popup.show();

        // Built from the name text shown at this moment, e.g. a row named "a.pdf" gives <storage
        // root>/Daily_News_paper/a.pdf.
        videoSelectedPath = Environment.getExternalStorageDirectory().getAbsolutePath() +"/Daily_News_paper/"+ viewHolder.video_Name.getText();
        Log.e("videoSelectedPath", "moreOption: " + videoSelectedPath);
        popup.setOnMenuItemClickListener(new android.widget.PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {

                // Only the share item has an action; false is returned for every item.
                if (menuItem.getItemId() == R.id.action_share) {
                    shareVideo(viewHolder.video_Name.getText().toString(), videoSelectedPath);

                }
                return false;
            }
        });

    }

    /**
     * The scan yields a content Uri for the file, so the intent is built inside the callback,
     * where that Uri is available.
     */
    public void shareVideo(final String title, String videoPath) {
        MediaScannerConnection.scanFile(mContext, new String[]{videoPath}, null, new MediaScannerConnection.OnScanCompletedListener() {

            @Override
            public void onScanCompleted(String path, Uri uri) {

                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                // The MIME type follows the title's extension: "a.pdf" gives application/pdf,
                // anything else the Android package archive type.
                shareIntent.setType(title.endsWith(".pdf") ? "application/pdf" : "application/vnd.android.package-archive");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, title);
                shareIntent.putExtra(Intent.EXTRA_TITLE, title);

                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);

                mContext.startActivity(Intent.createChooser(shareIntent, mContext.getString(R.string.sharevideo)));

            }
        });
    }


}
