/*
 * Extension pairs store and read typed tags on OkHttp requests, keyed by tag class, so setting one
 * again replaces the earlier value.
 */
package com.ixvadex.moph.data.api.tags

import okhttp3.Request
import okhttp3.logging.HttpLoggingInterceptor

/**
 * Keys and functions for [OkHttp][okhttp3.OkHttpClient] tags.
 */

fun Request.Builder.logLevel(level: HttpLoggingInterceptor.Level) = tag(LogTag::class, LogTag(level))
fun Request.logLevel() = tag(LogTag::class)?.level

fun Request.Builder.removeAccessToken() = tag(RemoveAccessTokenTag::class, RemoveAccessTokenTag)
/**
 * Only the tag's presence matters; the tag object carries no data.
 */
fun Request.shouldRemoveAccessToken(): Boolean = tag(RemoveAccessTokenTag::class) != null
