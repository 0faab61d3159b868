/*
 * Holds one personalization schedule as a serializable record, with start and end times in both
 * text and epoch form, plus optional game, event, league and team references; toMap flattens it
 * into a string-keyed map.
 */
package com.vallavel.alliance.data.admin

import kotlinx.serialization.Serializable

/**
 * kotlinx.serialization generates the serializer, so fields that have a default of null may be
 * left out of decoded input.
 */
@Serializable
data class PersonalizationSchedule(
    val id: Int,
    val persona_lookup_key: String?,
    val schedule_type: String?,
    val name: String?,
    val starts_at: String? = null,
    val starts_at_epoch: Long? = null,
    val ends_at: String? = null,
    val ends_at_epoch: Long? = null,
    val updated_at: Long,
    val game_id: String? = null,
    val game_title: String? = null,
    val event_id: String? = null,
    val event_title: String? = null,
    val league_code: String? = null,
    val team_code: String? = null
) {
    /**
     * Epoch values and updated_at become strings, while id stays an Int. The ?. keeps a missing
     * epoch as null rather than the text "null". For example, ends_at_epoch 1700 gives "1700".
     */
    fun toMap(): Map<String, Any?> {
        return mapOf(
            "id" to id,
            "persona_lookup_key" to persona_lookup_key,
            "schedule_type" to schedule_type,
            "name" to name,
            "starts_at" to starts_at,
            "starts_at_epoch" to starts_at_epoch?.toString(),
            "ends_at" to ends_at,
            "ends_at_epoch" to ends_at_epoch?.toString(),
            "updated_at" to updated_at.toString(),
            "game_id" to game_id,
            "game_title" to game_title,
            "event_id" to event_id,
            "event_title" to event_title,
            "team_code" to team_code,
            "league_code" to league_code
        )
    }
}
