/*
 * Declares legacy token registration plus a default token lookup that delegates to currentToken().
 * LegacyDataRepositoryImpl overrides only registerToken.
 */
package app.fendetia.android.repository

import app.fendetia.android.model.response.JsonRPCResponse
import app.fendetia.android.model.response.LegacyRegisterResponse
import com.google.android.gms.tasks.Task
import com.google.firebase.iid.InstanceIdResult
import io.reactivex.Single

interface LegacyDateRepository {
    fun registerToken(appId: String, deviceId: String, token: String, versionName: String): Single<JsonRPCResponse<LegacyRegisterResponse>>
    fun getCurrentToken(): Single<Task<InstanceIdResult>> = currentToken()
}
