/*
 * Retrofit interface that fetches marketing card groups from a caller-supplied full URL, with
 * success and error bodies wrapped in NetworkResponse.
 */
package com.vallavel.alliance.data.jsback

import com.haroldadmin.cnradapter.NetworkResponse
import retrofit2.http.GET
import retrofit2.http.Url

interface JSBackDataApi {
    @GET
    suspend fun getMarketingCardGroups(
        @Url url: String
    ): NetworkResponse<MarketingCardGroupsResponse, MarketingCardGroupsResponse>
}
