/*
 * STAND-IN: the device's part of starting the app (not project code). Robolectric is the phone; this
 * class does what the phone's system does when the user taps the app's icon, and no more: it starts
 * the backend replacement (stubs/backend) on this machine, launches the activity that the manifest
 * names as launcher, runs the main thread and the clock, starts the activities the app asks for
 * (a new task clears the old one), ends those that finish (handing a result to the screen that
 * asked for it), applies the app's own language choice
 * (Android 13's per-app locale) to the screens it starts, and lays the app's windows on one screen
 * (a dialog centred over its dimmed activity), and asks the user's leave when the app requests a
 * permission (Allow / Don't allow). When the screen has settled it saves a PNG of it and
 * prints the texts on it. What a user does is given to it: -Dstart.click="label;label" taps, in
 * order, the views that show those labels (a text, or an image's description), each once the
 * screen has settled ("[back]": the back key; "hint=text" types text into the field that shows
 * that hint, "=text" into the focused or only field; "[sms]" types there the last SMS the phone
 * received, from the backend replacement).
 *
 * Run (one line, from the project's root):
 *   mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false [-Dstart.click="Not now"]
 * The PNG goes to target/start/screen.png (-Dstart.png=... for another file).
 */
package stubs.host

import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.app.LocaleManager
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import java.io.File
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowActivity
import stubs.backend.BackendServer

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {

    @Test
    fun start() {
        BackendServer.start()
        val device = Device(RuntimeEnvironment.getApplication())
        val app = device.app
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: error("the manifest names no launcher activity")
        device.startActivity(launcher)
        device.settle()
        System.getProperty("start.click").orEmpty().split(';').filter { it.isNotBlank() }.forEach {
            device.click(it.trim())
            device.settle()
        }
        val png = File(System.getProperty("start.png") ?: "target/start/screen.png")
        device.screenshot(png)
        println("screen: ${device.top?.javaClass?.name ?: "(none: the app has closed)"}")
        println("png: ${png.absolutePath}")
        device.visibleTexts().forEach { println("text: " + it.replace('\n', ' ')) }
        device.fieldHints().forEach { println("field: $it") }
    }
}

/** The phone: its activity stack, windows and clock. */
class Device(val app: Application) {
    private val stack = mutableListOf<ActivityController<out Activity>>()

    val top: Activity? get() = stack.lastOrNull()?.get()

    /** Who started an activity for a result, and with which request: the answer goes back there. */
    private val callers = mutableMapOf<ActivityController<out Activity>, Pair<Activity, ShadowActivity.IntentForResult>>()

