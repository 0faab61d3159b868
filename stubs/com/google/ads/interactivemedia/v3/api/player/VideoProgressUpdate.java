// Stand-in for the IMA SDK (com.google.ads.interactivemedia.v3:interactivemedia), an ad service
// library; only the two types the app names. No ad ever plays, so the callback is never called.
package com.google.ads.interactivemedia.v3.api.player;

/** Where an ad's playback is: position and duration in milliseconds. */
public class VideoProgressUpdate {
    private final long mCurrentTimeMs;
    private final long mDurationMs;

    public VideoProgressUpdate(long currentTimeMs, long durationMs) {
        mCurrentTimeMs = currentTimeMs;
        mDurationMs = durationMs;
    }

    public long getCurrentTimeMs() {
        return mCurrentTimeMs;
    }

    public long getDurationMs() {
        return mDurationMs;
    }
}
