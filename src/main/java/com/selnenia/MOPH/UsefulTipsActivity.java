/*
 * Shows one web page inside the app, chosen by the caseSelected extra. That extra's value selects
 * both the action bar title and the URL string resource. The rules and phc_rules values share a
 * title but load different URLs. The web view stays hidden behind a progress dialog until the
 * first page finishes. Any links that are followed then load inside the same view.
 */
package com.selnenia.MOPH;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;
import androidx.appcompat.app.ActionBar;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class UsefulTipsActivity extends BaseActivity {


    // values
    public String selectedItem;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.useful_tips_main);

        //Get selected item
        selectedItem = getIntent().getExtras().getString("caseSelected");

        // action bar
        getSupportActionBar().setDisplayOptions(
                ActionBar.DISPLAY_SHOW_TITLE | ActionBar.DISPLAY_SHOW_HOME
                        | ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_USE_LOGO);

        if (selectedItem.equals("rules")) {
            getSupportActionBar().setTitle(R.string.menu_item_rules);
        } else if (selectedItem.equals("guidlines")) {
            getSupportActionBar().setTitle(R.string.menu_item_guidelines);
        } else if (selectedItem.equals("phc_rules")){
            getSupportActionBar().setTitle(R.string.menu_item_rules);
        }  else if (selectedItem.equals("expandedprograms")){
            getSupportActionBar().setTitle(R.string.drop_down_expanded_programs);
        }

        setupWebview();

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                break;
        }
        return false;
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebview(){
        WebView mWebView;
        mWebView = (WebView) findViewById(R.id.useful_tips_webview);
        // The dialog is created here but dismissed in onPageFinished, so it is held in a final
        // local for the client callback.
        final ProgressDialog pd = new ProgressDialog(this);
        pd.setMessage("Please wait...");
        pd.show();

        mWebView.setVisibility(View.GONE);// initially hide the webview
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                view.setVisibility(View.VISIBLE);//only show the webview after the content is fully loaded
                pd.dismiss();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true after loading the URL here keeps navigation inside this web view
                // instead of handing links to another app.
                view.loadUrl(url);
                return true;
        }
        });
        // An initial scale of 100 means 100 percent; zoom controls and script support are enabled
        // before the first load so they apply to it.
        mWebView.setInitialScale(100);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);


        if (selectedItem.equals("rules")) {
            mWebView.loadUrl(getString(R.string.web_view_rules));
        } else if (selectedItem.equals("guidlines")) {
            mWebView.loadUrl(getString(R.string.web_view_guidelines));
        } else if (selectedItem.equals("phc_rules")){
            mWebView.loadUrl(getString(R.string.web_view_phc_rules));
        } else if (selectedItem.equals("expandedprograms")){
            mWebView.loadUrl(getString(R.string.web_view_expanded_programs));
        }

    }//end setupWebview

}
