/*
 * Shows the intro layout and opens Select_channel_Activity1 when ll_next is tapped.
 */
package ePaper.pdfnewspaper.epaperApp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The first-run step between the language choice (Change_laungage1) and the channel choice.
 */
public class Intro extends AppCompatActivity {
    LinearLayout ll_next;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);

        ll_next = findViewById(R.id.ll_next);
        ll_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Intro is not finished here, so Back from the channel screen returns to it, and
                // each tap starts another channel screen.
                startActivity(new Intent(Intro.this, Select_channel_Activity1.class));
            }
        });
    }
}
