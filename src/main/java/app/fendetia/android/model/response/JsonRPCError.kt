/*
 * Holds the error part of a JSON-RPC reply: a numeric code plus a message.
 */
package app.fendetia.android.model.response

data class JsonRPCError(
	val code: Int,
	val message: String
)
