/*
 * Runs Document.upSync and hands it the completion callback this object was built with.
 */
package com.velrivo.invoice

internal class Sync1(
  private val completionBlock: Function0<Unit>,
) : Function0<Unit> {
  override operator fun invoke() {
    Document.upSync(completionBlock)
  }
}
