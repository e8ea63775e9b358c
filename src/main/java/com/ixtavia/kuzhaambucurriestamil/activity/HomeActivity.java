/*
 * Builds the home screen of a recipe app from a local recipe database. Five category lists and a
 * full list are read through `MessagesAdapter`, then shown as horizontal rows, as a searchable
 * grid and as a recipe-of-the-day card picked by the day of the month. A background task fetches a
 * banner list over HTTP and feeds an auto-scrolling `ViewPager`, and one Audience Network native
 * ad is rendered into two containers. Each resume registers the Firebase token with a backend and
 * checks Play for an update after a delay. A launch before 11:00 schedules a daily 08:00
 * notification broadcast. `allrecipes` is shared by the search grid, day card, notification and
 * numeric banner links, while `swipeTimer`, `appUpdateManager` and the ad are released in
 * `onDestroy`.
 */
package com.ixtavia.kuzhaambucurriestamil.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import com.adapter.Message;
import com.adapter.MessagesAdapter;
import com.android.installreferrer.api.InstallReferrerClient;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.picasso.Picasso;
import com.ixtavia.kuzhaambucurriestamil.Http.HttpServicesClass;
import com.ixtavia.kuzhaambucurriestamil.ImageLoaderDefintion;
import com.ixtavia.kuzhaambucurriestamil.R;
import com.ixtavia.kuzhaambucurriestamil.database.DatabaseHandler;
import com.ixtavia.kuzhaambucurriestamil.retrofit.AppUtils;
import com.ixtavia.kuzhaambucurriestamil.retrofit.FCMList;
import com.ixtavia.kuzhaambucurriestamil.ui.CustomeWebView;
import com.ixtavia.kuzhaambucurriestamil.ui.NotificationActivity;

import hotchemi.android.rate.AppRate;
import hotchemi.android.rate.OnClickButtonListener;
import hotchemi.android.rate.StoreType;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import me.relex.circleindicator.CircleIndicator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

import static android.content.ContentValues.TAG;

/**
 * Home activity that wires every home-screen view in `onCreate`, re-checks permissions, token
 * registration and updates in `onResume`, and releases the banner timer, update listener and
 * native ad in `onDestroy`.
 */
public class HomeActivity extends AppCompatActivity {
    /**
     * Static flag set to true as the last step of `onCreate`; the only code here that sets it back
     * to false is the exit button of the popup built by `backpressed`.
     */
    public static boolean isActive = false;
    CircleIndicator indicator;
    PopupWindow popupWindow;
    TextView notification_count;
    DatabaseHandler handler;
    View popupView;
    RecyclerView catagory_list;
    GridView listView;
    ListAdapter searchAdapter;
    SearchView editsearch;
    ImageView cancel, sear, menu;
    RelativeLayout scroll_view;
    /**
     * Mirrors the drawer state. The toggle callbacks in `initDrawerMenu` set it on open and clear
     * it on close, and the menu button reads it to decide whether to open or close.
     */
    private boolean mSlideState;
    Random r = new Random();
    Dialog dialog1;
    SharedPreferences sp1;
    MessagesAdapter adp;
    Message message;
    private List<Object> dataCombined;
    /**
     * Index of the next banner page for the auto-scroll runnable; it is post-incremented on each
     * tick and reset to 0 when it reaches the banner count.
     */
    int currentPage = 0;
    MessagesAdapter dbAdp;
    SharedPreferences settings;
    ViewPager mViewPager;
    boolean doubleBackToExitPressedOnce = false;
    private AppUpdateManager appUpdateManager;
    Random ra = new Random();
    /**
     * Drawn once per activity instance; `nextInt(25)` gives a value from 0 to 24 inclusive.
     */
    int randomNumber = ra.nextInt(25);
    private int coins;
    InstallReferrerClient mInstallReferrerClient;
    /**
     * Assigned only when the banner task finishes, so it stays null if the activity is destroyed
     * before that; `onDestroy` checks for null before cancelling it.
     */
    Timer swipeTimer;

    // Android 6.0+ Needed Permission
    public static String[] ALL_REQUIRED_PERMISSION = {
            Manifest.permission.INTERNET,
            Manifest.permission.ACCESS_NETWORK_STATE,
    };

