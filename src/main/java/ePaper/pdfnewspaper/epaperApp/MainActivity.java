package ePaper.pdfnewspaper.epaperApp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import ePaper.pdfnewspaper.epaperApp.fragments.News_feed;
import ePaper.pdfnewspaper.epaperApp.fragments.Paper_fragment;

/**
 * The launcher. Until a language row was ever tapped ("MyPref"/"en" empty) it hands over to
 * Change_laungage1. Otherwise it shows Paper_fragment or News_feed in one container, switched by
 * the two tabs, with the rows that open Downloed_list and Change_laungage.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * The language id sent to the server: "lan" of the "language" store, "1" when unset.
     */
    public static String lan;
    TextView tv_paper, tv_news, tv_download, tv_language;
    /**
     * Both tabs stay attached once shown and are only hidden, so a reply that arrives after the
     * reader switched tabs still finds its fragment's context.
     */
    Paper_fragment paper_fragment;
    News_feed news_feed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lan = getSharedPreferences("language", MODE_PRIVATE).getString("lan", "1");

        if (getSharedPreferences("MyPref", MODE_PRIVATE).getString("en", "").equals("")) {
            startActivity(new Intent(MainActivity.this, Change_laungage1.class));
            finish();
            return;
        }

        setContentView(R.layout.activity_main);
        tv_paper = findViewById(R.id.tv_paper);
        tv_news = findViewById(R.id.tv_news);
        tv_download = findViewById(R.id.tv_download);
        tv_language = findViewById(R.id.tv_language);

        tv_paper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_paper.setTextColor(getResources().getColor(R.color.white));
                tv_news.setTextColor(getResources().getColor(R.color.transpernt_white));
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction().show(paper_fragment);
                if (news_feed != null) {
                    transaction.hide(news_feed);
                }
                transaction.commit();
            }
        });
        tv_news.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_news.setTextColor(getResources().getColor(R.color.white));
                tv_paper.setTextColor(getResources().getColor(R.color.transpernt_white));
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction().hide(paper_fragment);
                if (news_feed == null) {
                    news_feed = new News_feed();
                    transaction.add(R.id.fl_container, news_feed);
                }
                transaction.show(news_feed).commit();
            }
        });
        tv_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, Downloed_list.class));
            }
        });
        tv_language.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, Change_laungage.class));
            }
        });

        paper_fragment = new Paper_fragment();
        getSupportFragmentManager().beginTransaction().add(R.id.fl_container, paper_fragment).commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        lan = getSharedPreferences("language", MODE_PRIVATE).getString("lan", "1");
    }
}
