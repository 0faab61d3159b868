// Stand-in for Firebase Dynamic Links (com.google.firebase:firebase-dynamic-links). The Dynamic Links
// service has been shut down, so no intent carries a dynamic link: lookups find none.
package com.google.firebase.dynamiclinks

import com.google.firebase.Firebase

/** The Dynamic Links entry point. */
val Firebase.dynamicLinks: FirebaseDynamicLinks
    get() = FirebaseDynamicLinks.INSTANCE
