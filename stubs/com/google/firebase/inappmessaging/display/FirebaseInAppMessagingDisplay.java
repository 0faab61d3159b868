// Stand-in for Firebase In-App Messaging (com.google.firebase:firebase-inappmessaging[-display]),
// which no registry here serves. There is no campaign backend, so no message arrives by itself.
package com.google.firebase.inappmessaging.display;

import android.app.Activity;
import android.app.AlertDialog;
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplayCallbacks;
import com.google.firebase.inappmessaging.model.InAppMessage;

/** Draws a message over an activity: a plain dialog with its title and body. */
public class FirebaseInAppMessagingDisplay {
    private static FirebaseInAppMessagingDisplay sInstance;

    public static synchronized FirebaseInAppMessagingDisplay getInstance() {
        if (sInstance == null) {
            sInstance = new FirebaseInAppMessagingDisplay();
        }
        return sInstance;
    }

    /** Shows the message over the activity and reports the impression. */
    public void testMessage(Activity activity, InAppMessage inAppMessage,
                            FirebaseInAppMessagingDisplayCallbacks callbacks) {
        activity.runOnUiThread(() -> {
            if (activity.isFinishing()) {
                return;
            }
            new AlertDialog.Builder(activity)
                    .setTitle(inAppMessage.getTitle())
                    .setMessage(inAppMessage.getBody())
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> dialog.dismiss())
                    .show();
            callbacks.impressionDetected();
        });
    }
}
