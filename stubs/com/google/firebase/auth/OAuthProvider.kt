// Stand-in for com.google.firebase.auth.OAuthProvider: names a sign-in provider; nobody is ever signed in here.
package com.google.firebase.auth

class OAuthProvider private constructor(private val providerId: String, private val scopes: List<String>) {

    class Builder internal constructor(private val providerId: String) {
        var scopes: List<String> = emptyList()

        fun build(): OAuthProvider = OAuthProvider(providerId, scopes)
    }

    companion object {
        @JvmStatic
        fun newBuilder(providerId: String): Builder = Builder(providerId)
    }
}
