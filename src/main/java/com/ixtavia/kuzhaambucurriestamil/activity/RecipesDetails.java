/*
 * Shows one recipe across three tabs in a ViewPager: an overview, the ingredients and the steps.
 * getIdFromIntent picks the recipe number from a VIEW deep link, the "_ID" extra or the saved
 * instance state. If the result is negative, the "position" extra is used instead. Each tab
 * fragment gets a list of every recipe built by Word() along with that position. An interstitial
 * ad is loaded in onCreate and shown on back press. onSaveInstanceState stores the position under
 * "_ID" so a recreated activity reads it back.
 */
package com.ixtavia.kuzhaambucurriestamil.activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.adapter.Message;
import com.adapter.MessagesAdapter;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.ixtavia.kuzhaambucurriestamil.R;
import com.ixtavia.kuzhaambucurriestamil.database.DatabaseHandler;
import com.ixtavia.kuzhaambucurriestamil.fragment.Ingredients;
import com.ixtavia.kuzhaambucurriestamil.fragment.RecipeDetails;
import com.ixtavia.kuzhaambucurriestamil.fragment.instructions;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("deprecation")
public class RecipesDetails extends AppCompatActivity {
    MessagesAdapter adp;
    String DEEP_LINK_TO_SHARE;
    int FromActivity;
    int position = 0;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private DatabaseHandler db;
    ImageView back, share, fav;
    private InterstitialAd interstitialAdFB;
    /**
     * Returns -10 when nothing usable is found. For a VIEW intent whose data ends in "/42", the
     * text after the last slash, "42", parses to 42 and is returned at once, so saved state is not
     * consulted. If the tail is not a number, say "abc", parseInt throws and the code falls
     * through to the extras or the saved state.
     */
    public static int getIdFromIntent(Intent intent, Bundle savedInstanceState) {
        int id = -10;
        String action = intent.getAction();
        String data = intent.getDataString();
        if (Intent.ACTION_VIEW.equals(action) && data != null) {
            String recipeId = data.substring(data.lastIndexOf("/") + 1);
            try {
                return Integer.parseInt(recipeId);
            } catch (Exception e) {
                // not a numeric id, fall back to the extras
            }


        }
        // A fresh start reads the "_ID" int extra. A recreated activity reads the boxed value that
        // onSaveInstanceState stored with putSerializable.
        if (savedInstanceState == null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                id = extras.getInt("_ID", -10);
            }
        } else {
            if (savedInstanceState.containsKey("_ID")) {
                id = (Integer) savedInstanceState
                        .getSerializable("_ID");
            }
        }
        return id;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.random_xml);
        DEEP_LINK_TO_SHARE = getString(R.string.string_url);
        adp = new MessagesAdapter(this);

                // Loading starts here so the ad has time to be ready before onBackPressed shows
                // it; none of the listener callbacks take any action.
                interstitialAdFB = new InterstitialAd(this, getResources().getString(R.string.fb_interstitial_placementid1));
                interstitialAdFB.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {

                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {

                    }

                    @Override
                    public void onAdLoaded(Ad ad) {

                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }

                });
                interstitialAdFB.loadAd();


        db = new DatabaseHandler(getApplicationContext());

        fav = findViewById(R.id.favorite_icon);
        back = findViewById(R.id.back);

        position = getIdFromIntent(getIntent(), savedInstanceState);
        // Any negative result, including the -10 default or a negative number parsed from a link,
        // falls back to the "position" extra, which defaults to 0.
        if (position < 0) {
            position = getIntent().getIntExtra("position", 0);
        }
        FromActivity = getIntent().getIntExtra("FromActivity", 0);

        viewPager = findViewById(R.id.pager);
        // A limit of 10 is above the three tabs, so all pages stay alive while the user swipes
        // between them.
        viewPager.setOffscreenPageLimit(10);
        addTabs(viewPager);

        tabLayout = findViewById(R.id.tabLayout);
        tabLayout.setupWithViewPager(viewPager);

        LayoutInflater.from(this);
        getLayoutInflater();

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * Word() is called once for each fragment and once more for the log line. That means four full
     * database reads, and each fragment gets its own list. Tabs appear in the order they are
     * added, each with the title passed to addFrag.
     */
    private void addTabs(ViewPager pager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFrag(new RecipeDetails(Word(), position), "உணவு");
        adapter.addFrag(new Ingredients(Word(), position), "தேவையானவை");
        adapter.addFrag(new instructions(Word(), position), "செய்முறை");


        pager.setAdapter(adapter);
        Log.d("o/p", String.valueOf(Word()));
    }

    /**
     * Keeps fragments and titles in two parallel lists. addFrag appends to both, so a position
     * gives the matching fragment and title.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {

        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFrag(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }


    }

    /**
     * Reads every row from AllRecipes and copies the sno id, name, image, prep time, category, 15
     * ingredient columns and 7 step columns into one Message per row. Rows keep the cursor's
     * order. Both the cursor and the database are closed before returning, and zero rows give an
     * empty list.
     */
    public ArrayList<Message> Word() {
        ArrayList<Message> list = new ArrayList<Message>();
        adp.open();
        Cursor cur = adp.AllRecipes();
        cur.moveToFirst();
        for (int i = 0; i < cur.getCount(); i++) {
            Message message = new Message();

            int snoid = cur.getInt(cur.getColumnIndex("sno"));
            String RecipeName = cur.getString(cur.getColumnIndex("recipe_name"));
            String Recipeimage = cur.getString(cur.getColumnIndex("recipe_image"));
            String Preptime = cur.getString(cur.getColumnIndex("preptime"));
            String Category = cur.getString(cur.getColumnIndex("category_name"));
            String Category_image = cur.getString(cur.getColumnIndex("category_image"));
            String Ingredients1 = cur.getString(cur.getColumnIndex("ingredients1"));
            String Ingredients2 = cur.getString(cur.getColumnIndex("ingredients2"));
            String Ingredients3 = cur.getString(cur.getColumnIndex("ingredients3"));
            String Ingredients4 = cur.getString(cur.getColumnIndex("ingredients4"));
            String Ingredients5 = cur.getString(cur.getColumnIndex("ingredients5"));
            String Ingredients6 = cur.getString(cur.getColumnIndex("ingredients6"));
            String Ingredients7 = cur.getString(cur.getColumnIndex("ingredients7"));
            String Ingredients8 = cur.getString(cur.getColumnIndex("ingredients8"));
            String Ingredients9 = cur.getString(cur.getColumnIndex("ingredients9"));
            String Ingredients10 = cur.getString(cur.getColumnIndex("ingredients10"));
            String Ingredients11 = cur.getString(cur.getColumnIndex("ingredients11"));
            String Ingredients12 = cur.getString(cur.getColumnIndex("ingredients12"));
            String Ingredients13 = cur.getString(cur.getColumnIndex("ingredients13"));
            String Ingredients14 = cur.getString(cur.getColumnIndex("ingredients14"));
            String Ingredients15 = cur.getString(cur.getColumnIndex("ingredients15"));
            String Step1 = cur.getString(cur.getColumnIndex("step1"));
            String Step2 = cur.getString(cur.getColumnIndex("step2"));
            String Step3 = cur.getString(cur.getColumnIndex("step3"));
            String Step4 = cur.getString(cur.getColumnIndex("step4"));
            String Step5 = cur.getString(cur.getColumnIndex("step5"));
            String Step6 = cur.getString(cur.getColumnIndex("step6"));
            String Step7 = cur.getString(cur.getColumnIndex("step7"));
            message.setId(snoid);
            message.setRecipe_name(RecipeName);
            message.setRecipe_image(Recipeimage);
            message.setPreptime(Preptime);
            message.setCategory_name(Category);
            message.setCategory_image(Category_image);
            message.setIngredients1(Ingredients1);
            message.setIngredients2(Ingredients2);
            message.setIngredients3(Ingredients3);
            message.setIngredients4(Ingredients4);
            message.setIngredients5(Ingredients5);
            message.setIngredients6(Ingredients6);
            message.setIngredients7(Ingredients7);
            message.setIngredients8(Ingredients8);
            message.setIngredients9(Ingredients9);
            message.setIngredients10(Ingredients10);
            message.setIngredients11(Ingredients11);
            message.setIngredients12(Ingredients12);
            message.setIngredients13(Ingredients13);
            message.setIngredients14(Ingredients14);
            message.setIngredients15(Ingredients15);
            message.setStep1(Step1);
            message.setStep2(Step2);
            message.setStep3(Step3);
            message.setStep4(Step4);
            message.setStep5(Step5);
            message.setStep6(Step6);
            message.setStep7(Step7);

            list.add(message);
            cur.moveToNext();
        }
        cur.close();
        adp.close();

        return list;

    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same key and type that getIdFromIntent reads back from
        // savedInstanceState.
        outState.putSerializable("_ID", position);
    }

    @Override
    public void onBackPressed() {
        // The interstitial's show() is called before the activity finishes, and the activity
        // finishes whatever the value of FromActivity.
        interstitialAdFB.show();

        if (FromActivity == 0) {
            finish();
        } else {
            finish();
        }
    }
    protected void onPostExecute(final Void unused) {
        @SuppressWarnings("unused")
        String s = getResources().getString(R.string.app_name);

    }
}
