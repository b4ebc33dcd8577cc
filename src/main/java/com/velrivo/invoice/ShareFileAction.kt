/*
 * Stateless singleton that passes the given file name to AppUtil.sharePdfFile.
 */
package com.velrivo.invoice

internal object ShareFileAction : (String) -> Unit {
    override fun invoke(filename: String) = AppUtil.sharePdfFile(filename)
}
