/*
 * Shows the main table of contents, a vertical list of four subject headers with their numbered
 * topics, and opens a topic screen with a string extra when a row is tapped. Row taps also drive
 * an interstitial ad, which is shown on every second tap while an ad is held. A navigation drawer
 * leads to settings. The toolbar menu offers rate, report and contact actions, and the quiz button
 * hands off to a click listener built with this activity. The rating dialog sends ratings above
 * three to the store page and lower ratings to a feedback email.
 */
package com.welrevio.sciencekoguide;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.guide.DialogBackKeyListener;
import app.guide.DismissDialogButtonListener;
import app.guide.DismissDialogClickListener;
import app.guide.DismissDialogTapListener;
import app.guide.HeaderItem;
import app.guide.ImageItem;
import app.guide.ListItem;
import app.guide.MainInterstitialLoadCallback;
import app.guide.OpenSecondClickListener;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;

/**
 * Acts as both the drawer's item listener and the list adapter's click listener, so drawer taps
 * and row taps both arrive in this activity.
 */
public class MainActivity extends AppCompatActivity  implements NavigationView.OnNavigationItemSelectedListener, app.guide.ItemAdapter.ItemClickListener {
    /**
     * This class never assigns it; while it is null, each row tap only logs and skips the ad
     * logic, but the topic still opens.
     */
    public InterstitialAd interstitialAd;
    /**
     * Counts taps since the last shown ad; while an ad is held it runs 1, 2, 1, 2, so the ad shows
     * on each tap that finds 2, and the counter then restarts at 1.
     */
    public int adCounter = 1;

    @Override
    public void onItemClick(int pos) {
// Check if interstitial ad is not null

        if (interstitialAd != null) {

            // Example: the first tap with an ad loaded sees 1 and moves it to 2; the next tap sees
            // 2, shows the ad and resets to 1. The topic activity below is still started right
            // after show is called.
            if (adCounter == 2) {
                interstitialAd.show(MainActivity.this);
                adCounter = 1;
            }
            else
                adCounter++;
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
        }
        // pos is the index into the list built in onCreate, headers included: 0 is the Physics
        // header and 1 to 6 are its topics. No branch matches 0, 7, 15 or 24, so a header tap does
        // nothing beyond the ad counting above. Each topic starts FragActivity or FragActivity2
        // with the extra key english set to a topic code.
        if (pos == 1)
            startActivityWithExtra(MainActivity.this, FragActivity.class, "english", "1.1");
        if (pos == 2)
            startActivityWithExtra(MainActivity.this, FragActivity.class, "english", "1.2");
        if (pos == 3)
            startActivityWithExtra(MainActivity.this, FragActivity2.class, "english", "1.3");
        if (pos == 4)
            startActivityWithExtra(MainActivity.this, FragActivity.class, "english", "1.4");
        if (pos == 5)
            startActivityWithExtra(MainActivity.this, FragActivity.class, "english", "1.5");

        if (pos == 6)
            startActivityWithExtra(MainActivity.this, FragActivity.class, "english", "1.6");
        // Chemistry rows start at 8 because its header sits at 7.
        if (pos == 8)
            startActivityWithExtra(MainActivity.this, FragActivity2.class, "english", "2.1");
        if (pos == 9)
            startActivityWithExtra(MainActivity.this, FragActivity2.class, "english", "2.2");
        if (pos == 10)
            startActivityWithExtra(MainActivity.this, FragActivity2.class, "english", "2.3");
        if (pos == 11)
            startActivityWithExtra(MainActivity.this, FragActivity.class, "english", "2.4");
        if (pos == 12)
            startActivityWithExtra(MainActivity.this, FragActivity.class, "english", "2.5");
        if (pos == 13)
            startActivityWithExtra(MainActivity.this, FragActivity.class, "english", "2.6");
        if (pos == 14)
            startActivityWithExtra(MainActivity.this, FragActivity.class, "english", "2.7");

        // Biology rows start at 16, after the header at 15; positions 21, 22 and 23 send prop, 3.6
        // and 3.7.
        if (pos == 16)
            startActivityWithExtra(MainActivity.this, FragActivity.class, "english", "3.1");
        if (pos == 17)
            startActivityWithExtra(MainActivity.this, FragActivity.class, "english", "3.2");
        if (pos == 18)
            startActivityWithExtra(MainActivity.this, FragActivity.class, "english", "3.3");
        if (pos == 19)
            startActivityWithExtra(MainActivity.this, FragActivity.class, "english", "3.4");
        if (pos == 20)
            startActivityWithExtra(MainActivity.this, FragActivity2.class, "english", "3.5");
        if (pos == 21)
            startActivityWithExtra(MainActivity.this, FragActivity.class, "english", "prop");
        if (pos == 22)
            startActivityWithExtra(MainActivity.this, FragActivity.class, "english", "3.6");
        if (pos == 23)
            startActivityWithExtra(MainActivity.this, FragActivity2.class, "english", "3.7");

        // Geology rows start at 25, after the header at 24; positions above 27 match no branch.
        if (pos == 25)
            startActivityWithExtra(MainActivity.this, FragActivity2.class, "english", "4.1");
        if (pos == 26)
            startActivityWithExtra(MainActivity.this, FragActivity.class, "english", "4.2");
        if (pos == 27)
            startActivityWithExtra(MainActivity.this, FragActivity2.class, "english", "4.3");
    }

