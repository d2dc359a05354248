// Stand-in for the certificate-transparency library, which isn't served: checking certificates
// against public CT logs can't be done here, so the builder only keeps the included hosts and the
// interceptor hands each request on unchecked.
package com.babylon.certificatetransparency

import okhttp3.Interceptor

class CTInterceptorBuilder {
    val hosts = mutableSetOf<String>()

    fun includeHost(host: String) {
        hosts += host
    }
}

fun certificateTransparencyInterceptor(init: (CTInterceptorBuilder) -> Unit): Interceptor {
    CTInterceptorBuilder().apply(init)
    return Interceptor { chain -> chain.proceed(chain.request()) }
}
