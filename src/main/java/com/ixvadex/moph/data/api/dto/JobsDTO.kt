/*
 * Holds the career link that Gson reads from the JSON key career_link, or null when the key is
 * absent.
 */
package com.ixvadex.moph.data.api.dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class JobsDTO(
        @field:Expose @field:SerializedName("career_link") val careerLink: String?
)
