/*
 * Shows the postcards text in the shared info layout, titled from the postcards string resource.
 */
package com.jaldafen.bhagvadgomandal.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.jaldafen.bhagvadgomandal.R;

public class PostActivity_new extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);
        // The title is read from resources, unlike the literal titles of the other info screens.
        setToolbar(getString(R.string.postcards));
        ((TextView) findViewById(R.id.tvInfo)).setText(R.string.postcards_text);
    }
}
