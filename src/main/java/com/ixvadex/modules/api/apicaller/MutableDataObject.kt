package com.ixvadex.modules.api.apicaller

/**
 * Adds in-place writes; getters see each set value immediately.
 */
class MutableDataObject constructor(override val actualData: MutableMap<String, Any?>) : DataObject(actualData) {
    fun set(key: String, value: Any?) {
        actualData[key] = value
    }
}
