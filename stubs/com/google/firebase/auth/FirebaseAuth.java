// Stand-in for Firebase Auth (com.google.firebase:firebase-auth), a sign-in service no registry here
// serves: anonymous sign-in gives a local user with a random id, kept for the life of the process.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.UUID;

public class FirebaseAuth {
    private static FirebaseAuth sInstance;

    private FirebaseUser mCurrentUser;

    public static synchronized FirebaseAuth getInstance() {
        if (sInstance == null) {
            sInstance = new FirebaseAuth();
        }
        return sInstance;
    }

    /** The signed-in user, or null before a sign-in. */
    public synchronized FirebaseUser getCurrentUser() {
        return mCurrentUser;
    }

    /** Signs in as an anonymous user; a user already signed in stays signed in. */
    public synchronized Task<AuthResult> signInAnonymously() {
        if (mCurrentUser == null) {
            String uid = UUID.randomUUID().toString().replace("-", "");
            mCurrentUser = new FirebaseUser() {
                @Override
                public String getUid() {
                    return uid;
                }
            };
        }
        FirebaseUser user = mCurrentUser;
        return Tasks.forResult(() -> user);
    }
}
