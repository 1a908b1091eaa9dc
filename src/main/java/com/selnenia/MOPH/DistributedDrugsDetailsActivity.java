/*
 * Shows the details of one DrugDistributor received as the selectedDrugDistributor extra, which
 * DistributedDrugsActivity puts on the intent when a row is tapped. onCreate reads the extra
 * first, because getSelectedDrugDistributorData, initButtons and the action-bar title all read the
 * selectedDrugDistributor field. The two buttons turn the distributor's phone list and coordinates
 * into a dial intent, a number-picker dialog or a map view.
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

import com.selnenia.MOPH.data.objects.DrugDistributor;
import com.selnenia.MOPH.dialogs.PhoneNumbersDialog;
import com.selnenia.MOPH.utils.MapUtils;

public class DistributedDrugsDetailsActivity extends BaseActivity {

    public DrugDistributor selectedDrugDistributor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.distributed_drugs_details_main);

        selectedDrugDistributor = getIntent().getParcelableExtra("selectedDrugDistributor");

        getSelectedDrugDistributorData();

        initButtons();

        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_HOME
                | ActionBar.DISPLAY_SHOW_TITLE | ActionBar.DISPLAY_USE_LOGO);
        // The title is the distributor's name, set after the fields are filled.
        getSupportActionBar().setTitle(selectedDrugDistributor.getName());
    }

    @SuppressWarnings("SameReturnValue")
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case android.R.id.home:
                onBackPressed();
                break;
            default:
                break;
        }
        return false;
    }

    private void getSelectedDrugDistributorData() {
        TextView textPhone = (TextView) findViewById(R.id.text_phone);
        TextView textFax = (TextView) findViewById(R.id.text_fax);
        TextView textKaza = (TextView) findViewById(R.id.text_kaza);
        TextView textAddress = (TextView) findViewById(R.id.text_address);
        TextView textAdministration = (TextView) findViewById(R.id.text_administration);
        TextView textAdministrator = (TextView) findViewById(R.id.text_administrator);
        TextView textTitleAdministration = (TextView) findViewById(R.id.text_title_administration);
        TextView textTitleAdministrator = (TextView) findViewById(R.id.text_title_administrator);

        // Only the first phone and fax numbers are shown here, and an empty list shows N/A; the
        // call button works from the full phone list.
        if (selectedDrugDistributor.getPhone().size() == 0)
            textPhone.setText("N/A");
        else
            textPhone.setText(selectedDrugDistributor.getPhone().get(0));

        if (selectedDrugDistributor.getFax().size() == 0)
            textFax.setText("N/A");
        else
            textFax.setText(selectedDrugDistributor.getFax().get(0));

        textKaza.setText(selectedDrugDistributor.getRegion());
        textAddress.setText(selectedDrugDistributor.getAddress());
        textAdministration.setText(selectedDrugDistributor.getAdministration());
        textAdministrator.setText(selectedDrugDistributor.getAdministrator());

        // The administration and administrator rows, with their titles, are hidden when the shown
        // value is empty and made visible otherwise.
        if (textAdministration.getText().equals("") || textAdministration.getText().equals(null)) {
            textAdministration.setVisibility(View.GONE);
            textTitleAdministration.setVisibility(View.GONE);
        } else {
            textAdministration.setVisibility(View.VISIBLE);
            textTitleAdministration.setVisibility(View.VISIBLE);
        }

        if (textAdministrator.getText().equals("") || textAdministrator.getText().equals(null)) {
            textAdministrator.setVisibility(View.GONE);
            textTitleAdministrator.setVisibility(View.GONE);
        } else {
            textAdministrator.setVisibility(View.VISIBLE);
            textTitleAdministrator.setVisibility(View.VISIBLE);
        }
    }

    private void initButtons() {
        RelativeLayout callUsButton = (RelativeLayout) findViewById(R.id.button_call_us);
        RelativeLayout locateUsButton = (RelativeLayout) findViewById(R.id.button_locate_us);

        callUsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Exactly one number opens the dialer through ACTION_DIAL, which fills in the
                // number without placing the call. Several numbers go to PhoneNumbersDialog to
                // choose from, and none shows a toast.
                if (selectedDrugDistributor.getPhone().size() == 1) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + selectedDrugDistributor.getPhone().get(0)));
                    startActivity(intent);
                } else if (selectedDrugDistributor.getPhone().size() > 1) {
                    PhoneNumbersDialog pnd = new PhoneNumbersDialog(DistributedDrugsDetailsActivity.this);
                    pnd.setupDialog(selectedDrugDistributor.getPhone());
                    pnd.show();
                }

                else
                    Toast.makeText(DistributedDrugsDetailsActivity.this, "No phone number assigned to this hospital", Toast.LENGTH_SHORT).show();
            }
        });
        locateUsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!selectedDrugDistributor.getLatitude().equals("N/A") && !selectedDrugDistributor.getLongitude().equals("N/A")) {
                    String geoURI = String.format("http://maps.google.com/?q=%s,%s&z=%s",  selectedDrugDistributor.getLatitude() , selectedDrugDistributor.getLongitude(), 12);
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(geoURI));
                    // Open in the Maps app only when it is installed, otherwise let the system choose
                    if (MapUtils.isAppInstalled(DistributedDrugsDetailsActivity.this, "com.google.android.apps.maps"))
                        intent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
                    startActivity(intent);

                } else
                    Toast.makeText(DistributedDrugsDetailsActivity.this, "No location assigned to this hospital", Toast.LENGTH_SHORT).show();
            }
        });

    }


}
