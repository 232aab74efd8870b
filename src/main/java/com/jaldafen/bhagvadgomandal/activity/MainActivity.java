/*
 * Shows a home screen with a Gujarati search box and two horizontal word strips, showcase words
 * and top searches. Choosing a word opens SinglewordActivity with that word under the extra key
 * EXTRA_WORD. onCreate wires the views, then starts a background thread that reads a JSON array
 * from the preferences cache or, if it is not cached, from the dictionary API via getAPIJson. The
 * thread posts the parsed words back to the UI thread, which refills the two list fields handed to
 * the adapters and notifies them. The search action, the search button and strip taps all build
 * the same single-top intent, the taps going through openSingleWord.
 */
package com.jaldafen.bhagvadgomandal.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.jaldafen.bhagvadgomandal.R;
import com.jaldafen.bhagvadgomandal.adapter.AutoCompleteAdapter;
import com.jaldafen.bhagvadgomandal.adapter.ShowCaseAdapter;
import com.jaldafen.bhagvadgomandal.adapter.TopSearchAdapter;
import com.jaldafen.bhagvadgomandal.helper.FontsUtil;
import com.jaldafen.bhagvadgomandal.helper.GujaratiKeyboard;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.pixplicity.easyprefs.library.Prefs;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseActivity{
    /**
     * One client for the activity; getAPIJson issues its calls synchronously on it.
     */
    OkHttpClient client = new OkHttpClient();
    /**
     * Backing lists passed to the adapters in onCreate; they are cleared and refilled only inside
     * runOnUiThread, after which the matching adapter is notified.
     */
    ArrayList<String> topSearchArrayList = new ArrayList<>();
    ArrayList<String> showCaseArrayList = new ArrayList<>();
     /**
      * Blocks until the whole body is read, because execute() is synchronous, so it must not run
      * on the main thread; here it is only called from the loader thread in onCreate. Network
      * failures reach the caller as IOException.
      */
     String getAPIJson(String url) throws IOException {
        Request request = new Request.Builder()
                .url(url)
                .build();
        Response response = client.newCall(request).execute();
        return response.body().string();
    }


    Toolbar toolbar;
    RecyclerView flowLayoutShowcaseWords;
    RecyclerView flowLayoutTopSearch;

    ShowCaseAdapter showCaseAdapter;
    TopSearchAdapter topSearchAdapter;
    Context mContext;

    ActionBarDrawerToggle toggle;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        mContext = this;

        toolbar = (Toolbar) findViewById(R.id.toolbar);

        flowLayoutShowcaseWords = (RecyclerView) findViewById(R.id.flow_layout_showcase_words);
        // The strip's own size does not depend on its items, which lets RecyclerView avoid
        // relaying out the whole view when the adapter changes.
        flowLayoutShowcaseWords.setHasFixedSize(true);
        flowLayoutShowcaseWords.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));


        // The list starts empty; the click position indexes showCaseArrayList, which the loader
        // thread fills later.
        showCaseAdapter = new ShowCaseAdapter(mContext, showCaseArrayList,
                new ShowCaseAdapter.MyClickListener() {
                    @Override
                    public void onItemClick(int position, View v) {
                        openSingleWord(showCaseArrayList.get(position));
                    }
                });
        flowLayoutShowcaseWords.setAdapter(showCaseAdapter);

        flowLayoutTopSearch = (RecyclerView) findViewById(R.id.flow_layout_top_searches);
        flowLayoutTopSearch.setHasFixedSize(true);
        flowLayoutTopSearch.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        // Same pattern as the showcase strip, with positions indexing topSearchArrayList.
        topSearchAdapter = new TopSearchAdapter(mContext, topSearchArrayList,
                new TopSearchAdapter.MyClickListener() {
                    @Override
                    public void onItemClick(int position, View v) {
                        openSingleWord(topSearchArrayList.get(position));
                    }
                });
        flowLayoutTopSearch.setAdapter(topSearchAdapter);

        ImageButton imgSearchButton=(ImageButton) findViewById(R.id.search_button);

        // The drawer indicator is turned off and ic_menu shown in its place, so a tap on the
        // toolbar icon goes to the navigation click listener below rather than toggling the
        // drawer.
        toggle = new ActionBarDrawerToggle(this, (DrawerLayout) findViewById(R.id.drawer_layout), toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        toggle.syncState();
        toggle.setHomeAsUpIndicator(R.drawable.ic_menu);
        toggle.setDrawerIndicatorEnabled(false);


        toggle.setToolbarNavigationClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                System.out.println("MainActivity.onClick");
            }
        });


        final AutoCompleteTextView searchGujarati = (AutoCompleteTextView) findViewById(R.id.search_bg);
        // Loaded from assets so Gujarati text typed in the box renders with this font.
        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/NotoSansGujarati-Regular.ttf");
        searchGujarati.setTypeface(tf, Typeface.NORMAL);
        // GujaratiKeyboard is attached as a TextWatcher on the field, so it sees each edit.
        searchGujarati.addTextChangedListener(new GujaratiKeyboard(searchGujarati));
        AutoCompleteAdapter autoCompleteAdapter = new AutoCompleteAdapter(this);
        searchGujarati.setAdapter(autoCompleteAdapter);

        searchGujarati.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed; returning false for any other
                // action leaves the default handling in place. The text is sent as typed,
                // including an empty string.
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    Intent intent = new Intent(MainActivity.this, SinglewordActivity.class);
                    intent.putExtra("EXTRA_WORD", searchGujarati.getText().toString());
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                    handled = true;
                }
                return handled;
            }
        });
        // The button does the same as the search action, reading the field at click time.
        imgSearchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, SinglewordActivity.class);
                intent.putExtra("EXTRA_WORD", searchGujarati.getText().toString());
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });

        // Load showcase and top search words (cached in prefs) off the UI thread
        new Thread(new Runnable() {
            // A cached reply skips the network entirely. Nothing in this activity removes the key,
            // so once it is written, the first stored words are reused on every launch.
            public void run() {
                try {
                    final JSONArray jsonMeanings;
                    String jsonResponse = "";
                    if (Prefs.contains("showcase_top_words")) {
                        jsonResponse = Prefs.getString("showcase_top_words", "{}");
                    } else {
                        String apiUrl = "http://www.dictionary.example/dictionaryapi.php";
                        Log.d("SinglewordActivity", apiUrl);
                        jsonResponse = getAPIJson(apiUrl);
                    }

                    // Expected shape, for example
                    // [{Top_Search_words:[{Word:a}]},{ShowcaseWords:[{WORD:b}]}]. Its length of 2
                    // takes the else branch, giving topSearchArrayList [a] and showCaseArrayList
                    // [b]. A top-level object instead of an array throws JSONException here.
                    jsonMeanings = new JSONArray(jsonResponse);


                    Log.d("SinglewordActivity", jsonResponse);
                    final ArrayList<JSONObject> listItems = new ArrayList<JSONObject>();
                    int totalMeaning = jsonMeanings.length();

                    if (totalMeaning <= 0) {
                        runOnUiThread(new Runnable() {
                            public void run() {
                            }
                        });


                    } else {

                        // Fixed positions: element 0 must hold Top_Search_words and element 1
                        // ShowcaseWords. A one-element array throws JSONException on the next
                        // line, before the cache write.
                        final JSONArray jsonArrayTopSearchWords = jsonMeanings.getJSONObject(0).getJSONArray("Top_Search_words");
                        final JSONArray jsonArrayShowcasedWords = jsonMeanings.getJSONObject(1).getJSONArray("ShowcaseWords");

                        // The cache is only written for a non-empty array holding both lists, so
                        // an empty or bad reply is fetched again next launch.
                        Prefs.putString("showcase_top_words", jsonResponse);

                        // The lists are read by the adapters on the UI thread, so they are only
                        // mutated here, and each notifyDataSetChanged follows its own refill.
                        runOnUiThread(new Runnable() {
                            public void run() {


                                showCaseArrayList.clear();
                                for (int i = 0; i < jsonArrayShowcasedWords.length(); i++) {
                                    try {
                                        // Each entry is reparsed from its string form. An entry
                                        // that is not an object or lacks the WORD key is logged
                                        // and skipped, while the rest are still added.
                                        JSONObject tempObj = new JSONObject(jsonArrayShowcasedWords.get(i).toString());
                                        showCaseArrayList.add(tempObj.getString("WORD"));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                }

                                showCaseAdapter.notifyDataSetChanged();

                                topSearchArrayList.clear();
                                for (int i = 0; i < jsonArrayTopSearchWords.length(); i++) {
                                    try {
                                        JSONObject tempObj = new JSONObject(jsonArrayTopSearchWords.get(i).toString());
                                        // Top search entries use the key Word, unlike WORD for
                                        // showcase entries.
                                        topSearchArrayList.add(tempObj.getString("Word"));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                }

                                topSearchAdapter.notifyDataSetChanged();


                            }
                        });
                    }
                } catch (final IOException e) {
                    // Network, parse and other failures are only logged; the strips keep whatever
                    // they held, which is empty on a first launch.
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        public void run() {
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        public void run() {
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        public void run() {
                        }
                    });

                }
            }
        }).start();

        TextView showcase_words = (TextView) findViewById(R.id.showcase_words);
        FontsUtil.setBoldText(mContext, showcase_words);

        AdView mAdView = (AdView) findViewById(R.id.adView);
        // A default request with no targeting options.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    @Override
    protected void setStatusBarTranslucent(boolean makeTranslucent) {
        if (makeTranslucent) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                System.out.println("MainActivity.setStatusBarTranslucent");
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        }
    }

    /**
     * Shared by both strip click listeners; it builds the same intent as the search paths.
     */
    public void openSingleWord(String value) {
        Intent intent = new Intent(MainActivity.this, SinglewordActivity.class);
        intent.putExtra("EXTRA_WORD", value);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true lets the menu show, though nothing is inflated into it.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();
        // All item handling is left to the base class.
        return super.onOptionsItemSelected(item);
    }
}
