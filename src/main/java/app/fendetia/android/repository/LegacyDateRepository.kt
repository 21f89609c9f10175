package app.fendetia.android.repository

import app.fendetia.android.model.response.JsonRPCResponse
import app.fendetia.android.model.response.LegacyRegisterResponse
import io.reactivex.Single

/**
 * Registration through the form-encoded legacy endpoint.
 */
interface LegacyDateRepository {
    fun registerToken(appId: String, deviceId: String, token: String, versionName: String): Single<JsonRPCResponse<LegacyRegisterResponse>>
}
