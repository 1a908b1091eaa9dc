/*
 * Shows one drug's price and registration details from the DrugDetail and DrugDetailInfo extras.
 * onCreate reads and casts both extras to their types, then fillData copies each field into its
 * TextView. Home in the action bar returns through onBackPressed.
 */
package com.selnenia.MOPH;

import android.os.Bundle;
import androidx.appcompat.app.ActionBar;
import android.view.MenuItem;
import android.widget.TextView;

import com.selnenia.MOPH.data.objects.DrugDetail;
import com.selnenia.MOPH.data.objects.DrugPriceInfo;

public class DrugPriceDetailsActivity extends BaseActivity {

    TextView footer;
    TextView name;
    TextView strength;
    TextView presentation;
    TextView form;
    TextView agent;
    TextView manufacturer;
    TextView country;
    TextView publicPrice;
    TextView code;
    TextView registrationNumber;
    TextView atc;
    TextView brand_generic;
    TextView ingredients;
    TextView route;

    DrugDetail drug;
    DrugPriceInfo info;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.drugpricedetails_main);

        // The title is set from drug before fillData runs, so the DrugDetail extra must be
        // present; DrugDetailInfo only feeds the footer.
        drug = (DrugDetail) getIntent().getExtras().get("DrugDetail");
        info = (DrugPriceInfo) getIntent().getExtras().get("DrugDetailInfo");
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_HOME
                | ActionBar.DISPLAY_SHOW_TITLE | ActionBar.DISPLAY_USE_LOGO);
        getSupportActionBar().setTitle(drug.getName());


        fillData();
    }

    private void fillData() {

        footer = (TextView) findViewById(R.id.drugpricedetails_info);
        // Any exception while setting the footer, such as info being null when DrugDetailInfo is
        // absent, is swallowed. The footer then keeps its layout text and the rest of the screen
        // still fills.
        try {
            footer.setText(info.getPrice_local_manufactured());
        } catch (Exception e) {
        }
        name = (TextView) findViewById(R.id.drugpricedetails_name);
        name.setText(drug.getName());

        strength = (TextView) findViewById(R.id.drugpricedetails_strength);
        strength.setText(drug.getStrenght());

        presentation = (TextView) findViewById(R.id.drugpricedetails_presentation);
        presentation.setText(drug.getPresentation());

        form = (TextView) findViewById(R.id.drugpricedetails_form);
        form.setText(drug.getForm());

        agent = (TextView) findViewById(R.id.drugpricedetails_agent);
        agent.setText(drug.getAgent());

        manufacturer = (TextView) findViewById(R.id.drugpricedetails_manufacturer);
        manufacturer.setText(drug.getManufacturer());

        country = (TextView) findViewById(R.id.drugpricedetails_country);
        country.setText(drug.getCountry());

        publicPrice = (TextView) findViewById(R.id.drugpricedetails_publicprice);
        // The price is shown with an LBP suffix; for example, a price of 12500 displays as 12500
        // LBP.
        publicPrice.setText(drug.getPrice() + " LBP");

        code = (TextView) findViewById(R.id.drugpricedetails_code);
        code.setText(drug.getCode());

        registrationNumber = (TextView) findViewById(R.id.drugpricedetails_registrationnumber);
        registrationNumber.setText(drug.getRegNumber());

        atc = (TextView) findViewById(R.id.drugpricedetails_atc);
        atc.setText(drug.getAtc());

        brand_generic = (TextView) findViewById(R.id.drugpricedetails_brand_generic);
        brand_generic.setText(drug.getBrand_generic());

        ingredients = (TextView) findViewById(R.id.drugpricedetails_ingredients);
        ingredients.setText(drug.getIngredients());

        route = (TextView) findViewById(R.id.drugpricedetails_route);
        route.setText(drug.getRoute());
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

}