    // opens the given activity with one string extra
    private static void startActivityWithExtra(Context context, Class<?> cls, String key, String value) {
        // The intent names cls explicitly, and the extra is stored under key for the started
        // activity to read back.
        Intent intent = new Intent(context, cls);
        intent.putExtra(key, value);
        context.startActivity(intent);
    }

    /**
     * Replaced on every showRatingDialog call; the rating listener uses it to close the dialog
     * after the store redirect.
     */
    public Dialog ratingDialog;

    public RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);


        // One request is built and loaded once per onCreate; the load result goes to a callback
        // constructed with this activity.
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", adRequest, new MainInterstitialLoadCallback(this));




        recyclerView = findViewById(R.id.add_header);

        // A vertical, non-reversed layout, so rows appear top to bottom in insertion order.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(MainActivity.this,RecyclerView.VERTICAL,false);

        ((LinearLayoutManager) layoutManager).setOrientation(RecyclerView.VERTICAL);

        recyclerView.setLayoutManager(layoutManager);
        // Insertion order fixes the positions that onItemClick switches on. Adding, removing or
        // reordering an entry shifts every later position, and the matching pos checks must change
        // with it.
        ArrayList<ListItem> listItems = new ArrayList<>();

        listItems.add(new HeaderItem("1. Physics"));

        listItems.add(new ImageItem(R.drawable.purple, "1.1", "Force"));
        listItems.add(new ImageItem(R.drawable.purple, "1.2", "Pressure"));
        listItems.add(new ImageItem(R.drawable.purple, "1.3", "Energy"));
        listItems.add(new ImageItem(R.drawable.purple, "1.4", "Heat"));
        listItems.add(new ImageItem(R.drawable.purple, "1.5", "Light"));
        listItems.add(new ImageItem(R.drawable.purple, "1.6", "Electricity and Magnetism"));

        listItems.add(new HeaderItem("2. Chemistry"));
        listItems.add(new ImageItem(R.drawable.teal, "2.1", "Classification of Elements"));
        listItems.add(new ImageItem(R.drawable.teal, "2.2", "Chemical Reaction"));
        listItems.add(new ImageItem(R.drawable.teal, "2.3", "Acid, Base and Salt"));
        listItems.add(new ImageItem(R.drawable.teal, "2.4", "Some Gases"));
        listItems.add(new ImageItem(R.drawable.teal, "2.5", "Metals"));
        listItems.add(new ImageItem(R.drawable.teal, "2.6", "Hydrocarbon and its Compound"));
        listItems.add(new ImageItem(R.drawable.teal, "2.7", "Materials Used in Daily Life"));

        listItems.add(new HeaderItem("3. Biology"));
        listItems.add(new ImageItem(R.drawable.green, "3.1", "Invertebrates"));
        listItems.add(new ImageItem(R.drawable.green, "3.2", "Human Nervous and Glandular Systems"));
        listItems.add(new ImageItem(R.drawable.green, "3.3", "Blood Circulation in Human Body"));
        listItems.add(new ImageItem(R.drawable.green, "3.4", "Chromosome and Sex Determination"));
        listItems.add(new ImageItem(R.drawable.green, "3.5", "Asexual and Sexual Reproduction"));
        listItems.add(new ImageItem(R.drawable.green, "3.6", "Artificial Vegetative Propagation in Plants"));
        listItems.add(new ImageItem(R.drawable.green, "3.7", "Heredity"));
        listItems.add(new ImageItem(R.drawable.green, "3.8", "Environmental Pollution and Management"));

        listItems.add(new HeaderItem("4. Geology and Astronomy"));
        listItems.add(new ImageItem(R.drawable.pink, "4.1", "History of the Earth"));
        listItems.add(new ImageItem(R.drawable.pink, "4.2", "Climate Change and Atmosphere"));
        listItems.add(new ImageItem(R.drawable.pink, "4.3", "The Earth in the Universe"));

        // The adapter is given this activity, which implements ItemAdapter.ItemClickListener, as
        // its second argument.
        app.guide.ItemAdapter adapter = new app.guide.ItemAdapter(listItems, MainActivity.this);
        recyclerView.setAdapter(adapter);



        Toolbar toolbar =  findViewById(R.id.toolbar);



        // setSupportActionBar must run before getSupportActionBar, which then returns the bar
        // backed by this toolbar; the default title is hidden.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        DrawerLayout drawer =  findViewById(R.id.drawer_layout);
        NavigationView navigationView =  findViewById(R.id.nav_view);



        // The toggle links the toolbar's home button to the drawer. syncState sets the icon to the
        // drawer's current open or closed state, and the two strings describe those actions for
        // accessibility.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);



        Button quiz = findViewById(R.id.play_quiz);
        quiz.setOnClickListener(new OpenSecondClickListener(this));

    }
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // The drawer holds the settings screen.
        if (item.getItemId() == R.id.nav_settings) {
            startActivity(new Intent(this, SettingsActivity.class));
        }
        // The drawer closes after any item, settings or not, and returning true marks the item as
        // selected.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

