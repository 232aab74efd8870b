/*
 * Runs the home screen of a Gujarati word search. A custom on-screen keyboard types into the
 * search box, a suggestion list filters as the text changes, and two horizontal rows show showcase
 * words and top searches fetched from the listing service. onCreate builds the drawer, views,
 * toolbar, data and listeners in that order, since each later step reads views or objects set by
 * an earlier one. The search button, the keyboard's done key, suggestion picks and taps on row
 * words all end in openSingleWord, which opens the word screen. The key handler, the text watcher
 * and back handling all work on the same search field and keyboard view.
 */
package com.jaldafen.bhagvadgomandal.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Html;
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
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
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

/**
 * Also acts as the RecyclerClickListner for the drawer menu, receiving the tapped row index in
 * onClickOfRecyclerItem.
 */
public class MainActivity_new extends BaseActivity implements RecyclerClickListner {

    ActionBarDrawerToggle toggle;
    Toolbar toolbar;
    DrawerLayout drawer;
    /**
     * These lists back the top-search and showcase rows. Each successful listing reply refills
     * them, and the row click listeners read them by position, so they must stay in step with the
     * adapters built from them.
     */
    ArrayList<String> topSearchArrayList = new ArrayList<>();
    ArrayList<String> showCaseArrayList = new ArrayList<>();
    GujaratiEditBox searchGujarati;
    ImageButton imgSearchButton;
    RecyclerView flowLayoutTopSearch;
    RecyclerView flowLayoutShowcaseWords;
    ShowCaseAdapter showCaseAdapter;
    TopSearchAdapter topSearchAdapter;
    RelativeLayout ll_coachmark, rl_main, rl_root;
    AppCompatButton btnDone;
    PreferenceManager preferenceManager;
    /**
     * One client is reused for every getAPIJson call.
     */
    OkHttpClient client = new OkHttpClient();
    RecyclerView autocompleteView;
    AutoCompleteRecyclerAdapter mAutoAdapter;
    /**
     * Holds the suggestions shown by mAutoAdapter; a tapped suggestion is read from here by
     * position.
     */
    ArrayList<String> mAutoCompleteList;
    protected KeyboardView keyboardView;
    /**
     * The shift and number layouts are built the first time a key asks for them; the normal layout
     * is built in initView.
     */
    private Keyboard numKeyboard;
    private Keyboard normalKeyboard;
    private Keyboard siftKeyboard;
    /**
     * ButterKnife binds this in onCreate, so setUpDrawer can only run after the bind call.
     */
    @BindView(R.id.rv_drawer_item)
    RecyclerView rvDrawerItem;
    @BindView(R.id.rl_bg_drawer)
    RelativeLayout rlBgDrawer;
    private List<DrawerItem> list_item;

    private ProgressDialog dialog;


    /**
     * Holds the resource id of the layout now on the keyboard view. onKey compares it by value to
     * decide where shift and mode change lead, and it starts as normal to match the layout set in
     * initView.
     */
    private int mKeyboardState = R.integer.keyboard_normal;
    CoordinatorLayout cr_main;

