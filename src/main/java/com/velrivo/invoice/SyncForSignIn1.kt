/*
 * Runs Document.downSync and hands it the completion callback this object was built with.
 */
package com.velrivo.invoice

internal class SyncForSignIn1(
  private val completionBlock: Function0<Unit>,
) : Function0<Unit> {
  override operator fun invoke() {
    Document.downSync(completionBlock)
  }
}
