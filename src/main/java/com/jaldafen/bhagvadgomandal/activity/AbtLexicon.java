/*
 * Sets up the About US screen: inflates its layout, binds its views with ButterKnife and titles
 * the toolbar.
 */
package com.jaldafen.bhagvadgomandal.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaldafen.bhagvadgomandal.R;

/**
 * The drawer's About US screen; its texts come from the layout's strings.
 */
public class AbtLexicon extends BaseActivity {

    /**
     * Each field is filled by ButterKnife.bind from the view with the annotated id.
     */
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_welcome)
    TextView tvWelcome;
    @BindView(R.id.about_desc1)
    TextView aboutDesc1;
    @BindView(R.id.about_desc2)
    TextView aboutDesc2;
    @BindView(R.id.about_desc3)
    TextView aboutDesc3;
    @BindView(R.id.about_desc4)
    TextView aboutDesc4;
    @BindView(R.id.about_desc5)
    TextView aboutDesc5;
    @BindView(R.id.ll_fourtext)
    LinearLayout llFourtext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_abt_lexicon);
        // Binding reads the inflated layout, so it must follow setContentView; ButterKnife throws
        // when a required bound id is missing from the layout.
        ButterKnife.bind(this);
        setToolbar("About US");
    }
}
