/*
 * Joins the non-null elements of a list into one string, mapping each through predicate.
 * splitSymbol goes only between appended pieces.
 */
package com.galdetia.pocstar.common.expand

fun <T> List<T?>.splitToString(splitSymbol: String, predicate: (T) -> String): String {
    var result = StringBuilder()
    if (splitSymbol.isEmpty()) {
        throw NullPointerException("splitSymbol can not be empty")
    }
    for (t in this) {
        if (t != null) {
            // For example, listOf("a", null, "b") with "," gives "a,b".
            if (result.isNotEmpty()) {
                result.append(splitSymbol)
            }
            result.append(predicate(t))
        }
    }
    return result.toString()
}
