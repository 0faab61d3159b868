// Stand-in for the IMA SDK (com.google.ads.interactivemedia.v3:interactivemedia), an ad service
// library; only the two types the app names. No ad ever plays, so the callback is never called.
package com.google.ads.interactivemedia.v3.api.player;

/** A player for video ads. */
public interface VideoAdPlayer {
    /** Told about the playback of an ad. */
    interface VideoAdPlayerCallback {
    }
}
