/*
 * Builds one shared Retrofit instance on first use and returns it on every later call. It is
 * configured with an OkHttp client that logs traffic, limits concurrency and uses long timeouts.
 */
package com.jaldafen.bhagvadgomandal.networking;

import java.util.concurrent.TimeUnit;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetroFitClient {
    private static Retrofit retrofit = null;
    public static final String BASE_URL = "http://www.dictionary.example/";

    public static Retrofit getClient() {
        if (retrofit == null) {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            // BODY level logs headers and full request and response bodies.
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);
            Dispatcher dispatcher = new Dispatcher();
            // At most three enqueued requests run at once; further ones wait in the dispatcher's
            // queue.
            dispatcher.setMaxRequests(3);
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .readTimeout(120, TimeUnit.SECONDS)
                    .connectTimeout(120, TimeUnit.SECONDS)
                    .dispatcher(dispatcher)
                    .addInterceptor(logging)
                    .build();

            // Relative paths such as dictionaryapi.php resolve against BASE_URL, which Retrofit
            // requires to end in a slash; Gson converts response bodies into the model classes.
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(okHttpClient)
                    .build();

        }
        return retrofit;

    }
}
