/*
 * STAND-IN: the phone's camera with its barcode reader (not project code). Robolectric has no
 * camera. This view stands where the camera's preview is; while it runs it reads the code held up
 * to the lens and hands that text to the app once, as a scanner does. A code is held up by
 * BarcodeScannerView.hold(code) (a test), or by the JVM setting -Dcamera.code=... (the start
 * command: the code in front of the lens when the scanner opens).
 */
package stubs.camera

import android.content.Context
import android.util.AttributeSet
import android.view.View

class BarcodeScannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    private var onRead: ((String) -> Unit)? = null

    /** Starts the preview; [onRead] gets the first code the camera reads. */
    fun start(onRead: (String) -> Unit) {
        this.onRead = onRead
        running += this
        look()
    }

    fun stop() {
        onRead = null
        running -= this
    }

    private fun look() {
        val code = held ?: System.getProperty("camera.code")?.takeIf { it.isNotEmpty() } ?: return
        post {
            val deliver = onRead ?: return@post
            held = null
            stop()
            deliver(code)
        }
    }

    companion object {
        private val running = mutableSetOf<BarcodeScannerView>()
        private var held: String? = null

        /** Holds [code] up to the camera: a running scanner reads it now, one started later at once. */
        fun hold(code: String) {
            held = code
            running.toList().forEach { it.look() }
        }
    }
}
