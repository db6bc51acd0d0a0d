package com.lanvimex.futurebabytest

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.os.SystemClock
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.mlkit.common.sdkinternal.MlKitContext
import com.lanvimex.futurebabytest.presentation.FutureBabyTestActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import java.io.File
import java.time.Duration

/**
 * Plays the phone for the app under Robolectric: starts it from its launcher intent, runs the
 * activities it starts (for a result too) and hands their results back, answers the gallery and
 * camera with given files and permission requests with Allow, and records what it can't open.
 */
class AppHost {
    private class Running(val controller: ActivityController<out Activity>, val caller: Activity?, val requestCode: Int)

    val app = RuntimeEnvironment.getApplication()
    private val stack = mutableListOf<Running>()
    private var pending: Pair<Activity, Pair<Int, Intent>>? = null
    private var picks = 0
    /** Intents no app here answers (share chooser, web page): printed and kept. */
    val opened = mutableListOf<Intent>()
    var log: (String) -> Unit = {}

    val main: FutureBabyTestActivity get() = stack.first().controller.get() as FutureBabyTestActivity
    val top: Activity get() = stack.last().controller.get()

    fun start(): AppHost {
        MlKitContext.initializeIfNeeded(app) // what the phone's start of ML Kit's init provider does
        StandIns.reset() // a new process on a phone: no listeners or purchases left from an earlier start
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        stack += Running(Robolectric.buildActivity(FutureBabyTestActivity::class.java, intent).setup(), null, -1)
        settle()
        return this
    }

    /** Runs the main looper and [ms] of delayed posts, as long in real time for background threads, then starts and ends activities. */
    fun settle(ms: Long = 0) {
        val looper = shadowOf(Looper.getMainLooper())
        var left = ms
        do {
            val step = minOf(left, 100)
            looper.idleFor(Duration.ofMillis(step)); left -= step
            repeat(5) { looper.idle(); Thread.sleep(maxOf(step / 5, 20)) }
        } while (left > 0 || handleActivities())
    }

    /** Runs [ms] of the main looper's clock at once, for screens with no background work. */
    fun run(ms: Long) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
        settle()
    }

    /** The screen the navigation host shows. */
    fun screen(): Fragment = main.supportFragmentManager.findFragmentById(R.id.fragment_container)!!
        .childFragmentManager.fragments.last()

    /** The analytics events logged so far, one line each. */
    fun events(): List<String> = ShadowLog.getLogsForTag("Analytic").map { it.msg }

    private fun handleActivities(): Boolean {
        var changed = false
        while (true) {
            val started = shadowOf(top).nextStartedActivityForResult ?: break
            val intent = started.intent
            val cls = intent.component?.let { runCatching { Class.forName(it.className).asSubclass(Activity::class.java) }.getOrNull() }
            changed = true
            if (cls != null) {
                log("start ${cls.simpleName}")
                stack.last().controller.pause()
                stack += Running(Robolectric.buildActivity(cls, intent).setup(), top, started.requestCode)
            } else if (intent.action == PackageManager.ACTION_REQUEST_PERMISSIONS) {
                val names = intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)!!
                shadowOf(app).grantPermissions(*names)
                log("permission allowed: ${names.joinToString()}")
            } else if (intent.action == Intent.ACTION_PICK || intent.action == MediaStore.ACTION_IMAGE_CAPTURE) {
                log("waiting: ${intent.action}")
                pending = top to (started.requestCode to intent)
            } else {
                val inner = intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)
                log("opened: action=${intent.action} data=${intent.data} stream=${(inner ?: intent).getParcelableExtra<Uri>(Intent.EXTRA_STREAM)}")
                opened += intent
            }
        }
        while (stack.size > 1 && top.isFinishing) {
            val done = stack.removeAt(stack.size - 1)
            val result = shadowOf(done.controller.get())
            log("finished ${done.controller.get().javaClass.simpleName}: result ${result.resultCode}")
            done.controller.pause().stop().destroy()
            if (done.requestCode >= 0) shadowOf(done.caller).receiveResult(done.controller.get().intent, result.resultCode, result.resultIntent)
            stack.last().controller.resume()
            changed = true
        }
        return changed
    }

    /** Answers the waiting gallery pick with [file], as a content Uri the gallery would give. */
    fun pick(file: File) {
        val (caller, request) = pending!!.also { pending = null }
        val uri = Uri.parse("content://media/external/images/media/${++picks}")
        shadowOf(app.contentResolver).registerInputStreamSupplier(uri) { file.inputStream() }
        shadowOf(caller).receiveResult(request.second, Activity.RESULT_OK, Intent().setData(uri))
        settle()
    }

    /** Answers the waiting camera with [file], written where the app asked for its photo. */
    fun camera(file: File) {
        val (caller, request) = pending!!.also { pending = null }
        val output = request.second.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        file.copyTo(File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), output.lastPathSegment!!), true)
        shadowOf(caller).receiveResult(request.second, Activity.RESULT_OK, null)
        settle()
    }

    fun roots(): List<View> = listOf(top.window.decorView) +
        ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!!.decorView }

    fun views(): List<View> = roots().flatMap { all(it) }.filter { drawn(it) }

    /** Drawn and touchable: visible, or running (or holding) an animation, up to the window. */
    private fun drawn(v: View): Boolean =
        (v.visibility == View.VISIBLE || v.animation != null) && ((v.parent as? View)?.let { drawn(it) } ?: true)

    private fun all(v: View): List<View> =
        listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())

    fun name(v: View): String =
        if (v.id > 0) runCatching { app.resources.getResourceEntryName(v.id) }.getOrDefault("#${v.id}") else "-"

    fun view(idName: String): View = views().last { name(it) == idName }

    fun click(idName: String) { view(idName).performClick(); settle() }

    fun tap(text: String) {
        views().last { (it as? TextView)?.text?.toString().equals(text, true) }.performClick()
        settle()
    }

    fun back() { top.onBackPressed(); settle() }

    /** Something comes over the app for a moment (a call, the recent apps): the shown activity pauses and resumes. */
    fun pauseAndResume() { stack.last().controller.pause().resume(); settle() }

    fun dump(): List<String> = views().map {
        "${it.javaClass.simpleName} id=${name(it)}" + ((it as? TextView)?.text?.let { t -> " text=\"$t\"" } ?: "")
    }

    fun screenshot(file: File) {
        settle()
        val root = top.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        roots().forEach { r ->
            // A frame's drawing time, which Robolectric leaves at 0: view animations draw their state now
            val attachInfo = View::class.java.getDeclaredField("mAttachInfo").apply { isAccessible = true }.get(r)
            attachInfo.javaClass.getDeclaredField("mDrawingTime").apply { isAccessible = true }.setLong(attachInfo, SystemClock.uptimeMillis())
            canvas.save(); canvas.translate((root.width - r.width) / 2f, (root.height - r.height) / 2f); r.draw(canvas); canvas.restore()
        }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
