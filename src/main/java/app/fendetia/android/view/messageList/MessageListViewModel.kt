/*
 * Holds the message list screen's state: a one-shot event that closes the screen and a flag saying
 * whether messages exist.
 */
package app.fendetia.android.view.messageList

import app.fendetia.android.base.BaseViewModel
import app.fendetia.android.repository.DataRepository
import app.fendetia.android.utils.SingleLiveEvent

class MessageListViewModel( private val repository: DataRepository ) : BaseViewModel() {

    val finishActivityEvent = SingleLiveEvent<Boolean>()
    var hasData: Boolean = false

    fun closeActivity() {
        // postValue allows this call from any thread; the activity's observer then calls finish.
        finishActivityEvent.postValue(true)
    }
}
