/*
 * Holds one player's game record: course, ids, name, totals and one Integer per hole from hole1 to
 * hole18, all starting at 0.
 */
package com.ixritra.adventuregolf.golfapp1;

import java.io.Serializable;
import java.util.Date;

/**
 * Being Serializable lets an instance travel in a Bundle or Intent extra; dateTime and objectId
 * start as null.
 */
public class GamifersJava implements Serializable {

    String courseName = "";
    String gameId = "";
    String userId = "";
    String playerLocalId = "";
    String name = "";
    Integer score = 0;
    Integer parScore = 0;
    Integer holesPlayed = 0;
    Integer hole1 = 0;
    Integer hole2 = 0;
    Integer hole3 = 0;
    Integer hole4 = 0;
    Integer hole5 = 0;
    Integer hole6 = 0;
    Integer hole7 = 0;
    Integer hole8 = 0;
    Integer hole9 = 0;
    Integer hole10 = 0;
    Integer hole11 = 0;
    Integer hole12 = 0;
    Integer hole13 = 0;
    Integer hole14 = 0;
    Integer hole15 = 0;
    Integer hole16 = 0;
    Integer hole17 = 0;
    Integer hole18 = 0;
    Date dateTime;
    String objectId;


}
