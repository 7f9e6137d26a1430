/*
 * Pairs a setting name with a string value, and every field defaults to an empty string.
 */
package com.ixritra.adventuregolf.golfapp1

data class GolfAppSettings(
    var objectId: String = "",
    var Setting: String = "",
    var StringValue: String = ""
)
