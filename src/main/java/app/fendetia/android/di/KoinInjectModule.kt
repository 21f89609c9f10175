/*
 * Builds the Koin modules that wire the app's network services, repositories and view models. Each
 * of the three Retrofit services is a singleton with its own OkHttp client, whose logging level
 * follows the build type and whose base URL comes from a Koin property with a hard-coded fallback.
 * Repositories are factories that each take one service, and view models are factories that take
 * one or three repositories. Each injection therefore builds new repositories and view models on
 * top of shared service singletons.
 */
package app.fendetia.android.di

import app.fendetia.android.BuildConfig
import app.fendetia.android.model.service.ClientService
import app.fendetia.android.model.service.LegacyService
import app.fendetia.android.model.service.PartnerService
import app.fendetia.android.repository.ClientDataRepository
import app.fendetia.android.repository.ClientDataRepositoryImpl
import app.fendetia.android.repository.DataRepository
import app.fendetia.android.repository.DataRepositoryImpl
import app.fendetia.android.repository.LegacyDataRepositoryImpl
import app.fendetia.android.repository.LegacyDateRepository
import app.fendetia.android.view.guide.GuideViewModel
import app.fendetia.android.view.login.LoginViewModel
import app.fendetia.android.view.main.MainViewModel
import app.fendetia.android.view.messageList.MessageListViewModel
import app.fendetia.android.view.setting.SettingViewModel
import app.fendetia.android.view.splash.SplashViewModel
import app.fendetia.android.view.webview.WebViewViewModel

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import org.koin.dsl.module

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Request and response bodies, push tokens included, are logged only in debug builds.
 */
private val httpLogLevel = if (BuildConfig.DEBUG) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE

val retrofitPart = module {
    // partner-api
    single<PartnerService> {
        // Each service builds a separate OkHttpClient, so the three share no connection pool or
        // interceptors. A change to logging or timeouts has to be made in all three blocks.
        val okHttpClient = OkHttpClient.Builder().run {
            val loggingInterceptor = HttpLoggingInterceptor().apply {
                level = httpLogLevel
            }

            // This is added as an application interceptor, so each call is logged once, as the app
            // sees it, rather than once per redirect or retry.
            addInterceptor(loggingInterceptor)

            build()
        }

        Retrofit.Builder().run {
            // getProperty returns the Koin property when it is set and the default string
            // otherwise. Retrofit rejects a base URL whose path does not end in "/", so an
            // override must keep the trailing slash for relative endpoints to resolve under app/.
            baseUrl(getProperty("partner_base_url", "https://partner-api.service-one.example/app/"))
            // The RxJava2 adapter lets service methods return Rx types, and the Gson converter
            // maps JSON bodies to and from model classes.
            addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            addConverterFactory(GsonConverterFactory.create())
            client(okHttpClient)
            build()
        }.create(PartnerService::class.java)
    }

    // legacy
    single<LegacyService> {
        val okHttpClient = OkHttpClient.Builder().run {
            val loggingInterceptor = HttpLoggingInterceptor().apply {
                level = httpLogLevel
            }
            addInterceptor(loggingInterceptor)
            build()
        }

        Retrofit.Builder().run {
            baseUrl(getProperty("legacy_base_url", "http://legacy.service-two.example"))
            addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            addConverterFactory(GsonConverterFactory.create())
            client(okHttpClient)
            build()
        }.create(LegacyService::class.java)
    }

    // client app
    single<ClientService> {
        val okHttpClient = OkHttpClient.Builder().run {
            val loggingInterceptor = HttpLoggingInterceptor().apply {
                level = httpLogLevel
            }
            addInterceptor(loggingInterceptor)
            build()
        }

        Retrofit.Builder().run {
            baseUrl(getProperty("client_base_url", "http://192.168.0.9/"))
            addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            addConverterFactory(GsonConverterFactory.create())
            client(okHttpClient)
            build()
        }.create(ClientService::class.java)
    }
}

val modelPart = module {

    // partner-api
    factory<DataRepository> {
        // get() takes its type from the service parameter, so it resolves to whichever service
        // singleton that parameter declares.
        DataRepositoryImpl(service = get())
    }

    // legacy
    factory<LegacyDateRepository> {
        LegacyDataRepositoryImpl(service = get())
    }

    // client app
    factory<ClientDataRepository> {
        ClientDataRepositoryImpl(service = get())
    }

}

val viewModelPart = module {

    factory<SplashViewModel> {
        SplashViewModel(
                repository = get()
        )
    }

    factory<MainViewModel> {
        MainViewModel(
                repository = get()
        )
    }

    factory<WebViewViewModel> {
        // Each get() here builds a new repository, since repositories are factories, but the
        // services beneath them stay shared singletons.
        WebViewViewModel(
                repository = get(),
                legacyDateRepository = get(),
                clientDataRepository = get()
        )
    }

    factory<LoginViewModel> {
        LoginViewModel(
                repository = get()
        )
    }

    factory<SettingViewModel> {
        SettingViewModel(
                repository = get(),
                legacyDateRepository = get(),
                clientDataRepository = get()
        )
    }

    factory<GuideViewModel> {
        GuideViewModel(
                repository = get()
        )
    }

    factory<MessageListViewModel> {
        MessageListViewModel(
                repository = get()
        )
    }
}

/**
 * These modules must be loaded together, because view models resolve repositories from modelPart
 * and repositories resolve services from retrofitPart.
 */
val koinInjectModule = listOf(retrofitPart, modelPart, viewModelPart)
