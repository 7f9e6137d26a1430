/*
 * Mirrors each player's golf hole scores into the Backendless `Gamifers` table while a round is
 * played. startGamification reads a mode setting from the server and, unless it is "off", asks a
 * server counter for a number that countercallback turns into the shared gameId. After each hole,
 * saveHoleForGamification or its coroutine twin checks the login, picks the player's row key and,
 * only in "live" mode, hands off to updateGamersScoreForHole. That method either creates the
 * player's row or copies new hole scores and totals into the existing row.
 * removePlayerFromGamification deletes the row again. Every server call is asynchronous, so saves
 * read gamificationMode and gameId as they stand; a save made before the mode response arrives
 * uploads nothing, since the initial mode is not "live".
 */
package com.ixritra.adventuregolf.golfapp1

import android.util.Log
import com.backendless.Backendless
import com.backendless.BackendlessUser
import com.backendless.async.callback.AsyncCallback
import com.backendless.exceptions.BackendlessException
import com.backendless.exceptions.BackendlessFault
import com.backendless.persistence.DataQueryBuilder
import java.util.Date
import java.util.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/**
 * The mode and game id are held once for the whole process, so every caller reads whatever the
 * last server response wrote into them.
 */
object GamerAPI {

    /**
     * Kotlin initialises an object on its first access, so this runs once, when the first member
     * of GamerAPI is touched.
     */
    init {
        println("Singleton class invoked.")
    }

    /**
     * Only startGamification launches on this scope, and nothing in this object cancels it, so a
     * launched query outlives the screen that started it.
     */
    val scope = CoroutineScope(Dispatchers.IO)

    /**
     * Set from the server by startGamification. "off" skips the game id and makes removal a no-op,
     * and only "live" lets saves upload. Until the response arrives it holds "dunno", which is
     * neither value, so saves made before then upload nothing.
     */
    var gamificationMode = "dunno"
    /**
     * Written only by countercallback. A row created before the counter answers gets the value
     * held at that moment, which is the initial one if no answer has come yet.
     */
    var gameId = ""

    // Builds the game id from the server counter value plus a random suffix
    var countercallback: AsyncCallback<Int> = object : AsyncCallback<Int> {
        // The counter value is joined as text with four random characters; for example, counter 42
        // and suffix "aB3x" give the id "42aB3x". Each call overwrites the previous id.
        override fun handleResponse(counterValue: Int) {
            Log.i("MYAPP", "[ASYNC] current counter value is - " + counterValue)

            println("gamify ok here")
            println("gamify counter value is $counterValue")
            val randomSuffix: String = getRandomString(4)
            println("gamify random $randomSuffix")
            gameId = "" + counterValue + randomSuffix

            println("meanwhile the gamify id is $gameId")
        }

        // On a fault only a log line is written, so gameId keeps its previous value.
        override fun handleFault(backendlessFault: BackendlessFault) {
            Log.e("MYAPP", "Error - " + backendlessFault.message)
        }
    }

    /**
     * Returns at once; the mode and, through generateGameId, the game id are set later in the
     * callbacks. Call it before the round so that saves see "live" in time.
     */
    fun startGamification(){
        scope.launch(Dispatchers.IO){
            println("startGamification")
            val whereClause = "Setting = 'GamificationMode'"
            val dataQuery = DataQueryBuilder.create()
            dataQuery.whereClause = whereClause
            val golfAppSettingsDataStore = Backendless.Data.of<GolfAppSettings>(GolfAppSettings::class.java)
            golfAppSettingsDataStore.find(dataQuery, object : AsyncCallback<MutableList<GolfAppSettings>> {
                override fun handleResponse(response: MutableList<GolfAppSettings>?) {

                    // Stays null when the response is null or the list is empty; the first row
                    // wins if several match.
                    var theGolfAppSettings : GolfAppSettings? =null

                    if (response != null) {
                        theGolfAppSettings = response.firstOrNull()
                    }
                    println("gamify3" + "gamificationMode is" + gamificationMode)
                    println("gamify3${theGolfAppSettings?.StringValue}")
                    println("gamify3.1${response}")
                    // Calling toString on a null String? gives the text "null", so with no setting
                    // row the mode becomes "null" rather than staying "dunno".
                    gamificationMode = theGolfAppSettings?.StringValue.toString()
                    println("gamify: in StartGamification and the mode is : " + gamificationMode)
                    // Any value other than "off" starts a game id, including "null" and other
                    // values under which saves still upload nothing.
                    if (gamificationMode != "off") {

                        generateGameId()

                    }
                }

                override fun handleFault(fault: BackendlessFault) {
                    println("Gamify4 - ${"Gamification error here."}")
                    println("gamify error: $fault")
                }
            } )
        }

    }

