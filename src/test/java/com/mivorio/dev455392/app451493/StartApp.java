/*
 * Asks the package manager for activities in this app's package that answer MAIN with the LAUNCHER
 * category, takes the first, and drives it through Robolectric's setup. It then walks the
 * dashboard grid's adapter and prints each row's title, adding the subtitle only when it is
 * visible.
 */
package com.mivorio.dev455392.app451493;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The host's part of starting the app: finds the launcher activity that the manifest names for
 * MAIN/LAUNCHER, starts it, and prints what its screen shows. Run by the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        final Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // An empty result makes get(0) throw, which fails the run.
        final List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        // asSubclass throws ClassCastException if the named class is not an Activity.
        final Class<? extends Activity> launcher = Class.forName(launchers.get(0).activityInfo.name).asSubclass(Activity.class);
        final Activity activity = Robolectric.buildActivity(launcher, main).setup().get();

        System.out.println("Started " + launcher.getSimpleName() + ": " + activity.getTitle());
        final GridView grid = (GridView) activity.findViewById(R.id.dashboard_grid);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // Each row is built fresh from the adapter with no convertView, so every item prints
            // even if the grid never laid it out.
            final View row = grid.getAdapter().getView(i, null, grid);
            final TextView subtitle = (TextView) row.findViewById(R.id.dashboard_subtitle);
            System.out.println("  " + ((TextView) row.findViewById(R.id.dashboard_title)).getText()
                    + (subtitle.getVisibility() == View.VISIBLE ? " - " + subtitle.getText() : ""));
        }
    }
}
