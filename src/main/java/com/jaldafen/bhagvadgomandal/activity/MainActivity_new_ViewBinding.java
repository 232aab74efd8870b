package com.jaldafen.bhagvadgomandal.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldafen.bhagvadgomandal.R;

public class MainActivity_new_ViewBinding implements Unbinder {
  private MainActivity_new target;

  private View rlBgDrawerView;

  @UiThread
  public MainActivity_new_ViewBinding(MainActivity_new target) {
    // Binds against the window's decor view, so setContentView has to run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_new_ViewBinding(final MainActivity_new target, View source) {
    this.target = target;

    View view;
    target.rvDrawerItem = Utils.findRequiredViewAsType(source, R.id.rv_drawer_item, "field 'rvDrawerItem'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_bg_drawer, "field 'rlBgDrawer' and method 'onViewClicked'");
    target.rlBgDrawer = Utils.castView(view, R.id.rl_bg_drawer, "field 'rlBgDrawer'", RelativeLayout.class);
    rlBgDrawerView = view;
    // The debouncing listener suppresses rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity_new target = this.target;
    // Bindings can be cleared only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDrawerItem = null;
    target.rlBgDrawer = null;

    // Removing the listener stops the view from holding the activity.
    rlBgDrawerView.setOnClickListener(null);
    rlBgDrawerView = null;
  }
}