        /**
         * Each call increments the shared server counter, so two calls produce two different
         * numbers. The result is delivered to countercallback, not returned.
         */
        fun generateGameId(){
            Backendless.Counters.of<Int>("GameNumberCounter").incrementAndGet(countercallback)
        }

    /**
     * Read fresh from the Backendless user service on every access; it is null when no user is
     * held.
     */
    val currentUserKotlin: BackendlessUser?
        get() = Backendless.UserService.CurrentUser()

    /**
     * Same check as isGamerLoggedInWithValidToken, but moved onto the IO dispatcher so a coroutine
     * caller is not blocked while it runs.
     */
    suspend fun suspendIsGamerLoggedInWithValidToken(): Boolean {

        return withContext(Dispatchers.IO) {
            var isUserLoggedWithValidToken = false
            try {
                // The && short-circuits, so isValidLogin is called only when a logged-in user is
                // present.
                if (Backendless.UserService.loggedInUser() != null && Backendless.UserService.isValidLogin()) {
                    println("gamify, userID is${Backendless.UserService.loggedInUser()}")
                    isUserLoggedWithValidToken = true
                    println("gamify, meanwhile, isUserLoggedWithValidToken${isUserLoggedWithValidToken}")

                }
            } catch (e: BackendlessException) {
                // A BackendlessException is logged and swallowed, so the result stays false. Other
                // exception types are not caught and propagate to the caller.
                println("gamify, we have a fault either finding isValidLogin OR OneSignalSendTags method")
                println("gamify, exception is: ${e.message}")
            }
            isUserLoggedWithValidToken
        }

    }

    /**
     * Blocking version; the checks run on the calling thread. saveHoleForGamification calls it
     * from an IO async block.
     */
    fun isGamerLoggedInWithValidToken(): Boolean {
        var isUserLoggedWithValidToken = false
        try {
            if (Backendless.UserService.loggedInUser() != null && Backendless.UserService.isValidLogin()) {
                println("gamify, userID is${Backendless.UserService.loggedInUser()}")
                isUserLoggedWithValidToken = true
                println("gamify, meanwhile, isUserLoggedWithValidToken${isUserLoggedWithValidToken}")

            }
        } catch (e: BackendlessException) {
            println("gamify, we have a fault either finding isValidLogin OR OneSignalSendTags method")
            println("gamify, exception is: ${e.message}")
        }
        return isUserLoggedWithValidToken

    }


