/*
 * Exercises the single-word screen against the server StandIn starts. open() builds
 * SinglewordActivity for a word and runs the main looper until the related-words list has items or
 * the error overlay shows. Each test then clicks views and reads cards, dialogs or started
 * intents. Offline cases use cutOffServer, which points the proxy port at a closed port and
 * returns the old one for a finally block to restore so later tests reach the server again.
 * Picture tests wait with the looper clock moving forward, and dialog tests wait for a newer
 * CustomDialog.
 */
package com.jaldafen.bhagvadgomandal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaldafen.bhagvadgomandal.activity.FavoriteWordsActivity;
import com.jaldafen.bhagvadgomandal.activity.ImageViewActivity;
import com.jaldafen.bhagvadgomandal.activity.SinglewordActivity;
import com.jaldafen.bhagvadgomandal.adapter.DetailAdapter_new;
import com.jaldafen.bhagvadgomandal.adapter.DetailAdapter_new1;
import com.jaldafen.bhagvadgomandal.dialog.CustomDialog;
import com.squareup.okhttp.ConnectionPool;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The word screen, its dialogs, favourites, share, pictures and overlays. */
@RunWith(RobolectricTestRunner.class)
public class WordScreenTest extends StandIn {

    /**
     * The word most tests look up; the server's answers for it give the two meaning cards and the
     * two picture names asserted below.
     */
    static final String WATER = "પાણી";

    @Test // meanings as cards, grid/list toggle, related words, title from the API
    public void wordScreenShowsMeaningsTogglesListAndOpensRelatedWord() throws Exception {
        // looked up untrimmed, as a tapped suggestion may pass it: the title takes the API's spelling
        Activity a = open(WATER + " ");
        RecyclerView cards = a.findViewById(R.id.single_word_list);
        RecyclerView related = a.findViewById(R.id.single_word_list_suggest);
        // More than one child means position 1 is laid out, which the related-word click later
        // needs.
        StandIn.waitFor(() -> related.getChildCount() > 1);
        assertEquals(2, cards.getAdapter().getItemCount());
        assertEquals(WATER, text(related.findViewHolderForAdapterPosition(0).itemView));
        assertEquals(WATER, ((TextView) a.findViewById(R.id.tvTitle)).getText().toString());

        // ivGrid swaps between DetailAdapter_new1 in a vertical list and DetailAdapter_new in a
        // horizontal strip, so a second click restores the starting layout.
        a.findViewById(R.id.ivGrid).performClick();
        assertTrue(cards.getAdapter() instanceof DetailAdapter_new1);
        assertEquals(LinearLayoutManager.VERTICAL, ((LinearLayoutManager) cards.getLayoutManager()).getOrientation());
        a.findViewById(R.id.ivGrid).performClick();
        assertTrue(cards.getAdapter() instanceof DetailAdapter_new);
        assertEquals(LinearLayoutManager.HORIZONTAL, ((LinearLayoutManager) cards.getLayoutManager()).getOrientation());

        View second = related.findViewHolderForAdapterPosition(1).itemView;
        second.performClick();
        // A tapped related word finishes this screen and starts it again with that word's own
        // text.
        assertTrue(a.isFinishing());
        assertEquals(text(second), shadowOf(a).getNextStartedActivity().getStringExtra(SinglewordActivity.EXTRA_WORD));
    }

    @Test // "More" shows the whole meaning and vyutpatti; "Example" the example or the no-example text
    public void moreAndExampleOpenTheMeaningDialog() throws Exception {
        Activity a = open(WATER);
        RecyclerView cards = a.findViewById(R.id.single_word_list);
        // Waits for the second card to be laid out, because its Example button is clicked at the
        // end.
        StandIn.waitFor(() -> cards.findViewHolderForAdapterPosition(1) != null);

        cards.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvMore).performClick();
        Dialog more = ShadowDialog.getLatestDialog();
        assertEquals("જળ; નદી, કૂવા કે વરસાદમાંથી મળતું પીવાનું પ્રવાહી", dialogText(more, R.id.tvMeaning));
        assertEquals("Vyutpati: સં. पानीय", dialogText(more, R.id.tvVyupti));
        assertEquals(WATER, dialogText(more, R.id.tvWord));

