package com.vallavel.alliance.sys.hivemind

import com.haroldadmin.cnradapter.NetworkResponse
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

/** The HiveMind API, relative to HIVEMIND_API_ENDPOINT. */
interface HiveMindApi {

    /** The tags HiveMind computes for the app user, e.g. POST <endpoint>/getTags. */
    @POST
    suspend fun getTags(@Url url: String, @Body user: AppUser): NetworkResponse<HiveMindTagsResponse, Any>

    /** Whether the location is in the persona's venue, e.g. POST /isInVenue/<persona>. */
    @POST
    suspend fun getInVenue(@Url path: String, @Body request: InVenueRequest): NetworkResponse<InVenueResponse, Any>
}
