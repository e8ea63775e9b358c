/*
 * Shows a grid of recipes for one category, or for all recipes, depending on the "TYPE" intent
 * extra, with an alphabetical side index and a native banner ad. onCreate reads rows from
 * MessagesAdapter into the word list and hands that same list to ListAdapter for the grid. It also
 * builds mapIndex from the list, so the index letters can scroll the grid. Grid taps read word and
 * index taps read mapIndex, so both must be filled before the listeners are attached. The ad is
 * requested last and passes through onAdLoaded, then onMediaDownloaded, before inflateAd puts it
 * on screen.
 */
package com.ixtavia.kuzhaambucurriestamil.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.adapter.Message;
import com.adapter.MessagesAdapter;
import com.bumptech.glide.Glide;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.ixtavia.kuzhaambucurriestamil.R;
import com.ixtavia.kuzhaambucurriestamil.database.DatabaseHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Also serves as the click listener for every side index letter view; see onClick.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    GridView catagory_list;
    /**
     * Recipes shown in the grid. ListAdapter keeps this same list object, so a grid position is
     * also a position in word.
     */
    ArrayList<Message> word;
    ArrayList<Message> subword;
    MessagesAdapter adp;
    Message message;
    ImageView Back;
    DatabaseHandler db;
    /**
     * Value of the "TYPE" extra. It is used as the screen title and chooses between the
     * all-recipes query and the one-category query. ListAdapter also reads it to decide whether to
     * show the category line.
     */
    String Type;
    ListAdapter adapter;

    /**
     * Maps each first character of a recipe name to the grid position of the first recipe starting
     * with it. Insertion order follows the list.
     */
    Map<String, Integer> mapIndex;
    /**
     * The current ad. Listener callbacks compare against it to drop results from an older request.
     */
    private NativeBannerAd nativeBannerAd;
    String TAG = "MainActivity";

    /**
     * Builds the ad view from fb_play_nativebanner, fills it from the ad's metadata and registers
     * it so the ad SDK tracks clicks and impressions on it. It is called from onMediaDownloaded
     * once assets are ready.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {

        // Detaches the ad from any views it was registered with earlier, before it is registered
        // again against the newly inflated view below.
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        NativeAdLayout nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflate the Ad view.
        LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.fb_play_nativebanner, nativeAdLayout, false);
        nativeAdLayout.addView(adView);

        // Create native UI using the ad metadata.
        RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeAdLayout);
        // Clears the container so it holds a single AdOptionsView, placed first at index 0.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // When the ad has no call to action, the button stays in the layout as INVISIBLE and keeps
        // its space.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Specify the clickable areas.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only the title and the button respond to taps; the icon view is passed as its own
        // argument.
        nativeBannerAd.registerViewForInteraction(adView, nativeAdIconView, clickableViews);
    }

    /**
     * Creates a new ad with the placement id from resources, attaches a listener and starts
     * loading; the listener drives the rest of the chain. Replacing nativeBannerAd here makes
     * callbacks from any earlier ad fail the identity checks below.
     */
    private void refreshAd() {
        nativeBannerAd = new NativeBannerAd(MainActivity.this,
                getResources().getString(R.string.fb_banner_placementid));

        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
                Log.e(TAG, "Native ad finished downloading all assets.");
                // Ignore callbacks for an ad that is no longer the current one
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    return;
                }
                // Inflate Native Banner Ad into Container
                inflateAd(nativeBannerAd);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
                Log.e(TAG, "Native ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                Log.d(TAG, "Native ad is loaded and ready to be displayed!");
                // Race condition, load() called again before last ad was displayed
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    return;
                }
                // Asks for the ad's media. Completion arrives in onMediaDownloaded, which inflates
                // the ad.
                nativeBannerAd.downloadMedia();
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
                Log.d(TAG, "Native ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
                Log.d(TAG, "Native ad impression logged!");
            }
        };

        nativeBannerAd.setAdListener(nativeAdListener);
        // Request an ad
        nativeBannerAd.loadAd();
    }

    /**
     * Order matters here. initUIControls must run before the list is loaded, because it finds the
     * grid and resets word. getIndexList must run before displayIndex, which reads mapIndex.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.catagory_grid);
        adp = new MessagesAdapter(this);
        db = new DatabaseHandler(this);
        Type = getIntent().getStringExtra("TYPE");

        TextView title = findViewById(R.id.title);
        title.setText(Type);

        Back = findViewById(R.id.back);
        message = new Message();
        initUIControls();

        Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.this.onBackPressed();
            }
        });
        // Below KitKat neither query runs, so word stays the empty list from initUIControls and
        // the grid shows nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Objects.equals accepts null, so a missing "TYPE" extra falls through to
            // getWord(null).
            if (Objects.equals(Type, getString(R.string.all_recipe_hint))) {
                word = getAllrecipes();
            } else {
                word = getWord(Type);
            }
        }
        // ListAdapter keeps word itself as objlist, so grid positions and word positions always
        // match.
        adapter = new ListAdapter(this, word);

        getIndexList(word);
        displayIndex();
        catagory_list.setAdapter(adapter);
        catagory_list.setScrollingCacheEnabled(false);


        catagory_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent i = new Intent(MainActivity.this, RecipesDetails.class);
                i.putExtra("FromActivity", 0);
                // Sends the recipe's database id, not its grid position, under the key "position",
                // with FromActivity 0, the same extras the other screens here send to
                // RecipesDetails.
                i.putExtra("position", word.get(position).getId());
                startActivity(i);
            }
        });
        refreshAd();
    }


    /**
     * Grid adapter over the recipe list. Each row shows an image, the name, an optional category
     * line and a favorite toggle backed by the table_favorites table.
     */
    public class ListAdapter extends BaseAdapter {
        TextView txt;
        TextView subtxt;
        ImageView circleImageView, favorite;
        private Context context;
        /**
         * The list passed in, not a copy; all getters read it.
         */
        private ArrayList<Message> objlist;
        /**
         * A separate list holding the same Message objects as at construction; later changes to
         * objlist do not show in it.
         */
        public ArrayList<Message> arraylist;

        public ListAdapter(Context context, ArrayList<Message> data) {
            this.context = context;
            objlist = data;
            arraylist = new ArrayList<Message>();
            arraylist.addAll(objlist);
        }

        @Override
        public int getCount() {
            return objlist.size();
        }

        @Override
        public Object getItem(int position) {
            return objlist.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Uses the position as the id, so ids follow list order rather than the recipe.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A new row view is inflated on every call and convertView is not reused. The fields
            // txt, subtxt and circleImageView are overwritten each time, so they only point to the
            // most recently built row.
            View grid = inflater.inflate(R.layout.catagory_list_raw, null);

            circleImageView = grid.findViewById(R.id.imageView2);

            try {
                // Glide shows the placeholder while loading and the launcher icon if the load
                // fails. Any exception thrown while starting the load is printed, and the row is
                // still returned without an image.
                Glide.with(context).load(objlist.get(position).getRecipe_image()).error(R.mipmap.ic_launcher).placeholder(R.drawable.placeholder).into(circleImageView);
            } catch (Exception e) {
                e.printStackTrace();
            }
            txt = grid.findViewById(R.id.text);
            subtxt = grid.findViewById(R.id.sub_text);

            // Below KitKat the category line keeps whatever visibility the layout gives it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                if (Objects.equals(MainActivity.this.Type, getString(R.string.all_recipe_hint))) {
                    subtxt.setVisibility(View.VISIBLE);
                    subtxt.setText(objlist.get(position).getCategory_name());

                } else {
                    subtxt.setVisibility(View.GONE);
                }
            }

            txt.setText(objlist.get(position).getRecipe_name());
            final ImageView fav = grid.findViewById(R.id.favorite_icon);
            // The recipe id is turned into a string for the lookup. ic_fav_outline marks a saved
            // favorite; ic_fav_recipe_outline marks a recipe that is not saved.
            if (db.isExist("table_favorites", objlist.get(position).getId() + "")) {
                fav.setImageResource(R.drawable.ic_fav_outline);
            } else {
                fav.setImageResource(R.drawable.ic_fav_recipe_outline);
            }
            fav.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Rechecks the database on every tap rather than keeping state in the row.
                    // Example: for a recipe not yet saved, the first tap adds it and shows
                    // ic_fav_outline; a second tap finds it, deletes it and shows
                    // ic_fav_recipe_outline.
                    if (db.isExist("table_favorites", objlist.get(position).getId() + "")) {
                        db.deleteFavorites(objlist.get(position));
                        fav.setImageResource(R.drawable.ic_fav_recipe_outline);
                        Toast.makeText(MainActivity.this, objlist.get(position).getRecipe_name() + " " + getString(R.string.remove), Toast.LENGTH_SHORT).show();
                    } else {
                        db.addOneFavorite(objlist.get(position));
                        fav.setImageResource(R.drawable.ic_fav_outline);
                        Toast.makeText(MainActivity.this, objlist.get(position).getRecipe_name() + " " + getString(R.string.added), Toast.LENGTH_SHORT).show();
                    }
                }
            });
            return grid;
        }
    }


    /**
     * Reads every row from adp's AllRecipes cursor into new Message objects. The adapter is opened
     * before the query and closed only after the cursor is read and closed. The query must return
     * the columns sno, recipe_name, recipe_image, category_name and category_image, because
     * getColumnIndex gives -1 for a missing column.
     */
    private ArrayList<Message> getAllrecipes() {
        ArrayList<Message> wordlist = new ArrayList<Message>();
        adp.open();
        Cursor cursor = adp.AllRecipes();
        int count = cursor.getCount();
        cursor.moveToFirst();
        // Loops by the count taken up front, advancing with moveToNext after each row. With zero
        // rows the body never runs.
        for (int i = 0; i < count; i++) {
            Message recipe = new Message();
            int sno = cursor.getInt(cursor.getColumnIndex("sno"));
            String recipe_name = cursor.getString(cursor.getColumnIndex("recipe_name"));
            String recipe_image = cursor.getString(cursor.getColumnIndex("recipe_image"));
            String category_name = cursor.getString(cursor.getColumnIndex("category_name"));
            String category_image = cursor.getString(cursor.getColumnIndex("category_image"));
            recipe.setId(sno);
            recipe.setRecipe_name(recipe_name);
            recipe.setRecipe_image(recipe_image);
            recipe.setCategory_name(category_name);
            recipe.setCategory_image(category_image);
            wordlist.add(recipe);
            cursor.moveToNext();
        }
        cursor.close();
        adp.close();
        return wordlist;
    }

    /**
     * Records, for each distinct first character, the position of the first recipe that starts
     * with it. Example: Aviyal, Avarai, Bonda give A→0 and B→2, because the null check skips the
     * second A. Every recipe name needs at least one character, or substring throws.
     */
    private void getIndexList(ArrayList<Message> data) {
        mapIndex = new LinkedHashMap<>();
        for (int i = 0; i < data.size(); i++) {
            String title = data.get(i).getRecipe_name();
            String index = title.substring(0, 1);
            if (mapIndex.get(index) == null)
                mapIndex.put(index, i);
        }
    }

    /**
     * Finds the grid and gives word and subword empty lists; onCreate replaces word after this
     * call.
     */
    public void initUIControls() {
        catagory_list = findViewById(R.id.catagory_list);
        word = new ArrayList<Message>();
        subword = new ArrayList<Message>();
    }


    /**
     * Adds one clickable TextView per mapIndex key to the side_index layout, in String's natural
     * sort order, with this activity as the listener. Each call appends more views; it is called
     * once, from onCreate.
     */
    private void displayIndex() {
        LinearLayout indexLayout = findViewById(R.id.side_index);
        List<String> indexList = new ArrayList<String>(mapIndex.keySet());
        Collections.sort(indexList);

        for (String index : indexList) {
            TextView textView = (TextView) getLayoutInflater().inflate(
                    R.layout.side_item_index, null);
            textView.setText(index);
            textView.setOnClickListener(this);
            indexLayout.addView(textView);
        }

    }

    @Override
    public void onClick(View v) {
        TextView selectedIndex = (TextView) v;
        // Looks up the tapped letter in mapIndex and scrolls the grid to the first recipe for it.
        // Example: tapping B when B→2 selects position 2.
        catagory_list.setSelection(mapIndex.get(selectedIndex.getText()));
    }

    /**
     * Same row mapping as getAllrecipes, but limited to the recipes of one category.
     */
    public ArrayList<Message> getWord(String categoryName) {
        ArrayList<Message> wordlist = new ArrayList<Message>();
        adp.open();
        // CategoryListRecipe limits the rows to categoryName. The adapter stays open only until
        // the cursor has been read and closed.
        Cursor cursor = adp.CategoryListRecipe(categoryName);
        int count = cursor.getCount();
        cursor.moveToFirst();
        for (int i = 0; i < count; i++) {
            Message recipe = new Message();
            int sno = cursor.getInt(cursor.getColumnIndex("sno"));
            String recipe_name = cursor.getString(cursor.getColumnIndex("recipe_name"));
            String recipe_image = cursor.getString(cursor.getColumnIndex("recipe_image"));
            String category_name = cursor.getString(cursor.getColumnIndex("category_name"));
            String category_image = cursor.getString(cursor.getColumnIndex("category_image"));
            recipe.setId(sno);
            recipe.setRecipe_name(recipe_name);
            recipe.setRecipe_image(recipe_image);
            recipe.setCategory_name(category_name);
            recipe.setCategory_image(category_image);
            wordlist.add(recipe);
            cursor.moveToNext();
        }
        cursor.close();
        adp.close();
        return wordlist;
    }

    @Override
    public void onBackPressed() {
        // Finishes directly instead of using the default back handling; the Back button also
        // routes here.
        finish();
    }

    @Override
    protected void onDestroy() {
        // Releases the ad before the activity is torn down; nativeBannerAd is set in refreshAd,
        // which onCreate calls.
        nativeBannerAd.destroy();
        super.onDestroy();
    }
}
