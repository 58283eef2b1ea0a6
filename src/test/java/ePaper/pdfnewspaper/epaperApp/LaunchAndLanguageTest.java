/*
 * Follows the first-launch path and the launch-time language chooser. MainActivity finishes into
 * Change_laungage1 until MyPref/en and language/lan hold values. The chooser stores a tapped
 * language and leads through Intro to channel choice, and the home screen's bottom tabs either
 * switch fragments or start the downloads and language screens. Preferences are written with
 * commit so each activity built right after reads them.
 */
package ePaper.pdfnewspaper.epaperApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import ePaper.pdfnewspaper.epaperApp.fragments.News_feed;
import ePaper.pdfnewspaper.epaperApp.fragments.Paper_fragment;

public class LaunchAndLanguageTest extends AppTestBase {
    private static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private static int backgroundRes(LinearLayout row) {
        return shadowOf(row.getBackground()).getCreatedFromResId();
    }

    @Test
    public void firstRunGoesToLanguageChoiceThenHome() {
        // With neither preference set, MainActivity finishes at once and starts the first-run
        // chooser.
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(first.isFinishing());
        assertEquals(Change_laungage1.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());

        prefs("MyPref").edit().putString("en", "hhi").commit();
        prefs("language").edit().putString("lan", "2").commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertFalse(main.isFinishing());
        // MainActivity copies language/lan into its static lan field and opens on Paper_fragment
        // in fl_container.
        assertEquals("2", MainActivity.lan);
        Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        assertTrue(shown instanceof Paper_fragment);

        // The news tab makes News_feed the container's current fragment while Paper_fragment is
        // hidden, not removed, so its view and small banner remain and can be checked.
        main.findViewById(R.id.tv_news).performClick();
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.fl_container) instanceof News_feed);
        waitFor(() -> shown.getView().findViewById(R.id.ll_small_banner).getVisibility() == View.VISIBLE);
        assertTrue(shown.isHidden());
        // The paper tab unhides the same Paper_fragment instance rather than creating a new one.
        main.findViewById(R.id.tv_paper).performClick();
        waitFor(() -> !shown.isHidden());
        // The downloads and language tabs start activities instead of swapping fragments.
        main.findViewById(R.id.tv_download).performClick();
        assertEquals(Downloed_list.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.tv_language).performClick();
        assertEquals(Change_laungage.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tappingHindiHighlightsItAndSubmitStoresItsDigit() {
        Change_laungage1 activity = Robolectric.buildActivity(Change_laungage1.class).setup().get();
        activity.findViewById(R.id.ll_hindi).performClick();

        TextView hindi = activity.findViewById(R.id.tv_hindi);
        TextView english = activity.findViewById(R.id.tv_english);
        // Hindi text turns colorPrimaryDark on a border_white row. English text turns white, and
        // every other row reverts to border_transperent_white.
        assertEquals(ContextCompat.getColor(activity, R.color.colorPrimaryDark), hindi.getCurrentTextColor());
        assertEquals(R.drawable.border_white, backgroundRes(activity.findViewById(R.id.ll_hindi)));
        assertEquals(ContextCompat.getColor(activity, R.color.white), english.getCurrentTextColor());
        for (int row : new int[]{R.id.ll_english, R.id.ll_gujrati, R.id.ll_urdu, R.id.ll_panjabi, R.id.ll_tamil, R.id.ll_telugu, R.id.ll_marathi}) {
            assertEquals(R.drawable.border_transperent_white, backgroundRes(activity.findViewById(row)));
        }
        // Tapping stores the code before submit, both in MyPref/en and in Locale Preference.
        assertEquals("hhi", prefs("MyPref").getString("en", ""));
        assertEquals("hhi", prefs("Locale Preference").getString("Saved Locale", ""));

        activity.findViewById(R.id.ll_submit).performClick();
        // Submit adds the digit 2 and moves on to Intro, whose next button leads to
        // Select_channel_Activity1.
        assertEquals("2", prefs("language").getString("lan", null));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intro.class.getName(), next.getComponent().getClassName());

        Intro intro = Robolectric.buildActivity(Intro.class, next).setup().get();
        intro.findViewById(R.id.ll_next).performClick();
        assertEquals(Select_channel_Activity1.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void submitWithoutATapKeepsTheStoredLanguage() {
        prefs("language").edit().putString("lan", "5").commit();
        prefs("MyPref").edit().putString("en", "pan").commit();
        Change_laungage1 activity = Robolectric.buildActivity(Change_laungage1.class).setup().get();
        // The chooser preselects the stored language: with pan stored, the Panjabi row is
        // highlighted and English is not.
        assertEquals(R.drawable.border_white, backgroundRes(activity.findViewById(R.id.ll_panjabi)));
        assertEquals(R.drawable.border_transperent_white, backgroundRes(activity.findViewById(R.id.ll_english)));

        activity.findViewById(R.id.ll_submit).performClick();
        // Submit with no tap keeps the stored 5, and MainActivity then loads that value into lan.
        assertEquals("5", prefs("language").getString("lan", null));
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals("5", MainActivity.lan);
    }
}
