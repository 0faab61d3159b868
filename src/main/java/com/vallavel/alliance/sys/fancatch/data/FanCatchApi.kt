package com.vallavel.alliance.sys.fancatch.data

import com.haroldadmin.cnradapter.NetworkResponse
import retrofit2.http.GET
import retrofit2.http.Url

/** The FanCatch link service: the JSON form of a universal link. */
interface FanCatchApi {
    @GET
    suspend fun getFanCatchResponse(@Url url: String): NetworkResponse<FancatchResponseData, FanCatchError>
}
