/*
 * Models a JSON-RPC reply whose result stays raw JSON and whose error may be null.
 */
package app.fendetia.android.model.response

import com.google.gson.JsonElement

data class JsonRPCResponse<T>(
	val id: Long,
	val result: JsonElement?,
	val error: JsonRPCError?
)
