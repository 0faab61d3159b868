// Stand-in for the ticketing sign-in service (com.ticketmaster.authenticationsdk.TMAuthentication): a
// plain stand-in with no server. It answers "not signed in" (no tokens, an error for the member
// details) until its login screen signs a member in (signIn); logout ends that session.
package com.ticketmaster.authenticationsdk

import android.content.Context
import androidx.compose.material.Colors

class TMAuthentication private constructor(
    /** The settings given to the builder; null when no API key or client name was given. */
    val configuration: Configuration?
) {
    data class Configuration(
        val apiKey: String,
        val clientName: String,
        val environment: TMXDeploymentEnvironment,
        val region: TMXDeploymentRegion
    )

    data class ColorTheme(val lightColors: Colors, val darkColors: Colors)

    suspend fun getToken(source: AuthSource): String? = tokenFor(source)

    suspend fun fetchUserDetails(): Either<TMMemberInfo> =
        session?.let { Either.data(it.member) } ?: Either.error(IllegalStateException("Not signed in"))

    fun logout(context: Context) {
        session = null
    }

    class Builder {
        private var apiKey: String = ""
        private var clientName: String = ""
        private var environment = TMXDeploymentEnvironment.Production
        private var region = TMXDeploymentRegion.US

        fun apiKey(apiKey: String) = apply { this.apiKey = apiKey }
        fun clientName(clientName: String) = apply { this.clientName = clientName }
        fun environment(environment: TMXDeploymentEnvironment) = apply { this.environment = environment }
        fun region(region: TMXDeploymentRegion) = apply { this.region = region }
        /** The colours of the SDK's own sign-in screens; this stand-in's login screen is plain. */
        fun colors(colors: ColorTheme) = this

        fun build(context: Context): TMAuthentication = TMAuthentication(
            if (apiKey.isNotBlank() && clientName.isNotBlank()) Configuration(apiKey, clientName, environment, region) else null
        )
    }

    private class Session(val member: TMMemberInfo, val tokens: Map<AuthSource, String>)

    companion object {
        @Volatile
        private var session: Session? = null

        /** Signs a member in (the login screen does): later calls return this member and these tokens. */
        @JvmStatic
        fun signIn(member: TMMemberInfo, tokens: Map<AuthSource, String>) {
            session = Session(member, tokens.toMap())
        }

        @JvmStatic
        fun tokenFor(source: AuthSource): String? = session?.tokens?.get(source)

        @JvmStatic
        fun signedInMember(): TMMemberInfo? = session?.member
    }
}