@Override
    public boolean onCreateOptionsMenu(Menu menu) {

// add the menu
        getMenuInflater().inflate(R.menu.main, menu);
        return true;

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The rate branch does not return true and falls through to the super call; the report and
        // contact branches return true themselves.
        int id = item.getItemId();
// handle rate item
        if (id == R.id.action_rate) {
// shows a rating dialog
            showRatingDialog(true);
        }
        else if (id == R.id.action_report)
        {
            // Builds one plain text block, with each line after the heading starting with a
            // newline and a space: the app version code, the OS version with the incremental build
            // in parentheses, the API level, the device, and the model followed by the product in
            // parentheses.
            String deviceInfo = "Device Info:";
            try {
                // If the package lookup fails, the stack trace is printed and the App Version line
                // is left out, while the remaining lines are still added.
                PackageManager m = getPackageManager();
                String s = getPackageName();
                PackageInfo p = m.getPackageInfo(s, 0);
                deviceInfo += "\n App Version: "
                        + p.versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            deviceInfo += "\n OS Version: "
                    + System.getProperty("os.version") + "("
                    + android.os.Build.VERSION.INCREMENTAL + ")";
            deviceInfo += "\n OS API Level: " + android.os.Build.VERSION.SDK_INT
                    + "";
            deviceInfo += "\n Device: " + android.os.Build.DEVICE + "";
            deviceInfo += "\n Model (and Product): " + android.os.Build.MODEL
                    + " (" + android.os.Build.PRODUCT + ")";
            // The recipient comes from the emali string resource, wrapped in a one-element array
            // because EXTRA_EMAIL takes an array of addresses.
            Intent emailIntent = new Intent(Intent.ACTION_SEND);
            emailIntent.setData(Uri.parse("mailto:"));
            String[] to = {getString(R.string.emali)};
            emailIntent.setType("message/rfc822");
            emailIntent.putExtra(Intent.EXTRA_EMAIL, to);
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name) + " (Report)");
            // Four newlines come before the device info, leaving blank lines at the top of the
            // message body.
            emailIntent.putExtra(Intent.EXTRA_TEXT, "\n\n\n\n" + deviceInfo);
            // The chooser asks the user each time which app should send the message.
            Intent chooser = Intent.createChooser(emailIntent, "Report Via");
            startActivity(chooser);
            return true;

        }
        else if (id == R.id.action_contact)
        {
            // Same email setup as the report branch, but with a Contact subject and no body text.
            Intent emailIntent1 = new Intent(Intent.ACTION_SEND);
            emailIntent1.setData(Uri.parse("mailto:"));
            String[] to = {getString(R.string.emali)};
            emailIntent1.setType("message/rfc822");
            emailIntent1.putExtra(Intent.EXTRA_EMAIL, to);
            emailIntent1.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name) + " (Contact)");
            Intent chooser1 = Intent.createChooser(emailIntent1, "Contact Via");
            startActivity(chooser1);
            return true;

        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows app rating dialog
     *
     * @param finishActivityOnSubmit flag handed to the dialog's key listener
     */
    public void showRatingDialog(final boolean finishActivityOnSubmit) {
        // Creates a fresh dialog on each call, with no title and a transparent window background,
        // and sets it cancellable.
        ratingDialog = new Dialog(this, R.style.Theme_Dialog);
        ratingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ratingDialog.setCancelable(true);
// transparent background
        ratingDialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        Window dialogWindow = ratingDialog.getWindow();
        // The dialog window's attributes are read, given bottom gravity and written back with
        // setAttributes, so the dialog sits at the bottom of the screen.
        WindowManager.LayoutParams wlp = dialogWindow.getAttributes();
        getWindow().setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        wlp.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(wlp);
        // setContentView must come before the findViewById calls below, which search only the
        // dialog's own layout.
        ratingDialog.setContentView(R.layout.dialog_rating_app);
        AppCompatRatingBar ratingBar = ratingDialog.findViewById(R.id.AppCompatRatingBar_dialog_rating_app);
        RelativeLayout close = ratingDialog.findViewById(R.id.relativeLayout_close_rate_gialog);
        LinearLayout rate = ratingDialog.findViewById(R.id.linear_layout_rate);
        Button btnLater = ratingDialog.findViewById(R.id.button_later);
        Button btnNever = ratingDialog.findViewById(R.id.button_never);
        // The never, close and later controls each get their own listener, constructed with this
        // activity.
        btnNever.setOnClickListener(new DismissDialogClickListener(this));
        close.setOnClickListener(new DismissDialogTapListener(this));
        btnLater.setOnClickListener(new DismissDialogButtonListener(this));
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // Only user changes are handled; fromUser is false when the rating is set from
                // code.
                if (fromUser) {
                    // Ratings above 3, such as 3.5, 4 or 5 where the bar allows them, open the
                    // store page; a rating of 3 or less starts a feedback email instead.
                    if (rating > 3) {
// if rating is bigger than three go to app store
                        String appPackageName = MainActivity.this.getApplication().getPackageName();
                        try {
                            // The market scheme targets a store app; if no activity can handle it,
                            // the ActivityNotFoundException branch opens the same package id as a
                            // web page.
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                        } catch (ActivityNotFoundException anfe) {
// no store app, open the web page instead
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
                        }
                        // The dialog closes only on this high-rating path; the low-rating path
                        // leaves it open.
                        ratingDialog.dismiss();
                    } else {
                        Intent emailIntent = new Intent(Intent.ACTION_SEND);
                        emailIntent.setData(Uri.parse("mailto:"));
                        String[] to = {getString(R.string.emali)};
                        emailIntent.setType("message/rfc822");
                        emailIntent.putExtra(Intent.EXTRA_EMAIL, to);
                        // The subject carries the rating as a float, so 2 stars gives Feedback
                        // For, the app name, then (2.0 star Rating).
                        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Feedback" + " For " + getString(R.string.app_name) + "(" + ratingBar.getRating() + " star Rating)");
                        Intent chooser = Intent.createChooser(emailIntent, "Send Feedback Via");
                        startActivity(chooser);
                        // Hides the rate layout after the email chooser opens, while the dialog
                        // itself stays shown.
                        rate.setVisibility(View.GONE);
                    }
                }
            }
        });
        // Back key presses go to a DialogBackKeyListener that receives this activity and the
        // finishActivityOnSubmit flag.
        ratingDialog.setOnKeyListener(new DialogBackKeyListener(this, finishActivityOnSubmit));
        ratingDialog.show();
    }
}
