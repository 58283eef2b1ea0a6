/*
 * Shows the single image named by the "img_url" extra, loaded with Glide over a white placeholder;
 * the back view closes the screen.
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

public class Img_view_Activity extends AppCompatActivity {
    private ImageView iv_show_img;
    private String img_url;
    TextView tv_image;
    LinearLayout ll_back;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_view);
        img_url=getIntent().getStringExtra("img_url");
        iv_show_img=findViewById(R.id.iv_show_img);
        tv_image=findViewById(R.id.tv_image);
        ll_back=findViewById(R.id.ll_back);
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The view is white from the start, so an empty URL leaves a blank white image.
        iv_show_img.setImageResource(R.color.white);
        // An empty string skips the load, but the extra must be present, because length() is
        // called on it directly.
        if(img_url.length()>0) {
            Glide.with(Img_view_Activity.this)
                    .load(img_url)
                    .apply(new RequestOptions().placeholder(R.color.white))
                    .into(iv_show_img);
        }
    }
}
