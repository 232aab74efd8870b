/*
 * Declares one GET request to dictionaryapi.php under the base URL, whose body is a JSON array of
 * listing objects.
 */
package com.jaldafen.bhagvadgomandal.networking;

import com.jaldafen.bhagvadgomandal.model.TopAndShowcaseRes;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;

public interface RetroFitApiInterface {
    @GET("dictionaryapi.php")
    Call<List<TopAndShowcaseRes>> getListing();
}
