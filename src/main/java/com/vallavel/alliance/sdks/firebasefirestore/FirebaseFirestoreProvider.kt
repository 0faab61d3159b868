package com.vallavel.alliance.sdks.firebasefirestore

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.firestore.FirebaseFirestore
import com.vallavel.alliance.sdks.firebasefirestore.ui.debug.FirebaseDatastoreDebugActivity
import com.vallavel.alliance.sys.providers.ProviderManager
import com.vallavel.alliance.sys.redux.actions.UpdateFirestoreUserDataWithFieldPaths
import org.rekotlin.Middleware
import org.rekotlin.StateType
import com.vallavel.alliance.sys.providers.interfaces.DeepLinkable
import com.vallavel.alliance.sys.providers.interfaces.IDebugLauncher
import com.vallavel.alliance.sys.providers.interfaces.ProviderBase
import com.vallavel.alliance.sys.user.UserProvider
import timber.log.Timber

/**
 * The user's remote document: signs in to Firebase anonymously and keeps the user document
 * (collection "users", id = Firebase uid) as UserProvider's remote map. A new user's document is
 * created from UserProvider's initial Firestore user. Registered under "firebase_datastore"; the
 * firestoreInfo deep link opens its debug screen.
 */
class FirebaseFirestoreProvider private constructor() : ProviderBase, DeepLinkable, IDebugLauncher {

    interface FirebaseDataResult {
        fun onResult(data: Map<String, Any?>?)
    }

    @Volatile
    private var initialized = false

    fun getFirebaseUser(): FirebaseUser? = FirebaseAuth.getInstance().currentUser

    /**
     * Signs in, then loads (or creates) the user document into UserProvider; calls back with
     * whether the document is now available.
     */
    fun initializeFirestore(callback: (Boolean) -> Unit) {
        FirebaseAuth.getInstance().signInAnonymously().addOnCompleteListener { authTask ->
            val user = if (authTask.isSuccessful) authTask.result?.user else null
            if (user == null) {
                Timber.w("FirebaseFirestoreProvider - anonymous sign-in failed: ${authTask.exception?.message}")
                callback(false)
                return@addOnCompleteListener
            }
            val document = userDocument(user)
            document.get().addOnCompleteListener { readTask ->
                val snapshot = if (readTask.isSuccessful) readTask.result else null
                if (snapshot == null) {
                    Timber.w("FirebaseFirestoreProvider - user document read failed: ${readTask.exception?.message}")
                    callback(false)
                } else if (snapshot.exists()) {
                    UserProvider.firebaseUserData = snapshot.data?.toMutableMap() ?: mutableMapOf()
                    initialized = true
                    callback(true)
                } else {
                    val initialUser = UserProvider.createInitialFireStoreUser(user)
                    document.set(initialUser).addOnCompleteListener { writeTask ->
                        UserProvider.firebaseUserData = initialUser
                        initialized = writeTask.isSuccessful
                        callback(writeTask.isSuccessful)
                    }
                }
            }
        }
    }

    /**
     * Reads the signed-in user's document; gives null when no one is signed in or the read fails.
     */
    fun read(result: FirebaseDataResult) {
        val user = getFirebaseUser()
        if (user == null) {
            result.onResult(null)
            return
        }
        userDocument(user).get().addOnCompleteListener { task ->
            result.onResult(if (task.isSuccessful) task.result?.data else null)
        }
    }

    /** The firestoreInfo deep link opens the debug screen. */
    override fun handleDeepLink(context: Context?, uri: Uri, data: Bundle) = loadDebugScreen(context)

    override fun loadDebugScreen(context: Context?) {
        context?.startActivity(Intent(context, FirebaseDatastoreDebugActivity::class.java))
    }

    /** Mirrors field-path updates of the remote map into the user document, once it is available. */
    fun update(fieldPaths: Map<String, Any?>) {
        val user = getFirebaseUser()
        if (!initialized || user == null) return
        userDocument(user).update(fieldPaths).addOnCompleteListener { task ->
            if (!task.isSuccessful) Timber.w("FirebaseFirestoreProvider - update failed: ${task.exception?.message}")
        }
    }

    private fun userDocument(user: FirebaseUser) =
        FirebaseFirestore.getInstance().collection(USERS_COLLECTION).document(user.uid)

    companion object {
        private const val USERS_COLLECTION = "users"
        private var instance: FirebaseFirestoreProvider? = null

        @JvmStatic
        fun init(context: Context) {
            if (instance == null) {
                instance = FirebaseFirestoreProvider()
                ProviderManager.addProviderWithKey("firebase_datastore", instance!!)
                ProviderManager.registerDeepLinkable("firestoreInfo", instance!!)
            }
        }

        @JvmStatic
        fun getProvider(): FirebaseFirestoreProvider = instance ?: FirebaseFirestoreProvider().also { instance = it }

        /** Redux side effect: the helpers' UpdateFirestoreUserDataWithFieldPaths reach the document. */
        val firestoreUserMiddleware: Middleware<StateType> = { _, _ ->
            { next -> { action -> next(action); if (action is UpdateFirestoreUserDataWithFieldPaths) getProvider().update(action.fieldPaths) } }
        }

        @JvmStatic
        fun firestoreInitialized(): Boolean = instance?.initialized == true
    }
}
