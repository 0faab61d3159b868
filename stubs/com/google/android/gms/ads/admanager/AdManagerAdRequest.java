// Stand-in for Google Mobile Ads / Ad Manager (com.google.android.gms:play-services-ads), an ad
// service: no ad is ever served; every load reports a no-fill LoadAdError to its listener.
package com.google.android.gms.ads.admanager;

import android.os.Bundle;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** What an ad request asks for: custom targeting and extras per mediation adapter. */
public final class AdManagerAdRequest {
    private final Map<String, String> mCustomTargeting;
    private final Map<Class<?>, Bundle> mNetworkExtras;

    private AdManagerAdRequest(Builder builder) {
        mCustomTargeting = Collections.unmodifiableMap(new HashMap<>(builder.mCustomTargeting));
        mNetworkExtras = Collections.unmodifiableMap(new HashMap<>(builder.mNetworkExtras));
    }

    public static final class Builder {
        private final Map<String, String> mCustomTargeting = new HashMap<>();
        private final Map<Class<?>, Bundle> mNetworkExtras = new HashMap<>();

        public Builder addCustomTargeting(String key, String value) {
            mCustomTargeting.put(key, value);
            return this;
        }

        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle networkExtras) {
            mNetworkExtras.put(adapterClass, networkExtras);
            return this;
        }

        public AdManagerAdRequest build() {
            return new AdManagerAdRequest(this);
        }
    }
}
