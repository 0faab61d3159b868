/*
 * Holds an app context beside observable personalization rules and schedules.
 */
package com.vallavel.alliance.data.admin

import android.content.Context
import androidx.lifecycle.MutableLiveData

class AppInfoManifestData(val mAppContext: Context) {
    /**
     * Starts with no value until one is set or posted.
     */
    val manifestData = MutableLiveData<AppInfoManifestDataContainer>()
}
