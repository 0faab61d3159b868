// Stand-in for Apollo Kotlin 3 apollo-http-cache (com.apollographql.apollo3:apollo-http-cache),
// which no registry here serves: an HTTP response cache on disk for an ApolloClient. Answers from
// the network are stored (keyed by method, URL and body); when the network fails the stored answer
// is served instead.
package com.apollographql.apollo3.cache.http

import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.ExecutionContext
import com.apollographql.apollo3.api.http.HttpHeader
import com.apollographql.apollo3.api.http.HttpRequest
import com.apollographql.apollo3.api.http.HttpResponse
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.apollographql.apollo3.network.http.HttpInterceptor
import com.apollographql.apollo3.network.http.HttpInterceptorChain
import java.io.File
import okio.Buffer
import okio.ByteString
import okio.ByteString.Companion.encodeUtf8
import okio.ByteString.Companion.toByteString

interface ApolloHttpCache {
    /** Removes every stored response. */
    fun clearAll()
}

/** Installs a disk cache of at most [maxSize] bytes in [directory] for the client being built. */
fun ApolloClient.Builder.httpCache(directory: File, maxSize: Long): ApolloClient.Builder {
    val cache = DiskHttpCache(directory, maxSize)
    addHttpInterceptor(cache)
    addExecutionContext(cache)
    return this
}

/** The cache installed with [httpCache]; throws IllegalStateException when the client has none. */
val ApolloClient.httpCache: ApolloHttpCache
    get() = executionContext[DiskHttpCache] ?: throw IllegalStateException("This ApolloClient has no http cache")

private class DiskHttpCache(private val directory: File, private val maxSize: Long) :
    ApolloHttpCache, HttpInterceptor, ExecutionContext.Element {

    companion object Key : ExecutionContext.Key<DiskHttpCache>

    override val key: ExecutionContext.Key<*> get() = Key

    override suspend fun intercept(request: HttpRequest, chain: HttpInterceptorChain): HttpResponse {
        val cacheKey = cacheKey(request)
        val response = try {
            chain.proceed(request)
        } catch (e: ApolloNetworkException) {
            return read(cacheKey) ?: throw e
        }
        if (response.statusCode !in 200..299) return response
        val body = response.body?.readByteString() ?: return response
        write(cacheKey, response.statusCode, response.headers, body)
        return HttpResponse.Builder(response.statusCode).headers(response.headers).body(body).build()
    }

    override fun dispose() {}

    @Synchronized
    override fun clearAll() {
        directory.listFiles()?.forEach { it.delete() }
    }

    private fun cacheKey(request: HttpRequest): String {
        val buffer = Buffer()
        buffer.writeUtf8(request.method.name).writeUtf8(" ").writeUtf8(request.url).writeUtf8("\n")
        request.body?.writeTo(buffer)
        return buffer.readByteString().sha256().hex()
    }

    @Synchronized
    private fun read(cacheKey: String): HttpResponse? {
        val meta = File(directory, "$cacheKey.meta")
        val body = File(directory, "$cacheKey.body")
        if (!meta.exists() || !body.exists()) return null
        val lines = meta.readLines()
        val headers = lines.drop(1).mapNotNull { line ->
            val colon = line.indexOf(':').takeIf { it > 0 } ?: return@mapNotNull null
            HttpHeader(line.substring(0, colon), line.substring(colon + 1).trim())
        }
        return HttpResponse.Builder(lines.first().toInt())
            .headers(headers)
            .body(body.readBytes().toByteString())
            .build()
    }

    @Synchronized
    private fun write(cacheKey: String, statusCode: Int, headers: List<HttpHeader>, body: ByteString) {
        directory.mkdirs()
        val meta = buildString {
            append(statusCode).append('\n')
            headers.forEach { append(it.name).append(": ").append(it.value).append('\n') }
        }
        File(directory, "$cacheKey.meta").writeBytes(meta.encodeUtf8().toByteArray())
        File(directory, "$cacheKey.body").writeBytes(body.toByteArray())
        trim()
    }

    /** Drops the oldest entries until the stored bytes fit in maxSize. */
    private fun trim() {
        val entries = directory.listFiles { f -> f.name.endsWith(".body") }?.sortedBy { it.lastModified() } ?: return
        var total = directory.listFiles()?.sumOf { it.length() } ?: 0L
        for (entry in entries) {
            if (total <= maxSize) break
            val meta = File(directory, entry.name.removeSuffix(".body") + ".meta")
            total -= entry.length() + meta.length()
            entry.delete()
            meta.delete()
        }
    }
}