    fun startActivity(intent: Intent) {
        val caller = top
        val asked = caller?.let { c ->
            generateSequence { shadowOf(c).nextStartedActivityForResult }.firstOrNull { it.intent.filterEquals(intent) }
        }
        val name = intent.component?.className
            ?: app.packageManager.resolveActivity(intent, 0)?.activityInfo?.name
        if (name == null) {
            if (intent.action == "android.content.pm.action.REQUEST_PERMISSIONS") askPermissions() else println("host: no activity on this device handles $intent")
            return
        }
        applyAppLocale()
        if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) {
            stack.reversed().forEach { end(it) }
            stack.clear()
        } else {
            stack.lastOrNull()?.pause()
        }
        val covered = stack.lastOrNull()
        @Suppress("UNCHECKED_CAST")
        val controller = Robolectric.buildActivity(Class.forName(name) as Class<Activity>, intent).setup()
        covered?.stop()
        stack += controller
        if (asked != null) callers[controller] = caller to asked
    }

    /**
     * The system's permission question over the screen that asked; the user's answer goes back to
     * that screen as the system would send it.
     */
    private fun askPermissions() {
        val activity = top ?: return
        val request = shadowOf(activity).lastRequestedPermission ?: return
        val names = request.requestedPermissions
        fun answer(allowed: Boolean) {
            if (allowed) shadowOf(app).grantPermissions(*names) else shadowOf(app).denyPermissions(*names)
            val result = if (allowed) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
            activity.onRequestPermissionsResult(request.requestCode, names, IntArray(names.size) { result })
        }
        AlertDialog.Builder(activity)
            .setMessage("Allow this app: " + names.joinToString { it.substringAfterLast('.') } + "?")
            .setPositiveButton("Allow") { _, _ -> answer(true) }
            .setNegativeButton("Don't allow") { _, _ -> answer(false) }
            .setCancelable(false)
            .show()
    }

    /** Runs the app for a while: 100 ms of its clock per step, with real time for the network. */
    fun step() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(20)
        for (controller in stack.toList()) {
            if (controller.get().isFinishing) {
                val wasTop = controller === stack.last()
                callers.remove(controller)?.let { (caller, asked) ->
                    val finished = shadowOf(controller.get())
                    shadowOf(caller).receiveResult(asked.intent, finished.resultCode, finished.resultIntent)
                }
                end(controller)
                stack.remove(controller)
                // onRestart and onStart come with onResume for a stopped activity
                if (wasTop) stack.lastOrNull()?.resume()
            }
        }
        while (true) {
            val next = shadowOf(app).nextStartedActivity ?: break
            startActivity(next)
        }
    }

    /** Steps until the screen (its activity and texts) stays the same for 3 s, at most 60 s. */
    fun settle() {
        val deadline = System.currentTimeMillis() + 60_000
        var last: List<Any?> = emptyList()
        var since = System.currentTimeMillis()
        while (System.currentTimeMillis() < deadline) {
            step()
            val now = listOf(top) + visibleTexts()
            if (now != last) {
                last = now
                since = System.currentTimeMillis()
            } else if (System.currentTimeMillis() - since > 3_000) return
        }
        println("host: the screen did not settle within 60 s")
    }

    fun click(label: String) {
        if (label == "[back]") {
            // the key goes to the window in front (a dialog over its activity, or the activity)
            val front = windows().lastOrNull()?.first ?: return
            front.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
            front.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
            return
        }
        if (label == "[sms]") return type(field(""), BackendServer.lastSms() ?: error("no SMS has reached the phone"))
        if ('=' in label) return label.split('=', limit = 2).let { (hint, text) -> type(field(hint), text) }
        val view = windows().reversed().firstNotNullOfOrNull { (root, _) -> find(root) { (it is TextView && it.text.toString() == label) || it.contentDescription?.toString() == label } }
            ?: error("nothing on the screen shows \"$label\"; it shows ${visibleTexts()}")
        var target: View? = view
        while (target != null && !target.isClickable) target = target.parent as? View
        (target ?: view).performClick()
    }

    /** The user types [text] into [field], in place of what it held. */
    private fun type(field: EditText, text: String) {
        field.requestFocus()
        field.setText(text)
        field.setSelection(field.length())
    }

    /** The field that shows [hint]; for no hint, the focused field, else the only one on the screen. */
    private fun field(hint: String): EditText {
        val fields = fields()
        if (hint.isNotEmpty()) {
            return fields.firstOrNull { it.hint?.toString() == hint }
                ?: error("no field on the screen shows the hint \"$hint\"; it shows ${fieldHints()}")
        }
        return fields.firstOrNull { it.isFocused } ?: fields.singleOrNull()
            ?: error("no focused field, and ${fields.size} fields on the screen")
    }

    /** The text fields on the screen, front window first (a TextInputEditText's hint is its layout's). */
    private fun fields(): List<EditText> = windows().reversed().flatMap { (root, _) ->
        mutableListOf<EditText>().also { list -> walk(root) { if (it is EditText && it.isShown) list += it } }
    }

    /** The hints of the fields on the screen, which a "hint=text" step names. */
    fun fieldHints(): List<String> = fields().mapNotNull { it.hint?.toString()?.takeIf(String::isNotBlank) }

    fun visibleTexts(): List<String> = windows().flatMap { (root, _) ->
        val texts = mutableListOf<String>()
        walk(root) { if (it is TextView && it.isShown && it.text.isNotBlank()) texts += it.text.toString() }
        texts
    }

    fun screenshot(file: File) {
        val metrics = app.resources.displayMetrics
        val screen = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(screen)
        canvas.drawColor(Color.BLACK)
        for ((root, params) in windows()) {
            if (params.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND != 0) {
                canvas.drawColor(Color.argb((params.dimAmount * 255).toInt(), 0, 0, 0))
            }
            val frame = Rect()
            Gravity.apply(params.gravity, root.width, root.height, Rect(0, 0, screen.width, screen.height), params.x, params.y, frame)
            canvas.save()
            canvas.translate(frame.left.toFloat(), frame.top.toFloat())
            root.draw(canvas)
            canvas.restore()
        }
        file.absoluteFile.parentFile.mkdirs()
        file.outputStream().use { screen.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** The top activity's windows, bottom first: its own and those shown over it (dialogs). */
    private fun windows(): List<Pair<View, WindowManager.LayoutParams>> {
        val activity = top ?: return emptyList()
        val token = (activity.window.decorView.layoutParams as? WindowManager.LayoutParams)?.token
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        fun <T> field(name: String): List<T> =
            @Suppress("UNCHECKED_CAST")
            (global.getDeclaredField(name).apply { isAccessible = true }.get(instance) as List<T>).toList()
        val views = field<View>("mViews")
        val params = field<WindowManager.LayoutParams>("mParams")
        // the activity's own window lies under the others of its token, whatever order they came in
        return views.zip(params).filter { (view, p) ->
            view.visibility == View.VISIBLE && view.isAttachedToWindow &&
                (view === activity.window.decorView || (token != null && p.token === token))
        }.sortedBy { (_, p) -> p.type != WindowManager.LayoutParams.TYPE_BASE_APPLICATION }
    }

    private fun end(controller: ActivityController<out Activity>) {
        val activity = controller.get()
        if (!activity.isFinishing) activity.finish()
        runCatching { controller.pause() }
        runCatching { controller.stop() }
        controller.destroy()
    }

    /** The phone applies an app's own language (LocaleManager) to the screens it starts. */
    private fun applyAppLocale() {
        val locales = app.getSystemService(LocaleManager::class.java).applicationLocales
        if (locales.isEmpty) return
        val locale = locales[0]
        if (app.resources.configuration.locales[0].language == locale.language) return
        val rtl = TextUtils.getLayoutDirectionFromLocale(locale) == View.LAYOUT_DIRECTION_RTL
        RuntimeEnvironment.setQualifiers("+${locale.language}" + if (rtl) "-ldrtl" else "-ldltr")
    }

    private fun walk(view: View, visit: (View) -> Unit) {
        visit(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i), visit)
    }

    private fun find(view: View, match: (View) -> Boolean): View? {
        if (view.isShown && match(view)) return view
        if (view is ViewGroup) for (i in view.childCount - 1 downTo 0) find(view.getChildAt(i), match)?.let { return it }
        return null
    }
}
