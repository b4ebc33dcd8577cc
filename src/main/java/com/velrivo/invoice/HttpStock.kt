package com.velrivo.invoice

/** The second request channel of User.recordUrlOpenOnServer; it goes to the same backend as HttpApp. */
object HttpStock {
    fun apiDictionaryRequest(request: Map<String, Any?>, onResponse: ((Map<String, Any>) -> Unit)? = null) {
        HttpApp.apiDictionaryRequest(request, onResponse)
    }
}
