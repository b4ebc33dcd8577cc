// Stand-in for com.google.firebase.auth.GetTokenResult: nobody is ever signed in here, so none is ever made.
package com.google.firebase.auth

class GetTokenResult private constructor()
