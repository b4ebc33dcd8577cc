package com.velrivo.invoice

import java.lang.reflect.Field

/**
 * Reads a property by name through its getter, or through the field when there is no getter.
 * An unknown name gives null.
 */
fun instanceProperty(obj: Any, name: String): Any? {
    if (name.isEmpty()) return null
    val getterName = "get" + name.substring(0, 1).uppercase() + name.substring(1)
    val getter = obj.javaClass.methods.firstOrNull { it.name == getterName && it.parameterCount == 0 }
    if (getter != null) {
        return getter.invoke(obj)
    }
    val field = instanceField(obj.javaClass, name) ?: return null
    field.isAccessible = true
    return field.get(obj)
}

/**
 * Writes a property by name through its setter, or through the field when there is no setter.
 * An unknown name, or a value of another type, is ignored.
 */
fun instancePropertySet(obj: Any, name: String, value: Any?) {
    if (name.isEmpty()) return
    val setterName = "set" + name.substring(0, 1).uppercase() + name.substring(1)
    val setter = obj.javaClass.methods.firstOrNull {
        it.name == setterName && it.parameterCount == 1 &&
            (value == null || boxedType(it.parameterTypes[0]).isInstance(value))
    }
    if (setter != null) {
        setter.invoke(obj, value)
        return
    }
    val field = instanceField(obj.javaClass, name) ?: return
    if (value != null && !boxedType(field.type).isInstance(value)) return
    field.isAccessible = true
    field.set(obj, value)
}

private fun instanceField(type: Class<*>, name: String): Field? {
    var c: Class<*>? = type
    while (c != null) {
        c.declaredFields.firstOrNull { it.name == name }?.let { return it }
        c = c.superclass
    }
    return null
}

private fun boxedType(type: Class<*>): Class<*> {
    return type.kotlin.javaObjectType
}
