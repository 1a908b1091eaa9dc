/*
 * Shows a paged list of drug prices with an info line above it, and lets the user swap that list
 * for search results. setupList builds the list, its footer and its adapter, then sends the
 * first-page request and the info request. The adapter's bottom-reached callback loads further
 * pages, using drugListWrapper as the cursor. The searching flag and whether the footer is
 * attached together decide if paging goes on: quickSearch sets searching, which stops paging, and
 * Back clears it and rebuilds everything through setupList. Tapping a drug opens
 * DrugPriceDetailsActivity with that drug and the info object.
 */
package com.selnenia.MOPH;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.core.view.MenuItemCompat;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SearchView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.selnenia.MOPH.adapters.DrugsPriceListAdapter;
import com.selnenia.MOPH.data.objects.DrugDetail;
import com.selnenia.MOPH.data.objects.DrugListWrapper;
import com.selnenia.MOPH.data.objects.DrugPriceInfo;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DrugsPriceListActivity extends BaseActivity {

    ListView list;
    TextView info;
    DrugsPriceListAdapter adapter;
    ArrayList<DrugDetail> drugDetails;
    /**
     * Last page response received; its getNextPage value drives the next paging request, and -1 is
     * taken as no further page.
     */
    DrugListWrapper drugListWrapper;
    AutoCompleteTextView searchText;
    ArrayAdapter<String> autocompleteAdapter;
    /**
     * Footer view; whether it is attached is also read in the scroll callback as a sign that more
     * pages remain.
     */
    View footer;
    /**
     * True while search results are shown; it blocks paging and makes Back reload the full list
     * instead of leaving the screen.
     */
    boolean searching = false;
    /**
     * Info response, shown through its exchange rate and handed to every detail screen; it stays
     * null until that request succeeds.
     */
    DrugPriceInfo footerInfo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.drugspricelist_main);

        setupList();
        setupActionbar();

    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        // Returns false even after handling Home, so normal menu processing still goes on.
        return false;
    }

    @Override
    public void onBackPressed() {
        
        // Back during a search returns to the unfiltered list instead of closing: setupList
        // recreates the list data and adapter and requests page 1 and the info again.
        if (!searching) {
            super.onBackPressed();
        }else{
            searching = false;
            setupList();
        }
    }

    private void setupList() {
        footer = LayoutInflater.from(this).inflate(R.layout.drugspricelist_footer, null);

        list = (ListView) findViewById(R.id.drugspricelist_listView);
        info = (TextView) findViewById(R.id.drugspricelist_info);
        drugDetails = new ArrayList<>();

        adapter = new DrugsPriceListAdapter(this, 0, drugDetails);
        // The footer is added before setAdapter and sits after all drug rows, so its position
        // equals drugDetails.size().
        list.addFooterView(footer);
        list.setAdapter(adapter);
        adapter.setScrollListener(new DrugsPriceListAdapter.ScrollListener() {
            @Override
            public void OnListBottomReached() {
                // More rows are fetched only when the last response names a next page, no search
                // is active and the footer is still shown; otherwise the footer is dropped so the
                // list ends at its last row.
                if (drugListWrapper.getNextPage() > -1 && !searching && list.getFooterViewsCount()>0) {
                    apiService.searchDrugs("", drugListWrapper.getNextPage()).enqueue(new Callback<DrugListWrapper>() {
                        @Override
                        public void onResponse(Call<DrugListWrapper> call, Response<DrugListWrapper> response) {
                            // If a search finished while this page was loading, the search results
                            // have replaced the list, so this page is discarded instead of being
                            // appended to them.
                            if (searching) {
                                return;
                            }
                            if (response.body() == null) {
                                Toast.makeText(DrugsPriceListActivity.this, "Please check internet connectivity", Toast.LENGTH_SHORT).show();
                                finish();
                                return;
                            }
                            // The footer tracks whether another page exists: when this response is
                            // the last one (-1), the footer is removed and no further
                            // bottom-reached loads go out.
                            if (response.body().getNextPage() == -1) {
                                hideListFooter();
                            } else {
                                showListFooter();
                            }
                            drugListWrapper = response.body();
                            // Pages are appended, so drugDetails grows across loads; for example,
                            // a page of 20 after a page of 20 gives 40 rows.
                            drugDetails.addAll(drugListWrapper.getDrugsSet());
                            adapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onFailure(Call<DrugListWrapper> call, Throwable t) {
                            Toast.makeText(DrugsPriceListActivity.this, "Please check internet connectivity", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    });
                }else{
                    list.removeFooterView(footer);
                }
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps on the footer arrive with a position past the last drug and are ignored;
                // for example, with 20 drugs the footer is at position 20.
                if (position >= drugDetails.size()) {
                    return;
                }
                final DrugDetail drug = drugDetails.get(position);
                Intent i = new Intent(DrugsPriceListActivity.this, DrugPriceDetailsActivity.class);
                i.putExtra("DrugDetail", drug);
                // footerInfo is passed as it stands, so it is null if the info request has not yet
                // succeeded.
                i.putExtra("DrugDetailInfo", footerInfo);
                startActivity(i);
            }
        });


        // Page 1 with an empty query loads the unfiltered list; later pages are requested from the
        // scroll callback.
        apiService.searchDrugs("", 1).enqueue(new Callback<DrugListWrapper>() {
            @Override
            public void onResponse(Call<DrugListWrapper> call, Response<DrugListWrapper> response) {
                if (response.body() == null) {
                    Toast.makeText(DrugsPriceListActivity.this, "Please check internet connectivity", Toast.LENGTH_SHORT).show();
                    finish();
                    return;
                }
                if (response.body().getNextPage() == -1) {
                    hideListFooter();
                } else {
                    showListFooter();
                }
                drugListWrapper = response.body();
                drugDetails.addAll(drugListWrapper.getDrugsSet());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<DrugListWrapper> call, Throwable t) {
                Log.d("drugWrapper",t.getLocalizedMessage());
                Toast.makeText(DrugsPriceListActivity.this, "Please check internet connectivity", Toast.LENGTH_SHORT).show();
                finish();
            }
        });
        // A null body makes footerInfo.getExchange_Rate() throw, and the catch handles that like a
        // network failure: it shows the message, then finishes the activity.
        apiService.getDrugPriceInfo(getString(R.string.api_druglist_info)).enqueue(new Callback<DrugPriceInfo>() {
            @Override
            public void onResponse(Call<DrugPriceInfo> call, Response<DrugPriceInfo> response) {
                try {
                    footerInfo = response.body();
                    info.setText(footerInfo.getExchange_Rate());

                }catch (Exception e)
                {
                    Toast.makeText(DrugsPriceListActivity.this, "Please check internet connectivity", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }

            @Override
            public void onFailure(Call<DrugPriceInfo> call, Throwable t) {
                Toast.makeText(DrugsPriceListActivity.this, "Please check internet connectivity", Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.drugspricelist_menu, menu);
        final MenuItem searchItem = menu.findItem(R.id.menu_item_search);

        final SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchItem);
        // Reaches the SearchView's inner text field by its id so that its adapter, hint colour and
        // text colour can be set.
        searchText = (AutoCompleteTextView) searchView.findViewById(R.id.search_src_text);

        autocompleteAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item);

        searchText.setAdapter(autocompleteAdapter);
        searchView.setQueryHint("Ex: Panadol");
        searchText.setHintTextColor(Color.parseColor("#000000"));

        SearchView.OnQueryTextListener queryTextListener = new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                // Typing does nothing; a search runs only when the query is submitted.
                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {

                quickSearch(query);
                searchView.clearFocus();
                return true;
            }

        };

        searchView.setOnQueryTextListener(queryTextListener);



            searchText.setTextColor(Color.BLACK);



        return true;
    }


    private void quickSearch(String query) {
        apiService.searchDrugs(query, 1).enqueue(new Callback<DrugListWrapper>() {
            @Override
            public void onResponse(Call<DrugListWrapper> call, Response<DrugListWrapper> response) {
                // The footer is hidden for every search response, including an empty result where
                // the old list stays on screen.
                hideListFooter();
                // An empty result or an error status keeps the current list and the searching flag
                // unchanged and only shows a message.
                if (response.body() != null && response.body().getDrugsSet().size() > 0) {
                    drugDetails.clear();
                    // Set only when results actually replace the list, so paging stops and Back
                    // later restores the full list.
                    searching = true;
                    drugListWrapper = response.body();
                    drugDetails.addAll(drugListWrapper.getDrugsSet());
                    adapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(DrugsPriceListActivity.this, getString(R.string.drugspricelist_search_noresults), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<DrugListWrapper> call, Throwable t) {
                Toast.makeText(DrugsPriceListActivity.this, getString(R.string.drugspricelist_search_noresults), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void showListFooter() {
        // Both footer helpers check the footer count first, so repeated calls never add the footer
        // twice or remove one that is not attached.
        if (list.getFooterViewsCount() == 0) {
            list.addFooterView(footer);
        }
    }

    private void hideListFooter() {
        if (list.getFooterViewsCount() > 0) {
            list.removeFooterView(footer);
        }
    }

    private void setupActionbar() {
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_HOME | ActionBar.DISPLAY_USE_LOGO);
    }

}
