/*
 * Describes one JSON-RPC call by id and method name, with params defaulting to an empty map.
 */
package app.fendetia.android.model.response

class JsonRpcRequest(
	val id: Long,
	val method: String,
	val params: Map<String, Any?> = emptyMap()
)
