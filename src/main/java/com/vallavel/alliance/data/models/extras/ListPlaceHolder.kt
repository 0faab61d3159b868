package com.vallavel.alliance.data.models.extras

/**
 * Marks the slot in a content list where an ad or late item is inserted.
 */
class ListPlaceHolder
