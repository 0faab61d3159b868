// Stand-in for Google Mobile Ads / Ad Manager (com.google.android.gms:play-services-ads), an ad
// service: no ad is ever served; every load reports a no-fill LoadAdError to its listener.
package com.google.android.gms.ads;

import android.content.Context;

/** An ad slot size in dp. */
public final class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);

    private final int mWidth;
    private final int mHeight;

    public AdSize(int width, int height) {
        mWidth = width;
        mHeight = height;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }

    /**
     * A full-width banner for the given width: the standard banner's proportions, kept between
     * the standard banner's height and the leaderboard's (50 to 90 dp).
     */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        int height = Math.round(width * (float) BANNER.mHeight / BANNER.mWidth);
        return new AdSize(width, Math.max(50, Math.min(90, height)));
    }

    @Override
    public String toString() {
        return mWidth + "x" + mHeight + "_as";
    }
}
