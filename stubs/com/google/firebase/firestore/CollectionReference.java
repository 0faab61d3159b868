// Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore), a service no registry here
// serves: a small document store kept in memory for the life of the process.
package com.google.firebase.firestore;

public class CollectionReference {
    private final FirebaseFirestore mFirestore;
    private final String mPath;

    CollectionReference(FirebaseFirestore firestore, String path) {
        mFirestore = firestore;
        mPath = path;
    }

    public DocumentReference document(String documentPath) {
        return new DocumentReference(mFirestore, mPath + "/" + documentPath, documentPath);
    }
}
