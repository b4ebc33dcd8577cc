package com.velrivo.invoice

class SettingObserver {

    companion object {

        /**
         * Rebuilds the shared lists that are read from settings, after the settings were reloaded.
         */
        fun instanceListResetAll() {
            FavoriteAction.instanceReset()
            PopupItem.instanceReset()
        }

        /**
         * There is no app group on Android, so nothing is mirrored.
         */
        fun saveAppGroupUserDefaultValueIfNeeded(settingItem: SettingItem) {
        }
    }
}
