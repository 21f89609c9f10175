/*
 * Lists stored push messages in a ListView. onCreate subscribes to the view model's finish event,
 * creates the message storage, and then fills the list. Each fill opens the storage, reads all
 * messages, and closes it again. It also records on the view model whether any messages exist and
 * installs a new adapter. Tapping a message returns its URL to the caller and closes the screen.
 * Removing a message first asks for confirmation, then deletes it and refills the list.
 */
package app.fendetia.android.view.messageList

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.ListView
import app.fendetia.android.R
import app.fendetia.android.base.BaseActivity
import app.fendetia.android.databinding.MessageListActivityBinding
import app.fendetia.android.lib.pushStroage.PushMessageStorage
import app.fendetia.android.utils.Alert.AlertUtils
import org.koin.androidx.viewmodel.ext.android.viewModel

class MessageListActivity : BaseActivity<MessageListActivityBinding, MessageListViewModel>() {




    /**
     * Set in setUpStorage; reload relies on it, so setUpStorage must run before setUpViews.
     */
    lateinit var storage: PushMessageStorage
    lateinit var button: Button

    override val viewModel: MessageListViewModel by viewModel<MessageListViewModel>()

    override fun getLayoutResourceId(): Int {
      return R.layout.message_list_activity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewDataBinding.viewModel = viewModel
        viewDataBinding.lifecycleOwner = this

        setUpObservers()
        setUpStorage()
        setUpViews()
    }

    private fun setUpViews() {
        initBinding()
        setListView()
    }

    private fun initBinding() {

    }


    private fun setUpObservers(){
        // Fires once per closeActivity call on the view model and closes this screen.
        viewModel.finishActivityEvent.observe(this) {
            finish()
        }
    }

    private fun setUpStorage() {
        storage = PushMessageStorage(this)
    }




    private fun setListView() {

        reload()

    }

    fun reload() {
        // Each call builds a new adapter from a fresh read, so the list always reflects storage
        // after a change. The connection stays open only for the read.
        findViewById<ListView>(R.id.listView).apply {

            storage.conn()
            val list = storage.getList()
            storage.disconnect()

            // An empty list sets this to false; it is updated on every reload.
            viewModel.hasData = !list.isEmpty()

            adapter = PushMessageAdapter(this@MessageListActivity, R.layout.item_message,list, object : PushMessageAdapter.OnChangeListener {

                override fun onChange(index: Int) {


                }

                override fun onClick(url: String) {

                    val intent = Intent()
                    intent.putExtra("url", url)
                    // The caller receives result code 1 with the tapped message's URL under "url".
                    setResult(1,intent)
                    finish()

                }

                override fun onRemove(id: Int) {
                    AlertUtils.showConfirm(
                        this@MessageListActivity,
                        "메시지를 삭제하시겠습니까? 복구가 불가능합니다.",
                        DialogInterface.OnClickListener { dialog, which ->
                            storage.conn()
                            // Deletion runs only on the confirm button and is followed by reload,
                            // which rebuilds the list and hasData. The cancel button does nothing.
                            storage.removeMessage(id)
                            storage.disconnect()
                            reload()
                        },
                        DialogInterface.OnClickListener { dialog, which ->

                        }
                    )
                }

            })

        }
    }

}
