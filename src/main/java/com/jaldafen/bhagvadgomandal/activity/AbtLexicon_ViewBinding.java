/*
 * Butter Knife view binding for the AbtLexicon screen: a constructor looks up nine views in a
 * source view and assigns them to the activity's fields, and unbind clears those fields again.
 * Every lookup is required, so a missing or wrongly typed view fails at bind time, and unbind may
 * run only once per binding.
 */
package com.jaldafen.bhagvadgomandal.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldafen.bhagvadgomandal.R;

public class AbtLexicon_ViewBinding implements Unbinder {
    private AbtLexicon target;

    @UiThread
    public AbtLexicon_ViewBinding(AbtLexicon target) {
        // The one-argument form binds against the window's decor view, so the activity's layout
        // must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AbtLexicon_ViewBinding(AbtLexicon target, View source) {
        this.target = target;

        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvWelcome = Utils.findRequiredViewAsType(source, R.id.tv_welcome, "field 'tvWelcome'", TextView.class);
        target.aboutDesc1 = Utils.findRequiredViewAsType(source, R.id.about_desc1, "field 'aboutDesc1'", TextView.class);
        target.aboutDesc2 = Utils.findRequiredViewAsType(source, R.id.about_desc2, "field 'aboutDesc2'", TextView.class);
        target.aboutDesc3 = Utils.findRequiredViewAsType(source, R.id.about_desc3, "field 'aboutDesc3'", TextView.class);
        target.aboutDesc4 = Utils.findRequiredViewAsType(source, R.id.about_desc4, "field 'aboutDesc4'", TextView.class);
        target.aboutDesc5 = Utils.findRequiredViewAsType(source, R.id.about_desc5, "field 'aboutDesc5'", TextView.class);
        target.llFourtext = Utils.findRequiredViewAsType(source, R.id.ll_fourtext, "field 'llFourtext'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AbtLexicon target = this.target;
        // A second unbind throws, because the first call drops the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields releases the views, so the activity no longer holds them after
        // unbind.
        target.toolbarTitle = null;
        target.toolbar = null;
        target.tvWelcome = null;
        target.aboutDesc1 = null;
        target.aboutDesc2 = null;
        target.aboutDesc3 = null;
        target.aboutDesc4 = null;
        target.aboutDesc5 = null;
        target.llFourtext = null;
    }
}
