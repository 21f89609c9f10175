/*
 * Supplies ViewPager pages, each inflating the guide layout and drawing one list image into its
 * banner ImageView. Each page's View is both added to the container and returned as its key, so
 * identity comparison matches pages, and destroyItem removes that same View.
 */
package app.fendetia.android.view.component

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.viewpager.widget.PagerAdapter

import app.fendetia.android.R
import app.fendetia.android.model.image.AvailableNetworkingImage

class ImageViewAdapter(
    private val context: Context,
    private val imgArr: ArrayList<AvailableNetworkingImage>
) : PagerAdapter() {

    override fun getCount(): Int {
        return imgArr.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val v = getView(position)
        container.addView(v)
        return v
    }

    private fun getView(pos: Int): View {
        val inflater = LayoutInflater.from(context)
        val v = inflater.inflate(R.layout.guide_viewpager, null)
        val img = v.findViewById<ImageView>(R.id.imgBanner)
        // The image object draws itself into the ImageView, so this adapter works with any
        // AvailableNetworkingImage.
        imgArr[pos].displayImage(context, img)
        return v
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }
}
