/*
 * Sends invoice emails through the API. Each method builds a request map with controller "alert",
 * an action name, and params holding the notification dictionary and the user's apistamp from
 * Setting. One method posts the request on its own; the other uploads a bitmap from ImageInfo
 * together with it.
 */
package com.velrivo.invoice

class EmailUtil {
    companion object {
        fun sendInvoiceEmailUser(documentNotification: DocumentNotification, completionBlock: () -> Unit) {
            val apiParams: MutableMap<String, Any> = mutableMapOf()
            apiParams["documentNotification"] = documentNotification.toDictionary()
            apiParams["apistamp"] = Setting.instance.apistampUser

            val apiRequest: MutableMap<String, Any> = mutableMapOf()
            apiRequest["controller"] = "alert"
            apiRequest["action"] = "sendInvoiceEmailUser"
            apiRequest["params"] = apiParams

            // The response dictionary is not read; completionBlock runs from onResponse whatever
            // the response holds.
            HttpApp.apiDictionaryRequest(apiRequest, onResponse = { responseDictionary ->
                completionBlock()
            })
        }

        fun sendInvoiceEmailWithPdf(documentNotification: DocumentNotification, imageInfo: ImageInfo, completionBlock: () -> Unit) {
            val apiParams: MutableMap<String, Any> = mutableMapOf()
            apiParams["documentNotification"] = documentNotification.toDictionary()
            apiParams["apistamp"] = Setting.instance.apistampUser

            val apiRequest: MutableMap<String, Any> = mutableMapOf()
            apiRequest["controller"] = "alert"
            apiRequest["action"] = "sendInvoiceEmailWithPdf"
            apiRequest["params"] = apiParams

            HttpApp.apiDictionaryUploadBitmap(
                apiRequest,
                imageInfo,
                onResponse = { responseDictionary -> completionBlock()
            })
        }
    }
}
