/*
 * Main search screen: it builds an eight-entry navigation drawer, loads showcase and top-search
 * words from a web service into two horizontal rows, and takes a search word in a Gujarati edit
 * box, sending every picked or typed word to SinglewordActivity through openSingleWord. onCreate
 * runs setUpDrawer, initView, setToolbar, prepareView and setListner in that order, and the later
 * steps use the views initView finds. The keyboard check depends on three shared fields.
 * onWindowFocusChanged arms it, the text watcher tests the first typed character in
 * isGujaratiKeyboard, and from then on edits only filter the suggestion list.
 */
package com.jaldafen.bhagvadgomandal.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaldafen.bhagvadgomandal.R;
import com.jaldafen.bhagvadgomandal.adapter.AutoCompleteAdapter;
import com.jaldafen.bhagvadgomandal.adapter.AutoCompleteRecyclerAdapter;
import com.jaldafen.bhagvadgomandal.adapter.DrawerMenuAdp;
import com.jaldafen.bhagvadgomandal.adapter.ShowCaseAdapter;
import com.jaldafen.bhagvadgomandal.adapter.TopSearchAdapter;
import com.jaldafen.bhagvadgomandal.helper.CustomTypeface;
import com.jaldafen.bhagvadgomandal.helper.Global;
import com.jaldafen.bhagvadgomandal.helper.GujaratiEditBox;
import com.jaldafen.bhagvadgomandal.helper.GujaratiEditBoxSupport;
import com.jaldafen.bhagvadgomandal.helper.PreferenceManager;
import com.jaldafen.bhagvadgomandal.listner.RecyclerClickListner;
import com.jaldafen.bhagvadgomandal.model.DrawerItem;
import com.jaldafen.bhagvadgomandal.model.TopAndShowcaseRes;
import com.jaldafen.bhagvadgomandal.networking.RetroFitApiInterface;
import com.jaldafen.bhagvadgomandal.networking.RetroFitClient;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class MainActivityNewKeyboard extends BaseActivity implements RecyclerClickListner {

    CoordinatorLayout cr_main;
    Toolbar toolbar;
    DrawerLayout drawer;
    RecyclerView flowLayoutShowcaseWords, flowLayoutTopSearch;
    GujaratiEditBox searchGujarati;
    ImageButton imgSearchButton;
    ShowCaseAdapter showCaseAdapter;
    ActionBarDrawerToggle toggle;
    TopSearchAdapter topSearchAdapter;
    ArrayList<String> topSearchArrayList = new ArrayList<>();
    ArrayList<String> showCaseArrayList = new ArrayList<>();

    RecyclerView autocompleteView;
    AutoCompleteRecyclerAdapter mAutoAdapter;
    ArrayList<String> mAutoCompleteList;
    RelativeLayout rl_main, ll_coachmark, rl_root;
    AppCompatButton btnDone;

    PreferenceManager preferenceManager;
    GujaratiEditBoxSupport gujaratiEditBoxSupport;
    /**
     * One client is shared by every getAPIJson call.
     */
    OkHttpClient client = new OkHttpClient();

    /**
     * True once the current entry has been checked for keyboard type; after that, afterTextChanged
     * filters suggestions instead of checking again.
     */
    boolean keyboardChanged = false;
    /**
     * Text in the box at the last window-focus change, updated by deletions made while isFocused
     * holds; isGujaratiKeyboard restores it when a non-Gujarati character is typed.
     */
    String strTextOnFocus = "";
    /**
     * Set on every window-focus change and cleared by the first edit that is not a deletion.
     */
    boolean isFocused = false;

    /**
     * progress dialog
     */
    private ProgressDialog dialog;

    @BindView(R.id.rv_drawer_item)
    RecyclerView rvDrawerItem;

    @BindView(R.id.rl_bg_drawer)
    RelativeLayout rlBgDrawer;

    private List<DrawerItem> list_item; //drawer menu items


    /**
     * Runs the request on the calling thread and blocks until the whole body is read as a string;
     * an IOException from the call propagates to the caller.
     */
    String getAPIJson(String url) throws IOException {

        //create request from url and get json and return
        Request request = new Request.Builder().url(url).build();

        Response response = client.newCall(request).execute();

        return response.body().string();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_new);

        ButterKnife.bind(this);
        dialog = new ProgressDialog(this);
        dialog.setMessage("Please wait...");

        setUpDrawer();
        initView();
        setToolbar();
        prepareView();
        setListner();
    }

    private void setUpDrawer() {


        // The order of these entries fixes the positions handled in onClickOfRecyclerItem, so
        // reordering one means reordering the switch cases too.
        list_item = new ArrayList<>();
        list_item.add(new DrawerItem(R.drawable.ic_fav, "Favourite Words", R.color.colorPrimary));
        list_item.add(new DrawerItem(R.drawable.ic_about, "About US", R.color.colorPrimary));
        list_item.add(new DrawerItem(R.drawable.about_bg, "About BG", R.color.colorPrimary));
        list_item.add(new DrawerItem(R.drawable.ic_post, getString(R.string.postcards), R.color.colorPrimary));
        list_item.add(new DrawerItem(R.drawable.ic_donate, "Donate", R.color.colorPrimary));
        list_item.add(new DrawerItem(R.drawable.ic_moreapp, "More Apps", R.color.colorPrimary));
        list_item.add(new DrawerItem(R.drawable.ic_rate, "Rate Us", R.color.colorPrimary));
        list_item.add(new DrawerItem(R.drawable.ic_contact, "Contact Us", R.color.colorPrimary));

        rvDrawerItem.setLayoutManager(new LinearLayoutManager(this));
        rvDrawerItem.setAdapter(new DrawerMenuAdp(this, list_item, this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only resets the global flag here; nothing else on this screen reads it.
        if (Global.CLEARWORD) {
            Global.CLEARWORD = false;
        }
    }

    /**
     * Uses the single dialog made in onCreate, so it must not run before onCreate has set it.
     */
    private void shoeDialog(boolean show) {
        if (show) {
            dialog.show();
        } else {
            dialog.dismiss();
        }
    }


    private void initView() {
        cr_main = (CoordinatorLayout) findViewById(R.id.cr_main);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        flowLayoutShowcaseWords = (RecyclerView) findViewById(R.id.flow_layout_showcase_words);
        flowLayoutTopSearch = (RecyclerView) findViewById(R.id.flow_layout_top_searches);
        searchGujarati = (GujaratiEditBox) findViewById(R.id.search_bg);
        imgSearchButton = (ImageButton) findViewById(R.id.search_button);

        ll_coachmark = (RelativeLayout) findViewById(R.id.ll_coachmark);
        rl_main = (RelativeLayout) findViewById(R.id.rl_main);
        rl_root = (RelativeLayout) findViewById(R.id.rl_root);
        btnDone = (AppCompatButton) findViewById(R.id.btnCoachMark);
        autocompleteView = (RecyclerView) findViewById(R.id.recycler_autosuggest);
        searchGujarati.setLongClickable(false);

        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

    }

    private void prepareView() {

        preferenceManager = new PreferenceManager(mContext);

        // The coach mark stays up, and rl_main stays unclickable, until its Done button stores
        // this preference as true.
        if (!preferenceManager.getBooleanPreference("PREF_COACHMARK")) {
            ll_coachmark.setVisibility(View.VISIBLE);
            rl_main.setClickable(false);
        }

        flowLayoutShowcaseWords.setHasFixedSize(true);
        flowLayoutShowcaseWords.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        flowLayoutTopSearch.setHasFixedSize(true);
        flowLayoutTopSearch.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));


        if (Global.isConnectedToInternet(this)) {
            shoeDialog(true);
            RetroFitApiInterface retroFitApiInterface = RetroFitClient.getClient().create(RetroFitApiInterface.class);
            Call<List<TopAndShowcaseRes>> call = retroFitApiInterface.getListing();
            call.enqueue(new retrofit2.Callback<List<TopAndShowcaseRes>>() {

                @Override
                public void onResponse(Call<List<TopAndShowcaseRes>> call, retrofit2.Response<List<TopAndShowcaseRes>> response) {
                    // An error status has no body, and a list without both entries can't be read;
                    // both take the failure path.
                    if (response.body() == null || response.body().size() < 2) {
                        onFailure(call, new Exception("Unexpected listing reply, HTTP " + response.code()));
                        return;
                    }
                    // Both lists are cleared before they are refilled, so each row's click
                    // positions index exactly the words from the latest reply.
                    showCaseArrayList.clear();
                    for (int i = 0; i < response.body().get(1).getShowcaseWords().size(); i++) {
                        showCaseArrayList.add(response.body().get(1).getShowcaseWords().get(i).getWORD());
                    }
                    showCaseAdapter = new ShowCaseAdapter(mContext, showCaseArrayList, new ShowCaseAdapter.MyClickListener() {

                        @Override
                        public void onItemClick(int position, View v) {

                            openSingleWord(showCaseArrayList.get(position));
                        }

                    });

                    flowLayoutShowcaseWords.setAdapter(showCaseAdapter);

                    topSearchArrayList.clear();
                    for (int i = 0; i < response.body().get(0).getTopSearchWords().size(); i++) {
                        topSearchArrayList.add(response.body().get(0).getTopSearchWords().get(i).getWord());
                    }


                    topSearchAdapter = new TopSearchAdapter(MainActivityNewKeyboard.this.mContext, topSearchArrayList, new TopSearchAdapter.MyClickListener() {

                        @Override
                        public void onItemClick(int position, View v) {
                            openSingleWord(topSearchArrayList.get(position));
                        }

                    });
                    flowLayoutTopSearch.setAdapter(topSearchAdapter);

                    // The dialog is dismissed only after both rows have adapters; every failure
                    // path goes through onFailure, which also dismisses it.
                    shoeDialog(false);
                }

                @Override
                public void onFailure(Call<List<TopAndShowcaseRes>> call, Throwable t) {
                    shoeDialog(false);
                    Log.e("onFailure: ", t.toString());
                    Toast.makeText(MainActivityNewKeyboard.this, t.toString(), Toast.LENGTH_SHORT).show();
                }
            });

        } else {
            Toast.makeText(mContext, "Please Check Your Internet Connection", Toast.LENGTH_SHORT).show();
        }

        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/NotoSansGujarati-Regular.ttf");
        searchGujarati.setTypeface(tf, Typeface.NORMAL);

        /**
         * Set Auto Complete
         */
        final AutoCompleteAdapter autoCompleteAdapter = new AutoCompleteAdapter(this);
        float scale = getResources().getDisplayMetrics().density;
        // Converts 150 dp to pixels, rounding half up; for example, a density of 2.625 gives 150 *
        // 2.625 + 0.5 = 394.25, which becomes 394.
        int dpAsPixels = (int) (150 * scale + 0.5f);

        // support for Android Marshmallow
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int marshmallowPixels = (int) (50 * scale + 0.5f);
        }

        searchGujarati.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The adapter item is only printed; the word opened is whatever text the box holds
                // at the time of the click.
                System.out.println("MainActivity_new.onItemClick : " + autoCompleteAdapter.getItem(position));

                openSingleWord(searchGujarati.getText().toString());
            }
        });
        mAutoCompleteList = new ArrayList<>();
        mAutoAdapter = new AutoCompleteRecyclerAdapter(this, mAutoCompleteList, new AutoCompleteRecyclerAdapter.MyClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // The clicked position is looked up in mAutoCompleteList, the list passed to this
                // adapter.
                openSingleWord(mAutoCompleteList.get(position));
            }

        });
        autocompleteView.setHasFixedSize(true);
        autocompleteView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The suggestion list starts hidden and is hidden again whenever the box becomes empty.
        autocompleteView.setVisibility(View.GONE);
        autocompleteView.setAdapter(mAutoAdapter);
        // The adapter is given both the list view and the edit box to work with.
        mAutoAdapter.setRecyclerview(autocompleteView);
        mAutoAdapter.setEditText(searchGujarati);

    }

    private void setListner() {

        /**
         * Hide keyboard on touch of outside area
         */

        cr_main.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                hideEngKeyBoard();
                // Returning true consumes the touch, so the container takes no other action on it.
                return true;
            }
        });

        // Created here but not attached; isGujaratiKeyboard adds this watcher only when a
        // non-Gujarati character is typed, and a focus change removes it again.
        gujaratiEditBoxSupport = new GujaratiEditBoxSupport(searchGujarati);

        searchGujarati.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {

                if (isFocused) {
                    /**
                     * A deletion after focus skips keyboard detection;
                     * any other edit ends the focus tracking
                     */
                    if (count < before) {
                        keyboardChanged = true;
                    } else {
                        keyboardChanged = false;
                        isFocused = false;
                    }
                }
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                if (isFocused) {
                    // Inserts have already cleared isFocused in beforeTextChanged, so the snapshot
                    // follows deletions but never takes in the character that triggers the
                    // keyboard check.
                    strTextOnFocus = searchGujarati.getText().toString().trim();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

                if (TextUtils.isEmpty(s)) {
                    autocompleteView.setVisibility(View.GONE);
                } else {
                    if (!keyboardChanged) {
                        // A trailing space leaves keyboardChanged false, so the check runs on the
                        // next character that is not a space.
                        if (!s.toString().endsWith(" ")) {
                            // Set before the call so that the setText and insert calls inside
                            // isGujaratiKeyboard re-enter this watcher on the filter branch rather
                            // than starting another check.
                            keyboardChanged = true;

                            // get input character
                            isGujaratiKeyboard(s.toString().trim());
                        }
                    } else {
                        // The transliteration watcher may have replaced the box's text after s was
                        // handed here, so the box is filtered, not s.
                        mAutoAdapter.getFilter().filter(searchGujarati.getText().toString());
                    }
                }
            }
        });

        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                preferenceManager.setBooleanPreference("PREF_COACHMARK", true);
                rl_main.setClickable(true);
                ll_coachmark.setVisibility(View.GONE);
            }
        });

        //Search button
        imgSearchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                openSingleWord(searchGujarati.getText().toString().trim());
            }
        });

        //Search button - click on keyboard
        searchGujarati.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    openSingleWord(searchGujarati.getText().toString().trim());
                    handled = true;
                }
                return handled;
            }
        });
    }

    /**
     * Tests the character just before the cursor. A Gujarati character keeps plain text input
     * without the transliteration watcher and filters suggestions with str. Any other character
     * restores the focus-time text, attaches the watcher and puts the character back so that the
     * watcher processes it. It expects the cursor to sit after at least one character.
     */
    private void isGujaratiKeyboard(String str) {

        int pos = searchGujarati.getSelectionStart();
        // Read from the box, not from str: the cursor counts the spaces that trimming removed.
        char strSel = searchGujarati.getText().charAt(pos - 1);

        if (Character.UnicodeBlock.of(strSel) == Character.UnicodeBlock.GUJARATI) {
            searchGujarati.setInputType(InputType.TYPE_CLASS_TEXT);

            // Removing the watcher does nothing if it was never added, so this branch works from
            // either state.
            searchGujarati.removeTextChangedListener(gujaratiEditBoxSupport);

            mAutoAdapter.getFilter().filter(str);

            searchGujarati.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        } else {
            // Both setText calls go back through the text watcher. The empty one hides the
            // suggestions, and the second refills the box with the text as it stood at focus.
            searchGujarati.setText("");
            searchGujarati.setText(strTextOnFocus);

            searchGujarati.setInputType(InputType.TYPE_CLASS_TEXT |
                    InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);

            // Removing the watcher first means the add never attaches it twice.
            searchGujarati.removeTextChangedListener(gujaratiEditBoxSupport);
            searchGujarati.addTextChangedListener(gujaratiEditBoxSupport);

            try {
                // Reinserts the typed character at its old index, this time through the attached
                // watcher. For example, if the focus text is empty and 'k' is typed, pos is 1, the
                // box is reset to "", 'k' is inserted at 0 and the cursor is set to 1. If the
                // restored text is shorter than pos - 1, the insert throws and the character is
                // dropped.
                searchGujarati.getText().insert(pos - 1, String.valueOf(strSel));
                searchGujarati.setSelection(pos);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
            searchGujarati.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        }
    }

    private void hideAutoComplete() {
        Handler handler = new Handler();
        // Hides the suggestion list 1.5 seconds after the call, on the thread whose looper created
        // the Handler.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                autocompleteView.setVisibility(View.GONE);
            }
        }, 1500);
    }

    private void applyFontToMenuItem(MenuItem mi) {

        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/Poppins-Regular.ttf");
        SpannableString mNewTitle = new SpannableString(mi.getTitle());
        // The span covers the whole title from 0 to its length, and being inclusive at both ends
        // it also applies to text inserted at either end.
        mNewTitle.setSpan(new CustomTypeface("", font), 0, mNewTitle.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        mi.setTitle(mNewTitle);
    }

    /**
     * @param word Single-word search
     */
    public void openSingleWord(String word) {

        // Blank or whitespace-only words are ignored, and the word is passed on untrimmed. A null
        // word would throw at trim().
        if (!TextUtils.isEmpty(word.trim())) {
            hideEngKeyBoard();
            Intent intent = new Intent(mContext, SinglewordActivity.class);
            intent.putExtra("EXTRA_WORD", word);
            // SINGLE_TOP reuses SinglewordActivity when it is already on top of the task instead
            // of stacking another copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
    }

    private void setToolbar() {
        // The status bar call is made only on API level 21 and below; the drawer toggle is set up
        // on every version.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
            setStatusBarTranslucent(false);
        }
        setToggle();
    }

    public void setToggle() {
        toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);

        // Locked closed, so a swipe cannot open the drawer; only the navigation icon opens it,
        // through the listener below.
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        toggle.syncState();
        toggle.setHomeAsUpIndicator(R.drawable.ic_menu);
        // With the drawer indicator disabled, the toolbar shows the ic_menu icon and clicks reach
        // the custom listener.
        toggle.setDrawerIndicatorEnabled(false);

        toggle.setToolbarNavigationClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                drawer.openDrawer(Gravity.LEFT);
                // The keyboards are hidden only when isDrawerOpen still reports false right after
                // openDrawer.
                if (!drawer.isDrawerOpen(GravityCompat.START)) {
                    System.out.println("setToggle ===>>");
                    Global.hideKeyboard(mContext, searchGujarati);
                    hideEngKeyBoard();
                }

            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first and leaves the screen only when the drawer is already
        // closed.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Runs on both gaining and losing focus, because hasFocus is not checked.
        super.onWindowFocusChanged(hasFocus);

        // Resets to plain text input without the transliteration watcher and arms the keyboard
        // check for the next character that is not a deletion.
        searchGujarati.setInputType(InputType.TYPE_CLASS_TEXT);

        searchGujarati.removeTextChangedListener(gujaratiEditBoxSupport);

        strTextOnFocus = searchGujarati.getText().toString();
        keyboardChanged = false;
        isFocused = true;

    }

    /**
     * Hide keyboard
     */
    private void hideEngKeyBoard() {
        View view = this.getCurrentFocus();
        // Nothing is hidden when no view holds focus, since no window token is available then.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @OnClick(R.id.rl_bg_drawer)
    public void onViewClicked() {
    }

    @Override
    public void onClickOfRecyclerItem(int pos) {
        // Every drawer pick closes the drawer and the keyboard, including positions that fall to
        // the default case.
        drawer.closeDrawers();
        hideEngKeyBoard();

        switch (pos) {
            case 0: {
                //Favourite Words
                startActivity(new Intent(mContext, FavoriteWordsActivity.class));
                break;
            }
            case 1: {
                //About US
                startActivity(new Intent(mContext, AbtLexicon.class));
                break;
            }
            case 2: {
                //About BG
                startActivity(new Intent(mContext, AboutUsActivity.class));
                break;
            }
            case 3: {
                //Postcards
                startActivity(new Intent(mContext, PostActivity_new.class));
                break;
            }
            case 4: {
                //Donate
                startActivity(new Intent(mContext, DonateActivity.class));
                break;
            }
            case 5: {
                //More Apps
                Global.openAppStoreMoreApps(this, "https://play.google.com/store/apps/developer?id=GujaratiLexicon.com&hl=en");
                break;
            }
            case 6: {
                //Rate us
                startActivity(new Intent(mContext, RateUsActivity.class));
                break;
            }

            case 7: {
                //Contact us
                startActivity(new Intent(mContext, ContactActivity.class));
                break;
            }

            default: {

                break;
            }
        }

    }

}
