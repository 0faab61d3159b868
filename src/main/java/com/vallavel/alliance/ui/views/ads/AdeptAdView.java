package com.vallavel.alliance.ui.views.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.vallavel.alliance.sys.providers.ColorProvider;

import timber.log.Timber;

/**
 * The container of one banner ad. It takes the {@link Ad} to show (unit, slot, targeting and
 * background colour key); an ad network's view extends it and does the loading. This base
 * class has no network, so it shows no ad and stays hidden.
 * Declared in Java so that Kotlin callers may use both {@code setAd(ad)} and the {@code ad}
 * property.
 */
public class AdeptAdView extends LinearLayout {

    protected Ad mAd;

    public AdeptAdView(Context context) {
        super(context);
    }

    public AdeptAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdeptAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Nullable
    public Ad getAd() {
        return mAd;
    }

    /**
     * Keeps the ad and paints the container with the ad's background colour.
     */
    public void setAd(Ad ad) {
        mAd = ad;
        if (ad != null) {
            setBackgroundColor(ColorProvider.getColor(getContext(), ad.getBgColor()));
        }
    }

    /**
     * Sets up the container: ads stack vertically, centred.
     */
    public void init() {
        setOrientation(VERTICAL);
        setGravity(android.view.Gravity.CENTER);
    }

    /**
     * Lays out the ad in its container: full width, as tall as the ad.
     */
    public void initInternalAdParams() {
        setLayoutParams(new android.view.ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Loads the ad. Without an ad network there is nothing to load, so the container hides.
     */
    public void loadAd() {
        Timber.v("AdeptAdView - no ad network for %s", mAd);
        setAdVisibility(GONE);
    }

    public void setAdVisibility(int visibility) {
        setVisibility(visibility);
    }
}
