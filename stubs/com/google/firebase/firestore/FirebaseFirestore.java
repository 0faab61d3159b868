// Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore), a service no registry here
// serves: a small document store kept in memory for the life of the process.
package com.google.firebase.firestore;

import java.util.HashMap;
import java.util.Map;

/** The document store: documents by path ("collection/id"), each a map of fields. */
public class FirebaseFirestore {
    private static FirebaseFirestore sInstance;

    final Map<String, Map<String, Object>> mDocuments = new HashMap<>();

    public static synchronized FirebaseFirestore getInstance() {
        if (sInstance == null) {
            sInstance = new FirebaseFirestore();
        }
        return sInstance;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this, collectionPath);
    }

    /** A deep copy of a field map, so stored documents are not changed from outside. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> copy(Map<String, Object> fields) {
        Map<String, Object> out = new HashMap<>();
        for (Map.Entry<String, Object> entry : fields.entrySet()) {
            Object value = entry.getValue();
            out.put(entry.getKey(), value instanceof Map ? copy((Map<String, Object>) value) : value);
        }
        return out;
    }
}
