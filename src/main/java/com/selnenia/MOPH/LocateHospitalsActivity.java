/*
 * Shows public or private hospitals either grouped in a sectioned list or ordered by distance from
 * the device. The action-bar dropdown picks the hospital type and always returns to the sectioned
 * list. The menu item toggles between the two views. Switching to the nearest view runs a fixed
 * chain: permission check, then a location request and a settings check through GpsSettingsUtils,
 * then onLocationSettingsSatisfied, startLocationUpdates, onLocationChanged and finally
 * stopLocationUpdates, which builds the nearest list from the first fix. Type, sort mode and
 * whether a fix was found live in static flags, so they outlast a single instance of the screen.
 */
package com.selnenia.MOPH;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.material.snackbar.Snackbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.ActionBar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.selnenia.MOPH.adapters.DropdownAdapter;
import com.selnenia.MOPH.adapters.HospitalListAdapters;
import com.selnenia.MOPH.adapters.NearestHospitalsListAdapter;
import com.selnenia.MOPH.composites.AmazingListView;
import com.selnenia.MOPH.composites.DropDownItem;
import com.selnenia.MOPH.data.StaticDataProvider;
import com.selnenia.MOPH.data.objects.Hospital;
import com.selnenia.MOPH.utils.GpsSettingsUtils;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import java.util.ArrayList;

