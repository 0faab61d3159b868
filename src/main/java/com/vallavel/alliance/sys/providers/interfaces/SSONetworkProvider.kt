/*
 * Suspending network contract for the signed-in user: access tags, user info, entitlements and
 * offers, plus posting and acknowledging purchase receipts.
 */
package com.vallavel.alliance.sys.providers.interfaces

import com.vallavel.alliance.data.models.extras.AccessTagsResponse
import com.vallavel.alliance.data.models.extras.AcknowledgementResponse
import com.vallavel.alliance.data.models.extras.OfferBook
import com.vallavel.alliance.data.models.extras.ReceiptRequest
import com.vallavel.alliance.data.models.extras.ReceiptResponse
import com.vallavel.alliance.sys.user.UserInfo

interface SSONetworkProvider {
    suspend fun getAccessTags(): AccessTagsResponse
    suspend fun getUser(): UserInfo?
    suspend fun getUserEntitlements(): List<String>?
    suspend fun getOffers(): OfferBook?
    suspend fun postReceipt(purchase: ReceiptRequest, queryParams: Map<String, String>? = null): ReceiptResponse?
    suspend fun acknowledgePurchase(purchase: ReceiptRequest?, queryParams: Map<String, String>? = null): AcknowledgementResponse?
}
