/*
 * Gson and Serializable model for one dictionary entry: a list of loose words plus a list of
 * WordsMeaning records, each holding one meaning's text, derivation, type and keys. Both classes
 * implement Serializable so a whole entry can go through Java serialization, which needs the
 * nested class to be Serializable as well, since the outer list holds its instances.
 */
package com.jaldafen.bhagvadgomandal.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SingleItemModel implements Serializable {

    /**
     * Stays null when the JSON has no Words_Outside_Image key, so callers should check before
     * iterating.
     */
    @SerializedName("Words_Outside_Image")
    @Expose
    private List<String> wordsOutsideImage = null;
    @SerializedName("Words_Meanings")
    @Expose
    private List<WordsMeaning>
            wordsMeanings = null;

    public List<String> getWordsOutsideImage() {
        return wordsOutsideImage;
    }

    public void setWordsOutsideImage(List<String> wordsOutsideImage) {
        this.wordsOutsideImage = wordsOutsideImage;
    }

    public List<WordsMeaning> getWordsMeanings() {
        return wordsMeanings;
    }

    public void setWordsMeanings(List<WordsMeaning> wordsMeanings) {
        this.wordsMeanings = wordsMeanings;
    }


    /**
     * Stored as JSON in preferences for favourites and read back by PreferenceManager.getFavData,
     * which uses a plain Gson and so also reads the unannotated fields.
     */
    public static class WordsMeaning implements Serializable{

        /**
         * Ids and the meaning index arrive as strings, not numbers, so compare them as text.
         */
        @SerializedName("pkMeaning")
        @Expose
        private String pkMeaning;
        @SerializedName("meaning")
        @Expose
        private String meaning;
        @SerializedName("vyutpatti")
        @Expose
        private String vyutpatti;
        @SerializedName("type")
        @Expose
        private String type;
        @SerializedName("fkWord")
        @Expose
        private String fkWord;
        @SerializedName("meanindex")
        @Expose
        private String meanindex;
        /**
         * Binds the JSON key named 0, which cannot be a Java field name, to the field zero behind
         * get0 and set0.
         */
        @SerializedName("0")
        @Expose
        private String zero;
        private String title;
        private ArrayList<String> images;

        public String getPkMeaning() {
            return pkMeaning;
        }

        public void setPkMeaning(String pkMeaning) {
            this.pkMeaning = pkMeaning;
        }

        public String getMeaning() {
            return meaning;
        }

        public void setMeaning(String meaning) {
            this.meaning = meaning;
        }

        public String getVyutpatti() {
            return vyutpatti;
        }

        public void setVyutpatti(String vyutpatti) {
            this.vyutpatti = vyutpatti;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getFkWord() {
            return fkWord;
        }

        public void setFkWord(String fkWord) {
            this.fkWord = fkWord;
        }

        public String getMeanindex() {
            return meanindex;
        }

        public void setMeanindex(String meanindex) {
            this.meanindex = meanindex;
        }

        public String get0() {
            return zero;
        }

        public void set0(String zero) {
            this.zero = zero;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public ArrayList<String> getImages() {
            return images;
        }

        public void setImages(ArrayList<String> images) {
            this.images = images;
        }
    }

}
