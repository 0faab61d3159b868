// Stand-in for Firebase In-App Messaging (com.google.firebase:firebase-inappmessaging[-display]),
// which no registry here serves. There is no campaign backend, so no message arrives by itself.
package com.google.firebase.inappmessaging;

import com.google.firebase.inappmessaging.model.InAppMessage;

/** Shows in-app messages. */
public interface FirebaseInAppMessagingDisplay {
    void displayMessage(InAppMessage inAppMessage, FirebaseInAppMessagingDisplayCallbacks callbacks);
}
