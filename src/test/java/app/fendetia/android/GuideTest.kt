/*
 * Checks the guide screen with Robolectric. The start button stays disabled until the pager
 * reaches its last page. A tap on it records that the guide was seen and opens the web screen on
 * the check page. A back press only warns, and the screen closes on a second press within the
 * two-second window.
 */
package app.fendetia.android

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.widget.Button
import androidx.viewpager.widget.ViewPager
import app.fendetia.android.utils.NaraePreference
import app.fendetia.android.view.component.ViewPagerIndicator
import app.fendetia.android.view.guide.GuideActivity
import app.fendetia.android.view.webview.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

class GuideTest : AppTest() {

    @Test
    fun startIsEnabledOnTheLastPageOnlyAndOpensTheWebScreen() {
        val guide = start(GuideActivity::class.java)
        idle()
        val pager = guide.findViewById<ViewPager>(R.id.event_vipg)
        val indicator = guide.findViewById<ViewPagerIndicator>(R.id.event_indi)
        val start = guide.findViewById<Button>(R.id.btnPass)
        assertEquals(3, pager.adapter!!.count)
        // The indicator has one dot per page, and only the current page's dot is selected.
        assertEquals(listOf(true, false, false), (0 until indicator.childCount).map { indicator.getChildAt(it).isSelected })
        assertFalse(start.isEnabled)
        // The disabled button has the grey background #494949; on the last page it turns to
        // #2075c8.
        assertEquals(Color.parseColor("#494949"), (start.background as ColorDrawable).color)

        pager.setCurrentItem(1, false)
        idle()
        assertFalse(start.isEnabled)
        pager.setCurrentItem(2, false)
        idle()
        assertTrue(start.isEnabled)
        // On the last of three pages, ViewPager's default offscreen limit of one keeps only pages
        // 1 and 2 attached.
        assertEquals(2, pager.childCount)
        assertEquals(Color.parseColor("#2075c8"), (start.background as ColorDrawable).color)
        assertEquals(listOf(false, false, true), (0 until indicator.childCount).map { indicator.getChildAt(it).isSelected })

        start.performClick()
        idle()
        // This flag is what makes later starts go through the splash instead of the guide.
        assertTrue(NaraePreference.getInstance(app).getValue("VISITED_GUIDE", false))
        val next = nextStarted()!!
        assertEquals(WebViewActivity::class.java.name, next.component!!.className)
        assertEquals("https://app.vendor.example/frame/check/", next.getStringExtra("urlPath"))
        assertTrue(guide.isFinishing)
    }

    @Test
    fun backNeedsASecondPressWithinTwoSeconds() {
        val guide = start(GuideActivity::class.java)
        guide.onBackPressed()
        assertEquals(app.getString(R.string.main_finish_msg), ShadowToast.getTextOfLatestToast())
        assertFalse(guide.isFinishing)
        // After two seconds the first press no longer counts, so the next press only warns again
        // and a further immediate press finishes the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000))
        guide.onBackPressed()
        assertFalse(guide.isFinishing)
        guide.onBackPressed()
        assertTrue(guide.isFinishing)
    }
}
