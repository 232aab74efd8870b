/*
 * Shows the donation text in the shared info layout under a Donate toolbar.
 */
package com.jaldafen.bhagvadgomandal.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.jaldafen.bhagvadgomandal.R;

public class DonateActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same layout as About BG; the text goes into its one tvInfo view.
        setContentView(R.layout.activity_info);
        setToolbar("Donate");
        ((TextView) findViewById(R.id.tvInfo)).setText(R.string.donate_text);
    }
}
