package com.eltevik.torrentfinder.model

// The weight grows with the unit, so SizeComparator orders units by it.
enum class SizeUnit(val weight: Int) { KB(1), MB(2), GB(3), TB(4) }
