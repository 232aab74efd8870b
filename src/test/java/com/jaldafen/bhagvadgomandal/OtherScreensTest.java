/*
 * Drives the drawer screens, the Contact Us screen and two adapters through Robolectric with no
 * server behind them, since this class does not extend StandIn. Each test builds an activity with
 * setup(), clicks its views, then checks either the Intent the shadow activity recorded or the
 * text bound into a view. The Contact test pairs icons with URL hosts by array index, and the
 * drawer test walks a table of screen rows. The last test builds an EasyAdapter row and a
 * FavAdapter page outside any app screen, with a bare Activity as their context.
 */
package com.jaldafen.bhagvadgomandal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jaldafen.bhagvadgomandal.activity.AboutUsActivity;
import com.jaldafen.bhagvadgomandal.activity.AbtLexicon;
import com.jaldafen.bhagvadgomandal.activity.ContactActivity;
import com.jaldafen.bhagvadgomandal.activity.DonateActivity;
import com.jaldafen.bhagvadgomandal.activity.PostActivity_new;
import com.jaldafen.bhagvadgomandal.activity.RateUsActivity;
import com.jaldafen.bhagvadgomandal.adapter.FavAdapter;
import com.jaldafen.bhagvadgomandal.model.SingleItemModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import uk.co.ribot.easyadapter.EasyAdapter;

/**
 * The drawer's plain screens, Contact Us, and the parts that a caller outside the app joins.
 */
@RunWith(RobolectricTestRunner.class)
public class OtherScreensTest {

    // The social pages, the dialer and a mail chooser.
    @Test
    public void contactOpensPagesDialerAndMail() {
        // setup() runs the activity through create, start and resume, so its click listeners are
        // in place before the first performClick.
        ContactActivity contact = Robolectric.buildActivity(ContactActivity.class).setup().get();
        // The two arrays must keep the same length and order, because index i ties an icon to the
        // host expected in the URL it opens; for example, i = 2 clicks the third icon and looks
        // for the third host.
        int[] views = {R.id.ivFacebook, R.id.ivTwitter, R.id.ivPinterest, R.id.ivInstagram, R.id.ivYouTube};
        String[] pages = {"facebook.com", "twitter.com", "pinterest.com", "instagram.com", "youtube.com"};
        for (int i = 0; i < views.length; i++) {
            contact.findViewById(views[i]).performClick();
            // getNextStartedActivity hands back the oldest recorded intent not yet read, or null
            // if there is none, so a click that starts nothing fails here with an exception rather
            // than an assertion.
            Intent page = shadowOf(contact).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, page.getAction());
            // The URL is the assertion message, so a failure shows it whole; contains() lets any
            // scheme, subdomain or path surround the host.
            assertTrue(page.getDataString(), page.getDataString().contains(pages[i]));
        }
        contact.findViewById(R.id.ll_phone).performClick();
        Intent dial = shadowOf(contact).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // Only the scheme is checked, so the phone number itself can change without breaking the
        // test.
        assertEquals("tel", dial.getData().getScheme());

