/*
 * Holds one player's game record: an integer for each of eighteen holes, plus totals, identity and
 * device fields, all mutable.
 */
package com.ixritra.adventuregolf.golfapp1

import java.util.Date

/**
 * Every parameter has a default, so it can be built with no arguments; objectId starts null and
 * dateTime takes the moment of construction.
 */
data class Gamifers(
    var objectId: String? = null,

    var courseName: String = "",
    var gameId: String = "",

    var hole1: Int = 0,
    var hole2: Int = 0,
    var hole3: Int = 0,
    var hole4: Int = 0,
    var hole5: Int = 0,
    var hole6: Int = 0,
    var hole7: Int = 0,
    var hole8: Int = 0,
    var hole9: Int = 0,
    var hole10: Int = 0,
    var hole11: Int = 0,
    var hole12: Int = 0,
    var hole13: Int = 0,
    var hole14: Int = 0,
    var hole15: Int = 0,

    var hole16: Int = 0,
    var hole17: Int = 0,
    var hole18: Int = 0,

    var holesPlayed: Int = 0,
    var name: String = "",
    var score: Int = 0,
    var parScore: Int = 0,
    var verified: String = "",
    var dateTime: Date = Date(),
    var playerLocalId: String = "",
    var userId: String = "",
    var phone: String = "Android",
    var version: String = ""
)
