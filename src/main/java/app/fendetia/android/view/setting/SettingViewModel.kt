/*
 * Holds the push-notification on/off state for the settings screen and forwards each change to two
 * back ends. setPushSetting loads the state from outside and clickSettingButton flips it; both
 * post the result on clickSettingEvent for the activity to observe. turnOnNotification and
 * turnOffNotification each start two independent requests, one through repository and one through
 * clientDataRepository, run on the io scheduler with results delivered on the main thread. Replies
 * and failures are only logged, so the local state never reverts when a request fails.
 */
package app.fendetia.android.view.setting

import app.fendetia.android.base.BaseViewModel
import app.fendetia.android.model.response.JsonRPCResponse
import app.fendetia.android.repository.ClientDataRepository
import app.fendetia.android.repository.DataRepository
import app.fendetia.android.repository.LegacyDateRepository
import app.fendetia.android.utils.SingleLiveEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class SettingViewModel(
    private val repository: DataRepository,
    private val legacyDateRepository: LegacyDateRepository,
    private val clientDataRepository: ClientDataRepository
) : BaseViewModel() {

    /**
     * Starts false until setPushSetting supplies the stored value; each click inverts it, so true
     * becomes false and the next click makes it true again.
     */
    var isReceive: Boolean = false

    /**
     * Carries the new state after every load and every click.
     */
    val clickSettingEvent: SingleLiveEvent<Boolean> = SingleLiveEvent()
    /**
     * Plain field, not observable; the activity writes the formatted version text here during
     * onCreate.
     */
    var currentVersion: String = ""

    fun setPushSetting(isReceive: Boolean) {
        this.isReceive = isReceive
        clickSettingEvent.postValue(this.isReceive)
    }

    fun clickSettingButton() {
        isReceive = !isReceive
        clickSettingEvent.postValue(isReceive)
    }

    /**
     * A JSON-RPC reply with a non-null error is logged as an error, otherwise its result is
     * logged; server-side errors arrive here, not in the error handler.
     */
    private fun turnOffResponse1(response: JsonRPCResponse<*>) {
        if (response.error != null) {
            Timber.d("error: " + response.error)
        } else {
            Timber.d("data: " + response.result)
        }
    }

    /**
     * Receives transport or stream failures and logs only the throwable's message.
     */
    private fun turnOffError1(throwable: Throwable) {
        Timber.d("response error, message : " + throwable.message)
    }

    private fun turnOffResponse2(response: JsonRPCResponse<*>) {
        if (response.error != null) {
            Timber.d("error: " + response.error)
        } else {
            Timber.d("data: " + response.result)
        }
    }

    private fun turnOffError2(throwable: Throwable) {
        Timber.d("response error, message : " + throwable.message)
    }

    private fun turnOnResponse1(response: JsonRPCResponse<*>) {
        if (response.error != null) {
            Timber.d("error: " + response.error)
        } else {
            Timber.d("data: " + response.result)
        }
    }

    private fun turnOnError1(throwable: Throwable) {
        Timber.d("response error, message : " + throwable.message)
    }

    private fun turnOnResponse2(response: JsonRPCResponse<*>) {
        if (response.error != null) {
            Timber.d("error: " + response.error)
        } else {
            Timber.d("data: " + response.result)
        }
    }

    private fun turnOnError2(throwable: Throwable) {
        Timber.d("response error, message : " + throwable.message)
    }

    /**
     * The two requests are not chained: either may succeed while the other fails, and the method
     * returns without waiting for either.
     */
    fun turnOnNotification(uuid: String) {
        addDisposable(repository.turnOnNotification(uuid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::turnOnResponse1, this::turnOnError1))

        addDisposable(clientDataRepository.turnOnNotification(uuid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::turnOnResponse2, this::turnOnError2))
    }

    fun turnOffNotification(uuid: String) {
        addDisposable(repository.turnOffNotification(uuid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::turnOffResponse1, this::turnOffError1))

        addDisposable(clientDataRepository.turnOffNotification(uuid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::turnOffResponse2, this::turnOffError2))
    }
}
