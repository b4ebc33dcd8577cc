/*
 * Provides a no-argument callback whose invocation does nothing at all.
 */
package com.velrivo.invoice

internal object StartUpSync1 : Function0<Unit> {
  override operator fun invoke() {
  }
}
