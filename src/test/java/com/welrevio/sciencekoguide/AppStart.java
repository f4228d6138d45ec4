package com.welrevio.sciencekoguide;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's start under Robolectric, its host here: MyApplication, then the launcher activity
 * named by the manifest; prints the rows that the main screen lists. Run by README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    /** The databases folder as on a fresh install: there and empty. */
    public static void freshDatabaseFolder() {
        // This is the folder AssetDatabaseHelper copies into. Emptying it makes every start copy
        // the databases from the assets again.
        File folder = new File("/data/data/com.welrevio.sciencekoguide/databases");
        // listFiles returns null while the folder does not exist, so the first run skips the
        // deletes.
        File[] old = folder.listFiles();
        if (old != null) {
            for (File f : old) {
                f.delete();
            }
        }
        // Recreated after the deletes, so the folder is always there and empty.
        folder.mkdirs();
    }

    /** Starts the activity that the manifest names as the launcher. */
    public static Activity launch() throws ClassNotFoundException {
        freshDatabaseFolder();
        Context context = RuntimeEnvironment.getApplication();
        // Reads the launcher from the manifest, so the start follows whichever activity is marked
        // as launcher.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() drives the activity through create, start and resume, as a real launch would.
        return Robolectric.buildActivity(launcher, intent).setup().get();
    }

    /** The text of each row of a list, as its adapter binds it. */
    public static List<String> rows(RecyclerView list) {
        // The unchecked cast lets a plain ViewHolder go through createViewHolder and
        // bindViewHolder.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            View row = holder.itemView;
            // Header rows are a bare TextView. Topic rows join the forground text, a space and the
            // main text, e.g. "1.1 Force".
            rows.add(row instanceof TextView ? ((TextView) row).getText().toString()
                    : ((TextView) row.findViewById(R.id.forground)).getText() + " " + ((TextView) row.findViewById(R.id.main)).getText());
        }
        return rows;
    }

    /** Taps the row at a position of a list, scrolling to it first, as a user would. */
    public static void tap(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // Nothing lays the list out here. Measuring at 480×800 and laying it out creates the
        // holder, otherwise findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Taps the navigation icon of a toolbar. */
    public static void tapNavigation(Toolbar toolbar) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            // Clicks every ImageButton child. The navigation icon is expected to be the only one.
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
    }

    @Test
    public void start() throws Exception {
        Activity main = launch();
        System.out.println("Started " + main.getApplication().getClass().getSimpleName() + ", then " + main.getClass().getSimpleName() + ". The main screen lists:");
        for (String row : rows(main.findViewById(R.id.add_header))) {
            System.out.println(row);
        }
    }
}
