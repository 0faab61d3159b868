/*
 * Fetches a venue content document over Retrofit and turns its top-level children into marketing
 * card groups, with or without placeholders. Both load functions first build the final URL with
 * getUrl and then call the API, which getOrCreateApi creates on first use if init() has not been
 * called. A network error gives an empty list, and the placeholder variant also passes the
 * resolved URL to failureCallback.
 */
package com.vallavel.alliance.data.jsback

import com.vallavel.alliance.data.models.content.MarketingCardGroup
import com.vallavel.alliance.data.networking.NetworkClientFactory
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.util.ReflectionUtil
import com.haroldadmin.cnradapter.NetworkResponse
import com.haroldadmin.cnradapter.NetworkResponseAdapterFactory
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object JSBackDataLoader {
    /**
     * Reading this directly before init() has run throws UninitializedPropertyAccessException, and
     * getOrCreateApi guards against that.
     */
    lateinit var jsBackApi: JSBackDataApi

    private val MARKETING_VENUE_URL = "https://content-api.example/Prod/venue/{persona}/{page}?release_id=${CoreModule.env.buildParameters.releaseId}"

    fun init() {
        // NetworkResponseAdapterFactory makes calls return NetworkResponse Success or Error values
        // instead of throwing, and Gson parses the body.
        jsBackApi = Retrofit.Builder()
            .baseUrl("https://content-api.example/Prod/venue/")
            .addCallAdapterFactory(NetworkResponseAdapterFactory())
            .client(NetworkClientFactory.getJSBackHttpClient())
            .addConverterFactory(GsonConverterFactory.create())
            .build().create(JSBackDataApi::class.java)
    }

    private fun getOrCreateApi() : JSBackDataApi {
        if (!this::jsBackApi.isInitialized) {
            init()
        }
        return jsBackApi
    }

    suspend fun loadMarketingCardGroups(url: String, screenName: String? = null, dataDict: Map<String, String> = mapOf()): List<MarketingCardGroup> {

        val response = getOrCreateApi().getMarketingCardGroups(getUrl(url, dataDict))

        return when (response) {
            is NetworkResponse.Success -> {
                // mapNotNull drops every child for which boxFromJSBack returns null.
                response.body.element.props.children.mapNotNull {
                    MarketingCardGroup.boxFromJSBack(it.type, screenName, it.props)
                }
            }
            is NetworkResponse.Error -> {
                // Callers cannot tell a failed request from a document with no usable groups.
                emptyList()
            }
        }
    }

    suspend fun loadMarketingCardGroupsAndPlaceholders(url: String, screenName: String? = null, dataDict: Map<String, String> = mapOf(), failureCallback: (String) -> Unit): List<Any> {

        val urlWithParameters = getUrl(url, dataDict)
        val response = getOrCreateApi().getMarketingCardGroups(urlWithParameters)

        return when (response) {
            is NetworkResponse.Success -> {
                response.body.element.props.children.mapNotNull {
                    when {
                        // Children with a null type fail all three checks and are dropped, like
                        // any type matching none of them.
                        it.type?.contains("MarketingSlider3x2") == true -> MarketingCardGroup.boxFromJSBack(it.type, screenName, it.props)
                        it.type?.contains("MarketingSlider32x9") == true -> MarketingCardGroup.boxFromJSBack(it.type, screenName, it.props)
                        it.type?.contains("Placeholder") == true -> Placeholder.boxFromJSBack(it.props)
                        else -> null
                    }
                }
            }
            is NetworkResponse.Error -> {
                // The caller gets the URL after substitution, not the raw template.
                failureCallback(urlWithParameters)
                emptyList()
            }
        }

    }

    private fun getUrl(url: String, dataDict: Map<String, String>) : String {
        var urlToReturn = url
        // For example, url "v/{{persona}}" with persona→"guest" gives "v/guest". Tokens with no
        // matching key are left in place.
        dataDict.forEach { (key, value) ->
            urlToReturn = urlToReturn.replace("{{$key}}", value)
        }
        // This runs after the dataDict replacement, so tokens that dataDict covers are already
        // gone by this point.
        urlToReturn = ReflectionUtil.resolveParametersInString(urlToReturn)
        return urlToReturn
    }
}
