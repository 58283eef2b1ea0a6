/*
 * Shows a screen of eight language rows, highlights one, and on Submit stores the pick and moves
 * on to Intro. onCreate reads the last short code from the "MyPref" store and the last digit key
 * from the "language" store, then runs initViews, setListeners and condition in that order.
 * initViews finds the views, paints English as the default highlight, opens the "Locale
 * Preference" editor and wires Submit; condition then moves the highlight to match the stored
 * code. Each row tap in onClick sets a digit in lan_key, writes the short code to "MyPref" at
 * once, restyles the rows and hands the code to changeLocale, which saves it under "Saved Locale"
 * and applies it as the default Locale and resource configuration. Only the digit waits for
 * Submit; both short-code writes happen on the tap itself.
 */
package ePaper.pdfnewspaper.epaperApp;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.InterstitialAd;

import java.util.Locale;

/**
 * The View.OnClickListener this class implements is attached only to the eight language rows,
 * while Submit gets its own anonymous listener, so onClick never receives the Submit view.
 */
public class Change_laungage1 extends AppCompatActivity implements View.OnClickListener{

    LinearLayout native_ad_container;
    LinearLayout adView;
    /**
     * Last locale built by changeLocale; being static, it is one value shared by every instance of
     * this activity and it outlives any single instance.
     */
    private static Locale myLocale;
    /**
     * Name of the private preference store that saveLocale writes to, kept apart from the "MyPref"
     * and "language" stores used elsewhere in this class.
     */
    private static final String Locale_Preference = "Locale Preference";
    /**
     * Key under which saveLocale stores the short code, for example "hhi" after the ll_hindi row
     * is tapped.
     */
    private static final String Locale_KeyValue = "Saved Locale";
    /**
     * Store and editor are static and are reassigned by every initViews call, so saveLocale writes
     * through the editor of the most recently created instance and depends on initViews having run
     * first.
     */
    private static SharedPreferences sharedPreferences;
    private static SharedPreferences.Editor editor;
    /**
     * Each row pairs with the TextView of the same suffix; the selected row gets the border_white
     * background with colorPrimaryDark text, and every other row gets border_transperent_white
     * with white text.
     */
    LinearLayout ll_english,ll_gujrati,ll_hindi,ll_urdu,ll_panjabi,ll_tamil,ll_telugu,ll_marathi;
    LinearLayout ll_submit;
    TextView tv_english,tv_gujrati,tv_hindi,tv_urdu,tv_panjabi,tv_tamil,tv_telugu,tv_marathi;
    /**
     * Digit key for the chosen language, "1" to "8"; onClick sets it and only the Submit listener
     * reads it.
     */
    private String lan_key;
    /**
     * Editor on the "MyPref" store; onClick writes the short code under "en" through it on every
     * tap, before Submit is pressed.
     */
    SharedPreferences.Editor editor1;
    /**
     * Short code read from "MyPref" in onCreate, or "" when nothing has been stored yet; condition
     * compares it against the eight codes to choose the first highlight.
     */
    String en;
    TextView tvTitle;

    InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // On API 19 and later the window may extend past the screen bounds and the navigation bar
        // becomes translucent; the flags are added before super.onCreate and setContentView, so
        // the window already has them when the layout is first set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_laungage1);

