package com.jaldafen.bhagvadgomandal.helper;

import android.graphics.Typeface;
import android.text.TextPaint;

/**
 * A span that draws and measures its text with the given Typeface.
 */
public class CustomTypeface extends android.text.style.TypefaceSpan {

    private final Typeface newType;

    public CustomTypeface(String family, Typeface type) {
        super(family);
        newType = type;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setTypeface(newType);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        paint.setTypeface(newType);
    }
}
