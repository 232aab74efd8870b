package com.jaldafen.bhagvadgomandal.helper;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;

/**
 * The search box of the home screens, inflated from their layout.
 */
public class GujaratiEditBox extends AutoCompleteTextView {

    public GujaratiEditBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
