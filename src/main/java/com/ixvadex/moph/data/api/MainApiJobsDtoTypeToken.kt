/*
 * Subclasses TypeToken so Gson can read the JobsDTO type at runtime.
 */
package com.ixvadex.moph.data.api

import com.google.gson.reflect.TypeToken
import com.ixvadex.moph.data.api.dto.JobsDTO

class MainApiJobsDtoTypeToken : TypeToken<JobsDTO>()
