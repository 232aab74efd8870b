/*
 * Starts the app the way a launcher would. The package manager's launch intent names the launcher
 * activity from the manifest, and that activity is built with the same intent. The showcase and
 * top-search lists come from the server StandIn starts for the class. Both lists are printed
 * before they are checked, so a run's output shows what came back.
 */
package com.jaldafen.bhagvadgomandal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start: the launcher entry of the manifest opens the home screen, which
 * lists the stand-in server's showcase words and top searches.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends StandIn {

    @Test
    public void launcherOpensHomeWithItsLists() throws Exception {
        // The launcher is resolved from the manifest rather than named here, so the test follows
        // whichever activity the manifest marks for launch.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // Passing the launch intent gives the activity the same action and categories a launcher
        // would send.
        Activity home = Robolectric.buildActivity(launcher, launch).setup().get();

        RecyclerView showcase = home.findViewById(R.id.flow_layout_showcase_words);
        RecyclerView topSearches = home.findViewById(R.id.flow_layout_top_searches);
        // Only the adapters being set is awaited; the non-empty checks come after the printouts so
        // that a failing run still logs what arrived.
        StandIn.waitFor(() -> showcase.getAdapter() != null && topSearches.getAdapter() != null);

        System.out.println("Started " + launcher.getSimpleName() + " from the launcher entry");
        System.out.println("Showcase words: " + words(showcase));
        System.out.println("Top searches:   " + words(topSearches));
        assertTrue(showcase.getAdapter().getItemCount() > 0);
        assertTrue(topSearches.getAdapter().getItemCount() > 0);
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_coachmark).getVisibility());
        // The navigation drawer is expected to list eight entries.
        assertEquals(8, ((RecyclerView) home.findViewById(R.id.rv_drawer_item)).getAdapter().getItemCount());
    }

    /**
     * Binds each position into a freshly created holder of view type 0 instead of reading laid-out
     * children, so off-screen items are included too. It relies on each item view being a
     * TextView; three items "a", "b" and "c" give "a, b, c".
     */
    private static String words(RecyclerView list) {
        StringBuilder words = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
            list.getAdapter().bindViewHolder(holder, i);
            words.append(i == 0 ? "" : ", ").append(((TextView) holder.itemView).getText());
        }
        return words.toString();
    }
}
