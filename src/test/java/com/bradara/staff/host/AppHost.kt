/*
 * Runs the app's activities, dialogs and a pretend browser on Robolectric, as a user would see and
 * touch them. Every public action (tap, type, scroll, pull, back) acts on the topmost window that
 * windowRoots reports, then calls settle. settle pumps the main looper, carries on scrolls and,
 * through handOnActivities, turns the activities the app started or finished into changes of the
 * stack, passing results back to callers. The stack, browserUrl and outside are the state these
 * paths share. start must run first, since activity reads the top of the stack and fails on an
 * empty one.
 */
package com.bradara.staff.host

import android.app.Activity
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.graphics.Rect
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.children
import androidx.viewpager.widget.ViewPager
import com.bradara.staff.standins.StandIns
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.time.Duration

/**
 * The app's host here, around Robolectric: a phone's screen and finger. It starts the server
 * stand-ins and the manifest's launcher activity, keeps the app's activities as a back stack (an
 * activity the app starts becomes the screen, a finished one hands its result back), plays the
 * browser for the sign-in page, and keeps the intents that other apps would take.
 */
class AppHost {

    /**
     * One activity on the stack: its controller, the intent that started it, the activity awaiting
     * its result (null for a plain start), and whether it is resumed. The resumed flag keeps
     * pause/stop and restart/resume calls paired.
     */
    private class Entry(val controller: ActivityController<out Activity>, val intent: Intent,
                        val caller: Activity?, var resumed: Boolean = true)

    /**
     * Ordered bottom to top; the last entry is the screen.
     */
    private val stack = ArrayList<Entry>()

    /** Intents handed to apps outside this one (dialer, mail, maps, calendar, browser...). */
    val outside = ArrayList<Intent>()

    /** The page the browser shows, while the sign-in page is open. */
    var browserUrl: String? = null
        /**
         * Set only by the host: a started view of the sign-in page opens the browser, and back or
         * a sign-in closes it.
         */
        private set
    /**
     * The user name typed into the sign-in page, which signInInBrowser sends.
     */
    private var browserUser = ""
    /**
     * How many toasts screen has already reported, so each toast is listed once.
     */
    private var toastsSeen = 0

    val application: Application get() = RuntimeEnvironment.getApplication()

    /**
     * The top of the stack; throws NoSuchElementException once the app has closed.
     */
    val activity: Activity get() = stack.last().controller.get()

    val activities: List<Activity> get() = stack.map { it.controller.get() }

    fun start(): AppHost {
        // Stopping first lets a host start over while servers from an earlier host are still
        // running.
        StandIns.stop()
        StandIns.start()
        installOutsideApps()
        // A phone worked by a finger is in touch mode: a tapped card takes no focus.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(true)
        // The manifest's launcher intent starts the first screen with no caller.
        launch(application.packageManager.getLaunchIntentForPackage(application.packageName)!!, null)
        settle()
        return this
    }

    // ---- the finger ----

    /** Taps the view shown with this id name or text in the topmost window. */
    fun tap(target: String): AppHost {
        // While the browser covers the app, only its sign-in button can be tapped.
        if (browserUrl != null) {
            if (target == "sign_in" || target.equals("Sign in", true)) signInInBrowser()
            else throw IllegalArgumentException("Nothing to tap named $target in the browser")
        } else {
            var view: View? = reach(target)
            // The tap goes to the nearest clickable view at or above the target, so a finger on a
            // label inside a clickable row clicks the row.
            while (view != null && !view.isClickable) view = view.parent as? View
            requireNotNull(view) { "$target can't be tapped" }
            // a finger's tap on a disabled view does nothing
            require(view.isEnabled) { "$target is disabled: the tap does nothing" }
            // performClick runs the click handling directly; no touch events are sent.
            view.performClick()
        }
        settle()
        return this
    }

    fun type(target: String, text: String): AppHost {
        if (browserUrl != null && target == "user") {
            // In the browser only the user field takes text, and that text waits for
            // signInInBrowser.
            browserUser = text
        } else {
            val field = reach(target) as? EditText ?: throw IllegalArgumentException("No field named $target")
            // Focus comes first, so the field is the focused one when its text changes.
            field.requestFocus()
            // setText replaces the whole content, so typing an empty string clears the field.
            field.setText(text)
            // a search field waits 500 ms after the last edit (on a real-time timer) before it searches
            Thread.sleep(700)
        }
        settle()
        return this
    }

