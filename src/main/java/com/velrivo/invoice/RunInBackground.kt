/*
 * Runs backgroundBlock on the IO dispatcher, suspends until it finishes, then runs uiBlock in the
 * caller's context.
 */
package com.velrivo.invoice

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun runInBackground(uiBlock: ExecuteBlock, backgroundBlock: ExecuteBlock) {
    withContext(Dispatchers.IO) {
        backgroundBlock.invoke()
    }
    uiBlock.invoke()
}
