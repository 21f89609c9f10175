/*
 * Builds the settings screen: a one-entry menu list that opens MessageListActivity, a push toggle
 * button and the version text. During onCreate the stored "isReceive" preference (default true)
 * goes to the view model, which posts it on clickSettingEvent, the same event a toggle click
 * posts. The observer of that event selects the button, saves the value back to the preference and
 * asks the view model to register or unregister this device for notifications. setUpViews runs
 * before setUpObservers, so the button is already assigned when the observer first writes to it.
 */
package app.fendetia.android.view.setting

import android.os.Bundle
import android.provider.Settings
import android.widget.Button
import android.widget.ListView
import androidx.lifecycle.Observer
import app.fendetia.android.R
import app.fendetia.android.base.BaseActivity
import app.fendetia.android.databinding.SettingActivityBinding
import app.fendetia.android.model.button.ActivityButton
import app.fendetia.android.utils.NaraePreference
import app.fendetia.android.view.adapter.SettingListViewAdapter
import app.fendetia.android.view.messageList.MessageListActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class SettingActivity : BaseActivity<SettingActivityBinding, SettingViewModel>() {

    override val viewModel: SettingViewModel by viewModel()

    /**
     * Assigned in initBinding; it is lateinit, so reading it before then throws.
     */
    lateinit var button: Button

    override fun getLayoutResourceId(): Int = R.layout.setting_activity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewDataBinding.viewModel = viewModel
        viewDataBinding.lifecycleOwner = this

        setUpViews()
        setUpObservers()
    }

    private fun setUpViews() {
        initBinding()
        setListView()
        setPush()
        setVersion()
    }

    private fun setUpObservers() {
        viewModel.clickSettingEvent.observe(this, Observer {
            Timber.d("click it: %b", it)
            button.isSelected = it
            NaraePreference.getInstance(this).put("isReceive", it)
            // The id sent to the server is this device's ANDROID_ID with the app_id string
            // appended, so one device gives a different id for each app_id value.
            val clientId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID) + this.getString(R.string.app_id)
            if (it) {
                viewModel.turnOnNotification(clientId)
            } else {
                viewModel.turnOffNotification(clientId)
            }
        })
    }

    private fun initBinding() {
        button = findViewById(R.id.btnPush)
    }

    private fun setListView() {
        val adapter = SettingListViewAdapter(this, arrayListOf(ActivityButton("메시지함", MessageListActivity::class)))
        findViewById<ListView>(R.id.listViewMenu).adapter = adapter
    }

    private fun setPush() {
        viewModel.setPushSetting(NaraePreference.getInstance(this).getValue("isReceive", true))
        Timber.d("isReceive: %b", NaraePreference.getInstance(this).getValue("isReceive", true))
    }

    private fun setVersion() {
        try {
            val packageInfo = packageManager.getPackageInfo(packageName, 0)
            // If getPackageInfo throws, the exception is swallowed and currentVersion keeps its
            // previous value.
            viewModel.currentVersion = String.format("현재 버전: %s", packageInfo.versionName)
        } catch (e: Exception) {
        }
    }

}
