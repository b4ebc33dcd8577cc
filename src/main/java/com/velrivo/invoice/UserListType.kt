/*
 * Names the two user list kinds: Following and Follower.
 */
package com.velrivo.invoice

enum class UserListType {
    Following,
    Follower
}
