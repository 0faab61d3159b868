// Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore), a service no registry here
// serves: a small document store kept in memory for the life of the process.
package com.google.firebase.firestore;

import java.util.Map;

/** A document as read: its id and fields, or none if it does not exist. */
public class DocumentSnapshot {
    private final String mId;
    private final Map<String, Object> mData;

    DocumentSnapshot(String id, Map<String, Object> data) {
        mId = id;
        mData = data;
    }

    public String getId() {
        return mId;
    }

    public boolean exists() {
        return mData != null;
    }

    public Map<String, Object> getData() {
        return mData;
    }

    public Object get(String field) {
        return mData == null ? null : mData.get(field);
    }
}
