package com.velrivo.invoice

/**
 * One row of the settings table. key and value are held in plain text; they are encrypted only
 * when written to the table.
 */
class SettingItem(var key: String, var value: String) {
    var cloud: String = stringEmpty
}
