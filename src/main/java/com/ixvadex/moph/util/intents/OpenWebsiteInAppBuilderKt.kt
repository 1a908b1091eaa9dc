/*
 * Creates and optionally launches an in-app website builder, applying the caller's build block
 * last.
 */
package com.ixvadex.moph.util.intents

import com.ixvadex.moph.app.base.AndroidComponent

fun AndroidComponent.openWebsiteInAppBuilder(
        website: String,
        title: String? = null, build: OpenWebsiteInAppBuilder.() -> Unit = {}
) = OpenWebsiteInAppBuilder(website, title, this)
        .apply {
            // Runs before build, so a url(...) call inside build overrides the website argument.
            url(website)
        }
        .apply(build)

inline fun AndroidComponent.openWebsiteInApp(
        website: String,
        title: String? = null, noinline build: OpenWebsiteInAppBuilder.() -> Unit = {}
) = startActivity(openWebsiteInAppBuilder(website, title, build))
