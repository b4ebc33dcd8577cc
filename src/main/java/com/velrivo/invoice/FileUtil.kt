/*
 * Static helpers that test, read or write a whole file by path. Reads decode UTF-8, and writes
 * encode UTF-8 and replace any existing content.
 */
package com.velrivo.invoice

import java.io.File

class FileUtil {
    companion object {
        fun fileExists(filename: String) : Boolean {
            val file = File(filename)
            return file.exists()
        }

        fun readTextFile(filename: String) : String {
            return File(filename).readText(charset = Charsets.UTF_8)
        }

        fun writeTextFile(filename: String, content: String) {
            return File(filename).writeText(text = content)
        }
    }
}
