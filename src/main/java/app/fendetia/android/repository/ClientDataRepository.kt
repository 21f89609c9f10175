/*
 * Defines the device operations backed by ClientService, each returning a Single that carries the
 * JSON-RPC reply. The token lookup has a default body, so implementers need not supply it.
 */
package app.fendetia.android.repository

import app.fendetia.android.model.response.CreateDevicePayload
import app.fendetia.android.model.response.CreateResponse
import app.fendetia.android.model.response.JsonRPCResponse
import app.fendetia.android.model.response.UpdateDeviceResponse
import com.google.android.gms.tasks.Task
import com.google.firebase.iid.InstanceIdResult
import io.reactivex.Single

interface ClientDataRepository {

    fun login(uuid: String, token: String, userID: String): Single<JsonRPCResponse<UpdateDeviceResponse>>
    fun createDevice(payload: CreateDevicePayload): Single<JsonRPCResponse<CreateResponse>>
    fun turnOnNotification(uuid: String): Single<JsonRPCResponse<UpdateDeviceResponse>>
    fun turnOffNotification(uuid: String): Single<JsonRPCResponse<UpdateDeviceResponse>>
    /**
     * Delegates to currentToken(). ClientDataRepositoryImpl does not override this, so it inherits
     * that lookup.
     */
    fun getCurrentToken(): Single<Task<InstanceIdResult>> = currentToken()
}
