/*
 * Shows a grid of recipes read from the local database, each cell with a favourite toggle, plus a
 * native banner ad. onCreate binds the layout and creates the query helper `adp` and favourites
 * handler `db`. It then loads every row returned by get_Granathy_samayal("1") into Message objects
 * through getWord and hands that list to the inner ListAdapter. A grid tap opens RecipesDetails
 * with the tapped recipe's id. The ad arrives in two steps: onAdLoaded starts a media download,
 * onMediaDownloaded then builds the ad view in inflateAd, and onDestroy releases the ad.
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
import java.util.List;

public class gramathuActivity extends AppCompatActivity {
    String TAG=gramathuActivity.class.getSimpleName();
    GridView catagory_list;
    ListAdapter adapter;
    ArrayList<Message> word;
    ArrayList<Message> subword;
    ImageView Back;
    Message message;
    DatabaseHandler db;
    String Type;
    /**
     * adp opens, queries and closes the recipe source inside getWord, so it must be assigned
     * before getWord runs.
     */
    MessagesAdapter adp,dbAdp;

    /**
     * Holds the ad currently being loaded; the listener compares each callback's Ad against this
     * field so only this instance reaches inflateAd, and onDestroy destroys it.
     */
    private NativeBannerAd nativeBannerAd;
    /**
     * Builds the banner from the loaded ad's metadata and adds it to native_banner_ad_container;
     * it is reached only from onMediaDownloaded, after downloadMedia has finished.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {

        // Unregister last ad
        nativeBannerAd.unregisterView();

        NativeAdLayout nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // attachToRoot is false so the returned view is the inflated LinearLayout root, which the
        // cast needs; the next line attaches it by hand.
        LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.fb_play_nativebanner, nativeAdLayout, false);
        nativeAdLayout.addView(adView);

        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeAdLayout);
        // Cleared first so the choices container holds exactly one AdOptionsView, at index 0.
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
        // INVISIBLE rather than GONE keeps the button's space, so the banner layout does not shift
        // when an ad has no call to action.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeBannerAd.registerViewForInteraction(
                adView, nativeAdIconView, clickableViews);

    }
    private void refreshAd() {

        // Replaces whatever ad the field held; the placement id comes from a string resource.
        nativeBannerAd = new NativeBannerAd(this, getResources().getString(R.string.fb_banner_placementid));
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                Log.e(TAG, "Native ad finished downloading all assets.");
                // Callbacks for any Ad other than the one in the field are dropped, so a stale
                // request cannot inflate its view.
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    return;
                }
                inflateAd(nativeBannerAd);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // A failure is only logged; no ad view is added and the recipe grid is unaffected.
                Log.e(TAG, "Native ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d(TAG, "Native ad is loaded and ready to be displayed!");
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    return;
                }
                // Media is requested only after a successful load, and its completion comes back
                // through onMediaDownloaded.
                nativeBannerAd.downloadMedia();
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d(TAG, "Native ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d(TAG, "Native ad impression logged!");
            }
        };

        nativeBannerAd.setAdListener(nativeAdListener);
        nativeBannerAd.loadAd();

    }



@Override
protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The catagory_grid layout must supply the title, back, catagory_list and
    // native_banner_ad_container ids looked up here and in inflateAd.
    setContentView(R.layout.catagory_grid);

//set screen title from the intent
    TextView title = findViewById(R.id.title);
    Intent i=getIntent();
    // The screen title is the "data" string extra of the launching intent.
    String data=i.getStringExtra("data");
    title.setText(data);
    initUIControls();
    adp = new MessagesAdapter(gramathuActivity.this);
    // db must exist before the grid draws, because every getView call queries the favourites table
    // through it.
    db = new DatabaseHandler(gramathuActivity.this);
    Back=findViewById(R.id.back);
    message=new Message();

    Back.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Goes through the overridden onBackPressed, which simply finishes this activity.
            onBackPressed();
        }
    });

    // Replaces the empty list made in initUIControls; this same object is passed to the adapter,
    // so word and objlist are one list and grid positions match in both.
    word = getWord("1");
    adapter = new ListAdapter(this, word);
    catagory_list.setAdapter(adapter);
    catagory_list.setScrollingCacheEnabled(false);
    catagory_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent intent = new Intent(gramathuActivity.this, RecipesDetails.class);
            intent.putExtra("FromActivity", 0);
            // The extra named "position" carries the recipe's sno id, not the grid index: tapping
            // cell 0 whose sno is 17 sends 17.
            intent.putExtra("position", word.get(position).getId());
            startActivity(intent);
        }
    });
    // Started last; the ad loads asynchronously and appears once both callbacks have run.
    refreshAd();
}




    public void initUIControls(){

       catagory_list=findViewById(R.id.catagory_list);
       word = new ArrayList<Message>();
       subword =new ArrayList<Message>();

    }
    /**
     * Copies every cursor row for t into a new Message, in cursor order, between adp.open and
     * adp.close. With three rows the list has three entries; an empty result skips the loop and
     * returns an empty list.
     */
    public ArrayList<Message> getWord(String t) {
        ArrayList<Message> recipes = new ArrayList<Message>();
        adp.open();
        Cursor myCursor = adp.get_Granathy_samayal(t);
        myCursor.moveToFirst();
        for (int i = 0; i < myCursor.getCount(); i++) {
            Message recipe = new Message();

            // Columns are looked up by name, so the query behind get_Granathy_samayal must return
            // each of these seven names.
            int sno=myCursor.getInt(myCursor.getColumnIndex("sno"));
            String recipe_name=myCursor.getString(myCursor.getColumnIndex("recipe_name"));
            String recipe_image=myCursor.getString(myCursor.getColumnIndex("recipe_image"));
            String category_name=myCursor.getString(myCursor.getColumnIndex("category_name"));
            String category_image=myCursor.getString(myCursor.getColumnIndex("category_image"));
            String holiday_special=myCursor.getString(myCursor.getColumnIndex("holiday_special"));
            String preptime=myCursor.getString(myCursor.getColumnIndex("preptime"));

            recipe.setId(sno);
            recipe.setRecipe_name(recipe_name);
            recipe.setRecipe_image(recipe_image);
            recipe.setCategory_name(category_name);
            recipe.setCategory_image(category_image);
            recipe.setPreptime(preptime);
            recipe.setHoliday_special(holiday_special);
            recipes.add(recipe);
            // The loop runs getCount times from the first row, so each row is visited exactly
            // once.
            myCursor.moveToNext();
        }

        myCursor.close();
        // Each call opens and closes adp itself, so getWord leaves no source open between calls.
        adp.close();
        return recipes;

    }

    @Override
    public void onBackPressed() {
        finish();
    }
    /**
     * Backs the grid with the recipe list; each cell shows image, name, prep time and a favourite
     * icon whose state is read from and written to table_favorites through db.
     */
    public class ListAdapter extends BaseAdapter {
        private Context context;
        private ArrayList<Message> objlist;
        public ArrayList<Message> arraylist;
        ImageView circleImageView;
        ImageView favorite;
        TextView txt;
        TextView subtxt;

        public ListAdapter(Context context, ArrayList<Message> list){
            this.context = context;
            objlist = list;
            // arraylist is a separate list holding the same Message references, filled once here;
            // later additions or removals on the source list do not reach it.
            arraylist = new ArrayList<Message>();
            arraylist.addAll(list);
        }
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View rowView = inflater.inflate(R.layout.catagory_list_raw, null);
            circleImageView=rowView.findViewById(R.id.imageView2);
            try {
                // Glide shows the placeholder while loading and the launcher icon if loading
                // fails; an exception while building the request is printed and the row is still
                // returned.
                Glide.with(context).load(objlist.get(position).getRecipe_image())
                        .error(R.mipmap.ic_launcher)
                        .placeholder(R.drawable.placeholder)
                        .into(circleImageView);
            }catch (Exception e){
                e.printStackTrace();
            }
            txt =rowView.findViewById(R.id.text);
            subtxt =rowView.findViewById(R.id.sub_text);
            txt.setText(word.get(position).getRecipe_name());
            // Prep time is shown as stored plus " Mins", so "20" becomes "20 Mins".
            subtxt.setText(word.get(position).getPreptime()+" Mins");

            final ImageView fav=rowView.findViewById(R.id.favorite_icon);
            // Favourite state is looked up by the id as a string (id 17 becomes "17");
            // ic_fav_outline marks a favourite, ic_fav_recipe_outline a non-favourite.
            if (db.isExist("table_favorites", objlist.get(position).getId() + "")) {
                fav.setImageResource(R.drawable.ic_fav_outline);
            } else {
                fav.setImageResource(R.drawable.ic_fav_recipe_outline);
            }


            fav.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The table is checked again at click time rather than trusting the icon, so
                    // the toggle follows the stored state even if it changed since the row was
                    // drawn.
                    if (db.isExist("table_favorites", objlist.get(position).getId() + "")) {
                        db.deleteFavorites(objlist.get(position));
                        fav.setImageResource(R.drawable.ic_fav_recipe_outline);
                        Toast.makeText(gramathuActivity.this, objlist.get(position).getRecipe_name() + " " + getString(R.string.remove), Toast.LENGTH_SHORT).show();
                    } else {
                        db.addOneFavorite(objlist.get(position));
                        fav.setImageResource(R.drawable.ic_fav_outline);
                        Toast.makeText(gramathuActivity.this, objlist.get(position).getRecipe_name() + " " + getString(R.string.added), Toast.LENGTH_SHORT).show();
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
            // Row ids are grid positions, not sno values; item clicks read the recipe id from word
            // instead.
            return position;
        }


    }

    @Override
    protected void onDestroy() {
        // refreshAd in onCreate always assigns nativeBannerAd, so it is set here; it is destroyed
        // before the superclass teardown.
        nativeBannerAd.destroy();
        super.onDestroy();
    }
}
