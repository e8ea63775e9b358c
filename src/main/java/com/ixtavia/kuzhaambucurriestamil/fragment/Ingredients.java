/*
 * Shows one recipe's detail page: title and image, a favorite toggle backed by the favorites
 * table, a share action, up to fifteen ingredient rows and a native ad. The recipe is
 * messages.get(recipe_position), supplied through the constructor. onCreateView binds the views,
 * reads favorite state through DatabaseHandler, wires both click listeners and starts the ad
 * request, then hides ingredient cards from the point where the "-" placeholder begins. The ad
 * then proceeds on its own: onAdLoaded downloads media, and onMediaDownloaded calls inflateAd1 to
 * build and register the ad view. onDestroyView destroys the ad and nulls the field so that late
 * callbacks are dropped.
 */
package com.ixtavia.kuzhaambucurriestamil.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.adapter.Message;
import com.bumptech.glide.Glide;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdView;
import com.ixtavia.kuzhaambucurriestamil.R;
import com.ixtavia.kuzhaambucurriestamil.database.DatabaseHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * This is a retained fragment. onCreate runs once per instance, while onCreateView and
 * onDestroyView run again on every configuration change. The fields assigned in onCreateView are
 * therefore reassigned on each rebuild, while messages and recipe_position are set only by the
 * constructor.
 */
public class Ingredients extends Fragment {
    /**
     * Recipe list supplied by the constructor; the code reads only the element at recipe_position.
     * It is null when the empty constructor was used, which is why onCreateView checks it before
     * filling the title, image, favorite icon and ingredient rows.
     */
    ArrayList<Message> messages;
    /**
     * Index into messages of the recipe shown; 0 when the empty constructor was used. Nothing
     * changes it after construction, so the page shows one recipe for the fragment's whole life.
     */
    int recipe_position;
    AdView adView;
    /**
     * Fifteen ingredient text rows, numbered to match getIngredients1 through getIngredients15 of
     * the Message. They are written only in the branch chain at the end of onCreateView, and a row
     * that no branch writes keeps its text from the layout.
     */
    TextView ingredients1,ingredients2,ingredients3,ingredients4,ingredients5,ingredients6,ingredients7,ingredients8,ingredients9,ingredients10,ingredients11,ingredients12,ingredients13,ingredients14,ingredients15;
    /**
     * Row containers paired by number with the ingredients fields. Setting cardViewN to GONE
     * removes it and the space it took from the layout. Only the all-fifteen branch sets them to
     * VISIBLE; the other branches only hide.
     */
    RelativeLayout cardView1,cardView2,cardView3,cardView4,cardView5,cardView6,cardView7,cardView8,cardView9,cardView10,cardView11,cardView12,cardView13,cardView14,cardView15;
    /**
     * Favorite icon, share button and recipe picture. The favorite icon's drawable is chosen from
     * a fresh table lookup both in onCreateView and on every tap.
     */
    ImageView fav, share, recipe_image;
    /**
     * Created anew in each onCreateView with the activity as context. The favorite icon's click
     * handler uses it to read and change table_favorites.
     */
    private DatabaseHandler db;
    /**
     * Receives the recipe name when a list is present; otherwise it keeps the layout's text.
     */
    TextView title;
    /**
     * Base of the link placed in the shared text. It is read from R.string.string_url in
     * onCreateView and joined with "/" and the recipe id when the share button is tapped.
     */
    String DEEP_LINK_TO_SHARE;
    /**
     * The current ad request, or null after onDestroyView. The listener callbacks treat any ad
     * that is not identical to this field as stale.
     */
    NativeAd nativeAdFB;

    // Required empty public constructor
    public Ingredients() {

    }

