/*
 * Shows the details of one hospital received from the list screen as the parcelable extra
 * "selectedHospital", and offers actions on it. onCreate reads the hospital first, because
 * getSelectedHospitalData, initButtons and the title all read it. The text fields are filled once,
 * with "N/A" shown for empty phone, fax and responsible-person values. Each of the five buttons
 * fires an email, dial or map intent, or shows a toast when the needed value is missing.
 */
package com.selnenia.MOPH;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.appcompat.app.ActionBar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selnenia.MOPH.data.objects.Hospital;
import com.selnenia.MOPH.dialogs.PhoneNumbersDialog;
import com.selnenia.MOPH.utils.MapUtils;

public class LocateHospitalsDetailsActivity extends BaseActivity {

	public Hospital selectedHospital;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hospitals_details_main);

		// The key must match the one the list screen uses with putExtra.
		selectedHospital = getIntent().getParcelableExtra("selectedHospital");

		getSelectedHospitalData();
		initButtons();

		getSupportActionBar().setDisplayOptions(
				ActionBar.DISPLAY_USE_LOGO
						| ActionBar.DISPLAY_SHOW_HOME
						| ActionBar.DISPLAY_HOME_AS_UP
						| ActionBar.DISPLAY_SHOW_TITLE);
		getSupportActionBar().setTitle(selectedHospital.getName());
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				onBackPressed();
				break;
			default:
				break;
		}
		// Returning false for home as well means the event is not reported as consumed after
		// onBackPressed.
		return false;
	}

	private void getSelectedHospitalData() {
		TextView textPhone = (TextView) findViewById(R.id.text_phone);
		TextView textFax = (TextView) findViewById(R.id.text_fax);
		TextView textDoctorName = (TextView) findViewById(R.id.text_controlling_doctor_name);
		TextView textDoctorNumber = (TextView) findViewById(R.id.text_controlling_doctor_number);
		TextView textAddress = (TextView) findViewById(R.id.text_address);
		TextView textEmail = (TextView) findViewById(R.id.text_email);
		TextView textResponsibleName = (TextView) findViewById(R.id.text_responsible_name);
		TextView textResponsibleNumber = (TextView) findViewById(R.id.text_responsible_number);

		// Several numbers are joined with " | ". For example, ["111", "222"] gives "111 | 222",
		// one number shows alone, and an empty list shows "N/A".
		if (selectedHospital.getPhone().size() == 0) {
			textPhone.setText("N/A");
		} else {
			String phoneNumbers = selectedHospital.getPhone().get(0);
			int size = selectedHospital.getPhone().size();

			for (int i = 1; i < size; i++) {
				phoneNumbers += " | " + selectedHospital.getPhone().get(i);
			}
			textPhone.setText(phoneNumbers);
		}

		// TextUtils.isEmpty is true for both null and "", and either case shows "N/A".
		if (TextUtils.isEmpty(selectedHospital.getFax())) {
			textFax.setText("N/A");
		} else {
			textFax.setText(selectedHospital.getFax());
		}

		textDoctorName.setText(selectedHospital.getMOPHControllingDoctorName());
		textDoctorNumber.setText(selectedHospital.getMOPHControllingDoctorNumber());
		textAddress.setText(selectedHospital.getAddress());
		textEmail.setText(selectedHospital.getEmail());

		// The "N/A" placeholder is written only to the TextView; the Hospital object keeps its
		// empty value.
		if (selectedHospital.getResponsibleName().equals("") || selectedHospital.getResponsibleName().equals(null)) {
			textResponsibleName.setText("N/A");
		} else {
			textResponsibleName.setText(selectedHospital.getResponsibleName());
		}

		if (selectedHospital.getResponsibleNumber().equals("") || selectedHospital.getResponsibleNumber().equals(null)) {
			textResponsibleNumber.setText("N/A");
		} else {
			textResponsibleNumber.setText(selectedHospital.getResponsibleNumber());
		}
	}

	private void initButtons() {
		RelativeLayout emailUsButton = (RelativeLayout) findViewById(R.id.button_email_us);
		RelativeLayout callUsButton = (RelativeLayout) findViewById(R.id.button_call_us);
		RelativeLayout callDoctorButton = (RelativeLayout) findViewById(R.id.button_call_doctor);
		RelativeLayout locateUsButton = (RelativeLayout) findViewById(R.id.button_locate_us);
		RelativeLayout callResponsibleButton = (RelativeLayout) findViewById(R.id.button_call_responsible);

		emailUsButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A literal "N/A" email value is treated as missing; otherwise a plain-text send
				// intent with a fixed subject goes through a chooser.
				if (!selectedHospital.getEmail().equals("N/A")) {
					Intent sendFeedback = new Intent(Intent.ACTION_SEND);
					sendFeedback.setType("text/plain");
					sendFeedback
							.putExtra(Intent.EXTRA_EMAIL, new String[]{selectedHospital.getEmail()});
					sendFeedback.putExtra(Intent.EXTRA_SUBJECT, "Hospitals");

					startActivity(Intent.createChooser(sendFeedback, "Send Feedback"));
				} else {
					Toast.makeText(LocateHospitalsDetailsActivity.this,
							"No email assigned to this hospital", Toast.LENGTH_SHORT)
							.show();
				}
			}
		});

		callUsButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// One number dials directly, several open PhoneNumbersDialog to pick from, and
				// none shows a toast. ACTION_DIAL only pre-fills the dialer and does not place the
				// call.
				if (selectedHospital.getPhone().size() == 1) {
					Intent intent = new Intent(Intent.ACTION_DIAL, Uri
							.parse("tel:" + selectedHospital.getPhone().get(0)));
					startActivity(intent);
				} else if (selectedHospital.getPhone().size() > 1) {
					PhoneNumbersDialog pnd = new PhoneNumbersDialog(LocateHospitalsDetailsActivity.this);
					pnd.setupDialog(selectedHospital.getPhone());
					pnd.show();
				} else {
					Toast.makeText(LocateHospitalsDetailsActivity.this,
							"No phone number assigned to this hospital", Toast.LENGTH_SHORT)
							.show();
				}
			}
		});

		callDoctorButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With an empty doctor number the tap does nothing; no toast is shown.
				if (!selectedHospital.getMOPHControllingDoctorNumber().equals("")
						&& !selectedHospital.getMOPHControllingDoctorNumber().equals(null)) {
					Intent intent = new Intent(Intent.ACTION_DIAL, Uri
							.parse("tel:" + selectedHospital.getMOPHControllingDoctorNumber()));
					startActivity(intent);
				}
			}
		});

		locateUsButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!selectedHospital.getLatitude().equals("N/A") &&
						!selectedHospital.getLongitude().equals("N/A")) {
					String geoURI = String.format("http://maps.google.com/?q=%s,%s&z=%s",
							selectedHospital.getLatitude(), selectedHospital.getLongitude(), 12);
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(geoURI));
					// The intent is addressed explicitly to the Maps app's activity class rather
					// than left to the system chooser.
					intent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");

					if (MapUtils.isAppInstalled(LocateHospitalsDetailsActivity.this, "com.google.android.apps.maps")) {
						intent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
					}

					startActivity(intent);
				} else {
					Toast.makeText(LocateHospitalsDetailsActivity.this, "No location assigned to this hospital",
							Toast.LENGTH_SHORT).show();
				}
			}
		});

		callResponsibleButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Besides empty values, the literal "N/A" is also rejected here, in case the data
				// itself holds that text.
				if (!selectedHospital.getResponsibleNumber().equals("") &&
						!selectedHospital.getResponsibleNumber().equals(null) &&
						!selectedHospital.getResponsibleNumber().equals("N/A")) {
					Intent intent = new Intent(Intent.ACTION_DIAL, Uri
							.parse("tel:" + selectedHospital.getResponsibleNumber()));
					startActivity(intent);
				} else {
					Toast.makeText(LocateHospitalsDetailsActivity.this, "No responsible number assigned to this hospital",
							Toast.LENGTH_SHORT).show();
				}
			}
		});
	}
}