    /**
     * Returns at once. The body runs on the main dispatcher in GlobalScope, and only the login
     * check is moved to IO.
     */
    fun  saveHoleForGamificationCoRoutine(holeNo: Int, thePlayer: PlayerEntity) {
        GlobalScope.launch (Dispatchers.Main) {

            println("gamify: saveHoleForGamification")
            println("gamify: mode: " + gamificationMode)
            println("gamify: player: " + thePlayer.name)
            println("gamify: " + holeNo)
            println("gamify score for hole1: " + thePlayer.hole1Score)
            // These defaults are passed on unchanged when holeNo matches no branch below, for
            // example 0 or 19.
            var holeNoStr = ""
            var holeScore = 0
            val course: GolfCourse = CourseLibraryAPI.getInstance().selectedCourse
            println("gamify course: " + course.name)

            // Each branch tests holeNo separately, so exactly one matches for holes 1 to 17,
            // taking the hole's label and score from the player.
            if (holeNo == 1) {
                holeNoStr = "hole1"
                holeScore = thePlayer.hole1Score
            }
            if (holeNo == 2) {
                holeNoStr = "hole2"
                holeScore = thePlayer.hole2Score
            }
            if (holeNo == 3) {
                holeNoStr = "hole3"
                holeScore = thePlayer.hole3Score
            }
            if (holeNo == 4) {
                holeNoStr = "hole4"
                holeScore = thePlayer.hole4Score
            }
            if (holeNo == 5) {
                holeNoStr = "hole5"
                holeScore = thePlayer.hole5Score
            }
            if (holeNo == 6) {
                holeNoStr = "hole6"
                holeScore = thePlayer.hole6Score
            }
            if (holeNo == 7) {
                holeNoStr = "hole7"
                holeScore = thePlayer.hole7Score
            }
            if (holeNo == 8) {
                holeNoStr = "hole8"
                holeScore = thePlayer.hole8Score
            }
            if (holeNo == 9) {
                holeNoStr = "hole9"
                holeScore = thePlayer.hole9Score
            }
            if (holeNo == 10) {
                holeNoStr = "hole10"
                holeScore = thePlayer.hole10Score
            }
            if (holeNo == 11) {
                holeNoStr = "hole11"
                holeScore = thePlayer.hole11Score
            }
            if (holeNo == 12) {
                holeNoStr = "hole12"
                holeScore = thePlayer.hole12Score
            }
            if (holeNo == 13) {
                holeNoStr = "hole13"
                holeScore = thePlayer.hole13Score
            }
            if (holeNo == 14) {
                holeNoStr = "hole14"
                holeScore = thePlayer.hole14Score
            }
            if (holeNo == 15) {
                holeNoStr = "hole15"
                holeScore = thePlayer.hole15Score
            }
            if (holeNo == 16) {
                holeNoStr = "hole16"
                holeScore = thePlayer.hole16Score
            }
            if (holeNo == 17) {
                holeNoStr = "hole17"
                holeScore = thePlayer.hole17Score
            }
            // Hole 18 is mapped only in "live" mode. Otherwise the label stays "" and the score
            // stays 0, although the upload below is skipped in that case anyway.
            if (holeNo == 18 && gamificationMode == "live") {
                holeNoStr = "hole18"
                holeScore = thePlayer.hole18Score
            }

            // await on the same Deferred returns the cached result, so the three awaits below run
            // the login check only once.
            val isLoggedDeffered = async(Dispatchers.IO) {
                GamerAPI.suspendIsGamerLoggedInWithValidToken()
            }

            println("gamify, isLoggedIn is${isLoggedDeffered.await()}")


            println("gamify, and the isLoggedIn : ${isLoggedDeffered.await()}")
            // Left empty unless the check passed and the player is marked isSelf, so rows for
            // other players on the card carry an empty userId.
            var currentUserObjectId: String = ""
            if (isLoggedDeffered.await() && thePlayer.isSelf) {
                println("gamify, and the user is self ")
                val curUser: BackendlessUser? = GamerAPI.currentUserKotlin
                if (curUser != null) {
                    currentUserObjectId = curUser.objectId
                    println("gamify, and the user.objectId is $currentUserObjectId")
                }
            }

            // holesPlayed is compared with zero, so a player with no holes played still passes
            // this check.
            if (thePlayer.holesPlayed >= 0 ) {
                // An empty cloudID is turned into "NEW", which becomes the objectId searched for,
                // so a player who has no row yet gets a query that names no real row.
                val existingObjectId = if (thePlayer.cloudID.isEmpty()) {
                    "NEW"
                }
                else {
                    thePlayer.cloudID
                }
                println("gamify existingObjectId is $existingObjectId")
                println("gamify: in saveHoleForGamification and the mode is : " + gamificationMode)
                // Only "live" uploads; with "off", "dunno", "null" or any other value the method
                // ends after the logging.
                if (gamificationMode == "live") {
                    updateGamersScoreForHole(
                        existingObjectId, holeNo, holeNoStr, holeScore, thePlayer, course, currentUserObjectId
                    )

                }
            }
        }
    }

