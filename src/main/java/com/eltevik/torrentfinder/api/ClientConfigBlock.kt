package com.eltevik.torrentfinder.api

import com.babylon.certificatetransparency.CTInterceptorBuilder

// Points the interceptor at the configured API host.
object ClientConfigBlock : (CTInterceptorBuilder) -> Unit {
    /**
     * Lets this object be passed wherever a function of the builder is expected.
     */
    override fun invoke(builder: CTInterceptorBuilder) = configure(builder)

    fun configure(builder: CTInterceptorBuilder) {
        builder.includeHost(ApiConfig.HOSTNAME)
    }
}
