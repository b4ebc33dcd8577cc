/*
 * Stateless singleton that hands a received filename to AppUtil.sharePdfFile.
 */
package com.velrivo.invoice

internal object SharePdfFilenameAction : (String) -> Unit {
    override fun invoke(filename: String) {
        AppUtil.sharePdfFile(filename)
    }
}
