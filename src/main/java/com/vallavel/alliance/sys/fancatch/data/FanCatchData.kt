package com.vallavel.alliance.sys.fancatch.data

/** What the FanCatch link service returns for a link: the app deep link to open and its tracking. */
data class FancatchResponseData(
    val appDeeplinkUrl: String?,
    val utm: FanCatchUtm?,
    val analytics: FanCatchAnalytics?,
)

/** The campaign the link belongs to. */
data class FanCatchUtm(
    val campaign: String?,
    val source: String?,
    val medium: String?,
    val content: String?,
    val term: String?,
)

/** The analytics event to fire for the link. */
data class FanCatchAnalytics(
    val name: String?,
    val params: Map<String, Any?>?,
)

/** The error body the link service returns. */
data class FanCatchError(
    val message: String?,
)
