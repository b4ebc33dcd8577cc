package com.velrivo.invoice

/**
 * Function object passing each received Notification to the controller's languageChanged.
 */
internal class LanguageNotificationObserverLanguageChanged(private val method: BaseViewController) : Function1<Notification, Unit> by method::languageChanged
