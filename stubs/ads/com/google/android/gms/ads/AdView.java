/*
 * Stand-in for the ad SDK's AdView (com.google.android.gms.ads), which no registry here serves.
 * It inflates from layouts, shows nothing and loads no ad.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest adRequest) {
    }
}
