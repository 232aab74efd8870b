/*
 * Callback that reports only the position of a clicked recycler item, without the view.
 */
package com.jaldafen.bhagvadgomandal.listner;

public interface RecyclerClickListner {
    public void onClickOfRecyclerItem(int pos);
}
