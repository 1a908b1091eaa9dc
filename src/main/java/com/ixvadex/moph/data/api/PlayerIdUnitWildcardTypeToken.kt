/*
 * Subclassing TypeToken captures the Unit type as a runtime type for Gson.
 */
package com.ixvadex.moph.data.api

import com.google.gson.reflect.TypeToken

internal class PlayerIdUnitWildcardTypeToken : TypeToken<Unit>()
