/*
 * Sets up the app at startup: it plants a Timber debug tree so that log calls print, then starts
 * Koin with the application context and the koinInjectModule definitions.
 */
package app.fendetia.android

import androidx.multidex.MultiDexApplication
import app.fendetia.android.di.koinInjectModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import timber.log.Timber

class BaseApplication : MultiDexApplication() {

    override fun onCreate() {
        super.onCreate()

        Timber.plant(Timber.DebugTree())

        /*** Koin ***/
        startKoin { androidContext(this@BaseApplication); modules(koinInjectModule) }
    }

}
