package com.evdaren.joinactivegroupsjoingroups.Activity;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Instance {
    private static String base_url = "https://groups-api.example/Api/";
    private static Retrofit retrofit;

    /**
     * Builds a fresh Retrofit on every call and overwrites the static field; bodies are parsed
     * with Gson.
     */
    public static Retrofit getRetrofit() {
        retrofit = new Retrofit.Builder().
                baseUrl(base_url).
                addConverterFactory(GsonConverterFactory.create()).
                build();
        return retrofit;
    }
}
