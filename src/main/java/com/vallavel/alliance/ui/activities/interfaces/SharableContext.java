package com.vallavel.alliance.ui.activities.interfaces;

import android.content.Intent;

import androidx.annotation.Nullable;

/**
 * A screen or fragment that can hand out an intent for sharing what it currently shows.
 * Declared in Java so that Kotlin callers may read it as the {@code shareIntent} property.
 */
public interface SharableContext {
    /**
     * @return the share intent, or null when there is nothing to share.
     */
    @Nullable
    Intent getShareIntent();
}
