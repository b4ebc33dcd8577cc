/*
 * Counts pending work through enter and leave, and runs the notify callback whenever the count is
 * zero or below; the callback stays set.
 */
package com.velrivo.invoice

class DispatchGroup {
	private var count = 0
	private var runnable: (() -> Unit)? = null
	@Synchronized fun enter() {
		count++
	}

	@Synchronized fun leave() {
		count--
		notifyGroup()
	}

	@Synchronized fun notify(r: () -> Unit) {
		runnable = r
		notifyGroup()
	}

	private fun notifyGroup() {
		if (count <= 0) {
			runnable?.invoke()
		}
	}

}
