/*
 * Checks that the connection banner on the channel-choice screen and on a channel's paper list
 * tracks connectivity. A helper fakes the active network and broadcasts the change, and a shared
 * check walks through going offline, coming back online and the delayed hide.
 */
package ePaper.pdfnewspaper.epaperApp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

public class ConnectionBannerTest extends AppTestBase {
    /**
     * Sets the active network to a connected Wi-Fi network, or to none when offline. It then
     * broadcasts CONNECTIVITY_ACTION and drains the main looper, so the activity's receiver has
     * updated the banner before any assertion runs.
     */
    private static void connectivity(boolean online) {
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void bannerFollowsTheConnection(Activity activity) {
        TextView banner = activity.findViewById(R.id.tv_check_connection);
        connectivity(false);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals("Could not Connect to internet", banner.getText().toString());
        assertEquals(Color.RED, ((ColorDrawable) banner.getBackground()).getColor());

        connectivity(true);
        assertEquals("We are back !!!", banner.getText().toString());
        assertEquals(Color.GREEN, ((ColorDrawable) banner.getBackground()).getColor());
        // 2900 ms after coming back the banner must still show, and 200 ms later (3100 ms in all)
        // it must be gone, so the hide delay has to fall between those two times.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertEquals(View.VISIBLE, banner.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void channelChoiceBannerFollowsTheConnection() {
        bannerFollowsTheConnection(Robolectric.buildActivity(Select_channel_Activity1.class).setup().get());
    }

    @Test
    public void channelPapersBannerFollowsTheConnection() {
        // Detail_Activity is given channel 103 through the channel_idd extra before it is built.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Detail_Activity.class).putExtra("channel_idd", "103");
        bannerFollowsTheConnection(Robolectric.buildActivity(Detail_Activity.class, intent).setup().get());
    }
}
