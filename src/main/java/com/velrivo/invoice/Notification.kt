/*
 * A posted message: the name NotificationCenter keys observers by, plus an optional payload.
 */
package com.velrivo.invoice

class Notification(val name: String, val item: Any?)
