/*
 * Shows a local intro image while handing off to WebViewActivity. onCreate binds the view model,
 * then init calls the inherited menuStartAndFinish with the target activity, 2000L and a Bundle
 * holding the start URL. setUpViews then draws the bg_intro drawable into imageSplash.
 */
package app.fendetia.android.view.splash

import android.os.Bundle
import android.widget.ImageView
import app.fendetia.android.R
import app.fendetia.android.base.BaseWebViewActivity
import app.fendetia.android.databinding.SplashActivityBinding
import app.fendetia.android.model.image.LocalImage
import app.fendetia.android.view.webview.WebViewActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class SplashActivity : BaseWebViewActivity<SplashActivityBinding, SplashViewModel>() {

    override val viewModel: SplashViewModel by viewModel()

    override fun getLayoutResourceId(): Int = R.layout.splash_activity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewDataBinding.viewModel = viewModel
        viewDataBinding.lifecycleOwner = this

        init()
        setUpViews()
        setUpObservers()
    }

    private fun init() {
        // makeStartURL comes from BaseWebViewActivity; its result is stored under the key urlPath.
        val pageParams = Bundle()
        pageParams.putString("urlPath", makeStartURL())

        menuStartAndFinish(
            WebViewActivity::class,
            2000L,
            pageParams
        ) {
            // The trailing lambda only writes a debug log.
            Timber.d("menuStartAndFinish")
        }
    }

    private fun setUpViews() {
        val imageSplash = findViewById<ImageView>(R.id.imageSplash)

        LocalImage(R.drawable.bg_intro).displayImage(this, imageSplash)
    }

    private fun setUpObservers() {
    }

}
