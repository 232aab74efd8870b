/*
 * Static helpers the screens share: a connectivity check, an error overlay and a no-favourites
 * toast, hiding the soft keyboard, opening a link with a fallback toast, and a favourites lookup,
 * plus the CLEARWORD flag through which the word screen asks the home screens to clear their
 * search box.
 */
package com.jaldafen.bhagvadgomandal.helper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.jaldafen.bhagvadgomandal.R;
import com.jaldafen.bhagvadgomandal.model.SingleItemModel;

import java.util.ArrayList;

public class Global {

    /**
     * Set by the word screen; the home screens clear the search box on their next resume.
     */
    public static boolean CLEARWORD = false;

    public static boolean isConnectedToInternet(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network gives null, which counts as offline.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Callers run on worker threads too, so the overlay is shown on the main thread.
     */
    public static void showErrorOverlay(Context context, final Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The activity's layout must contain error_wrapper; this code only makes the
                // overlay visible and never hides it.
                activity.findViewById(R.id.error_wrapper).setVisibility(View.VISIBLE);
            }
        });
    }

    public static void showNoFavouriteOverlay(Context context, Activity activity) {
        Toast.makeText(context, R.string.no_favourites, Toast.LENGTH_SHORT).show();
    }

    public static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The token comes from the view, so any view attached to the window works.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void openAppStoreMoreApps(Activity activity, String url) {
        try {
            // Any URL is opened as a VIEW intent; with no app to take it, the catch shows a toast
            // instead of letting the start fail.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "No app can open the store", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Favourites are matched by fkWord, as SinglewordActivity.removeFavDataFromList does.
     */
    public static boolean isStarredWord(ArrayList<SingleItemModel.WordsMeaning> favourites, SingleItemModel.WordsMeaning word) {
        // A linear scan; an empty list gives false.
        for (SingleItemModel.WordsMeaning favourite : favourites) {
            if (favourite.getFkWord().equals(word.getFkWord())) {
                return true;
            }
        }
        return false;
    }
}
