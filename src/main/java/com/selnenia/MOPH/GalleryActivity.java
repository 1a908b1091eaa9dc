/*
 * Loads every page of the channel's gallery items into one list before showing it, then opens a
 * tapped item as a YouTube watch page. refreshData shows a cancelable progress dialog and starts
 * getData with no page token. getData calls itself with each response's next page token, adding
 * items to collection, until a response has no token. Only then is the dialog dismissed, the
 * adapter built over the full collection, and either the list or the placeholder image shown. A
 * failure or an empty body closes the activity with a message.
 */
package com.selnenia.MOPH;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.appcompat.app.ActionBar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.selnenia.MOPH.adapters.GalleryAdapter;
import com.selnenia.MOPH.data.api.GalleryService;
import com.selnenia.MOPH.data.objects.model.GalleryItemFetcher;
import com.selnenia.MOPH.data.objects.response.gallery.GalleryAPIResponse;
import com.selnenia.MOPH.data.objects.response.gallery.GalleryItem;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GalleryActivity extends BaseActivity {

    private ListView lv;
    /**
     * Token from the latest response; an empty or null value marks the last page.
     */
    private String nextPageToken = "";
    /**
     * Collects items across all pages; the adapter is built over it once the last page arrives.
     */
    private ArrayList<GalleryItem> collection = new ArrayList<>();
    ImageView vidsPlaceholder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gallery_main);

        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_HOME | ActionBar.DISPLAY_USE_LOGO | ActionBar.DISPLAY_SHOW_TITLE);
        getSupportActionBar().setTitle("Gallery");

        lv = (ListView) findViewById(R.id.gallery_list);
        vidsPlaceholder = (ImageView) findViewById(R.id.vids_placeholder);
        refreshData();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            //for the navigation bar
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return false;
    }

    private void refreshData() {

        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading data...");
        // Cancelling the dialog, for example with Back, finishes the activity; a touch outside the
        // dialog does not cancel it.
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                finish();
            }
        });

        // A null token requests the first page.
        getData(progressDialog, null);
    }

    // Fetches one page of gallery items and keeps fetching until there is no next page
    private void getData(final ProgressDialog progressDialog, String pageToken) {
        GalleryService retroAPI = AppContext.getInstance().getGalleryService();
        retroAPI.fetchGalleryItems("date", pageToken,
                "snippet", getApplicationContext().getString(R.string.channel_id),
                50, getApplicationContext().getString(R.string.api_key)).enqueue(new Callback<GalleryAPIResponse>() {
            @Override
            public void onResponse(Call<GalleryAPIResponse> call, Response<GalleryAPIResponse> response) {
                if (response.body() == null) {
                    // An empty body is treated as a failure; onFailure does not read the null
                    // throwable it receives.
                    onFailure(call, null);
                    return;
                }
                nextPageToken = response.body().getNextPageToken();
                // For example, three pages lead to two recursive calls, and items from all three
                // pages are in collection before the adapter is set.
                if (TextUtils.isEmpty(nextPageToken)) {
                    collection.addAll(response.body().getItems());
                    progressDialog.dismiss();

                    final GalleryAdapter adapter = new GalleryAdapter(GalleryActivity.this, 0, collection);
                    lv.setAdapter(adapter);

                    // With no items at all, the placeholder image takes the list's place.
                    if(collection.size() != 0) {
                        vidsPlaceholder.setVisibility(View.GONE);
                        lv.setVisibility(View.VISIBLE);
                    }else{
                        vidsPlaceholder.setVisibility(View.VISIBLE);
                        lv.setVisibility(View.GONE);
                    }

                    lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // The item is read back through the adapter at the tapped position,
                            // and the video id from GalleryItemFetcher is appended after the watch
                            // URL's v= parameter.
                            Intent i = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=" + GalleryItemFetcher.getVideoId(adapter.getItem(position))));
                            startActivity(i);
                        }
                    });
                } else {
                    collection.addAll(response.body().getItems());
                    getData(progressDialog, nextPageToken);
                }
            }

            @Override
            public void onFailure(Call<GalleryAPIResponse> call, Throwable t) {
                // The dialog is dismissed here too, so it does not stay open over the activity
                // that is closing.
                progressDialog.dismiss();
                Toast.makeText(GalleryActivity.this, "Please check internet connectivity", Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }
}
