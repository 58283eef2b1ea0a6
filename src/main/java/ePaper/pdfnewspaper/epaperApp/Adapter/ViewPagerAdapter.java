/*
 * Supplies two SlidePageSupportFragment pages for a view pager and fills page layouts from the
 * files in the Daily_News_paper folder on external storage. bindViewPage1 calls createData to turn
 * each file into a VideoList entry in listVideo, then attaches a VideoArrayAdapter over that same
 * list. createData starts LoadDuration, which adds thumbnails and play lengths in the background
 * and refreshes the adapter after each file. bindViewPage2 only gathers the folder's paths and
 * logs the names. Every new instance replaces the static mContext.
 */
package ePaper.pdfnewspaper.epaperApp.Adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import ePaper.pdfnewspaper.epaperApp.Model.VideoArrayAdapter;
import ePaper.pdfnewspaper.epaperApp.Model.VideoList;
import ePaper.pdfnewspaper.epaperApp.R;
import ePaper.pdfnewspaper.epaperApp.movie.SlidePageSupportFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class ViewPagerAdapter extends FragmentPagerAdapter {
    private static Context mContext;
    ArrayList<VideoList> listVideo = new ArrayList<>();
    VideoArrayAdapter adapter;

    ListView listView;
    Fragment tmpFragment;

    public ViewPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        mContext = context;
    }

    @Override
    public Fragment getItem(int position) {
        // Each call builds a new fragment told its page index; tmpFragment keeps only the last one
        // made.
        tmpFragment = new SlidePageSupportFragment();
        ((SlidePageSupportFragment) tmpFragment).setPageNumber(position);
        return tmpFragment;

    }

    public void bindViewPage1(ViewGroup layout) {
        listView = (ListView) layout.findViewById(R.id.video);
        createData();
        adapter = new VideoArrayAdapter(mContext, R.layout.custome_list_video, listVideo);
        listView.setAdapter(adapter);
    }

    public void bindViewPage2(ViewGroup layout) {

        final ArrayList<String> filePaths = new ArrayList<String>();

        File immediateCacheDir = new File(Environment.getExternalStorageDirectory(), "/Daily_News_paper");
        // listFiles() gives null when the folder cannot be read, as without storage permission.
        File[] files = immediateCacheDir.listFiles();
        if (immediateCacheDir.isDirectory() && files != null) {
            for (final File file : files) {
                // Inserting at index 0 leaves the paths in the reverse of the order listFiles
                // returned.
                filePaths.add(0, file.getAbsolutePath());
                Log.e("image: ", file.getName());
            }
        }
    }

    public void createData() {
        File immediateCacheDir = new File(Environment.getExternalStorageDirectory(), "/Daily_News_paper/");
        // listFiles() gives null when the folder cannot be read, as without storage permission.
        File[] files = immediateCacheDir.listFiles();
        if (immediateCacheDir.isDirectory() && files != null) {
            for (File file : files) {
                VideoList video = new VideoList();
                video.setVideo_uri(Uri.parse((file.getAbsolutePath())));
                video.setVideo_name(file.getName());
                // Integer division truncates before two decimals are kept. For example, 3,500,000
                // bytes gives 350,000,000 / 1024 = 341,796, then / 1024 = 333, and 333 / 100.0
                // shows as "3.33MB".
                video.setVideo_size((Math.round(file.length() * 100 / 1024 / 1024)) / 100.0 + "MB");
                video.setMore(R.drawable.ic_more);
                // Entries are prepended to the shared list, so rows come out in reverse listFiles
                // order, and a second call adds every file again.
                listVideo.add(0, video);
            }

            // The task is started only when the folder was listed; it reads the same listVideo the
            // adapter displays.
            new LoadDuration().execute();
        }
    }

    @Override
    public int getCount() {
        return 2;
    }

    class LoadDuration extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {

            for (int i = 0; i < listVideo.size(); i++) {
                Bitmap thumb = null;
                thumb = ThumbnailUtils.createVideoThumbnail(listVideo.get(i).getVideo_uri().toString(), MediaStore.Images.Thumbnails.MINI_KIND);
                listVideo.get(i).setVideo_image(thumb);
                MediaPlayer mp = MediaPlayer.create(mContext, listVideo.get(i).getVideo_uri());
                Log.e("video uri", listVideo.get(i).getVideo_uri().toString());
                try {
                    int duration = mp.getDuration();
                    // Only the duration is needed, so the player's decoder is freed at once.
                    mp.release();
                    // Minutes are whole minutes and seconds are the remainder: 125000 ms gives 2
                    // minutes and 125 − 120 = 5 seconds, "2 min, 5 sec".
                    String timeString = String.format("%d min, %d sec", TimeUnit.MILLISECONDS.toMinutes(duration), TimeUnit.MILLISECONDS.toSeconds(duration) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(duration)));
                    listVideo.get(i).setVideo_length(timeString);
                    publishProgress();
                } catch (Exception e) {
                    Log.e("error3", e.toString());
                }
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            // Runs on the UI thread once per finished file, redrawing all rows so the new
            // thumbnail and length appear.
            adapter.notifyDataSetChanged();
            super.onProgressUpdate();
        }
    }

}
