/*
 * Shows a swipeable tutorial of bundled images with a page indicator, and keeps the start button
 * disabled until the user scrolls onto the last page. When the view model signals a start click,
 * the activity records that the guide was visited and opens the web view screen with a start URL.
 * A back press exits only if it is repeated within two seconds of the first.
 */
package app.fendetia.android.view.guide

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.widget.Button
import android.widget.Toast

import androidx.viewpager.widget.ViewPager

import app.fendetia.android.R
import app.fendetia.android.base.BaseActivity
import app.fendetia.android.databinding.GuideActivityBinding
import app.fendetia.android.model.image.AvailableNetworkingImage
import app.fendetia.android.model.image.LocalImage
import app.fendetia.android.utils.NaraePreference
import app.fendetia.android.view.component.ImageViewAdapter
import app.fendetia.android.view.component.ViewPagerIndicator
import app.fendetia.android.view.webview.WebViewActivity

import org.koin.androidx.viewmodel.ext.android.viewModel

import timber.log.Timber

class GuideActivity : BaseActivity<GuideActivityBinding, GuideViewModel>() {
    override fun getLayoutResourceId(): Int {
        return R.layout.guide_activity
    }

    override val viewModel: GuideViewModel by viewModel()

    private lateinit var viewPager: ViewPager
    private lateinit var event_indi: ViewPagerIndicator
    /**
     * Built by initImageArr, which onCreate reaches through setUpViews.
     */
    private var imgArr: ArrayList<AvailableNetworkingImage>? = null
    private lateinit var imageViewAdapter: ImageViewAdapter
    /**
     * Set by the first back press and cleared 2000 ms later; a second press while it is set exits.
     */
    private var doubleBackToExitPressedOnce = false
    lateinit var btnPass: Button
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewDataBinding.viewModel = viewModel
        viewDataBinding.lifecycleOwner = this
        setUpViews()
        setUpObservers()
    }

    private fun setUpViews() {
        initViewpager(initImageArr())
    }

    /**
     * Adds five tutorial images, then keeps only the first three whenever more than three are
     * present, so the pager shows three pages. Copying the sublist into a new ArrayList leaves the
     * result independent of the longer list.
     */
    private fun initImageArr(): ArrayList<AvailableNetworkingImage> {
        imgArr = ArrayList()
        imgArr!!.add(LocalImage(R.drawable.bg_tutorial1))
        imgArr?.add(LocalImage(R.drawable.bg_tutorial2))
        imgArr?.add(LocalImage(R.drawable.bg_tutorial3))
        imgArr?.add(LocalImage(R.drawable.bg_tutorial4))
        imgArr?.add(LocalImage(R.drawable.bg_tutorial5))
        if (imgArr!!.size > 3) {
            val tempArr = ArrayList<AvailableNetworkingImage>()
            tempArr.addAll(imgArr!!.subList(0, 3))
            imgArr = tempArr
        }
        return imgArr!!
    }

    private fun initViewpager(imgArr: ArrayList<AvailableNetworkingImage>) {
        btnPass = findViewById(R.id.btnPass)
        // Starts disabled; onPageScrolled enables it on the last page.
        btnPass.isEnabled = false
        btnPass.setBackgroundColor(Color.parseColor("#494949"))
        btnPass.text = "시작하기"

        viewPager = findViewById(R.id.event_vipg)
        event_indi = findViewById(R.id.event_indi)
        imageViewAdapter =
            ImageViewAdapter(this, imgArr)
        viewPager.adapter = imageViewAdapter
        viewPager.addOnPageChangeListener(object: ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            // Runs repeatedly while scrolling. With three images, position 2 is the last index, so
            // the button is re-enabled on each callback there, and nothing disables it again if
            // the user swipes back.
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                // Enable the start button once the last page is reached
                if (position == imgArr.size - 1) {
                    btnPass.isEnabled = true
                    btnPass.setBackgroundColor(Color.parseColor("#2075c8"))
                    btnPass.text = "시작하기"

                }
            }

            override fun onPageSelected(position: Int) {

            }

        })
        event_indi.setViewPager(viewPager, 10)
        event_indi.notifyDataSetChanged(R.drawable.ind_guide)
        imageViewAdapter.notifyDataSetChanged()
    }

    private fun setUpObservers() {

        // Runs on each clickStart. It stores VISITED_GUIDE before navigating to WebViewActivity,
        // passing the start URL under the urlPath key.
        viewModel.onClickStart.observe(this,{
                NaraePreference.getInstance(this).put("VISITED_GUIDE", true)
                val bundle = Bundle()
                bundle.putString("urlPath", makeStartURL())
                menuStartAndFinish(WebViewActivity::class, bundle) { Timber.d("menuStartAndFinish") }
        })


    }

    override fun onBackPressed() {
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed()
            return
        }
        doubleBackToExitPressedOnce = true
        Toast.makeText(this, R.string.main_finish_msg, Toast.LENGTH_SHORT).show()
        // Handler() binds to the UI thread's looper here, so the flag reset after 2000 ms also
        // runs on that thread.
        Handler().postDelayed({ doubleBackToExitPressedOnce = false }, 2000)
    }

    private fun makeStartURL(): String {
        return "https://app.vendor.example/frame/check/"
    }
}
