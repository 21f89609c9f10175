/*
 * Keeps one shared instance that reads the bundled "go-services.json" asset through the stored
 * Activity, parses it with Gson into a GoServiceConfig, and exposes the result through config. The
 * activity and the parsed config live in the companion object, so loadConfig must run before
 * config is read, or the !! throws a NullPointerException.
 */
package app.fendetia.android.fendetia

import android.app.Activity
import app.fendetia.android.fendetia.model.GoServiceConfig
import com.google.gson.Gson
import org.json.JSONException
import java.io.IOException
import java.io.InputStream

class GoApp {

    companion object {
        private lateinit var activity: Activity
        private var instance: GoApp? = null
        private var goServiceConfig: GoServiceConfig? = null

        /**
         * Only the first call stores its activity; later calls return the existing instance and
         * ignore their argument.
         */
        fun getInstance(_activity: Activity): GoApp {
            if (instance == null) {
                synchronized(this) {
                    if (instance == null) {
                        instance = GoApp()
                        activity = _activity
                    }
                }
            }

            return instance!!
        }
    }

    private fun loadJSONFromAsset(): String? {
        var json: String? = null
        try {
            val inputStream: InputStream = activity.assets.open("go-services.json")
            val size: Int = inputStream.available()
            val buffer = ByteArray(size)
            inputStream.read(buffer)
            inputStream.close()
            json = String(buffer,Charsets.UTF_8)
        }catch (ex: IOException){
            ex.printStackTrace()
            // An IOException is printed and becomes null, which loadConfig then raises as an
            // Error.
            return null
        }

        return json
    }

    fun loadConfig(){
        try {
            val json = loadJSONFromAsset() ?: throw Error("json is null")
            val gson = Gson()
            // Each call replaces any config loaded earlier.
            goServiceConfig = gson.fromJson(json,GoServiceConfig::class.java)
        } catch (ex: JSONException) {
            throw ex
        }
    }
    val config: GoServiceConfig
        get() = goServiceConfig!!
}
