/*
 * Sets a TextView's font to the bundled Poppins regular face with bold style.
 */
package com.jaldafen.bhagvadgomandal.helper;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

public class FontsUtil {

    public static void setBoldText(Context context, TextView textView) {
        // Loaded from assets on every call.
        Typeface tf = Typeface.createFromAsset(context.getAssets(), "fonts/Poppins-Regular.ttf");
        textView.setTypeface(tf, Typeface.BOLD);
    }
}
