/*
 * Zero-argument function object that calls leave() on its stored DispatchGroup.
 */
package com.velrivo.invoice

class DatabaseUtilCompanionSigninSyncTables10(private val dispatchGroup: DispatchGroup) : () -> Unit {
    override fun invoke() {
        dispatchGroup.leave()
    }
}
