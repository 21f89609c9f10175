/*
 * Gson target for the asset JSON, mapping its "configuration_version" key to configurationVersion.
 */
package app.fendetia.android.fendetia.model

import com.google.gson.annotations.SerializedName

data class GoServiceConfig (
    @SerializedName("configuration_version")
    val configurationVersion: String
)
