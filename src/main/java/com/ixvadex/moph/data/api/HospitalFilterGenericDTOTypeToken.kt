/*
 * Captures HospitalFilterDTO as a Gson type token, suppressing a nullability warning.
 */
package com.ixvadex.moph.data.api

import com.ixvadex.moph.data.api.dto.HospitalFilterDTO

private class HospitalFilterGenericDTOTypeToken : com.google.gson.reflect.TypeToken<@kotlin.Suppress("WRONG_NULLABILITY_FOR_JAVA_OVERRIDE") HospitalFilterDTO>()
