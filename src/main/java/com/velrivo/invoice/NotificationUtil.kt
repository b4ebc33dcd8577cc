package com.velrivo.invoice

import android.os.Build
import android.provider.Settings

class NotificationUtil {

    companion object {

        fun getAndroidId(): String {
            return Settings.Secure.getString(UiUtil.ctx.contentResolver, Settings.Secure.ANDROID_ID) ?: stringEmpty
        }

        /**
         * The name the user gave the device, or its model when there is none.
         */
        fun getUserDeviceName(): String {
            val deviceName = Settings.Global.getString(UiUtil.ctx.contentResolver, Settings.Global.DEVICE_NAME)
            return if (deviceName.isNullOrEmpty()) Build.MODEL else deviceName
        }
    }
}
