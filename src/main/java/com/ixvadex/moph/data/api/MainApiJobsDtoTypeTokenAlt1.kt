/*
 * Captures the JobsDTO type for Gson through an anonymous-style TypeToken subclass.
 */
package com.ixvadex.moph.data.api

import com.google.gson.reflect.TypeToken
import com.ixvadex.moph.data.api.dto.JobsDTO

class MainApiJobsDtoTypeTokenAlt1 : TypeToken<JobsDTO>()
