/*
 * Shows one news item passed in as a parcelable extra. It fills a title, an optional image, an
 * image caption and the body text. The action bar can share the item's source link through a
 * chooser. Its minus and plus items change all three text views together in 2 px steps. The limits
 * are the base news text size and twice that size, both checked against the title only.
 */
package com.selnenia.MOPH;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.appcompat.app.ActionBar;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.selnenia.MOPH.data.objects.response.news.News;
import com.facebook.drawee.view.SimpleDraweeView;

public class OurNewsDetailsActivity extends BaseActivity {

    // values
    public News selectedNews;

    // views
    TextView newsTitle,newsImageTitle,newsDetails;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.our_news_details_main);

        // action bar
        getSupportActionBar().setDisplayOptions(
                ActionBar.DISPLAY_SHOW_TITLE | ActionBar.DISPLAY_SHOW_HOME
                        | ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_USE_LOGO);
        getSupportActionBar().setTitle("Latest News");

        // get selected news
        selectedNews  = getIntent().getParcelableExtra("selectedNews");


        setupSelectedNews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.news_details_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.menu_share:
                Intent i = new Intent(android.content.Intent.ACTION_SEND);
                i.setType("text/plain");
                i.putExtra(Intent.EXTRA_SUBJECT, "MOPH Android app");
                // Only the item's source link is shared, as plain text, with a fixed subject line.
                i.putExtra(Intent.EXTRA_TEXT, selectedNews.getSource());
                startActivity(Intent.createChooser(i, "Share News"));
                break;
            case R.id.menu_minus:
                // Example with a base size of 30 px: a title at 32 px drops to 30, and at 30 px no
                // further shrinking happens.
                if (newsTitle.getTextSize() > getResources().getDimensionPixelSize(R.dimen.news_text_size)){
                    float newsTextSizeDec = newsTitle.getTextSize() - 2;
                    newsTitle.setTextSize( TypedValue.COMPLEX_UNIT_PX, newsTextSizeDec);
                    newsImageTitle.setTextSize( TypedValue.COMPLEX_UNIT_PX, newsTextSizeDec);
                    newsDetails.setTextSize( TypedValue.COMPLEX_UNIT_PX, newsTextSizeDec);
                }
                break;
            case R.id.menu_plus:
                // With a base of 30 px the limit is 60: a title at 58 px grows to 60, and at 60 px
                // it stops.
                if (newsTitle.getTextSize() < getResources().getDimensionPixelSize(R.dimen.news_text_size) * 2 ){
                    float newsTextSizeInc = newsTitle.getTextSize() + 2;
                    newsTitle.setTextSize( TypedValue.COMPLEX_UNIT_PX, newsTextSizeInc);
                    newsImageTitle.setTextSize( TypedValue.COMPLEX_UNIT_PX, newsTextSizeInc);
                    newsDetails.setTextSize( TypedValue.COMPLEX_UNIT_PX, newsTextSizeInc);
                }
            default:
                break;
        }
        // Returns false for every item, including the ones handled above.
        return false;
    }


    private void setupSelectedNews(){
        newsTitle = (TextView)findViewById(R.id.news_title);
        SimpleDraweeView newsImage = (SimpleDraweeView)findViewById(R.id.news_image);
        newsImageTitle = (TextView)findViewById(R.id.news_image_title);
        newsDetails = (TextView)findViewById(R.id.news_details);

        newsTitle.setText(selectedNews.getTitle());
        // An empty image string hides the image view, so the caption and details move up in the
        // layout.
        if (!selectedNews.getImage().equals("")) {
            newsImage.setImageURI(Uri.parse(selectedNews.getImage()));
        } else {
            newsImage.setVisibility(View.GONE);
        }
        newsImageTitle.setText(selectedNews.getImageTitle());
        newsDetails.setText(selectedNews.getDescription());
    }






}
