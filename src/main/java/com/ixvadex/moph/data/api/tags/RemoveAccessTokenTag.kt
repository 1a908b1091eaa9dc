package com.ixvadex.moph.data.api.tags

/**
 * Tag marking a request whose access token should be removed.
 */
object RemoveAccessTokenTag
