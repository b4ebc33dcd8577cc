// Stand-in for com.firebase.ui.auth.AuthUI: signs nobody in; its sign-in intent ends as cancelled, sign-out and delete just finish.
package com.firebase.ui.auth

import android.content.Context
import android.content.Intent
import com.google.android.gms.tasks.Task

class AuthUI private constructor() {

    /** A sign-in provider offered on the sign-in screen; the stand-in offers none. */
    class IdpConfig private constructor()

    class SignInIntentBuilder internal constructor() {
        private var providers: List<IdpConfig> = emptyList()
        private var logo = 0

        fun setAvailableProviders(providers: List<IdpConfig>): SignInIntentBuilder {
            this.providers = providers
            return this
        }

        fun setLogo(logo: Int): SignInIntentBuilder {
            this.logo = logo
            return this
        }

        /**
         * Opens SignInCanceledActivity of the running app, which returns RESULT_CANCELED straight
         * away (the activity must be declared in the app's manifest).
         */
        fun build(): Intent {
            val application = Class.forName("android.app.ActivityThread")
                .getMethod("currentApplication").invoke(null) as Context
            return Intent(application, SignInCanceledActivity::class.java)
        }
    }

    fun createSignInIntentBuilder(): SignInIntentBuilder = SignInIntentBuilder()

    /** Nobody is signed in, so signing out just finishes. */
    fun signOut(context: Context): Task<Void> = Task.succeeded(null)

    /** Nobody is signed in, so there is no account to delete. */
    fun delete(context: Context): Task<Void> = Task.succeeded(null)

    companion object {
        private val instance = AuthUI()

        @JvmStatic
        fun getInstance(): AuthUI = instance
    }
}
