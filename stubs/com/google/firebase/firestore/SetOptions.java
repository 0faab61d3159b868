// Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore), a service no registry here
// serves: a small document store kept in memory for the life of the process.
package com.google.firebase.firestore;

/** How set() treats fields already in the document. */
public final class SetOptions {
    final boolean mMerge;

    private SetOptions(boolean merge) {
        mMerge = merge;
    }

    /** Keep the fields the new data does not name, merging nested maps. */
    public static SetOptions merge() {
        return new SetOptions(true);
    }
}