    // Fetches the given URL and returns the response body
    String getAPIJson(String url) throws IOException {
        Request request = new Request.Builder()
                .url(url)
                .build();
        Response response = client.newCall(request).execute();
        return response.body().string();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_new);
        // Binding must come before setUpDrawer, which uses the bound drawer list view.
        ButterKnife.bind(this);
        dialog = new ProgressDialog(this);
        dialog.setMessage("Please wait...");
        // Keeps the system keyboard closed when the screen opens, because typing goes through the
        // custom keyboard view.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // The order matters. initView finds the views that setToggle, prepareView and setListner
        // use, and prepareView creates preferenceManager and mAutoAdapter, which the listeners in
        // setListner rely on.
        setUpDrawer();
        initView();
        setToolbar();
        prepareView();
        setListner();
    }

    /**
     * Builds the fixed drawer menu. Each entry's index is the position onClickOfRecyclerItem
     * switches on, so adding, removing or reordering entries must be mirrored there. Passing this
     * as the listener routes row taps back to this activity.
     */
    private void setUpDrawer() {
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
        // Global.CLEARWORD is a shared flag, and it is reset after use so the field is emptied
        // once per request. Setting the empty text runs the text watcher, which hides the
        // suggestion list.
        if (Global.CLEARWORD) {
            searchGujarati.setText("");
            Global.CLEARWORD = false;
        }

    }

    /**
     * Shows or dismisses the single progress dialog created in onCreate.
     */
    private void shoeDialog(boolean show) {

        if (show) {
            dialog.show();
        } else {
            dialog.dismiss();
        }
    }

    private void initView() {
        keyboardView = findViewById(R.id.keyboard_view);
        cr_main = findViewById(R.id.cr_main);
        keyboardView.setPreviewEnabled(false); // Do not show the preview balloons
        // The normal Gujarati layout is built up front so the keyboard has a layout before any key
        // is pressed; the listener attached next handles every key press.
        normalKeyboard = new Keyboard(this, R.xml.kbd_guj_pg1, R.integer.keyboard_normal);
        keyboardView.setKeyboard(normalKeyboard);
        keyboardView.setOnKeyboardActionListener(keyboardActionListener);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        flowLayoutShowcaseWords = (RecyclerView) findViewById(R.id.flow_layout_showcase_words);
        flowLayoutTopSearch = findViewById(R.id.flow_layout_top_searches);
        searchGujarati = (GujaratiEditBox) findViewById(R.id.search_bg);
        imgSearchButton = (ImageButton) findViewById(R.id.search_button);
        ll_coachmark = (RelativeLayout) findViewById(R.id.ll_coachmark);
        rl_main = (RelativeLayout) findViewById(R.id.rl_main);
        rl_root = (RelativeLayout) findViewById(R.id.rl_root);
        btnDone = (AppCompatButton) findViewById(R.id.btnCoachMark);
        autocompleteView = (RecyclerView) findViewById(R.id.recycler_autosuggest);
        searchGujarati.setLongClickable(false);
        // A banner ad request is made each time the screen is created.
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);
    }

    private void prepareView() {
        preferenceManager = new PreferenceManager(mContext);
        // The coach mark shows until its done button stores PREF_COACHMARK as true; while it
        // shows, the main layout is made non-clickable.
        if (!preferenceManager.getBooleanPreference("PREF_COACHMARK")) {
            ll_coachmark.setVisibility(View.VISIBLE);
            rl_main.setClickable(false);
        }
        // Both word rows scroll horizontally, and each gets an adapter only when a readable
        // listing reply arrives.
        flowLayoutShowcaseWords.setHasFixedSize(true);
        flowLayoutShowcaseWords.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        flowLayoutTopSearch.setHasFixedSize(true);
        flowLayoutTopSearch.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        // Without a connection only a toast is shown, and both rows stay without adapters, so they
        // show nothing.
        if (Global.isConnectedToInternet(this)) {
            // The progress dialog stays up until either the success path or onFailure dismisses
            // it.
            shoeDialog(true);

            RetroFitApiInterface service = RetroFitClient.getClient().create(RetroFitApiInterface.class);
            Call<List<TopAndShowcaseRes>> call = service.getListing();
            call.enqueue(new retrofit2.Callback<List<TopAndShowcaseRes>>() {
                @Override
                public void onResponse(Call<List<TopAndShowcaseRes>> call, retrofit2.Response<List<TopAndShowcaseRes>> response) {
                    // An error status has no body, and a list without both entries can't be read;
                    // both take the failure path.
                    if (response.body() == null || response.body().size() < 2) {
                        // Calling onFailure directly reuses its dismiss, log and toast steps for a
                        // reply that cannot be read.
                        onFailure(call, new Exception("Unexpected listing reply, HTTP " + response.code()));
                        return;
                    }

                    // Clearing before refilling keeps the list the click listener reads identical
                    // to what the new adapter shows.
                    showCaseArrayList.clear();

                    // The response list is read by position: index 1 must carry the showcase words
                    // and index 0 the top searches, which is why two entries are checked for above.
                    for (int i = 0; i < response.body().get(1).getShowcaseWords().size(); i++) {
                        showCaseArrayList.add(response.body().get(1).getShowcaseWords().get(i).getWORD());
                    }
                    // A tap reads the word at the same position from showCaseArrayList, so the
                    // adapter and the list share one order; the top-search row below works the
                    // same way.
                    showCaseAdapter = new ShowCaseAdapter(mContext, showCaseArrayList,
                            new ShowCaseAdapter.MyClickListener() {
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
                    topSearchAdapter = new TopSearchAdapter(mContext, topSearchArrayList, new TopSearchAdapter.MyClickListener() {
                        @Override
                        public void onItemClick(int position, View v) {
                            openSingleWord(topSearchArrayList.get(position));
                        }
                    });
                    flowLayoutTopSearch.setAdapter(topSearchAdapter);
                    shoeDialog(false);
                }

                @Override
                public void onFailure(Call<List<TopAndShowcaseRes>> call, Throwable t) {
                    shoeDialog(false);
                    Log.e("onFailure: ", t.toString());
                    // The toast shows the raw exception text.
                    Toast.makeText(MainActivity_new.this, t.toString(), Toast.LENGTH_SHORT).show();
                }
            });

        } else {
            Toast.makeText(mContext, "Please Check Your Internet Connection", Toast.LENGTH_SHORT).show();
        }

        // The bundled Noto Gujarati font is applied so the typed text renders in that face.
        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/NotoSansGujarati-Regular.ttf");
        searchGujarati.setTypeface(tf, Typeface.NORMAL);

        final AutoCompleteAdapter autoCompleteAdapter = new AutoCompleteAdapter(this);
        int dimension;
        int width;
        float scale = getResources().getDisplayMetrics().density;
        width = (int) (150 * scale + 0.5f);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M)
            dimension = (int) (50 * scale + 0.5f);

        // Picking an item opens whatever text the field holds at that moment, rather than the item
        // at the picked position.
        searchGujarati.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                System.out.println("MainActivity_new.onItemClick : " + autoCompleteAdapter.getItem(position));
                openSingleWord(searchGujarati.getText().toString());
            }
        });

        mAutoCompleteList = new ArrayList<>();
        // A tapped suggestion opens the entry at that position in mAutoCompleteList, the same list
        // handed to the adapter.
        mAutoAdapter = new AutoCompleteRecyclerAdapter(this, mAutoCompleteList, new AutoCompleteRecyclerAdapter.MyClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                openSingleWord(mAutoCompleteList.get(position));
            }
        });

        autocompleteView.setHasFixedSize(true);
        autocompleteView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The suggestion list starts hidden, and the text watcher hides it again whenever the
        // field becomes empty. The adapter is given this view through setRecyclerview.
        autocompleteView.setVisibility(View.GONE);
        autocompleteView.setAdapter(mAutoAdapter);
        mAutoAdapter.setRecyclerview(autocompleteView);
    }


    private void setListner() {
        // Any touch on the coordinator layout hides the custom keyboard and is consumed, so
        // tapping outside the field closes it.
        cr_main.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideCustomKeyboard();
                return true;
            }
        });
        searchGujarati.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                // If an equals sign appears anywhere in the text, the last character is removed.
                // Because that edit re-runs this watcher, removal repeats until no equals sign is
                // left: for example, 'a=b' becomes 'a=' and then 'a'.
                CharSequence mS = s.subSequence(0, s.length());

                if (!(mS.toString().equals("") || mS.toString() == null)) {
                    if (s.length() > 0) {

                        if (mS.toString().contains("=")) {
                            s.replace(s.length() - 1, s.length(), "");
                        }
                    }
                }

                // Editing the Editable inside afterTextChanged calls this watcher again on the new
                // text. A "d", which the space key's dispatched event types at the cursor, turns
                // into a space where it stands, or clears the field when it is the only character.
                if (s.toString().contains("d")) {
                    // Only the first d is replaced per pass; the edit re-runs this watcher, which
                    // handles any later one. For example, 'ad' becomes 'a ', while a lone 'd'
                    // leaves an empty field.
                    int d = s.toString().indexOf("d");
                    if (s.toString().length() > 1) {
                        s.replace(d, d + 1, " ");
                    } else {
                        s.replace(d, d + 1, "");
                    }
                }
                // Empty text hides the suggestions. Any other text goes to the adapter's filter,
                // which runs on every change, including the custom keyboard's inserts.
                if (TextUtils.isEmpty(s))
                    autocompleteView.setVisibility(View.GONE);
                else

                    mAutoAdapter.getFilter().filter(s.toString());
            }
        });
        searchGujarati.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                System.out.println("MainActivity_new.onFocusChange hasFocus :" + hasFocus);
                // Losing focus hides the custom keyboard; gaining focus alone does not show it, a
                // click does.
                if (!hasFocus) {
                    hideCustomKeyboard();
                }
            }
        });

        searchGujarati.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the custom keyboard and asks the input method manager to close the system
                // keyboard for this window.
                showCustomKeyboard(v);
            }
        });
        searchGujarati.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The input type is TYPE_NULL only while the view's own touch handling runs. The
                // cursor still moves and the click listener still fires on release, but the system
                // keyboard is not brought up, and the original type is restored afterwards.
                GujaratiEditBox edittext = (GujaratiEditBox) v;
                int inType = edittext.getInputType();       // Backup the input type
                edittext.setInputType(InputType.TYPE_NULL); // Disable standard keyboard
                edittext.onTouchEvent(event);               // Call native handler
                edittext.setInputType(inType);              // Restore input type
                return true; // Consume touch event
            }
        });
        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Storing the flag means prepareView will not show the coach mark on later
                // launches.
                preferenceManager.setBooleanPreference("PREF_COACHMARK", true);
                rl_main.setClickable(true);
                ll_coachmark.setVisibility(View.GONE);
            }
        });

        // The search button trims the text before searching, unlike the item pick on the field,
        // which passes its text as it stands.
        imgSearchButton.setOnClickListener(v -> openSingleWord(searchGujarati.getText().toString().trim()));

    }

    /**
     * Loads the Poppins font from assets on every call and spans it over the whole menu item
     * title.
     */
    private void applyFontToMenuItem(MenuItem mi) {
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/Poppins-Regular.ttf");
        SpannableString mNewTitle = new SpannableString(mi.getTitle());
        mNewTitle.setSpan(new CustomTypeface("", font), 0, mNewTitle.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        mi.setTitle(mNewTitle);
    }

    public void openSingleWord(String searchword) {
        // Blank or whitespace-only words are ignored; any other word is passed as given,
        // untrimmed, under EXTRA_WORD. SINGLE_TOP makes a word screen already on top receive the
        // new intent instead of stacking another copy.
        if (!TextUtils.isEmpty(searchword.trim())) {
            hideCustomKeyboard();
            Intent intent = new Intent(mContext, SinglewordActivity.class);
            intent.putExtra("EXTRA_WORD", searchword);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
    }

    private void setToolbar() {
        // On API levels up to Lollipop the base class sets the status bar non-translucent before
        // the drawer toggle is wired.
        if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.LOLLIPOP) {
            setStatusBarTranslucent(false);
        }
        setToggle();
    }

    public void setToggle() {
        // The drawer is locked closed so it cannot be swiped open; the menu icon, shown in place
        // of the toggle's own indicator, is the way it opens.
        toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        toggle.syncState();
        toggle.setHomeAsUpIndicator(R.drawable.ic_menu);
        toggle.setDrawerIndicatorEnabled(false);
        toggle.setToolbarNavigationClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // After asking the drawer to open, both the system and the custom keyboards are
                // hidden when the drawer does not yet report itself open.
                drawer.openDrawer(Gravity.LEFT);
                if (!drawer.isDrawerOpen(GravityCompat.START)) {
                    System.out.println("setToggle ===>>");
                    Global.hideKeyboard(mContext, searchGujarati);
                    hideCustomKeyboard();
                }
            }
        });

    }


    @Override
    public void onBackPressed() {
        // Back closes the drawer first, then the custom keyboard, and only leaves the screen when
        // neither is showing.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else if (keyboardView.isShown()) {
            hideCustomKeyboard();
        } else {
            super.onBackPressed();
        }
    }

    public void hideCustomKeyboard() {
        System.out.println("MainActivity_new.hideCustomKeyboard");
        // The view is both hidden and disabled so it takes no key input; showCustomKeyboard
        // reverses both.
        keyboardView.setVisibility(View.GONE);
        keyboardView.setEnabled(false);
    }

    public void showCustomKeyboard(View v) {
        keyboardView.setVisibility(View.VISIBLE);
        keyboardView.setEnabled(true);
        // A null view skips hiding the system keyboard and only shows the custom one.
        if (v != null) ((InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    @Override
    public void onClickOfRecyclerItem(int pos) {
        drawer.closeDrawers();
        hideCustomKeyboard();
        switch (pos) {
            case 0:
                startActivity(new Intent(mContext, FavoriteWordsActivity.class));
                break;
            case 1:
                startActivity(new Intent(mContext, AbtLexicon.class));
                break;
            case 2:
                startActivity(new Intent(mContext, AboutUsActivity.class));
                break;
            case 3:
                startActivity(new Intent(mContext, PostActivity_new.class));
                break;
            case 4:
                startActivity(new Intent(mContext, DonateActivity.class));
                break;
            case 5:
                Global.openAppStoreMoreApps(this, "https://play.google.com/store/apps/developer?id=ExampleDeveloper&hl=en");
                break;
            case 6:
                startActivity(new Intent(mContext, RateUsActivity.class));
                break;

            case 7:
                startActivity(new Intent(mContext, ContactActivity.class));
                break;
            default:
                break;
        }
    }


    /**
     * Handles each key of the custom keyboard by editing the search field's text at the cursor
     * directly, then also dispatching a synthetic key-down event to the activity.
     */
    public KeyboardView.OnKeyboardActionListener keyboardActionListener = new KeyboardView.OnKeyboardActionListener() {

        // The press, release, text and swipe callbacks are empty; all input is handled in onKey.
        @Override
        public void onPress(int primaryCode) {
        }

        @Override
        public void onRelease(int primaryCode) {
        }

        @Override
        public void onKey(int primaryCode, int[] keyCodes) {
            long eventTime = System.currentTimeMillis();
            // The synthetic event carries the raw primary code as its key code and is dispatched
            // after the switch, including for the shift, delete, mode and done codes.
            KeyEvent event = new KeyEvent(eventTime, eventTime, KeyEvent.ACTION_DOWN, primaryCode, 0, 0, 0, 0,
                    KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE);

            // Every key except code 46 also has the event dispatched to the activity.
            boolean DISPATCH_TO_ACTIVITY = true;
            Editable editable = searchGujarati.getText();
            // Inserts and deletions happen at the selection start, so typed text goes in at the
            // cursor.
            int start = searchGujarati.getSelectionStart();

            switch (primaryCode) {
                case Keyboard.KEYCODE_SHIFT:
                    // Shift swaps between the normal and shifted layouts. From the number layout
                    // it returns to normal, since any state other than normal takes the else
                    // branch.
                    if (mKeyboardState == R.integer.keyboard_normal) {

                        if (siftKeyboard == null) {
                            siftKeyboard = new Keyboard(MainActivity_new.this, R.xml.kbd_guj_pg2, R.integer.keyboard_sift);
                        }
                        keyboardView.setKeyboard(siftKeyboard);
                        mKeyboardState = R.integer.keyboard_sift;

                    } else {
                        if (normalKeyboard == null) {
                            normalKeyboard = new Keyboard(MainActivity_new.this, R.xml.kbd_guj_pg1, R.integer.keyboard_normal);
                        }
                        keyboardView.setKeyboard(normalKeyboard);
                        mKeyboardState = R.integer.keyboard_normal;

                    }
                    // The view's shift flag is kept off because shifting is done by swapping
                    // layouts.
                    keyboardView.setShifted(false);

                    break;

                case Keyboard.KEYCODE_DELETE:
                    // Removes the one char before the cursor; at the start of the field nothing
                    // happens.
                    if (editable != null && start > 0)
                        editable.delete(start - 1, start);
                    break;

                case Keyboard.KEYCODE_MODE_CHANGE:
                    // Mode change sends the normal or the shifted layout to the number layout, and
                    // the number layout back to normal.
                    if (mKeyboardState == R.integer.keyboard_normal) {
                        if (numKeyboard == null) {
                            numKeyboard = new Keyboard(MainActivity_new.this, R.xml.kbd_guj_pg3, R.integer.keyboard_number);
                        }
                        keyboardView.setKeyboard(numKeyboard);
                        mKeyboardState = R.integer.keyboard_number;

                    } else if (mKeyboardState == R.integer.keyboard_sift) {
                        if (numKeyboard == null) {
                            numKeyboard = new Keyboard(MainActivity_new.this, R.xml.kbd_guj_pg3, R.integer.keyboard_number);
                        }
                        keyboardView.setKeyboard(numKeyboard);
                        mKeyboardState = R.integer.keyboard_number;

                    } else {

                        if (normalKeyboard == null) {
                            normalKeyboard = new Keyboard(MainActivity_new.this, R.xml.kbd_guj_pg1, R.integer.keyboard_normal);
                        }
                        keyboardView.setKeyboard(normalKeyboard);
                        mKeyboardState = R.integer.keyboard_normal;

                    }

                    break;

                // Done searches with the trimmed field text.
                case Keyboard.KEYCODE_DONE:
                    hideCustomKeyboard();
                    openSingleWord(searchGujarati.getText().toString().trim());
                    break;

                // A few codes insert fixed Gujarati strings instead of a single char, so one key
                // can type a multi-letter cluster.
                case 105:
                    editable.insert(start, Html.fromHtml("સ"));
                    break;

                case 46:
                    editable.insert(start, ".");
                    // Code 46 inserts a period and is the only key that skips the dispatch.
                    DISPATCH_TO_ACTIVITY = false;
                    break;

                case 1:
                    editable.insert(start, Html.fromHtml("ક્ષ"));
                    break;

                case 2:
                    editable.insert(start, Html.fromHtml("જ્ઞ"));
                    break;

                default:
                    // Any other code is cast to one char and inserted at the cursor; each insert
                    // re-runs the text watcher, which filters the suggestions.
                    editable.insert(start, Html.fromHtml(Character.toString((char) primaryCode)));
                    break;

            }

            if (DISPATCH_TO_ACTIVITY)
                dispatchKeyEvent(event);

            System.out.println("typing word : " + Character.toString((char) primaryCode));
        }

        @Override
        public void onText(CharSequence text) {

        }

        @Override
        public void swipeLeft() {

        }

        @Override
        public void swipeRight() {

        }

        @Override
        public void swipeDown() {

        }

        @Override
        public void swipeUp() {

        }
    };

    /**
     * An empty click handler on the drawer background makes it clickable, so taps there are
     * consumed rather than reaching the views beneath the drawer.
     */
    @OnClick(R.id.rl_bg_drawer)
    public void onViewClicked() {
    }
}
