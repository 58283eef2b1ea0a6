/*
 * Opens the channel-selection screen and checks that its grid fills from the server's channel
 * list, with the first cell titled Ahmedabad Morning Post.
 */
package ePaper.pdfnewspaper.epaperApp;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Requests reach the stand-in server through Contents.Base_url. */
public class ServerWiringTest extends AppTestBase {
    @Test
    public void channelGridShowsTheServersChannels() {
        Select_channel_Activity1 activity = Robolectric.buildActivity(Select_channel_Activity1.class).setup().get();
        RecyclerView grid = activity.findViewById(R.id.rv_channel_list);
        // getChildCount counts laid-out child views, so the grid must show seven cells once its
        // adapter is set.
        waitFor(() -> grid.getAdapter() != null && grid.getChildCount() == 7);
        TextView first = grid.getChildAt(0).findViewById(R.id.tv_category);
        assertEquals("Ahmedabad Morning Post", first.getText().toString());
    }
}
