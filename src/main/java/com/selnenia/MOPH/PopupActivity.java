/*
 * Shows the title and text extras of its latest intent in two text views, filled 200 ms after each
 * resume. onNewIntent only stores the new intent. The following onResume then shows it, so a
 * repeated launch of a running instance updates the texts. Its extras use the key text, whereas
 * the other push screen reads message.
 */
package com.selnenia.MOPH;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import androidx.appcompat.app.AppCompatActivity;
import android.widget.TextView;

public class PopupActivity  extends AppCompatActivity {

    Intent pushIntent;
    TextView txtMessage, txtTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.popup_main);

        txtTitle = (TextView)findViewById(R.id.popup_title);
        txtMessage = (TextView)findViewById(R.id.popup_message);
        pushIntent =  getIntent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        setupPopup();
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        pushIntent = intent;
    }

    protected void setupPopup() {
        // A Handler built without arguments posts to the current thread's looper; here that is the
        // UI thread, so the views can be set inside run.
        new Handler().postDelayed(new Runnable(){
            @Override
            public void run() {
                String text = pushIntent.getStringExtra("text");
                String title = pushIntent.getStringExtra("title");
                txtMessage.setText(text);
                txtTitle.setText(title);
            }
        }, 200);
    }
}
