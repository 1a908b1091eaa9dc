/*
 * Shows drug distributors in one of two lists picked from an action-bar dropdown. Each list can be
 * sorted by distance from the device or shown in the grouped AmazingListView, and tapping an entry
 * opens a details screen. Picking list 0 or 1 while not yet sorted by distance runs
 * checkGPSAndStart: a permission check, a location request, a GpsSettingsUtils settings check,
 * then onLocationSettingsSatisfied and startLocationUpdates. The first non-null fix goes to
 * onLocationChanged, whose stopLocationUpdates rebuilds the list and tears the updates down. The
 * static fields chosenList and sortedByNearest carry the selection and sort state between these
 * callbacks, while dropdown entry 2 leaves for UsefulTipsActivity instead.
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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.selnenia.MOPH.adapters.DistributedDrugsListAdapter;
import com.selnenia.MOPH.adapters.DropdownAdapter;
import com.selnenia.MOPH.adapters.NearestDistributedDrugsListAdapter;
import com.selnenia.MOPH.composites.AmazingListView;
import com.selnenia.MOPH.composites.DropDownItem;
import com.selnenia.MOPH.data.StaticDataProvider;
import com.selnenia.MOPH.data.objects.DrugDistributor;
import com.selnenia.MOPH.utils.GpsSettingsUtils;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import java.util.ArrayList;

public class DistributedDrugsActivity extends BaseActivity implements
        ActionBar.OnNavigationListener, View.OnClickListener, GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, LocationListener, GpsSettingsUtils.Callback {

    /**
     * Intervals are in milliseconds, as LocationRequest expects; with these values the provider
     * aims for one fix every 5000 ms but may deliver them as often as every 2000 ms.
     */
    private static final long LOCATION_UPDATE_INTERVAL = 5000; //5 sec
    private static final long LOCATION_UPDATE_INTERVAL_FAST = 2000; //2 sec

    /**
     * Last known or latest device location, null until onLocationSettingsSatisfied or
     * onLocationChanged fills it; both list builders pass it to StaticDataProvider, including the
     * first build in onCreate where it is still null.
     */
    Location location;
    ProgressDialog progressDialog;
    /**
     * Menu items from rules_guidlines, assigned only in onCreateOptionsMenu; the navigation and
     * location callbacks toggle their visibility so that phcRules shows for list 0 and
     * distributedItems for list 1.
     */
    MenuItem phcRules, distributedItems;
    ImageView sortButton;
    private DropdownAdapter dropdownAdapter;
    /**
     * These three are static, so every instance of this activity shares them and they outlive a
     * single instance within the process; onCreate resets only sortedByNearest. chosenList holds
     * the dropdown position (0, 1 or 2), which stopLocationUpdates uses to pick the list to
     * rebuild.
     */
    private static boolean locationFound = false;
    private static boolean sortedByNearest = false;
    private static int chosenList = 0;
    private GpsSettingsUtils gpsSettingsUtils;
    // Stores parameters for requests to the FusedLocationProviderApi.
    protected LocationRequest mLocationRequest;
    // Whether location updates are currently being requested.
    protected Boolean mRequestingLocationUpdates;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.distributed_drugs_main);
        // Reset so a dropdown selection in this instance goes through the location check rather
        // than reusing a sort state left by an earlier instance.
        sortedByNearest = false;
        setupActionbar();
        // Builds list 0 straight away while location is still null; it is rebuilt once a fix
        // arrives.
        setupListByNearest(false);
        sortButton = (ImageView) findViewById(R.id.sort_button);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.rules_guidlines, menu);

        phcRules = menu.findItem(R.id.phc_rules_menu);
        distributedItems = menu.findItem(R.id.rules_guidlines_menu);

        // phc_rules_menu starts hidden and is made visible only when list 0 is shown in distance
        // order.
        phcRules.setVisible(false);
        return true;
    }

    @SuppressWarnings("SameReturnValue")
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each tips entry opens UsefulTipsActivity with a caseSelected extra naming the section to
        // show; home acts as back.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.rules_regulations_menu_item:
                Intent i = new Intent(DistributedDrugsActivity.this, UsefulTipsActivity.class);
                i.putExtra("caseSelected", "rules");
                startActivity(i);
                break;
            case R.id.national_guidlines_menu_item:
                Intent in = new Intent(DistributedDrugsActivity.this, UsefulTipsActivity.class);
                in.putExtra("caseSelected", "guidlines");
                startActivity(in);
                break;
            case R.id.phc_rules_menu:
                Intent intent = new Intent(DistributedDrugsActivity.this, UsefulTipsActivity.class);
                intent.putExtra("caseSelected", "phc_rules");
                startActivity(intent);
                break;
            default:
                break;

        }
        return false;
    }

    /**
     * Shows the plain ListView, hides the AmazingListView, then fills the list with distributors
     * ordered by sortDistributorsByNearest against the current location. expensiveDrugs true loads
     * getDrugDistributors (dropdown entry 1), and false loads getDrugDistributorsPHC (entry 0).
     */
    private void setupListByNearest(boolean expensiveDrugs) {

        ListView list = (ListView) findViewById(R.id.drugs_distributors_listView);
        com.selnenia.MOPH.composites.AmazingListView sortedlist
                = (com.selnenia.MOPH.composites.AmazingListView) findViewById(R.id.drugs_distributors_listView_kaza);
        sortedlist.setVisibility(View.GONE);
        list.setVisibility(View.VISIBLE);

        NearestDistributedDrugsListAdapter adapter;
        StaticDataProvider sdp = new StaticDataProvider();
        if (expensiveDrugs)
            adapter = new NearestDistributedDrugsListAdapter(this, 0,
                    StaticDataProvider.sortDistributorsByNearest(
                            sdp.getDrugDistributors(this, location)));
        else
            adapter = new NearestDistributedDrugsListAdapter(this, 0,
                    StaticDataProvider.sortDistributorsByNearest(
                            sdp.getDrugDistributorsPHC(this, location)));

        list.setAdapter(adapter);

        // Each row's DrugDistributor is passed under the selectedDrugDistributor key, the same key
        // DistributedDrugsDetailsActivity reads back.
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                DrugDistributor drugDistributor = (DrugDistributor) adapterView.getItemAtPosition(position);
                Intent i = new Intent(DistributedDrugsActivity.this, DistributedDrugsDetailsActivity.class);
                i.putExtra("selectedDrugDistributor", drugDistributor);
                startActivity(i);
            }
        });
    }

    /**
     * Reverse of setupListByNearest: hides the plain ListView, shows the AmazingListView and fills
     * it through DistributedDrugsListAdapter from getDrugDistributorPhc, without the distance
     * sort. It runs when the sort button leaves distance order, and from stopLocationUpdates when
     * sortedByNearest is already true.
     */
    private void setupList() {

        ListView list = (ListView) findViewById(R.id.drugs_distributors_listView);
        com.selnenia.MOPH.composites.AmazingListView sortedlist
                = (com.selnenia.MOPH.composites.AmazingListView) findViewById(R.id.drugs_distributors_listView_kaza);
        list.setVisibility(View.GONE);
        sortedlist.setVisibility(View.VISIBLE);

        StaticDataProvider sdp = new StaticDataProvider();
        DistributedDrugsListAdapter adapter = new DistributedDrugsListAdapter(
                this, sdp.getDrugDistributorPhc(DistributedDrugsActivity.this, location));
        LayoutInflater.from(this).inflate(R.layout.common_list_row_header, list, false);
        sortedlist.setAdapter(adapter);
        sortedlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                DrugDistributor drugDistributor = (DrugDistributor) adapterView.getItemAtPosition(position);
                Intent i = new Intent(DistributedDrugsActivity.this, DistributedDrugsDetailsActivity.class);
                i.putExtra("selectedDrugDistributor", drugDistributor);
                startActivity(i);
            }
        });
        list.postInvalidate();
    }

    /**
     * Turns the action-bar title into a list-navigation dropdown with three entries; positions 0,
     * 1 and 2 are the cases handled in onNavigationItemSelected, and selecting 0 here makes list 0
     * the starting choice.
     */
    private void setupActionbar() {
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_HOME
                | ActionBar.DISPLAY_USE_LOGO);
        getSupportActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
        ArrayList<DropDownItem> dropdownItems = new ArrayList<>();
        dropdownItems.add(new DropDownItem(getString(R.string.drop_down_chronic_diseases)));
        dropdownItems.add(new DropDownItem(getString(R.string.drop_down_expensive_drugs)));
        dropdownItems.add(new DropDownItem(getString(R.string.drop_down_expanded_programs)));
        dropdownAdapter = new DropdownAdapter(this, 0, dropdownItems);
        getSupportActionBar().setListNavigationCallbacks(dropdownAdapter, this);
        getSupportActionBar().setSelectedNavigationItem(0);
    }

    @SuppressWarnings("SameReturnValue")
    @Override
    public boolean onNavigationItemSelected(int itemPosition, long itemId) {

        // Clears the selected flag on every dropdown item, sets it on the chosen one, then
        // notifies the adapter so the dropdown redraws with a single highlighted entry.
        for (int i = 0; i < dropdownAdapter.getCount(); i++)
            dropdownAdapter.getObjects().get(i).selected = false;
        dropdownAdapter.getObjects().get(itemPosition).selected = true;
        dropdownAdapter.notifyDataSetChanged();
        // For 0 and 1, a list not yet sorted by distance starts the location flow, and its
        // stopLocationUpdates builds the list; a list already sorted is rebuilt at once from the
        // stored location. The sort button is visible only for list 0.
        switch (itemPosition) {
            case 0:
                chosenList = 0;
                if (!sortedByNearest) {
                    checkGPSAndStart();
                } else {
                    setupListByNearest(false);
                    findViewById(R.id.sort_button).setVisibility(View.VISIBLE);
                    phcRules.setVisible(true);
                    distributedItems.setVisible(false);
                }
                break;
            case 1:
                chosenList = 1;

                if (!sortedByNearest) {
                    checkGPSAndStart();
                } else {
                    setupListByNearest(true);
                    findViewById(R.id.sort_button).setVisibility(View.INVISIBLE);
                    phcRules.setVisible(false);
                    distributedItems.setVisible(true);
                }
                break;
            case 2:
                chosenList = 2;
                Intent in = new Intent(DistributedDrugsActivity.this, UsefulTipsActivity.class);
                in.putExtra("caseSelected", "expandedprograms");
                // Entry 2 closes this screen and opens UsefulTipsActivity with caseSelected set to
                // expandedprograms instead of showing a list.
                finish();
                startActivity(in);

                break;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        // The sort button toggles the order. From distance order it switches to the
        // AmazingListView list and marks the state unsorted; otherwise it starts a fresh location
        // lookup, which sorts by distance when it finishes.
        switch (v.getId()) {
            case R.id.sort_button:
                if (sortedByNearest) {
                    setupList();
                    findViewById(R.id.sort_button).setBackgroundResource(R.drawable.sort_date);
                    sortedByNearest = false;

                } else {
                    checkGPSAndStart();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Only ACCESS_FINE_LOCATION is checked.
     */
    private boolean hasNeededPermissionsForLocation() {
        int accessFinePermission = ContextCompat.checkSelfPermission(DistributedDrugsActivity.this, Manifest.permission.ACCESS_FINE_LOCATION);
        if (accessFinePermission != PackageManager.PERMISSION_GRANTED)
            return false;
        return true;
    }

    /**
     * Requests the location permission if it is missing.
     *
     * @return true if the permission is already granted
     */
    private boolean getLocationPermissions() {
        boolean permissionsActive = true;
        // The request uses code 0, which onRequestPermissionsResult matches; a false return means
        // the answer arrives later through that callback, and the caller does nothing further now.
        if (!hasNeededPermissionsForLocation()) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.ACCESS_FINE_LOCATION))
                ActivityCompat.requestPermissions(DistributedDrugsActivity.this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 0);
            else
                ActivityCompat.requestPermissions(DistributedDrugsActivity.this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 0);
            permissionsActive = false;
        }
        return permissionsActive;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 0:
                // An empty grantResults array counts as a refusal; on a grant the whole flow
                // restarts through checkGPSAndStart, which now passes the permission check.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    checkGPSAndStart();
                else
                    Snackbar.make(findViewById(R.id.distributedDrugsMain), "Could not access your location", Snackbar.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }

    /**
     * Sets up a high accuracy location request with a 5 second interval
     * and a 2 second fastest interval.
     */
    protected void createLocationRequest() {
        mLocationRequest = new LocationRequest();

        // Sets the desired interval for active location updates.
        mLocationRequest.setInterval(LOCATION_UPDATE_INTERVAL);

        // Sets the fastest rate for active location updates.
        mLocationRequest.setFastestInterval(LOCATION_UPDATE_INTERVAL_FAST);

        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

    /**
     * Shows a cancelable progress dialog and requests location updates.
     * Cancelling the dialog closes the activity.
     */
    private void startLocationUpdates() {
        progressDialog = new ProgressDialog(DistributedDrugsActivity.this);
        progressDialog.setMessage("Finding your location...");
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                finish();
            }
        });
        progressDialog.show();
        // Set before the request so that onDestroy knows to remove updates if the activity closes
        // mid-lookup, for example when cancelling the dialog finishes it.
        mRequestingLocationUpdates = true;
        LocationServices.FusedLocationApi.requestLocationUpdates(gpsSettingsUtils.getGoogleApiClient(),
                mLocationRequest, this);
    }

    /**
     * Removes location updates from the FusedLocationApi.
     */
    protected void stopLocationUpdates() {
        // Besides removing updates, this dismisses the progress dialog and rebuilds the visible
        // list. An unsorted state becomes the distance list for chosenList 0 or 1 and sets
        // sortedByNearest, chosenList 2 leaves the list as it was, and a sorted state falls back
        // to setupList.
        locationFound = location != null;
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (!sortedByNearest) {
            findViewById(R.id.sort_button).setBackgroundResource(R.drawable.sort_abc);
            switch (chosenList) {
                case 0:
                    setupListByNearest(false);
                    findViewById(R.id.sort_button).setVisibility(View.VISIBLE);
                    phcRules.setVisible(true);
                    distributedItems.setVisible(false);
                    sortedByNearest = true;
                    break;
                case 1:
                    setupListByNearest(true);
                    findViewById(R.id.sort_button).setVisibility(View.INVISIBLE);
                    phcRules.setVisible(false);
                    distributedItems.setVisible(true);
                    sortedByNearest = true;
                    break;
            }
        } else {
            setupList();
            findViewById(R.id.sort_button).setBackgroundResource(R.drawable.sort_date);
        }
        if (!locationFound)
            Toast.makeText(this, "Couldn't find your location", Toast.LENGTH_SHORT).show();
        mRequestingLocationUpdates = false;

        // Removes this listener and disconnects the client, so a later lookup relies on
        // checkGPSAndStart building a new GpsSettingsUtils.
        LocationServices.FusedLocationApi.removeLocationUpdates(gpsSettingsUtils.getGoogleApiClient(), this);
        gpsSettingsUtils.getGoogleApiClient().disconnect();
    }

    /**
     * Entry point of the location flow; when the permission is missing it only requests it and
     * returns. Otherwise it builds the request first, because init takes mLocationRequest. It then
     * creates a fresh GpsSettingsUtils with this activity as its callback and asks it to check the
     * device location settings. The outcome arrives in onLocationSettingsSatisfied or
     * onLocationSettingsDenied.
     */
    protected void checkGPSAndStart() {
        if (getLocationPermissions()) {
            createLocationRequest();
            gpsSettingsUtils = new GpsSettingsUtils(this);
            gpsSettingsUtils.setGpsCallback(this);
            gpsSettingsUtils.init(mLocationRequest);
            gpsSettingsUtils.checkLocationSettings();
        }
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
    }

    @Override
    public void onConnectionSuspended(int i) {
    }

    @Override
    public void onLocationChanged(Location newLocation) {
        // Null fixes are ignored; the first non-null fix is stored and ends the updates, so each
        // lookup yields one location.
        if (newLocation != null) {
            location = newLocation;
            stopLocationUpdates();
        }
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
    }

    @Override
    public void onLocationSettingsSatisfied() {
        // A location kept from an earlier lookup is reused, otherwise the last known location
        // seeds it; updates start either way, and the first fix overwrites it.
        if (location == null) {
            location = LocationServices.FusedLocationApi.getLastLocation(gpsSettingsUtils.getGoogleApiClient());

        }

        startLocationUpdates();
    }

    @Override
    public void onLocationSettingsDenied() {
        // The dialog may not exist yet, since only startLocationUpdates creates it.
        locationFound = false;
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        Toast.makeText(DistributedDrugsActivity.this, "Couldn't find your location", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the helper built in checkGPSAndStart.
        gpsSettingsUtils.handleActivityResult(requestCode, resultCode, data);

    }

    @Override
    protected void onDestroy() {
        // Boolean.TRUE.equals also covers the null the field holds before any request, so updates
        // are removed only while a request is marked active.
        if (Boolean.TRUE.equals(mRequestingLocationUpdates)) {
            mRequestingLocationUpdates = false;
            LocationServices.FusedLocationApi.removeLocationUpdates(gpsSettingsUtils.getGoogleApiClient(), this);
            gpsSettingsUtils.getGoogleApiClient().disconnect();
        }
        super.onDestroy();
    }
}
