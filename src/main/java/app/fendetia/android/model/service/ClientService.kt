/*
 * Declares Retrofit calls that post JSON-RPC device bodies. Each method sends its map as the JSON
 * request body and returns a Single of the typed JSON-RPC reply. ClientDataRepositoryImpl builds
 * these maps with makeBody.
 */
package app.fendetia.android.model.service

import app.fendetia.android.model.response.CreateResponse
import app.fendetia.android.model.response.JsonRPCResponse
import app.fendetia.android.model.response.UpdateDeviceResponse
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * @accept - return json object.
 * Content-type - send json object
 */
interface ClientService {


    /**
     * createDevice and updateDevice use the same path and headers. They differ only in their
     * argument body and in the reply type they expect.
     */
    @POST("/puregnu/lib/fendetia/rest-api/index.php")
    @Headers("accept: application/json", "content-type: application/json")
    fun createDevice(@Body body :HashMap<String,Any>): Single<JsonRPCResponse<CreateResponse>>

    @POST("/puregnu/lib/fendetia/rest-api/index.php")
    @Headers("accept: application/json", "content-type: application/json")
    fun updateDevice(@Body body :HashMap<String,Any>): Single<JsonRPCResponse<UpdateDeviceResponse>>

    /**
     * Posts to /app/, the same path PartnerService uses for its device calls.
     */
    @POST("/app/")
    @Headers("accept: application/json", "content-type: application/json")
    fun aupdateDevice(@Body body :HashMap<String,Any>): Single<JsonRPCResponse<UpdateDeviceResponse>>
}
