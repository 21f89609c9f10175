/*
 * Checks the message list screen against pushes stored through the messaging service. It checks
 * the order, that a tap returns the link as the screen's result, that deleting asks first and then
 * updates both the list and the storage, and the empty state with its close button.
 */
package app.fendetia.android

import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import app.fendetia.android.lib.pushStroage.PushMessage
import app.fendetia.android.lib.pushStroage.PushMessageStorage
import app.fendetia.android.view.messageList.MessageListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

class MessageListTest : AppTest() {

    /**
     * Each push carries its id in its title, text and link, so rows can be matched to what was
     * delivered.
     */
    private fun push(id: Int) = deliverPush(mapOf("id" to "$id", "title" to "title $id", "message" to "text $id",
        "urlPath" to "https://page.example/news/$id"))

    private fun open(): Pair<MessageListActivity, ListView> {
        val activity = start(MessageListActivity::class.java)
        return activity to activity.findViewById(R.id.listView)
    }

    /** The close button and the empty text, in the layout's order. */
    private fun MessageListActivity.child(index: Int) =
        (findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).getChildAt(index)

    @Test
    fun listsNewestFirstAndATapReturnsTheLink() {
        push(1)
        push(2)
        val (activity, list) = open()
        // Message 1 is delivered before message 2, yet 2 is listed first.
        assertEquals(listOf(2, 1), (0 until list.adapter.count).map { (list.adapter.getItem(it) as PushMessage).id })
        assertEquals(View.GONE, activity.child(1).visibility)

        list.adapter.getView(0, null, list).performClick()
        // The result code 1 is Activity.RESULT_FIRST_USER, and the link travels in the url extra.
        assertEquals(1, shadowOf(activity).resultCode)
        assertEquals("https://page.example/news/2", shadowOf(activity).resultIntent.getStringExtra("url"))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun deleteAsksFirstThenRemovesAndReloads() {
        push(1)
        push(2)
        val (_, list) = open()
        // Position 1 is the older message 1, so confirming the delete leaves only title 2.
        list.adapter.getView(1, null, list).findViewById<View>(R.id.btnDelete).performClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        // Before the dialog is answered, nothing has been removed.
        assertEquals(2, list.adapter.count)

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(listOf("title 2"), (0 until list.adapter.count).map { (list.adapter.getItem(it) as PushMessage).title })
        // The deletion reaches the storage itself, not only the adapter.
        assertEquals(listOf(2), PushMessageStorage(app).list.map { it.id })
    }

    @Test
    fun anEmptyListShowsAsEmptyAndCloseFinishes() {
        val (activity, list) = open()
        assertEquals(0, list.adapter.count)
        // With no messages, the empty text is the only thing shown.
        assertEquals(View.VISIBLE, activity.child(1).visibility)
        assertFalse(activity.isFinishing)

        activity.child(0).performClick()
        idle()
        assertTrue(activity.isFinishing)
    }
}
