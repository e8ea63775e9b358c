/*
 * Shows a scrollable grid of recipes read from the local database and lets the user open a
 * recipe's details or mark it as a favorite, with a Facebook native banner ad above or below the
 * grid. onCreate finds the grid, sets up the query adapter and the favorites database, loads rows
 * through getWord("1"), and binds them to the inner ListAdapter. The word list is shared:
 * ListAdapter reads it to draw cells, and the item click handler reads it to pick the recipe id.
 * The ad loads in two steps: refreshAd starts the load, onAdLoaded asks for the media, and
 * onMediaDownloaded hands the ad to inflateAd to build its view.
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

public class asaivamActivity extends AppCompatActivity {

    MessagesAdapter dbAdp;
    GridView catagory_list;
    ListAdapter adapter;
    /**
     * Query adapter that getWord opens and closes around each read, so it must be assigned before
     * getWord is called.
     */
    MessagesAdapter adp;
    /**
     * word holds the rows shown in the grid; onCreate swaps the empty list from initUIControls for
     * the result of getWord, and both the click handler and ListAdapter index into it by grid
     * position.
     */
    ArrayList<Message> word, subword;
    Message message;
    ImageView Back;
    String Type;
    /**
     * Favorites store that every cell checks and updates when drawn or when its heart icon is
     * tapped.
     */
    DatabaseHandler db;
    String TAG = "asaivamActivity";
    /**
     * The ad currently being loaded; listener callbacks compare against it to ignore any other ad,
     * and onDestroy releases it.
     */
    private NativeBannerAd nativeBannerAd;


    /**
     * Builds the ad's view from the fb_play_nativebanner layout, fills in its texts, and registers
     * the title and call-to-action button as the only clickable parts.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {
        // Unregister last ad
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        NativeAdLayout nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(asaivamActivity.this);
        // Inflate the Ad view.
        LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.fb_play_nativebanner, nativeAdLayout, false);
        nativeAdLayout.addView(adView);

        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(asaivamActivity.this, nativeBannerAd, nativeAdLayout);
        // Clearing the container first keeps a single options view in it.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Setting the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // an ad has no call to action.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Specify the clickable areas.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Hands the root view, icon view and clickable views to the SDK so it can draw the icon
        // and track clicks and impressions on them.
        nativeBannerAd.registerViewForInteraction(
                adView, nativeAdIconView, clickableViews);
    }

    /**
     * Creates a new ad with the placement id from string resources; after loadAd, onAdLoaded
     * triggers downloadMedia, and onMediaDownloaded then calls inflateAd.
     */
    private void refreshAd()
    {
        // Instantiate a NativeBannerAd object.
        nativeBannerAd = new NativeBannerAd(asaivamActivity.this, getResources().getString(R.string.fb_banner_placementid));
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
                Log.e(TAG, "Native ad finished downloading all assets.");
                // Inflate Native Banner Ad into Container
                if (nativeBannerAd != null && nativeBannerAd == ad) {
                    inflateAd(nativeBannerAd);
                }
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
                // Ignore ads other than the current one
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    return;
                }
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
        // The listener is set before loadAd so no callback is missed.
        nativeBannerAd.setAdListener(nativeAdListener);

        nativeBannerAd.loadAd();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.catagory_grid);
        TextView title=findViewById(R.id.title);
        // The screen title comes from the "data" extra of the starting intent.
        title.setText(getIntent().getStringExtra("data"));
        // Must run before setAdapter, since it is where catagory_list is looked up.
        initUIControls();
        adp = new MessagesAdapter(this);
        db=new DatabaseHandler(this);
        Back = findViewById(R.id.back);
        message = new Message();
        Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // "1" is passed unchanged to get_asaivam as the query argument.
        word = getWord("1");
        adapter = new ListAdapter(asaivamActivity.this, word);
        catagory_list.setAdapter(adapter);
        catagory_list.setScrollingCacheEnabled(false);
        catagory_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent intent=new Intent(asaivamActivity.this,RecipesDetails.class);
                // "position" carries the recipe's sno id, not its grid index: tapping the third
                // cell whose row has sno 17 sends 17.
                intent.putExtra("FromActivity",0);
                intent.putExtra("position",word.get(position).getId());
                startActivity(intent);
            }
        });
        // The ad loads after the grid is bound, so the recipes show whether the ad loads or fails.
        refreshAd();
    }

    /**
     * Looks up the grid and gives word and subword empty lists.
     */
    public void initUIControls() {
        catagory_list =findViewById(R.id.catagory_list);
        word = new ArrayList<>();
        subword = new ArrayList<>();

    }

    /**
     * Runs get_asaivam with s, copies each row's sno, names, images, holiday flag and prep time
     * into a new Message, then closes the cursor and the adapter; returns an empty list when the
     * query has no rows.
     */
    public ArrayList<Message> getWord(String s) {
        int sno;
        String recipe_name, recipe_image,category_name,category_image,holiday_special,preptime;

        ArrayList<Message> word = new ArrayList<>();
        adp.open();

        Cursor cursor = adp.get_asaivam(s);

        // The loop steps count times from the first row, for example rows 0, 1 and 2 when count is
        // 3; with zero rows its body never runs.
        cursor.moveToFirst();
        for (int runner = 0; runner < cursor.getCount(); runner++) {
            Message message = new Message();

            // Columns are found by name on each row, so the query must return columns with exactly
            // these names.
            sno = cursor.getInt(cursor.getColumnIndex("sno"));
            recipe_name = cursor.getString(cursor.getColumnIndex("recipe_name"));
            recipe_image = cursor.getString(cursor.getColumnIndex("recipe_image"));
            category_name = cursor.getString(cursor.getColumnIndex("category_name"));
            category_image = cursor.getString(cursor.getColumnIndex("category_image"));
            holiday_special = cursor.getString(cursor.getColumnIndex("holiday_special"));
            preptime = cursor.getString(cursor.getColumnIndex("preptime"));

            message.setId(sno);
            message.setRecipe_name(recipe_name);
            message.setRecipe_image(recipe_image);
            message.setCategory_name(category_name);
            message.setCategory_image(category_image);
            message.setHoliday_special(holiday_special);
            message.setPreptime(preptime);
            word.add(message);
            cursor.moveToNext();

        }

        // The cursor is closed before the adapter that produced it.
        cursor.close();

        adp.close();
        return word;
    }

    /**
     * Draws one grid cell per recipe; objlist is the list given to the constructor and drives
     * getCount and getItem.
     */
    public class ListAdapter extends BaseAdapter {
        TextView txt,subtxt;
        ImageView  circleImageView,favorite;
        private ArrayList<Message> objlist;
        private Context context;
        public ArrayList<Message> arraylist;

        public ListAdapter(Context context, ArrayList<Message> objlist) {
            this.context = context;
            this.objlist = objlist;
            arraylist = new ArrayList<>();
            // arraylist is a separate copy taken at construction, so later changes to objlist do
            // not show in it.
            arraylist.addAll(objlist);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // Each call inflates a new row view; convertView is not read.
            View rowView = inflater.inflate(R.layout.catagory_list_raw, null);
            circleImageView = rowView.findViewById(R.id.imageView2);
            try {

                // Shows the placeholder while the recipe_image source loads and the launcher icon
                // if loading fails; exceptions thrown while starting the load are caught and
                // printed.
                Picasso.get()
                        .load(objlist.get(position).getRecipe_image())
                        .error(R.mipmap.ic_launcher)
                        .placeholder(R.drawable.placeholder)
                        .into(circleImageView);

            } catch (Exception e) {
                e.printStackTrace();
            }
            txt =  rowView.findViewById(R.id.text);
            subtxt =  rowView.findViewById(R.id.sub_text);
            // Name and time come from the activity's word list, the same list onCreate passed in
            // as objlist.
            txt.setText(word.get(position).getRecipe_name());
            // Prep time gets a " Mins" suffix, so "30" shows as "30 Mins".
            subtxt.setText(word.get(position).getPreptime()+" Mins");
            final ImageView fav= rowView.findViewById(R.id.favorite_icon);
            // The id is turned into a string for the lookup, so id 17 is checked as "17"; a stored
            // favorite gets the ic_fav_outline icon.
            if(db.isExist("table_favorites", objlist.get(position).getId()+""))
            {
                fav.setImageResource(R.drawable.ic_fav_outline);
            }
            else
            {
                fav.setImageResource(R.drawable.ic_fav_recipe_outline);
            }

            fav.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click checks the database again instead of the icon, so each tap flips
                    // the stored state and the icon and toast follow it.
                    if(db.isExist("table_favorites", objlist.get(position).getId()+""))
                    {
                        db.deleteFavorites(objlist.get(position));
                        fav.setImageResource(R.drawable.ic_fav_recipe_outline);
                        Toast.makeText(asaivamActivity.this, objlist.get(position).getRecipe_name()+" "+getString(R.string.remove), Toast.LENGTH_SHORT).show();
                    }
                    else
                    {
                        db.addOneFavorite(objlist.get(position));
                        fav.setImageResource(R.drawable.ic_fav_outline);
                        Toast.makeText(asaivamActivity.this, objlist.get(position).getRecipe_name()+" "+getString(R.string.added), Toast.LENGTH_SHORT).show();
                    }
                }
            });

            return rowView;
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
            // Returns the grid position, not sno; the item click handler reads the id from word
            // instead.
            return position;
        }

    }

    @Override
    public void onBackPressed() {
        // finish() closes this screen directly.
        finish();
    }

    @Override
    protected void onDestroy() {
        // The ad is released before the superclass tears down the activity; nativeBannerAd is
        // assigned by refreshAd at the end of onCreate.
        nativeBannerAd.destroy();
        super.onDestroy();
    }
}
