/*
 * Builds one Retrofit instance on the first call, with BASE_URL and Gson conversion, keeps it, and
 * returns a new APIService from it on each call.
 */
package com.ixtavia.kuzhaambucurriestamil.retrofit;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class AppUtils {
    public static final String BASE_URL = "http://www.app-backend.example/";
    private static Retrofit retrofit;

    public static APIService getAPIService() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit.create(APIService.class);
    }
}
