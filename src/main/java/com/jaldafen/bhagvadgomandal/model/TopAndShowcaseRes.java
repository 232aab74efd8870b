/*
 * Top-level Gson model for one element of the listing response, pairing the most-searched words
 * with the showcase words.
 */
package com.jaldafen.bhagvadgomandal.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TopAndShowcaseRes {

    /**
     * Both lists stay null when their key is absent from the JSON, and the getters return that
     * null as it is.
     */
    @SerializedName("Top_Search_words")
    @Expose
    private List<TopSearchWord>
            topSearchWords = null;
    @SerializedName("ShowcaseWords")
    @Expose
    private List<ShowcaseWord> showcaseWords = null;

    public List<TopSearchWord> getTopSearchWords() {
        return topSearchWords;
    }

    public void setTopSearchWords(List<TopSearchWord> topSearchWords) {
        this.topSearchWords = topSearchWords;
    }

    public List<ShowcaseWord> getShowcaseWords() {
        return showcaseWords;
    }

    public void setShowcaseWords(List<ShowcaseWord> showcaseWords) {
        this.showcaseWords = showcaseWords;
    }

}
