@file:JvmName("CompareTorrentsKt")

package com.eltevik.torrentfinder.model

/**
 * Matching is case-sensitive; any other text, including "kb", weighs as MB.
 */
fun getUnitWeight(unit: String) = when (unit) {
    "KB" -> SizeUnit.KB
    "MB" -> SizeUnit.MB
    "GB" -> SizeUnit.GB
    "TB" -> SizeUnit.TB
    else -> SizeUnit.MB
}
