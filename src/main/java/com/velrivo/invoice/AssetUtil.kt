package com.velrivo.invoice

import android.graphics.Bitmap
import android.net.Uri
import java.io.File
import java.io.FileOutputStream
import java.net.URL

/**
 * The user's own files (logo, signature, attachments, avatar) are kept per user in
 * files/asset/<userId>/<assetId>.
 */
class AssetUtil {

    companion object {

        /**
         * A file URL in the current user's asset folder; "" for an empty id. A signed-in user's
         * file that is not here yet (uploaded by another install) is fetched once from the server.
         */
        fun userAssetUrl(assetId: String): String {
            if (assetId.isEmpty()) {
                return stringEmpty
            }
            val file = currentUserAssetFile(assetId)
            if (!file.exists() && User.isLogedIn()) {
                // The network is not used on the calling (main) thread; a failed fetch leaves no file.
                val download = Thread {
                    try {
                        file.writeBytes(URL(HttpApp.baseUrl.trimEnd('/') + "/assets/user/" + User.currentUserId + "/" + assetId).readBytes())
                    } catch (e: Exception) {
                    }
                }
                download.start()
                download.join()
            }
            return Uri.fromFile(file).toString()
        }

        /**
         * A new asset id that keeps the extension of the picked file.
         */
        fun assetIdWithUrl(filename: String): String {
            val extension = File(filename).extension.lowercase()
            return if (extension.isEmpty()) SqliteUtil.newId else SqliteUtil.newId + "." + extension
        }

        fun getNewPngAssetId(): String {
            return SqliteUtil.newId + ".png"
        }

        fun saveTempImage(bitmap: Bitmap, png: Boolean): File {
            val file = File(UiUtil.ctx.cacheDir, SqliteUtil.newId + if (png) ".png" else ".jpg")
            FileOutputStream(file).use {
                bitmap.compress(if (png) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG, 90, it)
            }
            return file
        }

        /**
         * Copies the file in under newAssetId and removes the file of oldAssetId when it is a
         * different asset.
         */
        fun copyToCurrentUserAssetFolder(file: File, newAssetId: String, oldAssetId: String) {
            file.copyTo(currentUserAssetFile(newAssetId), true)
            if (oldAssetId.isNotEmpty() && oldAssetId != newAssetId) {
                currentUserAssetFile(oldAssetId).delete()
            }
        }

        fun currentUserAssetFileExists(assetId: String): Boolean {
            return currentUserAssetFile(assetId).exists()
        }

        fun currentUserAssetFile(assetId: String): File {
            return File(userAssetFolderByUserId(User.currentUserId), assetId)
        }

        fun userAssetFolderByUserId(userId: String): File {
            val folder = File(File(UiUtil.ctx.filesDir, "asset"), userId)
            folder.mkdirs()
            return folder
        }

        /**
         * After sign-in, moves the files saved by the local user ("DefaultUserId") into the
         * signed-in user's folder.
         */
        fun syncCurrentUserAndLocalUserAssetFolder() {
            val currentUserId = User.currentUserId
            if (currentUserId == "DefaultUserId") {
                return
            }
            val localFolder = userAssetFolderByUserId("DefaultUserId")
            val currentFolder = userAssetFolderByUserId(currentUserId)
            localFolder.listFiles()?.forEach { file ->
                val target = File(currentFolder, file.name)
                if (!file.renameTo(target)) {
                    file.copyTo(target, true)
                    file.delete()
                }
            }
        }

        /**
         * Uploads the file as assetId, replacing existingAssetId on the server.
         */
        fun uploadAssetImageByFile(file: File, assetId: String, existingAssetId: String, userId: String, completionBlock: (Boolean) -> Unit) {
            val httpRequest = mutableMapOf<String, Any?>(
                "controller" to "asset",
                "action" to "uploadUserAsset",
                "params" to mutableMapOf<String, Any?>(
                    "userId" to userId,
                    "assetId" to assetId,
                    "existingAssetId" to existingAssetId
                )
            )
            HttpApp.apiDictionaryUploadBitmap(httpRequest, ImageInfo.createByFilename(assetId, file.readBytes())) { responseDictionary ->
                completionBlock(Util.dictionaryString(responseDictionary, "result") == "success")
            }
        }

        fun uploadFile(file: File, assetId: String, userId: String, completionBlock: (Boolean) -> Unit) {
            uploadAssetImageByFile(file, assetId, stringEmpty, userId, completionBlock)
        }
    }
}
