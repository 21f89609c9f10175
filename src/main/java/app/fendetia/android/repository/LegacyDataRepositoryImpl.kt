/*
 * Forwards token registration to LegacyService.register, inserting the fixed platform_type value
 * "1", which callers never supply.
 */
package app.fendetia.android.repository

import app.fendetia.android.model.response.JsonRPCResponse
import app.fendetia.android.model.response.LegacyRegisterResponse
import app.fendetia.android.model.service.LegacyService
import io.reactivex.Single

class LegacyDataRepositoryImpl(private val service: LegacyService) :LegacyDateRepository{

    override fun registerToken(appId: String, deviceId: String, token: String, versionName :String): Single<JsonRPCResponse<LegacyRegisterResponse>> {
        // The constant "1" fills the fourth argument, platform_type. The other four arguments pass
        // through unchanged and in order.
        return service.register(appId, deviceId, token, "1", versionName)
    }
}
