package app.fendetia.android.repository

import app.fendetia.android.model.response.CreateDevicePayload
import app.fendetia.android.model.response.CreateResponse
import app.fendetia.android.model.response.JsonRPCResponse
import app.fendetia.android.model.response.UpdateDeviceResponse
import app.fendetia.android.model.service.ClientService
import io.reactivex.Single

/**
 * Builds JSON-RPC bodies and sends them through ClientService.
 */
class ClientDataRepositoryImpl(private val service: ClientService) : ClientDataRepository {

    /**
     * Copies each payload field under its snake_case key; no null checks are made, so every field
     * must be non-null to fit HashMap<String, Any>.
     */
    override fun createDevice(_payload: CreateDevicePayload): Single<JsonRPCResponse<CreateResponse>> {
        val map = java.util.HashMap<String, Any>()
        map["uuid"] = _payload.uuid
        map["token"] = _payload.token
        map["installed_version"] = _payload.installed_version
        map["app_version"] = _payload.app_version
        map["app_build_number"] = _payload.app_build_number
        map["sdk_version"] = _payload.sdk_version
        map["os_version_code"] = _payload.os_version_code
        map["os_build_name"] = _payload.os_build_name
        map["support_abi"] = _payload.support_abi
        map["manufacturer"] = _payload.manufacturer
        map["device_model"] = _payload.device_model
        map["timezone"] = _payload.timezone
        map["location"] = _payload.location
        map["area"] = _payload.area
        map["gender"] = _payload.gender
        map["age"] = _payload.age
        map["phone_number"] = _payload.phone_number
        map["news_agency"] = _payload.news_agency
        map["platform"] = _payload.platform
        return service.createDevice(makeBody("Device.Create", map))
    }

    /**
     * Sends the token without its first 7 characters, so "Bearer abcd1234" becomes "abcd1234"; a
     * token shorter than 7 characters throws StringIndexOutOfBoundsException.
     */
    override fun login(uuid: String, token: String, userID: String): Single<JsonRPCResponse<UpdateDeviceResponse>> {
        val _payload = java.util.HashMap<String, Any>()
        _payload["uuid"] = uuid
        _payload["token"] = token.substring(7)
        _payload["user_id"] = userID
        return service.updateDevice(makeBody("Device.Update", _payload))
    }

    /**
     * Unlike DataRepositoryImpl, notification toggles here use "Device.UpdateSetting" rather than
     * "Device.Update".
     */
    override fun turnOnNotification(uuid: String): Single<JsonRPCResponse<UpdateDeviceResponse>> {
        val payload = java.util.HashMap<String, Any>()
        payload["uuid"] = uuid
        payload["receives_general_notification"] = true
        return service.updateDevice(makeBody("Device.UpdateSetting", payload))
    }

    override fun turnOffNotification(uuid: String): Single<JsonRPCResponse<UpdateDeviceResponse>> {
        val payload = java.util.HashMap<String, Any>()
        payload["uuid"] = uuid
        payload["receives_general_notification"] = false
        return service.updateDevice(makeBody("Device.UpdateSetting", payload))
    }

    /**
     * Wraps payload as params.payload alongside api_key and platform_unique_id, inside a JSON-RPC
     * 2.0 envelope.
     */
    fun makeBody(method: String, payload: HashMap<String, Any>): HashMap<String, Any> {
        // Create Params
        val paramsMap = HashMap<String, Any>()
        paramsMap["api_key"] = "YOUR_API_KEY"
        paramsMap["platform_unique_id"] = "YOUR_PLATFORM_UNIQUE_ID"
        paramsMap["payload"] = payload

        // Create body
        val bodyMap = HashMap<String, Any>()
        // Every request uses id 1, so responses cannot be matched to requests by id.
        bodyMap["id"] = 1
        bodyMap["jsonrpc"] = "2.0"
        bodyMap["method"] = method
        bodyMap["params"] = paramsMap

        return bodyMap;
    }
}
