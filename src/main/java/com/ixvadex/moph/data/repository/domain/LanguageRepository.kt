/*
 * Defines reading and changing the stored app language, and whether the device language applies
 * instead.
 */
package com.ixvadex.moph.data.repository.domain

interface LanguageRepository {

    var language: String

    val usingDeviceLanguage: Boolean

    var wasDefaultLanguageSetByApp: Boolean

    fun useDeviceLanguage()
}
