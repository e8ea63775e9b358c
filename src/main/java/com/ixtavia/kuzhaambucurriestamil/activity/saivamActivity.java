/*
 * Shows a grid of recipes that getWord reads from the local database by passing "1" to get_saivam.
 * Each cell has a favorite icon that adds or removes the recipe in table_favorites through db, and
 * a native banner ad is also shown. onCreate builds the UI and creates adp and db before calling
 * getWord. It then hands the resulting list to the inner ListAdapter, so the grid, the adapter and
 * the click listener all index the same list. The ad passes through refreshAd, onAdLoaded,
 * downloadMedia and onMediaDownloaded before inflateAd shows it, and onDestroy releases it.
 */
package com.ixtavia.kuzhaambucurriestamil.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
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
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.squareup.picasso.Picasso;
import com.ixtavia.kuzhaambucurriestamil.R;
import com.ixtavia.kuzhaambucurriestamil.database.DatabaseHandler;

import java.util.ArrayList;
import java.util.List;

public class saivamActivity extends AppCompatActivity {

    String TAG = "saivamActivity";
    MessagesAdapter adp;
    DatabaseHandler db;
    GridView catagory_list;
    Message message;
    ArrayList<Message> subword;
    /**
     * Rows shown in the grid; replaced by the list getWord returns, and both the adapter and the
     * item click listener read from this same object, so a grid position is a position in this
     * list.
     */
    ArrayList<Message> word;
    ImageView Back;
    ListAdapter adapter;
    MessagesAdapter dbAdp;
    String Type;
    /**
     * The ad requested most recently; each listener callback compares its ad argument with this
     * field, and onDestroy destroys it, which relies on refreshAd having run at the end of
     * onCreate.
     */
    private NativeBannerAd nativeBannerAd;

