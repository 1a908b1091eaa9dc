/*
 * Gson type token for a nullable HospitalFilterDTO, suppressing a nullability warning.
 */
package com.ixvadex.moph.data.api

import com.ixvadex.moph.data.api.dto.HospitalFilterDTO

private class HospitalFilterObjectDTOTypeToken : com.google.gson.reflect.TypeToken<@kotlin.Suppress("WRONG_NULLABILITY_FOR_JAVA_OVERRIDE") HospitalFilterDTO?>()
