/*
 * Carries a single minimum version value, kept as text rather than as a number.
 */
package app.fendetia.android.model.response

import retrofit2.http.Field

data class LegacyRegisterResponse(
	@Field("minimum_version") var minimumVersion: String
)
