/*
 * Shows the rate-us screen, whose button opens the store link from resources.
 */
package com.jaldafen.bhagvadgomandal.activity;

import android.os.Bundle;
import android.view.View;

import com.jaldafen.bhagvadgomandal.R;
import com.jaldafen.bhagvadgomandal.helper.Global;

public class RateUsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rate_us);
        setToolbar("Rate Us");
        // The tap goes through Global.openAppStoreMoreApps, which shows a toast rather than
        // failing when no app can open the link.
        findViewById(R.id.btnRate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Global.openAppStoreMoreApps(RateUsActivity.this, getString(R.string.playstore_link));
            }
        });
    }
}
