/*
 * Shows one directory entry received as the parcelable extra "selectedDirectory". It fills in the
 * first phone, extension and fax, plus the email, and uses the entry's name as the title. The
 * email button opens a mail chooser addressed to that entry. The call button dials a single number
 * directly, offers a list when there are several, or shows a toast when there are none. The extra
 * must be present, because every step reads it without a null check.
 */
package com.selnenia.MOPH;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.appcompat.app.ActionBar;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selnenia.MOPH.data.objects.DirectoryUnit;
import com.selnenia.MOPH.dialogs.PhoneNumbersDialog;

public class DirectoryDetailsActivity extends BaseActivity {
    public DirectoryUnit selectedDirectory;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.directory_details_main);

        selectedDirectory = getIntent().getParcelableExtra("selectedDirectory");
        getSelectedDirectoryData();
        initButtons();
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_HOME
                | ActionBar.DISPLAY_SHOW_TITLE
                | ActionBar.DISPLAY_HOME_AS_UP
                | ActionBar.DISPLAY_USE_LOGO);

        // The title is set after the display options, which include DISPLAY_SHOW_TITLE.
        getSupportActionBar().setTitle(selectedDirectory.getName());

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:

                onBackPressed();
                break;
        }
        // False is returned even after the home item has been handled.
        return false;
    }

    private void getSelectedDirectoryData(){
        TextView textPhone = (TextView) findViewById(R.id.text_phone);
        TextView textExtension = (TextView) findViewById(R.id.text_extension);
        TextView textFax = (TextView) findViewById(R.id.text_fax);
        TextView textEmail = (TextView) findViewById(R.id.text_email);

        // Only the first element of each list is shown. An empty phone or fax list shows "N/A",
        // and an empty extension list shows a blank.
        if(selectedDirectory.getPhone().size() == 0){
            textPhone.setText("N/A");
        } else {
            textPhone.setText(selectedDirectory.getPhone().get(0));
        }

        if(selectedDirectory.getExtension().size() == 0){
            textExtension.setText("");
        } else {
            textExtension.setText(selectedDirectory.getExtension().get(0));
        }

        if(selectedDirectory.getFax().size() == 0){
            textFax.setText("N/A");
        } else {
            textFax.setText(selectedDirectory.getFax().get(0));
        }

        // The email is shown as stored; the text "N/A" stands for no address, as the email button
        // checks.
        textEmail.setText(selectedDirectory.getEmail());
    }

    private void initButtons(){
        RelativeLayout emailUsButton = (RelativeLayout) findViewById(R.id.button_email_us);
        RelativeLayout callUsButton = (RelativeLayout) findViewById(R.id.button_call_us);

        emailUsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "N/A" is treated as no address and produces a toast instead of a mail chooser.
                if(!selectedDirectory.getEmail().equals("N/A")){
                    Intent sendFeedback = new Intent(android.content.Intent.ACTION_SEND);
                    sendFeedback.setType("text/plain");
                    sendFeedback.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] { selectedDirectory.getEmail() } );
                    sendFeedback.putExtra(android.content.Intent.EXTRA_SUBJECT, "MOPH Contacts");
                    startActivity(Intent.createChooser(sendFeedback, "Send Feedback"));
                } else {
                    Toast.makeText(DirectoryDetailsActivity.this,"No email assigned to this hospital",Toast.LENGTH_SHORT).show();
                }
            }
        });

        callUsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The choice depends on the count. One number opens the dialer prefilled via
                // ACTION_DIAL without placing the call. Two or more, for example ["123","456"],
                // open PhoneNumbersDialog with the full list. Zero shows a toast.
                if(selectedDirectory.getPhone().size() == 1){
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+ selectedDirectory.getPhone().get(0)));
                    startActivity(intent);

                } else if(selectedDirectory.getPhone().size() > 1){
                    PhoneNumbersDialog pnd = new PhoneNumbersDialog(DirectoryDetailsActivity.this);
                    pnd.setupDialog(selectedDirectory.getPhone());
                    pnd.show();


                } else {
                    Toast.makeText(DirectoryDetailsActivity.this, "No phone number assigned to this hospital", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
