/*
 * Pairs a cached value with the date at which it expires.
 */
package com.velrivo.invoice

import java.util.Date

class CacheItem(val value: Any, val expireAt: Date) {
}
