/*
 * Declares the partner API calls: a form-encoded login, a vehicle list and a favorite toggle that
 * take an Authorization header and return Response wrappers, plus JSON-RPC device create and
 * update posted to /app/. DataRepositoryImpl supplies the header value and builds the device
 * bodies.
 */
package app.fendetia.android.model.service

import app.fendetia.android.model.VehicleInfo
import app.fendetia.android.model.response.CreateResponse
import app.fendetia.android.model.response.JsonRPCResponse
import app.fendetia.android.model.response.LoginResponse
import app.fendetia.android.model.response.Response
import app.fendetia.android.model.response.UpdateDeviceResponse
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface PartnerService {

    /**
     * DataRepositoryImpl.auth always passes the literal "android" as deviceType.
     */
    @POST("/mobile/v1/auth/")
    @FormUrlEncoded
    fun login(@Field("userId") userId :String,
              @Field("password") password :String,
              @Field("deviceType") deviceType :String): Single<Response<LoginResponse>>

    /**
     * The header value is sent exactly as given, so the caller must include the scheme, for
     * example "Bearer abc".
     */
    @GET("/mobile/v1/users/self/vehicles/")
    fun vehicles(@Header("Authorization") token :String): Single<Response<List<VehicleInfo>>>

    /**
     * {vehicle} in the path is replaced by the vehicle argument, and status goes into the form
     * body as "true" or "false".
     */
    @FormUrlEncoded
    @PUT("/mobile/v1/users/self/vehicles/{vehicle}/favorite")
    fun favorite(@Header("Authorization") token :String,
                 @Path("vehicle") vehicle :String,
                 @Field("status") status :Boolean): Single<Response<String>>


    /**
     * createDevice and updateDevice below share path and headers and differ only in the reply type
     * they expect.
     */
    @POST("/app/")
    @Headers("accept: application/json", "content-type: application/json")
    fun createDevice(@Body body :HashMap<String,Any>): Single<JsonRPCResponse<CreateResponse>>

    @POST("/app/")
    @Headers("accept: application/json", "content-type: application/json")
    fun updateDevice(@Body body :HashMap<String,Any>): Single<JsonRPCResponse<UpdateDeviceResponse>>
}
