package com.jaldafen.bhagvadgomandal.adapter;

import android.content.Context;

import java.util.ArrayList;

/**
 * The top searches and related words: the same items as the showcase words.
 */
public class TopSearchAdapter extends ShowCaseAdapter {

    public TopSearchAdapter(Context context, ArrayList<String> mArrayList, MyClickListener myClickListener) {
        super(context, mArrayList, myClickListener);
    }
}
