// Stand-in for com.google.firebase.auth.FirebaseUser: nobody is ever signed in here, so none is ever made.
package com.google.firebase.auth

import com.google.android.gms.tasks.Task

abstract class FirebaseUser : UserInfo {
    abstract val providerData: List<UserInfo>

    abstract fun getIdToken(forceRefresh: Boolean): Task<GetTokenResult>
}