    /**
     * Below Android 6.0 permissions are granted at install, so the answer is true without
     * checking. On 6.0 and later it is false for an empty list or as soon as one listed permission
     * is not granted.
     */
    public static boolean isAllPermissionGranted(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // An empty permission list counts as not granted, so callers would still go on to
            // request.
            if (ALL_REQUIRED_PERMISSION.length == 0) {
                return false;
            }
            // The loop returns on the first denied permission; later entries are not checked.
            for (String aALL_REQUIRED_PERMISSION : ALL_REQUIRED_PERMISSION) {
                if (ActivityCompat.checkSelfPermission(activity, aALL_REQUIRED_PERMISSION) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Returns the first line of `/proc/meminfo` with its label prefix removed. If the read fails,
     * `firstLine` keeps its initial null.
     */
    public static String getTotalRAM() {
        String path = "/proc/meminfo";
        String firstLine = null;
        try {
            RandomAccessFile reader = new RandomAccessFile(path, "r");
            // Only one line is read, and the next step expects it to begin with the `MemTotal`
            // label.
            firstLine = reader.readLine();
            reader.close();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        // The match is literal, including that exact run of spaces: "MemTotal:        3841536 kB"
        // becomes "3841536 kB". A line padded differently keeps its label.
        firstLine = firstLine.replace("MemTotal:        ", "");
        return firstLine;
    }

    /**
     * Joins manufacturer and model unless the model already begins with the manufacturer, which
     * avoids a doubled name. The check is case-sensitive: manufacturer "acme" with model "X1"
     * gives "Acme X1", and model "acme X1" gives "Acme X1" through the first branch.
     */
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            // Only the capitalised model is returned here, since it already contains the
            // manufacturer text.
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }

    // Upper-cases the first letter of every word
    private static String capitalize(String s) {
        // Null or empty input is returned unchanged, so the loop never sees a null array.
        if (TextUtils.isEmpty(s)) {
            return s;
        }
        char[] chars = s.toCharArray();
        // Starts true so the first letter of the string is raised. Only that one letter of each
        // word changes; the rest keep their case.
        boolean capitalizeNext = true;
        StringBuilder phrase = new StringBuilder();
        for (char c : chars) {
            // A non-letter does not use up the flag, so the next letter is still raised. For
            // example, "4g lte" gives '4' unchanged, 'g' to 'G', the space re-arms the flag and
            // 'l' to 'L', producing "4G Lte".
            if (capitalizeNext && Character.isLetter(c)) {
                phrase.append(Character.toUpperCase(c));
                capitalizeNext = false;
            } else {
                // Only whitespace re-arms the flag, so a hyphen or digit inside a word does not
                // start a new capital.
                if (Character.isWhitespace(c)) {
                    capitalizeNext = true;
                }
                phrase.append(c);
            }
        }
        return phrase.toString();
    }

    /**
     * Shows an indefinite snackbar on the drawer layout whose Install action asks Play Core to
     * install the already downloaded flexible update. The null check covers the case where the
     * manager is not yet created, because that happens only in the delayed resume runnable.
     */
    private void popupSnackbarForCompleteUpdate() {
        Snackbar snackbar =
                Snackbar.make(
                        findViewById(R.id.drawer_layout),
                        "New app is ready!",
                        Snackbar.LENGTH_INDEFINITE);

        snackbar.setAction("Install", view -> {
            if (appUpdateManager != null) {
                appUpdateManager.completeUpdate();
            }
        });


        // The action text takes the primary colour from resources; the snackbar stays until the
        // user acts or it is replaced.
        snackbar.setActionTextColor(getResources().getColor(R.color.colorPrimary));
        snackbar.show();
    }

    /**
     * Receives flexible-update progress from the `AppUpdateManager` it is registered on in the
     * delayed resume runnable. DOWNLOADED prompts for install, INSTALLED unregisters this
     * listener, and every other state is only logged.
     */
    InstallStateUpdatedListener installStateUpdatedListener = new
            InstallStateUpdatedListener() {
                @Override
                public void onStateUpdate(InstallState state) {
                    if (state.installStatus() == InstallStatus.DOWNLOADED) {
                        popupSnackbarForCompleteUpdate();
                    } else if (state.installStatus() == InstallStatus.INSTALLED) {
                        if (appUpdateManager != null) {
                            // After installation no further states are needed, so the listener
                            // detaches itself from the current manager.
                            appUpdateManager.unregisterListener(installStateUpdatedListener);
                        }

                    } else {
                        Log.i(TAG, "InstallStateUpdatedListener: state: " + state.installStatus());
                    }
                }
            };

    /**
     * Shows a full-screen popup with three actions: play dismisses it, review dismisses it and
     * opens the store page, and exit clears `isActive` and finishes. Each call inflates a new
     * popup and overwrites `popupView` and `popupWindow`, so only the latest popup stays reachable
     * through these fields.
     */
    public void backpressed() {
        LayoutInflater layoutInflater
                = (LayoutInflater) getBaseContext()
                .getSystemService(LAYOUT_INFLATER_SERVICE);
        popupView = layoutInflater.inflate(R.layout.progress1, (ViewGroup) findViewById(R.id.popup_element));
        popupWindow = new PopupWindow(
                popupView, LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT, true);
        popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);

        final TextView exit = popupView.findViewById(R.id.exit);
        final TextView play = popupView.findViewById(R.id.play);
        final TextView review = popupView.findViewById(R.id.review);

        play.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        review.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                final String appPackageName = getPackageName();
                try {
                    // The store-app scheme is tried first. `ActivityNotFoundException` means no
                    // app handles it, and the same page is then opened through the web scheme. The
                    // other two exceptions are only logged.
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id="
                                    + appPackageName)));
                } catch (final NullPointerException e1) {
                    e1.printStackTrace();
                } catch (final IllegalStateException e2) {
                    e2.printStackTrace();
                } catch (final android.content.ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id="
                                    + appPackageName)));
                }

            }
        });

        exit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is cleared before `finish` so static readers see the activity as
                // inactive straight away.
                isActive = false;
                finish();
            }
        });
    }

    ArrayList<Message> AllRecipes;
    String pos;
    NativeAd nativeAdFB;
    /**
     * The same field is reassigned for each of the five rows in `onCreate`, so afterwards it
     * refers to the adapter of the last row set up.
     */
    MyRecyclerViewAdapter adapter;
    DrawerLayout drawer;
    NavigationView navigationView;

    /**
     * Filled once in `onCreate` from the database; the category lists back the horizontal rows,
     * and `allrecipes` backs search, the day card, notification scheduling and numeric banner
     * links.
     */
    ArrayList<Message> saivam, asaivam, simple, holiday, gramathu, allrecipes;
    ImageView day_image;
    TextView day_cont, day_time;
    RelativeLayout day_layout, notification;
    /**
     * Created empty in `onCreate`; the pager is built from the background task's own `bannerList`,
     * not from this list.
     */
    ArrayList<AddBanner> addBanners;

    /**
     * Order matters here: `adp` must exist before the `getWord_*` and `getAllrecipes` calls open
     * it, and `allrecipes` must be loaded before the search adapter, the day card and scheduling
     * read it. The views used by the banner task's completion step are looked up in this method.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        dataCombined = new ArrayList<>();
        message = new Message();
        // Every recipe query below calls `open` and `close` on this adapter, so it has to be
        // created before them.
        adp = new MessagesAdapter(this);

        // The pager is looked up before the banner task starts because that task's completion step
        // sets its adapter.
        mViewPager = findViewById(R.id.pager);

        sear = findViewById(R.id.sear);
        cancel = findViewById(R.id.cancel);
        scroll_view = findViewById(R.id.scroll);
        editsearch = findViewById(R.id.searchView1);

        // Cancel restores the scrolling home content and hides the search field together with the
        // cancel button itself.
        cancel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                scroll_view.setVisibility(View.VISIBLE);
                editsearch.setVisibility(View.GONE);
                cancel.setVisibility(View.GONE);
            }
        });
        // The search icon swaps the scrolling content out for the search field and shows cancel,
        // mirroring the cancel handler.
        sear.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                scroll_view.setVisibility(View.GONE);
                cancel.setVisibility(View.VISIBLE);
                editsearch.setVisibility(View.VISIBLE);
            }
        });


        // Initialize ImageLoader with configuration
        ImageLoaderDefintion.initImageLoader(HomeActivity.this);

        addBanners = new ArrayList<>();
        // async task
        GetHttpResponse httpResponse = new GetHttpResponse(this);
        // `onPostExecute` is posted to the main thread, so it cannot run until `onCreate` returns;
        // by then `indicator` below is assigned. Banner images load through `ImageLoader`,
        // initialised just above.
        httpResponse.execute();

        indicator = findViewById(R.id.indicator);

        notification_count = findViewById(R.id.notification_count);


        // Each category passes the same argument "1" but calls a different query on `adp`; each
        // call opens and closes the adapter around its cursor.
        saivam = getWord_saivam("1");
        asaivam = getWord_asaivam("1");
        simple = getWord_simple("1");
        holiday = getWord_holiday("1");
        gramathu = getWord_gramathu("1");


        // This full list is read in table order and later indexed by day of month and by banner
        // link number, so those indexes depend on its order.
        allrecipes = getAllrecipes();

        listView = findViewById(R.id.catagory_list);
        // The adapter copies the list, so filtering never changes `allrecipes` itself.
        searchAdapter = new ListAdapter(HomeActivity.this, allrecipes);
        listView.setAdapter(searchAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                Intent intent = new Intent(HomeActivity.this, RecipesDetails.class);
                intent.putExtra("FromActivity", 0);
                // position indexes the adapter's filtered rows, so it refers to the row that was
                // tapped. The extra carries that row's sno, not the position.
                intent.putExtra("position", ((Message) searchAdapter.getItem(position)).getId());
                startActivity(intent);
            }
        });


        // The hint is a fixed Tamil string; the next three calls keep the field expanded, show a
        // submit button and stop it taking focus on start.
        editsearch.setQueryHint("தேட....");
        editsearch.setIconifiedByDefault(false);// Expand it fully
        editsearch.setSubmitButtonEnabled(true);// set submit button enabled
        editsearch.setFocusable(false);
        // The framework's internal text field id is resolved by name so its hint colour can be
        // changed, since `SearchView` exposes no direct hint-colour setter here.
        int id = editsearch.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
        EditText textView = editsearch.findViewById(id);
        textView.setHintTextColor(Color.BLACK);

        // Filtering happens on every keystroke rather than on submit. Submit only drops focus,
        // which hides the keyboard, and returns false so the view's default submit handling still
        // runs.
        editsearch.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {
                editsearch.clearFocus();
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Empty text hides the grid without filtering, so the adapter keeps its last
                // matches until the next non-empty query refilters them. Text of only spaces is
                // not empty: "  " is trimmed to "", which restores every row and shows the grid.
                if (newText.isEmpty()) {
                    listView.setVisibility(View.GONE);
                } else {
                    // Surrounding spaces are removed before matching, so " rasam " is filtered as
                    // "rasam".
                    searchAdapter.filter(newText.trim());
                    listView.setVisibility(View.VISIBLE);
                }
                return true;
            }
        });
        // `Calendar.DATE` runs from 1 to 31 and is used directly as a zero-based index. On the 1st
        // the card shows `allrecipes.get(1)` and index 0 is never picked, so the list needs at
        // least 32 rows for the 31st.
        Calendar calendar = Calendar.getInstance();
        final int dayOfMonth = calendar.get(Calendar.DATE);
        day_layout = findViewById(R.id.day_layout);
        day_image = findViewById(R.id.image_day);
        day_cont = findViewById(R.id.day_content);
        day_time = findViewById(R.id.day_min);
        // Picasso loads asynchronously, showing the placeholder while loading and the launcher
        // icon if the load fails; the catch only logs exceptions thrown while building the
        // request.
        try {
            Picasso.get()
                    .load(allrecipes.get(dayOfMonth).getRecipe_image())
                    .error(R.mipmap.ic_launcher)
                    .placeholder(R.drawable.placeholder)
                    .into(day_image);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Name and prep time are set outside the try, so they read the same day-indexed row as the
        // image request.
        day_cont.setText(allrecipes.get(dayOfMonth).getRecipe_name());
        // Prep time is stored as text and shown with " Mins" appended, for example "20" becomes
        // "20 Mins".
        day_time.setText(allrecipes.get(dayOfMonth).getPreptime() + " Mins");
        day_layout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HomeActivity.this, RecipesDetails.class);
                intent.putExtra("FromActivity", 0);
                // The recipe's sno is passed under "position", matching what the search grid
                // sends, not its index in the list.
                intent.putExtra("position", allrecipes.get(dayOfMonth).getId());
                startActivity(intent);

            }
        });

        notification = findViewById(R.id.notification);

        // Notification badge from the stored count: above 10 shows "10+", 1 to 10 shows the number
        // and 0 hides it. For example 12 shows "10+" and 7 shows "7". The count is queried again
        // for each comparison.
        handler = new DatabaseHandler(this);

        if (handler.getContactsCount() != 0 && handler.getContactsCount() > 10) {
            notification_count.setVisibility(View.VISIBLE);
            notification_count.setText("10+");
        } else if (handler.getContactsCount() != 0 && handler.getContactsCount() <= 10) {
            notification_count.setVisibility(View.VISIBLE);
            notification_count.setText(handler.getContactsCount() + "");
        } else if (handler.getContactsCount() == 0) {
            notification_count.setVisibility(View.GONE);
        }

        // Two sets of views open the same five category activities: the numbered layout cards here
        // and the named buttons further down. Each passes a fixed Tamil label in the "data" extra.
        findViewById(R.id.layout4).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                startActivity(new Intent(getApplicationContext(), saivamActivity.class).putExtra("data", "சைவ சமையல்"));

            }
        });
        findViewById(R.id.layout_4).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {

                // This label for the non-veg screen is longer than the one the drawer entry
                // passes, so the screen receives different "data" text depending on where it was
                // opened from.
                startActivity(new Intent(getApplicationContext(), asaivamActivity.class).putExtra("data", "அசைவ சமையல் குழம்பு"));
            }
        });
        findViewById(R.id.layout5).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {

                startActivity(new Intent(getApplicationContext(), holidayActivity.class).putExtra("data", "விடுமுறை ஸ்பெஷல் குழம்பு"));
            }
        });
        findViewById(R.id.layout6).setOnClickListener(new OnClickListener() {


            @Override
            public void onClick(View arg0) {

                startActivity(new Intent(getApplicationContext(), simpleActivity.class).putExtra("data", "சிம்பிள் சமையல்"));


            }
        });
        findViewById(R.id.layout7).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                startActivity(new Intent(getApplicationContext(), gramathuActivity.class).putExtra("data", "கிராமத்து சமையல்"));
            }
        });
        // The named buttons repeat the card handlers above with identical targets and extras.
        findViewById(R.id.saivam).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                startActivity(new Intent(getApplicationContext(), saivamActivity.class).putExtra("data", "சைவ சமையல்"));
            }
        });
        findViewById(R.id.asaivam).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                startActivity(new Intent(getApplicationContext(), asaivamActivity.class).putExtra("data", "அசைவ சமையல் குழம்பு"));
            }
        });
        findViewById(R.id.holidayy).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                startActivity(new Intent(getApplicationContext(), holidayActivity.class).putExtra("data", "விடுமுறை ஸ்பெஷல் குழம்பு"));
            }
        });
        findViewById(R.id.simplee).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                startActivity(new Intent(getApplicationContext(), simpleActivity.class).putExtra("data", "சிம்பிள் சமையல்"));
            }
        });
        findViewById(R.id.kulambu).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                startActivity(new Intent(getApplicationContext(), gramathuActivity.class).putExtra("data", "கிராமத்து சமையல்"));
            }
        });
        findViewById(R.id.favv).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {

                startActivity(new Intent(HomeActivity.this, Favorite.class));

            }
        });

        // Five horizontal rows are set up, each with its own adapter over one category list. The
        // view ids do not follow list order: the third row shows gramathu, the fourth simple and
        // the fifth holiday.
        RecyclerView saivamRow = findViewById(R.id.rvAnimals);
        saivamRow.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        adapter = new MyRecyclerViewAdapter(this, saivam);
        saivamRow.setAdapter(adapter);

        RecyclerView asaivamRow = findViewById(R.id.rvAnimals1);
        asaivamRow.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        adapter = new MyRecyclerViewAdapter(this, asaivam);
        asaivamRow.setAdapter(adapter);

        RecyclerView gramathuRow = findViewById(R.id.rvAnimals2);
        gramathuRow.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        adapter = new MyRecyclerViewAdapter(this, gramathu);
        gramathuRow.setAdapter(adapter);

        RecyclerView simpleRow = findViewById(R.id.rvAnimals3);
        simpleRow.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        adapter = new MyRecyclerViewAdapter(this, simple);
        simpleRow.setAdapter(adapter);

        RecyclerView holidayRow = findViewById(R.id.rvAnimals4);
        holidayRow.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        adapter = new MyRecyclerViewAdapter(this, holiday);
        holidayRow.setAdapter(adapter);

        // The notification icon opens the notification list that the badge count above summarises.
        notification.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                startActivity(new Intent(HomeActivity.this, NotificationActivity.class));
            }
        });

        // Two private preference files are opened here: "rating" into `sp1` and "MyPrefsFile" into
        // `settings`.
        sp1 = getSharedPreferences("rating", MODE_PRIVATE);
        dbAdp = new MessagesAdapter(this);
        // A second adapter instance runs `createDatabase`, then opens and closes straight away,
        // leaving no connection open afterwards.
        dbAdp.createDatabase();
        dbAdp.open();
        dbAdp.close();

        settings = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);


        dialog1 = new Dialog(this);
        // `adp` is replaced with a fresh instance; the lists above were already read through the
        // earlier one.
        adp = new MessagesAdapter(HomeActivity.this);
        // Must run before the menu button can be tapped, since that handler calls `drawer`, which
        // this method assigns.
        initDrawerMenu();

        // With install days 0, launch times 2 and remind interval 1, the AppRate library makes the
        // rating dialog eligible from the second launch, with a one-day wait after "later".
        // `monitor` records this launch and must come before the show call. The button callback
        // only logs which button was pressed.
        AppRate.with(this)
                .setStoreType(StoreType.GOOGLEPLAY)
                .setInstallDays(0)
                .setLaunchTimes(2)
                .setRemindInterval(1)
                .setShowLaterButton(true)
                .setDebug(false)
                .setOnClickButtonListener(new OnClickButtonListener() {
                    @Override
                    public void onClickButton(int which) {
                        Log.d(HomeActivity.class.getName(), Integer.toString(which));
                    }
                })
                .setMessage(R.string.rate_dialog_message)
                .setTitle(R.string.rate_dialog_title)
                .setTextLater(R.string.rate_dialog_cancel)
                .setTextNever(R.string.rate_dialog_no)
                .setTextRateNow(R.string.rate_dialog_ok)
                .monitor();

        // Show a dialog if meets conditions
        AppRate.showRateDialogIfMeetsConditions(this);

        // One native ad object is created with the placement id from resources; `onDestroy`
        // destroys it, so it is never null there.
        nativeAdFB = new NativeAd(this, getResources().getString(R.string.fb_native_placementid));

        // Loading is two-step: `onAdLoaded` starts the media download, and `onMediaDownloaded`
        // renders the ad. The identity checks ignore callbacks for any ad other than the current
        // `nativeAdFB`. Errors are ignored, so the containers stay empty.
        nativeAdFB.setAdListener(new NativeAdListener() {

            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets; ignore stale ads
                if (nativeAdFB != null && nativeAdFB == ad) {
                    // The same ad is rendered into both containers. `inflateAd2` begins with
                    // `unregisterView`, so after both calls the ad's interaction registration
                    // belongs to the view in the second container.
                    inflateAd1(nativeAdFB);
                    inflateAd2(nativeAdFB);
                }


            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
            }

            @Override
            public void onAdLoaded(Ad ad) {

                if (nativeAdFB != null && nativeAdFB == ad) {
                    // Download and display
                    nativeAdFB.downloadMedia();
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked

            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
            }
        });


        // Request an ad
        nativeAdFB.loadAd(NativeAdBase.MediaCacheFlag.ALL);


        // One button both opens and closes the drawer, choosing by `mSlideState`, which the toggle
        // keeps in step with the drawer.
        menu = findViewById(R.id.menu);
        menu.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (mSlideState) {
                    drawer.closeDrawer(Gravity.START);
                } else {
                    drawer.openDrawer(Gravity.START);
                }

            }
        });
        // The time is read again after the rest of setup so the hour check below uses the current
        // time.
        calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        // Scheduling happens only before 11:00 local time. A launch at 10:30 sets the alarm for
        // 08:00 the next day, since 08:00 is already past. A launch at 14:00 leaves any earlier
        // alarm as it was.
        if (hour < 11) {
            scheduleNotification(allrecipes.get(dayOfMonth).getRecipe_name());
        }
        // Set last, so the flag becomes true only once the screen has been built.
        isActive = true;


    }

    /**
     * Schedules a repeating broadcast to `NotificationPublisher` carrying the day recipe's sno and
     * the given text. The day index is recomputed here instead of being passed in. Request code 0
     * with `FLAG_UPDATE_CURRENT` reuses one `PendingIntent` and replaces its extras, so
     * `AlarmManager` replaces the earlier alarm rather than adding another.
     */
    public void scheduleNotification(String content) {
        Calendar calendar = Calendar.getInstance();
        final int dayOfMonth = calendar.get(Calendar.DATE);

        Intent notificationIntent = new Intent(this, NotificationPublisher.class);
        // Uses the same day-of-month index as the home card, so the notification opens the recipe
        // shown on the card that day.
        notificationIntent.putExtra("position", allrecipes.get(dayOfMonth).getId());
        notificationIntent.putExtra("content", content);

        // The broadcast target is resolved from the intent's component when the alarm fires.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);


// get a Calendar object with current time
        Calendar cal = Calendar.getInstance();
// set it to today at 08:00:00
        cal.set(Calendar.HOUR_OF_DAY, 8);
        // Milliseconds are left at their current value, so the trigger falls inside the first
        // second after 08:00.
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        // At 07:30 the 08:00 time is still ahead and stays today; at 09:00 it is behind, so one
        // day is added.
        if (cal.before(Calendar.getInstance())) {
            cal.add(Calendar.DATE, 1);
        }

        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);

        // The trigger is the next 08:00:00, today or, when that time has already passed,
        // tomorrow; it then repeats daily.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
    }

    /**
     * Assigns `drawer`, attaches a toggle that keeps `mSlideState` in sync, and routes each
     * navigation item to `displayActivity` before closing the drawer.
     */
    private void initDrawerMenu() {

        drawer = findViewById(R.id.drawer_layout);

        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, R.string.navigation_drawer_open,
                R.string.navigation_drawer_close) {

            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                mSlideState = true;
            }

            public void onDrawerClosed(View drawerView) {

                super.onDrawerClosed(drawerView);
                mSlideState = false;
            }
        };

        // `setDrawerListener` replaces any earlier listener with the toggle; `syncState` aligns
        // the toggle's indicator with the drawer's current state.
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        // initialize drawer's menus
        navigationView = findViewById(R.id.main_drawer);
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
                // The item is checked and true is returned so the navigation view shows it as
                // selected.
                menuItem.setChecked(true);
                displayActivity(menuItem.getItemId());

                drawer.closeDrawers();
                return true;
            }
        });

    }

    /**
     * Opens `adp`, walks the full-recipe cursor row by row and maps sno, name, image, category
     * name, category image and prep time into a new `Message` for each row. It then closes the
     * cursor and the adapter. `holiday_special` is not read here, unlike the category loaders.
     */
    private ArrayList<Message> getAllrecipes() {
        ArrayList<Message> recipes = new ArrayList<>();
        int sno;
        String recipe_name, recipe_image, category_name, category_image, preptime;
        adp.open();
        Cursor cursor = adp.AllRecipes();
        // On an empty cursor `moveToFirst` fails and `getCount` is 0, so the loop does not run and
        // an empty list is returned.
        cursor.moveToFirst();
        for (int i = 0; i < cursor.getCount(); i++) {
            Message recipe = new Message();
            // Columns are located by name on each row; the sno becomes the id that detail screens
            // receive under "position".
            sno = cursor.getInt(cursor.getColumnIndex("sno"));
            recipe_name = cursor.getString(cursor
                    .getColumnIndex("recipe_name"));
            recipe_image = cursor.getString(cursor
                    .getColumnIndex("recipe_image"));
            category_name = cursor.getString(cursor
                    .getColumnIndex("category_name"));

            category_image = cursor.getString(cursor
                    .getColumnIndex("category_image"));
            preptime = cursor.getString(cursor
                    .getColumnIndex("preptime"));

            recipe.setId(sno);
            recipe.setRecipe_name(recipe_name);
            recipe.setRecipe_image(recipe_image);
            recipe.setCategory_name(category_name);
            recipe.setCategory_image(category_image);
            recipe.setPreptime(preptime);

            recipes.add(recipe);
            cursor.moveToNext();
        }

        // The cursor is closed before the adapter so no open cursor is left on a closed database.
        cursor.close();
        adp.close();

        return recipes;
    }

    /**
     * Maps drawer item ids to actions; an id with no matching case does nothing. Web pages open in
     * `CustomeWebView` with "openURL", "title" and "FromActivity" 1, whereas recipe screens are
     * opened elsewhere with "FromActivity" 0.
     */
    private void displayActivity(int activityId) {
        switch (activityId) {

            case R.id.notifiy:
                startActivity(new Intent(getApplicationContext(), NotificationActivity.class));
                break;
            case R.id.holiday_dr:

                startActivity(new Intent(getApplicationContext(), holidayActivity.class).putExtra("data", "விடுமுறை ஸ்பெஷல் குழம்பு"));
                break;
            case R.id.asaivam_dr:
                startActivity(new Intent(getApplicationContext(), asaivamActivity.class).putExtra("data", "அசைவ சமையல்"));
                break;
            case R.id.gramathu_dr:
                startActivity(new Intent(getApplicationContext(), gramathuActivity.class).putExtra("data", "கிராமத்து சமையல்"));
                break;
            case R.id.saivam_dr:
                startActivity(new Intent(getApplicationContext(), saivamActivity.class).putExtra("data", "சைவ சமையல்"));
                break;
            case R.id.simple_dr:
                startActivity(new Intent(getApplicationContext(), simpleActivity.class).putExtra("data", "சிம்பிள் சமையல்"));
                break;
            case R.id.fav:
                startActivity(new Intent(getApplicationContext(), Favorite.class));
                break;
            case R.id.setting:

                startActivity(new Intent(getApplicationContext(), SettingsActivity.class));
                break;
            case R.id.nav_email:

                Intent email = new Intent(Intent.ACTION_SEND);
                // The RFC 822 type limits the chooser to apps that handle email; the recipient
                // address comes from resources.
                email.setType("message/rfc822");
                email.putExtra(Intent.EXTRA_EMAIL, new String[]{
                        this.getResources().getString(R.string.email),

                });
                email.putExtra(Intent.EXTRA_SUBJECT,
                        "Feedback of our apps " + getPackageName());
                email.putExtra(Intent.EXTRA_TEXT, "body of email");

                try {
                    // The chooser lets the user pick a mail app each time; if none can be started
                    // the exception is only logged.
                    startActivity(Intent.createChooser(email, "Send mail..."));
                } catch (ActivityNotFoundException ex) {
                    ex.printStackTrace();

                }
                break;
            case R.id.drawer_about:

                // The page address comes from resources, so the URL can be changed without
                // touching code.
                String about = getResources().getString(R.string.website);
                Intent aboutPage = new Intent(this, CustomeWebView.class);
                aboutPage.putExtra("openURL", about);
                aboutPage.putExtra("FromActivity", 1);
                String title = getString(R.string.app_name);
                aboutPage.putExtra("title", title);
                startActivity(aboutPage);
                break;

            case R.id.drawer_rate:

                final String appPackageName = getPackageName();
                // The store-app scheme is tried first; only `ActivityNotFoundException` falls back
                // to the web store page.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri
                            .parse("market://details?id="
                                    + appPackageName)));
                } catch (android.content.ActivityNotFoundException anfe) {

                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id="
                                    + appPackageName)));

                }

                break;
            case R.id.drawer_privacy:

                // Privacy, terms and social pages all follow the same pattern as the about page,
                // differing only in the resource strings used for URL and title.
                String privacy = getResources().getString(R.string.privacypolicy);
                Intent privacyPage = new Intent(this, CustomeWebView.class);
                privacyPage.putExtra("openURL", privacy);
                privacyPage.putExtra("title", getString(R.string.privacy));
                privacyPage.putExtra("FromActivity", 1);
                startActivity(privacyPage);
                break;


            case R.id.drawer_terms:
                String tc = getResources().getString(R.string.terms_conditions);
                Intent termsPage = new Intent(this, CustomeWebView.class);
                termsPage.putExtra("FromActivity", 1);
                termsPage.putExtra("openURL", tc);
                termsPage.putExtra("title", getString(R.string.tems_conditions));
                startActivity(termsPage);
                break;

            case R.id.facebook:
                String fb = getResources().getString(R.string.facebook);
                Intent facebookPage = new Intent(this, CustomeWebView.class);
                facebookPage.putExtra("openURL", fb);
                facebookPage.putExtra("title", getString(R.string.title_social));
                facebookPage.putExtra("FromActivity", 1);
                startActivity(facebookPage);
                break;

            case R.id.drawer_share:
                // Shares plain text made of the resource prefix followed by the store link built
                // from this package name.
                Intent share = new Intent();
                share.setAction(Intent.ACTION_SEND);
                share.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.share_content) +
                        "https://play.google.com/store/apps/details?id=" + getPackageName());
                share.setType("text/plain");
                startActivity(share);

                break;
            case R.id.drawer_more_from_developer:

                // The primary store link comes from one resource string, and a second resource
                // string is used when nothing can open the first.
                try {

                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse(this.getResources()
                                    .getString(R.string.store_name))));

                } catch (android.content.ActivityNotFoundException anfe) {
                    startActivity(new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(this.getResources()
                                    .getString(R.string.Store_name_1))));

                }

                break;
        }

    }

    /**
     * Uses the default back handling, which finishes this activity; `isActive` is left as it was.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Cancelling the timer stops further page-change posts after the pager is gone. The update
     * listener is detached from the last manager, and the ad's resources are released before the
     * superclass call.
     */
    @Override
    protected void onDestroy() {
        if (swipeTimer != null) {
            swipeTimer.cancel();
        }
        if (appUpdateManager != null) {
            appUpdateManager.unregisterListener(installStateUpdatedListener);
        }
        nativeAdFB.destroy();
        super.onDestroy();
    }

    /**
     * True only when an active network exists and reports itself connected; a null active network
     * means no connection.
     */
    public boolean isConnectingToInternet() {
        ConnectivityManager connectivity = (ConnectivityManager) this
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivity.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }

    /**
     * Runs permission checks, then token registration, then schedules the update check. When
     * connected, the permission request happens only on the first resume ever, gated by the
     * "agreed" preference. When offline, it is made on every resume while permissions are missing.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (isConnectingToInternet()) {

            // Show Permission Dialog only when user is using the App from the
            // beginning
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
            // The flag is written with `commit`, which saves synchronously, before the request, so
            // later connected resumes skip this branch whatever the user answers.
            if (!prefs.getBoolean("agreed", false)) {
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("agreed", true);
                editor.commit();

                // If Android 6.0+ Permission is required
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Show Dialog Permission required
                    if (!isAllPermissionGranted(HomeActivity.this)) {
                        showDialogPermission();
                    }

                }

            }
        } else {


            // If Android 6.0+ Permission is required
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Show Dialog Permission required
                if (!isAllPermissionGranted(HomeActivity.this)) {
                    showDialogPermission();
                }

            }

        }

        // The listener is bound to this activity, so the Tasks API drops it once the activity
        // stops and no callback runs on a stopped screen.
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnSuccessListener(this, new OnSuccessListener<InstanceIdResult>() {
                    @Override
                    public void onSuccess(InstanceIdResult instanceIdResult) {
                        String deviceToken = instanceIdResult.getToken();
                        Log.i(TAG, deviceToken);

                        // Device data posted with the token: API level as text, OS, device name,
                        // total RAM and the package name as device id. Both time fields get
                        // `Date.toString()`, which includes the time-zone abbreviation.
                        FCMList fcmList = new FCMList();
                        fcmList.setFCM_Token(deviceToken);
                        fcmList.setDevice_API("" + Build.VERSION.SDK_INT);
                        fcmList.setDevice_OS("Android");
                        fcmList.setDevice_Name(HomeActivity.getDeviceName());
                        fcmList.setTimeZone(String.valueOf(new Date()));
                        fcmList.setMemory_RAM(HomeActivity.getTotalRAM());
                        fcmList.setDevice_ID(getPackageName());
                        fcmList.setApp_Type("global");
                        fcmList.setApp_Name("Veg Non Veg Gravies Curries");
                        fcmList.setDate_Registered(String.valueOf(new Date()));


                        Gson gson = new Gson();

                        // The JSON is only logged; Retrofit serialises `fcmList` itself when the
                        // call runs.
                        String json = gson.toJson(fcmList);
                        Log.e(TAG, json);
                        Call<FCMList> call = AppUtils.getAPIService().saveorderdetails(fcmList);
                        // The call runs asynchronously; only a body whose status equals "success"
                        // ignoring case is logged, and failures are ignored.
                        call.enqueue(new retrofit2.Callback<FCMList>() {
                            @Override
                            public void onResponse(Call<FCMList> call, Response<FCMList> response) {
                                // A non-success HTTP response has no body here, so only a parsed
                                // body's status is checked.
                                if (response.body() != null) {
                                    if (response.body().getStatus().toLowerCase().equals("success")) {
                                        Log.e(TAG, "Firebase Token inserted");
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call<FCMList> call, Throwable t) {

                            }
                        });
                    }
                });

        // The update check waits 30000 ms (30 s) after each resume. Each time it unregisters the
        // install listener from the previous AppUpdateManager, creates a new one and registers
        // the listener on it before asking for update info.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (appUpdateManager != null) {
                    appUpdateManager.unregisterListener(installStateUpdatedListener);
                }
                // A fresh manager is created on each run and the listener is registered before
                // update info is requested, so install progress from a flow started here reaches
                // the listener.
                appUpdateManager = AppUpdateManagerFactory.create(HomeActivity.this);
                appUpdateManager.registerListener(installStateUpdatedListener);
                // Update info arrives asynchronously; only the success path is handled.
                Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();
                appUpdateInfoTask.addOnSuccessListener(new com.google.android.play.core.tasks.OnSuccessListener<AppUpdateInfo>() {
                    @Override
                    public void onSuccess(AppUpdateInfo appUpdateInfo) {

                        // A flexible update in the store leads to a confirmation dialog. "Yes"
                        // starts the flow with request code 100 and "No" only closes the dialog.
                        if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                                && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                            new AlertDialog.Builder(HomeActivity.this)
                                    .setTitle("Update Avaliable")
                                    .setMessage("New Version of " + getResources().getString(R.string.app_name) + " avaliable in the Play Store,\n\nDo you want to downlaod it now?")
                                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                        // `appUpdateInfo` is captured from the enclosing callback
                                        // and passed unchanged to start the flow.
                                        public void onClick(DialogInterface dialog, int which) {
                                            try {
                                                appUpdateManager.startUpdateFlowForResult(
                                                        appUpdateInfo,
                                                        AppUpdateType.FLEXIBLE,
                                                        HomeActivity.this,
                                                        100);
                                            } catch (IntentSender.SendIntentException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    })
                                    .setNegativeButton(android.R.string.no, null)
                                    .setIcon(android.R.drawable.ic_dialog_alert)
                                    .show();
                        } else if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                            popupSnackbarForCompleteUpdate();

                        } else {
                            Log.e(TAG, "checkForAppUpdateAvailability: something else");
                        }

                    }
                });
            }
        }, 30000);

    }

    /**
     * Re-checks both the grant state and the API level before requesting, so it is harmless to
     * call when everything is already granted. Request code 1 tags the result.
     */
    private void showDialogPermission() {
        if (!isAllPermissionGranted(HomeActivity.this) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(ALL_REQUIRED_PERMISSION, 1);
        }

    }

    /**
     * Only passes the result to the superclass; nothing here reacts to grant or denial.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Runs the same cursor-to-`Message` mapping as `getAllrecipes` over `adp.get_saivam`, also
     * reading `holiday_special`. It opens and closes `adp` itself, so the caller must not hold it
     * open.
     */
    public ArrayList<Message> getWord_saivam(String categoryname) {
        ArrayList<Message> recipes = new ArrayList<>();
        int sno;
        String recipe_name, recipe_image, category_name, category_image, holiday_special, preptime;
        adp.open();
        Cursor cursor = adp.get_saivam(categoryname);
        // An empty result leaves the loop at zero passes and returns an empty list.
        cursor.moveToFirst();
        for (int i = 0; i < cursor.getCount(); i++) {
            Message recipe = new Message();
            sno = cursor.getInt(cursor.getColumnIndex("sno"));
            recipe_name = cursor.getString(cursor
                    .getColumnIndex("recipe_name"));
            recipe_image = cursor.getString(cursor
                    .getColumnIndex("recipe_image"));
            category_name = cursor.getString(cursor
                    .getColumnIndex("category_name"));
            category_image = cursor.getString(cursor
                    .getColumnIndex("category_image"));
            holiday_special = cursor.getString(cursor
                    .getColumnIndex("holiday_special"));
            preptime = cursor.getString(cursor
                    .getColumnIndex("preptime"));
            recipe.setId(sno);
            recipe.setRecipe_name(recipe_name);
            recipe.setRecipe_image(recipe_image);
            recipe.setCategory_name(category_name);
            recipe.setCategory_image(category_image);
            recipe.setHoliday_special(holiday_special);
            recipe.setPreptime(preptime);
            recipes.add(recipe);
            cursor.moveToNext();
        }
        // The cursor is closed before the adapter.
        cursor.close();
        adp.close();
        return recipes;
    }


    /**
     * Same mapping over `adp.get_asaivam`; its list backs the second horizontal row.
     */
    public ArrayList<Message> getWord_asaivam(String categoryname) {
        ArrayList<Message> recipes = new ArrayList<>();
        int sno;
        String recipe_name, recipe_image, category_name, category_image, holiday_special, preptime;
        adp.open();
        // The argument is passed straight to the adapter query; `onCreate` uses "1" for every
        // category.
        Cursor cursor = adp.get_asaivam(categoryname);
        cursor.moveToFirst();
        for (int i = 0; i < cursor.getCount(); i++) {
            Message recipe = new Message();
            sno = cursor.getInt(cursor.getColumnIndex("sno"));
            recipe_name = cursor.getString(cursor
                    .getColumnIndex("recipe_name"));
            recipe_image = cursor.getString(cursor
                    .getColumnIndex("recipe_image"));
            category_name = cursor.getString(cursor
                    .getColumnIndex("category_name"));
            category_image = cursor.getString(cursor
                    .getColumnIndex("category_image"));
            holiday_special = cursor.getString(cursor
                    .getColumnIndex("holiday_special"));
            preptime = cursor.getString(cursor
                    .getColumnIndex("preptime"));
            recipe.setId(sno);
            recipe.setRecipe_name(recipe_name);
            recipe.setRecipe_image(recipe_image);
            recipe.setCategory_name(category_name);
            recipe.setCategory_image(category_image);
            recipe.setHoliday_special(holiday_special);
            recipe.setPreptime(preptime);
            recipes.add(recipe);
            cursor.moveToNext();
        }
        cursor.close();
        adp.close();
        return recipes;


    }


    /**
     * Same mapping over `adp.get_simple_samayal`; its list backs the fourth horizontal row.
     */
    public ArrayList<Message> getWord_simple(String categoryname) {
        ArrayList<Message> recipes = new ArrayList<>();
        int sno;
        String recipe_name, recipe_image, category_name, category_image, holiday_special, preptime;
        adp.open();
        // Rows come back in whatever order the adapter query returns them.
        Cursor cursor = adp.get_simple_samayal(categoryname);
        cursor.moveToFirst();
        for (int i = 0; i < cursor.getCount(); i++) {
            Message recipe = new Message();
            sno = cursor.getInt(cursor.getColumnIndex("sno"));
            recipe_name = cursor.getString(cursor
                    .getColumnIndex("recipe_name"));
            recipe_image = cursor.getString(cursor
                    .getColumnIndex("recipe_image"));
            category_name = cursor.getString(cursor
                    .getColumnIndex("category_name"));
            category_image = cursor.getString(cursor
                    .getColumnIndex("category_image"));
            holiday_special = cursor.getString(cursor
                    .getColumnIndex("holiday_special"));
            preptime = cursor.getString(cursor
                    .getColumnIndex("preptime"));
            recipe.setId(sno);
            recipe.setRecipe_name(recipe_name);
            recipe.setRecipe_image(recipe_image);
            recipe.setCategory_name(category_name);
            recipe.setCategory_image(category_image);
            recipe.setHoliday_special(holiday_special);
            recipe.setPreptime(preptime);
            recipes.add(recipe);
            cursor.moveToNext();
        }
        cursor.close();
        adp.close();
        return recipes;
    }


    /**
     * Same mapping over `adp.get_holiday`; its list backs the fifth horizontal row.
     */
    public ArrayList<Message> getWord_holiday(String categoryname) {
        ArrayList<Message> recipes = new ArrayList<>();
        int sno;
        String recipe_name, recipe_image, category_name, category_image, holiday_special, preptime;
        adp.open();
        // The `holiday_special` column read below is copied into each `Message` as text.
        Cursor cursor = adp.get_holiday(categoryname);
        cursor.moveToFirst();
        for (int i = 0; i < cursor.getCount(); i++) {
            Message recipe = new Message();
            sno = cursor.getInt(cursor.getColumnIndex("sno"));
            recipe_name = cursor.getString(cursor
                    .getColumnIndex("recipe_name"));
            recipe_image = cursor.getString(cursor
                    .getColumnIndex("recipe_image"));
            category_name = cursor.getString(cursor
                    .getColumnIndex("category_name"));
            category_image = cursor.getString(cursor
                    .getColumnIndex("category_image"));
            holiday_special = cursor.getString(cursor
                    .getColumnIndex("holiday_special"));
            preptime = cursor.getString(cursor
                    .getColumnIndex("preptime"));
            recipe.setId(sno);
            recipe.setRecipe_name(recipe_name);
            recipe.setRecipe_image(recipe_image);
            recipe.setCategory_name(category_name);
            recipe.setCategory_image(category_image);
            recipe.setHoliday_special(holiday_special);
            recipe.setPreptime(preptime);
            recipes.add(recipe);
            cursor.moveToNext();
        }
        cursor.close();
        adp.close();
        return recipes;
    }

    /**
     * Same mapping over `adp.get_Granathy_samayal`; its list backs the third horizontal row.
     */
    public ArrayList<Message> getWord_gramathu(String categoryname) {
        ArrayList<Message> recipes = new ArrayList<>();
        int sno;
        String recipe_name, recipe_image, category_name, category_image, holiday_special, preptime;
        adp.open();
        // Each loader opens and closes `adp` on its own, so they can run one after another without
        // sharing a connection.
        Cursor cursor = adp.get_Granathy_samayal(categoryname);
        cursor.moveToFirst();
        for (int i = 0; i < cursor.getCount(); i++) {
            Message recipe = new Message();
            sno = cursor.getInt(cursor.getColumnIndex("sno"));
            recipe_name = cursor.getString(cursor
                    .getColumnIndex("recipe_name"));
            recipe_image = cursor.getString(cursor
                    .getColumnIndex("recipe_image"));
            category_name = cursor.getString(cursor
                    .getColumnIndex("category_name"));
            category_image = cursor.getString(cursor
                    .getColumnIndex("category_image"));
            holiday_special = cursor.getString(cursor
                    .getColumnIndex("holiday_special"));
            preptime = cursor.getString(cursor
                    .getColumnIndex("preptime"));
            recipe.setId(sno);
            recipe.setRecipe_name(recipe_name);
            recipe.setRecipe_image(recipe_image);
            recipe.setCategory_name(category_name);
            recipe.setCategory_image(category_image);
            recipe.setHoliday_special(holiday_special);
            recipe.setPreptime(preptime);

            recipes.add(recipe);
            cursor.moveToNext();
        }
        cursor.close();
        adp.close();
        return recipes;
    }

    // Adapter for the recipe search grid
    public class ListAdapter extends BaseAdapter {
        /**
         * The context inflates rows and resolves the inflater service.
         */
        private Context context;
        /**
         * These view fields are overwritten on each `getView` call, so they only ever point at the
         * row bound most recently.
         */
        ImageView circleImageView, favorite;
        TextView txt, subtxt;
        private ArrayList<Message> objlist;
        public ArrayList<Message> arraylist;

        /**
         * `objlist` starts full, so `getCount` equals the full size until the first `filter` call,
         * although the grid stays hidden until text is typed.
         */
        public ListAdapter(Context c, ArrayList<Message> p) {
            context = c;

            // objlist is a copy, so filter() clears and refills it without touching the caller's
            // list. arraylist is the full snapshot of the rows.
            objlist = new ArrayList<>(p);
            arraylist = new ArrayList<>();
            arraylist.addAll(p);
        }

        /**
         * Inflates a new row on every call and never reuses `convertView`; inflating with a null
         * parent drops the root layout parameters from the XML. Only the image and name are bound
         * from the filtered row at `position`.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.catagory_list_raw, null);
            circleImageView = view.findViewById(R.id.imageView2);
            try {
                Picasso.get()
                        .load(objlist.get(position)
                                .getRecipe_image())
                        .error(R.mipmap.ic_launcher)
                        .placeholder(R.drawable.placeholder)
                        .into(circleImageView);
            } catch (Exception e) {
                e.printStackTrace();
            }
            txt = view.findViewById(R.id.text);

            subtxt = view.findViewById(R.id.sub_text);

            // Names come from `objlist`, the filtered rows, so `position` here lines up with
            // `getItem`.
            txt.setText(objlist.get(position).getRecipe_name());

            favorite = view.findViewById(R.id.favorite_icon);

            return view;
        }

        @Override
        public int getCount() {
            // The count follows the filtered list, so the grid shrinks and grows with each
            // `filter` call.
            return objlist.size();
        }

        @Override
        public Object getItem(int position) {
            return objlist.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The id is just the position; the click handler reads the sno from `getItem` instead.
            return position;
        }

//For Search Filter
        public void filter(String charText) {
            // Query and names are both lower-cased with the default locale, and matching is a
            // substring test anywhere in the name. For example "Ras" matches "Tomato rasam".
            charText = charText.toLowerCase(Locale.getDefault());
            objlist.clear();
            // An empty query restores every row from the full snapshot instead of matching
            // nothing.
            if (charText.length() == 0) {
                objlist.addAll(arraylist);
            } else {
                for (Message pr : arraylist) {
                    if (charText.length() != 0
                            && pr.getRecipe_name().toLowerCase(Locale.getDefault()).contains(charText)) {

                        objlist.add(pr);
                    }
                }
            }
            // Tells the grid to rebuild its rows from the refilled `objlist`.
            notifyDataSetChanged();
        }

    }

    /**
     * Pager adapter with one page per banner; `instantiateItem` returns the page view itself,
     * which is why the identity check in `isViewFromObject` is enough.
     */
    public class CustomPagerAdapter extends PagerAdapter {

        private Context mContext;
        ArrayList<AddBanner> addBanners;

        public CustomPagerAdapter(Context context, ArrayList<AddBanner> addBanners) {
            mContext = context;
            this.addBanners = addBanners;
        }

        @Override
        public Object instantiateItem(ViewGroup collection, final int position) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            // Inflated with `attachToRoot` false and then added explicitly, so the page gets the
            // collection's layout parameters without being attached twice.
            ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.banner_slidingimages_layout, collection, false);
            collection.addView(layout);
            ImageView imageView = layout.findViewById(R.id.image);
            try {
                // `ImageLoader` fetches and sets the image asynchronously; the catch only logs
                // exceptions thrown while starting the request.
                ImageLoader.getInstance().displayImage(addBanners.get(position).getImage_Banner(), imageView);

            } catch (Exception e) {
                e.printStackTrace();
            }
            // Routes a tap by the banner's Link text. Text starting "http" opens the web view,
            // which also covers "https". Text starting "watch" asks for confirmation and then
            // opens that path on the mobile video site. Anything else is parsed as an index into
            // `allrecipes`: a link of "5" opens the recipe whose sno is
            // `allrecipes.get(5).getId()`.
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Banner link: web URL, YouTube "watch" path, or recipe index
                    if (addBanners.get(position).getLink() != null && (addBanners.get(position).getLink().startsWith("http") || addBanners.get(position).getLink().startsWith("https"))) {
                        Intent webPage = new Intent(HomeActivity.this, CustomeWebView.class);
                        webPage.putExtra("title", getResources().getString(R.string.app_name));
                        webPage.putExtra("openURL", addBanners.get(position).getLink());
                        startActivity(webPage);
                    } else if (addBanners.get(position).getLink().startsWith("watch")) {

                        // The dialog texts are fixed Tamil strings; only the positive button opens
                        // the video, and the negative one just closes the dialog.
                        new AlertDialog.Builder(HomeActivity.this)
                                .setTitle("You Tube")
                                .setMessage("இந்த விடியோவை You Tube-ல் சென்று பார்க்க!")
                                .setPositiveButton("ஆம்", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent youtubeLink = new Intent(android.content.Intent.ACTION_VIEW);
                                        youtubeLink.setData(Uri.parse("http://m.youtube.com/" + addBanners.get(position).getLink()));
                                        startActivity(youtubeLink);
                                    }
                                })
                                .setNegativeButton("இல்லை", null)
                                .setIcon(R.mipmap.ic_launcher)
                                .show();

                    } else {
                        Intent recipe = new Intent(HomeActivity.this, RecipesDetails.class);
                        recipe.putExtra("FromActivity", 0);
                        // The link is a list position, not an sno; the sno is looked up from that
                        // position before being passed on.
                        recipe.putExtra("position", allrecipes.get(Integer.parseInt(addBanners.get(position).getLink())).getId());
                        startActivity(recipe);
                    }
                }
            });
            return layout;
        }

        @Override
        public void destroyItem(ViewGroup collection, int position, Object view) {
            // Removes the page view that `instantiateItem` added, keeping only nearby pages
            // attached.
            collection.removeView((View) view);
        }

        @Override
        public int getCount() {
            return addBanners.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Pages have no titles.
            return null;
        }

    }

    /**
     * Fetches the banner list in the background while a progress dialog is shown, then builds the
     * pager and starts the auto-scroll timer on completion.
     */
    private class GetHttpResponse extends AsyncTask<Void, Void, Void> {
        public Context context;
        String JSonResult;
        ArrayList<AddBanner> bannerList;
        ProgressDialog progressDialog;

        public GetHttpResponse(Context context) {
            this.context = context;
            bannerList = new ArrayList<>();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog is created and shown on the main thread before `doInBackground` starts,
            // and `onPostExecute` dismisses it.
            progressDialog = new ProgressDialog(HomeActivity.this);
            progressDialog.setMessage("Loading....");
            progressDialog.show();

        }

        @Override
        protected Void doInBackground(Void... arg0) {
            // The endpoint is fixed; `ExecutePostRequest` runs the request and the response code
            // decides whether the body is read.
            HttpServicesClass httpServices = new HttpServicesClass("http://www.app-backend.example/veg_nonveg/add_banner/get_banner.php");
            try {
                httpServices.ExecutePostRequest();
                // Only an HTTP 200 body is parsed. Any other code leaves bannerList empty and the
                // pager without pages.
                if (httpServices.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    JSonResult = httpServices.getResponse();

                    if (JSonResult != null) {
                        try {
                            JSONArray jsonArray;
                            JSONObject jsonObject;
                            jsonArray = new JSONArray(JSonResult);

                            // The body must be a top-level JSON array of objects with string keys
                            // "sno", "Image_Banner" and "Link". `getString` throws on a missing
                            // key, which ends the loop at that entry.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                jsonObject = jsonArray.getJSONObject(i);
                                bannerList.add(new AddBanner(jsonObject.getString("sno"), jsonObject.getString("Image_Banner"),
                                        jsonObject.getString("Link")));

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            } catch (Exception e) {
                // Any other failure during the request is only logged, and the task still
                // completes normally with whatever was collected.
                e.printStackTrace();
            }
            return null;
        }


        @Override
        protected void onPostExecute(Void result) {
            // onPostExecute runs on the main thread after doInBackground, so the adapter is built
            // from the finished bannerList. After a network or parse error that list is empty or
            // holds only the entries read before the error.
            progressDialog.dismiss();
            // The pager gets this task's `bannerList`, and the indicator is attached afterwards so
            // it can read the adapter's page count.
            mViewPager.setAdapter(new CustomPagerAdapter(HomeActivity.this, bannerList));
            indicator.setViewPager(mViewPager);
// Auto start of viewpager
            final Handler handler = new Handler();
            final Runnable update = new Runnable() {
                public void run() {
                    // With 3 banners the ticks set pages 0, 1 and 2; then `currentPage` equals 3,
                    // resets to 0 and the cycle repeats. The post-increment applies the current
                    // value before advancing it.
                    if (currentPage == bannerList.size()) {
                        currentPage = 0;
                    }
                    mViewPager.setCurrentItem(currentPage++, true);
                }
            };
            // The Timer runs on its own thread, so each tick posts update to a main-thread
            // Handler; the ViewPager may only be changed on the main thread. The first tick comes
            // after 5000 ms, then one every 5000 ms, until onDestroy cancels it.
            swipeTimer = new Timer();
            swipeTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    handler.post(update);
                }
            }, 5000, 5000);
        }

    }

    //Native ad One

    private void inflateAd1(NativeAd nativeAdInstall) {
        // Unregister last ad
        nativeAdInstall.unregisterView();
        // Add the Ad view into the ad container.
        NativeAdLayout nativeAdLayout1 = findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(HomeActivity.this);
        // Inflate the Ad view.
        LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.fb_play_native, nativeAdLayout1, false);
        // The ad view is appended to the container, which is not cleared first, unlike the
        // AdChoices container below.
        nativeAdLayout1.addView(adView);
        // Add the AdOptionsView
        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
        // The AdChoices view is built for the `nativeAdFB` field rather than the parameter, and
        // the container it goes into is looked up from the whole activity, not from `adView`.
        AdOptionsView adOptionsView = new AdOptionsView(HomeActivity.this, nativeAdFB, nativeAdLayout1);
        adChoicesContainer.removeAllViews();
        // Clearing first keeps at most one options view in that container per call.
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(nativeAdInstall.getAdvertiserName());
        nativeAdBody.setText(nativeAdInstall.getAdBodyText());
        nativeAdSocialContext.setText(nativeAdInstall.getAdSocialContext());
        // `INVISIBLE` keeps the button's space in the layout when the ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeAdInstall.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAdInstall.getAdCallToAction());
        sponsoredLabel.setText(nativeAdInstall.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        // Only the title and the call-to-action button are registered as clickable; media and icon
        // are passed separately to the registration call.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);


        // Register the Title and CTA button to listen for clicks.
        nativeAdInstall.registerViewForInteraction(
                adView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);
    }
    //Native ad Two

    private void inflateAd2(NativeAd nativeAdInstall) {
        // Unregister last ad
        nativeAdInstall.unregisterView();
        // Add the Ad view into the ad container.
        NativeAdLayout nativeAdLayout2 = findViewById(R.id.native_ad_container1);
        // Same rendering as the first container, but into the second native ad container.
        LayoutInflater inflater = LayoutInflater.from(HomeActivity.this);
        // Inflate the Ad view.
        LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.fb_play_native, nativeAdLayout2, false);
        // As with the first ad, the view is appended without clearing the container.
        nativeAdLayout2.addView(adView);
        // Add the AdOptionsView
        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
        // The options view is tied to the second container; the shared `ad_choices_container` is
        // cleared again before it is added.
        AdOptionsView adOptionsView = new AdOptionsView(HomeActivity.this, nativeAdFB, nativeAdLayout2);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(nativeAdInstall.getAdvertiserName());
        nativeAdBody.setText(nativeAdInstall.getAdBodyText());
        nativeAdSocialContext.setText(nativeAdInstall.getAdSocialContext());
        // The call-to-action text is set even when the button is hidden, so it shows up if the ad
        // later reports one.
        nativeAdCallToAction.setVisibility(nativeAdInstall.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAdInstall.getAdCallToAction());
        sponsoredLabel.setText(nativeAdInstall.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        // The clickable views match the first container's: the title and the call-to-action
        // button.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Register the Title and CTA button to listen for clicks.
        nativeAdInstall.registerViewForInteraction(
                adView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);
    }

}