        contact.findViewById(R.id.ll_mail).performClick();
        // The mail intent comes wrapped in a chooser, so the inner intent is read back from
        // EXTRA_INTENT, and the address is its data's scheme-specific part, the text after the
        // scheme's colon.
        Intent chooser = shadowOf(contact).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("info@dictionary.example", mail.getData().getSchemeSpecificPart());
    }

    // About Us, About BG, Postcards, Donate and Rate Us open titled with their text; back leaves.
    @Test
    public void drawerScreensShowTheirTexts() {
        // Each row holds the activity class, its expected toolbar title, the id of the text view
        // and the string resource that view should show. A null resource, as for Rate Us, skips
        // only the text check.
        Object[][] screens = {
                {AbtLexicon.class, "About US", R.id.about_desc1, R.string.about_desc1},
                {AboutUsActivity.class, "About BG", R.id.tvInfo, R.string.about_bg_text},
                {PostActivity_new.class, "Postcards", R.id.tvInfo, R.string.postcards_text},
                {DonateActivity.class, "Donate", R.id.tvInfo, R.string.donate_text},
                {RateUsActivity.class, "Rate Us", R.id.tvInfo, null}};
        for (Object[] screen : screens) {
            // asSubclass turns the raw Class from the Object row into a Class of an Activity so
            // that buildActivity accepts it; a row holding a non-activity class would throw
            // ClassCastException here.
            Activity activity = Robolectric.buildActivity(((Class<?>) screen[0]).asSubclass(Activity.class)).setup().get();
            assertEquals(screen[1], ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
            if (screen[3] != null) {
                assertEquals(activity.getString((Integer) screen[3]), ((TextView) activity.findViewById((Integer) screen[2])).getText().toString());
            }
            ((android.support.v7.widget.Toolbar) activity.findViewById(R.id.toolbar)).getChildAt(1).performClick();
            // The click just before goes to the toolbar child at index 1, so this check depends on
            // the toolbar's child order; finishing is what the back control must do.
            assertTrue(activity.isFinishing());
        }

        // Rate Us is built again because the loop finished its first instance; its button must
        // open the Play Store link string exactly as it stands in the resources.
        RateUsActivity rate = Robolectric.buildActivity(RateUsActivity.class).setup().get();
        rate.findViewById(R.id.btnRate).performClick();
        Intent store = shadowOf(rate).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(rate.getString(R.string.playstore_link), store.getDataString());
    }

    // SinlgeItemListHolder as an EasyAdapter row, and FavAdapter as a pager of favourites.
    @Test
    public void easyAdapterRowAndFavouritesPager() {
        // A bare Activity supplies the themed context both adapters need to inflate their layouts,
        // without any app screen.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ListView list = new ListView(activity);
        EasyAdapter<SingleMeaningItem> rows = new EasyAdapter<>(activity, SinlgeItemListHolder.class,
                Arrays.asList(new SingleMeaningItem("નામ", "", "<b>જળ</b>; પાણી")));
        // A null convertView makes the holder inflate a fresh row instead of reusing one.
        View row = rows.getView(0, null, list);
        assertEquals("Type: નામ", ((TextView) row.findViewById(R.id.type)).getText().toString());
        // The empty second constructor value is shown as an en dash after the label, not as a
        // blank.
        assertEquals("Vyutpati: \u2013", ((TextView) row.findViewById(R.id.utpati)).getText().toString());
        // The HTML in the meaning is rendered rather than shown as tags: "<b>જળ</b>; પાણી" reads
        // as "જળ; પાણી", and toString drops the bold styling.
        assertEquals("જળ; પાણી", ((TextView) row.findViewById(R.id.meaning)).getText().toString());

        SingleItemModel.WordsMeaning favourite = new SingleItemModel.WordsMeaning();
        favourite.setTitle("પાણી");
        favourite.setType("નામ");
        favourite.setVyutpatti("સં.");
        favourite.setMeaning("જળ");
        // With an empty picture list, the page is expected to hide its images row.
        favourite.setImages(new ArrayList<>());
        // A one-element array lets the anonymous listener write back; -1 tells "never called"
        // apart from a call for position 0.
        final int[] more = {-1};
        FavAdapter pages = new FavAdapter(activity, new ArrayList<>(Arrays.asList(favourite)), new FavAdapter.MyClickListener() {
            @Override
            public void onItemClick(int position, View v) {
            }

            @Override
            public void onMoreClick(int position, View v) {
                more[0] = position;
            }
        });
        ViewPager pager = new ViewPager(activity);
        // The pager is given a window at full size (-1 is MATCH_PARENT for both sides) before a
        // page is created in it.
        activity.setContentView(pager, new FrameLayout.LayoutParams(-1, -1));
        pager.setAdapter(pages);
        // FavAdapter's instantiateItem returns the page View itself, which is why the cast holds.
        View page = (View) pages.instantiateItem(pager, 0);
        assertEquals("પાણી", ((TextView) page.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(View.GONE, page.findViewById(R.id.ll_images).getVisibility());
        page.findViewById(R.id.tvMore).performClick();
        assertEquals(0, more[0]);
    }
}
