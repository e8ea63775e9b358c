/*
 * Shows the recipe categories stored in the local database as a list, with a native banner ad
 * above or beside it. onCreate starts the ad request first. It then opens the database through
 * MessagesAdapter and turns each category row into a Message holding a name and an image. Those
 * messages go to the inner ListAdapter. The ad callbacks run in a chain: onAdLoaded starts
 * downloadMedia, and onMediaDownloaded builds the ad view into the container. Tapping a row opens
 * MainActivity and passes the category name as the "TYPE" extra.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

import java.util.ArrayList;
import java.util.List;

public class Recipe_Category extends AppCompatActivity {

    MessagesAdapter adp;
    ListView categoryListView;
    ArrayList<Message> categorylist;
    ListAdapter adapter;
    MessagesAdapter dbAdp;
    String TAG = "Recipe_Category";
    private NativeBannerAd nativeBannerAd;

    /**
     * Builds the ad's views from its metadata. It first calls unregisterView so the ad is detached
     * from any views it was bound to before. It then inflates fb_play_nativebanner with
     * attachToRoot set to false and adds it to the container by hand.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {

        nativeBannerAd.unregisterView();

        NativeAdLayout nativeAdLayout = findViewById(R.id.native_banner_ad_container);


        // Add the Ad view into the ad container.
        LayoutInflater inflater = LayoutInflater.from(this);
        LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.fb_play_nativebanner, nativeAdLayout, false);

        nativeAdLayout.addView(adView);

        // Create native UI using the ad metadata.
        AdOptionsView adChoicesView = null;
        TextView nativeAdTitle;
        TextView nativeAdSocialContext;

        TextView sponsoredLabel;
        Button nativeAdCallToAction;

        AdIconView nativeAdIconView;


        // Add the AdChoices icon
        RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);

        if (adChoicesView == null) {
            adChoicesView = new AdOptionsView(this, nativeBannerAd, nativeAdLayout);
            // The AdChoices container is cleared before the options view is put at index 0, so it
            // holds only that one view.
            adChoicesContainer.removeAllViews();
            adChoicesContainer.addView(adChoicesView, 0);
        }

        // Create native UI using the ad metadata.

        nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);

        sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        nativeAdIconView = adView.findViewById(R.id.native_icon_view);
        nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Setting the Text
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());

        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());

        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Create a list of clickable views

        List<View> clickableViews = new ArrayList<>();
        // Only the title and the call-to-action button are registered as clickable; the icon view
        // is passed separately to registerViewForInteraction.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.

        nativeBannerAd.registerViewForInteraction(
                adView, nativeAdIconView, clickableViews);

    }

    /**
     * Each call replaces the nativeBannerAd field with a new ad object before loading it. A failed
     * load is only logged, so the container stays empty.
     */
    private void refreshAd() {

        nativeBannerAd = new NativeBannerAd(this, getResources().getString(R.string.fb_banner_placementid));

        nativeBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
                Log.e(TAG, "Native ad finished downloading all assets.");
                // The field may already point at a newer ad, so callbacks carrying any other Ad
                // object are dropped.
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    // Ignore callbacks for an ad other than the current one
                    return;
                }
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

                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    // Ignore callbacks for an ad other than the current one
                    return;
                }
                // Download the ad's media assets.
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
        });

        // Request an ad

        nativeBannerAd.loadAd();

    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.category);


        refreshAd();


        // adp must be set before getCategoryList runs, because that method opens and closes the
        // database through it.
        adp = new MessagesAdapter(this);

        categoryListView = findViewById(R.id.expandable_listview);
        categorylist = getCategoryList();


        if (categorylist != null) {
            adapter = new ListAdapter(this, categorylist);
            categoryListView.setAdapter(adapter);
        }

        categoryListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent i = new Intent(Recipe_Category.this, MainActivity.class);
                // The position indexes categorylist directly because the adapter shows that same
                // list in the same order.
                i.putExtra("TYPE", categorylist.get(position).getCategory_name());

                startActivity(i);
            }
        });

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * Walks the cursor from the first row for getCount() steps and copies category_name and
     * category_image into a new Message for each row. Both the cursor and the database are closed
     * before returning. With zero rows the loop is skipped and an empty list is returned, not
     * null.
     */
    public ArrayList<Message> getCategoryList() {
        ArrayList<Message> list = new ArrayList<Message>();
        adp.open();
        Cursor cur = adp.MainCategoryList();
        cur.moveToFirst();
        for (int i = 0; i < cur.getCount(); i++) {
            Message message = new Message();

            String category_name = cur.getString(cur.getColumnIndex("category_name"));
            String category_image = cur.getString(cur.getColumnIndex("category_image"));

            message.setCategory_name(category_name);
            message.setCategory_image(category_image);
            list.add(message);
            cur.moveToNext();
        }
        cur.close();
        adp.close();
        return list;
    }


    /**
     * Adapter over the category messages. Row count, items and views all come from objlist, and
     * the item id is simply the position.
     */
    public class ListAdapter extends BaseAdapter {
        private Context context;
        private ArrayList<Message> objlist;
        public ArrayList<Message> arraylist;
        TextView txt, txt_count;
        ImageView circleImageView;


        /**
         * arraylist gets its own copy of the elements. objlist keeps the caller's list reference.
         */
        public ListAdapter(Context context, ArrayList<Message> objlist) {
            this.context = context;
            this.objlist = objlist;
            arraylist = new ArrayList<>();
            arraylist.addAll(objlist);
        }


        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View child = inflater.inflate(R.layout.category_recipe_list, null);
            circleImageView = child.findViewById(R.id.imageView2);

            try {

                // Glide shows the placeholder drawable while loading and the launcher icon if the
                // image cannot be loaded. Any exception thrown while setting this up is printed
                // and the row is still returned.
                Glide.with(context)
                        .load(objlist.get(i).getCategory_image())
                        .error(R.mipmap.ic_launcher) // will be displayed if the image cannot be loaded
                        .placeholder(R.drawable.placeholder)
                        .into(circleImageView);

            } catch (Exception e) {
                e.printStackTrace();
            }

            txt = child.findViewById(R.id.textView3);

            txt_count = child.findViewById(R.id.recipe_count);

            // The recipe count label in the shared row layout is hidden for category rows.
            txt_count.setVisibility(View.GONE);

            txt.setText(objlist.get(i).getCategory_name());

            return child;
        }


        @Override
        public int getCount() {
            return objlist.size();
        }

        @Override
        public Object getItem(int i) {
            return objlist.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }
    }

    @Override
    protected void onDestroy() {
        // nativeBannerAd is assigned in refreshAd, which onCreate calls, so it is set by the time
        // the activity is destroyed.
        nativeBannerAd.destroy();
        super.onDestroy();
    }
}
