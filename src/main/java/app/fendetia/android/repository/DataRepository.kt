/*
 * Declares the partner-side operations as RxJava Singles: account auth, vehicle listing, favorite
 * toggling, and JSON-RPC device create, login and notification calls. getCurrentToken has a
 * default body that delegates to currentToken().
 */
package app.fendetia.android.repository

import app.fendetia.android.model.VehicleInfo
import app.fendetia.android.model.response.CreateDevicePayload
import app.fendetia.android.model.response.CreateResponse
import app.fendetia.android.model.response.JsonRPCResponse
import app.fendetia.android.model.response.LoginResponse
import app.fendetia.android.model.response.Response
import app.fendetia.android.model.response.UpdateDeviceResponse
import com.google.android.gms.tasks.Task
import com.google.firebase.iid.InstanceIdResult
import io.reactivex.Single

interface DataRepository {

    fun auth(id: String, password: String): Single<Response<LoginResponse>>
    /**
     * token is passed without a scheme, and the implementation adds the "Bearer " prefix.
     */
    fun getData(query: String, token: String): Single<Response<List<VehicleInfo>>>
    fun favorite(token: String, id: String, status: Boolean): Single<Response<String>>
    fun createDevice(payload: CreateDevicePayload): Single<JsonRPCResponse<CreateResponse>>
    /**
     * Takes an extra group argument compared with ClientDataRepository.login. DataRepositoryImpl
     * sends it under device_1 and sends token unchanged.
     */
    fun login(uuid: String, token: String, userID: String, group: String): Single<JsonRPCResponse<UpdateDeviceResponse>>
    fun turnOnNotification(uuid: String): Single<JsonRPCResponse<UpdateDeviceResponse>>
    fun turnOffNotification(uuid: String): Single<JsonRPCResponse<UpdateDeviceResponse>>
    fun getCurrentToken(): Single<Task<InstanceIdResult>> = currentToken()
}
