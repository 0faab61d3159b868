// Stand-in for Firebase Dynamic Links (com.google.firebase:firebase-dynamic-links). The Dynamic Links
// service has been shut down, so no intent carries a dynamic link: lookups find none.
package com.google.firebase.dynamiclinks;

import android.net.Uri;

/** A dynamic link found in an intent: its deep link. */
public class PendingDynamicLinkData {
    private final Uri mLink;

    PendingDynamicLinkData(Uri link) {
        mLink = link;
    }

    public Uri getLink() {
        return mLink;
    }
}