public class LocateHospitalsActivity extends BaseActivity implements
		ActionBar.OnNavigationListener, GoogleApiClient.ConnectionCallbacks,
		GoogleApiClient.OnConnectionFailedListener,
		LocationListener, GpsSettingsUtils.Callback {

	private AmazingListView list;
	private ListView sortedlist;
	private ProgressDialog progressDialog;
	/**
	 * Menu item whose title flips between "Sort by nearest" and "Sort by sections"; it is assigned
	 * in onCreateOptionsMenu.
	 */
	private MenuItem item;

	protected Boolean mRequestingLocationUpdates;
	protected LocationRequest mLocationRequest;

	private static final int REQUEST_LOCATION = 0;


	/**
	 * Preferred and fastest update intervals in milliseconds, 5000 and 2000, handed to the
	 * LocationRequest.
	 */
	private static final long LOCATION_UPDATE_INTERVAL = 5000;
	private static final long LOCATION_UPDATE_INTERVAL_FAST = 2000;

	/**
	 * Last known device position; it stays null until a fix arrives and is passed to the data
	 * provider for every list build.
	 */
	private Location location;

	/**
	 * Static, so these flags persist across recreations of the activity within the process.
	 */
	private static boolean locationFound = false;
	private static boolean sortedByNearest = false;
	private static boolean selectedPublic = true;

	StaticDataProvider sdp = new StaticDataProvider();

	private DropdownAdapter dropdownAdapter;

	private GpsSettingsUtils gpsSettingsUtils;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hospitals_main);
		setupActionbar();
		setupList();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_locate_hospitals, menu);
		item = menu.getItem(0);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// When the view is not sorted, this only starts the location chain, and the title changes
		// later in stopLocationUpdates once a fix exists. When it is sorted, the sectioned list is
		// restored at once.
		switch (item.getItemId()) {
			case android.R.id.home:
				onBackPressed();
				break;
			case R.id.menu_view_by:
				if (!sortedByNearest) {
					checkGPSAndStart();
				} else {
					setupList();
					item.setTitle("Sort by nearest");
					sortedByNearest = false;
				}
				break;
		}
		return false;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		gpsSettingsUtils.handleActivityResult(requestCode, resultCode, data);
	}

	private void setupList() {
		// Maps the type flag to the provider's code: public is 1, private is 2.
		int hospitalType = selectedPublic ? 1 : 2;

		list = (AmazingListView) findViewById(R.id.hospitals_listView);
		sortedlist = (ListView) findViewById(R.id.hospitals_listView_nearest);

		// The location may still be null here when no fix has been taken yet.
		HospitalListAdapters adapter = new HospitalListAdapters(this, sdp.getHospitals(this, hospitalType, location));
		list.setAdapter(adapter);

		LayoutInflater.from(this)
				.inflate(R.layout.common_list_row_header, list, false);

		// Both list views live in the same layout, and only one is visible at a time.
		sortedlist.setVisibility(View.GONE);
		list.setVisibility(View.VISIBLE);

		// A tapped row sends its Hospital to the details screen under the extra key
		// "selectedHospital", which the details screen reads back.
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view,
									int position, long id) {
				Hospital hospital = (Hospital) adapterView
						.getItemAtPosition(position);

				Intent i = new Intent(LocateHospitalsActivity.this,
						LocateHospitalsDetailsActivity.class);
				i.putExtra("selectedHospital", hospital);
				startActivity(i);
			}
		});

		list.postInvalidate();
	}

	private void setupListByNearest() {
		int hospitalType = selectedPublic ? 1 : 2;

		sortedlist = (ListView) findViewById(R.id.hospitals_listView_nearest);
		sortedlist.setVisibility(View.VISIBLE);
		list.setVisibility(View.GONE);

		sdp.getHospitals(this, hospitalType, location);

		// The nearest ordering comes from sortHospitalsByNearest over the provider's stored
		// collection, which is read right after the getHospitals call above.
		NearestHospitalsListAdapter adapter = new NearestHospitalsListAdapter(this, 0, StaticDataProvider
				.sortHospitalsByNearest(sdp.getHospitalsCollection()));
		sortedlist.setAdapter(adapter);

		sortedlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view,
									int position, long id) {
				Hospital hospital = (Hospital) adapterView.getItemAtPosition(position);

				Intent i = new Intent(LocateHospitalsActivity.this,
						LocateHospitalsDetailsActivity.class);
				i.putExtra("selectedHospital", hospital);
				startActivity(i);
			}
		});
	}

	private void setupActionbar() {
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		getSupportActionBar().setDisplayOptions(
				ActionBar.DISPLAY_USE_LOGO
						| ActionBar.DISPLAY_SHOW_HOME
						| ActionBar.DISPLAY_HOME_AS_UP);
		getSupportActionBar().setNavigationMode(
				ActionBar.NAVIGATION_MODE_LIST);

		// Dropdown positions 0 and 1 must stay in this order, because onNavigationItemSelected
		// treats 0 as public and 1 as private.
		ArrayList<DropDownItem> dropdownItems = new ArrayList<>();
		dropdownItems.add(new DropDownItem(getString(R.string.drop_down_public_hospitals)));
		dropdownItems.add(new DropDownItem(getString(R.string.drop_down_private_hospitals)));
		dropdownAdapter = new DropdownAdapter(this, 0, dropdownItems);

		getSupportActionBar().setListNavigationCallbacks(dropdownAdapter, this);
		getSupportActionBar().setSelectedNavigationItem(0);
	}

	@Override
	public boolean onNavigationItemSelected(int itemPosition, long itemId) {
		// Clears every selected flag before setting the chosen one, so exactly one dropdown entry
		// is marked. notifyDataSetChanged then redraws the entries.
		for (int i = 0; i < dropdownAdapter.getCount(); i++) {
			dropdownAdapter.getObjects().get(i).selected = false;
		}
		dropdownAdapter.getObjects().get(itemPosition).selected = true;
		dropdownAdapter.notifyDataSetChanged();

		// Either choice rebuilds the sectioned list and resets the sort toggle, so a nearest view
		// never survives a type change.
		switch (itemPosition) {
			case 0:
				selectedPublic = true;
				setupList();
				item.setTitle("Sort by nearest");
				sortedByNearest = false;
				break;
			case 1:
				selectedPublic = false;
				setupList();
				item.setTitle("Sort by nearest");
				sortedByNearest = false;
				break;
		}
		return false;
	}

	private boolean hasNeededPermissionsForLocation() {
		int accessFinePermission = ContextCompat.checkSelfPermission(this,
				Manifest.permission.ACCESS_FINE_LOCATION);
		if (accessFinePermission == PackageManager.PERMISSION_GRANTED) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Returns true only when fine location is already granted. Otherwise it starts a request and
	 * returns false, so checkGPSAndStart does nothing this time and the answer arrives in
	 * onRequestPermissionsResult.
	 */
	private boolean getLocationPermissions() {
		boolean granted = true;
		if (!hasNeededPermissionsForLocation()) {
			granted = false;
			if (ActivityCompat.shouldShowRequestPermissionRationale(this,
					Manifest.permission.ACCESS_FINE_LOCATION)) {
				ActivityCompat.requestPermissions(this,
						new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
						REQUEST_LOCATION);
			} else {
				// The registered callback gets the result of the request.
				ActivityCompat.requestPermissions(this,
						new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
						REQUEST_LOCATION);
			}
		}
		return granted;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);

		switch (requestCode) {
			// Both outcomes only rebuild the sectioned list. The location chain is not restarted,
			// so the user must tap the menu item again after granting.
			case REQUEST_LOCATION:
				if (grantResults.length > 0
						&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					setupList();
				} else {
					setupList();
					Snackbar.make(findViewById(R.id.locateHospitalsMain), "Could not access your location", Snackbar.LENGTH_SHORT).show();
				}
		}

	}

	/**
	 * Must run before gpsSettingsUtils.init, which receives this request; high accuracy with the
	 * intervals above.
	 */
	protected void createLocationRequest() {
		mLocationRequest = new LocationRequest();
		mLocationRequest.setInterval(LOCATION_UPDATE_INTERVAL);
		mLocationRequest.setFastestInterval(LOCATION_UPDATE_INTERVAL_FAST);
		mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
	}

	@Override
	public void onLocationSettingsSatisfied() {
		// Seeds the position with the fused provider's last fix, but the nearest list is still
		// built only after onLocationChanged delivers a fix.
		if (location == null) {
			location = LocationServices.FusedLocationApi.getLastLocation(gpsSettingsUtils.getGoogleApiClient());
		}
		startLocationUpdates();
	}

	@Override
	public void onLocationSettingsDenied() {
		locationFound = false;
		Toast.makeText(this, "Couldn't find your location", Toast.LENGTH_SHORT).show();
	}

	private void startLocationUpdates() {
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("Finding your location...");
		progressDialog.setCancelable(true);
		progressDialog.setCanceledOnTouchOutside(false);
		// Cancelling the search stops updates, disconnects the client and closes the whole screen,
		// not just the dialog.
		progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				mRequestingLocationUpdates = false;
				LocationServices.FusedLocationApi.removeLocationUpdates(
						gpsSettingsUtils.getGoogleApiClient(), LocateHospitalsActivity.this);
				gpsSettingsUtils.getGoogleApiClient().disconnect();
				finish();
			}
		});
		progressDialog.show();

		mRequestingLocationUpdates = true;
		LocationServices.FusedLocationApi.requestLocationUpdates(
				gpsSettingsUtils.getGoogleApiClient(), mLocationRequest, this
		);
	}

	protected void stopLocationUpdates() {
		// A fix was found when location is non-null. For example, after onLocationChanged stored
		// one fix, locationFound becomes true and the nearest list is shown.
		if (location != null) {
			locationFound = true;
		} else {
			locationFound = false;
		}
		if (progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		// Only the first fix matters: updates are removed and the client disconnected right after,
		// so each tap of the menu item yields one fix.
		if (!sortedByNearest) {
			if (locationFound) {
				setupListByNearest();
				item.setTitle("Sort by sections");
				sortedByNearest = true;
			} else {
				Toast.makeText(this, "Couldn't find your location", Toast.LENGTH_SHORT).show();
			}
		} else {
			setupList();
		}
		mRequestingLocationUpdates = false;
		LocationServices.FusedLocationApi.removeLocationUpdates(
				gpsSettingsUtils.getGoogleApiClient(), this);
		gpsSettingsUtils.getGoogleApiClient().disconnect();
	}

	/**
	 * No action on connection events; location work is driven by the GpsSettingsUtils.Callback
	 * methods instead.
	 */
	@Override
	public void onConnected(@Nullable Bundle bundle) {

	}

	@Override
	public void onConnectionSuspended(int i) {

	}

	@Override
	public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

	}

	@Override
	public void onLocationChanged(Location location) {
		// Null fixes are ignored and updates keep running until a real position arrives.
		if (location != null) {
			this.location = location;
			stopLocationUpdates();
		}
	}

	protected void checkGPSAndStart() {
		if (getLocationPermissions()) {
			createLocationRequest();
			// A new helper and client are built on every attempt; the outcome comes back through
			// onLocationSettingsSatisfied or onLocationSettingsDenied.
			gpsSettingsUtils = new GpsSettingsUtils(this);
			gpsSettingsUtils.setGpsCallback(this);
			gpsSettingsUtils.init(mLocationRequest);
			gpsSettingsUtils.checkLocationSettings();
		}
	}
}