    /** Swipes the list shown with this id name, or holding this text, about one screen [down] or up. */
    fun scroll(target: String, down: Boolean): AppHost {
        var list: View? = reach(target)
        // Climbs to the nearest scrolling ancestor, skipping a ViewPager so that a vertical swipe
        // is not sent to the pages.
        while (list != null && !(scrolls(list) && list !is ViewPager)) list = list.parent as? View
        requireNotNull(list) { "$target is not in a list" }
        // The swipe runs between 10% and 90% of the list's visible height. For a visible rect from
        // 0 to 1000, scrolling down moves the finger from y 900 up to y 100.
        val bounds = Rect().also { list.getLocalVisibleRect(it) }
        val top = bounds.top + bounds.height() * 0.1f
        val bottom = bounds.top + bounds.height() * 0.9f
        // the finger goes from one end to the other, then rests before it lifts, so the list doesn't fling on
        swipe(list, bounds.exactCenterX(), if (down) bottom else top, if (down) top else bottom, rest = true)
        settle()
        return this
    }

    /** Pulls the view shown with this id name down with a finger from its top, as a user pulls a list to refresh it. */
    fun pull(target: String): AppHost {
        val view = reach(target)
        // The finger starts 20 px below the view's top and drags 800 px down, lifting at once.
        swipe(view, view.width / 2f, 20f, 820f, rest = false)
        // The spinner slides into place before the list is asked to refresh. Robolectric runs the
        // view's animation but, drawing nothing, never tells the view that it ended: tell it, as a
        // drawn frame does.
        (view as? ViewGroup)?.children?.firstOrNull { it.animation != null }?.let { spinner ->
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            // onAnimationEnd is not public, so it is called by reflection on the animated child.
            View::class.java.getDeclaredMethod("onAnimationEnd").apply { isAccessible = true }.invoke(spinner)
        }
        settle()
        return this
    }

    /** The view that a finger reaches: a dialog or bottom sheet window takes every touch, so one shown only beneath the top window is covered. */
    private fun reach(target: String): View {
        // Throws rather than return null, so a test stops at the first target it can't reach.
        val view = find(target) ?: throw IllegalArgumentException("Nothing shown named $target")
        val top = windowRoots().last()
        // The target must sit under the top window's root; a view found only in a window beneath
        // is refused.
        require(generateSequence(view) { it.parent as? View }.any { it === top }) { "$target is covered by the window on top" }
        return view
    }

    /** A finger's swipe on the view from y [from] to y [to] in ten moves, lifted at once or after a rest. */
    private fun swipe(view: View, x: Float, from: Float, to: Float, rest: Boolean) {
        // Event times count from this moment, with a move every 16 ms up to 160 ms.
        val start = SystemClock.uptimeMillis()
        fun send(action: Int, time: Long, y: Float) {
            val event = MotionEvent.obtain(start, start + time, action, x, y, 0)
            view.dispatchTouchEvent(event)
            event.recycle()
        }
        send(MotionEvent.ACTION_DOWN, 0, from)
        for (step in 1..10) send(MotionEvent.ACTION_MOVE, step * 16L, from + (to - from) * step / 10)
        // With rest, a last move at 400 ms at the same point brings the speed to zero before the
        // lift, so the list stops. Without it the finger lifts at 160 ms while still moving.
        val end = if (rest) 400L else 160L
        if (rest) send(MotionEvent.ACTION_MOVE, end, to)
        send(MotionEvent.ACTION_UP, end, to)
    }

    /** Whether the app has closed: its last screen is gone. */
    val closed: Boolean get() = stack.isEmpty()

