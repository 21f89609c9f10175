/*
 * Declares one form-encoded Retrofit call that registers a device token, together with app and
 * version details, and receives a JSON-RPC style reply.
 */
package app.fendetia.android.model.service

import app.fendetia.android.model.response.JsonRPCResponse
import app.fendetia.android.model.response.LegacyRegisterResponse
import io.reactivex.Single
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface LegacyService {

    @POST("/admin/api/v1/register.php")
    @FormUrlEncoded
    fun register(@Field("app_id") appId:String,
                 @Field("device_id") deviceId:String,
                 @Field("token") token:String,
                 @Field("platform_type") platformType:String,
                 @Field("version_name") versionName:String): Single<JsonRPCResponse<LegacyRegisterResponse>>

}
