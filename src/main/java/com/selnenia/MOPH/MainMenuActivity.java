/*
 * Builds the app's home screen: six buttons that each open a feature screen, a side menu, an image
 * flipper and a scrolling ticker of tips. The flipper first shows one local placeholder image, so
 * it has content before the network answers. A Retrofit call then fetches the ticker data. On
 * success it replaces the image list and fills the ticker. On failure the placeholder stays. The
 * side menu is opened from the home icon or the menu key and is closed before back navigation goes
 * further. A launch intent flagged as a push can also show its message in a dialog.
 */
package com.selnenia.MOPH;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnenia.MOPH.composites.ImageFlipper;
import com.selnenia.MOPH.composites.SlideMenu;
import com.selnenia.MOPH.composites.SlideMenuAdapter;
import com.selnenia.MOPH.data.objects.response.ticker.Image;
import com.selnenia.MOPH.data.objects.response.ticker.TickerDataResponse;
import com.selnenia.MOPH.dialogs.SettingsDialog;
import com.selnenia.MOPH.libs.Ticker;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainMenuActivity extends BaseActivity {

    //views
    ImageFlipper imageFlipper;
    /**
     * Inflated from its own row layout without a parent and only attached to the panel once tips
     * arrive.
     */
    Ticker ticker;
    LinearLayout tickerPanel;
    View priceListButton;
    View distributedDrugsButton;
    View galleryButton;
    View beResponsibleButton;
    View locateButton;
    View directoryButton;




    //values
    ArrayList<Image> tickerImages = new ArrayList<Image>();
    /**
     * Stays null until a successful ticker response, and setupTicker is only called after it is
     * assigned.
     */
    ArrayList<com.selnenia.MOPH.data.objects.response.ticker.Ticker> tickerTips;

    SlideMenu slidemenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mainmenu);

        //actionbar
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_TITLE | ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_USE_LOGO);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.icon_sidemenu);
        getSupportActionBar().setTitle(R.string.main_screen_title);

        // Must run after setContentView, because it looks up the buttons in the inflated layout.
        setupMenuButtons();

        //side menu
        ArrayList<SlideMenuAdapter.MenuDesc> menuDescArray = new ArrayList<SlideMenuAdapter.MenuDesc>();
        // The order of these entries fixes the positions tested in the click switch below: 0 news,
        // 1 about, 2 settings.
        menuDescArray.add(new SlideMenuAdapter.MenuDesc(R.drawable.selector_our_news,"Our News"));
        menuDescArray.add(new SlideMenuAdapter.MenuDesc(R.drawable.selector_about_us,"About Us"));
        menuDescArray.add(new SlideMenuAdapter.MenuDesc(R.drawable.selector_settings,"Settings"));
        slidemenu = new SlideMenu(this,new SlideMenuAdapter(this, menuDescArray));
        slidemenu.checkEnabled();
        slidemenu.setOnMenuItemClickListener(new SlideMenu.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClickSelected(SlideMenu parent, View view, int position, long id) {
                // The menu is closed before dispatching, so it is already hidden when the user
                // comes back from the opened screen or dialog.
                slidemenu.hide();
                switch (position){
                    case 0:
                        Intent in = new Intent(MainMenuActivity.this,OurNewsActivity.class);
                        startActivity(in);
                        break;
                    case 1:
                        Intent i = new Intent(MainMenuActivity.this,AboutUsActivity.class);
                        startActivity(i);
                        break;
                    case 2:
                        new SettingsDialog(MainMenuActivity.this).show();
                        break;
                    default:
                        break;
                }
            }
        });

        //init image flipper
        imageFlipper = (ImageFlipper) findViewById(R.id.mainmenu_flipper);

        //get ticker
        LayoutInflater inflater = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View row = inflater.inflate(R.layout.ticker_row, null);
        ticker = (Ticker) row.findViewById(R.id.ticker_row_ticker);

        Image image = new Image();
        // The placeholder links to the ministry home page so that a tap on it has a target before
        // server images load.
        image.setDrawableResource(R.drawable.default_ad);
        image.setSource("http://www.moph.gov.lb/Pages/Home.aspx");
        tickerImages.add(image);

        // First flipper setup, showing just the placeholder; the response handler calls it again
        // with the fetched images.
        setupAdFlipper();

        apiService.getTickerData(getString(R.string.api_get_ticker_tip_image)).enqueue(new Callback<TickerDataResponse>() {
            @Override
            public void onResponse(Call<TickerDataResponse> call, Response<TickerDataResponse> response) {

                // Retrofit gives a null body for non-success HTTP statuses, so this path keeps the
                // placeholder and builds no ticker.
                if (response.body() == null) {
                    Log.d("ticker", "Failed to get ticker data.");
                    return;
                }
                tickerImages = response.body().getData().getImages();
                tickerTips = response.body().getData().getTickers();

                setupAdFlipper();
                setupTicker();
            }

            @Override
            public void onFailure(Call<TickerDataResponse> call, Throwable t) {
                Log.d("ticker", "Failed to get ticker data.");
            }
        });

        // The message dialog appears only when the intent carries push set to true and a non-null
        // message extra; the other dialog fields are passed empty.
        boolean push = getIntent().getBooleanExtra("push",false);
        if(push){
            String message = getIntent().getStringExtra("message");
            if (message!=null){
                displayPush("",message,"");
            }
        }

    }

    /**
     * Shows the body text in a cancelable, untitled dialog that uses the push_dialog layout.
     */
    private void displayPush(String title,String body,String link){
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.push_dialog);
        // A transparent window background lets the layout's own background show; the width is set
        // after setContentView so the dialog spans the screen.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        TextView bodydialog = (TextView) dialog.findViewById(R.id.push_dialog_body);
        bodydialog.setText(body);

        dialog.show();
    }


    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        // Toggles the side menu whenever the options panel is opened, for example from a hardware
        // menu key.
        if (slidemenu.isShown()){
            slidemenu.hide();
        } else {
            slidemenu.show();
        }
        return false;
    }

    private void setupMenuButtons(){
        priceListButton = findViewById(R.id.mainmenu_druglist);
        distributedDrugsButton = findViewById(R.id.mainmenu_distributed);
        galleryButton = findViewById(R.id.mainmenu_gallery);
        beResponsibleButton = findViewById(R.id.mainmenu_beresponsible);
        locateButton = findViewById(R.id.mainmenu_locate);
        directoryButton = findViewById(R.id.mainmenu_directory);

        priceListButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(MainMenuActivity.this, DrugsPriceListActivity.class);
                startActivity(i);
            }
        });

        distributedDrugsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(MainMenuActivity.this, DistributedDrugsActivity.class);
                startActivity(i);
            }
        });

        galleryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(MainMenuActivity.this, GalleryActivity.class);
                startActivity(i);
            }
        });

        beResponsibleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(MainMenuActivity.this, BeResponsibleActivity.class);
                startActivity(i);
            }
        });

        locateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(MainMenuActivity.this, LocateHospitalsActivity.class);
                startActivity(i);
            }
        });

        directoryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(MainMenuActivity.this, DirectoryActivity.class);
                startActivity(i);
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_mainmenu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean res = true;
        // Handle item selection
        switch (item.getItemId()) {
            case android.R.id.home:
                // The home-as-up icon, drawn with the side menu icon, always opens the menu rather
                // than toggling it.
                slidemenu.show();
                break;
            case R.id.menu_hotline:
                // The indices of these labels are the ids tested in the click handler: 0 opens the
                // website in a browser, 1 opens the dialer.
                final String items[] = {"Visit MOPH Website","Call MOPH"};
                androidx.appcompat.app.AlertDialog.Builder dialog = new androidx.appcompat.app.AlertDialog.Builder(this);
                dialog.setTitle("MOPH");
                dialog.setItems(items, new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int id) {
                        if(id==0){
                            Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                                    Uri.parse("http://www.moph.gov.lb"));
                            startActivity(intent);
                        }
                        if(id==1){
                            // ACTION_DIAL only fills in the number in the dialer and leaves the
                            // user to place the call.
                            Intent callIntent = new Intent(Intent.ACTION_DIAL);
                            callIntent.setData(Uri.parse("tel:1214"));
                            startActivity(callIntent);
                        }
                    }
                });
                dialog.setNeutralButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
                break;
            default:
                // Items not handled here go to the superclass, and its result is returned.
                res=super.onOptionsItemSelected(item);
                break;
        }
        return res;
    }

    /**
     * Called twice per launch: with the placeholder list in onCreate, then with the server list
     * after a successful response.
     */
    public void setupAdFlipper(){
        //Ad images
        imageFlipper.initFlipper(tickerImages);
    }

    /**
     * For each tip, adds a single-line text view followed by a separator image, so three tips give
     * six children alternating text and separator. The ticker is then put into the panel and
     * started. Any exception during this, such as one from a null tip list, is logged and leaves
     * the ticker unstarted.
     */
    public void setupTicker(){
        try {
            // Ticker
            for (int i = 0; i < tickerTips.size(); i++) {

                TextView t = new TextView(this);
                t.setText(tickerTips.get(i).getMessage());
                t.setLines(1);
                t.setTextColor(Color.parseColor("#222222"));

                SimpleDraweeView image = new SimpleDraweeView(this);
                image.setImageResource(R.drawable.ticker_separator);
                image.setPadding(5, 5, 5, 5);
                // Fixes the separator's width-to-height ratio so that its width follows the row
                // height.
                image.setAspectRatio(2.14f);

                ticker.addView(t);
                ticker.addView(image);
            }
            tickerPanel = (LinearLayout) findViewById(R.id.mainmenu_ticker_panel);
            tickerPanel.addView(ticker);
            ticker.start();
        }catch (Exception e){
            Log.e("ticker", "Failed to set up ticker.", e);
        }
    }

    @Override
    public void onBackPressed(){
        // Back first closes an open side menu; only when the menu is hidden does it leave the
        // activity.
        if (slidemenu.isShown()){
            slidemenu.hide();
        } else {
            super.onBackPressed();
        }
    }



}