    /**
     * Same flow as saveHoleForGamificationCoRoutine, but the login check is waited for by blocking
     * the calling thread.
     */
    fun saveHoleForGamification(holeNo: Int, thePlayer: PlayerEntity) {
        println("gamify: saveHoleForGamification")
        println("gamify: mode: " + gamificationMode)
        println("gamify: player: " + thePlayer.name)
        println("gamify: " + holeNo)
        println("gamify score for hole1: " + thePlayer.hole1Score)
        var holeNoStr = ""
        var holeScore = 0
        val course: GolfCourse = CourseLibraryAPI.getInstance().selectedCourse

        println("gamify course: " + course.name)

        if (holeNo == 1) {
            holeNoStr = "hole1"
            holeScore = thePlayer.hole1Score
        }
        if (holeNo == 2) {
            holeNoStr = "hole2"
            holeScore = thePlayer.hole2Score
        }
        if (holeNo == 3) {
            holeNoStr = "hole3"
            holeScore = thePlayer.hole3Score
        }
        if (holeNo == 4) {
            holeNoStr = "hole4"
            holeScore = thePlayer.hole4Score
        }
        if (holeNo == 5) {
            holeNoStr = "hole5"
            holeScore = thePlayer.hole5Score
        }
        if (holeNo == 6) {
            holeNoStr = "hole6"
            holeScore = thePlayer.hole6Score
        }
        if (holeNo == 7) {
            holeNoStr = "hole7"
            holeScore = thePlayer.hole7Score
        }
        if (holeNo == 8) {
            holeNoStr = "hole8"
            holeScore = thePlayer.hole8Score
        }
        if (holeNo == 9) {
            holeNoStr = "hole9"
            holeScore = thePlayer.hole9Score
        }
        if (holeNo == 10) {
            holeNoStr = "hole10"
            holeScore = thePlayer.hole10Score
        }
        if (holeNo == 11) {
            holeNoStr = "hole11"
            holeScore = thePlayer.hole11Score
        }
        if (holeNo == 12) {
            holeNoStr = "hole12"
            holeScore = thePlayer.hole12Score
        }
        if (holeNo == 13) {
            holeNoStr = "hole13"
            holeScore = thePlayer.hole13Score
        }
        if (holeNo == 14) {
            holeNoStr = "hole14"
            holeScore = thePlayer.hole14Score
        }
        if (holeNo == 15) {
            holeNoStr = "hole15"
            holeScore = thePlayer.hole15Score
        }
        if (holeNo == 16) {
            holeNoStr = "hole16"
            holeScore = thePlayer.hole16Score
        }
        if (holeNo == 17) {
            holeNoStr = "hole17"
            holeScore = thePlayer.hole17Score
        }
        if (holeNo == 18 && gamificationMode == "live") {
            holeNoStr = "hole18"
            holeScore = thePlayer.hole18Score
        }


        // runBlocking holds the caller until the await returns. updateGamersScoreForHole only
        // starts an async find, so the block ends without waiting for the upload.
        runBlocking {

            val isLoggedDeffered = async(Dispatchers.IO) {
                GamerAPI.isGamerLoggedInWithValidToken()
            }

            println("gamify, and the userisLoggedIn : ${isLoggedDeffered.await()}")
            var currentUserObjectId: String = ""
            if (isLoggedDeffered.await() && thePlayer.isSelf) {
                println("gamify, and the user is self ")
                val curUser: BackendlessUser? = GamerAPI.currentUserKotlin
                if (curUser != null) {
                    currentUserObjectId = curUser.objectId
                    println("gamify, and the user.objectId is $currentUserObjectId")
                }
            }

            if (thePlayer.holesPlayed >= 0 ) {
                val existingObjectId = if (thePlayer.cloudID.isEmpty()) {
                    "NEW"
                }
                else {
                    thePlayer.cloudID
                }
                println("gamify existingObjectId is $existingObjectId")
                println("gamify: in saveHoleForGamification and the mode is : " + gamificationMode)
                if (gamificationMode == "live") {
                    updateGamersScoreForHole(
                        existingObjectId, holeNo, holeNoStr, holeScore, thePlayer, course, currentUserObjectId
                    )

                }
            }
        }
    }

