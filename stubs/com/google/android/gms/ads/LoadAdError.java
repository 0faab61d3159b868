// Stand-in for Google Mobile Ads / Ad Manager (com.google.android.gms:play-services-ads), an ad
// service: no ad is ever served; every load reports a no-fill LoadAdError to its listener.
package com.google.android.gms.ads;

/** Why an ad did not load. */
public final class LoadAdError {
    /** The ad server had no ad for the request. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private final int mCode;
    private final String mMessage;

    public LoadAdError(int code, String message) {
        mCode = code;
        mMessage = message;
    }

    /** The no-fill error every load gets from this stand-in. */
    public static LoadAdError noFill() {
        return new LoadAdError(ERROR_CODE_NO_FILL, "No fill: no ad service in this build");
    }

    public int getCode() {
        return mCode;
    }

    public String getMessage() {
        return mMessage;
    }

    @Override
    public String toString() {
        return "LoadAdError(" + mCode + ", " + mMessage + ")";
    }
}
