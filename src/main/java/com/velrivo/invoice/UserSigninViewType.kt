/*
 * Defines the three sign-in screen modes, each with an integer value.
 */
package com.velrivo.invoice

enum class UserSigninViewType(val value: Int) {
    SignIn(1),
    SignUp(2),
    ForgetPassword(3),
}
