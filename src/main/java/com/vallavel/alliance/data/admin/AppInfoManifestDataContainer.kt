/*
 * Pairs personalization rules and schedules, each defaulting to a model built from 0L and an empty
 * list.
 */
package com.vallavel.alliance.data.admin

data class AppInfoManifestDataContainer(
    val personalizationRules: PersonalizationRulesModel = PersonalizationRulesModel(0L, emptyList()),
    val personalizationSchedules: PersonalizationScheduleModel = PersonalizationScheduleModel(0L, emptyList()))
