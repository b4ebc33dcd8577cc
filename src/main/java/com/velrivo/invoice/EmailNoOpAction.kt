/*
 * Singleton callback with an empty body; invoking it has no effect.
 */
package com.velrivo.invoice

internal object EmailNoOpAction : () -> Unit {
    override fun invoke() {}
}
