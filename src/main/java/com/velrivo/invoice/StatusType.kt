/*
 * Maps stored status codes to states; an unknown code such as 7 becomes Active.
 */
package com.velrivo.invoice

enum class StatusType(val value: Int) {
    Active(1), // 活跃（正常）的
    Inactive(2); // 不活跃（禁止）的

    companion object {
        fun fromInt(value: Int) = StatusType.values().firstOrNull { it.value == value } ?: Active
    }
}
