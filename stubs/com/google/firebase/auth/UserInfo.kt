// Stand-in for com.google.firebase.auth.UserInfo: nobody is ever signed in here, so none is ever made.
package com.google.firebase.auth

import android.net.Uri

interface UserInfo {
    val uid: String
    val providerId: String
    val displayName: String?
    val photoUrl: Uri?
    val email: String?
}
