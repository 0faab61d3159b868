// Stand-in for Firebase Dynamic Links (com.google.firebase:firebase-dynamic-links). The Dynamic Links
// service has been shut down, so no intent carries a dynamic link: lookups find none.
package com.google.firebase.dynamiclinks;

import android.content.Intent;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public abstract class FirebaseDynamicLinks {
    /**
     * The dynamic link the intent was opened with. The service is gone, so no link can be
     * resolved: the task succeeds with null, as it does for an intent that carries no dynamic link.
     */
    public abstract Task<PendingDynamicLinkData> getDynamicLink(Intent intent);

    static final FirebaseDynamicLinks INSTANCE = new FirebaseDynamicLinks() {
        @Override
        public Task<PendingDynamicLinkData> getDynamicLink(Intent intent) {
            return Tasks.forResult(null);
        }
    };
}
