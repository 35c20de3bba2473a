package app.vpn

private val alphaNumeric = ('a'..'z') + ('A'..'Z') + ('0'..'9')

/** One random letter or digit for each value in the range. */
fun IntRange.randomTextAlphaNumeric(): String = map { alphaNumeric.random() }.joinToString("")
