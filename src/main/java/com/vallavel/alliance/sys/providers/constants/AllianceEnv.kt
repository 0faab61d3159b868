/*
 * Collects the settings for each provider or concern into one immutable value, one nested
 * parameter object per group, so callers can pass a single environment object around.
 */
package com.vallavel.alliance.sys.providers.constants

/**
 * Every property has a default instance, so AllianceEnv() builds with no arguments; being a data
 * class, one group can be swapped through copy, such as copy(appParameters = AppParameters()).
 */
data class AllianceEnv(
    val includes : Includes = Includes(),
    val buildParameters: BuildParameters = BuildParameters(),
    val appParameters: AppParameters = AppParameters(),
    val roverParameters: RoverParameters = RoverParameters(),
    val logzParameters: LogzParameters = LogzParameters(),
    val adobeParameters: AdobeParameters = AdobeParameters(),
    val igiParameters: IGIParameters = IGIParameters(),
    val seatgeekParameters: SeatGeekParameters = SeatGeekParameters(),
    val ticketmasterParameters: TicketmasterParameters = TicketmasterParameters(),
    val storyTellerParameters: StoryTellerParameters = StoryTellerParameters(),
    val lavaParameters: LavaParameters = LavaParameters(),
    val sfmcParameters: SFMCParameters = SFMCParameters(),
    val oneTrustParameters: OneTrustParameters = OneTrustParameters()
)
