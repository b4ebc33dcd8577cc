/*
 * Copies this file's bytes into the given file, closing both streams.
 */
package com.velrivo.invoice

import java.io.File

fun File.copyTo(file: File) {
    inputStream().use { input ->
        file.outputStream().use { output ->
            input.copyTo(output)
        }
    }
}
