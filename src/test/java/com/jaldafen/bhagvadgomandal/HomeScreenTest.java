/*
 * Runs the home screens under Robolectric and checks their behaviour through their views: a listed
 * word opens the word screen and the search is cleared on return, a failed listing closes the
 * progress dialog, the on-screen keyboard edits and submits the search box, suggestions follow the
 * text, each drawer row opens its target, and coach marks stay dismissed. Each started activity is
 * read back from Robolectric's queue with next, so every start must be consumed in order.
 */
package com.jaldafen.bhagvadgomandal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jaldafen.bhagvadgomandal.activity.AboutUsActivity;
import com.jaldafen.bhagvadgomandal.activity.AbtLexicon;
import com.jaldafen.bhagvadgomandal.activity.ContactActivity;
import com.jaldafen.bhagvadgomandal.activity.DonateActivity;
import com.jaldafen.bhagvadgomandal.activity.FavoriteWordsActivity;
import com.jaldafen.bhagvadgomandal.activity.MainActivityNewKeyboard;
import com.jaldafen.bhagvadgomandal.activity.MainActivity_new;
import com.jaldafen.bhagvadgomandal.activity.PostActivity_new;
import com.jaldafen.bhagvadgomandal.activity.RateUsActivity;
import com.jaldafen.bhagvadgomandal.activity.SinglewordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The launcher's home screen: its lists, on-screen keyboard, suggestions, drawer and coach marks.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest extends StandIn {

    /**
     * Rows exist only after a layout pass, so this waits for the holder at the position before
     * returning its row view.
     */
    private static View row(RecyclerView list, int position) throws InterruptedException {
        StandIn.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Pops the next intent started by the activity, or null when none is left, so each call
     * consumes one start.
     */
    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    // A listed word opens the word screen, and the home's search box is cleared on return.
    @Test
    public void listedWordOpensWordScreen() throws Exception {
        ActivityController<MainActivity_new> controller = Robolectric.buildActivity(MainActivity_new.class).setup();
        MainActivity_new home = controller.get();
        TextView word = (TextView) row(home.findViewById(R.id.flow_layout_top_searches), 1);
        word.performClick();

        Intent intent = next(home);
        assertEquals(SinglewordActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(word.getText().toString(), intent.getStringExtra(SinglewordActivity.EXTRA_WORD));

        EditText search = home.findViewById(R.id.search_bg);
        // Text is put in first so that the clear on resume can be seen.
        search.setText("ઘર");
        // The word screen is created between pause and resume, as when the user opens it and comes
        // back; its creation sets the flag that makes the home screen clear the box on resume.
        controller.pause();
        Robolectric.buildActivity(SinglewordActivity.class, intent).create();
        controller.resume();
        assertEquals("", search.getText().toString());
    }

    // An error status for the listing closes the progress dialog and lists nothing.
    @Test
    public void listingErrorClosesTheDialog() throws Exception {
        // Both home screens are run through the same error case.
        Class<?>[] homes = {MainActivity_new.class, MainActivityNewKeyboard.class};
        for (Class<?> home : homes) {
            // The check runs while the listing is answered with 500, an HTTP server-error status.
            StandIn.whileAnswering(500, "", () -> {
                Activity screen = Robolectric.buildActivity(home.asSubclass(Activity.class)).setup().get();
                // Closing follows the response, so it is waited for rather than checked at once.
                StandIn.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
                // No adapter on the showcase list means nothing was listed.
                assertNull(((RecyclerView) screen.findViewById(R.id.flow_layout_showcase_words)).getAdapter());
            });
        }
    }

    // Keys of every page edit the search box; done searches, and blank text opens nothing.
    @Test
    public void keyboardKeysEditSearchBox() throws Exception {
        MainActivity_new home = Robolectric.buildActivity(MainActivity_new.class).setup().get();
        EditText search = home.findViewById(R.id.search_bg);
        KeyboardView keyboard = home.findViewById(R.id.keyboard_view);
        KeyboardView.OnKeyboardActionListener keys = home.keyboardActionListener;
        // Tapping the box is what brings up the on-screen keyboard.
        search.performClick();
        assertEquals(View.VISIBLE, keyboard.getVisibility());

        // Trace of the box: ક, then કર, delete leaves ક, and the two codes that follow append
        // their keys' text.
        keys.onKey('ક', null);
        keys.onKey('ર', null);
        keys.onKey(Keyboard.KEYCODE_DELETE, null);
        keys.onKey(1, null);
        keys.onKey(2, null);
        // Shift swaps in the page whose first key is અ; the key checked is the first of the
        // keyboard now shown.
        keys.onKey(Keyboard.KEYCODE_SHIFT, null);
        assertEquals('અ', keyboard.getKeyboard().getKeys().get(0).codes[0]);
        keys.onKey('ા', null);
        // Mode change from the shifted page goes to the digit page, and the second mode change
        // returns to the ક page rather than to the shifted one.
        keys.onKey(Keyboard.KEYCODE_MODE_CHANGE, null);
        assertEquals('૧', keyboard.getKeyboard().getKeys().get(0).codes[0]);
        keys.onKey('૧', null);
        // 46 is the character code of the full stop.
        keys.onKey(46, null);
        keys.onKey(Keyboard.KEYCODE_MODE_CHANGE, null);
        assertEquals('ક', keyboard.getKeyboard().getKeys().get(0).codes[0]);
        keys.onKey(105, null);
        // The expected text is every inserted piece, in order, after the deletion.
        assertEquals("કક્ષજ્ઞા૧.સ", search.getText().toString());

        // -4 is the value of Keyboard.KEYCODE_DONE: it hides the keyboard and opens the word
        // screen with the box's text.
        keys.onKey(-4, null);
        assertEquals(View.GONE, keyboard.getVisibility());
        assertEquals("કક્ષજ્ઞા૧.સ", next(home).getStringExtra(SinglewordActivity.EXTRA_WORD));

        // A blank box sent through either done or the search button starts nothing; next already
        // took the earlier start, so null proves neither started one.
        search.setText(" ");
        keys.onKey(-4, null);
        home.findViewById(R.id.search_button).performClick();
        assertNull(next(home));

        // space mid-text goes in at the cursor and leaves the rest as it was
        search.setText("કર");
        search.setSelection(1);
        keys.onKey(32, null);
        assertEquals("ક ર", search.getText().toString());
    }

    // Typing fills the suggestions from the API, a suggestion opens its word, empty text hides them.
    @Test
    public void suggestionsFollowTheSearchBox() throws Exception {
        MainActivity_new home = Robolectric.buildActivity(MainActivity_new.class).setup().get();
        EditText search = home.findViewById(R.id.search_bg);
        RecyclerView suggestions = home.findViewById(R.id.recycler_autosuggest);

        // Suggestions come from a filter on a worker thread, so their visibility is waited for.
        search.setText("ઘ");
        StandIn.waitFor(() -> suggestions.getVisibility() == View.VISIBLE);
        assertEquals(2, suggestions.getAdapter().getItemCount());
        // Tapping the second suggestion must send its word on to the word screen.
        row(suggestions, 1).performClick();
        assertEquals("ઘરડું", next(home).getStringExtra(SinglewordActivity.EXTRA_WORD));

        // Emptied text is checked without waiting, so the list has to be hidden as the text
        // changes.
        search.setText("");
        assertEquals(View.GONE, suggestions.getVisibility());
    }

    // The drawer's eight rows open their screens.
    @Test
    public void drawerRowsOpenTheirScreens() throws Exception {
        MainActivity_new home = Robolectric.buildActivity(MainActivity_new.class).setup().get();
        RecyclerView rows = home.findViewById(R.id.rv_drawer_item);
        // The expected screens in drawer order; position 5 opens a store link instead of an
        // activity, so it is checked by action and URL.
        Class<?>[] screens = {FavoriteWordsActivity.class, AbtLexicon.class, AboutUsActivity.class,
                PostActivity_new.class, DonateActivity.class, null, RateUsActivity.class, ContactActivity.class};
        // Each tap's start is popped at once, so the calls to next line up with the rows.
        for (int i = 0; i < screens.length; i++) {
            row(rows, i).performClick();
            Intent intent = next(home);
            if (screens[i] == null) {
                assertEquals(Intent.ACTION_VIEW, intent.getAction());
                assertTrue(intent.getDataString().startsWith("https://play.google.com/store/apps/developer"));
            } else {
                assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            }
        }
    }

    // The coach marks of home, word and favourites screens stay until Done, and Done is remembered.
    @Test
    public void coachMarksStayUntilDone() throws Exception {
        // One intent serves all three screens; the word extra is what the word screen needs to
        // open.
        Intent word = new Intent().putExtra(SinglewordActivity.EXTRA_WORD, "ઘર");
        Class<?>[] screens = {MainActivity_new.class, SinglewordActivity.class, FavoriteWordsActivity.class};
        for (Class<?> screen : screens) {
            // The first launch must show the coach mark.
            Activity first = Robolectric.buildActivity(screen.asSubclass(Activity.class), word).setup().get();
            View coachMark = first.findViewById(R.id.ll_coachmark);
            assertEquals(View.VISIBLE, coachMark.getVisibility());
            first.findViewById(R.id.btnCoachMark).performClick();
            assertEquals(View.GONE, coachMark.getVisibility());

            // A fresh instance of the same screen starts with it hidden, so Done outlives the
            // activity; since the next screen in the loop still shows its own, each screen keeps a
            // separate flag.
            Activity again = Robolectric.buildActivity(screen.asSubclass(Activity.class), word).setup().get();
            assertEquals(View.GONE, again.findViewById(R.id.ll_coachmark).getVisibility());
        }
    }
}
