/*
 * Maps integer codes to notification statuses, where 1 is Sent and 2 is Opened.
 */
package com.velrivo.invoice

enum class DocumentNotificationStatus(val value: Int) {
    Sent(1),
    Opened(2),
    ;


    companion object {
//  MARK: Public Functions
        fun fromInt(value: Int): DocumentNotificationStatus {
            // Scans in declaration order, and any other code, such as 0 or 3, falls back to Sent.
            for (status in DocumentNotificationStatus.values()) {
                if (status.value == value) {
                    return status
                }
            }
            return DocumentNotificationStatus.Sent
        }
    }
}
