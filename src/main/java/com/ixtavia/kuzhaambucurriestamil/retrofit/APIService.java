/*
 * Retrofit endpoint that posts an FCMList as JSON and parses the reply as an FCMList.
 */
package com.ixtavia.kuzhaambucurriestamil.retrofit;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface APIService {
    @POST("veg_nonveg/fcm/insert_token.php")
    Call<FCMList> saveorderdetails(@Body FCMList fcmList);
}
