// Stand-in for Firebase In-App Messaging (com.google.firebase:firebase-inappmessaging[-display]),
// which no registry here serves. There is no campaign backend, so no message arrives by itself.
package com.google.firebase.inappmessaging;

/** Holds the display component messages go to, and whether they are held back. */
public class FirebaseInAppMessaging {
    private static FirebaseInAppMessaging sInstance;

    private volatile boolean mMessagesSuppressed;
    private volatile FirebaseInAppMessagingDisplay mDisplay;

    public static synchronized FirebaseInAppMessaging getInstance() {
        if (sInstance == null) {
            sInstance = new FirebaseInAppMessaging();
        }
        return sInstance;
    }

    public boolean areMessagesSuppressed() {
        return mMessagesSuppressed;
    }

    public void setMessageDisplayComponent(FirebaseInAppMessagingDisplay messageDisplay) {
        mDisplay = messageDisplay;
    }
}
