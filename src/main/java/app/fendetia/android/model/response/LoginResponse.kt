/*
 * Holds a mutable login token that defaults to an empty string when no value is given.
 */
package app.fendetia.android.model.response

data class LoginResponse(var token: String = "")
