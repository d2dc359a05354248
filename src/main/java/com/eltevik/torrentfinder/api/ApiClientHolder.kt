package com.eltevik.torrentfinder.api

import b.a.a.b_2
import b.d.a.j1.a.d_2
import b.d.a.p0
import b.d.a.s0
import e.l0
import e.r0
import h.j1
import h.k1
import h.q1.a.a_2
import java.util.concurrent.TimeUnit

/**
 * These clients are built once, on first use of this file, so ApiConfig.HOSTNAME and
 * SERVER_ADDRESS must be set before then.
 */
private val moshi: s0 = p0().apply {
    a(d_2())
}.a()

private val interceptor: l0 = b_2.a(ClientConfigBlock)

private val okHttpClient = r0().apply {
    // Two timeouts: 10 and 30 seconds.
    a(10, TimeUnit.SECONDS)
    b(30, TimeUnit.SECONDS)
    a(interceptor)
}.a()

private val retrofit: k1 = j1().apply {
    a(a_2.a(moshi))
    a(ApiConfig.SERVER_ADDRESS)
    a(okHttpClient)
}.a()

fun getClient(): k1 = retrofit
