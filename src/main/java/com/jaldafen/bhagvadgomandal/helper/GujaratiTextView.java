/*
 * Renders text in a Gujarati font loaded from the app's assets. Each of the three constructors
 * calls init after the superclass has built the view, so the font applies whether the view is
 * created in code or inflated from layout XML.
 */
package com.jaldafen.bhagvadgomandal.helper;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class GujaratiTextView extends TextView {

    public GujaratiTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public GujaratiTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GujaratiTextView(Context context) {
        super(context);
        init();
    }

    public void init() {
        final Typeface tf = Typeface.createFromAsset(getContext().getAssets(),
                "fonts/NotoSansGujarati-Regular.ttf");
        setTypeface(tf, Typeface.NORMAL);
    }

}
