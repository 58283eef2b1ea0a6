/*
 * Shows a single news feed post: onCreate binds the title, tag and detail text views and the image
 * view, then fills them from the launching intent's extras. The activity keeps no other data, so
 * the intent is its only source. The back row simply finishes the activity.
 */
package ePaper.pdfnewspaper.epaperApp;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * One news feed post, from the extras News_feed_adapter sets: "card_title" (headline),
 * "card_subtitle" (tag), "card_detail" (text) and "card_img" (image URL).
 */
public class News_feed_Detail extends AppCompatActivity {
    TextView tv_title, tv_tag, tv_detail;
    ImageView iv_img;
    LinearLayout ll_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_feed_detail);

        tv_title = findViewById(R.id.tv_title);
        tv_tag = findViewById(R.id.tv_tag);
        tv_detail = findViewById(R.id.tv_detail);
        iv_img = findViewById(R.id.iv_img);
        ll_back = findViewById(R.id.ll_back);
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // A missing extra yields null, which setText shows as empty text rather than failing.
        tv_title.setText(getIntent().getStringExtra("card_title"));
        tv_tag.setText(getIntent().getStringExtra("card_subtitle"));
        tv_detail.setText(getIntent().getStringExtra("card_detail"));
        // The gray colour shows while the image loads, and the white colour replaces it if the
        // load fails.
        Glide.with(News_feed_Detail.this)
                .load(getIntent().getStringExtra("card_img"))
                .apply(new RequestOptions().placeholder(R.color.ll_gray).error(R.color.white))
                .into(iv_img);
    }
}
