package com.eltevik.torrentfinder.api

// Points the interceptor at the configured API host.
object ClientConfigBlock : (b.a.a.a_2) -> Unit {
    /**
     * Lets this object be passed wherever a function of the builder is expected.
     */
    override fun invoke(builder: b.a.a.a_2) = configure(builder)

    fun configure(builder: b.a.a.a_2) {
        builder.b(ApiConfig.HOSTNAME)
    }
}
