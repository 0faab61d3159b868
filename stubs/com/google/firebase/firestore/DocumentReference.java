// Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore), a service no registry here
// serves: a small document store kept in memory for the life of the process.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.HashMap;
import java.util.Map;

public class DocumentReference {
    private final FirebaseFirestore mFirestore;
    private final String mPath;
    private final String mId;

    DocumentReference(FirebaseFirestore firestore, String path, String id) {
        mFirestore = firestore;
        mPath = path;
        mId = id;
    }

    public String getId() {
        return mId;
    }

    public Task<DocumentSnapshot> get() {
        synchronized (mFirestore) {
            Map<String, Object> data = mFirestore.mDocuments.get(mPath);
            return Tasks.forResult(new DocumentSnapshot(mId, data == null ? null : FirebaseFirestore.copy(data)));
        }
    }

    /** Replaces the document with the data. */
    public Task<Void> set(Map<String, Object> data) {
        synchronized (mFirestore) {
            mFirestore.mDocuments.put(mPath, FirebaseFirestore.copy(data));
        }
        return Tasks.forResult(null);
    }

    /** Writes the data; with merge, fields it does not name are kept and nested maps merged. */
    public Task<Void> set(Map<String, Object> data, SetOptions options) {
        if (!options.mMerge) {
            return set(data);
        }
        synchronized (mFirestore) {
            Map<String, Object> doc = mFirestore.mDocuments.get(mPath);
            if (doc == null) {
                doc = new HashMap<>();
                mFirestore.mDocuments.put(mPath, doc);
            }
            merge(doc, FirebaseFirestore.copy(data));
        }
        return Tasks.forResult(null);
    }

    /**
     * Sets the given fields of an existing document; a key may be a dotted path into nested maps
     * ("app.version"). Fails when the document does not exist.
     */
    @SuppressWarnings("unchecked")
    public Task<Void> update(Map<String, Object> data) {
        synchronized (mFirestore) {
            Map<String, Object> doc = mFirestore.mDocuments.get(mPath);
            if (doc == null) {
                return Tasks.forException(new IllegalStateException("No document to update: " + mPath));
            }
            for (Map.Entry<String, Object> entry : data.entrySet()) {
                String[] parts = entry.getKey().split("\\.");
                Map<String, Object> target = doc;
                for (int i = 0; i < parts.length - 1; i++) {
                    Object next = target.get(parts[i]);
                    if (!(next instanceof Map)) {
                        next = new HashMap<String, Object>();
                        target.put(parts[i], next);
                    }
                    target = (Map<String, Object>) next;
                }
                Object value = entry.getValue();
                target.put(parts[parts.length - 1],
                        value instanceof Map ? FirebaseFirestore.copy((Map<String, Object>) value) : value);
            }
        }
        return Tasks.forResult(null);
    }

    @SuppressWarnings("unchecked")
    private static void merge(Map<String, Object> into, Map<String, Object> data) {
        for (Map.Entry<String, Object> entry : data.entrySet()) {
            Object existing = into.get(entry.getKey());
            if (existing instanceof Map && entry.getValue() instanceof Map) {
                merge((Map<String, Object>) existing, (Map<String, Object>) entry.getValue());
            } else {
                into.put(entry.getKey(), entry.getValue());
            }
        }
    }
}
