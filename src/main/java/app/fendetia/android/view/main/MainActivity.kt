/*
 * Routes the app's first screen to the next one and never stays open itself. onCreate binds the
 * view model, asks the GoApp instance to load its configuration, then checks a stored preference.
 * If the guide has been seen, it forwards every incoming extra plus a start URL to SplashActivity;
 * otherwise it opens GuideActivity. Both paths call finish on this activity. A permission result
 * with request code 1010 also leads to the splash path.
 */
package app.fendetia.android.view.main

import android.annotation.TargetApi
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import app.fendetia.android.R
import app.fendetia.android.base.BaseWebViewActivity
import app.fendetia.android.common.GeneralConstants
import app.fendetia.android.databinding.MainActivityBinding
import app.fendetia.android.fendetia.GoApp
import app.fendetia.android.utils.NaraePreference
import app.fendetia.android.view.adapter.VehicleItemAdapter
import app.fendetia.android.view.guide.GuideActivity
import app.fendetia.android.view.splash.SplashActivity
import com.google.android.gms.tasks.Task
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class MainActivity : BaseWebViewActivity<MainActivityBinding, MainViewModel>() {

    override val viewModel: MainViewModel by viewModel<MainViewModel>()
    /**
     * Read lazily from the "TOKEN" extra on first access; an empty string stands in when the extra
     * is absent.
     */
    private val token: String by lazy {
        intent.getStringExtra("TOKEN") ?: ""
    }

    private val vehicleItemAdapter = VehicleItemAdapter()

    override fun getLayoutResourceId(): Int {
        return R.layout.main_activity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewDataBinding.viewModel = viewModel
        viewDataBinding.lifecycleOwner = this

        initGoCloud()
        initFirebase()
        initSetting()
    }

    private fun setUpView() {
    }


    private fun setUpObservers() {
    }

    /**
     * Runs before initSetting in onCreate, so the GoApp configuration load is requested before the
     * next screen is started.
     */
    private fun initGoCloud() {
        val app = GoApp.getInstance(this)
        app.loadConfig()
        app.config.configurationVersion
    }

    private fun initFirebase() {
    }

    /**
     * Both handlers log whether a subscription Task succeeded, using string resources; they differ
     * only in the Task's result type.
     */
    private fun handleSubscribeResult0(activity: Activity, task: Task<String?>) {
        return Timber.d(if (task.isSuccessful) activity.getString(R.string.msg_subscribed) else activity.getString(R.string.msg_subscribe_failed))
    }

    private fun handleSubscribeResult1(activity: Activity, task: Task<Void?>) {
        return Timber.d(if (task.isSuccessful) activity.getString(R.string.msg_subscribed) else activity.getString(R.string.msg_subscribe_failed))
    }

    private fun initSetting() {
        // A false or missing VISITED_GUIDE flag sends the user to the guide; true skips straight
        // to the splash.
        if (checkAlreadyShowing()) {
            progressActivity()
            return
        }
        // First start: the guide comes before the splash.
        val intent = Intent(this@MainActivity, GuideActivity::class.java)
        UseGuideAction(intent)
        startActivity(intent)
        // Finishing here keeps this routing screen out of the back stack.
        finish()
    }

    private fun progressActivity() {

        val bundle = Bundle()
        if(intent.extras != null) {
            // All incoming extras are copied so the splash receives the same payload. getString
            // returns null for keys whose values are not strings, so the log shows those keys with
            // value null.
            bundle.putAll(intent.extras)
            for (key in intent.extras!!.keySet()) {
                val value = intent.extras!!.getString(key)
                Timber.d(String.format("key=%s, value=%s", key, value))
            }
        }
        // Written after putAll, so this value replaces any incoming "urlPath" extra.
        bundle.putString("urlPath", makeStartURL())
        // This local shadows the activity's intent; from here on `intent` means the new splash
        // intent.
        val intent = Intent(this@MainActivity, SplashActivity::class.java)
        intent.putExtras(bundle)

        MenuStartAndFinishAction(intent)
        startActivity(intent)
        finish()

    }

    private fun checkAlreadyShowing(): Boolean {
        val editor = NaraePreference.getInstance(this@MainActivity)
        // The default is false, so a first launch with no stored value goes to the guide.
        return editor.getValue("VISITED_GUIDE", false)
    }



    private fun initPermission() {
        val permissionList = GeneralConstants.STRONG_PERMISSION_LIST.toTypedArray()
        // Request code 1010 must match the check in onRequestPermissionsResult.
        this.requestPermissions(permissionList, 1010)
    }

    @TargetApi(Build.VERSION_CODES.M)
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // grantResults is not read, so the splash opens whether the permissions were granted or
        // denied.
        if (requestCode == 1010) {
            progressActivity()
        }
    }
}