        cards.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvExample).performClick();
        // The example dialog can appear only after more looper passes, so the wait asks for a
        // dialog that is both different from the "More" one and showing.
        Dialog example = awaitNewDialog(more);
        assertEquals("તરસ લાગી છે, એક પ્યાલો પાણી આપો.", dialogText(example, R.id.tvMeaning));

        cards.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tvExample).performClick();
        Dialog none = awaitNewDialog(example);
        // The second card has no example, so the dialog falls back to the no_example_txt string.
        assertEquals(a.getString(R.string.no_example_txt), dialogText(none, R.id.tvMeaning));
    }

    @Test // the star adds and removes a favourite, kept across runs and listed on the Favourites screen
    public void starKeepsFavouriteAcrossRunsAndFavouritesScreenOpensIt() throws Exception {
        // The favourite must outlive this activity: a fresh screen for the same word has to show
        // the filled star.
        open(WATER).findViewById(R.id.ivFav).performClick();

        Activity again = open(WATER);
        // getCreatedFromResId compares the drawable's source resource, because two drawables
        // cannot be compared directly.
        assertEquals(R.drawable.ic_action_action_favorite_white,
                shadowOf(((ImageView) again.findViewById(R.id.ivFav)).getDrawable()).getCreatedFromResId());

        Activity favs = Robolectric.buildActivity(FavoriteWordsActivity.class).setup().get();
        RecyclerView list = favs.findViewById(R.id.favourite_word_list);
        StandIn.waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(View.GONE, favs.findViewById(R.id.blankView).getVisibility());
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvMore).performClick();
        Intent word = shadowOf(favs).getNextStartedActivity();
        assertEquals(SinglewordActivity.class.getName(), word.getComponent().getClassName());
        assertEquals(WATER, word.getStringExtra(SinglewordActivity.EXTRA_WORD));

        // A second star click on the later screen removes the favourite, so a new Favourites
        // screen lists nothing and shows its blank view.
        again.findViewById(R.id.ivFav).performClick();
        Activity none = Robolectric.buildActivity(FavoriteWordsActivity.class).setup().get();
        assertEquals(0, ((RecyclerView) none.findViewById(R.id.favourite_word_list)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, none.findViewById(R.id.blankView).getVisibility());
    }

    @Test // share sends the word and its meaning to a chooser, also from a strip stopped between two cards
    public void shareSendsWordAndMeaningToChooser() throws Exception {
        Activity a = open(WATER);
        RecyclerView cards = a.findViewById(R.id.single_word_list);
        StandIn.waitFor(() -> cards.getChildCount() > 0);
        // Scrolling half a card width leaves no card fully visible, as the next line confirms;
        // share must still send a word and its meaning in that state.
        cards.scrollBy(cards.getChildAt(0).getWidth() / 2, 0);
        assertEquals(RecyclerView.NO_POSITION, ((LinearLayoutManager) cards.getLayoutManager()).findFirstCompletelyVisibleItemPosition());
        a.findViewById(R.id.ivShare).performClick();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("Word: " + WATER) && text.contains("મળતું પીવાનું પ્રવાહી"));
    }

    @Test // the gallery icon opens the pictures with a thumbnail strip; a tapped thumbnail is shown
    public void galleryOpensPicturesAndThumbnailShowsPicture() throws Exception {
        Activity a = open(WATER);
        View gallery = a.findViewById(R.id.ivGallery);
        // The gallery icon is waited for rather than assumed, since it only shows after the lookup
        // has returned its pictures.
        StandIn.waitFor(() -> gallery.getVisibility() == View.VISIBLE);
        gallery.performClick();
        Intent pictures = shadowOf(a).getNextStartedActivity();
        assertEquals(ImageViewActivity.class.getName(), pictures.getComponent().getClassName());
        assertEquals(Arrays.asList("pani_1", "pani_2"), pictures.getStringArrayListExtra("strImgName"));

        // The viewer is built from the very intent the click produced, so the picture names reach
        // it as the app sends them.
        Activity viewer = Robolectric.buildActivity(ImageViewActivity.class, pictures).setup().get();
        RecyclerView strip = viewer.findViewById(R.id.rvImages);
        ImageView full = viewer.findViewById(R.id.ivFullScreen);
        assertEquals(View.VISIBLE, strip.getVisibility());
        assertEquals(2, strip.getAdapter().getItemCount());
        // Waits until a picture has loaded into the full view and the second thumbnail is laid
        // out. The picture is then cleared, so the final wait can only pass if the tapped
        // thumbnail loads one again.
        waitAsTimePasses(() -> full.getDrawable() != null && strip.findViewHolderForAdapterPosition(1) != null);
        full.setImageDrawable(null);
        strip.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rl_main).performClick();
        waitAsTimePasses(() -> full.getDrawable() != null);
    }

    @Test // unknown word: empty overlay; server unreachable: error overlay, Retry, Browse favourites
    public void unknownWordAndUnreachableServerShowOverlays() throws Exception {
        // An unknown word shows the empty overlay and hides all four action icons.
        Activity unknown = open("અજાણ્યો");
        assertEquals(View.VISIBLE, unknown.findViewById(R.id.empty_wrapper).getVisibility());
        for (int id : new int[] {R.id.ivFav, R.id.ivShare, R.id.ivGrid, R.id.ivGallery}) {
            assertEquals(View.GONE, unknown.findViewById(id).getVisibility());
        }

        String port = cutOffServer();
        try {
            Activity offline = open("ઘર");
            assertEquals(View.VISIBLE, offline.findViewById(R.id.error_wrapper).getVisibility());
            // Retry finishes the screen and starts it again for the same word.
            offline.findViewById(R.id.retry_button).performClick();
            assertTrue(offline.isFinishing());
            assertEquals("ઘર", shadowOf(offline).getNextStartedActivity().getStringExtra(SinglewordActivity.EXTRA_WORD));
            offline.findViewById(R.id.browse_offline).performClick();
            assertEquals(FavoriteWordsActivity.class.getName(),
                    shadowOf(offline).getNextStartedActivity().getComponent().getClassName());
        } finally {
            System.setProperty("http.proxyPort", port);
        }
    }

    @Test // cache: a word looked up once is shown from Prefs when the server is unreachable
    public void lookedUpWordIsShownFromCacheWhenServerUnreachable() throws Exception {
        // The first open, with the server reachable, is what puts the word into Prefs; the second
        // open, cut off, has to read it back from there.
        assertEquals(2, ((RecyclerView) open(WATER).findViewById(R.id.single_word_list)).getAdapter().getItemCount());
        String port = cutOffServer();
        try {
            Activity cached = open(WATER);
            assertEquals(2, ((RecyclerView) cached.findViewById(R.id.single_word_list)).getAdapter().getItemCount());
        } finally {
            System.setProperty("http.proxyPort", port);
        }
    }

    /**
     * Settles when the related words, the last call, have arrived or the error overlay shows, so
     * both found and failing lookups return.
     */
    private static Activity open(String word) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SinglewordActivity.class)
                .putExtra(SinglewordActivity.EXTRA_WORD, word);
        Activity a = Robolectric.buildActivity(SinglewordActivity.class, intent).setup().get();
        // settled when the related words (the last call) are in, or the error overlay shows
        RecyclerView related = a.findViewById(R.id.single_word_list_suggest);
        View error = a.findViewById(R.id.error_wrapper);
        StandIn.waitFor(() -> related.getAdapter().getItemCount() > 0 || error.getVisibility() == View.VISIBLE);
        return a;
    }

    /** Picasso batches its results with a delay on its own looper, so the clock must move on. */
    private static void waitAsTimePasses(BooleanSupplier condition) throws Exception {
        // Each poll moves the main looper clock on by 50 ms before checking, on top of the idle
        // that waitFor itself runs.
        StandIn.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return condition.getAsBoolean();
        });
    }

    private static Dialog awaitNewDialog(Dialog previous) throws Exception {
        // All three parts are needed: the dialog must be a CustomDialog, must not be the one
        // already checked, and must be on screen.
        StandIn.waitFor(() -> ShadowDialog.getLatestDialog() instanceof CustomDialog
                && ShadowDialog.getLatestDialog() != previous && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    private static String dialogText(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /**
     * Reads the tvWord view inside a row, as used for related-word rows.
     */
    private static String text(View view) {
        return ((TextView) view.findViewById(R.id.tvWord)).getText().toString();
    }

    /** Points the proxy at a closed port (and drops pooled connections); returns the old port. */
    private static String cutOffServer() throws Exception {
        String port = System.getProperty("http.proxyPort");
        // ServerSocket(0) picks a free port, and the try block closes the socket, so nothing
        // listens there and connections to it are refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(socket.getLocalPort()));
        }
        // Pooled connections to the old proxy are dropped; otherwise a kept-alive connection would
        // still reach the server.
        ConnectionPool.getDefault().evictAll();
        return port;
    }
}
