/*
 * Singleton function object whose every invocation calls AppUtil.invokeStockApp.
 */
package com.velrivo.invoice

internal object ShowDownloadStockAppAlertAction: Function0<Unit> {
    override fun invoke() {
        AppUtil.invokeStockApp()
    }
}
