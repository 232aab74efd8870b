/*
 * Holds one entry's type, utpati and meaning strings as package-private fields that the list row
 * holder reads directly.
 */
package com.jaldafen.bhagvadgomandal;

public class SingleMeaningItem {
    String txtType, txtUtpati, txtMeaning;

    SingleMeaningItem() {
    }

    public SingleMeaningItem(String txtType, String txtUtpati, String txtMeaning) {
        this.txtType = txtType;
        this.txtUtpati = txtUtpati;
        this.txtMeaning = txtMeaning;
    }
}
