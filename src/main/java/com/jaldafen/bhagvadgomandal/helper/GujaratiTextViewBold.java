/*
 * Works like the regular Gujarati view except that init asks for bold style. Each constructor
 * calls init once the superclass is set up.
 */
package com.jaldafen.bhagvadgomandal.helper;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class GujaratiTextViewBold extends TextView {

    public GujaratiTextViewBold(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public GujaratiTextViewBold(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GujaratiTextViewBold(Context context) {
        super(context);
        init();
    }

    public void init() {
        final Typeface tf = Typeface.createFromAsset(getContext().getAssets(),
                "fonts/NotoSansGujarati-Regular.ttf");
        // The asset is a regular-weight font, so TextView turns on fake bold in its Paint to
        // supply the missing bold style.
        setTypeface(tf, Typeface.BOLD);
    }



}
