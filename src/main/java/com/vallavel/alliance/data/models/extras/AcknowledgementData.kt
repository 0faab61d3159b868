/*
 * Empty class with no members, the default info of AcknowledgementResponse.
 */
package com.vallavel.alliance.data.models.extras

class AcknowledgementData
