/*
 * Backs a web-view screen: footer taps become LiveData events or page addresses for the view to
 * observe, and device, login and notification calls go to remote backends through Rx chains.
 * Token-dependent calls first subscribe to a repository's getCurrentToken, whose emitted Firebase
 * Task is checked for success and a non-null token before a private *Task helper builds the
 * request. createDevice, login and both notification toggles each start two independent chains,
 * one per backend, with no ordering between them. Each request chain subscribes on the io
 * scheduler, observes on the main thread and only logs its outcome, except token registration,
 * which can post to errorEvent. Every subscription is passed to addDisposable.
 */
package app.fendetia.android.view.webview

import androidx.lifecycle.MutableLiveData

import app.fendetia.android.base.BaseViewModel
import app.fendetia.android.model.response.CreateDevicePayload
import app.fendetia.android.model.response.JsonRPCResponse
import app.fendetia.android.repository.ClientDataRepository
import app.fendetia.android.repository.DataRepository
import app.fendetia.android.repository.LegacyDateRepository

import com.google.android.gms.tasks.Task
import com.google.firebase.iid.InstanceIdResult

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import timber.log.Timber

/**
 * Most device calls go to two backends at once, repository and clientDataRepository;
 * legacyDateRepository only handles token registration.
 */
class WebViewViewModel(private val repository: DataRepository,
                       private val legacyDateRepository: LegacyDateRepository,
                       private val clientDataRepository: ClientDataRepository): BaseViewModel() {

    /**
     * Carries footer tap codes to the observer; touchFooter forwards any value unchanged, while
     * touchCustomFooter only ever posts 6 here.
     */
    var footerEvent = MutableLiveData<Int>()

    /**
     * Page address for the view to load, set only by touchCustomFooter for codes 1 to 4.
     */
    var loadURL = MutableLiveData<String>()

    /**
     * Only ever receives 101, posted when token registration answers with that error code; no
     * other path writes it.
     */
    var errorEvent = MutableLiveData<Int>()

    fun touchFooter(v:Int){
        // postValue may be called from any thread; if several values are posted before the main
        // thread handles them, observers see only the last one.
        footerEvent.postValue(v)
    }

    fun touchCustomFooter(v:Int){
        // Codes 1 to 4 each map to one board page; 5 is rerouted as footer event 6, so
        // touchCustomFooter(5) reaches the same observer as touchFooter(6). Any other code is
        // ignored.
        when(v){
            1-> loadURL.postValue("https://board.example/bbs/main.php?gid=community")
            2-> loadURL.postValue("https://board.example/bbs/main.php?gid=academy")
            3-> loadURL.postValue("https://board.example/bbs/main.php?gid=job")
            4-> loadURL.postValue("https://board.example/bbs/main.php?gid=study_pds")
            5-> footerEvent.postValue(6)
        }
    }


    fun registerToken(appId: String,
                      deviceId: String,
                      versionName: String) {
        // Only the legacy repository supplies the token here; the request itself is built in
        // registerTokenTask once the Task arrives.
        addDisposable(legacyDateRepository.getCurrentToken().subscribe{
            task ->  registerTokenTask(appId,deviceId,versionName,task)

        })
    }
    fun createDevice(uuid: String) {
        Timber.d("hi1")
        // Both subscriptions take their token from repository, yet the second sends the device to
        // clientDataRepository; the two requests are independent, so one can succeed while the
        // other fails.
        addDisposable(repository.getCurrentToken().subscribe{
                task ->   createDeviceTask(uuid, task)
        })
        addDisposable(repository.getCurrentToken().subscribe{
                task ->   clientCreateDeviceTask(uuid, task)
        })
    }

    /**
     * Tokens come from clientDataRepository for both calls. The first login goes to repository and
     * includes the group; the second goes to the client backend without it.
     */
    fun login(uuid: String, userID: String, group:String) {
        // Each subscription makes its own getCurrentToken call, so the two logins run on
        // separately obtained Tasks and may finish in either order.
        addDisposable(clientDataRepository.getCurrentToken().subscribe{
                task ->  loginTask(uuid,userID,group,task)
        })
        addDisposable(clientDataRepository.getCurrentToken().subscribe{
                task ->  clientLoginTask(uuid,userID,task)
        })
    }

    fun turnOnNotification (uuid: String) {
        // Primary backend; its outcome reaches only the log, through turnOnNotificationResponse or
        // turnOnNotificationError.
        addDisposable(repository.turnOnNotification(uuid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe ( this::turnOnNotificationResponse, this::turnOnNotificationError))

        // Client backend, handled by the Second callbacks; these log the same text, so the log
        // alone does not show which backend answered.
        addDisposable(clientDataRepository.turnOnNotification(uuid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe ( this::turnOnNotificationResponseSecond, this::turnOnNotificationErrorSecond))

    }

    fun turnOffNotification(uuid: String){
        // Same two-backend pattern as turnOnNotification, wired to the off callbacks.
        addDisposable(repository.turnOffNotification(uuid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe ( this::turnOffNotificationResponse, this::turnOffNotificationError))

        addDisposable(clientDataRepository.turnOffNotification(uuid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe ( this::turnOffNotificationResponseSecond, this::turnOffNotificationErrorSecond))

    }


    /* Legacy Address */
    private fun registerTokenTask(
        appId: String,
        deviceId: String,
        versionName: String,
        task: Task<InstanceIdResult>
    ){
        // A failed Task ends registration here after logging its exception; nothing reaches
        // errorEvent.
        if (!task.isSuccessful) {
            Timber.d("getInstanceId failed" + task.exception)
            return
        }

        // result can be null even on success, so the token is read with a safe call and checked
        // before use.
        val token = task.result?.token
        if(token!=null){
            addDisposable(legacyDateRepository.registerToken(appId,
                deviceId,
                token,
                versionName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({response ->
                    if(response.error?.code==101){
                        // The safe call makes a missing error object compare unequal to 101, so
                        // only that exact code is surfaced; other error codes and successful
                        // replies are just logged.
                        errorEvent.postValue(101)
                    }
                    Timber.d("subscribesubscribesubscribe")
                },{ e ->
                    Timber.d("response error, message : " + e.message)
                }))

        } else{
            // A null token skips registration with only a log line.
            Timber.d("hi5")
        }
    }
    /* Legacy Address */

    private fun createDeviceTask(uuid: String, task: Task<InstanceIdResult>){
        Timber.d("hi2")
        // Same guard as registerTokenTask: a failed Task stops before any payload is built.
        if (!task.isSuccessful) {
            Timber.d("getInstanceId failed" + task.exception)
            return
        }
        Timber.d("hi3")
        val token = task.result?.token
        if(token!=null){
            Timber.d("hi4")
            // fixed sample device details
            val payload = CreateDevicePayload(uuid = uuid, token = token,
                installed_version = "1.0.1", app_version = "1.0.1", app_build_number = "24",
                sdk_version = "28",os_version_code = "9", os_build_name = "Build",
                support_abi = "ABI", manufacturer = "Samsung", device_model = "Galaxy 10",
                timezone = "asia/time", location = "seoul", area = "seoul",
                gender = "male", age = "23", phone_number = "+00000000000",
                news_agency = "SKT", platform = "ANDROID")
            Timber.d("hi6"+ token +"/" +uuid)
            // Sent to repository; clientCreateDeviceTask sends an identical payload to the client
            // backend.
            addDisposable(repository.createDevice(payload)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::createDeviceResponse, this::createDeviceError))

        }else{
            Timber.d("hi5")
        }
    }
    /**
     * A JSON-RPC reply can reach the success callback while still carrying an error object, so
     * error is checked first and result is logged only when error is null.
     */
    private fun createDeviceResponse(response: JsonRPCResponse<*>){
        Timber.d("subscribesubscribesubscribe")
        if (response.error != null){
            Timber.d("error: " + response.error)
        }else{
            Timber.d("data: " + response.result)
        }
    }
    /**
     * Covers failures signalled by the chain itself, as opposed to errors carried inside a reply.
     */
    private fun createDeviceError(e: Throwable){
        Timber.d("response error, message : " + e.message)
    }

    /**
     * Mirror of createDeviceTask for clientDataRepository, with fewer trace logs.
     */
    private fun clientCreateDeviceTask(uuid: String, task: Task<InstanceIdResult>){
        if (!task.isSuccessful) {
            Timber.d("getInstanceId failed" + task.exception)
            return
        }

        val token = task.result?.token
        if(token!=null){
            Timber.d("hi4")
            // fixed sample device details
            val payload = CreateDevicePayload(uuid = uuid, token = token,
                installed_version = "1.0.1", app_version = "1.0.1", app_build_number = "24",
                sdk_version = "28",os_version_code = "9", os_build_name = "Build",
                support_abi = "ABI", manufacturer = "Samsung", device_model = "Galaxy 10",
                timezone = "asia/time", location = "seoul", area = "seoul",
                gender = "male", age = "23", phone_number = "+00000000000",
                news_agency = "SKT", platform = "ANDROID")
            addDisposable(clientDataRepository.createDevice(payload)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::clientCreateDeviceResponse, this::clientCreateDeviceError))

        }else{
            Timber.d("hi5")
        }
    }
    /**
     * Same error-before-result check as createDeviceResponse, for the client backend.
     */
    private fun clientCreateDeviceResponse(response: JsonRPCResponse<*>){
        Timber.d("subscribesubscribesubscribe")
        if (response.error != null){
            Timber.d("error: " + response.error)
        }else{
            Timber.d("data: " + response.result)
        }
    }
    private fun clientCreateDeviceError(e: Throwable){
        Timber.d("response error, message : " + e.message)
    }


    /**
     * Unlike the device helpers, a failed Task returns here without logging anything.
     */
    private fun loginTask(uuid: String,userID: String,group: String, task: Task<InstanceIdResult>){

        if (!task.isSuccessful) {
            return
        }

        val token = task.result?.token
        if(token!=null){
            // Only this backend receives the group argument.
            addDisposable(repository.login(uuid, token, userID,group)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::loginResponse, this::loginError))

        }else{
            Timber.d("hi5")
        }
    }

    private fun loginResponse(response: JsonRPCResponse<*>){
        Timber.d("loginloginlogin")
        if (response.error != null){
            Timber.d("error: " + response.error)
        }else{
            Timber.d("data: " + response.result)
        }
    }
    private fun loginError(e: Throwable){
        Timber.d("response error, message : " + e.message)
    }

    /**
     * No group parameter: clientDataRepository.login gets just uuid, token and userID, and a
     * failed Task again returns silently.
     */
    private fun clientLoginTask(uuid: String,userID: String, task: Task<InstanceIdResult>){

        if (!task.isSuccessful) {
            return
        }

        val token = task.result?.token
        if(token!=null){
            addDisposable(clientDataRepository.login(uuid, token, userID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::clientLoginResponse, this::clientLoginError))

        }else{
            Timber.d("hi5")
        }
    }

    /**
     * Same error-before-result check as loginResponse, for the client backend.
     */
    private fun clientLoginResponse(response: JsonRPCResponse<*>){
        Timber.d("loginloginlogin")
        if (response.error != null){
            Timber.d("error: " + response.error)
        }else{
            Timber.d("data: " + response.result)
        }
    }
    private fun clientLoginError(e: Throwable){
        Timber.d("response error, message : " + e.message)
    }

    /**
     * Logs the primary backend's reply to turning notifications off, error first.
     */
    private fun turnOffNotificationResponse(response: JsonRPCResponse<*>){
        if (response.error != null){
            Timber.d("error: " + response.error)
        }else{
            Timber.d("data: " + response.result)
        }
    }
    private fun turnOffNotificationError(e: Throwable){
        Timber.d("response error, message : " + e.message)
    }

    /**
     * Client-backend counterpart of turnOffNotificationResponse.
     */
    private fun turnOffNotificationResponseSecond(response: JsonRPCResponse<*>){
        if (response.error != null){
            Timber.d("error: " + response.error)
        }else{
            Timber.d("data: " + response.result)
        }
    }
    private fun turnOffNotificationErrorSecond(e: Throwable){
        Timber.d("response error, message : " + e.message)
    }

    /**
     * Logs the primary backend's reply to turning notifications on, error first.
     */
    private fun turnOnNotificationResponse(response: JsonRPCResponse<*>){
        if (response.error != null){
            Timber.d("error: " + response.error)
        }else{
            Timber.d("data: " + response.result)
        }
    }
    private fun turnOnNotificationError(e: Throwable){
        Timber.d("response error, message : " + e.message)
    }

    /**
     * Client-backend counterpart of turnOnNotificationResponse.
     */
    private fun turnOnNotificationResponseSecond(response: JsonRPCResponse<*>){
        if (response.error != null){
            Timber.d("error: " + response.error)
        }else{
            Timber.d("data: " + response.result)
        }
    }
    /**
     * Chain failures from the client backend end up only in the log, like every other handler
     * here.
     */
    private fun turnOnNotificationErrorSecond(e: Throwable){
        Timber.d("response error, message : " + e.message)
    }

}