    /**
     * The list and index are kept only in fields, not in fragment arguments. The fragment is
     * retained, so they outlive a configuration change; when the system recreates this fragment
     * after its process was gone, it calls the empty constructor, so messages is then null and
     * recipe_position is 0. recipe_position must be a valid index into messages, or every get
     * below throws IndexOutOfBoundsException.
     */
    public Ingredients(ArrayList<Message> messages, int recipe_position) {
        // Only the reference is stored, so the fragment reads the same list object the caller
        // holds. Changes made to that list later appear the next time the view is built.
        this.messages = messages;
        this.recipe_position = recipe_position;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With the instance retained, the host keeps this object when the activity is recreated,
        // so the fields set by the constructor survive. onCreate is not called again but
        // onCreateView is, which is why all view binding and the ad request are done there.
        setRetainInstance(true);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        final View rootView = inflater.inflate(R.layout.ingredients,container, false);
        // Read each time the view is built. The share listener reads the field only when tapped,
        // so it always uses the value from the latest onCreateView.
        DEEP_LINK_TO_SHARE = getString(R.string.string_url);
        // Title and favorite icon are looked up in the view inflated just above, so their fields
        // always point at the current view after a rebuild.
        title = rootView.findViewById(R.id.title);
        fav= rootView.findViewById(R.id.favorite_icon);
        // Kept in a field because the favorite click listener, created below, uses it long after
        // this method returns.
        db = new DatabaseHandler(getActivity());
        recipe_image= rootView.findViewById(R.id.recipe_image);

        // Without a list (for example, when the fragment was rebuilt through the empty
        // constructor), the title text and the image stay as the layout defines them.
        if(messages!= null){
            // The same Message supplies the name again for the toasts and the share text, so all
            // three always show the same recipe name.
            title.setText(messages.get(recipe_position).getRecipe_name());
            try{
                // Glide ties the request to the activity's lifecycle. The placeholder shows until
                // the image arrives, and the launcher icon replaces it if the load fails, so a bad
                // image source ends in a visible fallback.
                Glide.with(getActivity()).load(messages.get(recipe_position).getRecipe_image())
                        .error(R.mipmap.ic_launcher)
                        .placeholder(R.drawable.placeholder).into(recipe_image);
            } catch (final Exception ex){
                // An exception raised while setting up the request is only printed. The rest of
                // the view is still built, and the image view keeps its layout content.
                ex.printStackTrace();
            }
        }

        // The id is turned into a string by concatenating it with an empty string, so isExist
        // receives the textual id whatever type getId returns. The && stops before the lookup when
        // messages is null.
        if (messages != null && db.isExist("table_favorites", "" +  messages.get(recipe_position).getId())){
            // ic_fav_outline marks a recipe already in table_favorites; the click handler sets
            // this same drawable right after adding a recipe.
            fav.setImageResource(R.drawable.ic_fav_outline);
        } else {
            // Also reached when messages is null, so a page without a list shows the not-favorited
            // drawable.
            fav.setImageResource(R.drawable.ic_fav_recipe_outline);
        }

        // On each tap this toggles the recipe in table_favorites and brings the icon and a short
        // toast in line with the new state.
        fav.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {

                // State is re-read from the table on every tap rather than kept in a field.
                // Example: with the recipe not stored, the first tap adds it and shows
                // ic_fav_outline; the second tap finds it and removes it.
                if(db.isExist("table_favorites", "" +  messages.get(recipe_position).getId())){
                    // The whole Message is passed, so deleteFavorites decides which of its values
                    // identify the row to remove.
                    db.deleteFavorites(messages.get(recipe_position));
                    // The icon is set from the branch taken, not from a second lookup, so it
                    // reflects the action just performed.
                    fav.setImageResource(R.drawable.ic_fav_recipe_outline);
                    // The toast text is the recipe name, a space, then the R.string.remove text.
                    Toast.makeText(getActivity(),  messages.get(recipe_position).getRecipe_name() +" "+getString(R.string.remove), Toast.LENGTH_SHORT).show();
                }else{
                    // Adds the Message to the table. The icon then switches to the drawable that
                    // onCreateView uses when isExist finds the id.
                    db.addOneFavorite(messages.get(recipe_position));
                    fav.setImageResource(R.drawable.ic_fav_outline);
                    // Same toast pattern as the removal path, with the R.string.added text after
                    // the name.
                    Toast.makeText(getActivity(),  messages.get(recipe_position).getRecipe_name() +" "+getString(R.string.added), Toast.LENGTH_SHORT).show();
                }
            }
        });


        // The share listener reads messages, recipe_position and DEEP_LINK_TO_SHARE at tap time,
        // not when it is created here.
        share= rootView.findViewById(R.id.share);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_SEND with the text/plain type lets any installed app that accepts plain
                // text handle the share.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");

                // The text joins, in order: the app name, fixed Tamil wording around the recipe
                // name, the deep link made from DEEP_LINK_TO_SHARE plus "/" plus the recipe id,
                // the app name again with more fixed wording, and a store link ending in this
                // app's package name. For example, with recipe id 42 the link line is the
                // string_url value followed by "/42".
                String shareText = getString(R.string.app_name)+"\n எங்கள் பயன்பாட்டில்\nஉங்கள் உணவு " +  messages.get(recipe_position).getRecipe_name() + "  விவரங்களை  பாருங்கள்  \n\n"
                        + DEEP_LINK_TO_SHARE +"/"+messages.get(recipe_position).getId()+   "\n\n"
                        +getString(R.string.app_name)+ "200க்கும் மேற்பட்ட குழம்புகள் எளிய சமையல் குறிப்புகள் பெற இப்பொழுதே இன்ஸ்டால் செய்யுங்கள் , \n http://play.google.com/store/apps/details?id=" + getActivity().getPackageName();


                // The subject is the app name alone. Targets such as mail apps may read
                // EXTRA_SUBJECT; other targets take only EXTRA_TEXT.
                intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                // EXTRA_TEXT carries the whole composed message, and its first line is already the
                // app name, so receivers that ignore the subject still show it.
                intent.putExtra(Intent.EXTRA_TEXT, shareText);
                // createChooser shows the app picker on every tap, titled "Share via", even when
                // the user has set a default handler for this kind of intent.
                startActivity(Intent.createChooser(intent, "Share via"));

            }
        });


        // The fifteen containers and fifteen text views are looked up on every view build. All
        // thirty ids must exist in R.layout.ingredients, or the calls on them in the branch chain
        // below fail.
        cardView1=rootView.findViewById(R.id.card_view1);
        cardView2=rootView.findViewById(R.id.card_view2);
        cardView3=rootView.findViewById(R.id.card_view3);
        cardView4=rootView.findViewById(R.id.card_view4);
        cardView5=rootView.findViewById(R.id.card_view5);
        cardView6=rootView.findViewById(R.id.card_view6);
        cardView7=rootView.findViewById(R.id.card_view7);
        cardView8=rootView.findViewById(R.id.card_view8);
        cardView9=rootView.findViewById(R.id.card_view9);
        cardView10=rootView.findViewById(R.id.card_view10);
        cardView11=rootView.findViewById(R.id.card_view11);
        cardView12=rootView.findViewById(R.id.card_view12);
        cardView13=rootView.findViewById(R.id.card_view13);
        cardView14=rootView.findViewById(R.id.card_view14);
        cardView15=rootView.findViewById(R.id.card_view15);
        // ingredientsN shows getIngredientsN of the recipe, using the same numbering as cardViewN.
        ingredients1 = rootView.findViewById(R.id.ingredient1);
        ingredients2 = rootView.findViewById(R.id.ingredient2);
        ingredients3 = rootView.findViewById(R.id.ingredient3);
        ingredients4 = rootView.findViewById(R.id.ingredient4);
        ingredients5 = rootView.findViewById(R.id.ingredient5);
        ingredients6 = rootView.findViewById(R.id.ingredient6);
        ingredients7 = rootView.findViewById(R.id.ingredient7);
        ingredients8 = rootView.findViewById(R.id.ingredient8);
        ingredients9 = rootView.findViewById(R.id.ingredient9);
        ingredients10 = rootView.findViewById(R.id.ingredient10);
        ingredients11 = rootView.findViewById(R.id.ingredient11);
        ingredients12 = rootView.findViewById(R.id.ingredient12);
        ingredients13 = rootView.findViewById(R.id.ingredient13);
        ingredients14 = rootView.findViewById(R.id.ingredient14);
        ingredients15 = rootView.findViewById(R.id.ingredient15);

        // A new NativeAd is created each time the view is built, replacing the field, and
        // onDestroyView destroys it. The callbacks below compare the ad they receive against this
        // field by identity, so results for an earlier request are dropped.
        nativeAdFB = new NativeAd(getActivity(), getResources().getString(R.string.fb_native_placementid));

        // The listener is set before loadAd is called further down, so no callback for this
        // request is missed. The callbacks capture rootView, so the ad is built into the same view
        // that made the request.
        nativeAdFB.setAdListener(new NativeAdListener() {
            // Failures are ignored: no retry is made and inflateAd1 never runs, so
            // native_ad_container keeps only what the layout puts in it.
            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Stale-ad check. After onDestroyView the field is null, and after a rebuild it
                // holds a newer ad, so a late load for an old request stops here instead of acting
                // on a destroyed ad.
                if (nativeAdFB == null || nativeAdFB != ad) {
                    // Ignore callbacks for an ad that is no longer the current one
                    return;
                }
                    //Ad loaded, download media
                nativeAdFB.downloadMedia();
            }

            // Clicks are handled through the views registered in inflateAd1; nothing extra happens
            // here.
            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            // Impressions are recorded by the ad library itself; there is no local action.
            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }

            // Second stage of the load. It is reached only after downloadMedia finishes, so
            // inflateAd1 runs with the media ready for the MediaView.
            @Override
            public void onMediaDownloaded(Ad ad) {

                // Same identity guard as in onAdLoaded. It matters more here because inflateAd1
                // adds views under rootView, and an old rootView may already have been replaced.
                if (nativeAdFB == null || nativeAdFB != ad) {
                    // Ignore callbacks for an ad that is no longer the current one
                    return;
                }
                    // Media download finished
                inflateAd1(nativeAdFB, rootView);
            }
        });


        // Request an ad
        nativeAdFB.loadAd(NativeAdBase.MediaCacheFlag.ALL);


        // Each recipe has fifteen ingredient slots, and "-" marks an empty slot. The branches
        // test, in order, whether all fifteen are filled, then whether exactly the first k are
        // filled and the rest are "-", for k from 3 up to 14. The first match hides the cards past
        // k. Objects.equals handles null, so a null slot counts as filled. A recipe with fewer
        // than three filled slots, or with a "-" before a filled slot, matches no branch and
        // leaves every card and row as the layout defines it.
        if (messages != null) {
            // All fifteen filled: every card is made visible and every row is written. The tests
            // are mutually exclusive, because any two of them disagree at some slot where one
            // requires text and the other requires "-", so at most one branch runs.
            if (!Objects.equals( messages.get(recipe_position).getIngredients1(), "-") && !Objects.equals( messages.get(recipe_position).getIngredients2(), "-") && !Objects.equals( messages.get(recipe_position).getIngredients3(), "-") && !Objects.equals( messages.get(recipe_position).getIngredients4(), "-") && !Objects.equals( messages.get(recipe_position).getIngredients5(), "-") && !Objects.equals( messages.get(recipe_position).getIngredients6(), "-") && !Objects.equals( messages.get(recipe_position).getIngredients7(), "-") && !Objects.equals( messages.get(recipe_position).getIngredients8(), "-") && !Objects.equals( messages.get(recipe_position).getIngredients9(), "-") && !Objects.equals( messages.get(recipe_position).getIngredients10(), "-") && !Objects.equals( messages.get(recipe_position).getIngredients11(), "-") && !Objects.equals( messages.get(recipe_position).getIngredients12(), "-") && !Objects.equals( messages.get(recipe_position).getIngredients13(), "-") && !Objects.equals( messages.get(recipe_position).getIngredients14(), "-") && !Objects.equals( messages.get(recipe_position).getIngredients15(), "-")) {
                cardView1.setVisibility(View.VISIBLE);
                cardView2.setVisibility(View.VISIBLE);
                cardView3.setVisibility(View.VISIBLE);
                cardView4.setVisibility(View.VISIBLE);
                cardView5.setVisibility(View.VISIBLE);
                cardView6.setVisibility(View.VISIBLE);
                cardView7.setVisibility(View.VISIBLE);
                cardView8.setVisibility(View.VISIBLE);
                cardView9.setVisibility(View.VISIBLE);
                cardView10.setVisibility(View.VISIBLE);
                cardView11.setVisibility(View.VISIBLE);
                cardView12.setVisibility(View.VISIBLE);
                cardView13.setVisibility(View.VISIBLE);
                cardView14.setVisibility(View.VISIBLE);
                cardView15.setVisibility(View.VISIBLE);
                // Rows 1 to 15 take the slots in order, with no row left at its layout text.
                ingredients1.setText(messages.get(recipe_position).getIngredients1());
                ingredients2.setText(messages.get(recipe_position).getIngredients2());
                ingredients3.setText(messages.get(recipe_position).getIngredients3());
                ingredients4.setText(messages.get(recipe_position).getIngredients4());
                ingredients5.setText(messages.get(recipe_position).getIngredients5());
                ingredients6.setText(messages.get(recipe_position).getIngredients6());
                ingredients7.setText(messages.get(recipe_position).getIngredients7());
                ingredients8.setText(messages.get(recipe_position).getIngredients8());
                ingredients9.setText(messages.get(recipe_position).getIngredients9());
                ingredients10.setText(messages.get(recipe_position).getIngredients10());
                ingredients11.setText(messages.get(recipe_position).getIngredients11());
                ingredients12.setText(messages.get(recipe_position).getIngredients12());
                ingredients13.setText(messages.get(recipe_position).getIngredients13());
                ingredients14.setText(messages.get(recipe_position).getIngredients14());
                ingredients15.setText(messages.get(recipe_position).getIngredients15());
            } else if (!Objects.equals( messages.get(recipe_position).getIngredients1(), "-") &&
                    !Objects.equals( messages.get(recipe_position).getIngredients2(), "-") &&
                    !Objects.equals( messages.get(recipe_position).getIngredients3(), "-") &&
                    Objects.equals( messages.get(recipe_position).getIngredients4(), "-") &&
                    Objects.equals( messages.get(recipe_position).getIngredients5(), "-") &&
                    Objects.equals( messages.get(recipe_position).getIngredients6(), "-") &&
                    Objects.equals( messages.get(recipe_position).getIngredients7(), "-") &&
                    Objects.equals( messages.get(recipe_position).getIngredients8(), "-") &&
                    Objects.equals( messages.get(recipe_position).getIngredients9(), "-") &&
                    Objects.equals( messages.get(recipe_position).getIngredients10(), "-") &&
                    Objects.equals( messages.get(recipe_position).getIngredients11(), "-") &&
                    Objects.equals( messages.get(recipe_position).getIngredients12(), "-") &&
                    Objects.equals( messages.get(recipe_position).getIngredients13(), "-") &&
                    Objects.equals( messages.get(recipe_position).getIngredients14(), "-") &&
                    Objects.equals( messages.get(recipe_position).getIngredients15(), "-")) {
                // Exactly three filled. Example: slots 1 to 3 are set and 4 to 15 are "-". The
                // all-fifteen test fails at slot 4, this test passes, cards 4 to 15 are hidden,
                // and rows 1 to 3 get their text.
                cardView4.setVisibility(View.GONE);
                cardView5.setVisibility(View.GONE);
                cardView6.setVisibility(View.GONE);
                cardView7.setVisibility(View.GONE);
                cardView8.setVisibility(View.GONE);
                cardView9.setVisibility(View.GONE);
                cardView10.setVisibility(View.GONE);
                cardView11.setVisibility(View.GONE);
                cardView12.setVisibility(View.GONE);
                cardView13.setVisibility(View.GONE);
                cardView14.setVisibility(View.GONE);
                cardView15.setVisibility(View.GONE);
                // Cards 1 to 3 are not touched here, so they show with whatever visibility the
                // layout gives them.
                ingredients1.setText( messages.get(recipe_position).getIngredients1());
                ingredients2.setText( messages.get(recipe_position).getIngredients2());
                ingredients3.setText( messages.get(recipe_position).getIngredients3());
            } else if (!Objects.equals( messages.get(recipe_position).getIngredients1(), "-") &&
                    !Objects.equals( messages.get(recipe_position).getIngredients2(), "-") &&
                    !Objects.equals( messages.get(recipe_position).getIngredients3(), "-") &&
                    !Objects.equals( messages.get(recipe_position).getIngredients4(), "-") &&
                    Objects.equals( messages.get(recipe_position).getIngredients5(), "-") &&
                    Objects.equals( messages.get(recipe_position).getIngredients6(), "-") &&
                    Objects.equals( messages.get(recipe_position).getIngredients7(), "-") &&
                    Objects.equals( messages.get(recipe_position).getIngredients8(), "-") &&
                    Objects.equals( messages.get(recipe_position).getIngredients9(), "-") &&
                    Objects.equals( messages.get(recipe_position).getIngredients10(), "-") &&
                    Objects.equals( messages.get(recipe_position).getIngredients11(), "-") &&
                    Objects.equals( messages.get(recipe_position).getIngredients12(), "-") &&
                    Objects.equals( messages.get(recipe_position).getIngredients13(), "-") &&
                    Objects.equals( messages.get(recipe_position).getIngredients14(), "-") &&
                    Objects.equals( messages.get(recipe_position).getIngredients15(), "-")) {

                // Exactly four filled. A recipe whose slot 5 is "-" fails the three-slot test at
                // slot 4, which that test requires to be "-", and matches here, so cards 5 to 15
                // are hidden.
                cardView5.setVisibility(View.GONE);
                cardView6.setVisibility(View.GONE);
                cardView7.setVisibility(View.GONE);
                cardView8.setVisibility(View.GONE);
                cardView9.setVisibility(View.GONE);
                cardView10.setVisibility(View.GONE);
                cardView11.setVisibility(View.GONE);
                cardView12.setVisibility(View.GONE);
                cardView13.setVisibility(View.GONE);
                cardView14.setVisibility(View.GONE);
                cardView15.setVisibility(View.GONE);
                // Rows 1 to 4 take the four filled values in slot order.
                ingredients1.setText( messages.get(recipe_position).getIngredients1());
                ingredients2.setText( messages.get(recipe_position).getIngredients2());
                ingredients3.setText( messages.get(recipe_position).getIngredients3());
                ingredients4.setText( messages.get(recipe_position).getIngredients4());
            } else if (!Objects.equals( messages.get(recipe_position).getIngredients1(), "-") &&
                    !Objects.equals( messages.get(recipe_position).getIngredients2(), "-") &&
                    !Objects.equals( messages.get(recipe_position).getIngredients3(), "-") &&
                    !Objects.equals( messages.get(recipe_position).getIngredients4(), "-") &&
                    !Objects.equals( messages.get(recipe_position).getIngredients5(), "-") &&
                    Objects.equals( messages.get(recipe_position).getIngredients6(), "-") &&
                    Objects.equals( messages.get(recipe_position).getIngredients7(), "-") &&
                    Objects.equals( messages.get(recipe_position).getIngredients8(), "-") &&
                    Objects.equals( messages.get(recipe_position).getIngredients9(), "-") &&
                    Objects.equals( messages.get(recipe_position).getIngredients10(), "-") &&
                    Objects.equals( messages.get(recipe_position).getIngredients11(), "-") &&
                    Objects.equals( messages.get(recipe_position).getIngredients12(), "-") &&
                    Objects.equals( messages.get(recipe_position).getIngredients13(), "-") &&
                    Objects.equals( messages.get(recipe_position).getIngredients14(), "-") &&
                    Objects.equals( messages.get(recipe_position).getIngredients15(), "-")) {
                // Exactly five filled: cards 6 to 15 are hidden.
                cardView6.setVisibility(View.GONE);
                cardView7.setVisibility(View.GONE);
                cardView8.setVisibility(View.GONE);
                cardView9.setVisibility(View.GONE);
                cardView10.setVisibility(View.GONE);
                cardView11.setVisibility(View.GONE);
                cardView12.setVisibility(View.GONE);
                cardView13.setVisibility(View.GONE);
                cardView14.setVisibility(View.GONE);
                cardView15.setVisibility(View.GONE);
                ingredients1.setText( messages.get(recipe_position).getIngredients1());
                ingredients2.setText( messages.get(recipe_position).getIngredients2());
                ingredients3.setText( messages.get(recipe_position).getIngredients3());
                ingredients4.setText( messages.get(recipe_position).getIngredients4());
                ingredients5.setText( messages.get(recipe_position).getIngredients5());
                ingredients6.setText( messages.get(recipe_position).getIngredients6());
            } else if (!Objects.equals( messages.get(recipe_position).getIngredients1(), "-") &&
                    !Objects.equals( messages.get(recipe_position).getIngredients2(), "-") &&
                    !Objects.equals( messages.get(recipe_position).getIngredients3(), "-") &&
                    !Objects.equals( messages.get(recipe_position).getIngredients4(), "-") &&
                    !Objects.equals( messages.get(recipe_position).getIngredients5(), "-") &&
                    !Objects.equals( messages.get(recipe_position).getIngredients6(), "-") &&
                    Objects.equals( messages.get(recipe_position).getIngredients7(), "-") &&
                    Objects.equals( messages.get(recipe_position).getIngredients8(), "-") &&
                    Objects.equals( messages.get(recipe_position).getIngredients9(), "-") &&
                    Objects.equals( messages.get(recipe_position).getIngredients10(), "-") &&
                    Objects.equals( messages.get(recipe_position).getIngredients11(), "-") &&
                    Objects.equals( messages.get(recipe_position).getIngredients12(), "-") &&
                    Objects.equals( messages.get(recipe_position).getIngredients13(), "-") &&
                    Objects.equals( messages.get(recipe_position).getIngredients14(), "-") &&
                    Objects.equals( messages.get(recipe_position).getIngredients15(), "-")) {
                // Exactly six filled: cards 7 to 15 are hidden. Example: slot 6 holds text and
                // slot 7 is "-", so only this test can pass.
                cardView7.setVisibility(View.GONE);
                cardView8.setVisibility(View.GONE);
                cardView9.setVisibility(View.GONE);
                cardView10.setVisibility(View.GONE);
                cardView11.setVisibility(View.GONE);
                cardView12.setVisibility(View.GONE);
                cardView13.setVisibility(View.GONE);
                cardView14.setVisibility(View.GONE);
                cardView15.setVisibility(View.GONE);
                // Rows 1 to 6 take the six filled values in slot order.
                ingredients1.setText( messages.get(recipe_position).getIngredients1());
                ingredients2.setText( messages.get(recipe_position).getIngredients2());
                ingredients3.setText( messages.get(recipe_position).getIngredients3());
                ingredients4.setText( messages.get(recipe_position).getIngredients4());
                ingredients5.setText( messages.get(recipe_position).getIngredients5());
                ingredients6.setText( messages.get(recipe_position).getIngredients6());
            } else if (!Objects.equals( messages.get(recipe_position).getIngredients1(), "-") &&
                    !Objects.equals( messages.get(recipe_position).getIngredients2(), "-") &&
                    !Objects.equals( messages.get(recipe_position).getIngredients3(), "-") &&
                    !Objects.equals( messages.get(recipe_position).getIngredients4(), "-") &&
                    !Objects.equals( messages.get(recipe_position).getIngredients5(), "-") &&
                    !Objects.equals( messages.get(recipe_position).getIngredients6(), "-") &&
                    !Objects.equals( messages.get(recipe_position).getIngredients7(), "-") &&
                    Objects.equals( messages.get(recipe_position).getIngredients8(), "-") &&
                    Objects.equals( messages.get(recipe_position).getIngredients9(), "-") &&
                    Objects.equals( messages.get(recipe_position).getIngredients10(), "-") &&
                    Objects.equals( messages.get(recipe_position).getIngredients11(), "-") &&
                    Objects.equals( messages.get(recipe_position).getIngredients12(), "-") &&
                    Objects.equals( messages.get(recipe_position).getIngredients13(), "-") &&
                    Objects.equals( messages.get(recipe_position).getIngredients14(), "-") &&
                    Objects.equals( messages.get(recipe_position).getIngredients15(), "-")) {

                // Exactly seven filled: cards 8 to 15 are hidden.
                cardView8.setVisibility(View.GONE);
                cardView9.setVisibility(View.GONE);
                cardView10.setVisibility(View.GONE);
                cardView11.setVisibility(View.GONE);
                cardView12.setVisibility(View.GONE);
                cardView13.setVisibility(View.GONE);
                cardView14.setVisibility(View.GONE);
                cardView15.setVisibility(View.GONE);
                // Rows 1 to 7 are written; cards 1 to 7 keep their layout visibility.
                ingredients1.setText( messages.get(recipe_position).getIngredients1());
                ingredients2.setText( messages.get(recipe_position).getIngredients2());
                ingredients3.setText( messages.get(recipe_position).getIngredients3());
                ingredients4.setText( messages.get(recipe_position).getIngredients4());
                ingredients5.setText( messages.get(recipe_position).getIngredients5());
                ingredients6.setText( messages.get(recipe_position).getIngredients6());
                ingredients7.setText( messages.get(recipe_position).getIngredients7());
            } else if (!Objects.equals( messages.get(recipe_position).getIngredients1(), "-") &&
                    !Objects.equals( messages.get(recipe_position).getIngredients2(), "-") &&
                    !Objects.equals( messages.get(recipe_position).getIngredients3(), "-") &&
                    !Objects.equals( messages.get(recipe_position).getIngredients4(), "-") &&
                    !Objects.equals( messages.get(recipe_position).getIngredients5(), "-") &&
                    !Objects.equals( messages.get(recipe_position).getIngredients6(), "-") &&
                    !Objects.equals( messages.get(recipe_position).getIngredients7(), "-") &&
                    !Objects.equals( messages.get(recipe_position).getIngredients8(), "-") &&
                    Objects.equals( messages.get(recipe_position).getIngredients9(), "-") &&
                    Objects.equals( messages.get(recipe_position).getIngredients10(), "-") &&
                    Objects.equals( messages.get(recipe_position).getIngredients11(), "-") &&
                    Objects.equals( messages.get(recipe_position).getIngredients12(), "-") &&
                    Objects.equals( messages.get(recipe_position).getIngredients13(), "-") &&
                    Objects.equals( messages.get(recipe_position).getIngredients14(), "-") &&
                    Objects.equals( messages.get(recipe_position).getIngredients15(), "-")) {

                // Exactly eight filled: cards 9 to 15 are hidden.
                cardView9.setVisibility(View.GONE);
                cardView10.setVisibility(View.GONE);
                cardView11.setVisibility(View.GONE);
                cardView12.setVisibility(View.GONE);
                cardView13.setVisibility(View.GONE);
                cardView14.setVisibility(View.GONE);
                cardView15.setVisibility(View.GONE);
                // Rows 1 to 8 are written in slot order.
                ingredients1.setText( messages.get(recipe_position).getIngredients1());
                ingredients2.setText( messages.get(recipe_position).getIngredients2());
                ingredients3.setText( messages.get(recipe_position).getIngredients3());
                ingredients4.setText( messages.get(recipe_position).getIngredients4());
                ingredients5.setText( messages.get(recipe_position).getIngredients5());
                ingredients6.setText( messages.get(recipe_position).getIngredients6());
                ingredients7.setText( messages.get(recipe_position).getIngredients7());
                ingredients8.setText( messages.get(recipe_position).getIngredients8());
            } else if (!Objects.equals( messages.get(recipe_position).getIngredients1(), "-") &&
                    !Objects.equals( messages.get(recipe_position).getIngredients2(), "-") &&
                    !Objects.equals( messages.get(recipe_position).getIngredients3(), "-") &&
                    !Objects.equals( messages.get(recipe_position).getIngredients4(), "-") &&
                    !Objects.equals( messages.get(recipe_position).getIngredients5(), "-") &&
                    !Objects.equals( messages.get(recipe_position).getIngredients6(), "-") &&
                    !Objects.equals( messages.get(recipe_position).getIngredients7(), "-") &&
                    !Objects.equals( messages.get(recipe_position).getIngredients8(), "-") &&
                    !Objects.equals( messages.get(recipe_position).getIngredients9(), "-") &&
                    Objects.equals( messages.get(recipe_position).getIngredients10(), "-") &&
                    Objects.equals( messages.get(recipe_position).getIngredients11(), "-") &&
                    Objects.equals( messages.get(recipe_position).getIngredients12(), "-") &&
                    Objects.equals( messages.get(recipe_position).getIngredients13(), "-") &&
                    Objects.equals( messages.get(recipe_position).getIngredients14(), "-") &&
                    Objects.equals( messages.get(recipe_position).getIngredients15(), "-")) {

                // Exactly nine filled: cards 10 to 15 are hidden and rows 1 to 9 are written.
                cardView10.setVisibility(View.GONE);
                cardView11.setVisibility(View.GONE);
                cardView12.setVisibility(View.GONE);
                cardView13.setVisibility(View.GONE);
                cardView14.setVisibility(View.GONE);
                cardView15.setVisibility(View.GONE);
                ingredients1.setText( messages.get(recipe_position).getIngredients1());
                ingredients2.setText( messages.get(recipe_position).getIngredients2());
                ingredients3.setText( messages.get(recipe_position).getIngredients3());
                ingredients4.setText( messages.get(recipe_position).getIngredients4());
                ingredients5.setText( messages.get(recipe_position).getIngredients5());
                ingredients6.setText( messages.get(recipe_position).getIngredients6());
                ingredients7.setText( messages.get(recipe_position).getIngredients7());
                ingredients8.setText( messages.get(recipe_position).getIngredients8());
                ingredients9.setText( messages.get(recipe_position).getIngredients9());
            } else if (!Objects.equals( messages.get(recipe_position).getIngredients1(), "-") &&
                    !Objects.equals( messages.get(recipe_position).getIngredients2(), "-") &&
                    !Objects.equals( messages.get(recipe_position).getIngredients3(), "-") &&
                    !Objects.equals( messages.get(recipe_position).getIngredients4(), "-") &&
                    !Objects.equals( messages.get(recipe_position).getIngredients5(), "-") &&
                    !Objects.equals( messages.get(recipe_position).getIngredients6(), "-") &&
                    !Objects.equals( messages.get(recipe_position).getIngredients7(), "-") &&
                    !Objects.equals( messages.get(recipe_position).getIngredients8(), "-") &&
                    !Objects.equals( messages.get(recipe_position).getIngredients9(), "-") &&
                    !Objects.equals( messages.get(recipe_position).getIngredients10(), "-") &&
                    Objects.equals( messages.get(recipe_position).getIngredients11(), "-") &&
                    Objects.equals( messages.get(recipe_position).getIngredients12(), "-") &&
                    Objects.equals( messages.get(recipe_position).getIngredients13(), "-") &&
                    Objects.equals( messages.get(recipe_position).getIngredients14(), "-") &&
                    Objects.equals( messages.get(recipe_position).getIngredients15(), "-")) {

                // Exactly ten filled: cards 11 to 15 are hidden.
                cardView11.setVisibility(View.GONE);
                cardView12.setVisibility(View.GONE);
                cardView13.setVisibility(View.GONE);
                cardView14.setVisibility(View.GONE);
                cardView15.setVisibility(View.GONE);
                // Rows 1 to 10 are written in slot order.
                ingredients1.setText( messages.get(recipe_position).getIngredients1());
                ingredients2.setText( messages.get(recipe_position).getIngredients2());
                ingredients3.setText( messages.get(recipe_position).getIngredients3());
                ingredients4.setText( messages.get(recipe_position).getIngredients4());
                ingredients5.setText( messages.get(recipe_position).getIngredients5());
                ingredients6.setText( messages.get(recipe_position).getIngredients6());
                ingredients7.setText( messages.get(recipe_position).getIngredients7());
                ingredients8.setText( messages.get(recipe_position).getIngredients8());
                ingredients9.setText( messages.get(recipe_position).getIngredients9());
                ingredients10.setText( messages.get(recipe_position).getIngredients10());

            } else if (!Objects.equals( messages.get(recipe_position).getIngredients1(), "-") &&
                    !Objects.equals( messages.get(recipe_position).getIngredients2(), "-") &&
                    !Objects.equals( messages.get(recipe_position).getIngredients3(), "-") &&
                    !Objects.equals( messages.get(recipe_position).getIngredients4(), "-") &&
                    !Objects.equals( messages.get(recipe_position).getIngredients5(), "-") &&
                    !Objects.equals( messages.get(recipe_position).getIngredients6(), "-") &&
                    !Objects.equals( messages.get(recipe_position).getIngredients7(), "-") &&
                    !Objects.equals( messages.get(recipe_position).getIngredients8(), "-") &&
                    !Objects.equals( messages.get(recipe_position).getIngredients9(), "-") &&
                    !Objects.equals( messages.get(recipe_position).getIngredients10(), "-") &&
                    !Objects.equals( messages.get(recipe_position).getIngredients11(), "-") &&
                    Objects.equals( messages.get(recipe_position).getIngredients12(), "-") &&
                    Objects.equals( messages.get(recipe_position).getIngredients13(), "-") &&
                    Objects.equals( messages.get(recipe_position).getIngredients14(), "-") &&
                    Objects.equals( messages.get(recipe_position).getIngredients15(), "-")) {

                // Exactly eleven filled: cards 12 to 15 are hidden.
                cardView12.setVisibility(View.GONE);
                cardView13.setVisibility(View.GONE);
                cardView14.setVisibility(View.GONE);
                cardView15.setVisibility(View.GONE);
                ingredients1.setText( messages.get(recipe_position).getIngredients1());
                ingredients2.setText( messages.get(recipe_position).getIngredients2());
                ingredients3.setText( messages.get(recipe_position).getIngredients3());
                ingredients4.setText( messages.get(recipe_position).getIngredients4());
                ingredients5.setText( messages.get(recipe_position).getIngredients5());
                ingredients6.setText( messages.get(recipe_position).getIngredients6());
                ingredients7.setText( messages.get(recipe_position).getIngredients7());
                ingredients8.setText( messages.get(recipe_position).getIngredients8());
                ingredients9.setText( messages.get(recipe_position).getIngredients9());
                ingredients10.setText( messages.get(recipe_position).getIngredients10());
                ingredients11.setText( messages.get(recipe_position).getIngredients11());

            } else if (!Objects.equals( messages.get(recipe_position).getIngredients1(), "-") &&
                    !Objects.equals( messages.get(recipe_position).getIngredients2(), "-") &&
                    !Objects.equals( messages.get(recipe_position).getIngredients3(), "-") &&
                    !Objects.equals( messages.get(recipe_position).getIngredients4(), "-") &&
                    !Objects.equals( messages.get(recipe_position).getIngredients5(), "-") &&
                    !Objects.equals( messages.get(recipe_position).getIngredients6(), "-") &&
                    !Objects.equals( messages.get(recipe_position).getIngredients7(), "-") &&
                    !Objects.equals( messages.get(recipe_position).getIngredients8(), "-") &&
                    !Objects.equals( messages.get(recipe_position).getIngredients9(), "-") &&
                    !Objects.equals( messages.get(recipe_position).getIngredients10(), "-") &&
                    !Objects.equals( messages.get(recipe_position).getIngredients11(), "-") &&
                    !Objects.equals( messages.get(recipe_position).getIngredients12(), "-") &&
                    Objects.equals( messages.get(recipe_position).getIngredients13(), "-") &&
                    Objects.equals( messages.get(recipe_position).getIngredients14(), "-") &&
                    Objects.equals( messages.get(recipe_position).getIngredients15(), "-")) {
                // Exactly twelve filled: cards 13 to 15 are hidden.
                cardView13.setVisibility(View.GONE);
                cardView14.setVisibility(View.GONE);
                cardView15.setVisibility(View.GONE);
                ingredients1.setText( messages.get(recipe_position).getIngredients1());
                ingredients2.setText( messages.get(recipe_position).getIngredients2());
                ingredients3.setText( messages.get(recipe_position).getIngredients3());
                ingredients4.setText( messages.get(recipe_position).getIngredients4());
                ingredients5.setText( messages.get(recipe_position).getIngredients5());
                ingredients6.setText( messages.get(recipe_position).getIngredients6());
                ingredients7.setText( messages.get(recipe_position).getIngredients7());
                ingredients8.setText( messages.get(recipe_position).getIngredients8());
                ingredients9.setText( messages.get(recipe_position).getIngredients9());
                ingredients10.setText( messages.get(recipe_position).getIngredients10());
                ingredients11.setText( messages.get(recipe_position).getIngredients11());
                ingredients12.setText( messages.get(recipe_position).getIngredients12());

            } else if (!Objects.equals( messages.get(recipe_position).getIngredients1(), "-") &&
                    !Objects.equals( messages.get(recipe_position).getIngredients2(), "-") &&
                    !Objects.equals( messages.get(recipe_position).getIngredients3(), "-") &&
                    !Objects.equals( messages.get(recipe_position).getIngredients4(), "-") &&
                    !Objects.equals( messages.get(recipe_position).getIngredients5(), "-") &&
                    !Objects.equals( messages.get(recipe_position).getIngredients6(), "-") &&
                    !Objects.equals( messages.get(recipe_position).getIngredients7(), "-") &&
                    !Objects.equals( messages.get(recipe_position).getIngredients8(), "-") &&
                    !Objects.equals( messages.get(recipe_position).getIngredients9(), "-") &&
                    !Objects.equals( messages.get(recipe_position).getIngredients10(), "-") &&
                    !Objects.equals( messages.get(recipe_position).getIngredients11(), "-") &&
                    !Objects.equals( messages.get(recipe_position).getIngredients12(), "-") &&
                    !Objects.equals( messages.get(recipe_position).getIngredients13(), "-") &&
                    Objects.equals( messages.get(recipe_position).getIngredients14(), "-") &&
                    Objects.equals( messages.get(recipe_position).getIngredients15(), "-")) {
                // Exactly thirteen filled: only cards 14 and 15 are hidden.
                cardView14.setVisibility(View.GONE);
                cardView15.setVisibility(View.GONE);
                ingredients1.setText( messages.get(recipe_position).getIngredients1());
                ingredients2.setText( messages.get(recipe_position).getIngredients2());
                ingredients3.setText( messages.get(recipe_position).getIngredients3());
                ingredients4.setText( messages.get(recipe_position).getIngredients4());
                ingredients5.setText( messages.get(recipe_position).getIngredients5());
                ingredients6.setText( messages.get(recipe_position).getIngredients6());
                ingredients7.setText( messages.get(recipe_position).getIngredients7());
                ingredients8.setText( messages.get(recipe_position).getIngredients8());
                ingredients9.setText( messages.get(recipe_position).getIngredients9());
                ingredients10.setText( messages.get(recipe_position).getIngredients10());
                ingredients11.setText( messages.get(recipe_position).getIngredients11());
                ingredients12.setText( messages.get(recipe_position).getIngredients12());
                ingredients13.setText( messages.get(recipe_position).getIngredients13());

            } else if (!Objects.equals( messages.get(recipe_position).getIngredients1(), "-") &&
                    !Objects.equals( messages.get(recipe_position).getIngredients2(), "-") &&
                    !Objects.equals( messages.get(recipe_position).getIngredients3(), "-") &&
                    !Objects.equals( messages.get(recipe_position).getIngredients4(), "-") &&
                    !Objects.equals( messages.get(recipe_position).getIngredients5(), "-") &&
                    !Objects.equals( messages.get(recipe_position).getIngredients6(), "-") &&
                    !Objects.equals( messages.get(recipe_position).getIngredients7(), "-") &&
                    !Objects.equals( messages.get(recipe_position).getIngredients8(), "-") &&
                    !Objects.equals( messages.get(recipe_position).getIngredients9(), "-") &&
                    !Objects.equals( messages.get(recipe_position).getIngredients10(), "-") &&
                    !Objects.equals( messages.get(recipe_position).getIngredients11(), "-") &&
                    !Objects.equals( messages.get(recipe_position).getIngredients12(), "-") &&
                    !Objects.equals( messages.get(recipe_position).getIngredients13(), "-") &&
                    !Objects.equals( messages.get(recipe_position).getIngredients14(), "-") &&
                    Objects.equals( messages.get(recipe_position).getIngredients15(), "-")) {
                // Exactly fourteen filled, with slot 15 "-": only card 15 is hidden and rows 1 to
                // 14 are written. Had slot 15 been filled too, the first branch would have matched
                // instead.
                cardView15.setVisibility(View.GONE);
                ingredients1.setText( messages.get(recipe_position).getIngredients1());
                ingredients2.setText( messages.get(recipe_position).getIngredients2());
                ingredients3.setText( messages.get(recipe_position).getIngredients3());
                ingredients4.setText( messages.get(recipe_position).getIngredients4());
                ingredients5.setText( messages.get(recipe_position).getIngredients5());
                ingredients6.setText( messages.get(recipe_position).getIngredients6());
                ingredients7.setText( messages.get(recipe_position).getIngredients7());
                ingredients8.setText( messages.get(recipe_position).getIngredients8());
                ingredients9.setText( messages.get(recipe_position).getIngredients9());
                ingredients10.setText( messages.get(recipe_position).getIngredients10());
                ingredients11.setText( messages.get(recipe_position).getIngredients11());
                ingredients12.setText( messages.get(recipe_position).getIngredients12());
                ingredients13.setText( messages.get(recipe_position).getIngredients13());
                ingredients14.setText( messages.get(recipe_position).getIngredients14());

            }
        }


        // The view is returned before any ad exists. inflateAd1 fills native_ad_container later,
        // when the media download callback arrives, and only if this view's ad is still the
        // current one.
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Destroys the ad tied to this view before the view goes away. The field is always set
        // here, because onCreateView assigns it before returning. The retained instance survives,
        // and the next onCreateView creates a new ad.
        nativeAdFB.destroy();
        // Nulling the field makes the listener guards reject any callback still pending for the
        // destroyed ad.
        nativeAdFB = null;
        super.onDestroyView();
    }

    /**
     * Binds the ad to a freshly inflated R.layout.fb_play_native inside R.id.native_ad_container.
     * rootView is the fragment's root view. This method is only called with nativeAdFB, so the
     * parameter and the field refer to the same ad. unregisterView runs first so that views from
     * any earlier registration are released before new ones are registered.
     */
    private void inflateAd1(NativeAd nativeAd, View rootView) {
        // Unregister last ad
        nativeAd.unregisterView();

        // Add the Ad view into the ad container.
        NativeAdLayout nativeAdLayout = rootView.findViewById(R.id.native_ad_container);
        // The inflater comes from the activity, so the ad layout is inflated with the activity's
        // theme.
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // Inflate the Ad view.
        LinearLayout adLayout = (LinearLayout) inflater.inflate(R.layout.fb_play_native, nativeAdLayout, false);
        // inflate received the container only for layout parameters, with attachToRoot set to
        // false. This addView is what attaches the ad layout, appending it after any children the
        // container already has.
        nativeAdLayout.addView(adLayout);

        // Add the AdOptionsView
        LinearLayout adChoicesContainer = rootView.findViewById(R.id.ad_choices_container);
        // Built from the field, which the guard in onMediaDownloaded has just confirmed is the
        // same ad as the parameter, together with the ad's layout.
        AdOptionsView adOptionsView = new AdOptionsView(getActivity(), nativeAdFB, nativeAdLayout);
        // Clearing first keeps exactly one options view in this container even if inflateAd1 runs
        // again. Index 0 places it ahead of any children added later.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        AdIconView nativeAdIcon = adLayout.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adLayout.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adLayout.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adLayout.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adLayout.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adLayout.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adLayout.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        // The advertiser name goes into the title view and the body text below it. TextView shows
        // a null value as empty text.
        nativeAdBody.setText(nativeAd.getAdBodyText());

        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space, so the layout keeps its size when
        // an ad has no call to action. The text is still set on the next line either way.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        // The sponsored label's wording is taken from the ad.
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Title and call-to-action are the clickable areas.
        List<View> clickableViews = new ArrayList<>();
        // Only the title and the call-to-action button are passed as clickable. The media and icon
        // views are handed over separately in the registration call.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Binds the whole adLayout to the ad for impression tracking and click handling. The
        // unregisterView call at the start of this method undoes an earlier registration of the
        // same ad.
        nativeAd.registerViewForInteraction(
                adLayout, nativeAdMedia, nativeAdIcon, clickableViews);
    }
}
