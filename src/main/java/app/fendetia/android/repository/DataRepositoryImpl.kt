/*
 * Implements DataRepository on top of PartnerService. Auth, vehicle listing and favorites call the
 * form and header endpoints directly. Device create, login and the notification switches build
 * JSON-RPC 2.0 bodies with makeBody and post them to /app/. Callers pass raw tokens, and getData
 * and favorite add the "Bearer " prefix. Every device update, including both notification
 * switches, sends the method name Device.Update.
 */
package app.fendetia.android.repository

import app.fendetia.android.model.VehicleInfo
import app.fendetia.android.model.response.CreateDevicePayload
import app.fendetia.android.model.response.CreateResponse
import app.fendetia.android.model.response.JsonRPCResponse
import app.fendetia.android.model.response.LoginResponse
import app.fendetia.android.model.response.Response
import app.fendetia.android.model.response.UpdateDeviceResponse
import app.fendetia.android.model.service.PartnerService
import io.reactivex.Single

class DataRepositoryImpl(private val service: PartnerService) : DataRepository {

    override fun createDevice(payload: CreateDevicePayload): Single<JsonRPCResponse<CreateResponse>> {
        // Sends the same nineteen snake_case keys as ClientDataRepositoryImpl.createDevice, under
        // the method Device.Create.
        val map = java.util.HashMap<String, Any>()
        map["uuid"] = payload.uuid
        map["token"] = payload.token
        map["installed_version"] = payload.installed_version
        map["app_version"] = payload.app_version
        map["app_build_number"] = payload.app_build_number
        map["sdk_version"] = payload.sdk_version
        map["os_version_code"] = payload.os_version_code
        map["os_build_name"] = payload.os_build_name
        map["support_abi"] = payload.support_abi
        map["manufacturer"] = payload.manufacturer
        map["device_model"] = payload.device_model
        map["timezone"] = payload.timezone
        map["location"] = payload.location
        map["area"] = payload.area
        map["gender"] = payload.gender
        map["age"] = payload.age
        map["phone_number"] = payload.phone_number
        map["news_agency"] = payload.news_agency
        map["platform"] = payload.platform
        return service.createDevice(makeBody("Device.Create", map))
    }

    /**
     * The token is sent whole here, while ClientDataRepositoryImpl drops its first 7 characters.
     */
    override fun login(uuid: String, token: String, userID: String, group: String): Single<JsonRPCResponse<UpdateDeviceResponse>> {
        val payload = java.util.HashMap<String, Any>()
        payload["uuid"] = uuid
        payload["token"] = token
        payload["user_id"] = userID
        // group goes alongside uuid, token and user_id. ClientDataRepositoryImpl.login sends no
        // such key.
        payload["device_1"] = group
        return service.updateDevice(makeBody("Device.Update", payload))
    }

    /**
     * The payload carries only uuid and the boolean flag, so the token and user_id that login sent
     * are not resent. On and off differ only in that boolean.
     */
    override fun turnOnNotification(uuid: String): Single<JsonRPCResponse<UpdateDeviceResponse>> {
        val payload = java.util.HashMap<String, Any>()
        payload["uuid"] = uuid
        payload["receives_general_notification"] = true
        return service.updateDevice(makeBody("Device.Update", payload))
    }

    override fun turnOffNotification(uuid: String): Single<JsonRPCResponse<UpdateDeviceResponse>> {
        val payload = java.util.HashMap<String, Any>()
        payload["uuid"] = uuid
        payload["receives_general_notification"] = false
        return service.updateDevice(makeBody("Device.Update", payload))
    }

    /**
     * Builds the same envelope as ClientDataRepositoryImpl.makeBody: id 1, jsonrpc "2.0", the
     * method name, and params holding api_key, platform_unique_id and the payload map by
     * reference. For example, login("u1","t","7","g") posts Device.Update with params.payload
     * {"uuid":"u1","token":"t","user_id":"7","device_1":"g"}.
     */
    fun makeBody(method: String, payload: HashMap<String, Any>): HashMap<String, Any> {
        // Create Params
        val paramsMap = HashMap<String, Any>()
        paramsMap["api_key"] = "YOUR_API_KEY"
        paramsMap["platform_unique_id"] = "YOUR_PLATFORM_UNIQUE_ID"
        paramsMap["payload"] = payload

        // Create body
        val bodyMap = HashMap<String, Any>()
        bodyMap["id"] = 1
        bodyMap["jsonrpc"] = "2.0"
        bodyMap["method"] = method
        bodyMap["params"] = paramsMap

        return bodyMap;
    }

    /**
     * The device type is always the literal "android", so callers cannot choose it.
     */
    override fun auth(id: String, password: String): Single<Response<LoginResponse>> {
        return service.login(id, password, "android")
    }

    /**
     * Prefixes the raw token with "Bearer ", which is 7 characters, so "abc" is sent as "Bearer
     * abc".
     */
    override fun getData(query: String, token: String): Single<Response<List<VehicleInfo>>> {
        return service.vehicles("Bearer $token")
    }

    /**
     * id fills the {vehicle} path segment, and the token gets the same "Bearer " prefix as in
     * getData.
     */
    override fun favorite(token: String, id: String, status: Boolean): Single<Response<String>> {
        return service.favorite("Bearer $token", id, status);
    }

}
