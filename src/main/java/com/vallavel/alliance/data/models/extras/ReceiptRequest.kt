package com.vallavel.alliance.data.models.extras

/**
 * A store purchase sent to the sign-in service for validation.
 */
class ReceiptRequest
