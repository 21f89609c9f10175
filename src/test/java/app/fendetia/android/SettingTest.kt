/*
 * Checks the settings screen and the preference helper. The web screen registers the device with
 * the partner and client backends. The settings screen then sends its stored notification state to
 * both. A click flips the state, stores it and sends it again. Other tests open the message list
 * from the menu row and round-trip several value types through the preference helper before
 * writing them out as text.
 */
package app.fendetia.android

import android.content.Intent
import android.view.ViewGroup
import android.widget.Button
import android.widget.ListView
import android.widget.TextView
import app.fendetia.android.lib.pushStroage.PushMessage
import app.fendetia.android.utils.NaraePreference
import app.fendetia.android.view.messageList.MessageListActivity
import app.fendetia.android.view.setting.SettingActivity
import app.fendetia.android.view.webview.WebViewActivity
import app.fendetia.backend.StandInServer.CLIENT
import app.fendetia.backend.StandInServer.PARTNER
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.File
import java.math.BigInteger

class SettingTest : AppTest() {

    /**
     * Null until the device is registered, then the backend's stored flag as a string.
     */
    private fun receives(backend: String) = server.device(backend, uuid)?.get("receives_general_notification")?.asString

    @Test
    fun opensWithTheStoredStateSendsItAndAClickFlipsStoresAndSendsIt() {
        // The web screen registers the device first.
        start(WebViewActivity::class.java, Intent(app, WebViewActivity::class.java).putExtra("urlPath", "https://page.example/"))
        // Both backends key the device by uuid, that is ANDROID_ID followed by the app id.
        idleUntil { server.device(PARTNER, uuid) != null && server.device(CLIENT, uuid) != null }

        val setting = start(SettingActivity::class.java)
        val push = setting.findViewById<Button>(R.id.btnPush)
        val version = (setting.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).getChildAt(1) as TextView
        // The label shows the version name 1.0.1.
        assertEquals("현재 버전: 1.0.1", version.text.toString())
        assertTrue(push.isSelected)
        // Simply opening the screen sends the stored state, true by default, to both backends.
        idleUntil { receives(PARTNER) == "true" && receives(CLIENT) == "true" }

        // One click clears the selection, stores false under isReceive and sends false to both
        // backends.
        push.performClick()
        idle()
        assertFalse(push.isSelected)
        assertFalse(NaraePreference.getInstance(app).getValue("isReceive", true))
        idleUntil { receives(PARTNER) == "false" && receives(CLIENT) == "false" }

        // A new settings screen reads the stored false back.
        assertFalse(start(SettingActivity::class.java).findViewById<Button>(R.id.btnPush).isSelected)
    }

    @Test
    fun menuRowOpensTheMessageList() {
        deliverPush(mapOf("id" to "1", "title" to "title 1", "message" to "text 1", "urlPath" to "https://page.example/news/1"))
        val menu = start(SettingActivity::class.java).findViewById<ListView>(R.id.listViewMenu)
        val row = menu.adapter.getView(0, null, menu).findViewById<Button>(R.id.textViewTitle)
        // The menu has a single row, the message box.
        assertEquals(1 to "메시지함", menu.adapter.count to row.text.toString())

        row.performClick()
        // The row's click started the list screen, and the test opens it with that very intent.
        val list = start(MessageListActivity::class.java, nextStarted()!!).findViewById<ListView>(R.id.listView)
        assertEquals(listOf("title 1"), (0 until list.adapter.count).map { (list.adapter.getItem(it) as PushMessage).title })
    }

    @Test
    fun storedPreferencesReadBackAsTheyWerePutAndSaveToTextInThePrivateFolder() {
        val preference = NaraePreference.getInstance(app)
        // A CharArray, a BigInteger and a boxed Byte array each read back as the type and value
        // that were put.
        preference.put("letters", "hello".toCharArray())
        assertEquals("hello", String(preference.getValue("letters", CharArray(0))))
        preference.put("big", BigInteger.valueOf(256))
        assertEquals(BigInteger.valueOf(256) to BigInteger.ONE, preference.getValue("big", BigInteger.ONE) to preference.getValue("none", BigInteger.ONE))
        // The boxed Array<Byte> put here reads back as a primitive ByteArray with the same values.
        preference.put("bytes", arrayOf<Byte>(1, -2))
        assertArrayEquals(byteArrayOf(1, -2), preference.getValue("bytes", ByteArray(0)))
        val fallback = Any()
        // A missing key returns the very fallback object that was passed, not a copy.
        assertSame(fallback, preference.getValue("none", fallback))

        preference.put("isReceive", false)
        preference.put("badge_count", 3)
        // Each stored entry becomes a key/value line in narae_pref.txt in the app's private
        // palette folder.
        preference.savetoText()
        val text = File(app.getDir("palette", 0), "narae_pref.txt").readText()
        assertTrue("key: isReceive value: false" in text && "key: badge_count value: 3" in text)
    }
}
