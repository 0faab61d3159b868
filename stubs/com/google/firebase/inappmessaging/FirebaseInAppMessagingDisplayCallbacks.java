// Stand-in for Firebase In-App Messaging (com.google.firebase:firebase-inappmessaging[-display]),
// which no registry here serves. There is no campaign backend, so no message arrives by itself.
package com.google.firebase.inappmessaging;

import com.google.android.gms.tasks.Task;

/** What a display reports back about a message. */
public interface FirebaseInAppMessagingDisplayCallbacks {
    /** The message has been shown to the user. */
    Task<Void> impressionDetected();
}
