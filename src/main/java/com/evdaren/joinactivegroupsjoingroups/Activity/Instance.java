package com.evdaren.joinactivegroupsjoingroups.Activity;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Instance {
    private static String base_url = "https://groups-api.example/Api/";
    private static Retrofit retrofit;

    /**
     * Builds a fresh Retrofit on every call and overwrites the static field; bodies are parsed
     * with Gson. The system property api.url, where set, points it at another server.
     */
    public static Retrofit getRetrofit() {
        retrofit = new Retrofit.Builder().
                baseUrl(System.getProperty("api.url", base_url)).
                addConverterFactory(GsonConverterFactory.create()).
                build();
        return retrofit;
    }
}
