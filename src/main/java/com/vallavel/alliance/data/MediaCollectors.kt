package com.vallavel.alliance.data

import com.vallavel.alliance.content.SearchMediaQuery
import com.vallavel.alliance.data.util.ConversionUtil
import com.apollographql.apollo3.api.ApolloResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * Hands each search response of every media type to the callback as boxed Media. A response
 * without data gives an empty list.
 */
class AllMediaWithLanguageCollector(
    private val callback: (List<Any>) -> Unit
) : FlowCollector<ApolloResponse<SearchMediaQuery.Data>> {
    override suspend fun emit(value: ApolloResponse<SearchMediaQuery.Data>) {
        callback(ConversionUtil.boxList(value.data?.searchMedia?.items))
    }
}

/**
 * Hands each search response of one media type to the callback as boxed Media. A response
 * without data gives an empty list.
 */
class MediaWithLanguageAndTypeCollector(
    private val callback: (List<Any>) -> Unit
) : FlowCollector<ApolloResponse<SearchMediaQuery.Data>> {
    override suspend fun emit(value: ApolloResponse<SearchMediaQuery.Data>) {
        callback(ConversionUtil.boxList(value.data?.searchMedia?.items))
    }
}
