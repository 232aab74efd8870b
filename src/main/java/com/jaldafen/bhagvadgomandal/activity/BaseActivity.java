/*
 * Base for the activities here: onCreate stores the activity as its context and makes the status
 * bar translucent, and setToolbar sets a title and a back arrow that calls onBackPressed.
 * Subclasses must call setContentView before setToolbar, since it looks up the toolbar views by
 * id.
 */
package com.jaldafen.bhagvadgomandal.activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.jaldafen.bhagvadgomandal.R;

public class BaseActivity extends AppCompatActivity {

    Context mContext;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setStatusBarTranslucent(true);
    }

    /**
     * The translucent status flag exists only from KitKat on, so on older versions both branches
     * leave the window unchanged.
     */
    protected void setStatusBarTranslucent(boolean makeTranslucent) {
        if (makeTranslucent) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        }
    }

    /**
     * The toolbar of the drawer's plain screens: their title and a back arrow.
     */
    protected void setToolbar(String title) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        ((TextView) findViewById(R.id.toolbar_title)).setText(title);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        // A zero inset lets the title sit right next to the navigation icon.
        toolbar.setContentInsetStartWithNavigation(0);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
