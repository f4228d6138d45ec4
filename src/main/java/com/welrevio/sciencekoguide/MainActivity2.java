/*
 * Shows the same four-section topic list as a quiz picker. When a topic row is tapped, it shows a
 * non-cancellable loading spinner for two seconds and then starts Questions with the tapped row's
 * position. The toolbar shows the quiz title and a navigation icon whose click goes to a
 * BackPressClickListener built with this activity. The menu offers report and message actions that
 * build email intents and open a chooser. onDestroy dismisses any spinner still showing, so the
 * screen can close while one is pending.
 */
package com.welrevio.sciencekoguide;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.guide.BackPressClickListener;
import app.guide.HeaderItem;
import app.guide.ImageItem;
import app.guide.ItemAdapter;
import app.guide.ListItem;

import java.util.ArrayList;


public class MainActivity2 extends AppCompatActivity implements ItemAdapter.ItemClickListener  {
    /**
     * Position of the first list header; a tap on it starts no quiz.
     */
    public final static int NO_SECTION = 0;

    /**
     * Read by app.guide.ProbeRunnable.
     */
    public static int counter = 0;



    public ProgressDialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz);

        Toolbar toolbar =  findViewById(R.id.toolbar);
setSupportActionBar(toolbar);
        // Draws the toolbar above any sibling views that overlap it in the layout.
        toolbar.bringToFront();
getSupportActionBar().setDisplayShowTitleEnabled(false);

        // The title is set on a TextView inside the toolbar, since the default action bar title is
        // hidden above.
        TextView mTitle = toolbar.findViewById(R.id.toolbar_title);
        mTitle.setText(getString(R.string.quiz));
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_action_name));
        toolbar.setNavigationOnClickListener(new BackPressClickListener(MainActivity2.this));
        getSharedPreferences("Score", MODE_PRIVATE);



        RecyclerView recyclerView = findViewById(R.id.add_header);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(MainActivity2.this,RecyclerView.VERTICAL,false);

        ((LinearLayoutManager) layoutManager).setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // Same entries and order as the main screen, so positions line up: headers at 0, 7, 15 and
        // 24, and topics at 1 to 27 between them.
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

       ItemAdapter adapter = new ItemAdapter(listItems, MainActivity2.this);
        recyclerView.setAdapter(adapter);
    }
    @Override
    public void onItemClick(int pos) {
        // positions 7, 15 and 24 are section headers
        if (pos != NO_SECTION && pos != 7 && pos != 15 && pos != 24) {

            new android.os.Handler().postDelayed(() -> {
            }, 400);

           // Each qualifying tap puts a new spinner in the field. The delayed task below reads the
           // field when it runs, so it cancels whichever spinner the field holds at that moment.
           loadingDialog = new ProgressDialog(MainActivity2.this);
            // The spinner cannot be dismissed by the user. It is only closed by the delayed
            // cancel, or with the screen in onDestroy.
            loadingDialog.setCancelable(false);
            loadingDialog.setMessage(getString(R.string.loading_quiz));
            loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            loadingDialog.setProgress(0);
            loadingDialog.setMax(100);
            loadingDialog.show();

            //set handler to dismiss loading dialog after 2 seconds and launch next activity
            new android.os.Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadingDialog.cancel();
                    // The extra holds the row position, not the topic code: tapping Heat at
                    // position 4 sends pos4, and Metals at position 12 sends pos12.
                    Intent intent = new Intent(MainActivity2.this, Questions.class);
                    //put extra to know which button was pressed in the next activity
                    intent.putExtra("MESSAGE", "pos" + pos);
                    startActivity(intent);
                }
            }, 2000);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

// add the menu
        getMenuInflater().inflate(R.menu.menu_frag, menu);
        return true;

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        {
            // Device info is built as on the main screen, except that the App Version line is the
            // fixed text 8 rather than a value read from the package.
            if (item.getItemId() == R.id.report) {
                String deviceInfo = "Device Info:";
                deviceInfo += "\n App Version: 8";
                deviceInfo += "\n OS Version: " + System.getProperty("os.version") + "(" + Build.VERSION.INCREMENTAL + ")";
                deviceInfo += "\n OS API Level: " + Build.VERSION.SDK_INT + "";
                deviceInfo += "\n Device: " + Build.DEVICE + "";
                deviceInfo += "\n Model (and Product): " + Build.MODEL + " (" + Build.PRODUCT + ")";
                Intent emailIntent = new Intent(Intent.ACTION_SEND);
                emailIntent.setData(Uri.parse("mailto:"));
                String[] to = {getString(R.string.emali)};
                emailIntent.setType("message/rfc822");
                emailIntent.putExtra(Intent.EXTRA_EMAIL, to);
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name) + " (Report)");
                emailIntent.putExtra(Intent.EXTRA_TEXT, "\n\n\n\n" + deviceInfo);
                Intent chooser = Intent.createChooser(emailIntent, "Report Via");
                startActivity(chooser);
                return true;

            } else if (item.getItemId() == R.id.ask) {
                Intent emailIntent1 = new Intent(Intent.ACTION_SEND);
                emailIntent1.setData(Uri.parse("mailto:"));
                String[] to = {getString(R.string.emali)};
                emailIntent1.setType("message/rfc822");
                emailIntent1.putExtra(Intent.EXTRA_EMAIL, to);
                emailIntent1.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name) + " (Message)");
                Intent chooser1 = Intent.createChooser(emailIntent1, "Send Via");
                startActivity(chooser1);

            }

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {

        super.onPause();

        getSharedPreferences("Score", MODE_PRIVATE);

    }

    @Override
    public void onDestroy() {
        // A spinner still waiting for its delayed cancel is closed with the screen, so its window
        // does not leak.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onRestart() {

        super.onRestart();

        getSharedPreferences("Score", MODE_PRIVATE);

    }


}
