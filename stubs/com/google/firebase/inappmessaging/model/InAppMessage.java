// Stand-in for Firebase In-App Messaging (com.google.firebase:firebase-inappmessaging[-display]),
// which no registry here serves. There is no campaign backend, so no message arrives by itself.
package com.google.firebase.inappmessaging.model;

import java.util.Map;

/** A message: its title and body text and its custom key/value data. */
public abstract class InAppMessage {
    private final String mTitle;
    private final String mBody;
    private final Map<String, String> mData;

    protected InAppMessage(String title, String body, Map<String, String> data) {
        mTitle = title;
        mBody = body;
        mData = data;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getBody() {
        return mBody;
    }

    public Map<String, String> getData() {
        return mData;
    }
}
