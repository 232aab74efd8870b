package com.jaldafen.bhagvadgomandal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.jaldafen.bhagvadgomandal.activity.MainActivity;
import com.jaldafen.bhagvadgomandal.activity.MainActivityNewKeyboard;
import com.jaldafen.bhagvadgomandal.activity.SinglewordActivity;
import com.jaldafen.bhagvadgomandal.helper.GujaratiEditBoxSupport;
import com.jaldafen.bhagvadgomandal.helper.GujaratiKeyboard;
import com.pixplicity.easyprefs.library.Prefs;
import com.squareup.okhttp.ConnectionPool;

import java.net.ServerSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The transliteration watchers (GujaratiEditBoxSupport, GujaratiKeyboard) typed key by key, and
 * the home screens that use them (MainActivityNewKeyboard, MainActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class KeyboardTest extends StandIn {

    /**
     * Types the keys one at a time at the cursor; '<' is a one-character delete, '«' deletes the
     * two characters before the cursor at once, as a selection.
     */
    private static void type(EditText et, String keys) {
        for (char key : keys.toCharArray()) {
            int at = et.getSelectionStart();
            if (key == '<') {
                et.getText().delete(at - 1, at);
            } else if (key == '«') {
                et.getText().delete(at - 2, at);
            } else {
                et.getText().insert(at, String.valueOf(key));
            }
        }
    }

    /** The text left after typing keys into a fresh box watched by GujaratiKeyboard or not. */
    private static String typed(boolean keyboard, String keys) {
        EditText et = new EditText(RuntimeEnvironment.getApplication());
        TextWatcher watcher = keyboard ? new GujaratiKeyboard(et) : new GujaratiEditBoxSupport(et);
        et.addTextChangedListener(watcher);
        type(et, keys);
        return et.getText().toString();
    }

    /** Both watchers give the same text for these keys. */
    private static void assertBoth(String keys, String expected) {
        assertEquals("GujaratiEditBoxSupport, keys " + keys, expected, typed(false, keys));
        assertEquals("GujaratiKeyboard, keys " + keys, expected, typed(true, keys));
    }

    @Test
    public void singleKeysMapThroughTheTables() {
        // consonant, a vowel at the start gives the full vowel, digit, "q" vanishes, "|" is a danda
        assertBoth("k", "ક");
        assertBoth("a", "અ");
        assertBoth("7", "૭");
        assertBoth("kq", "ક");
        assertBoth("|", "।");
        // each vowel key at the start gives its full vowel
        assertBoth("i", "ઇ");
        assertBoth("o", "ઓ");
        assertBoth("u", "ઉ");
        assertBoth("I", "ઈ");
        assertBoth("O", "ઑ");
    }

    @Test
    public void keySequencesMergeIntoOneLetterOrSign() {
        // two-key letter, consonant + vowel sign, two-key sign replacing the first, three-key letter
        assertBoth("kh", "ખ");
        assertBoth("ka", "કા");
        assertBoth("kai", "કૈ");
        assertBoth("chh", "છ");
        // a vowel after a key that grows the text by more than one, or after a joined "્ર"
        assertBoth("xa", "ક્ષા");
        assertBoth("kRa", "ક્રા");
    }

    @Test
    public void delimiterDeleteOrGujaratiKeyEndsTheSequence() {
        // after each breaker "h" stands alone instead of turning the "k" before it into "ખ"
        assertBoth("k h", "ક હ");
        assertBoth("ak<h", "અહ");
        assertBoth("kઘh", "કઘહ");
        assertBoth("kag«h", "કહ");
    }

    @Test
    public void tablesOfTheTwoWatchersDiffer() {
        // only GujaratiKeyboard joins "r", and only to a consonant
        assertEquals("કર", typed(false, "kr"));
        assertEquals("ક્ર", typed(true, "kr"));
        assertEquals("અર", typed(true, "ar"));
        assertEquals("૧ર", typed(true, "1r"));
    }

    @Test
    public void newKeyboardHomeTransliteratesLatinAndSuggestsForGujarati() throws Exception {
        // Latin is transliterated and suggested; after a new focus Gujarati is kept and suggested
        ActivityController<MainActivityNewKeyboard> controller =
                Robolectric.buildActivity(MainActivityNewKeyboard.class).setup();
        Activity home = controller.get();
        EditText search = home.findViewById(R.id.search_bg);
        RecyclerView suggestions = home.findViewById(R.id.recycler_autosuggest);
        // GujaratiEditBoxSupport's table: "r" does not join there, so "ghr" is ઘર
        type(search, "ghr");
        assertEquals("ઘર", search.getText().toString());
        StandIn.waitFor(() -> suggestions.getVisibility() == View.VISIBLE
                && suggestions.getAdapter().getItemCount() == 2);
        assertEquals("ઘર", row(suggestions, 0).getText().toString());
        assertEquals("ઘરડું", row(suggestions, 1).getText().toString());

        search.setText("");
        controller.windowFocusChanged(true);
        type(search, "પ");
        assertEquals("પ", search.getText().toString());
        // waits past any answer still coming for the Latin text
        StandIn.waitFor(() -> suggestions.getVisibility() == View.VISIBLE
                && row(suggestions, 0).getText().toString().equals("પાણી"));
        row(suggestions, 0).performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(SinglewordActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("પાણી", opened.getStringExtra("EXTRA_WORD"));

        type(search, "ા ");
        home.findViewById(R.id.search_button).performClick();
        assertEquals("પા", shadowOf(home).getNextStartedActivity().getStringExtra("EXTRA_WORD"));

        // a space before the first letter after focus: the letter is still read and is Latin
        search.setText("");
        controller.windowFocusChanged(true);
        type(search, " k");
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD,
                search.getInputType());
    }

    /** Row i of a list, bound by its adapter. */
    private static TextView row(RecyclerView list, int i) {
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, i);
        return (TextView) holder.itemView;
    }

    @Test
    public void oldHomeTransliteratesAndFillsTheDropDown() throws Exception {
        // the search box uses GujaratiKeyboard and its drop-down fills from the server
        Activity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        AutoCompleteTextView search = home.findViewById(R.id.search_bg);
        // only GujaratiKeyboard joins "r"
        type(search, "kr");
        assertEquals("ક્ર", search.getText().toString());
        search.setText("");
        type(search, "pa");
        assertEquals("પા", search.getText().toString());
        ListAdapter adapter = search.getAdapter();
        StandIn.waitFor(() -> adapter.getCount() > 0);
        assertEquals("પાણી", adapter.getItem(0));
    }

    @Test
    public void oldHomeFetchesItsListsOnceThenReadsTheCache() throws Exception {
        // the lists come from the server once, then from Prefs with the server unreachable
        // a reply without the lists is not kept
        int answers = StandIn.answered.get();
        StandIn.whileAnswering(200, "[{}]", () -> {
            Robolectric.buildActivity(MainActivity.class).setup();
            StandIn.waitFor(() -> StandIn.answered.get() > answers);
            // the reply is read on the activity's own thread
            Thread.sleep(500);
        });
        assertFalse(Prefs.contains("showcase_top_words"));

        Activity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitForLists(first);
        assertTrue(Prefs.contains("showcase_top_words"));

        String port = System.getProperty("http.proxyPort");
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        }
        // a kept-alive pooled connection would still reach the server
        ConnectionPool.getDefault().evictAll();
        try {
            // the server is unreachable now; the second home still fills its lists
            waitForLists(Robolectric.buildActivity(MainActivity.class).setup().get());
        } finally {
            System.setProperty("http.proxyPort", port);
        }
    }

    private static void waitForLists(Activity home) throws InterruptedException {
        RecyclerView showcase = home.findViewById(R.id.flow_layout_showcase_words);
        RecyclerView topSearches = home.findViewById(R.id.flow_layout_top_searches);
        StandIn.waitFor(() -> showcase.getAdapter().getItemCount() > 0
                && topSearches.getAdapter().getItemCount() > 0);
    }
}
