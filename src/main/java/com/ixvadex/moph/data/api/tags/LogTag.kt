package com.ixvadex.moph.data.api.tags

import okhttp3.logging.HttpLoggingInterceptor

/**
 * Tag class that carries a logging level for a request.
 */
class LogTag(val level: HttpLoggingInterceptor.Level)
