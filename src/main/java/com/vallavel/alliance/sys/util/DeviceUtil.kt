package com.vallavel.alliance.sys.util

import android.content.Context
import android.telephony.TelephonyManager
import com.vallavel.alliance.sys.bootstrap.CoreModule

object DeviceUtil {
    /** Name of the current mobile network operator; "" when there is none (no SIM, Wi-Fi only). */
    fun getCurrentCellNetwork(): String {
        val telephonyManager = CoreModule.appContext.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        return telephonyManager?.networkOperatorName.orEmpty()
    }
}
