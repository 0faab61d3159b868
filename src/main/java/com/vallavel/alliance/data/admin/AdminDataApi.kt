/*
 * Declares Retrofit GET calls for admin data, each taking a full URL through @Url rather than a
 * fixed path. Every call suspends and returns a NetworkResponse holding either the parsed model or
 * an AdminError body.
 */
package com.vallavel.alliance.data.admin

import com.haroldadmin.cnradapter.NetworkResponse
import retrofit2.http.GET
import retrofit2.http.Url

interface AdminDataApi {

    @GET
    suspend fun getAppManifest(@Url url: String): NetworkResponse<AppManifestModel, AdminError>

    @GET
    suspend fun getAppComponents(@Url url: String): NetworkResponse<List<ComponentModel>, AdminError>

    @GET
    suspend fun getAppPersonas(@Url url: String): NetworkResponse<List<PersonaModel>, AdminError>

    @GET
    suspend fun getPersonaInfo(@Url url: String): NetworkResponse<PersonaModel, AdminError>

    @GET
    suspend fun getPersonaComponents(@Url url: String): NetworkResponse<List<ComponentModel>, AdminError>

    @GET
    suspend fun getPersonaMenu(@Url url: String): NetworkResponse<MenuModel, AdminError>

    @GET
    suspend fun getPersonalizationRules(@Url url: String): NetworkResponse<PersonalizationRulesModel, AdminError>

    @GET
    suspend fun getPersonalizationSchedule(@Url url: String): NetworkResponse<PersonalizationScheduleModel, AdminError>

    /**
     * The body comes back as a plain String rather than a parsed model.
     */
    @GET
    suspend fun loadManifestEntry(@Url url: String): NetworkResponse<String, AdminError>
}