    /**
     * Lays the loaded ad into native_banner_ad_container. unregisterView runs first, so the ad is
     * no longer tied to views from an earlier registration before the new views are registered at
     * the end. It is called only from onMediaDownloaded, once the ad's media is ready.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {

        // Unregister last ad
        nativeBannerAd.unregisterView();

        NativeAdLayout adContainer = findViewById(R.id.native_banner_ad_container);

        // Add the ad view to your activity layout
        LayoutInflater inflater = LayoutInflater.from(saivamActivity.this);
        // Inflated with attachToRoot false so the layout params come from the container, while the
        // view itself is attached by the explicit addView on the next line.
        LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.fb_play_nativebanner, adContainer, false);
        adContainer.addView(adView);

        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(saivamActivity.this, nativeBannerAd, adContainer);
        // Clearing the choices container first keeps exactly one AdOptionsView in it, at index 0.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);

        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        // Only the title and the call-to-action button respond to clicks; the social context and
        // sponsored label are shown but not registered.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeBannerAd.registerViewForInteraction(adView, nativeAdIconView, clickableViews);
    }

    /**
     * Creates a fresh ad for the placement id string resource and requests it. Because the field
     * is reassigned here, callbacks for an earlier instance fail the identity check in the
     * listener and are dropped.
     */
    private void refreshAd() {
        /**
         * Create an instance of the NativeBannerAd (NativeBannerAd), pass in { @linkandroid.content.Context}
         * and your Placement ID.
         */

        nativeBannerAd = new NativeBannerAd(saivamActivity.this, getResources().getString(R.string.fb_banner_placementid));
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
                Log.e(TAG, "Native ad finished downloading all assets.");
                // An identity comparison, not equals, so only the instance stored by the latest
                // refreshAd gets inflated.
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    // Race condition, load() called again before last ad was displayed
                    return;
                }
                // Inflate Native Banner Ad into Container
                inflateAd(nativeBannerAd);
            }

            // Failures are only logged; inflateAd never runs for this ad and no retry is made.
            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad load error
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

                // Load the ad assets; inflation happens in onMediaDownloaded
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
        // The listener is attached before loadAd is called, so the load callbacks reach it.
        nativeBannerAd.setAdListener(nativeAdListener);

        // Request an ad
        nativeBannerAd.loadAd();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This layout must provide title, back, catagory_list and native_banner_ad_container,
        // which are looked up by id below and in inflateAd.
        setContentView(R.layout.catagory_grid);
        TextView textView = findViewById(R.id.title);
        // The heading comes from the "data" extra of the starting intent.
        textView.setText(getIntent().getStringExtra("data"));
        initUIControls();

        // adp has to exist before getWord below, which opens and closes it; db is used later by
        // the adapter for every favorite lookup and toggle.
        adp = new MessagesAdapter(this);
        db = new DatabaseHandler(this);
        Back = findViewById(R.id.back);
        message = new Message();


        Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();

            }
        });
        // Replaces the empty list set in initUIControls with the database rows.
        word = getWord("1");

        adapter = new ListAdapter(this, word);
        catagory_list.setAdapter(adapter);
        catagory_list.setScrollingCacheEnabled(false);
        // Sends the recipe's sno under the "position" key, not the grid position: tapping a cell
        // whose row has sno 42 passes 42, together with FromActivity 0.
        catagory_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent i = new Intent(saivamActivity.this, RecipesDetails.class);
                i.putExtra("FromActivity", 0);
                i.putExtra("position", word.get(position).getId());
                startActivity(i);
            }
        });


        // Ad loading starts last, after the grid is set up, and continues asynchronously through
        // the listener.
        refreshAd();
    }

    /**
     * Looks up the grid and gives word and subword empty lists, so they are non-null before
     * getWord fills word.
     */
    public void initUIControls() {


        catagory_list = findViewById(R.id.catagory_list);

        word = new ArrayList<Message>();

        subword = new ArrayList<Message>();

    }


    /**
     * Opens adp, runs get_saivam with the given argument, copies seven named columns of each row
     * into a new Message, then closes the cursor and adp. An empty cursor gives zero loop passes
     * and an empty list.
     */
    public ArrayList<Message> getWord(String Category_name) {

        ArrayList<Message> recipes = new ArrayList<Message>();
        adp.open();

        Cursor c = adp.get_saivam(Category_name);

        // The loop is bounded by getCount rather than by the result of moveToNext, so with zero
        // rows the body never runs.
        c.moveToFirst();
        for (int i = 0; i < c.getCount(); i++) {
            Message recipe = new Message();
            // sno becomes the Message id, which the favorite lookup and RecipesDetails both use.
            int sno = c.getInt(c.getColumnIndex("sno"));
            String recipe_name = c.getString(c.getColumnIndex("recipe_name"));
            String recipe_image = c.getString(c.getColumnIndex("recipe_image"));
            String category_name = c.getString(c.getColumnIndex("category_name"));
            String category_image = c.getString(c.getColumnIndex("category_image"));
            String holiday_special = c.getString(c.getColumnIndex("holiday_special"));
            // preptime is kept as text; the adapter appends " Mins" to it.
            String preptime = c.getString(c.getColumnIndex("preptime"));
            recipe.setId(sno);
            recipe.setRecipe_name(recipe_name);
            recipe.setRecipe_image(recipe_image);
            recipe.setCategory_name(category_name);
            recipe.setCategory_image(category_image);
            recipe.setHoliday_special(holiday_special);
            recipe.setPreptime(preptime);

            recipes.add(recipe);
            c.moveToNext();
        }
        // The cursor is closed before adp.close(), so the query result is released first.
        c.close();
        adp.close();
        return recipes;
    }


    /**
     * Builds each grid cell from objlist, which is the same list object as word because onCreate
     * passes word in. Text is read from word while the image and favorite state come from objlist,
     * so both stay in step.
     */
    public class ListAdapter extends BaseAdapter {
        private ArrayList<Message> objlist;
        /**
         * Filled once with the same elements as the constructor argument; later changes to the
         * passed list do not show up here.
         */
        public ArrayList<Message> arraylist;
        /**
         * These view fields are overwritten on every getView call, so they only refer to the cell
         * built most recently.
         */
        ImageView circleImageView;
        TextView txt, subtxt;
        ImageView favorite;
        private Context context;

        public ListAdapter(Context context, ArrayList<Message> list) {
            this.context = context;
            objlist = list;
            arraylist = new ArrayList<Message>();
            arraylist.addAll(list);
        }

        /**
         * Inflates a new cell on each call, then fills the image, name, prep time and favorite
         * icon for the row at position.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {


            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View itemView = inflater.inflate(R.layout.catagory_list_raw, null);
            circleImageView = itemView.findViewById(R.id.imageView2);

            try {
                // Picasso loads recipe_image asynchronously, showing the placeholder while loading
                // and the launcher icon if loading fails. An exception thrown while setting up the
                // request is printed, and the cell still gets its text and icon.
                Picasso.get().load(objlist.get(position).getRecipe_image())
                        .error(R.mipmap.ic_launcher)
                        .placeholder(R.drawable.placeholder)
                        .into(circleImageView);
            } catch (Exception e) {
                e.printStackTrace();
            }


            txt = itemView.findViewById(R.id.text);
            subtxt = itemView.findViewById(R.id.sub_text);

            txt.setText(word.get(position).getRecipe_name());

            // For example, a preptime of "25" is shown as "25 Mins".
            subtxt.setText(word.get(position).getPreptime() + " Mins");

            final ImageView fav = itemView.findViewById(R.id.favorite_icon);

            // The id is turned into a string by concatenation (sno 42 gives "42") for the lookup
            // in table_favorites; ic_fav_outline marks a saved favorite and ic_fav_recipe_outline
            // an unsaved one.
            if (db.isExist("table_favorites", objlist.get(position).getId() + "")) {
                fav.setImageResource(R.drawable.ic_fav_outline);
            } else
                fav.setImageResource(R.drawable.ic_fav_recipe_outline);


            // The table is checked again at click time rather than relying on the icon, so a click
            // toggles the stored state: a present row is deleted, an absent one is added, and the
            // icon and toast follow.
            fav.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (db.isExist("table_favorites", objlist.get(position).getId() + "")) {
                        db.deleteFavorites(objlist.get(position));

                        fav.setImageResource(R.drawable.ic_fav_recipe_outline);
                        Toast.makeText(saivamActivity.this, objlist.get(position).getRecipe_name() + " " + getString(R.string.remove), Toast.LENGTH_SHORT).show();
                    } else {
                        db.addOneFavorite(objlist.get(position));
                        fav.setImageResource(R.drawable.ic_fav_outline);
                        // The toast joins the recipe name and the added or remove string with a
                        // space.
                        Toast.makeText(saivamActivity.this, objlist.get(position).getRecipe_name() + " " + getString(R.string.added), Toast.LENGTH_SHORT).show();

                    }
                }
            });

            return itemView;
        }

        // Return the size of the list
        @Override
        public int getCount() {
            return objlist.size();
        }

        // Return the data item at specified position in list
        @Override
        public Object getItem(int position) {
            return objlist.get(position);
        }

        // Return the ID of the item at specified position in list
        @Override
        public long getItemId(int position) {
            // The item id is the position itself, not the sno; the click listener reads sno from
            // word instead.
            return position;
        }

    }


    @Override
    public void onBackPressed() {
        // Both the back image and the system back key end here and simply close the activity.
        finish();
    }

    @Override
    protected void onDestroy() {
        // Releases the ad created in refreshAd before the activity itself is torn down.
        nativeBannerAd.destroy();
        super.onDestroy();
    }
}
