package com.eltevik.torrentfinder.api

// Points the interceptor at the configured API host.
object ClientConfigBlock : (com.babylon.certificatetransparency.CTInterceptorBuilder) -> Unit {
    /**
     * Lets this object be passed wherever a function of the builder is expected.
     */
    override fun invoke(builder: com.babylon.certificatetransparency.CTInterceptorBuilder) = configure(builder)

    fun configure(builder: com.babylon.certificatetransparency.CTInterceptorBuilder) {
        builder.includeHost(ApiConfig.HOSTNAME)
    }
}
