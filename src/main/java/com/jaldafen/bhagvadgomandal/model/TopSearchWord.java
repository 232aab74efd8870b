package com.jaldafen.bhagvadgomandal.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One top-search entry. Gson fills word from the JSON key "Word".
 */
public class TopSearchWord {

    @SerializedName("Word")
    @Expose
    private String word;

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

}
