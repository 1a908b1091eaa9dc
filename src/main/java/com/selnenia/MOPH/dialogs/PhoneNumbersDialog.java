/*
 * Wraps an alert dialog builder. setupDialog puts the numbers in as items and show displays the
 * dialog, so setupDialog must be called first. Picking an item opens the dialer with that number
 * filled in; it does not place the call.
 */
package com.selnenia.MOPH.dialogs;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import java.util.List;

/**
 * Lets the user pick one of several phone numbers, then opens the dialer with it.
 */
public class PhoneNumbersDialog {

    private final Activity activity;
    private final AlertDialog.Builder builder;

    public PhoneNumbersDialog(Activity activity) {
        this.activity = activity;
        builder = new AlertDialog.Builder(activity)
                .setTitle("Call")
                .setNeutralButton("Cancel", null);
    }

    public void setupDialog(final List<String> numbers) {
        // which is the index of the picked row, which is also the number's index in the list.
        builder.setItems(numbers.toArray(new String[0]), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + numbers.get(which))));
            }
        });
    }

    public void show() {
        builder.show();
    }
}
