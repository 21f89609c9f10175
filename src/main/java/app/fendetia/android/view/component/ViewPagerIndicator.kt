package app.fendetia.android.view.component

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.viewpager.widget.ViewPager

/**
 * One dot per page of a ViewPager; the current page's dot is in its selected state.
 */
class ViewPagerIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private var viewPager: ViewPager? = null
    private var spacingPx = 0

    /**
     * spacing is the gap between dots in dp.
     */
    fun setViewPager(pager: ViewPager, spacing: Int) {
        viewPager = pager
        // dp to px, truncated: 8 dp at density 2.75 gives 22 px.
        spacingPx = (spacing * resources.displayMetrics.density).toInt()
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                select(position)
            }
        })
    }

    /**
     * Redraws one dot per page with the given drawable.
     */
    fun notifyDataSetChanged(@DrawableRes drawableRes: Int) {
        removeAllViews()
        // With no pager or adapter there are no dots.
        val count = viewPager?.adapter?.count ?: 0
        for (i in 0 until count) {
            val dot = ImageView(context)
            dot.setImageResource(drawableRes)
            val params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            // The gap goes before every dot but the first, so the row has no leading space.
            params.marginStart = if (i == 0) 0 else spacingPx
            addView(dot, params)
        }
        // New dots start unselected and the pager may be past page 0, so the current page is
        // selected again.
        select(viewPager?.currentItem ?: 0)
    }

    private fun select(position: Int) {
        for (i in 0 until childCount) {
            // A position outside the dots leaves them all unselected.
            getChildAt(i).isSelected = i == position
        }
    }
}
