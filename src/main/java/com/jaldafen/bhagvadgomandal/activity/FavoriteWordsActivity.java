/*
 * Favourite words screen: onCreate loads saved words from preferences into a horizontally
 * scrolling list, or shows an empty view and an overlay when there are none, then loads a banner
 * ad and prepares a one-time coach mark. Tapping an item's more action opens SinglewordActivity
 * for that word's title. setToolbar must run before prepareView, because prepareView hides or
 * shows the toolbar field that setToolbar assigns.
 */
package com.jaldafen.bhagvadgomandal.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaldafen.bhagvadgomandal.R;
import com.jaldafen.bhagvadgomandal.adapter.FavAdapter_new;
import com.jaldafen.bhagvadgomandal.helper.CenterZoomLayoutManager;
import com.jaldafen.bhagvadgomandal.helper.Global;
import com.jaldafen.bhagvadgomandal.helper.PreferenceManager;
import com.jaldafen.bhagvadgomandal.model.SingleItemModel;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class FavoriteWordsActivity extends BaseActivity {

    RecyclerView favourite_word_list;
    FavAdapter_new favAdapter;
    AppCompatButton btnDone;
    RelativeLayout blankView;
    RelativeLayout ll_coachmark;
    Toolbar toolbar;

    PreferenceManager preferenceManager;
    /**
     * Backs the adapter and is filled in place after the adapter is built, so notifyDataSetChanged
     * refreshes the list.
     */
    ArrayList<SingleItemModel.WordsMeaning> arrayList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite_words);
        setToolbar();

        preferenceManager = new PreferenceManager(mContext);
        favourite_word_list = (RecyclerView) findViewById(R.id.favourite_word_list);
        blankView = (RelativeLayout) findViewById(R.id.blankView);
        ll_coachmark = (RelativeLayout) findViewById(R.id.ll_coachmark);
        btnDone = (AppCompatButton) findViewById(R.id.btnCoachMark);

        // Declares that adapter changes don't resize the RecyclerView itself, letting it skip a
        // full layout pass.
        favourite_word_list.setHasFixedSize(true);
        // Horizontal and not reversed; LinearLayout.HORIZONTAL has the same value as the
        // RecyclerView orientation constant.
        favourite_word_list.setLayoutManager(new CenterZoomLayoutManager(this, LinearLayout.HORIZONTAL, false));
        arrayList = new ArrayList<>();
        // Plain item clicks do nothing; only the more action navigates.
        favAdapter = new FavAdapter_new(mContext, arrayList, new FavAdapter_new.MyClickListener() {
            @Override
            public void onItemClick(int position, View v) {
            }

            @Override
            public void onMoreClick(int position, View view) {
                Intent intent = new Intent(FavoriteWordsActivity.this, SinglewordActivity.class);
                // SINGLE_TOP reuses a SinglewordActivity already at the top of the task instead of
                // stacking a new one.
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // Passes the word's title under the EXTRA_WORD key.
                intent.putExtra("EXTRA_WORD", arrayList.get(position).getTitle());
                startActivity(intent);
            }
        });
        favourite_word_list.setAdapter(favAdapter);

        // Favourites are read from preferences under "offline_word_". When nothing is stored,
        // the list stays empty and the empty state is shown.
        if (null != preferenceManager.getFavData("offline_word_")
                && preferenceManager.getFavData("offline_word_").size() > 0) {

            arrayList.addAll(preferenceManager.getFavData("offline_word_"));
        }
        // A non-empty list shows the list and hides the empty view; otherwise the reverse happens,
        // plus the no-favourites overlay.
        if (!arrayList.isEmpty() && arrayList.size() > 0) {
            favourite_word_list.setVisibility(View.VISIBLE);
            blankView.setVisibility(View.GONE);
            favAdapter.notifyDataSetChanged();
        } else {
            favourite_word_list.setVisibility(View.GONE);
            blankView.setVisibility(View.VISIBLE);
            Global.showNoFavouriteOverlay(this, FavoriteWordsActivity.this);
        }

        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        //prepare coach marks
        prepareView();
    }

    /**
     * The coach mark shows, with the toolbar hidden, until the user taps done once; that tap
     * stores PREF_COACHMARK_fav as true so later launches skip it.
     */
    void prepareView() {
        preferenceManager = new PreferenceManager(mContext);
        // When the flag is already true nothing changes; otherwise the toolbar is hidden behind
        // the coach mark.
        if (false != preferenceManager.getBooleanPreference("PREF_COACHMARK_fav")) {
        } else {
            toolbar.setVisibility(View.GONE);
            ll_coachmark.setVisibility(View.VISIBLE);
        }
        // The done listener is attached in both cases and restores the toolbar when the coach mark
        // closes.
        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                preferenceManager.setBooleanPreference("PREF_COACHMARK_fav", true);
                ll_coachmark.setVisibility(View.GONE);
                toolbar.setVisibility(View.VISIBLE);
            }
        });
    }


    private void setToolbar() {
        // Kept in the field so prepareView can hide and restore it.
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView mToolbarTitleTxt = (TextView) findViewById(R.id.toolbar_title);
        mToolbarTitleTxt.setText("Favourite Words");
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setContentInsetStartWithNavigation(0);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
