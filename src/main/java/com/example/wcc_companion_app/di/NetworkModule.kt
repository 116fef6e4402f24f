/*
 * Builds the one OkHttpClient and Retrofit service that server calls go through. Each request
 * first has its scheme, host and port rewritten to the address stored in AuthRepository, then
 * gains the bearer token if one is held. Both values are read per request, so logging in or
 * switching servers takes effect without rebuilding the client. Cookies live in a shared in-memory
 * CookieManager and last only as long as the process.
 */
package com.example.wcc_companion_app.di

import com.example.wcc_companion_app.data.remote.WccApiService
import com.example.wcc_companion_app.data.repository.AuthRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import okhttp3.CookieJar
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.JavaNetCookieJar
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.IOException
import java.net.CookieManager
import java.util.concurrent.TimeUnit
import javax.inject.Named
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object NetworkModule {
    /**
     * Qualifier names that tell the two Interceptor bindings apart; provider and consumer must use
     * the same name.
     */
    const val AUTH = "auth"
    const val BASE_URL = "dynamicBaseUrl"

    /** Adds "Authorization: Bearer <token>" once a token exists. */
    @Provides
    @Named(AUTH)
    fun provideAuthInterceptor(authRepository: AuthRepository): Interceptor = Interceptor { chain ->
        val token = authRepository.token
        val request = chain.request()
        // With no token the request passes unchanged, as it does before login.
        chain.proceed(if (token == null) request else request.newBuilder().header("Authorization", "Bearer $token").build())
    }

    /** Sends each call to the server typed at login (scheme, host and port of AuthRepository.serverUrl). */
    @Provides
    @Named(BASE_URL)
    fun provideDynamicBaseUrlInterceptor(authRepository: AuthRepository): Interceptor = Interceptor { chain ->
        val server = authRepository.serverUrl?.toHttpUrlOrNull() ?: throw IOException("No server address set")
        val request = chain.request()
        val url = request.url.newBuilder().scheme(server.scheme).host(server.host).port(server.port).build()
        chain.proceed(request.newBuilder().url(url).build())
    }

    @Provides
    @Singleton
    fun provideCookieJar(): CookieJar = JavaNetCookieJar(CookieManager())

    @Provides
    @Singleton
    fun provideOkHttpClient(
        @Named(AUTH) authInterceptor: Interceptor,
        @Named(BASE_URL) dynamicBaseUrlInterceptor: Interceptor,
        cookieJar: CookieJar,
    ): OkHttpClient = OkHttpClient.Builder()
        .addInterceptor(dynamicBaseUrlInterceptor)
        .addInterceptor(authInterceptor)
        .cookieJar(cookieJar)
        .connectTimeout(10, TimeUnit.SECONDS)
        .readTimeout(20, TimeUnit.SECONDS)
        .build()

    /** The base URL is a placeholder; the dynamic base-URL interceptor replaces it on every call. */
    @Provides
    @Singleton
    fun provideWccApiService(okHttpClient: OkHttpClient): WccApiService = Retrofit.Builder()
        .baseUrl("http://localhost/")
        .client(okHttpClient)
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(WccApiService::class.java)
}