        // getActivity returns this activity, so this reads the same "MyPref" store that editor1
        // writes; the "" default matches no branch in condition, which leaves the English
        // highlight from initViews in place.
        en = getActivity().getSharedPreferences("MyPref", MODE_PRIVATE).getString("en", "");
        Log.e("enqqqqqq", "loadLocale:" + en);
        // lan_key starts as the stored choice, so Submit without a tap keeps it.
        lan_key = getSharedPreferences("language", MODE_PRIVATE).getString("lan", null);
        // Opened through the application context, but preferences are looked up by name, so writes
        // made here are what the next onCreate reads into en.
        editor1 = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE).edit();


        // Order matters: initViews must find the views and open the editor before setListeners
        // attaches to the rows and condition restyles them; running either of those first would
        // touch views that are still null.
        initViews();
        setListeners();
        // Runs last so its highlight overrides the English default that initViews has just
        // painted.
        condition();
    }




    /**
     * Binds every view, paints the English row as selected, opens the store and editor that
     * saveLocale uses, and attaches the Submit listener.
     */
    private void initViews() {
        // Private store named by Locale_Preference; assigning it here replaces the static store
        // and editor shared by all instances of this class.
        sharedPreferences = getSharedPreferences(Locale_Preference, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();

        tv_english=(TextView)findViewById(R.id.tv_english);
        tv_gujrati=(TextView)findViewById(R.id.tv_gujrati);

        tv_hindi=(TextView)findViewById(R.id.tv_hindi);
        tv_urdu=(TextView)findViewById(R.id.tv_urdu);
        tv_panjabi=(TextView)findViewById(R.id.tv_panjabi);
        tv_tamil=(TextView)findViewById(R.id.tv_tamil);
        tv_telugu=(TextView)findViewById(R.id.tv_telugu);
        tv_marathi=(TextView)findViewById(R.id.tv_marathi);

        ll_gujrati=(LinearLayout)findViewById(R.id.ll_gujrati);
        ll_english=(LinearLayout)findViewById(R.id.ll_english);

        ll_hindi=(LinearLayout)findViewById(R.id.ll_hindi);
        ll_urdu=(LinearLayout)findViewById(R.id.ll_urdu);
        ll_panjabi=(LinearLayout)findViewById(R.id.ll_panjabi);
        ll_tamil=(LinearLayout)findViewById(R.id.ll_tamil);
        ll_telugu=(LinearLayout)findViewById(R.id.ll_telugu);
        ll_marathi=(LinearLayout)findViewById(R.id.ll_marathi);
        ll_submit=(LinearLayout)findViewById(R.id.ll_submit);

        // Default highlight for a first launch; condition replaces it right after if the stored
        // code matches another row.
        tv_english.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
        ll_english.setBackgroundResource(R.drawable.border_white);

        tv_gujrati.setTextColor(getResources().getColor(R.color.white));
        ll_gujrati.setBackgroundResource(R.drawable.border_transperent_white);

        tv_hindi.setTextColor(getResources().getColor(R.color.white));
        ll_hindi.setBackgroundResource(R.drawable.border_transperent_white);

        tv_urdu.setTextColor(getResources().getColor(R.color.white));
        ll_urdu.setBackgroundResource(R.drawable.border_transperent_white);


        tv_panjabi.setTextColor(getResources().getColor(R.color.white));
        ll_panjabi.setBackgroundResource(R.drawable.border_transperent_white);

        tv_tamil.setTextColor(getResources().getColor(R.color.white));
        ll_tamil.setBackgroundResource(R.drawable.border_transperent_white);

        tv_telugu.setTextColor(getResources().getColor(R.color.white));
        ll_telugu.setBackgroundResource(R.drawable.border_transperent_white);

        tv_marathi.setTextColor(getResources().getColor(R.color.white));
        ll_marathi.setBackgroundResource(R.drawable.border_transperent_white);

        // Submit is the only place in this class where lan_key is persisted and the only route to
        // Intro; tapping rows changes the short-code stores but leaves "lan" untouched.
        ll_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The language choice goes into its own store, "language" under key "lan", as the
                // digit in lan_key ("1" to "8"), not as the short code written elsewhere. If no
                // row was tapped since this activity was created, lan_key is still the choice read
                // in onCreate; null (none stored yet) leaves "lan" unset.
                SharedPreferences.Editor editor = getApplicationContext().getSharedPreferences("language", MODE_PRIVATE).edit();
                editor.putString("lan",lan_key);
                // commit writes synchronously, so "lan" is already stored before Intro starts.
                editor.commit();
                // Starts Intro on top of this activity; the new choice reaches it only through the
                // stores written before this line.
                Intent intent = new Intent(Change_laungage1.this, Intro.class);
                startActivity(intent);

            }
        });

    }

    /**
     * Opens a store listing page through an ACTION_VIEW intent with a web URL, leaving the system
     * to choose an app that handles it; if no installed app can handle it, startActivity throws
     * ActivityNotFoundException.
     */
    public  void playstoreIntent(){

        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse("https://play.google.com/store/apps/details?id=gujaratisamachar.pdfnewspaper.gujaratinews"));
        startActivity(i);

    }

    /**
     * Attaches this activity as the listener to exactly the eight rows that onClick has cases for;
     * a new row needs a line here, a case in onClick, a branch in condition and reset lines in
     * every other block.
     */
    private void setListeners() {
        ll_english.setOnClickListener(this);
        ll_gujrati.setOnClickListener(this);
        ll_hindi.setOnClickListener(this);
        ll_urdu.setOnClickListener(this);
        ll_panjabi.setOnClickListener(this);
        ll_tamil.setOnClickListener(this);
        ll_telugu.setOnClickListener(this);
        ll_marathi.setOnClickListener(this);
    }

    /**
     * Every case does the same four things for its row: set the digit in lan_key, set the short
     * code, commit that code to "MyPref" under "en", then move the highlight to the tapped row and
     * reset the other seven. After the switch, the code goes on to changeLocale.
     */
    @Override
    public void onClick(View v) {
        // Starts as "en"; every view wired to this listener has a case, so the fallback would
        // apply only to a view registered later without a case of its own.
        String language = "en";
        switch (v.getId()) {
            case R.id.ll_english:
                // ll_english maps to digit "1" and code "en"; the digits do not follow the order
                // the rows are declared in, since ll_hindi is "2" and ll_gujrati "3".
                lan_key = "1";
                language = "en";

                Log.e("lang", "onCreate: " + "en");
                // Committing on the tap means that backing out without Submit still leaves the new
                // code in "MyPref", so the next onCreate highlights this row even though "lan" was
                // never updated.
                editor1.putString("en", "en");
                editor1.commit();
                tv_english.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                ll_english.setBackgroundResource(R.drawable.border_white);

                tv_gujrati.setTextColor(getResources().getColor(R.color.white));
                ll_gujrati.setBackgroundResource(R.drawable.border_transperent_white);

                tv_hindi.setTextColor(getResources().getColor(R.color.white));
                ll_hindi.setBackgroundResource(R.drawable.border_transperent_white);

                tv_urdu.setTextColor(getResources().getColor(R.color.white));
                ll_urdu.setBackgroundResource(R.drawable.border_transperent_white);


                tv_panjabi.setTextColor(getResources().getColor(R.color.white));
                ll_panjabi.setBackgroundResource(R.drawable.border_transperent_white);

                tv_tamil.setTextColor(getResources().getColor(R.color.white));
                ll_tamil.setBackgroundResource(R.drawable.border_transperent_white);

                tv_telugu.setTextColor(getResources().getColor(R.color.white));
                ll_telugu.setBackgroundResource(R.drawable.border_transperent_white);

                tv_marathi.setTextColor(getResources().getColor(R.color.white));
                ll_marathi.setBackgroundResource(R.drawable.border_transperent_white);

                break;


            case R.id.ll_gujrati:
                // ll_gujrati sets digit "3" and code "ggj"; its digit is higher than ll_hindi's
                // "2" even though ll_gujrati is declared first.
                lan_key = "3";

                language = "ggj";
                Log.e("lang", "onCreate: " + "ggj");
                editor1.putString("en", "ggj");
                editor1.commit();
                tv_gujrati.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                ll_gujrati.setBackgroundResource(R.drawable.border_white);

                tv_english.setTextColor(getResources().getColor(R.color.white));
                ll_english.setBackgroundResource(R.drawable.border_transperent_white);

                tv_hindi.setTextColor(getResources().getColor(R.color.white));
                ll_hindi.setBackgroundResource(R.drawable.border_transperent_white);

                tv_urdu.setTextColor(getResources().getColor(R.color.white));
                ll_urdu.setBackgroundResource(R.drawable.border_transperent_white);


                tv_panjabi.setTextColor(getResources().getColor(R.color.white));
                ll_panjabi.setBackgroundResource(R.drawable.border_transperent_white);

                tv_tamil.setTextColor(getResources().getColor(R.color.white));
                ll_tamil.setBackgroundResource(R.drawable.border_transperent_white);

                tv_telugu.setTextColor(getResources().getColor(R.color.white));
                ll_telugu.setBackgroundResource(R.drawable.border_transperent_white);

                tv_marathi.setTextColor(getResources().getColor(R.color.white));
                ll_marathi.setBackgroundResource(R.drawable.border_transperent_white);

                break;


            case R.id.ll_hindi:
                // Worked case: tapping ll_hindi sets lan_key to "2" and commits "hhi" to "MyPref";
                // changeLocale then saves "hhi" under "Saved Locale", and a later Submit stores
                // "2" under "lan".
                lan_key = "2";

                language = "hhi";
                Log.e("lang", "onCreate: " + "hhi");

                editor1.putString("en", "hhi");
                editor1.commit();
                tv_hindi.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                ll_hindi.setBackgroundResource(R.drawable.border_white);

                tv_english.setTextColor(getResources().getColor(R.color.white));
                ll_english.setBackgroundResource(R.drawable.border_transperent_white);

                tv_gujrati.setTextColor(getResources().getColor(R.color.white));
                ll_gujrati.setBackgroundResource(R.drawable.border_transperent_white);

                tv_urdu.setTextColor(getResources().getColor(R.color.white));
                ll_urdu.setBackgroundResource(R.drawable.border_transperent_white);


                tv_panjabi.setTextColor(getResources().getColor(R.color.white));
                ll_panjabi.setBackgroundResource(R.drawable.border_transperent_white);

                tv_tamil.setTextColor(getResources().getColor(R.color.white));
                ll_tamil.setBackgroundResource(R.drawable.border_transperent_white);

                tv_telugu.setTextColor(getResources().getColor(R.color.white));
                ll_telugu.setBackgroundResource(R.drawable.border_transperent_white);

                tv_marathi.setTextColor(getResources().getColor(R.color.white));
                ll_marathi.setBackgroundResource(R.drawable.border_transperent_white);

                break;


            case R.id.ll_urdu:
                // ll_urdu sets digit "4" and code "urd"; the block below resets the other seven
                // rows so that only this row keeps border_white after the tap.
                lan_key = "4";

                language = "urd";
                Log.e("lang", "onCreate: " + "urd");
                editor1.putString("en", "urd");
                editor1.commit();
                tv_urdu.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                ll_urdu.setBackgroundResource(R.drawable.border_white);

                tv_english.setTextColor(getResources().getColor(R.color.white));
                ll_english.setBackgroundResource(R.drawable.border_transperent_white);

                tv_hindi.setTextColor(getResources().getColor(R.color.white));
                ll_hindi.setBackgroundResource(R.drawable.border_transperent_white);

                tv_gujrati.setTextColor(getResources().getColor(R.color.white));
                ll_gujrati.setBackgroundResource(R.drawable.border_transperent_white);


                tv_panjabi.setTextColor(getResources().getColor(R.color.white));
                ll_panjabi.setBackgroundResource(R.drawable.border_transperent_white);

                tv_tamil.setTextColor(getResources().getColor(R.color.white));
                ll_tamil.setBackgroundResource(R.drawable.border_transperent_white);

                tv_telugu.setTextColor(getResources().getColor(R.color.white));
                ll_telugu.setBackgroundResource(R.drawable.border_transperent_white);

                tv_marathi.setTextColor(getResources().getColor(R.color.white));
                ll_marathi.setBackgroundResource(R.drawable.border_transperent_white);

                break;


            case R.id.ll_panjabi:
                // ll_panjabi sets digit "5" and code "pan", the same string that condition checks
                // to restore this highlight on the next launch.
                lan_key = "5";

                language = "pan";
                Log.e("lang", "onCreate: " + "pan");
                editor1.putString("en", "pan");
                editor1.commit();
                tv_panjabi.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                ll_panjabi.setBackgroundResource(R.drawable.border_white);

                tv_english.setTextColor(getResources().getColor(R.color.white));
                ll_english.setBackgroundResource(R.drawable.border_transperent_white);

                tv_hindi.setTextColor(getResources().getColor(R.color.white));
                ll_hindi.setBackgroundResource(R.drawable.border_transperent_white);

                tv_urdu.setTextColor(getResources().getColor(R.color.white));
                ll_urdu.setBackgroundResource(R.drawable.border_transperent_white);


                tv_gujrati.setTextColor(getResources().getColor(R.color.white));
                ll_gujrati.setBackgroundResource(R.drawable.border_transperent_white);

                tv_tamil.setTextColor(getResources().getColor(R.color.white));
                ll_tamil.setBackgroundResource(R.drawable.border_transperent_white);

                tv_telugu.setTextColor(getResources().getColor(R.color.white));
                ll_telugu.setBackgroundResource(R.drawable.border_transperent_white);

                tv_marathi.setTextColor(getResources().getColor(R.color.white));
                ll_marathi.setBackgroundResource(R.drawable.border_transperent_white);

                break;


            case R.id.ll_tamil:
                // ll_tamil sets digit "6" and code "ttm"; both the digit and the code are written,
                // each to its own store, as described above.
                lan_key = "6";

                language = "ttm";
                Log.e("lang", "onCreate: " + "ttm");
                editor1.putString("en", "ttm");
                editor1.commit();
                tv_tamil.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                ll_tamil.setBackgroundResource(R.drawable.border_white);

                tv_english.setTextColor(getResources().getColor(R.color.white));
                ll_english.setBackgroundResource(R.drawable.border_transperent_white);

                tv_hindi.setTextColor(getResources().getColor(R.color.white));
                ll_hindi.setBackgroundResource(R.drawable.border_transperent_white);

                tv_urdu.setTextColor(getResources().getColor(R.color.white));
                ll_urdu.setBackgroundResource(R.drawable.border_transperent_white);


                tv_panjabi.setTextColor(getResources().getColor(R.color.white));
                ll_panjabi.setBackgroundResource(R.drawable.border_transperent_white);

                tv_gujrati.setTextColor(getResources().getColor(R.color.white));
                ll_gujrati.setBackgroundResource(R.drawable.border_transperent_white);

                tv_telugu.setTextColor(getResources().getColor(R.color.white));
                ll_telugu.setBackgroundResource(R.drawable.border_transperent_white);

                tv_marathi.setTextColor(getResources().getColor(R.color.white));
                ll_marathi.setBackgroundResource(R.drawable.border_transperent_white);

                break;


            case R.id.ll_telugu:
                // ll_telugu sets digit "7" and code "tlg".
                lan_key = "7";

                language = "tlg";
                Log.e("lang", "onCreate: " + "tlg");
                editor1.putString("en", "tlg");
                editor1.commit();
                tv_telugu.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                ll_telugu.setBackgroundResource(R.drawable.border_white);

                tv_english.setTextColor(getResources().getColor(R.color.white));
                ll_english.setBackgroundResource(R.drawable.border_transperent_white);

                tv_hindi.setTextColor(getResources().getColor(R.color.white));
                ll_hindi.setBackgroundResource(R.drawable.border_transperent_white);

                tv_urdu.setTextColor(getResources().getColor(R.color.white));
                ll_urdu.setBackgroundResource(R.drawable.border_transperent_white);


                tv_panjabi.setTextColor(getResources().getColor(R.color.white));
                ll_panjabi.setBackgroundResource(R.drawable.border_transperent_white);

                tv_tamil.setTextColor(getResources().getColor(R.color.white));
                ll_tamil.setBackgroundResource(R.drawable.border_transperent_white);

                tv_gujrati.setTextColor(getResources().getColor(R.color.white));
                ll_gujrati.setBackgroundResource(R.drawable.border_transperent_white);

                tv_marathi.setTextColor(getResources().getColor(R.color.white));
                ll_marathi.setBackgroundResource(R.drawable.border_transperent_white);

                break;


            case R.id.ll_marathi:
                // ll_marathi sets digit "8", the highest key in use, and code "mrt".
                lan_key = "8";

                language = "mrt";
                Log.e("lang", "onCreate: " + "mrt");
                editor1.putString("en", "mrt");
                editor1.commit();
                tv_marathi.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                ll_marathi.setBackgroundResource(R.drawable.border_white);

                tv_english.setTextColor(getResources().getColor(R.color.white));
                ll_english.setBackgroundResource(R.drawable.border_transperent_white);

                tv_hindi.setTextColor(getResources().getColor(R.color.white));
                ll_hindi.setBackgroundResource(R.drawable.border_transperent_white);

                tv_urdu.setTextColor(getResources().getColor(R.color.white));
                ll_urdu.setBackgroundResource(R.drawable.border_transperent_white);


                tv_panjabi.setTextColor(getResources().getColor(R.color.white));
                ll_panjabi.setBackgroundResource(R.drawable.border_transperent_white);

                tv_tamil.setTextColor(getResources().getColor(R.color.white));
                ll_tamil.setBackgroundResource(R.drawable.border_transperent_white);

                tv_telugu.setTextColor(getResources().getColor(R.color.white));
                ll_telugu.setBackgroundResource(R.drawable.border_transperent_white);

                tv_gujrati.setTextColor(getResources().getColor(R.color.white));
                ll_gujrati.setBackgroundResource(R.drawable.border_transperent_white);

                break;


        }


        // Called after the switch, so the locale changes after the highlight and the "MyPref"
        // write; language is always one of eight non-empty codes here, so changeLocale's
        // empty-string check never stops a call from this method.
        changeLocale(language);
    }



    /**
     * Builds a Locale from the short code, saves the code, makes it the process default Locale and
     * pushes a configuration holding it into the base context's resources. Nothing here recreates
     * the activity, so text already on screen keeps its current language until views are inflated
     * again.
     */
    public void changeLocale(String lang) {
        // An empty code returns before anything changes: myLocale, the default Locale and the
        // saved value all stay as they were.
        if (lang.equalsIgnoreCase("")) {
            return;
        }
        myLocale = new Locale(lang);/*set new locale as selected by user*/
        saveLocale(lang);/*save locale as lang in local sharedPref*/
        // Locale.setDefault applies to the whole process, so anything else that formats with the
        // default locale picks up this code from now on.
        Locale.setDefault(myLocale);
        // A new Configuration holds only the locale assigned below; its other fields keep the
        // Configuration defaults.
        Configuration config = new Configuration();
        config.locale = myLocale;
        // updateConfiguration applies the change to the base context's resources, which later
        // resource lookups through that context use.
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
    }

    /**
     * Writes the short code under "Saved Locale" through the static editor from initViews and
     * commits it synchronously; saving the same code again only rewrites the same value.
     */
    public void saveLocale(String lang) {
        editor.putString(Locale_KeyValue, lang);
        editor.commit();
    }

    /**
     * Restyles the rows from the code read in onCreate; the eight branches mirror the cases in
     * onClick but change only colours and backgrounds, never lan_key or any store. With en "" or
     * an unknown code no branch matches, and the English default from initViews stays.
     */
    private void condition() {
        // String.equals is case-sensitive, so "EN" would match no branch here, unlike the
        // equalsIgnoreCase check in changeLocale.
        if(en.equals("en")) {
            tv_english.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
            ll_english.setBackgroundResource(R.drawable.border_white);

            tv_gujrati.setTextColor(getResources().getColor(R.color.white));
            ll_gujrati.setBackgroundResource(R.drawable.border_transperent_white);

            tv_hindi.setTextColor(getResources().getColor(R.color.white));
            ll_hindi.setBackgroundResource(R.drawable.border_transperent_white);

            tv_urdu.setTextColor(getResources().getColor(R.color.white));
            ll_urdu.setBackgroundResource(R.drawable.border_transperent_white);


            tv_panjabi.setTextColor(getResources().getColor(R.color.white));
            ll_panjabi.setBackgroundResource(R.drawable.border_transperent_white);

            tv_tamil.setTextColor(getResources().getColor(R.color.white));
            ll_tamil.setBackgroundResource(R.drawable.border_transperent_white);

            tv_telugu.setTextColor(getResources().getColor(R.color.white));
            ll_telugu.setBackgroundResource(R.drawable.border_transperent_white);

            tv_marathi.setTextColor(getResources().getColor(R.color.white));
            ll_marathi.setBackgroundResource(R.drawable.border_transperent_white);
        }
        else if (en.equals("ggj")) {
            tv_gujrati.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
            ll_gujrati.setBackgroundResource(R.drawable.border_white);

            tv_english.setTextColor(getResources().getColor(R.color.white));
            ll_english.setBackgroundResource(R.drawable.border_transperent_white);

            tv_hindi.setTextColor(getResources().getColor(R.color.white));
            ll_hindi.setBackgroundResource(R.drawable.border_transperent_white);

            tv_urdu.setTextColor(getResources().getColor(R.color.white));
            ll_urdu.setBackgroundResource(R.drawable.border_transperent_white);


            tv_panjabi.setTextColor(getResources().getColor(R.color.white));
            ll_panjabi.setBackgroundResource(R.drawable.border_transperent_white);

            tv_tamil.setTextColor(getResources().getColor(R.color.white));
            ll_tamil.setBackgroundResource(R.drawable.border_transperent_white);

            tv_telugu.setTextColor(getResources().getColor(R.color.white));
            ll_telugu.setBackgroundResource(R.drawable.border_transperent_white);

            tv_marathi.setTextColor(getResources().getColor(R.color.white));
            ll_marathi.setBackgroundResource(R.drawable.border_transperent_white);
        }

        else if (en.equals("hhi")) {
            tv_hindi.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
            ll_hindi.setBackgroundResource(R.drawable.border_white);

            tv_english.setTextColor(getResources().getColor(R.color.white));
            ll_english.setBackgroundResource(R.drawable.border_transperent_white);

            tv_gujrati.setTextColor(getResources().getColor(R.color.white));
            ll_gujrati.setBackgroundResource(R.drawable.border_transperent_white);

            tv_urdu.setTextColor(getResources().getColor(R.color.white));
            ll_urdu.setBackgroundResource(R.drawable.border_transperent_white);


            tv_panjabi.setTextColor(getResources().getColor(R.color.white));
            ll_panjabi.setBackgroundResource(R.drawable.border_transperent_white);

            tv_tamil.setTextColor(getResources().getColor(R.color.white));
            ll_tamil.setBackgroundResource(R.drawable.border_transperent_white);

            tv_telugu.setTextColor(getResources().getColor(R.color.white));
            ll_telugu.setBackgroundResource(R.drawable.border_transperent_white);

            tv_marathi.setTextColor(getResources().getColor(R.color.white));
            ll_marathi.setBackgroundResource(R.drawable.border_transperent_white);
        }

        else if (en.equals("urd")) {
            tv_urdu.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
            ll_urdu.setBackgroundResource(R.drawable.border_white);

            tv_english.setTextColor(getResources().getColor(R.color.white));
            ll_english.setBackgroundResource(R.drawable.border_transperent_white);

            tv_hindi.setTextColor(getResources().getColor(R.color.white));
            ll_hindi.setBackgroundResource(R.drawable.border_transperent_white);

            tv_gujrati.setTextColor(getResources().getColor(R.color.white));
            ll_gujrati.setBackgroundResource(R.drawable.border_transperent_white);


            tv_panjabi.setTextColor(getResources().getColor(R.color.white));
            ll_panjabi.setBackgroundResource(R.drawable.border_transperent_white);

            tv_tamil.setTextColor(getResources().getColor(R.color.white));
            ll_tamil.setBackgroundResource(R.drawable.border_transperent_white);

            tv_telugu.setTextColor(getResources().getColor(R.color.white));
            ll_telugu.setBackgroundResource(R.drawable.border_transperent_white);

            tv_marathi.setTextColor(getResources().getColor(R.color.white));
            ll_marathi.setBackgroundResource(R.drawable.border_transperent_white);
        }

        else if (en.equals("pan")) {
            tv_panjabi.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
            ll_panjabi.setBackgroundResource(R.drawable.border_white);

            tv_english.setTextColor(getResources().getColor(R.color.white));
            ll_english.setBackgroundResource(R.drawable.border_transperent_white);

            tv_hindi.setTextColor(getResources().getColor(R.color.white));
            ll_hindi.setBackgroundResource(R.drawable.border_transperent_white);

            tv_urdu.setTextColor(getResources().getColor(R.color.white));
            ll_urdu.setBackgroundResource(R.drawable.border_transperent_white);


            tv_gujrati.setTextColor(getResources().getColor(R.color.white));
            ll_gujrati.setBackgroundResource(R.drawable.border_transperent_white);

            tv_tamil.setTextColor(getResources().getColor(R.color.white));
            ll_tamil.setBackgroundResource(R.drawable.border_transperent_white);

            tv_telugu.setTextColor(getResources().getColor(R.color.white));
            ll_telugu.setBackgroundResource(R.drawable.border_transperent_white);

            tv_marathi.setTextColor(getResources().getColor(R.color.white));
            ll_marathi.setBackgroundResource(R.drawable.border_transperent_white);
        }

        else if (en.equals("ttm")) {
            tv_tamil.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
            ll_tamil.setBackgroundResource(R.drawable.border_white);

            tv_english.setTextColor(getResources().getColor(R.color.white));
            ll_english.setBackgroundResource(R.drawable.border_transperent_white);

            tv_hindi.setTextColor(getResources().getColor(R.color.white));
            ll_hindi.setBackgroundResource(R.drawable.border_transperent_white);

            tv_urdu.setTextColor(getResources().getColor(R.color.white));
            ll_urdu.setBackgroundResource(R.drawable.border_transperent_white);


            tv_panjabi.setTextColor(getResources().getColor(R.color.white));
            ll_panjabi.setBackgroundResource(R.drawable.border_transperent_white);

            tv_gujrati.setTextColor(getResources().getColor(R.color.white));
            ll_gujrati.setBackgroundResource(R.drawable.border_transperent_white);

            tv_telugu.setTextColor(getResources().getColor(R.color.white));
            ll_telugu.setBackgroundResource(R.drawable.border_transperent_white);

            tv_marathi.setTextColor(getResources().getColor(R.color.white));
            ll_marathi.setBackgroundResource(R.drawable.border_transperent_white);
        }

        else if (en.equals("tlg")) {
            tv_telugu.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
            ll_telugu.setBackgroundResource(R.drawable.border_white);

            tv_english.setTextColor(getResources().getColor(R.color.white));
            ll_english.setBackgroundResource(R.drawable.border_transperent_white);

            tv_hindi.setTextColor(getResources().getColor(R.color.white));
            ll_hindi.setBackgroundResource(R.drawable.border_transperent_white);

            tv_urdu.setTextColor(getResources().getColor(R.color.white));
            ll_urdu.setBackgroundResource(R.drawable.border_transperent_white);


            tv_panjabi.setTextColor(getResources().getColor(R.color.white));
            ll_panjabi.setBackgroundResource(R.drawable.border_transperent_white);

            tv_tamil.setTextColor(getResources().getColor(R.color.white));
            ll_tamil.setBackgroundResource(R.drawable.border_transperent_white);

            tv_gujrati.setTextColor(getResources().getColor(R.color.white));
            ll_gujrati.setBackgroundResource(R.drawable.border_transperent_white);

            tv_marathi.setTextColor(getResources().getColor(R.color.white));
            ll_marathi.setBackgroundResource(R.drawable.border_transperent_white);
        }

        else if (en.equals("mrt")) {
            tv_marathi.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
            ll_marathi.setBackgroundResource(R.drawable.border_white);

            tv_english.setTextColor(getResources().getColor(R.color.white));
            ll_english.setBackgroundResource(R.drawable.border_transperent_white);

            tv_hindi.setTextColor(getResources().getColor(R.color.white));
            ll_hindi.setBackgroundResource(R.drawable.border_transperent_white);

            tv_urdu.setTextColor(getResources().getColor(R.color.white));
            ll_urdu.setBackgroundResource(R.drawable.border_transperent_white);


            tv_panjabi.setTextColor(getResources().getColor(R.color.white));
            ll_panjabi.setBackgroundResource(R.drawable.border_transperent_white);

            tv_tamil.setTextColor(getResources().getColor(R.color.white));
            ll_tamil.setBackgroundResource(R.drawable.border_transperent_white);

            tv_telugu.setTextColor(getResources().getColor(R.color.white));
            ll_telugu.setBackgroundResource(R.drawable.border_transperent_white);

            tv_gujrati.setTextColor(getResources().getColor(R.color.white));
            ll_gujrati.setBackgroundResource(R.drawable.border_transperent_white);
        }
    }

    /**
     * Returns this activity as a Context, so the getActivity() call in onCreate reads preferences
     * from the activity itself.
     */
    private Context getActivity() {
        return this;
    }

    /**
     * Empty override of the Activity callback for pointer capture changes; nothing in this class
     * requests pointer capture, so a call here has no effect.
     */
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {}
}