    fun back(): AppHost {
        // Back goes to the browser first, then to the topmost dialog or sheet window, then to the
        // activity. The dialog gets a key down and up as a hardware key sends them. The elvis
        // applies only when there is no such window, because the let returns a non-null Boolean.
        when {
            // Back in the browser closes it and resumes the app's top activity.
            browserUrl != null -> {
                browserUrl = null
                uncoverTop()
            }
            else -> topDialogRoot()?.let { root ->
                root.dispatchKeyEvent(android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK))
                root.dispatchKeyEvent(android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK))
            } ?: activity.onBackPressed()
        }
        settle()
        return this
    }

    /** The shown view with this id name or text, searched from the topmost window down. */
    fun find(target: String): View? {
        // Windows are searched top first. Within one window every id name is tried before any
        // text, and text matches ignore case and surrounding spaces.
        for (root in windowRoots().asReversed()) {
            val found = visibleViews(root).firstOrNull { idName(it) == target }
                    ?: visibleViews(root).firstOrNull { (it as? TextView)?.text?.toString()?.trim().equals(target, true) }
            if (found != null) return found
        }
        return null
    }

    // ---- the screen ----

    /** What the screen shows: each window's visible texts, buttons and fields, bottom first. */
    fun screen(): String = buildString {
        // While the browser covers the app, only the browser page is described.
        val url = browserUrl
        if (url != null) {
            appendLine("Browser: $url")
            appendLine("  text \"Sign in\"")
            appendLine("  field [user] \"$browserUser\"")
            appendLine("  button [sign_in] \"Sign in\"")
            return@buildString
        }
        if (closed) {
            appendLine("The app closed.")
            return@buildString
        }
        appendLine("Screen: ${activity.javaClass.simpleName}")
        // Each window after the first is marked as lying on top of the ones listed before it.
        windowRoots().forEachIndexed { index, root ->
            if (index > 0) appendLine("On top:")
            visibleViews(root).forEach { describe(it)?.let { line -> appendLine("  $line") } }
        }
        // ShadowToast keeps a running count, so only a toast shown since the last call is
        // reported.
        if (ShadowToast.shownToastCount() > toastsSeen) {
            toastsSeen = ShadowToast.shownToastCount()
            appendLine("Toast: ${ShadowToast.getTextOfLatestToast()}")
        }
        // The latest outside intent is repeated on every call, even when it was reported before.
        outside.lastOrNull()?.let { appendLine("Last handed outside: ${it.action} ${it.dataString ?: ""}") }
    }

    /**
     * Gives one line for a view, or null for a view that shows nothing to read or tap. For
     * example, a clickable TextView with id name copy and text Copy reads button [copy] "Copy".
     * EditText and CompoundButton are tested before TextView because both are TextViews.
     */
    private fun describe(view: View): String? {
        val id = idName(view)?.let { "[$it] " } ?: ""
        return when (view) {
            is EditText -> "field $id\"${view.text}\"" + (view.hint?.let { " (hint: $it)" } ?: "")
            is CompoundButton -> "checkbox $id\"${view.text}\" ${if (view.isChecked) "checked" else "unchecked"}" +
                    if (view.isEnabled) "" else " disabled"
            is TextView -> (if (view.isClickable || view is android.widget.Button) "button " else "text ") +
                    "$id\"${view.text}\"" + if (view.isEnabled) "" else " disabled"
            is ImageView -> if (id.isNotEmpty() && view.isClickable) "button $id(image)" else null
            else -> if (id.isNotEmpty() && view.isClickable) "button $id" else null
        }
    }

    /**
     * Generated view ids fall below 0x01000000 and have no resource entry; a failed lookup also
     * gives null.
     */
    private fun idName(view: View): String? =
            if (view.id == View.NO_ID || view.id < 0x01000000) null
            else runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull()

    /** The views shown within this window, or [offScreenToo] those laid out beyond it, parents before their children. */
    fun visibleViews(root: View, offScreenToo: Boolean = false): List<View> {
        val out = ArrayList<View>()
        val at = IntArray(2)
        // a view lies within the window and the shown part of the lists and pages that hold it (an empty
        // text, with no size, where it stands); other layouts don't clip, as their sizes here follow
        // Robolectric's narrow measure of text
        fun walk(v: View, clip: Rect) {
            if (v.visibility != View.VISIBLE) return
            v.getLocationInWindow(at)
            val bounds = Rect(at[0], at[1], at[0] + v.width, at[1] + v.height)
            // A view of no size counts when its top-left corner lies within the clip.
            // Rect.intersect also shrinks bounds to the visible overlap, which then clips a
            // scrolling view's children.
            if (!offScreenToo && if (bounds.isEmpty) !clip.contains(bounds.left, bounds.top) else !bounds.intersect(clip)) return
            out.add(v)
            // Only scrolling views that clip their children narrow the clip; other groups pass
            // their own clip on.
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i), if (scrolls(v) && v.clipChildren) bounds else clip)
        }
        // The first clip is the root's own area.
        walk(root, Rect(0, 0, root.width, root.height))
        return out
    }

    /** A list or pages: a view whose content scrolls within it. */
    private fun scrolls(view: View) = view is androidx.recyclerview.widget.RecyclerView || view is ViewPager ||
            view is android.widget.ScrollView || view is androidx.core.widget.NestedScrollView || view is android.widget.AbsListView

    /** The window roots shown now (activity, dialogs, bottom sheets), bottom first. */
    @Suppress("UNCHECKED_CAST")
    fun windowRoots(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        // WindowManagerGlobal.mViews holds the root of every window added in the process, in the
        // order they were added, and is read by reflection as it is hidden.
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<View>
        val top = activity.window.decorView
        // A root is kept when it is shown and belongs to the current activity: either the activity
        // itself or a context that unwraps to it, as a dialog's themed context does. The
        // activity's decor is kept even if not shown and is sorted first; the stable sort keeps
        // the other roots in the order they were added.
        return views.filter { it.isShown || it === top }
                .filter { it === top || it.context.let { c -> c is Activity && c === activity || c !is Activity && unwrap(c) === activity } }
                .sortedBy { if (it === top) 0 else 1 }
    }

    private fun unwrap(context: android.content.Context): android.content.Context {
        var c = context
        // Stops at an activity, at a context that is not a wrapper, or at a wrapper with no base.
        while (c is android.content.ContextWrapper && c !is Activity) c = c.baseContext ?: break
        return c
    }

    /**
     * The topmost root after the activity's own decor, or null when only the activity's window is
     * shown.
     */
    private fun topDialogRoot(): View? = windowRoots().drop(1).lastOrNull()

    // ---- the app's background work ----

    /** Runs the main thread and hands on activity changes until the app has been quiet a while. */
    fun settle(maxMillis: Long = 20_000) {
        val deadline = System.currentTimeMillis() + maxMillis
        var quiet = 0
        // Ends after QUIET_STEPS quiet rounds in a row, or at the deadline without an error. Each
        // round advances the looper's clock by 50 ms and sleeps 15 ms of real time so background
        // threads progress. Twelve quiet rounds mean a settle lasts at least 600 ms of looper
        // time.
        while (quiet < QUIET_STEPS && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            val moving = drawFrame()
            val changed = handOnActivities()
            // Any activity change, moving list, pending main-thread task or running HTTP call
            // starts the quiet count over.
            quiet = if (changed || moving || !shadowOf(Looper.getMainLooper()).isIdle || httpBusy()) 0 else quiet + 1
            Thread.sleep(15)
        }
    }

    /** OkHttp calls, and AsyncTasks (AppAuth fetches its discovery and tokens in them), still running. */
    private fun httpBusy(): Boolean = runCatching {
        (application as com.bradara.staff.Application).appComponent.okHttpClient().dispatcher().runningCallsCount() > 0
    }.getOrDefault(false) || (android.os.AsyncTask.THREAD_POOL_EXECUTOR as? java.util.concurrent.ThreadPoolExecutor)
            ?.let { it.activeCount > 0 || it.queue.isNotEmpty() } == true

    /**
     * What a drawn frame does and Robolectric, drawing nothing, leaves undone: the views carry their
     * scrolls on. Whether a list is still scrolling, or pages still slide to the current one (a smooth
     * scroll or a snap runs on the frames to come).
     */
    private fun drawFrame(): Boolean = stack.isNotEmpty() && windowRoots().flatMap { visibleViews(it) }.onEach { it.computeScroll() }.any {
        // flatMap gives a list, so onEach runs computeScroll on every visible view before any
        // view's state is checked. A pager's state comes from its private field.
        it is androidx.recyclerview.widget.RecyclerView && it.scrollState != androidx.recyclerview.widget.RecyclerView.SCROLL_STATE_IDLE ||
                it is ViewPager && pagerState.getInt(it) != ViewPager.SCROLL_STATE_IDLE
    }

    /**
     * Returns whether the stack changed. Every start the top activity recorded is taken first, in
     * order; a start can push a new top, which is then asked for its own starts.
     */
    private fun handOnActivities(): Boolean {
        var changed = false
        while (stack.isNotEmpty()) {
            val started = shadowOf(activity).nextStartedActivityForResult ?: break
            // The application's record of the same start is taken off in step with the activity's.
            shadowOf(application).nextStartedActivity
            onStarted(started.intent, started.requestCode)
            changed = true
        }
        // A reversed copy lets finishing entries be removed while looping, from the top down.
        for (entry in stack.toList().asReversed()) {
            if (entry.controller.get().isFinishing) {
                finish(entry)
                changed = true
            }
        }
        // A top left covered, for instance because the entry above it has gone, is resumed unless
        // the browser covers the app.
        if (stack.isNotEmpty() && !stack.last().resumed && browserUrl == null) {
            uncoverTop()
            changed = true
        }
        return changed
    }

    private fun onStarted(intent: Intent, requestCode: Int) {
        // Only a start for a result, with a non-negative request code, records the caller.
        val caller = if (requestCode >= 0) activity else null
        // An explicit component in this package names the class directly. An implicit intent
        // counts only if it resolves to an activity of this package. Anything else that is not the
        // sign-in page, such as a tel or https view, is only recorded in outside.
        val info = intent.component?.takeIf { it.packageName == application.packageName }?.className
                ?: application.packageManager.resolveActivity(intent, 0)?.activityInfo
                        ?.takeIf { it.packageName == application.packageName }?.name
        when {
            info != null -> {
                val cls = Class.forName(info).asSubclass(Activity::class.java)
                val existing = stack.indexOfLast { it.controller.get().javaClass == cls }
                // CLEAR_TASK destroys the whole stack before the new activity starts. CLEAR_TOP
                // over an existing instance destroys the entries above it and hands that instance
                // the intent through newIntent instead of starting another.
                if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) {
                    stack.toList().forEach { destroy(it) }
                    stack.clear()
                } else if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0 && existing >= 0) {
                    stack.subList(existing + 1, stack.size).toList().forEach { destroy(it); stack.remove(it) }
                    stack.last().controller.newIntent(intent)
                    return
                }
                launch(intent, caller, cls)
            }
            // A view of the sign-in page opens the browser over the app, with an empty user field.
            intent.action == Intent.ACTION_VIEW && intent.dataString?.startsWith(SIGN_IN_PAGE) == true -> {
                coverTop()
                browserUrl = intent.dataString
                browserUser = ""
            }
            else -> outside.add(intent)
        }
    }

    private fun launch(intent: Intent, caller: Activity?, cls: Class<out Activity>? = null) {
        // Without cls, the intent must name its component explicitly.
        val activityClass = cls ?: Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        coverTop()
        val controller = Robolectric.buildActivity(activityClass, intent)
        // an activity started for a result sees its caller, as on a phone
        caller?.let { shadowOf(controller.get()).setCallingActivity(it.componentName) }
        // setup takes the activity through create, start and resume before it joins the stack.
        stack.add(Entry(controller.setup(), intent, caller))
    }

    private fun coverTop() {
        val top = stack.lastOrNull() ?: return
        // The flag prevents a second pause and stop on an entry that is already covered.
        if (top.resumed) {
            top.controller.pause().stop()
            top.resumed = false
        }
    }

    private fun uncoverTop() {
        val top = stack.lastOrNull() ?: return
        // A finishing activity is not resumed; handOnActivities finishes it on its next pass.
        if (!top.resumed && !top.controller.get().isFinishing) {
            top.controller.restart().resume()
            top.resumed = true
        }
    }

    private fun finish(entry: Entry) {
        val finished = entry.controller.get()
        stack.remove(entry)
        destroy(entry)
        // The result reaches the caller only while the caller lives. It is matched by the intent
        // the finished activity was started with and carries that activity's result code and data.
        entry.caller?.takeIf { !it.isDestroyed }?.let {
            shadowOf(it).receiveResult(entry.intent, shadowOf(finished).resultCode, shadowOf(finished).resultIntent)
        }
    }

    private fun destroy(entry: Entry) {
        // Only a resumed entry is paused and stopped, and an entry is destroyed once; an entry
        // covered earlier was already stopped.
        if (entry.resumed) entry.controller.pause().stop()
        entry.resumed = false
        if (!entry.controller.get().isDestroyed) entry.controller.destroy()
    }

    // ---- the push service ----

    /** The push service the manifest declares for the messaging intent, created as the push service would. */
    fun pushService(): FirebaseMessagingService {
        val intent = Intent("com.google.firebase.MESSAGING_EVENT").setPackage(application.packageName)
        // Resolves the service class the manifest declares for the messaging action, and throws if
        // there is none.
        val name = application.packageManager.resolveService(intent, 0)!!.serviceInfo.name
        return Robolectric.buildService(Class.forName(name).asSubclass(FirebaseMessagingService::class.java)).create().get()
    }

    /** Hands a message to the push service, as the push service would; the notification it posted, if any. */
    fun push(title: String?, text: String?): Notification? {
        val manager = shadowOf(application.getSystemService(NotificationManager::class.java))
        // A snapshot taken before delivery. The new notification is the one not in it by identity,
        // or null if nothing was posted.
        val before = manager.allNotifications
        pushService().onMessageReceived(RemoteMessage("server", RemoteMessage.Notification(title, text)))
        settle()
        return manager.allNotifications.firstOrNull { posted -> before.none { it === posted } }
    }

    // ---- the browser and the other apps of the phone ----

    /** Signs in on the sign-in stand-in's page as the typed user, and follows its redirect back. */
    private fun signInInBrowser() {
        // The typed user is appended as one more query parameter after the page's own.
        val url = browserUrl!! + "&user=" + URLEncoder.encode(browserUser, "UTF-8")
        val connection = URL(url).openConnection() as HttpURLConnection
        // Redirects are not followed, so the Location header can be read. The browser closes and
        // the location goes to the app as a plain view intent with no caller.
        connection.instanceFollowRedirects = false
        val location = connection.getHeaderField("Location")
        connection.disconnect()
        browserUrl = null
        if (location != null) onStarted(Intent(Intent.ACTION_VIEW, Uri.parse(location)), -1)
    }

    /** A browser, dialer, mail, maps and calendar app, so the app's intents find a taker. */
    private fun installOutsideApps() {
        // These activities are never launched: their intents resolve outside this package, so
        // onStarted only records them.
        val pm = shadowOf(application.packageManager)
        pm.installPackage(PackageInfo().apply {
            packageName = OUTSIDE
            applicationInfo = ApplicationInfo().apply { packageName = OUTSIDE; name = OUTSIDE }
            @Suppress("DEPRECATION")
            signatures = arrayOf(Signature("0102"))
        })
        val browser = ComponentName(OUTSIDE, "$OUTSIDE.Browser")
        pm.addActivityIfNotPresent(browser)
        pm.addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_BROWSABLE)
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("http")
            addDataScheme("https")
        })
        for (scheme in listOf("tel", "mailto", "geo", "smsto", "msteams")) {
            // Each scheme gets its own activity named from the capitalised scheme, such as
            // OUTSIDE.Tel, which takes both view and dial intents.
            val app = ComponentName(OUTSIDE, "$OUTSIDE.${scheme.replaceFirstChar { it.uppercase() }}")
            pm.addActivityIfNotPresent(app)
            pm.addIntentFilterForActivity(app, IntentFilter(Intent.ACTION_VIEW).apply {
                addCategory(Intent.CATEGORY_DEFAULT)
                addDataScheme(scheme)
            })
            pm.addIntentFilterForActivity(app, IntentFilter(Intent.ACTION_DIAL).apply {
                addCategory(Intent.CATEGORY_DEFAULT)
                addDataScheme(scheme)
            })
        }
        val calendar = ComponentName(OUTSIDE, "$OUTSIDE.Calendar")
        pm.addActivityIfNotPresent(calendar)
        // The calendar activity takes insert intents of the event directory type.
        pm.addIntentFilterForActivity(calendar, IntentFilter(Intent.ACTION_INSERT).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataType("vnd.android.cursor.dir/event")
        })
    }

    private companion object {
        /**
         * ViewPager's scroll state is private, so it is read through this field.
         */
        val pagerState = ViewPager::class.java.getDeclaredField("mScrollState").apply { isAccessible = true }
        const val OUTSIDE = "com.example.phone"
        const val SIGN_IN_PAGE = "http://127.0.0.1:18081/authorize"
        /**
         * The number of quiet rounds in a row that settle waits for before it returns.
         */
        const val QUIET_STEPS = 12
    }
}
