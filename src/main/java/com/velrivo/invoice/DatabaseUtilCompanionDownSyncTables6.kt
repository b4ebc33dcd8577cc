/*
 * Function object that, when invoked, calls leave() on the DispatchGroup passed in.
 */
package com.velrivo.invoice

class DatabaseUtilCompanionDownSyncTables6(private val dispatchGroup: DispatchGroup) : () -> Unit {
    override fun invoke() {
        dispatchGroup.leave()
    }
}
