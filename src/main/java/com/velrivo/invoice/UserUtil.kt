/*
 * Declares UserUtil, a class with no fields or methods.
 */
package com.velrivo.invoice

class UserUtil {
}
