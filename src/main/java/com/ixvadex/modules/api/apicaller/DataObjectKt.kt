/*
 * Top-level helpers that build DataObject instances from maps and reshape their entries. The map
 * helpers write into new maps and wrap them, leaving the source untouched; with colliding
 * transformed keys, the later entry wins. toMutableDataObject copies the entries, so edits do not
 * reach the original.
 */
@file:JvmName("DataObjectKt")

package com.ixvadex.modules.api.apicaller

fun Map<String, Any?>.getDataObjectOfNullable() = DataObject(this)
fun Map<String, Any?>.getDataObject() = DataObject(this)

inline fun <R> DataObject.mapToList(transform: (Map.Entry<String, Any?>) -> R): List<R> = actualData.map { transform(it) }

inline fun DataObject.mapKeys(transform: (Map.Entry<String, Any?>) -> String): DataObject = actualData.mapKeysTo(mutableMapOf(), transform).getDataObject()
inline fun DataObject.mapValues(transform: (Map.Entry<String, Any?>) -> Any?): DataObject = actualData.mapValuesTo(mutableMapOf(), transform).getDataObject()
inline fun DataObject.map(keyTransform: (Map.Entry<String, Any?>) -> String, valueTransform: (Map.Entry<String, Any?>) -> Any?): DataObject = actualData.entries.associateBy(keyTransform, valueTransform).getDataObject()

fun DataObject.toMutableDataObject(): MutableDataObject = MutableDataObject(actualData.toMutableMap())
