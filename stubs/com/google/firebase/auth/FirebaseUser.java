// Stand-in for Firebase Auth (com.google.firebase:firebase-auth), a sign-in service no registry here
// serves: anonymous sign-in gives a local user with a random id, kept for the life of the process.
package com.google.firebase.auth;

/** A signed-in user. */
public abstract class FirebaseUser {
    public abstract String getUid();
}
