// Stand-in for com.google.firebase.auth.FirebaseAuth: signs nobody in (currentUser stays null, a sign-in attempt ends as cancelled).
package com.google.firebase.auth

import android.app.Activity
import com.google.android.gms.tasks.Task

class FirebaseAuth private constructor() {

    val currentUser: FirebaseUser?
        get() = null

    /** No provider flow is ever left pending. */
    val pendingAuthResult: Task<AuthResult>?
        get() = null

    fun startActivityForSignInWithProvider(activity: Activity, provider: OAuthProvider): Task<AuthResult> {
        return Task.canceled()
    }

    companion object {
        private val instance = FirebaseAuth()

        @JvmStatic
        fun getInstance(): FirebaseAuth = instance
    }
}
