/*
 * Callback for a tapped list row, given the clicked view and its adapter position.
 */
package com.jaldafen.bhagvadgomandal.helper;

import android.view.View;

public interface RecyclerViewClickListener {
    void recyclerViewListClicked(View v, int position);
}
