/*
 * Singleton marker object whose only behavior is a fixed toString.
 */
package com.ixvadex.modules.api.apicaller.response

internal object Ignored {
    override fun toString(): String = "apicaller.response.Ignored"
}
