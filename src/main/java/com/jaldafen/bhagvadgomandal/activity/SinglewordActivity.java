/*
 * Shows the dictionary entry for one word. The word arrives in the EXTRA_WORD intent extra. Its
 * meanings come from a per-word cache in Prefs or from an OkHttp request inside an AsyncTask, and
 * they are bound to two adapters that share one list: one for a horizontal centred-zoom layout,
 * one for a vertical list. After the meanings load, a second request fills a horizontal strip of
 * related words, and tapping one restarts the activity with that word. The toolbar icons star or
 * unstar the first meaning in a JSON favourites list kept in preferences, share a meaning, open
 * the image gallery and toggle the layout. A meaning card can open a dialog with its full text, or
 * fetch an example from a third endpoint.
 */
package com.jaldafen.bhagvadgomandal.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jaldafen.bhagvadgomandal.R;
import com.jaldafen.bhagvadgomandal.adapter.DetailAdapter_new;
import com.jaldafen.bhagvadgomandal.adapter.DetailAdapter_new1;
import com.jaldafen.bhagvadgomandal.adapter.TopSearchAdapter;
import com.jaldafen.bhagvadgomandal.dialog.CustomDialog;
import com.jaldafen.bhagvadgomandal.helper.CenterZoomLayoutManager;
import com.jaldafen.bhagvadgomandal.helper.Global;
import com.jaldafen.bhagvadgomandal.helper.GujaratiTextView;
import com.jaldafen.bhagvadgomandal.helper.PreferenceManager;
import com.jaldafen.bhagvadgomandal.helper.TypefaceSpan;
import com.jaldafen.bhagvadgomandal.model.SingleItemModel;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.pixplicity.easyprefs.library.Prefs;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SinglewordActivity extends BaseActivity {

    /**
     * Intent extra key carrying the word to look up; the related-word strip reuses it when it
     * restarts this activity with a new word.
     */
    public static final String EXTRA_WORD = "EXTRA_WORD";

    Button btnBrowseFavourite, btnRetry;
    DetailAdapter_new detailAdapter;
    DetailAdapter_new1 detailAdapter1;
    TopSearchAdapter topSearchAdapter;
    ImageView ivFav, ivShare, ivGallery, ivGrid;
    PreferenceManager preferenceManager;
    ArrayList<String> topSearchArrayList = new ArrayList<>();
    RecyclerView flowLayoutShowcaseWords, singleWordListView;
    Toolbar toolbar;
    GujaratiTextView tvTitle;
    CustomDialog customDialog;
    /**
     * Set to true in loadData once the first loaded meaning is found among the stored favourites.
     */
    Boolean isStaredWord = false;
    RelativeLayout ll_coachmark;
    AppCompatButton btnDone;
    /**
     * The word shown on this screen. It keeps its empty default unless the launching intent
     * carried EXTRA_WORD, and it is used as the cache key suffix, in the share text and as the
     * dialog title.
     */
    String wordStr = "";
    /**
     * Parsed meanings of the current word, appended in response order. Both detail adapters are
     * given this list, so filling it and notifying them updates whichever layout is showing; index
     * 0 is the meaning that gets starred.
     */
    ArrayList<SingleItemModel.WordsMeaning> itemModels = new ArrayList<>();
    /**
     * In-memory copy of the favourites stored under "offline_word_"; every star toggle serialises
     * the whole list back to that preference as JSON.
     */
    ArrayList<SingleItemModel.WordsMeaning> prefItemModels = new ArrayList<>();
    OkHttpClient client = new OkHttpClient();
    /**
     * Image names from the first response object, kept after dropping empty entries and entries
     * containing a CRLF; handed to the gallery screen.
     */
    ArrayList<String> listImage = new ArrayList<>();
    /**
     * System font scale from the configuration, passed to both detail adapters.
     */
    float fontsizeScale;
    /**
     * True while the horizontal centred-zoom layout with detailAdapter is shown, false while the
     * vertical list with detailAdapter1 is shown.
     */
    boolean isGrid = true;
    boolean isSearched = false;

    /**
     * Runs the GET synchronously on the calling thread and returns the whole body as a string, so
     * it is only called from doInBackground. I/O errors propagate to the caller's catch blocks,
     * and the body is returned whatever the HTTP status; the JSON parsing in onPostExecute decides
     * what is shown.
     */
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
        setContentView(R.layout.activity_singleword);
        // Read once here so the adapters built later in prepareView can scale their text from it.
        fontsizeScale = getResources().getConfiguration().fontScale;
        System.out.println("MainActivity_new.onCreate : "+fontsizeScale);
        loadView();
    }

    /**
     * The order matters. initView must fill the view fields before prepareView and setListner use
     * them, and prepareView creates the two adapters that the layout toggle listener swaps
     * between.
     */
    private void loadView() {
        setToolbar();
        initView();
        prepareView();
        setListner();
        loadAdd();
        Global.CLEARWORD = true;
    }

    private void loadAdd() {
        // Requests a banner for the AdView in the layout using a default AdRequest.
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

    }

    private void setListner() {
        btnBrowseFavourite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SinglewordActivity.this, FavoriteWordsActivity.class));
            }
        });

        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restarts the activity with its original intent, so the whole load runs again,
                // including the connectivity check and the cache lookup.
                Intent mIntent = getIntent();
                finish();
                startActivity(mIntent);
            }
        });

        ivFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the first meaning of the word is starred or unstarred. The icons stay
                // disabled until manageImgClick(true) runs after parsing.
                if (Global.isStarredWord(prefItemModels, itemModels.get(0))) {
                    // remove fav item
                    System.out.println("size before remove : ==> " + prefItemModels.size());
                    // With more than one favourite, the entry with the same fkWord is searched for
                    // and removed. With one left, the list is simply cleared, since that entry is
                    // taken to be the current word.
                    if (prefItemModels.size() > 1) {
                        removeFavDataFromList(prefItemModels, itemModels.get(0));
                    } else {
                        prefItemModels.clear();
                    }
                    System.out.println("size after remove : ==> " + prefItemModels.size());
                    // save to preference
                    Gson gson = new Gson();
                    String favData = gson.toJson(prefItemModels);
                    System.out.println("favData remove :==> " + favData);
                    // The remaining list is written back under the same key that prepareView
                    // reads, replacing the stored JSON. The cached response for the word is then
                    // dropped, so the next visit fetches it again.
                    preferenceManager.setStringPreference("offline_word_", favData);

                    // clear cache data
                    Prefs.remove("cache_" + wordStr);

                    ivFav.setImageResource(R.drawable.ic_action_action_favorite_outline_white);
                    Toast.makeText(SinglewordActivity.this, "Removed from Favourite", Toast.LENGTH_SHORT).show();
                } else {
                    // add fav item
                    itemModels.get(0).setTitle(tvTitle.getText().toString());
                    // The first meaning has just been titled from tvTitle's text and is appended
                    // here. tvTitle may by now hold the first related word that loadanotherData
                    // set, rather than wordStr.
                    prefItemModels.add(itemModels.get(0));

                    // save to preference
                    Gson gson = new Gson();
                    String favData = gson.toJson(prefItemModels);
                    System.out.println("favData add :==> " + favData);
                    preferenceManager.setStringPreference("offline_word_", favData);

                    ivFav.setImageResource(R.drawable.ic_action_action_favorite_white);
                    Toast.makeText(SinglewordActivity.this, "Added to Favourite", Toast.LENGTH_SHORT).show();
                }
            }
        });
        ivGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the gallery with the image names parsed from the first response object.
                Intent intent = new Intent(mContext, ImageViewActivity.class);
                intent.putStringArrayListExtra("strImgName", listImage);
                startActivity(intent);
            }
        });
        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LinearLayoutManager manager = (LinearLayoutManager) singleWordListView.getLayoutManager();
                int visibleChild = manager.findFirstCompletelyVisibleItemPosition();
                // Stopped between two cards, none is completely visible: share the first one in view.
                if (visibleChild == RecyclerView.NO_POSITION) {
                    visibleChild = manager.findFirstVisibleItemPosition();
                }

                // The chosen adapter position indexes itemModels directly, because both adapters
                // show itemModels in order.
                SingleItemModel.WordsMeaning model = itemModels.get(visibleChild);

                // Share text: the word, the meaning of the chosen card and the two store links
                // from string resources.
                String data = "Word: " + wordStr + "\nMeaning: " + model.getMeaning() + "\n\nDownload ભગવદ્ગોમંડલ from\nPlay store: " + getString(R.string.playstore_link)
                        + "\nApple store: " + getString(R.string.ios_link);
                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, data);
                startActivity(Intent.createChooser(sharingIntent, "Share Word"));
            }
        });
        ivGrid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                System.out.println("SinglewordActivity.onClick ivGrid before: "+isGrid);
                // Switching replaces both the layout manager and the adapter. Both adapters read
                // the same itemModels, so no data is reloaded and no request is made.
                if (isGrid) {
                    isGrid = false;
                    ivGrid.setImageResource(R.drawable.ic_and_grid);
                    singleWordListView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                    singleWordListView.setAdapter(detailAdapter1);
                } else {
                    isGrid = true;
                    ivGrid.setImageResource(R.drawable.ic_and_list);
                    singleWordListView.setLayoutManager(new CenterZoomLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                    singleWordListView.setAdapter(detailAdapter);
                }
                System.out.println("SinglewordActivity.onClick ivGrid after: "+isGrid);
            }
        });
    }

    /**
     * Removes only the first entry whose fkWord equals the current meaning's fkWord, and stops at
     * once so the loop never continues over shifted indexes. For favourites [A, B, C] with
     * currentObj matching B's fkWord, index 1 is removed and the list becomes [A, C]; with no
     * match the list is unchanged.
     */
    private void removeFavDataFromList(ArrayList<SingleItemModel.WordsMeaning> favList, SingleItemModel.WordsMeaning currentObj) {

        for (int i = 0; i < favList.size(); i++) {
            if (favList.get(i).getFkWord().equals(currentObj.getFkWord())) {
                favList.remove(favList.get(i));
                break;
            }
        }
    }

    /**
     * Fetches the meanings for one word. onPreExecute shows the full-screen progress,
     * doInBackground returns cached or downloaded JSON, and onPostExecute parses it, fills
     * itemModels and listImage, then chains loadanotherData for the related words.
     */
    @SuppressLint("StaticFieldLeak")
    private void loadData(final String word) {
        new AsyncTask<Void, Void, String>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                showProgress();
            }

            @Override
            protected String doInBackground(Void... voids) {
                // This local takes the parameter, so the background work uses the word passed in
                // rather than reading the activity field.
                String wordStr = word;
                // Stays "{}" if the request fails. That string is a JSON object, not an array, so
                // the JSONArray parse in onPostExecute throws and the empty-result path runs.
                String jsonResult = "{}";
                try {

                    // A response saved by an earlier non-empty load is reused with no network
                    // request; the key is "cache_" plus the word.
                    if (Prefs.contains("cache_" + wordStr)){
                        jsonResult = Prefs.getString("cache_" + wordStr, "{}");
                    } else{
                        // The word is URL-encoded as UTF-8 so Gujarati text survives in the query
                        // string.
                        String apiUrl = String.format("http://www.dictionary.example/dictionaryapi.php?action=dictapi&sitem=%s&type=1&key=false&page=0", URLEncoder.encode(wordStr, "UTF-8"));
                        Log.d("SinglewordActivity", apiUrl);
                        jsonResult = getAPIJson(apiUrl);
                    }

                } catch (SocketException | SocketTimeoutException e) {
                    e.printStackTrace();
                    // hideProgress posts to the UI thread itself, so it can be called here on the
                    // worker thread.
                    hideProgress();
                    Global.showErrorOverlay(mContext, SinglewordActivity.this);

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(SinglewordActivity.this, "Time Out", Toast.LENGTH_SHORT).show();
                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                    hideProgress();
                    Global.showErrorOverlay(mContext, SinglewordActivity.this);
                } catch (Exception e) {
                    e.printStackTrace();
                    hideProgress();
                    Global.showErrorOverlay(mContext, SinglewordActivity.this);
                }
                return jsonResult;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                try {
                    // Expected shape: an array whose element 0 holds "Words_Outside_Image" and
                    // whose element 1 holds "Words_Meanings".
                    JSONArray jsonArray = new JSONArray(result);
                    Log.e("SinglewordActivity", result);
                    int totalMeaning = jsonArray.length();
                    // An empty array means the word has no entry. The action icons are hidden and
                    // the empty overlay, or the offline overlay, is shown; the related-words
                    // request below still runs.
                    if (totalMeaning <= 0) {
                        hideProgress();
                        showEmptyOverlay();
                        ivGrid.setVisibility(View.GONE);
                        ivFav.setVisibility(View.GONE);
                        ivShare.setVisibility(View.GONE);
                        ivGallery.setVisibility(View.GONE);
                    } else {
                        // Save to cache
                        Prefs.putString("cache_" + wordStr, result);

                        // Only non-empty results reach the cache write just above, so a word that
                        // returned nothing is requested again next time.
                        final JSONObject jo1 = jsonArray.getJSONObject(0);
                        if (jo1 != null) {
                            // A missing key or a JSON null hides the gallery icon. Otherwise each
                            // string is kept unless it is empty or contains a CRLF, and the icon
                            // is shown only when at least one name survives: for ["a.jpg", "",
                            // "x\r\n"] only "a.jpg" is kept.
                            if (jo1.isNull("Words_Outside_Image")) {
                                System.out.println("Words_Outside_Image ==> null");
                                ivGallery.setVisibility(View.GONE);
                            } else {
                                JSONArray ja1 = jo1.getJSONArray("Words_Outside_Image");
                                // Cleared before refilling so names from an earlier parse are not
                                // repeated.
                                listImage.clear();
                                for (int i = 0; i < ja1.length(); i++) {
                                    String value = (String) ja1.get(i);
                                    if (!TextUtils.isEmpty(value) && !value.contains("\r\n")) {
                                        listImage.add(value);
                                        System.out.println("images : ==> " + value);
                                    }
                                }
                                if (listImage.size() > 0) {
                                    ivGallery.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                        // getJSONObject(1) throws JSONException when the array has only one
                        // element, which lands in the catch that shows the empty overlay.
                        final JSONObject jo2 = jsonArray.getJSONObject(1);
                        JSONArray ja2 = jo2.getJSONArray("Words_Meanings");
                        for (int i = 0; i < ja2.length(); i++) {
                            // Each meaning is re-parsed from its string form and its five fields
                            // are read with get, so a missing key throws JSONException. Values are
                            // converted with toString, so a JSON null becomes the text "null".
                            JSONObject jO = new JSONObject(ja2.get(i).toString());
                            String tmpStrMeaning, tmpStrType, tmpStrUtpati, tmpStrPkMeaning, tmpStrFkWord;
                            tmpStrMeaning = jO.get("meaning").toString();
                            tmpStrType = jO.get("type").toString();
                            tmpStrUtpati = jO.get("vyutpatti").toString();
                            tmpStrPkMeaning = jO.get("pkMeaning").toString();
                            tmpStrFkWord = jO.get("fkWord").toString();

                            SingleItemModel.WordsMeaning wordsMeaning = new SingleItemModel.WordsMeaning();
                            wordsMeaning.setMeaning(tmpStrMeaning);
                            wordsMeaning.setType(tmpStrType);
                            wordsMeaning.setVyutpatti(tmpStrUtpati);
                            // wordStr here is the activity field, not the doInBackground local;
                            // both hold the word this screen was opened with.
                            wordsMeaning.setTitle(wordStr);
                            wordsMeaning.setImages(listImage);
                            wordsMeaning.setPkMeaning(tmpStrPkMeaning);
                            wordsMeaning.setFkWord(tmpStrFkWord);

                            itemModels.add(wordsMeaning);
                        }
                        // Both adapters are notified because either one may become active through
                        // the layout toggle.
                        detailAdapter.notifyDataSetChanged();
                        detailAdapter1.notifyDataSetChanged();
                        // Enables the action icons only now that parsing has filled itemModels.
                        manageImgClick(true);


                        // check from preference


                        if (Global.isStarredWord(prefItemModels, itemModels.get(0))) {
                            // The filled star marks a word already among the favourites that
                            // prepareView loaded.
                            ivFav.setImageResource(R.drawable.ic_action_action_favorite_white);
                            isStaredWord = true;
                        }
                    }
                    // Related words are requested after the meanings, on both the empty and
                    // non-empty paths. On the non-empty path the progress overlay stays up until
                    // that request finishes.
                    loadanotherData(wordStr);
                } catch (JSONException e) {
                    // This branch also covers the "{}" returned after a failed request, and a
                    // response with fewer than two elements.
                    e.printStackTrace();
                    hideProgress();
                    showEmptyOverlay();
                    ivGrid.setVisibility(View.GONE);
                    ivFav.setVisibility(View.GONE);
                    ivShare.setVisibility(View.GONE);
                    ivGallery.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                    hideProgress();
                    Global.showErrorOverlay(mContext, SinglewordActivity.this);
                }
            }
        }.execute();
    }

    /**
     * Fetches the related-word list for the strip, then hides the progress overlay. It runs only
     * after loadData's parsing, so the title text it sets replaces the spanned title from
     * prepareView.
     */
    private void loadanotherData(final String wordStr) {
        new AsyncTask<Void, Void, String>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();

            }

            @Override
            protected String doInBackground(Void... voids) {
                // Stays empty on failure. new JSONObject("") then throws, so onPostExecute only
                // hides the progress.
                String jsonResult = "";
                try {
                    String apiUrl = String.format("http://www.dictionary.example/dictionaryapi.php?action=wordslist&sitem=%s&type=1&key=false&page=0", URLEncoder.encode(wordStr, "UTF-8"));
                    jsonResult = getAPIJson(apiUrl);
                } catch (SocketException | SocketTimeoutException e) {
                    e.printStackTrace();
                    hideProgress();
                    Global.showErrorOverlay(mContext, SinglewordActivity.this);

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(SinglewordActivity.this, "Time Out", Toast.LENGTH_SHORT).show();
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                    hideProgress();
                    Global.showErrorOverlay(mContext, SinglewordActivity.this);
                }
                return jsonResult;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Expected shape: an object with a "Words_list" array of objects, each with a
                    // "word" field.
                    JSONArray jsonArray = jsonObject.getJSONArray("Words_list");
                    int lenght = jsonArray.length();
                    hideProgress();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jO = jsonArray.getJSONObject(i);
                        // Appended to the list that the strip adapter holds, then the adapter is
                        // notified once after the loop.
                        topSearchArrayList.add(jO.get("word").toString());
                    }
                    topSearchAdapter.notifyDataSetChanged();
                    if (topSearchArrayList.size() > 0)
                        tvTitle.setText(topSearchArrayList.get(0));

                } catch (JSONException e) {
                    e.printStackTrace();
                    hideProgress();
                }
            }
        }.execute();
    }

    /**
     * Called once from loadView, after initView. It disables the action icons, loads stored
     * favourites, reads the word from the intent and starts loading, then builds the related-word
     * strip, both detail adapters and the coachmark.
     */
    private void prepareView() {
        manageImgClick(false);
        preferenceManager = new PreferenceManager(mContext);

        // get from preference

        if (preferenceManager.getFavData("offline_word_") != null && preferenceManager.getFavData("offline_word_").size() > 0) {
            for (int i = 0; i < preferenceManager.getFavData("offline_word_").size(); i++) {
                prefItemModels.add(preferenceManager.getFavData("offline_word_").get(i));
            }
        }

        // Without the extra, wordStr keeps its empty default.
        if (getIntent().getStringExtra(EXTRA_WORD) != null) {
            wordStr = getIntent().getStringExtra(EXTRA_WORD);
        }
        System.out.println("wordStr :==> " + wordStr);
        // When offline, no request is made and the error overlay is shown; the title, strip and
        // adapters below are still set up.
        if (Global.isConnectedToInternet(SinglewordActivity.this)) // check connection
            loadData(wordStr);
        else
            Global.showErrorOverlay(mContext, SinglewordActivity.this);

        // The word is shown at once in the Gujarati font from assets; the span covers every
        // character.
        SpannableString spannableTitle = new SpannableString(wordStr);
        spannableTitle.setSpan(new TypefaceSpan(this, "fonts/NotoSansGujarati-Regular.ttf"), 0, spannableTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTitle.setText(spannableTitle);

        // top search words
        flowLayoutShowcaseWords.setHasFixedSize(true);
        flowLayoutShowcaseWords.setLayoutManager(new LinearLayoutManager(SinglewordActivity.this, LinearLayoutManager.HORIZONTAL, false));
        topSearchAdapter = new TopSearchAdapter(mContext, topSearchArrayList, new TopSearchAdapter.MyClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Reusing getIntent keeps the other extras and only replaces EXTRA_WORD. finish
                // then startActivity replaces this screen instead of stacking another one.
                wordStr = topSearchArrayList.get(position);
                System.out.println("SinglewordActivity.onItemClick : " + wordStr);

                // restart the activity with the selected word

                Intent intent = getIntent();
                intent.putExtra(EXTRA_WORD, wordStr);
                finish();
                startActivity(intent);

            }
        });
        flowLayoutShowcaseWords.setAdapter(topSearchAdapter);

        // Looked up here rather than in initView. It starts in the horizontal centred-zoom layout,
        // which matches isGrid being true.
        singleWordListView = findViewById(R.id.single_word_list);
        singleWordListView.setHasFixedSize(true);
        singleWordListView.setLayoutManager(new CenterZoomLayoutManager(SinglewordActivity.this, LinearLayoutManager.HORIZONTAL, false));

        // loadData was started above, but its onPostExecute runs on the main thread only after
        // this method returns, so the adapters exist by the time it notifies them.
        detailAdapter = new DetailAdapter_new(mContext,fontsizeScale, itemModels, new DetailAdapter_new.MyClickListener() {
            @Override
            public void onItemClick(int position, View v) {

            }

            @Override
            public void onMoreClick(int position, View view) {
                // Shows the full meaning and vyutpatti of the tapped card. The dialog is built
                // with false here and with true for the example dialog in callExampleAPI.
                customDialog = new CustomDialog(mContext, false, wordStr, itemModels.get(position).getMeaning(), itemModels.get(position).getVyutpatti(), new CustomDialog.DialogClickListner() {
                    @Override
                    public void onClickCloseButton() {
                        customDialog.dismiss();
                    }
                });
                customDialog.setCanceledOnTouchOutside(false);
                // Transparent window background so only the dialog's own layout is drawn, without
                // the default window frame.
                customDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                customDialog.show();
            }

            @Override
            public void onExampleClick(int position, View view) {
                // The example lookup is keyed by the tapped meaning's fkWord and pkMeaning.
                callExampleAPI(view, itemModels.get(position).getFkWord(), itemModels.get(position).getPkMeaning());
            }
        });
        singleWordListView.setAdapter(detailAdapter);

        // Same callbacks as detailAdapter, for the vertical list mode; it is set on the list only
        // by the layout toggle.
        detailAdapter1 = new DetailAdapter_new1(mContext,fontsizeScale, itemModels, new DetailAdapter_new1.MyClickListener() {
            @Override
            public void onItemClick(int position, View v) {

            }

            @Override
            public void onMoreClick(int position, View view) {
                customDialog = new CustomDialog(mContext, false, wordStr, itemModels.get(position).getMeaning(), itemModels.get(position).getVyutpatti(), new CustomDialog.DialogClickListner() {
                    @Override
                    public void onClickCloseButton() {
                        customDialog.dismiss();
                    }
                });
                customDialog.setCanceledOnTouchOutside(false);
                customDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                customDialog.show();
            }

            @Override
            public void onExampleClick(int position, View view) {
                callExampleAPI(view, itemModels.get(position).getFkWord(), itemModels.get(position).getPkMeaning());
            }
        });


        //Coachmark
        if (!preferenceManager.getBooleanPreference("PREF_COACHMARK_details")) {
            ll_coachmark.setVisibility(View.VISIBLE);
            toolbar.setVisibility(View.GONE);
        }

        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                preferenceManager.setBooleanPreference("PREF_COACHMARK_details", true);
                ll_coachmark.setVisibility(View.GONE);
                toolbar.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Loads an example sentence for one meaning and shows it in a CustomDialog. It uses its own
     * ProgressDialog instead of the full-screen progress overlay.
     */
    @SuppressLint("StaticFieldLeak")
    private void callExampleAPI(final View view, final String fkword, final String fkmeaning) {
        new AsyncTask<Void, Void, String>() {

            ProgressDialog progressDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                progressDialog = new ProgressDialog(SinglewordActivity.this);
                // Showing a dialog can throw if the activity window is no longer valid; such an
                // error is only logged.
                try {
                    if (!progressDialog.isShowing()) {
                        progressDialog.show();
                        progressDialog.setMessage("Please wait");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected String doInBackground(Void... voids) {
                String jsonResult = "";
                try {
                    // Both keys are URL-encoded as UTF-8 before being placed in the query string.
                    String apiUrl = String.format("http://www.dictionary.example/dictionaryapi.php?action=getotherdetailsapi&fkword=%s&fkmeaning=%s", URLEncoder.encode(fkword, "UTF-8"), URLEncoder.encode(fkmeaning, "UTF-8"));
                    System.out.println("Example api : " + apiUrl);
                    jsonResult = getAPIJson(apiUrl);
                } catch (SocketException | SocketTimeoutException e) {
                    e.printStackTrace();
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                    Global.showErrorOverlay(mContext, SinglewordActivity.this);

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(SinglewordActivity.this, "Time Out", Toast.LENGTH_SHORT).show();
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                    Global.showErrorOverlay(mContext, SinglewordActivity.this);
                }
                return jsonResult;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                try {
                    // Dismissed before parsing, so neither the success path nor the parse-error
                    // path leaves the spinner showing.
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                    JSONArray jsonArray = new JSONArray(result);
                    hideProgress();
                    String meaning;
                    // The example is element 0 of the returned array, as text. An empty array or
                    // an empty first element falls back to the no_example_txt string: both [] and
                    // [""] show the fallback.
                    if (jsonArray.length() > 0) {
                        if (!jsonArray.get(0).toString().isEmpty()) {
                            System.out.println("Example Data : " + jsonArray.get(0).toString());
                            meaning = jsonArray.get(0).toString();
                        } else {
                            meaning = getResources().getString(R.string.no_example_txt);
                        }
                    } else {

                        meaning = getResources().getString(R.string.no_example_txt);
                    }
                    // Built with true and "-" in the vyutpatti slot, unlike the meaning dialog.
                    customDialog = new CustomDialog(mContext, true, wordStr, meaning, "-", new CustomDialog.DialogClickListner() {
                        @Override
                        public void onClickCloseButton() {
                            customDialog.dismiss();
                        }
                    });
                    customDialog.setCanceledOnTouchOutside(false);
                    customDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                    customDialog.show();

                } catch (JSONException e) {
                    // On a parse failure, including the empty string returned after a failed
                    // request, no dialog is shown.
                    e.printStackTrace();
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                }
            }
        }.execute();
    }

    /**
     * Shows a long Snackbar pinned to the top by rewriting its gravity. The cast requires the
     * Snackbar view's layout params to be FrameLayout.LayoutParams.
     */
    private void shownoExampleSnack(View parentview, String s) {
        Snackbar snack = Snackbar.make(parentview, s, Snackbar.LENGTH_LONG);
        View view = snack.getView();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
        params.gravity = Gravity.TOP;
        view.setLayoutParams(params);
        snack.show();
    }


    /**
     * Looks up the views that prepareView and setListner use, so it must run before both.
     */
    private void initView() {
        btnBrowseFavourite = findViewById(R.id.browse_offline);
        btnRetry = findViewById(R.id.retry_button);
        tvTitle = findViewById(R.id.tvTitle);
        flowLayoutShowcaseWords = findViewById(R.id.single_word_list_suggest);
        ivFav = findViewById(R.id.ivFav);
        ivShare = findViewById(R.id.ivShare);
        ivGallery = findViewById(R.id.ivGallery);
        ivGrid = findViewById(R.id.ivGrid);
        ll_coachmark = findViewById(R.id.ll_coachmark);
        btnDone = findViewById(R.id.btnCoachMark);
    }

    /**
     * Enables or disables the four action icons together: false before loading, true once meanings
     * are parsed.
     */
    private void manageImgClick(boolean type) {
        ivGrid.setEnabled(type);
        ivGallery.setEnabled(type);
        ivFav.setEnabled(type);
        ivShare.setEnabled(type);
    }

    private void setToolbar() {
        toolbar = findViewById(R.id.toolbar);
        TextView toolbar_title = findViewById(R.id.toolbar_title);
        toolbar_title.setText("Word Details");

        toolbar.setNavigationIcon(R.drawable.ic_back);
        // A zero inset puts the title right next to the back icon.
        toolbar.setContentInsetStartWithNavigation(0);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Called from onPreExecute, which already runs on the main thread.
     */
    void showProgress() {
        findViewById(R.id.progressbar_wrapper).setVisibility(View.VISIBLE);
    }

    /**
     * Posts to the UI thread so the catch blocks in doInBackground can call it.
     */
    void hideProgress() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                findViewById(R.id.progressbar_wrapper).setVisibility(View.GONE);
            }
        });
    }

    /**
     * An empty result while connected shows the empty overlay; while offline, the offline error
     * overlay is shown instead.
     */
    void showEmptyOverlay() {
        if (Global.isConnectedToInternet(SinglewordActivity.this))
            findViewById(R.id.empty_wrapper).setVisibility(View.VISIBLE);
        else
            Global.showErrorOverlay(mContext, SinglewordActivity.this);
    }
}
