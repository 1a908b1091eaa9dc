/*
 * Wraps one mutable Android Intent and changes it through properties and setters; buildIntent
 * returns it either as it is or wrapped in a system chooser. An error callback is stored here so
 * that callers starting the activity can catch launch failures.
 */
package com.ixvadex.moph.util.intents

import android.content.Intent
import android.net.Uri
import androidx.annotation.StringRes

import com.ixvadex.moph.app.base.AndroidComponent

open class IntentBuilder(protected val androidComponent: AndroidComponent) {

    protected val intent = Intent()
    protected var chooserTitle: CharSequence? = null

    var flags: Int
        get() = intent.flags
        set(value) {
            intent.flags = value
        }

    fun showChooserWithTitle(chooserTitle: CharSequence) {
        this.chooserTitle = chooserTitle
    }

    fun showChooserWithTitle(@StringRes chooserTitleRes: Int) {
        this.chooserTitle = androidComponent.androidResources.getText(chooserTitleRes)
    }

    fun useDefaultApp() {
        chooserTitle = null
    }

    var intentData: Uri?
        get() = intent.data
        set(value) {
            // Setting Intent.data alone clears any type already set, so both are set together when
            // a type is present.
            if (intent.type != null) {
                intent.setDataAndType(value, intent.type)
            } else {
                intent.data = value
            }
        }

    var intentType: String?
        get() = intent.type
        set(value) {
            // Setting Intent.type alone clears the data, so both are set together when data is
            // present.
            if (intent.data != null) {
                intent.setDataAndType(intent.data, value)
            } else {
                intent.type = value
            }
        }

    var intentPackage: String?
        get() = intent.`package`
        set(value) {
            intent.`package` = value
        }

    private var onError: ((Exception) -> Unit)? = null

    fun getOnError() = onError
    fun setOnError(onError: ((Exception) -> Unit)?) {
        this.onError = onError
    }

    fun onError(onError: (Exception) -> Unit) {
        this.onError = onError
    }

    open fun buildIntent(): Intent {
        // Copied into a local so the null check can smart-cast the mutable property.
        val chooserTitle = chooserTitle
        // A null title means no chooser: the system resolves the raw intent or uses the default
        // app.
        return if (chooserTitle == null)
            intent
        else
            Intent.createChooser(intent, chooserTitle)
    }
}
