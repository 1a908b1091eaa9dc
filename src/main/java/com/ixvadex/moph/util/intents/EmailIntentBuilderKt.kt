/*
 * Adds extensions that create an email intent builder for this component and start it.
 */
package com.ixvadex.moph.util.intents

import com.ixvadex.moph.app.base.AndroidComponent

fun AndroidComponent.emailIntentBuilder(build: EmailIntentBuilder.() -> Unit = {}
) = EmailIntentBuilder(this).apply(build)

inline fun AndroidComponent.email(noinline build: EmailIntentBuilder.() -> Unit = {}
) = startActivity(emailIntentBuilder(build = build))
