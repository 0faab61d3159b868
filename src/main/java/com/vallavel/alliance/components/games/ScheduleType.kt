package com.vallavel.alliance.components.games

/**
 * Which games a game listing shows, passed in its arguments as "schedule_type": the persona
 * team's schedule or the league's scores.
 */
enum class ScheduleType {
    SCHEDULE,
    LEAGUESCORES
}
