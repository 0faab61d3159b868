/*
 * Keeps a process-wide registry that maps string keys to IViewProvider factories. The registry
 * lives in a lazily created singleton. Registering null under a key removes that key, and any
 * other provider replaces it. getViewForParams looks up the key and delegates view creation,
 * returning null when nothing is registered.
 */
package com.vallavel.alliance.sys.providers

import android.content.Context
import android.view.View
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.providers.interfaces.IViewProvider

open class ViewProvider protected constructor(c: Context) {
    private val mViewProviders = mutableMapOf<String, IViewProvider>()

    companion object {
        private lateinit var instance: ViewProvider
        @JvmStatic
        fun init(context: Context) {
            // Only the first call creates the instance, and later contexts are ignored.
            if (!Companion::instance.isInitialized) {
                instance = ViewProvider(context.applicationContext)
            }
        }

        @JvmStatic
        fun get(c: Context = CoreModule.appContext): ViewProvider {
            // When no context is passed, the first use initialises from CoreModule.appContext.
            if (!Companion::instance.isInitialized) {
                init(c.applicationContext)
            }
            return instance
        }

        @JvmStatic
        fun getViewForParams(context: Context, key: String, params: Map<String?, Any?> = mapOf()): View? {
            return get(context).getViewForParamsImpl(context, key, params)
        }

        @JvmStatic
        fun registerViewProvider(key: String, provider: IViewProvider?) {
            if (provider == null) {
                get().mViewProviders.remove(key)
            } else {
                get().mViewProviders.put(key, provider)
            }
        }
    }

    private fun getViewForParamsImpl(context: Context, key: String, params: Map<String?, Any?> = mapOf()): View? {
        return mViewProviders[key]?.getView(context, params)
    }
}
