// Stand-in for the sign-in screen of com.firebase.ui.auth: signs nobody in, it returns RESULT_CANCELED at once.
package com.firebase.ui.auth

import android.app.Activity
import android.os.Bundle

class SignInCanceledActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setResult(RESULT_CANCELED)
        finish()
    }
}
