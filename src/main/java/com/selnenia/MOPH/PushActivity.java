/*
 * Shows an incoming push as an alert dialog, whose title and message come from the most recent
 * intent. Go to app opens the splash screen with CLEAR_TOP and finishes this activity, while close
 * just finishes it. onNewIntent stores a newer intent for the next resume. The dialog reference is
 * kept so it can be dismissed before replacement and on destroy.
 */
package com.selnenia.MOPH;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

public class PushActivity extends AppCompatActivity {
    private Intent pushIntent;
    private AlertDialog pushDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push);
        pushIntent = getIntent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume replaces any shown dialog with a new one built from the current intent.
        setupPopup();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        pushIntent = intent;
    }

    @Override
    protected void onDestroy() {
        // Dismissing here stops the dialog's window from outliving the destroyed activity.
        if (pushDialog != null) {
            pushDialog.dismiss();
        }
        super.onDestroy();
    }

    protected void setupPopup() {
        String text = pushIntent.getStringExtra("message");
        String title = pushIntent.getStringExtra("title");
        pushIntent.getStringExtra("link");
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(R.mipmap.ic_launcher_small);
        builder.setTitle(title);
        builder.setMessage(text);
        builder.setPositiveButton(R.string.go_to_app, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent main = new Intent(PushActivity.this, SplashActivity.class);
                // CLEAR_TOP removes activities above an existing splash instance in the task
                // instead of stacking a new copy on them.
                main.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(main);
                finish();
            }
        });
        builder.setNegativeButton(R.string.close, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        // Only the latest dialog is kept in the field, so the earlier one must be closed before
        // the reference is overwritten.
        if (pushDialog != null) {
            pushDialog.dismiss();
        }
        pushDialog = builder.create();
        pushDialog.show();
    }
}