    /**
     * The queryString is used as the row objectId to look up. Whether a row is found decides
     * between creating a new row and updating the existing one. All work happens in Backendless
     * callbacks after this method has returned.
     */
    fun updateGamersScoreForHole(
        queryString: String, holeNo: Int,
        holeNoStr: String, holeScore: Int, thePlayer: PlayerEntity, theGolfCourse: GolfCourse, userId: String
    ) {
        println("gamify: updateGamersScore:1")
        // The id is inserted between quotes as plain text, so it must be an objectId, "NEW" or
        // "HOLD".
        val whereClause = "objectId = '$queryString'"
        val dataQuery = DataQueryBuilder.create()
        dataQuery.whereClause = whereClause

        val gamifersDataStore = Backendless.Data.of<Gamifers>(Gamifers::class.java)
        gamifersDataStore.find(dataQuery, object : AsyncCallback<MutableList<Gamifers>> {
            override fun handleResponse(response: MutableList<Gamifers>?) {
                // A null response gives a null count, which is not 0, so neither the create branch
                // nor the forEach below runs.
                val numberOfGamers = response?.size
                val holeNoArray = arrayOf(
                    "hole1", "hole2", "hole3", "hole4", "hole5", "hole6", "hole7", "hole8",
                    "hole9", "hole10", "hole11", "hole12", "hole13", "hole14", "hole15", "hole16",
                    "hole17", "hole18"
                )
                if (numberOfGamers == 0) {
                    // A row is created only when the player's stored cloud id is literally "NEW".
                    // An empty cloud id, which the callers turn into the query text "NEW", does
                    // not match this test.
                    if (thePlayer.getCloudID() == "NEW") {
                        println("gamify: ok no gamers found we need to create a new row.")
                        println("gamify: what is cloudID " + thePlayer.getCloudID())
                        // "HOLD" is set before the save starts, so another save arriving meanwhile
                        // searches for "HOLD", finds nothing and, not seeing "NEW", does not
                        // create a second row.
                        thePlayer.setCloudID("HOLD")
                        val gamifers = Gamifers()
                        gamifers.dateTime = Date()
                        gamifers.phone = "Android"
                        gamifers.version = 81.toString()
                        gamifers.courseName = theGolfCourse.name
                        // Takes whatever gameId countercallback last wrote; the row keeps that
                        // value even if the id changes later.
                        gamifers.gameId = gameId
                        gamifers.playerLocalId = "To do"
                        gamifers.userId = userId
                        gamifers.name = thePlayer.name
                        gamifers.holesPlayed = thePlayer.holesPlayed
                        // Par is totalled up to holeNo, while the plain score is the player's
                        // whole total.
                        gamifers.parScore = thePlayer.totalScorePar(holeNo)
                        gamifers.score = thePlayer.totalScore()

                        // With no holes played, both totals are forced to 0 whatever the player
                        // methods returned.
                        if (gamifers.holesPlayed == 0) {
                            gamifers.score = 0
                            gamifers.parScore = 0
                        }

                        // A new row receives all 18 hole scores at once, not only the current
                        // hole.
                        for (i in 1..18) {
                            if (i == 1) gamifers.hole1 = thePlayer.getScoreForHole(i)
                            if (i == 2) gamifers.hole2 = thePlayer.getScoreForHole(i)
                            if (i == 3) gamifers.hole3 = thePlayer.getScoreForHole(i)
                            if (i == 4) gamifers.hole4 = thePlayer.getScoreForHole(i)
                            if (i == 5) gamifers.hole5 = thePlayer.getScoreForHole(i)
                            if (i == 6) gamifers.hole6 = thePlayer.getScoreForHole(i)
                            if (i == 7) gamifers.hole7 = thePlayer.getScoreForHole(i)
                            if (i == 8) gamifers.hole8 = thePlayer.getScoreForHole(i)
                            if (i == 9) gamifers.hole9 = thePlayer.getScoreForHole(i)
                            if (i == 10) gamifers.hole10 = thePlayer.getScoreForHole(i)
                            if (i == 11) gamifers.hole11 = thePlayer.getScoreForHole(i)
                            if (i == 12) gamifers.hole12 = thePlayer.getScoreForHole(i)
                            if (i == 13) gamifers.hole13 = thePlayer.getScoreForHole(i)
                            if (i == 14) gamifers.hole14 = thePlayer.getScoreForHole(i)
                            if (i == 15) gamifers.hole15 = thePlayer.getScoreForHole(i)
                            if (i == 16) gamifers.hole16 = thePlayer.getScoreForHole(i)
                            if (i == 17) gamifers.hole17 = thePlayer.getScoreForHole(i)
                            if (i == 18) gamifers.hole18 = thePlayer.getScoreForHole(i)
                        }
                        val gamifersDataStore = Backendless.Data.of(Gamifers::class.java)
                        gamifersDataStore.save(gamifers, object : AsyncCallback<Gamifers> {
                            override fun handleResponse(response: Gamifers?) {
                                println("Gamify: saved new row in Gamifers table")
                                // The server-assigned objectId replaces "HOLD", so later saves
                                // find and update this row.
                                thePlayer.setCloudID(response?.objectId)
                                println("Gamify, thePlayer.setCloudID has been called with : "
                                        + response?.objectId)
                            }

                            override fun handleFault(fault: BackendlessFault) {
                                println("Gamify, an error has occured while tryng to save a gamifer for the first time")
                                println("Gamify: error ${fault.code}")
                                // Resetting to "NEW" lets the next save try the creation again.
                                thePlayer.setCloudID("NEW")
                            }
                        })

                    }

                }


                // Runs once for each returned row. When no row was found, the list is empty and
                // nothing is updated.
                response?.forEach {


                    if (holeNo >= 0) {
                        // Walks holes 0 to holeNo. Hole 0 is skipped, and a negative holeNo skips
                        // the loop; for example, holeNo 3 visits holes 1, 2 and 3.
                        for (i in 0..holeNo) {
                            if (i > 0) {

                                val score: Int? = thePlayer.getGameScoreForHole(i)

                                // The hole is copied only when the game score is exactly 0. A null
                                // or any other value leaves the row's value for that hole
                                // untouched.
                                if (score == 0) {

                                    if (i == 1) it?.hole1 = thePlayer.getScoreForHole(i)
                                    if (i == 2) it?.hole2 = thePlayer.getScoreForHole(i)
                                    if (i == 3) it?.hole3 = thePlayer.getScoreForHole(i)
                                    if (i == 4) it?.hole4 = thePlayer.getScoreForHole(i)
                                    if (i == 5) it?.hole5 = thePlayer.getScoreForHole(i)
                                    if (i == 6) it?.hole6 = thePlayer.getScoreForHole(i)
                                    if (i == 7) it?.hole7 = thePlayer.getScoreForHole(i)
                                    if (i == 8) it?.hole8 = thePlayer.getScoreForHole(i)
                                    if (i == 9) it?.hole9 = thePlayer.getScoreForHole(i)
                                    if (i == 10) it?.hole10 = thePlayer.getScoreForHole(i)
                                    if (i == 11) it?.hole11 = thePlayer.getScoreForHole(i)
                                    if (i == 12) it?.hole12 = thePlayer.getScoreForHole(i)
                                    if (i == 13) it?.hole13 = thePlayer.getScoreForHole(i)
                                    if (i == 14) it?.hole14 = thePlayer.getScoreForHole(i)
                                    if (i == 15) it?.hole15 = thePlayer.getScoreForHole(i)
                                    if (i == 16) it?.hole16 = thePlayer.getScoreForHole(i)
                                    if (i == 17) it?.hole17 = thePlayer.getScoreForHole(i)
                                    if (i == 18) it?.hole18 = thePlayer.getScoreForHole(i)
                                }
                            }
                        }
                    }

                    // The totals are overwritten on every update, whether or not any hole score
                    // was copied above.
                    it?.holesPlayed = thePlayer.holesPlayed
                    it?.parScore = thePlayer.totalScorePar(holeNo)
                    it?.score = thePlayer.totalScore()

                    // Saves through the store created at the top of this method, not the one
                    // declared in the create branch.
                    gamifersDataStore.save(it, object : AsyncCallback<Gamifers> {
                        override fun handleResponse(response: Gamifers?) {

                            println("Gamify: Existing Gamer has been found and updated")
                            // Runs only after a successful update. Holes 1 to holeNo, the ones
                            // this update walked, are marked, so later updates skip copying them.
                            // On fault nothing is marked, and the next call copies them again.
                            thePlayer.setGameScoreForHole(holeNo)
                            for (i in 1..holeNo) {
                                thePlayer.setGameScoreForHole(i)
                            }
                        }

                        // Nothing is marked here, so the holes stay eligible for copying on the
                        // next update.
                        override fun handleFault(fault: BackendlessFault) {
                            println("Gamify, an error has occured while tryng to update an existing gamifer score")
                            println("Gamify: error ${fault.code}")

                        }
                    })
                }
            }

            // A failed lookup leaves the player's cloud id and the row unchanged, so nothing is
            // created or updated.
            override fun handleFault(fault: BackendlessFault) {
                println("Gamify 44 - ${"Gamification error in updateGameScoreForHole."}")
                println("gamify error: $fault")
            }
        })


    }

