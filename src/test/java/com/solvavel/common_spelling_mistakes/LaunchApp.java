/*
 * Finds the launcher activity through the package manager's launch intent instead of naming it,
 * and runs it through full start-up with that intent. It then prints the title and each row's
 * wrong and right spelling. Nothing is asserted, so it fails only if start-up or a cast throws.
 */
package com.solvavel.common_spelling_mistakes;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as Android's launcher does, under Robolectric, and prints its first screen.
 * Run it with: mvn -B test -Dtest=LaunchApp
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {
    @Test
    public void launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

        ListView list = (ListView) activity.findViewById(R.id.list);
        ListAdapter adapter = list.getAdapter();
        System.out.println(activity.getTitle());
        for (int i = 0; i < adapter.getCount(); i++) {
            // A null convertView makes the adapter inflate a new row for each pair, so every pair
            // prints, including those off screen.
            View row = adapter.getView(i, null, list);
            System.out.println(((TextView) row.findViewById(R.id.wrongSpelling)).getText() + "  ->  "
                    + ((TextView) row.findViewById(R.id.rightSpelling)).getText());
        }
    }
}
