// Stand-in for com.google.android.gms.tasks.Task, as returned by the sign-in stand-ins: already finished when it is made.
package com.google.android.gms.tasks

import android.os.Handler
import android.os.Looper

/**
 * The outcome of a finished operation. Listeners run on the main thread after they are added:
 * success listeners only for a successful task, failure listeners only for a failed one, complete
 * listeners always (also for a cancelled task).
 */
class Task<T> internal constructor(
    private val successful: Boolean,
    private val result: T?,
    private val exception: Exception?
) {

    fun addOnSuccessListener(listener: (T) -> Unit): Task<T> {
        @Suppress("UNCHECKED_CAST")
        if (successful) post { listener(result as T) }
        return this
    }

    fun addOnFailureListener(listener: (Exception) -> Unit): Task<T> {
        val failure = exception
        if (!successful && failure != null) post { listener(failure) }
        return this
    }

    fun addOnCompleteListener(listener: (Task<T>) -> Unit): Task<T> {
        post { listener(this) }
        return this
    }

    private fun post(block: () -> Unit) {
        Handler(Looper.getMainLooper()).post(block)
    }

    internal companion object {
        fun <T> succeeded(result: T?): Task<T> = Task(true, result, null)

        fun <T> canceled(): Task<T> = Task(false, null, null)
    }
}
