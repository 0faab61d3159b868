// Stand-in for the ExoPlayer IMA extension (com.google.android.exoplayer:extension-ima), an ad
// service: an AdsLoader that plays no ads. Each started ads media source is told at once that its
// content has no ad groups, so the content plays on its own.
package com.google.android.exoplayer2.ext.ima;

import android.content.Context;
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.ads.AdPlaybackState;
import com.google.android.exoplayer2.source.ads.AdsLoader;
import com.google.android.exoplayer2.source.ads.AdsMediaSource;
import com.google.android.exoplayer2.ui.AdViewProvider;
import com.google.android.exoplayer2.upstream.DataSpec;
import java.io.IOException;

public final class ImaAdsLoader implements AdsLoader {
    private final VideoAdPlayer.VideoAdPlayerCallback mVideoAdPlayerCallback;
    private Player mPlayer;

    private ImaAdsLoader(Builder builder) {
        mVideoAdPlayerCallback = builder.mVideoAdPlayerCallback;
    }

    @Override
    public void setPlayer(Player player) {
        mPlayer = player;
    }

    @Override
    public void release() {
        mPlayer = null;
    }

    @Override
    public void setSupportedContentTypes(int... contentTypes) {
        // Every content type is supported: no ad is ever inserted into it.
    }

    /** Reports an ad playback state with no ad groups for the ads id. */
    @Override
    public void start(AdsMediaSource adsMediaSource, DataSpec adTagDataSpec, Object adsId,
                      AdViewProvider adViewProvider, EventListener eventListener) {
        eventListener.onAdPlaybackState(new AdPlaybackState(adsId));
    }

    @Override
    public void stop(AdsMediaSource adsMediaSource, EventListener eventListener) {
        // Nothing runs for a started source, so there is nothing to stop.
    }

    @Override
    public void handlePrepareComplete(AdsMediaSource adsMediaSource, int adGroupIndex, int adIndexInAdGroup) {
        // Never called: the ad playback state has no ads to prepare.
    }

    @Override
    public void handlePrepareError(AdsMediaSource adsMediaSource, int adGroupIndex, int adIndexInAdGroup,
                                   IOException exception) {
        // Never called: the ad playback state has no ads to prepare.
    }

    public static final class Builder {
        private final Context mContext;
        private VideoAdPlayer.VideoAdPlayerCallback mVideoAdPlayerCallback;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setVideoAdPlayerCallback(VideoAdPlayer.VideoAdPlayerCallback videoAdPlayerCallback) {
            mVideoAdPlayerCallback = videoAdPlayerCallback;
            return this;
        }

        public ImaAdsLoader build() {
            return new ImaAdsLoader(this);
        }
    }
}
