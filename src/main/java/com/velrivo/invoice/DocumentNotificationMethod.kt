/*
 * Maps integer codes to notification methods, returning Email when no code matches.
 */
package com.velrivo.invoice

enum class DocumentNotificationMethod(val value: Int) {
    Email(1),
    Sms(1),
    Web(2),
    ;


    companion object {

//  MARK: Public Functions
        fun fromInt(value: Int): DocumentNotificationMethod {
            // Email is declared before Sms and both carry 1, so fromInt(1) returns Email.
            for (method in DocumentNotificationMethod.values()) {
                if (method.value == value) {
                    return method
                }
            }
            return DocumentNotificationMethod.Email
        }
    }
}
