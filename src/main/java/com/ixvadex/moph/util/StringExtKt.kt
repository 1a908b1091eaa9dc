/*
 * Caps string length and checks password strength.
 */
@file:JvmName("StringExtKt")

package com.ixvadex.moph.util

fun String.substringMax(maxChars: Int): String {
    val lastCharIndex = lastIndex
    // Keeps the first maxChars characters: "hello" with 3 gives 0..2, "hel", while 5 or more
    // exceeds lastIndex 4 and returns everything.
    return substring(if (maxChars > lastCharIndex) 0..lastCharIndex else 0..(maxChars - 1))
}

fun String.isStrongPassword(): Boolean {
    return length >= 8 &&
            any { char -> char.isDigit() } &&
            any { char -> char.isLetter() && char.isUpperCase() } &&
            any { char -> char.isLetter() && char.isLowerCase() } &&
            any { char -> !char.isLetterOrDigit() }
}
