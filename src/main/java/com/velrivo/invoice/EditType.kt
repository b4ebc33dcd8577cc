/*
 * Kind of change an edit screen reports through invokeUpdatedBlock.
 */
package com.velrivo.invoice

enum class EditType {
    Created,
    Updated,
    Deleted
}
