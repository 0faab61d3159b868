/*
 * Implements SSONetworkProvider with inert results: each call returns a failure response, an empty
 * list or null without doing any network work, and only getOffers logs. Because the class is open,
 * a subclass can override just the calls it supports and inherit these fallbacks.
 */
package com.vallavel.alliance.sys.providers.base

import com.vallavel.alliance.data.models.extras.AccessTagsResponse
import com.vallavel.alliance.data.models.extras.AcknowledgementData
import com.vallavel.alliance.data.models.extras.AcknowledgementResponse
import com.vallavel.alliance.data.models.extras.OfferBook
import com.vallavel.alliance.data.models.extras.ReceiptRequest
import com.vallavel.alliance.data.models.extras.ReceiptResponse
import com.vallavel.alliance.sys.providers.interfaces.SSONetworkProvider
import com.vallavel.alliance.sys.user.UserInfo
import timber.log.Timber

public open class DefaultSSONetworkProvider: SSONetworkProvider {
    override suspend fun getOffers(): OfferBook {
        Timber.v("Default GetOffers Called")
        return OfferBook(
            success = false,
            data = listOf()
        )
    }

    /**
     * Both purchase and queryParams are ignored, so any receipt, including a null map of
     * parameters, gets the same failed response.
     */
    override suspend fun postReceipt(purchase: ReceiptRequest, queryParams: Map<String, String>?): ReceiptResponse {
        return ReceiptResponse(false)
    }

    override suspend fun getAccessTags(): AccessTagsResponse {
        return AccessTagsResponse(
            success = false,
            listOf()
        )
    }

    /**
     * Returns null rather than a placeholder user, so callers must handle the absent case.
     */
    override suspend fun getUser(): UserInfo? {
        return null
    }

    override suspend fun getUserEntitlements(): List<String> {
        return listOf()
    }

    override suspend fun acknowledgePurchase(purchase: ReceiptRequest?, queryParams: Map<String, String>?): AcknowledgementResponse {
        return AcknowledgementResponse(
            success = false,
            info = AcknowledgementData()
        )
    }
}
