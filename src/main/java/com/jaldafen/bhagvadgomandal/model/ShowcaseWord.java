/*
 * Gson model holding one showcase word, read from the JSON key WORD; @Expose keeps it included
 * when Gson is built to require that annotation.
 */
package com.jaldafen.bhagvadgomandal.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ShowcaseWord {

    @SerializedName("WORD")
    @Expose
    private String wORD;

    public String getWORD() {
        return wORD;
    }

    public void setWORD(String wORD) {
        this.wORD = wORD;
    }

}