    /**
     * Proceeds in every mode except "off", including "dunno" before the mode is loaded.
     */
    fun removePlayerFromGamification(thePlayer: PlayerEntity){
        if (gamificationMode == "off") {
            return
        }
        // Uses the stored cloud id directly, so a player holding "NEW", "HOLD" or an empty id
        // searches for that text.
        val whereClause = "objectId = '" + thePlayer.getCloudID() + "'"

        val dataQuery = DataQueryBuilder.create()
        dataQuery.whereClause = whereClause
        val gamifersDataStore = Backendless.Data.of<Gamifers>(Gamifers::class.java)

        gamifersDataStore.find(dataQuery, object : AsyncCallback<MutableList<Gamifers>> {
            override fun handleResponse(response: MutableList<Gamifers>?) {
                response?.forEach {
                    gamifersDataStore.remove(it, object : AsyncCallback<Long> {
                        override fun handleResponse(response: Long?) {
                            println("Gamify : gamer deleted successfully")
                        }

                        override fun handleFault(fault: BackendlessFault) {
                            println("gamify: problem removing gamer." + fault.code)
                        }
                    })
                }
            }

            // A lookup fault is ignored without logging, and the player's cloud id is not cleared
            // after a removal.
            override fun handleFault(fault: BackendlessFault) {}
        })
    }

    /**
     * Each character is drawn separately from 62 letters and digits, so four characters allow 62^4
     * = 14,776,336 suffixes. A size of 0 returns an empty string.
     */
    private fun getRandomString(sizeOfRandomString: Int): String {
        val ALLOWED_CHARACTERS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"
        val random = Random()
        val sb = StringBuilder(sizeOfRandomString)
        // nextInt(62) returns 0 to 61, so every index is within ALLOWED_CHARACTERS and each
        // character is equally likely.
        for (i in 0 until sizeOfRandomString) sb.append(ALLOWED_CHARACTERS[random.nextInt(ALLOWED_CHARACTERS.length)])
        return sb.toString()
    }
}
