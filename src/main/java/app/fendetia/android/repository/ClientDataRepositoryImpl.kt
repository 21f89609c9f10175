/*
 * Turns device operations into JSON-RPC 2.0 bodies and posts them through ClientService. Each
 * public method fills a flat payload map, and makeBody wraps that map in params next to fixed
 * credential strings and the envelope fields. The returned Single sends the request only when it
 * is subscribed. Create uses Device.Create, login uses Device.Update, and both notification
 * switches use Device.UpdateSetting.
 */
package app.fendetia.android.repository

import app.fendetia.android.model.response.CreateDevicePayload
import app.fendetia.android.model.response.CreateResponse
import app.fendetia.android.model.response.JsonRPCResponse
import app.fendetia.android.model.response.UpdateDeviceResponse
import app.fendetia.android.model.service.ClientService
import io.reactivex.Single

class ClientDataRepositoryImpl(private val service: ClientService) : ClientDataRepository {

    override fun createDevice(payload: CreateDevicePayload): Single<JsonRPCResponse<CreateResponse>> {
        // Only these nineteen keys are sent, so a CreateDevicePayload property not listed here
        // never reaches the server. Values are stored as Any, and the converter decides how each
        // one is written.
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
     * Sends the token without its first 7 characters, so "Bearer abcd1234" becomes "abcd1234"; a
     * token shorter than 7 characters throws StringIndexOutOfBoundsException.
     */
    override fun login(uuid: String, token: String, userID: String): Single<JsonRPCResponse<UpdateDeviceResponse>> {
        val payload = java.util.HashMap<String, Any>()
        payload["uuid"] = uuid
        payload["token"] = token.substring(7)
        payload["user_id"] = userID
        return service.updateDevice(makeBody("Device.Update", payload))
    }

    /**
     * The on and off switches differ only in the boolean stored under
     * receives_general_notification. The payload holds just uuid and that flag.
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
     * Builds
     * {"id":1,"jsonrpc":"2.0","method":method,"params":{"api_key":…,"platform_unique_id":…,"payload":payload}}.
     * For turnOnNotification("u1"), params.payload is
     * {"uuid":"u1","receives_general_notification":true}. The payload map is stored by reference,
     * not copied, so later changes to it would show in the body.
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
}
