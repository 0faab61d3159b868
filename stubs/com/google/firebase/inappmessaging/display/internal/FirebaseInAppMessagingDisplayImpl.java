// Stand-in for Firebase In-App Messaging (com.google.firebase:firebase-inappmessaging[-display]),
// which no registry here serves. There is no campaign backend, so no message arrives by itself.
package com.google.firebase.inappmessaging.display.internal;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import com.google.firebase.inappmessaging.FirebaseInAppMessaging;
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplayCallbacks;
import com.google.firebase.inappmessaging.model.InAppMessage;

/**
 * The display component: while an activity is resumed it is the one messages go to, and it shows
 * them over that activity.
 */
public class FirebaseInAppMessagingDisplayImpl
        implements com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplay,
        Application.ActivityLifecycleCallbacks {
    private Activity mResumedActivity;

    public FirebaseInAppMessagingDisplayImpl() {
    }

    @Override
    public void displayMessage(InAppMessage inAppMessage, FirebaseInAppMessagingDisplayCallbacks callbacks) {
        Activity activity = mResumedActivity;
        if (activity != null) {
            com.google.firebase.inappmessaging.display.FirebaseInAppMessagingDisplay.getInstance()
                    .testMessage(activity, inAppMessage, callbacks);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        mResumedActivity = activity;
        FirebaseInAppMessaging.getInstance().setMessageDisplayComponent(this);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (mResumedActivity == activity) {
            mResumedActivity = null;
        }
        FirebaseInAppMessaging.getInstance().setMessageDisplayComponent(null);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
