/*
 * Robolectric tests drive the notification code end to end: JavaScript calls go through the
 * bridge's callMethod by name with JSON arguments, pushes go to the Firebase messaging service the
 * manifest declares, and results are read from NotificationManager's active notifications, the
 * lines JsOutput captured and the log. Each test starts a fresh MainActivity and then clears
 * JsOutput, so assertions on whole output lists see only that test's lines. Within a test,
 * notification IDs count from 1 in push order, which the getValue(1) and getValue(2) lookups rely
 * on. Images load off the main thread, so posted() polls until the expected count appears.
 */
package com.pelnono.reactnativepeppernotifications

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Looper
import android.os.Parcel
import com.calnolin.geeni.MainActivity
import com.facebook.react.bridge.JsOutput
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.pelnono.reactnativepeppernotifications.PepperNotificationChannelProps.PepperNotificationChannelAction
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog

/** The notification jobs as MainApplication's package, the manifest's service and receiver run them. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // decodes the images Fresco loads
class PepperNotificationsTest {
    /**
     * An inline PNG data URI, so loading it needs no network;
     * messageIsPostedWithTitleTextChannelAndImage checks the resulting bitmap's size and first
     * pixel.
     */
    private val image = "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAQAAAACCAIAAADwyuo0AAAAEElEQVR4nGM4IScHRwzIHABvCgghBqXSdgAAAABJRU5ErkJggg=="
    /**
     * Two actions in this order, one foreground and one dismiss; the tests expect the first to
     * open an activity and the second to go to PepperNotificationDismissReceiver.
     */
    private val doorChannel = """{"channelId":"door","actions":[{"actionId":"open","name":"Open","activationMode":"foreground"},""" +
        """{"actionId":"no","name":"Dismiss","activationMode":"dismiss"}]}"""
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Assigned anew in startApp before every test.
     */
    private lateinit var activity: ActivityController<MainActivity>

    @Before
    fun startApp() {
        // setup() runs create, start and resume, so the React context and its modules exist before
        // any call().
        activity = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Cleared after setup because createReactContext prints the activity, module and view
        // manager lines, which would otherwise lead every output list.
        JsOutput.lines().clear()
    }

    /**
     * Returns the last line printed, or null if nothing has been printed since startApp; a method
     * that prints nothing yields whatever line came before it.
     */
    private fun call(method: String, args: String = "[]"): String? {
        activity.get().reactInstanceManager.callMethod("PepperNotificationsModule", method, JSONArray(args))
        return JsOutput.lines().lastOrNull()
    }

    private fun messagingService(): FirebaseMessagingService {
        // single() throws unless exactly one service in this package handles MESSAGING_EVENT, so
        // the manifest must declare one.
        val service = app.packageManager
            .queryIntentServices(Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName), 0).single()
        // A new service instance is built and created on each call, so no state carries over
        // between pushes through the service object itself.
        return Robolectric.buildService(Class.forName(service.serviceInfo.name).asSubclass(FirebaseMessagingService::class.java)).create().get()
    }

    private fun push(vararg data: Pair<String, String>) {
        val bundle = Bundle()
        data.forEach { (key, value) -> bundle.putString(key, value) }
        // Every pair becomes a string entry in the message's data; idling afterwards runs the work
        // the service posted to the main thread.
        messagingService().onMessageReceived(RemoteMessage(bundle))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The posted notifications by ID, waiting up to 5 s for the given count (images load on other threads). */
    private fun posted(count: Int): Map<Int, Notification> {
        // The wait is capped at 5 s; if the count is not reached, whatever is active is returned,
        // so a shortfall shows up as a missing key or wrong size in the assertion rather than a
        // hang. With count 0 the first check already returns.
        val end = System.currentTimeMillis() + 5000
        while (true) {
            // Idling on every pass lets callbacks from finished image loads post their
            // notifications.
            shadowOf(Looper.getMainLooper()).idle()
            val active = app.getSystemService(NotificationManager::class.java)!!.activeNotifications
            if (active.size >= count || System.currentTimeMillis() > end) {
                // Keyed by notification ID; the tests look notifications up by these IDs.
                return active.associate { it.id to it.notification }
            }
            Thread.sleep(20)
        }
    }

    /**
     * A missing extra gives the text "null", because toString on a null CharSequence returns that
     * string in Kotlin.
     */
    private fun Notification.text(key: String) = extras.getCharSequence(key).toString()

    @Test
    fun channelActionsAreUsedByTheNextNotificationOnThatChannel() {
        call("setNotificationChannel", "[$doorChannel]")
        push("title" to "Door", "body" to "Rang", "android_channel_id" to "door")
        // Replacing the channel with one that has no actions before the second push shows that
        // actions are read when each notification is posted: notification 1 keeps both,
        // notification 2 gets none.
        call("setNotificationChannel", """[{"channelId":"door"}]""")
        push("title" to "Door", "body" to "Again", "android_channel_id" to "door")

        val notifications = posted(2)
        val actions = notifications.getValue(1).actions
        assertEquals(listOf("Open", "Dismiss"), actions.map { it.title.toString() })
        // The foreground action opens an activity.
        assertTrue(shadowOf(actions[0].actionIntent).isActivityIntent)
        assertEquals(PepperNotificationDismissReceiver::class.java.name,
            shadowOf(actions[1].actionIntent).savedIntent.component!!.className)
        // A channel without actions leaves the actions field null, not an empty array.
        assertNull(notifications.getValue(2).actions)
    }

    @Test
    fun messageIsPostedWithTitleTextChannelAndImage() {
        push("title" to "Camera", "body" to "Motion", "android_channel_id" to "cam", "image" to image)
        // Nothing listens on port 9: the image fails to load and the notification goes without it.
        push("title" to "Camera", "body" to "No image", "image" to "http://127.0.0.1:9/none.png")

        val notifications = posted(2)
        val withImage = notifications.getValue(1)
        // The channel comes from the android_channel_id data key.
        assertEquals("Camera | Motion | cam", "${withImage.text(Notification.EXTRA_TITLE)} | ${withImage.text(Notification.EXTRA_TEXT)} | ${withImage.channelId}")
        assertEquals(0x7f080358, withImage.smallIcon.resId) // drawable notification_icon
        val picture = withImage.extras.getParcelable<Bitmap>(Notification.EXTRA_PICTURE)!!
        assertEquals("4x2 ffc81e1e", "${picture.width}x${picture.height} ${Integer.toHexString(picture.getPixel(0, 0))}")
        val withoutImage = notifications.getValue(2)
        // Without android_channel_id the notification goes on channel_01.
        assertEquals("No image channel_01", "${withoutImage.text(Notification.EXTRA_TEXT)} ${withoutImage.channelId}")
        assertNull(withoutImage.extras.getParcelable<Bitmap>(Notification.EXTRA_PICTURE))
    }

    @Test
    fun cleverTapGetsEveryMessageFlaggedWhenVisibleAndOnlyShowableOnesArePosted() {
        // Carries wzrk_pn, so the CleverTap handler reports it as its own and the app does not
        // post it.
        push("wzrk_pn" to "1", "title" to "Offer", "body" to "Sale")
        // Has no title or body, so nothing is posted for it.
        push("kind" to "sync")
        // Pausing sends the activity to the background; the next message reaches CleverTap without
        // the wzrk_pn_s key.
        activity.pause()
        push("title" to "Away", "body" to "Hello")

        // Of the three pushes only "Away" is posted.
        assertEquals(listOf("Away"), posted(1).values.map { it.text(Notification.EXTRA_TITLE) })
        // The handler prints the data sorted by key, so this order does not depend on the Bundle.
        assertEquals(listOf(
            """clevertap message {"body":"Sale","title":"Offer","wzrk_pn":"1","wzrk_pn_s":"true"}""",
            """clevertap message {"kind":"sync","wzrk_pn_s":"true"}""",
            """clevertap message {"body":"Hello","title":"Away"}"""), JsOutput.lines())
    }

    @Test
    fun newTokenGoesToTheSuperclassAndCleverTap() {
        messagingService().onNewToken("token-1")

        // The order matters: the JavaScript event is printed before the token reaches CleverTap.
        assertEquals(listOf("""event remoteNotificationsRegistered {"deviceToken":"token-1"}""", "clevertap token token-1"),
            JsOutput.lines())
    }

    @Test
    fun initialNotificationIsTheTappedOneUntilCleared() {
        // Before any notification is tapped there is no initial notification.
        assertEquals("PepperNotificationsModule.getInitialNotificationFromIntent resolve null", call("getInitialNotificationFromIntent"))
        push("title" to "Door", "body" to "Rang")
        // Starting a second MainActivity with notification 1's content intent acts as a tap on it.
        Robolectric.buildActivity(MainActivity::class.java, shadowOf(posted(1).getValue(1).contentIntent).savedIntent).setup()

        // The text after " resolve " is the resolved notification as JSON, including its
        // notification_id.
        val resolved = JSONObject(call("getInitialNotificationFromIntent")!!.substringAfter(" resolve "))
        assertEquals("Door 1", "${resolved.getString("title")} ${resolved.getInt("notification_id")}")
        call("clearInitialNotification")
        // After clearInitialNotification the same call resolves null again.
        assertEquals("PepperNotificationsModule.getInitialNotificationFromIntent resolve null", call("getInitialNotificationFromIntent"))
    }

    @Test
    fun dismissNotificationCancelsIt() {
        push("title" to "Door", "body" to "Rang")
        push("title" to "Door", "body" to "Again")
        call("dismissNotification", "[1]")

        // Only notification 2 remains after cancelling ID 1.
        assertEquals(setOf(2), posted(1).keys)
    }

    @Test
    fun dismissActionRecyclesTheImageCancelsAndTellsJs() {
        call("setNotificationChannel", "[$doorChannel]")
        // Posted on the door channel so it has both actions and an image to free.
        push("title" to "Camera", "body" to "Motion", "android_channel_id" to "door", "image" to image)
        val notification = posted(1).getValue(1)
        assertTrue(notification.extras.containsKey(Notification.EXTRA_PICTURE))

        // Index 1 is the Dismiss action; sending its intent delivers it to the dismiss receiver
        // once the looper idles.
        notification.actions[1].actionIntent.send()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(ShadowLog.getLogsForTag("PepperNotificationsModule").any { it.msg == "Recycled bitmap for notification 1" })
        // posted(0) returns right away, so this checks that nothing is still active.
        assertEquals(0, posted(0).size)
        val event = JsOutput.lines().single { it.startsWith("event notificationOpened ") }
        val opened = JSONObject(event.substringAfter("notificationOpened "))
        // The event holds the action's ID and the notification's ID and body.
        assertEquals("no 1 Motion", "${opened.getJSONObject("action").getString("actionId")} " +
            "${opened.getJSONObject("notification").getInt("notification_id")} ${opened.getJSONObject("notification").getString("body")}")
    }

    @Test
    fun storedChannelsOfAnotherVersionAreIgnoredAndOverwritten() {
        val prefs = app.getSharedPreferences("PepperNotificationChannelUtilKey", 0)
        val store = PepperNotificationChannelUtil(app)
        call("setNotificationChannel", "[$doorChannel]")
        // Overwrites the stored JSON with a version other than the one the code writes.
        prefs.edit().putString("channels", """{"channels":{"old":{"actions":[]}},"versionCode":4}""").commit()

        // getChannels still reports "door" and not "old", so stored channels under versionCode 4
        // are not read back.
        assertTrue("door" in store.getChannels() && "old" !in store.getChannels())
        call("setNotificationChannel", """[{"channelId":"new"}]""")
        // The next save writes versionCode 5 and drops the "old" entry.
        assertTrue(prefs.getString("channels", null)!!.let { it.contains("\"versionCode\":5") && !it.contains("\"old\"") })

        // Stored channels under versionCode 5 are read back, actions included.
        prefs.edit().putString("channels", """{"channels":{"saved":{"actions":[{"actionId":"x","name":"X","activationMode":"dismiss"}]}},"versionCode":5}""").commit()
        val channels = store.getChannels()
        assertEquals(setOf("saved"), channels.keys)
        assertTrue(channels.getValue("saved").actions.single().isDismiss)
    }

    @Test
    fun channelActionNeedsActionIdNameAndActivationMode() {
        // A missing name makes setNotificationChannel throw, and callMethod prints the exception
        // as an error line.
        assertEquals("PepperNotificationsModule.setNotificationChannel error java.lang.IllegalArgumentException: name is required",
            call("setNotificationChannel", """[{"channelId":"bad","actions":[{"actionId":"x","activationMode":"dismiss"}]}]"""))

        val parcel = Parcel.obtain()
        // The first record is complete; the second, written by hand, has a null activationMode.
        PepperNotificationChannelAction("x", "X", "foreground").writeToParcel(parcel, 0)
        parcel.writeString("y")
        parcel.writeString("Y")
        parcel.writeString(null)
        // Rewinds the parcel so reading starts at the first record.
        parcel.setDataPosition(0)
        assertTrue(PepperNotificationChannelAction.createFromParcel(parcel).let { it.actionId == "x" && it.name == "X" && it.willOpenApp })
        // The second read reaches the null activationMode and throws.
        assertEquals("activationMode is required",
            assertThrows(IllegalArgumentException::class.java) { PepperNotificationChannelAction.createFromParcel(parcel) }.message)
    }
}
