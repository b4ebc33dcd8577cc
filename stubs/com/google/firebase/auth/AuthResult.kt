// Stand-in for com.google.firebase.auth.AuthResult: nobody is ever signed in here, so none is ever made.
package com.google.firebase.auth

class AuthResult private constructor()
