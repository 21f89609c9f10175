/*
 * Extends the base activity for web content. Once the layout is bound, it paints the status bar
 * white with dark icons. makeStartURL picks the page to open from the launching intent's extras
 * and falls back to a fixed default.
 */
package app.fendetia.android.base

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.databinding.ViewDataBinding
import timber.log.Timber

/*** Base WebViewActivity ***/
abstract class BaseWebViewActivity<T: ViewDataBinding, VM: BaseViewModel>: BaseActivity<T, VM>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initView()

    }

    private fun initView(){
        setStatusbarColor()
    }

    private fun setStatusbarColor(){
        //상태바 색상 지정
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // These window flags must be set for statusBarColor to take effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.statusBarColor = Color.WHITE
            // Update the status bar's icon color
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                // This flag turns the status bar icons dark so they stay visible on white, and it
                // replaces any other systemUiVisibility flags.
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }

    /**
     * Generate valid Url(if parameter invalid)
     *
     * @return Start to Url
     * */
    protected open fun makeStartURL(): String {

        // This default is the result unless a urlPath extra that starts with "http" is present.
        var startUrl = "https://app.frame-host.example/frame/check/"

        if(intent == null || intent?.extras == null)
            return startUrl

        // Logs every extra, and any extra that is not a string logs as null because getString
        // returns null for other types.
        for (key: String in intent.extras!!.keySet()) {
            val value = intent.extras!!.getString(key)
            Timber.d(String.format("key=%s, value=%s", key, value))
        }


        /*** 설정 된 push message -> loading url, should start ***/

        if(intent == null || intent?.extras == null)
            return startUrl

        //urlPath
        if(intent.extras!!.getString("urlPath") == null)
            return startUrl

        val id: String? = intent.extras!!.getString("id")
        val title: String? = intent.extras!!.getString("title")

        if(id != null && id != "" ){
        }


        var urlPath: String? = intent.extras!!.getString("urlPath")

        //url null
        if(urlPath == null)
            return startUrl

        //Send to URL
        if(urlPath.startsWith("http"))
            startUrl = urlPath

        return startUrl
    }
}
