package com.jaldafen.bhagvadgomandal.helper;

import android.content.Context;
import android.graphics.Typeface;

/**
 * A span that draws and measures its text with the font at the given asset path.
 */
public class TypefaceSpan extends CustomTypeface {

    public TypefaceSpan(Context context, String assetPath) {
        super("", Typeface.createFromAsset(context.getAssets(), assetPath));
    }
}
