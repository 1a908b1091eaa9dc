/*
 * Wraps a string-keyed map of loosely typed values and reads entries back as a requested type,
 * converting where it can. Each public getAs accessor looks up the key and passes a non-null value
 * to a private extension that switches on its runtime type. Arrays and iterables are unwrapped to
 * their first element and converted recursively, and values that cannot be converted yield null.
 * Nested maps become DataObject instances when read, so a parsed tree can be walked key by key.
 */
package com.ixvadex.modules.api.apicaller

import java.math.BigDecimal
import java.text.DecimalFormat

open class DataObject constructor(open val actualData: Map<String, Any?>) {
    companion object {
        /**
         * Shared instance with no entries, returned by getAsDataObjectOrEmpty when the key gives
         * no object.
         */
        val empty = DataObject(mapOf<String, Any?>())
    }

    /**
     * Unchecked cast: a wrong T is not detected here and only fails where the caller uses the
     * value.
     */
    fun <T> get(key: String): T? = actualData[key] as T?

    fun getAsString(key: String): String? = actualData[key]?.getStringFrom()
    private fun Any.getStringFrom(): String? {
        when (this) {
            is String -> return this
            is BigDecimal -> {
                // The pattern prints no grouping and no trailing zeros, with the default locale's
                // decimal separator; for example, BigDecimal 2.500 gives "2.5".
                val decimalFormat = DecimalFormat("###0.######################")
                return decimalFormat.format(this)
            }
            is Number -> {
                val decimalFormat = DecimalFormat("###0.######################")
                // Other numbers are formatted through Double, so Int 7 gives "7" and Float 0.5f
                // gives "0.5".
                return decimalFormat.format(this.toDouble())
            }
            is Array<*> -> return firstOrNull()?.getStringFrom()
            is Iterable<*> -> return firstOrNull()?.getStringFrom()
        }
        // Any other type, including a map or a DataObject, falls back to its toString.
        return toString()
    }

    fun getAsBoolean(key: String): Boolean? = actualData[key]?.getBooleanFrom()
    private fun Any.getBooleanFrom(): Boolean? {
        // Strings are true only when equal to "true" ignoring case. Non-BigDecimal numbers are
        // truncated by toInt first, so 0.5 counts as false; unmatched types give null.
        when (this) {
            is Boolean -> return this
            is BigDecimal -> return compareTo(BigDecimal(0)) != 0
            is Number -> return 0 != toInt()
            is String -> return toBoolean()
            is Array<*> -> return firstOrNull()?.getBooleanFrom()
            is Iterable<*> -> return firstOrNull()?.getBooleanFrom()
        }
        return null
    }

    fun getAsNumber(key: String): Number? = actualData[key]?.getNumberFrom()
    /**
     * Booleans become 1 or 0, and strings parse as Double, so "12" yields 12.0 and "abc" yields
     * null.
     */
    private fun Any.getNumberFrom(): Number? {
        when (this) {
            is Number -> return this
            is Boolean -> return if (this) 1 else 0
            is String -> return this.toDoubleOrNull()
            is Array<*> -> return firstOrNull()?.getNumberFrom()
            is Iterable<*> -> return firstOrNull()?.getNumberFrom()
        }
        return null
    }

    fun getAsBigDecimal(key: String): BigDecimal? = actualData[key]?.getBigDecimalFrom()
    /**
     * Non-BigDecimal numbers go through Double, so Int 3 gives 3.0 and Float 0.1f gives
     * 0.10000000149011612.
     */
    private fun Any.getBigDecimalFrom(): BigDecimal? {
        when (this) {
            is BigDecimal -> return this
            is Number -> return BigDecimal.valueOf(this.toDouble())
            is Boolean -> return if (this) BigDecimal.ONE else BigDecimal(0)
            is String -> return toBigDecimalOrNull()
            is Array<*> -> return firstOrNull()?.getBigDecimalFrom()
            is Iterable<*> -> return firstOrNull()?.getBigDecimalFrom()
        }
        return null
    }

    fun getAsDataObject(key: String): DataObject? = actualData[key]?.getDataObjectFrom()
    fun getAsDataObjectOrEmpty(key: String): DataObject = getAsDataObject(key) ?: empty
    @Suppress("UNCHECKED_CAST")
    private fun Any.getDataObjectFrom(): DataObject? {
        // A map is wrapped without copying, and its keys are taken to be strings by an unchecked
        // cast.
        when (this) {
            is DataObject -> return this
            is Array<*> -> return firstOrNull()?.getDataObjectFrom()
            is Iterable<*> -> return firstOrNull()?.getDataObjectFrom()
            is Map<*, *> -> return DataObject(this as Map<String, Any?>)
        }
        return null
    }

    fun getAsDataObjectList(key: String): List<DataObject>? = actualData[key]?.getDataObjectListFrom()
    fun getAsDataObjectListOrEmpty(key: String): List<DataObject> = getAsDataObjectList(key).orEmpty()
    @Suppress("UNCHECKED_CAST")
    private fun Any.getDataObjectListFrom(): List<DataObject>? {
        // Only the first element picks the branch: an empty collection, or one starting with a
        // DataObject, is cast as is, and one starting with a map has every element wrapped. Later
        // elements are cast unchecked, so [map, 5] throws ClassCastException. A lone DataObject or
        // map becomes a one-element list.
        when (this) {
            is List<*> ->
                return if (isEmpty() || first() is DataObject)
                    this as List<DataObject>
                else if (first() is Map<*, *>)
                    map { DataObject(it as Map<String, Any?>) }
                else
                    null
            is Array<*> ->
                return if (isEmpty() || first() is DataObject)
                    // Arrays are copied into a list before the cast.
                    this.toList() as List<DataObject>
                else if (first() is Map<*, *>)
                    map { DataObject(it as Map<String, Any?>) }
                else
                    null
            is Iterable<*> ->
                return if (none() || first() is DataObject)
                    this.toList() as List<DataObject>
                else if (first() is Map<*, *>)
                    map { DataObject(it as Map<String, Any?>) }
                else
                    null
            is DataObject -> return listOf(this)
            is Map<*, *> -> return listOf(DataObject(this as Map<String, Any?>))
        }
        // Scalars such as strings or numbers give null rather than a list.
        return null
    }
}
