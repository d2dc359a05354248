/*
 * Builds one shared Retrofit instance on first use. Moshi with Kotlin reflection decodes the JSON,
 * and OkHttp adds timeouts and a certificate transparency check.
 */
package com.eltevik.torrentfinder.api

import com.babylon.certificatetransparency.certificateTransparencyInterceptor
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import java.util.concurrent.TimeUnit

private val moshi: Moshi = Moshi.Builder().apply {
    add(KotlinJsonAdapterFactory())
}.build()

/**
 * ClientConfigBlock reads ApiConfig.HOSTNAME when this is built, so HOSTNAME must be set before
 * getClient is first called.
 */
private val interceptor: Interceptor = certificateTransparencyInterceptor(ClientConfigBlock)

private val okHttpClient = OkHttpClient.Builder().apply {
    connectTimeout(10, TimeUnit.SECONDS)
    readTimeout(30, TimeUnit.SECONDS)
    addNetworkInterceptor(interceptor)
}.build()

private val retrofit: Retrofit = Retrofit.Builder().apply {
    addConverterFactory(MoshiConverterFactory.create(moshi))
    // SERVER_ADDRESS is likewise read only once, at build time.
    baseUrl(ApiConfig.SERVER_ADDRESS)
    client(okHttpClient)
}.build()

fun getClient(): Retrofit = retrofit
