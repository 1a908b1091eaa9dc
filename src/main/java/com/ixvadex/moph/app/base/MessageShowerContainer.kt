/*
 * Declares how a host shows messages, optionally with an action and a custom button label.
 */
package com.ixvadex.moph.app.base

interface MessageShowerContainer {

  fun showMessage(message: CharSequence)

  fun showMessageWithAction(message: CharSequence, buttonLabel: CharSequence, action: () -> Unit)

  fun showMessageWithAction(message: CharSequence, action: () -> Unit)

}
