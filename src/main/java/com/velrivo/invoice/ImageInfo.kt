package com.velrivo.invoice

/**
 * A file to upload: its name, its bytes, and the MIME type taken from the name's extension.
 */
class ImageInfo(var filename: String, var data: ByteArray) {
    val mimeType: String
        get() {
            return when (filename.substringAfterLast('.', stringEmpty).lowercase()) {
                "pdf" -> "application/pdf"
                "png" -> "image/png"
                "jpg", "jpeg" -> "image/jpeg"
                "gif" -> "image/gif"
                "webp" -> "image/webp"
                else -> "application/octet-stream"
            }
        }

    companion object {
        fun createByFilename(filename: String, data: ByteArray): ImageInfo {
            return ImageInfo(filename, data)
        }
    }
}
