/*
 * An empty class with no members, fields or behavior.
 */
package com.velrivo.invoice

class UserFriend
