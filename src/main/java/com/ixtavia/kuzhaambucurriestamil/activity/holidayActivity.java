/*
 * Lists recipes from the local database in a grid, with a per-recipe favourite toggle and a native
 * banner ad. onCreate binds the views, creates `adp` for queries and `db` for favourites, and
 * calls getWord. getWord turns each row of get_holiday("1") into a Message. The resulting list
 * feeds the inner ListAdapter, and a cell tap opens RecipesDetails with that recipe's id. The ad
 * flows from refreshAd to onAdLoaded, which requests media, to onMediaDownloaded, which calls
 * inflateAd; onDestroy destroys it.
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

public class holidayActivity extends AppCompatActivity {
    String TAG=holidayActivity.class.getSimpleName();
    GridView catagory_list;
    ListAdapter adapter;
    ArrayList<Message> word;
    ArrayList<Message> subword;
    ImageView Back;
    Message message;
    DatabaseHandler db;
    String Type;
    /**
     * getWord calls open, get_holiday and close on adp, so adp is created in onCreate before
     * getWord is called.
     */
    MessagesAdapter adp,dbAdp;


    /**
     * The ad being loaded; callbacks only act when their Ad is this same object, and it is
     * destroyed in onDestroy.
     */
    private NativeBannerAd nativeBannerAd;
    /**
     * Fills the banner layout from the ad's metadata and attaches it to
     * native_banner_ad_container; called only once onMediaDownloaded fires.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {

        // Unregister last ad
        nativeBannerAd.unregisterView();

        NativeAdLayout nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated without attaching so the LinearLayout root is returned for the cast; it is
        // added to the container on the next line.
        LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.fb_play_nativebanner, nativeAdLayout, false);
        nativeAdLayout.addView(adView);

        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeAdLayout);
        // Emptying the container first leaves a single AdOptionsView at index 0.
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
        // INVISIBLE keeps the button's room in the layout when the ad has no call to action,
        // unlike GONE.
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

        // A new ad object is created and stored for each call; the placement id is read from
        // resources.
        nativeBannerAd = new NativeBannerAd(this, getResources().getString(R.string.fb_banner_placementid));
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                Log.e(TAG, "Native ad finished downloading all assets.");
                // An Ad that is not the current field is ignored, so only the live request builds
                // a view.
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    return;
                }
                inflateAd(nativeBannerAd);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Load errors are logged only; the ad container stays empty and the grid still
                // works.
                Log.e(TAG, "Native ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d(TAG, "Native ad is loaded and ready to be displayed!");
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    return;
                }

                // The download begins only after a load for the current ad; its end triggers
                // onMediaDownloaded.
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
    // The layout must contain the title, back, catagory_list and native_banner_ad_container views
    // used here and in inflateAd.
    setContentView(R.layout.catagory_grid);

//set screen title from the intent
    TextView title = findViewById(R.id.title);
    Intent i=getIntent();
    // The title text comes from the intent's "data" extra.
    String data=i.getStringExtra("data");
    title.setText(data);
    initUIControls();
    adp = new MessagesAdapter(holidayActivity.this);
    // Created before the adapter because each getView call asks db about favourites.
    db = new DatabaseHandler(holidayActivity.this);
    Back=findViewById(R.id.back);
    message=new Message();

    Back.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Delegates to onBackPressed, overridden below to finish the activity.
            onBackPressed();
        }
    });

    // The list returned here is also handed to ListAdapter, so word and the adapter's objlist are
    // the same object and share indexes.
    word = getWord("1");
    adapter = new ListAdapter(this, word);
    catagory_list.setAdapter(adapter);
    catagory_list.setScrollingCacheEnabled(false);
    catagory_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent intent = new Intent(holidayActivity.this, RecipesDetails.class);
            intent.putExtra("FromActivity", 0);
            // "position" holds the recipe's sno id: tapping the third cell whose sno is 42 sends
            // 42, not 2.
            intent.putExtra("position", word.get(position).getId());
            startActivity(intent);
        }
    });
    // The ad request runs after the grid is ready and completes later through the listener.
    refreshAd();
}




    public void initUIControls(){

       catagory_list=findViewById(R.id.catagory_list);
       word = new ArrayList<Message>();
       subword =new ArrayList<Message>();

    }
    /**
     * Builds one Message per row of the cursor from get_holiday(t), in cursor order, with adp
     * opened before and closed after. Two rows give a two-item list; zero rows give an empty list.
     */
    public ArrayList<Message> getWord(String t) {
        ArrayList<Message> recipes = new ArrayList<Message>();
        adp.open();
        Cursor myCursor = adp.get_holiday(t);
        myCursor.moveToFirst();
        for (int i = 0; i < myCursor.getCount(); i++) {
            Message recipe = new Message();

            // Each getColumnIndex call finds its column by name, so the get_holiday result must
            // include all seven columns.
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
            recipe.setHoliday_special(holiday_special);
            recipe.setPreptime(preptime);
            recipes.add(recipe);
            // After moveToFirst, getCount steps of moveToNext cover every row once.
            myCursor.moveToNext();
        }

        myCursor.close();
        adp.close();
        // The cursor and adp are both closed before returning, so the caller gets plain objects
        // and no open source.
        return recipes;

    }

    @Override
    public void onBackPressed() {
        finish();
    }
    /**
     * Adapter for the grid; each cell shows the recipe image, name and prep time, and its heart
     * icon reads and toggles the row's entry in table_favorites through db.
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
            // A second list with the same Message references, copied once at construction; it does
            // not follow later membership changes of the source list.
            arraylist = new ArrayList<Message>();
            arraylist.addAll(list);
        }
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View rowView = inflater.inflate(R.layout.catagory_list_raw, null);
            circleImageView=rowView.findViewById(R.id.imageView2);
            try {
                // Picasso shows the placeholder until loading ends and the launcher icon on
                // failure; exceptions raised while setting up the request are printed and the row
                // is returned anyway.
                Picasso.get().load(objlist.get(position).getRecipe_image())
                        .error(R.mipmap.ic_launcher)
                        .placeholder(R.drawable.placeholder)
                        .into(circleImageView);
            }catch (Exception e){
                e.printStackTrace();
            }
            txt =rowView.findViewById(R.id.text);
            subtxt =rowView.findViewById(R.id.sub_text);
            txt.setText(word.get(position).getRecipe_name());
            // The stored prep time is followed by " Mins", e.g. "35" shows as "35 Mins".
            subtxt.setText(word.get(position).getPreptime()+" Mins");

            final ImageView fav=rowView.findViewById(R.id.favorite_icon);
            // The id is turned into a string for the lookup, so id 42 is checked as "42"; a match
            // shows ic_fav_outline, otherwise ic_fav_recipe_outline.
            if (db.isExist("table_favorites", objlist.get(position).getId() + "")) {
                fav.setImageResource(R.drawable.ic_fav_outline);
            } else {
                fav.setImageResource(R.drawable.ic_fav_recipe_outline);
            }


            fav.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The favourites table is read again on each click, so removal or addition
                    // follows the stored state rather than the icon.
                    if (db.isExist("table_favorites", objlist.get(position).getId() + "")) {
                        db.deleteFavorites(objlist.get(position));
                        fav.setImageResource(R.drawable.ic_fav_recipe_outline);
                        // The toast joins the recipe name and the remove string with a space.
                        Toast.makeText(holidayActivity.this, objlist.get(position).getRecipe_name() + " " + getString(R.string.remove), Toast.LENGTH_SHORT).show();
                    } else {
                        db.addOneFavorite(objlist.get(position));
                        fav.setImageResource(R.drawable.ic_fav_outline);
                        Toast.makeText(holidayActivity.this, objlist.get(position).getRecipe_name() + " " + getString(R.string.added), Toast.LENGTH_SHORT).show();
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
            // Positions serve as row ids; the item click reads the sno through
            // word.get(position).getId().
            return position;
        }


    }

    @Override
    protected void onDestroy() {
        // nativeBannerAd is always set by refreshAd in onCreate; it is destroyed before
        // super.onDestroy.
        nativeBannerAd.destroy();
        super.onDestroy();
    }
}
