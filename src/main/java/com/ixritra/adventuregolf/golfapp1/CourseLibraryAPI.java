/*
 * Builds one fixed, in-memory catalogue of three mini-golf courses with eighteen holes each, and
 * shares that single catalogue through getInstance. The private constructor fills each GolfCourse
 * with par, location, texts, colour, star-rating score thresholds and image names. It then creates
 * every Hole with its number, par, texts, image file names and a route of x,y point pairs with a
 * duration, and puts the holes into each course's array. Finally it adds the three courses to the
 * courses list in the order Crazy Golf, Pirate Golf, Adventure Golf. Callers read that list
 * directly, look up a course's image name by its name field, or get the chosen course by an index
 * stored in shared preferences, which must therefore be 0, 1 or 2.
 */
package com.ixritra.adventuregolf.golfapp1;

import static android.content.Context.MODE_PRIVATE;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * There is only one instance, and all course data lives in its instance fields. Every caller
 * therefore works with the same GolfCourse and Hole objects, and a change made to them through
 * getCourses is seen by everyone.
 */
public class CourseLibraryAPI {

    public String Mike;
    /**
     * Instance field initializers run before the constructor body, so all three courses already
     * exist when the constructor starts setting their fields. course1 ends up at index 0 of
     * courses, course2 at index 1 and course3 at index 2, because that is the order of the add
     * calls at the end of the constructor.
     */
    GolfCourse course1 = new GolfCourse("Crazy Golf");
    GolfCourse course2 = new GolfCourse("Pirate Golf");
    GolfCourse course3 = new GolfCourse("Adventure Golf");
    /**
     * Stays null until the last lines of the constructor fill it. Positions 0 to 2 are the indexes
     * that getSelectedCourse reads back from shared preferences.
     */
    ArrayList<GolfCourse> courses;

    /**
     * Created eagerly while the class is initialized, which the JVM does once per class loader. So
     * the constructor runs a single time, getInstance never returns null, and the first use of the
     * class pays the cost of building all three courses.
     */
    private static CourseLibraryAPI singleton = new CourseLibraryAPI();
    /**
     * Boxed, so it starts as null and changes only through setSelectedCourseIndex.
     * getSelectedCourse does not read this field.
     */
    private Integer selectedCourseIndex;

    /*make this a singleton */
    private CourseLibraryAPI() {

        /////////////////////////////////////////////////////////////////////////////////////////////
        // Course details
        /////////////////////////////////////////////////////////////////////////////////////////////
        course1.Par = 36;
        // Each course total equals the sum of the hole pars set below. Crazy Golf has eighteen
        // par-2 holes: 18 × 2 = 36. Pirate Golf has par 3 on holes 11 and 15: 36 + 2 = 38.
        // Adventure Golf has par 3 on holes 7, 9, 15 and 16: 36 + 4 = 40. If a hole's par changes,
        // this value has to change with it or the totals stop matching.
        course2.Par = 38;
        course3.Par = 40;
        // All three courses share one location string.
        course1.location = "Hastings";
        course2.location = "Hastings";
        course3.location = "Hastings";
        // These values are hole numbers from 1 to 18, not array indexes. The hole whose number
        // field is 5 in Crazy Golf is "Windmill", number 4 in Pirate Golf is "The Wrecker", and
        // number 10 in Adventure Golf is "Not so Easy".
        course1.selfieHoleNo = 5;
        course2.selfieHoleNo = 4;
        course3.selfieHoleNo = 10;
        course1.difficulty = "";
        course2.difficulty="";
        course3.difficulty="";
        // Each course has its own short and long description. Hole texts are kept apart from
        // these, on each Hole.
        course1.shortDescription = "The traditional seaside classic";
        course1.longDescription ="Beat the windmill and water-mill and negotiate the bends, twists and ramps!";
        course2.shortDescription = "A test of nerve!";
        course2.longDescription ="Cannon fire, explosions and water splashes will test your concentration to the limits!";
        course3.shortDescription = "The biggest and most challenging";
        course3.longDescription = "Florida style Adventure Golf with landscaped gardens, 7 waterfalls and 38 fountains!";
        // Colours are written as '#' followed by six hex digits (#RRGGBB). Any replacement value
        // should keep that form.
        course1.courseColor = "#9BCD00";
        course2.courseColor = "#00AAA0";
        course3.courseColor = "#FFCD00";

        /////////////////////////////////////////////////////////////////////////////////////////////
        // Star ratings
        /////////////////////////////////////////////////////////////////////////////////////////////
        course1.difficulty = "";
        course2.difficulty = "";
        course3.difficulty = "";
        // Thresholds fall strictly from rating 1 to rating 5: 200, 26, 18, 9, 0. All three courses
        // use the same five values. A course that needs different thresholds must have its own
        // five set here, keeping the falling order.
        course1.scoreForStarRating1 = 200;
        course1.scoreForStarRating2 = 26;
        course1.scoreForStarRating3 = 18;
        course1.scoreForStarRating4 = 9;
        course1.scoreForStarRating5 = 0;

        course2.scoreForStarRating1 = 200;
        course2.scoreForStarRating2 = 26;
        course2.scoreForStarRating3 = 18;
        course2.scoreForStarRating4 = 9;
        course2.scoreForStarRating5 = 0;

        course3.scoreForStarRating1 = 200;
        course3.scoreForStarRating2 = 26;
        course3.scoreForStarRating3 = 18;
        course3.scoreForStarRating4 = 9;
        course3.scoreForStarRating5 = 0;

        /////////////////////////////////////////////////////////////////////////////////////////////
        // The next batch are for the second course "Pirate Golf"
        /////////////////////////////////////////////////////////////////////////////////////////////
        Hole hole1 = new Hole("Cast Off");
        // number is assigned explicitly and does not come from the hole's position. The holes
        // arrays near the end of the constructor put each hole at index number − 1.
        hole1.number = 1;
        hole1.description = "Straight forward gentle start, judge the pace and Shiver me timbers your first ace!";
        hole1.par = 2;
        // Hole image names include the .png extension and start with c1 for Pirate Golf, although
        // that course is course2 at list index 1. Thumbnails add a trailing t, overlays add o or
        // to.
        hole1.thumbnail = "c1h1t.png";
        hole1.detailImage = "c1h1.png";
        // proTip is a separate field from description. On most holes both hold the same text, so
        // editing one leaves the other unchanged.
        hole1.proTip = "Straight forward gentle start, judge the pace and Shiver me timbers your first ace!";

        // up then down
        hole1.holePath1 = new int[]{
                437, 1052,  // start
                437, 227   // end
        };
        // holePath1 is a flat array of alternating x and y values, so its length must be even and
        // it holds length / 2 points. This one has 4 ints, which is 2 points: a straight leg from
        // (437,1052) to (437,227), with x unchanged and y falling by 825.
        hole1.holePath1Duration = 3.0;

        /////////////////////////////////////////////////////////////////////////////////////////////
        Hole hole2 = new Hole("Below Decks");
        // Path of 12 points. x drifts right from 358 to a peak of 451 at the eighth point, then
        // back to 409 at the end. y falls on every step, from 1033 to 225.
        hole2.number = 2;
        hole2.description = "Getting trickier now! Use the slope on the right or if you are feeling brave aim tight to " +
                "the left of the rock and let the contours do the rest.";
        hole2.par = 2;
        hole2.thumbnail = "c1h2t.png";
        hole2.detailImage = "c1h2.png";
        hole2.proTip = "Getting trickier now! Use the slope on the right or if you are feeling brave aim tight to " +
                "the left of the rock and let the contours do the rest.";

        // slightly zig zagging up the the right, then bending the the left
        hole2.holePath1 = new int[]{
                358, 1033,  //start
                386,823,
                408,661,
                417,602,
                432,549,
                442,499,
                447,458,
                451,412,
                449,349,
                442,318,
                431,288,
                409,225     // end
        };
        hole2.holePath1Duration = 3.0;

        /////////////////////////////////////////////////////////////////////////////////////////////
        Hole hole3 = new Hole("Walk the Plank");
        // Path of 12 points. The first leg is a long diagonal from (429,1042) to (308,599). x then
        // bottoms out at 304, and the last leg jumps from (339,419) to (445,223).
        hole3.number = 3;
        hole3.description = "Play to the left of the rock, use the bottom of the slope and this could be your 2nd ace of the day! ";
        hole3.par = 2;
        hole3.thumbnail = "c1h3t.png";
        hole3.detailImage = "c1h3.png";
        hole3.proTip = "Play to the left of the rock, use the bottom of the slope and this could be your 2nd ace of the day! ";

        // bending up to the left a littl the bending to the right
        hole3.holePath1 = new int[]{
                429, 1042,  // start
                308, 599,
                305, 582,
                304, 561,
                305, 539,
                307, 526,
                310, 506,
                314, 489,
                318, 470,
                328, 440,
                339, 419,
                445, 223  // end
        };
        hole3.holePath1Duration = 3.0;

        /////////////////////////////////////////////////////////////////////////////////////////////
        Hole hole4 = new Hole("The Wrecker");
        // Path of 14 points. x climbs from 618 to 682 and holds near 682 through the turn, then
        // falls to 327. The last leg covers 226 units of x against only 23 of y.
        hole4.number = 4;
        hole4.description = "Tough hole to sink in one - take a 2 on this one and move on. Play to the right around the rock.";
        hole4.par = 2;
        hole4.thumbnail = "c1h4t.png";
        hole4.detailImage = "c1h4.png";
        hole4.proTip = "Tough hole to sink in one - take a 2 on this one and move on. Play to the right around the rock.";

        hole4.holePath1 = new int[]{
                618,1051,  // start
                682,444,
                682,416,
                681,403,
                677,387,
                673,371,
                668,359,
                660,344,
                650,329,
                636,313,
                611,295,
                584,283,
                553,275,
                327,252  // end
        };
        hole4.holePath1Duration = 3.0;

        /////////////////////////////////////////////////////////////////////////////////////////////
        Hole hole5 = new Hole("Streaming Golf");
        // Path of 11 points. It ends with a long rightward leg from (356,445) to (651,417), which
        // is 295 units of x for 28 of y.
        hole5.number = 5;
        hole5.description = "Use the water with care mateys! Safer play is the bottom half of the bank, 2 is a solid score here.";
        hole5.par = 2;
        hole5.thumbnail = "c1h5t.png";
        hole5.detailImage = "c1h5.png";
        hole5.proTip = "Use the water with care mateys! Safer play is the bottom half of the bank, 2 is a solid score here.";

        hole5.holePath1 = new int[]{
                308,934,  // start
                279,660,
                276,601,
                282,545,
                287,523,
                296,503,
                304,490,
                319,471,
                333,456,
                356,445,
                651,417  // end
        };
        hole5.holePath1Duration = 3.0;

        /////////////////////////////////////////////////////////////////////////////////////////////
        // this hole is straight ahead
        Hole hole6 = new Hole("Crows Nest");
        // Only 3 points. The middle point (478,60) has a smaller y than the end (438,333), so the
        // route overshoots and then comes back 273 units of y to finish.
        hole6.number = 6;
        hole6.description = "Straight and firm, play off the back wall and once again take a 2 and move on happy.";
        hole6.par = 2;
        hole6.thumbnail = "c1h6t.png";
        hole6.detailImage = "c1h6.png";
        hole6.proTip = "Straight and firm, play off the back wall and once again take a 2 and move on happy.";

        hole6.holePath1 = new int[]{
                463,1065, // start
                478,60,
                438,333  // end
        };
        hole6.holePath1Duration = 3.0;

        /////////////////////////////////////////////////////////////////////////////////////////////
        Hole hole7 = new Hole("Ahoy Matey");
        // Path of 13 points. x rises to 727 at the fifth point, and the final leg runs from
        // (648,484) back to (228,270), a move of 420 units to the left.
        hole7.number = 7;
        hole7.description = "Aim to stay on the upper level with your first shot. This hole could ruin your scorecard – take care!";
        hole7.par = 2;
        hole7.thumbnail = "c1h7t.png";
        hole7.detailImage = "c1h7.png";
        hole7.proTip = "Aim to stay on the upper level with your first shot. This hole could ruin your scorecard – take care!";

        hole7.holePath1 = new int[]{
                699,992,  // start
                707,947,
                716,885,
                724,808,
                727,731,
                725,667,
                718,610,
                707,569,
                695,539,
                683,518,
                668,500,
                648,484,
                228,270  // end
        };
        hole7.holePath1Duration = 3.0;

        /////////////////////////////////////////////////////////////////////////////////////////////
        Hole hole8 = new Hole("Lazy Lagoon");
        // Path of 12 points in which x and y both fall at every step, from (594,1052) to
        // (378,246). The result is a steady diagonal with no turn back.
        hole8.number = 8;
        hole8.description = "Set up in the middle and hit straight and true. Watch out for the hidden bumps";
        hole8.par = 2;
        hole8.thumbnail = "c1h8t.png";
        hole8.detailImage = "c1h8.png";
        hole8.proTip = "Set up in the middle and hit straight and true. Watch out for the hidden bumps";

        // swings up to the left
        hole8.holePath1 = new int[]{
                594,1052,  // start
                585,991,
                573,918,
                556,825,
                538,738,
                521,667,
                504,602,
                486,541,
                463,475,
                443,422,
                413,343,
                378,246   // end
        };
        hole8.holePath1Duration = 3.0;

        /////////////////////////////////////////////////////////////////////////////////////////////
        Hole hole9 = new Hole("Plateau of Death");
        // Path of 19 points, the third largest count on Pirate Golf after hole 17 (36) and hole 12
        // (32). x rises to 604 and holds there for three points before easing back to 576. The end
        // y of 111 is the smallest end y on this course.
        hole9.number = 9;
        hole9.description = "Aim to the right of the hole up the first bank, judge the pace and this could be your 3rd ace!";
        hole9.par = 2;
        hole9.thumbnail = "c1h9t.png";
        hole9.detailImage = "c1h9.png";
        hole9.proTip = "Aim to the right of the hole up the first bank, judge the pace and this could be your 3rd ace!";

        // swings up to the left
        hole9.holePath1 = new int[]{
                446,1018,  // start
                467,990,
                485,964,
                504,933,
                523,897,
                545,849,
                561,808,
                577,758,
                588,711,
                599,643,
                603,574,
                604,518,
                604,459,
                604,402,
                603,327,
                599,266,
                592,196,
                584,143,
                576,111   // end
        };
        hole9.holePath1Duration = 3.0;

        /////////////////////////////////////////////////////////////////////////////////////////////
        Hole hole10 = new Hole("Waterfall Ahoy");
        // Path of 11 points. After turning near (664,312), the last leg heads to (223,661). Its
        // end y is therefore 349 larger than the turning y, unlike most paths, which end at their
        // smallest y.
        hole10.number = 10;
        hole10.description = "Another tough hole. Follow the line and use the bank on the right.";
        hole10.par = 2;
        hole10.thumbnail = "c1h10t.png";
        hole10.detailImage = "c1h10.png";
        hole10.proTip = "Another tough hole. Follow the line and use the bank on the right.";

        // swings up to the right and then comes down
        hole10.holePath1 = new int[]{
                730,852,  // start
                748,395,
                748,374,
                741,354,
                729,336,
                711,322,
                692,314,
                664,312,
                647,317,
                622,333,
                223,661   // end
        };
        hole10.holePath1Duration = 3.0;

        /////////////////////////////////////////////////////////////////////////////////////////////
        Hole hole11 = new Hole("Rodge");
        // Par 3, one of the two par-3 holes that raise Pirate Golf to 38. It also carries overlay
        // images besides the thumbnail and detail image. Its 3 points give two straight legs: from
        // (684,941) to (648,441), then left to (220,338).
        hole11.number = 11;
        hole11.description = "Up the hill, over the bridge, down the pipe, into the hole! As simple as that! 4th Ace.";
        hole11.par = 3;
        hole11.thumbnail = "c1h11t.png";
        hole11.detailImage = "c1h11.png";
        hole11.proTip = "Up the hill, over the bridge, down the pipe, into the hole! As simple as that! 4th Ace.";
        hole11.detailOverlayImage = "c1h11o.png";
        hole11.thumbnailOverlayImage = "c1h11to.png";

        // swings up to the left and then comes down
        hole11.holePath1 = new int[]{
                684,941,  // start
                648,441,
                220,338,   // end
        };
        hole11.holePath1Duration = 3.0;

        /////////////////////////////////////////////////////////////////////////////////////////////
        Hole hole12 = new Hole("Pond Life");
        // Path of 32 points, a 64-int array. The points are packed tightly near the start, where x
        // drops about 1 per point from 598 to 586, and spread out toward the end, where the last
        // two legs each move about 40 units of x.
        hole12.number = 12;
        hole12.description = "Aim to the right and watch the ball come back towards the hole as it climbs the ridge. Ace Ahoy!!";
        hole12.par = 2;
        hole12.thumbnail = "c1h12t.png";
        hole12.detailImage = "c1h12.png";
        hole12.proTip = "Aim to the right and watch the ball come back towards the hole as it climbs the ridge. Ace Ahoy!!";

        // bulging out to the left before heading back
        hole12.holePath1 = new int[]{
                598,1046,  // start
                598,934,
                597,888,
                596,857,
                595,833,
                594,809,
                593,792,
                592,776,
                591,760,
                590,747,
                589,733,
                588,720,
                587,708,
                586,697,
                584,678,
                582,662,
                579,638,
                577,621,
                573,594,
                570,573,
                566,554,
                560,527,
                555,508,
                549,488,
                543,472,
                537,456,
                530,442,
                521,428,
                511,415,
                494,395,
                456,351,
                418,304  // end
        };
        hole12.holePath1Duration = 3.0;

        /////////////////////////////////////////////////////////////////////////////////////////////
        Hole hole13 = new Hole("Cannon Fodder");
        // Path of 13 points. x rises to 484 at the ninth point and then falls to 436. The final
        // leg, from (473,556) to (436,256), covers 300 units of y in one straight segment.
        hole13.number = 13;
        hole13.description = "Aim at the bottom of the large bump, beware of the two smaller bumps. Scurvy bilge rat – your 5th Ace!";
        hole13.par = 2;
        hole13.thumbnail = "c1h13t.png";
        hole13.detailImage = "c1h13.png";
        hole13.proTip = "Aim at the bottom of the large bump, beware of the two smaller bumps. Scurvy bilge rat – your 5th Ace!";

        // slightly left then right and bending to the left
        hole13.holePath1 = new int[]{
                440,1046,  // start
                449,1004,
                457,968,
                463,929,
                469,891,
                475,848,
                480,797,
                483,744,
                484,668,
                482,641,
                480,607,
                473,556,
                436,256  // end
        };
        hole13.holePath1Duration = 3.0;

        /////////////////////////////////////////////////////////////////////////////////////////////
        Hole hole14 = new Hole("Tunnel of Death");
        // Only 4 points, from (515,1067) to (374,233), with x and y falling on every leg. This
        // hole also has overlay images; holes without them simply never assign those fields here.
        hole14.number = 14;
        hole14.description = "Through the corridor of death, do not get caught high and dry stuck on the hill – Ace number 6 in the locker!";
        hole14.par = 2;
        hole14.thumbnail = "c1h14t.png";
        hole14.detailImage = "c1h14.png";
        hole14.proTip = "Through the corridor of death, do not get caught high and dry stuck on the hill – Ace number 6 in the locker!";
        hole14.detailOverlayImage = "c1h14o.png";
        hole14.thumbnailOverlayImage = "c1h14to.png";

        // slightly right then left and to the left
        hole14.holePath1 = new int[]{
                515,1067,  // start
                443,538,
                420,427,
                374,233   // end
        };
        hole14.holePath1Duration = 3.0;
        /////////////////////////////////////////////////////////////////////////////////////////////
        Hole hole15 = new Hole("Down Below");
        // Par 3. The 3 points make a near-vertical climb from (187,1010) to (176,540), then a
        // right turn of 418 units of x to (594,492).
        hole15.number = 15;
        hole15.description = "Dead weight up the hill, if the ball drops in the top hole it will be close to your 7th Ace of the day!";
        hole15.par = 3;
        hole15.thumbnail = "c1h15t.png";
        hole15.detailImage = "c1h15.png";
        hole15.proTip = "Dead weight up the hill, if the ball drops in the top hole it will be close to your 7th Ace of the day!";
        hole15.detailOverlayImage = "c1h15o.png";
        hole15.thumbnailOverlayImage = "c1h15to.png";

        // most up then right
        hole15.holePath1 = new int[]{
                187,1010,  // start
                176,540,
                594,492   // end
        };
        hole15.holePath1Duration = 3.0;

        /////////////////////////////////////////////////////////////////////////////////////////////
        Hole hole16 = new Hole("Sharp turn Ahead");
        // Path of 3 points. The last leg, from (283,616) to (549,626), moves right while y grows
        // by 10, so the path ends slightly past its corner in y.
        hole16.number = 16;
        hole16.description = "Use the rock, judge your angles. 2 is the score on this hole!";
        hole16.par = 2;
        hole16.thumbnail = "c1h16t.png";
        hole16.detailImage = "c1h16.png";
        hole16.proTip = "Use the rock, judge your angles. 2 is the score on this hole!";

        // we can write this in row terms, not the vertical version seen on the map
        hole16.holePath1 = new int[]{
                266,1062,   // start
                283,616,
                549,626    // end
        };
        hole16.holePath1Duration = 3.0;

        /////////////////////////////////////////////////////////////////////////////////////////////
        Hole hole17 = new Hole("Rocky Road");
        // Path of 36 points, the most on Pirate Golf. y falls to its minimum of 155 at point 26
        // (528,155), then rises again to 430 at the end, a difference of 275 from the path's
        // smallest y.
        hole17.number = 17;
        hole17.description = "Aim to the right of the rocks, play round the back and sneak in the hole – 8th Ace, sorted";
        hole17.par = 2;
        hole17.thumbnail = "c1h17t.png";
        hole17.detailImage = "c1h17.png";
        hole17.proTip = "Aim to the right of the rocks, play round the back and sneak in the hole – 8th Ace, sorted";

        // whiplash effect - swing up to the right and then to the left - many x and y points.
        hole17.holePath1 = new int[]{
                481,1061,   // start   - point 1
                487,1012,  // point 2
                493,965,
                501,905,
                506,861, // point 5
                511,820,
                515,788,
                519,752,
                523,711,
                527,679, // point 10
                530,638,
                534,602,
                538,558,
                541,529, // point 14
                543,490,
                547,446,
                549,398,
                552,357,
                552,321, // point 19
                553,283,
                553,248,
                550,224,
                546,199,
                540,180, // point 24
                534,167,
                528,155,
                514,165,
                497,184, // point 28
                486,197,
                474,219,
                463,245,
                456,264,
                447,293, // point 33
                443,314,
                442,327,
                448,430   // end
        };
        hole17.holePath1Duration = 3.0;

        /////////////////////////////////////////////////////////////////////////////////////////////
        Hole hole18 = new Hole("Drop the anchor");
        // Path of 17 points. y reaches its smallest value, 367, at points 7 and 8, then rises on
        // every step to 715 while x climbs to 639. This path ends with a much larger y than it has
        // at its turn.
        hole18.number = 18;
        hole18.description = "Play up the ramp and round, take a 2 and walk off with a cracking score! " +
                "You must be the winner, collect your Booty from your playing partners.";
        hole18.par = 2;
        hole18.thumbnail = "c1h18t.png";
        hole18.detailImage = "c1h18.png";
        hole18.proTip = "Play up the ramp and round, take a 2 and walk off with a cracking score! " +
                "You must be the winner, collect your Booty from your playing partners.";

        // almost heading back on it self before heading off to the right.
        hole18.holePath1 = new int[]{
                209,884,   // start - 1
                189,448,  // 2
                198,428,
                211,411,
                230,390,  // 5
                254,371,
                265,367,
                277,367,
                289,369,
                316,385,  // 10
                355,417,
                409,469,
                452,513,
                511,576, // 14
                557,626,
                604,677,
                639,715   // end
        };
        hole18.holePath1Duration = 3.0;
        /////////////////////////////////////////////////////////////////////////////////////////////
        // The next batch are for the third course "Adventure Golf"
        /////////////////////////////////////////////////////////////////////////////////////////////
        Hole hole20 = new Hole("Launch");
        // Adventure Golf holes use the c2 image prefix, although the course is course3 at list
        // index 2. Their number values restart at 1, so each course numbers its holes 1 to 18
        // independently. This path is 2 points: one straight leg from (302,1077) to (468,238).
        hole20.number = 1;
        hole20.description = "Hardest course, hardest hole. Be brave and take the tigers line or play to the right of the rock? " +
                "Take 2 on this hole and be happy!";
        hole20.par = 2;
        hole20.thumbnail = "c2h1t.png";
        hole20.detailImage = "c2h1.png";
        hole20.proTip = "Hardest course, hardest hole. Be brave and take the tigers line or play to the right of the rock? " +
                "Take 2 on this hole and be happy!";

        // up then down
        hole20.holePath1 = new int[]{
                302,1077,   // start - 1
                468,238  // end
        };
        hole20.holePath1Duration = 3.0;
        /////////////////////////////////////////////////////////////////////////////////////////////
        Hole hole21 = new Hole("The Climber");
        // Path of 2 points, from (350,1052) to (470,235). x grows by 120 while y falls by 817.
        hole21.number = 2;
        hole21.description = "You could nail your first ace here, judge the pace right or the ball will be back at your feet!";
        hole21.par = 2;
        hole21.thumbnail = "c2h2t.png";
        hole21.detailImage = "c2h2.png";
        hole21.proTip = "You could nail your first ace here, judge the pace right or the ball will be back at your feet!";

        // up then down ever so slightly to the right
        hole21.holePath1 = new int[]{
                350,1052,   // start - 1
                470,235  // end
        };
        hole21.holePath1Duration = 3.0;
        /////////////////////////////////////////////////////////////////////////////////////////////
        Hole hole22 = new Hole("Dog Leg");
        // Path of 87 points (174 ints), the longest in this class. The points are only a few units
        // apart, so the route bends smoothly. y reaches its minimum of 320 at point 64 (413,320),
        // then grows to 448 at the end.
        hole22.number = 3;
        hole22.description = "Follow the route on the map, this hole is a sure fire two if you do!";
        hole22.par = 2;
        hole22.thumbnail = "c2h3t.png";
        hole22.detailImage = "c2h3.png";
        hole22.proTip = "Follow the route on the map, this hole is a sure fire two if you do!";

        // swings far out to right, back in then right again at the end
        hole22.holePath1 = new int[]{
                110,767,  // 1
                112,750,
                113,731,
                114,720,
                115,708, // 5
                116,698,
                117,690,
                118,680,
                119,670,
                120,660, // 10
                122,649,
                123,637,
                125,627,
                126,617,
                128,605, // 15
                129,596,
                131,585,
                133,574,
                135,564,
                137,553, // 20
                139,544,
                141,534,
                142,529,
                144,521,
                147,510, // 25
                149,502,
                152,491,
                155,482,
                158,473,
                160,467, // 30
                163,459,
                167,450,
                171,442,
                174,438,
                177,433, // 35
                181,427,
                185,422,
                191,416,
                196,410,
                200,406, // 40
                205,401,
                210,396,
                215,392,
                221,387,
                227,382, // 45
                233,377,
                242,371,
                248,367,
                255,363,
                264,358, // 50
                272,354,
                281,350,
                288,347,
                297,343,
                304,340, // 55
                313,337,
                324,333,
                334,330,
                349,326,
                360,324, // 60
                370,323,
                380,322,
                394,321,
                413,320,
                430,321, // 65
                443,323,
                463,325,
                475,327,
                486,329,
                496,332, // 70
                506,335,
                520,340,
                534,347,
                545,353,
                555,359, // 75
                564,364,
                576,371,
                586,377,
                605,388,
                619,396, // 80
                633,404,
                650,414,
                666,423,
                679,430,
                690,436, // 85
                701,441,
                716,448, // end
        };
        // This is the only duration of 4.0. Crazy Golf holes 10 and 18 use 5.0 and hole 16 uses
        // 2.0, so duration is set per hole and is not derived from the point count: 87 points here
        // against 26 for Crazy Golf hole 10.
        hole22.holePath1Duration = 4.0;

        /////////////////////////////////////////////////////////////////////////////////////////////
        Hole hole23 = new Hole("Behind the Rock");
        // Path of 56 points. x and y fall on every step, from (708,1050) to (263,255). The curve
        // starts nearly vertical (the first step is 4 x for 26 y) and ends nearly horizontal (the
        // last step is 15 x for 3 y).
        hole23.number = 4;
        hole23.description = "Very tricky hole, avoid the trap at the back right of the hole. Use the slope and " +
                "let the ball trundle down to the hole. Mark down a 2 and move on.";
        hole23.par = 2;
        hole23.thumbnail = "c2h4t.png";
        hole23.detailImage = "c2h4.png";
        hole23.proTip = "Very tricky hole, avoid the trap at the back right of the hole. Use the slope and " +
                "let the ball trundle down to the hole. Mark down a 2 and move on.";

        // swings far out to right, back in then right again at the end
        hole23.holePath1 = new int[]{
                708,1050,  // 1
                704,1024,
                700,1004,
                697,986,
                693,965, // 5
                690,948,
                686,927,
                682,905,
                678,884,
                674,863, // 10
                670,842,
                666,821,
                662,800,
                658,780,
                654,760, // 15
                650,740,
                646,720,
                641,699,
                637,679,
                632,657, // 20
                627,636,
                622,614,
                617,592,
                612,572,
                607,552, // 25
                602,532,
                596,512,
                590,492,
                584,472,
                577,453, // 30
                572,442,
                568,433,
                562,423,
                554,413,
                549,407, // 35
                543,401,
                537,395,
                528,387,
                518,379,
                508,371, // 40
                498,364,
                488,357,
                477,350,
                468,344,
                457,338, // 45
                447,332,
                436,326,
                416,316,
                396,306,
                377,297, // 50
                355,287,
                336,279,
                316,271,
                296,264,
                278,258, // 55
                263,255, // end
        };
        hole23.holePath1Duration = 3.0;

        /////////////////////////////////////////////////////////////////////////////////////////////
        Hole hole24 = new Hole("High Road");
        // Path of 32 points. y bottoms out at 409 on points 23 and 24, then rises to 470 while x
        // keeps falling to 333. The proTip here is the description plus one more sentence, so the
        // two fields are not always equal.
        hole24.number = 5;
        hole24.description = "Your second ace of the day is waiting for you right here.  " +
                "Once again judging the pace is vital, do not hit over the chute that takes the ball to the hole!";
        hole24.par = 2;
        hole24.thumbnail = "c2h5t.png";
        hole24.detailImage = "c2h5.png";
        hole24.proTip = "Your second ace of the day is waiting for you right here.  " +
                "Once again judging the pace is vital, do not hit over the chute that takes the ball to the hole!" +
                " Come on, you’ve got this one";

        // loops to the right then mirrors loop to the left
        hole24.holePath1 = new int[]{
                712,1054,  // 1
                675,821,
                670,790,
                665,760,
                660,730, // 5
                654,700,
                649,670,
                643,640,
                637,609,
                631,578, // 10
                625,550,
                621,530,
                616,509,
                614,499,
                612,490,// 15
                609,479,
                606,468,
                603,457,
                600,447,
                596,435, // 20
                592,425,
                587,415,
                582,409,
                572,409,
                552,412, // 25
                522,419,
                492,426,
                460,434,
                430,442,
                400,450, // 30
                370,458,
                333,470,  // end
        };
        hole24.holePath1Duration = 3.0;
        /////////////////////////////////////////////////////////////////////////////////////////////
        Hole hole25 = new Hole("Narrow Target");
        // Path of 35 points, with x and y both falling on every step from (761,1046) to (256,235).
        // Both the description and proTip strings begin with a space.
        hole25.number = 6;
        hole25.description = " Use the bank on the right, two is a solid score on this hole.";
        hole25.par = 2;
        hole25.thumbnail = "c2h6t.png";
        hole25.detailImage = "c2h6.png";
        hole25.proTip = " Use the bank on the right, two is a solid score on this hole.";

        // swing to the left and back right a little
        hole25.holePath1 = new int[]{
                761,1046,  // 1
                753,1015,
                745,984,
                737,954,
                729,924, // 5
                720,894,
                711,863,
                701,832,
                691,801,
                681,772, // 10
                671,743,
                660,714,
                648,684,
                636,655,
                623,626, // 15
                613,606,
                603,586,
                593,567,
                581,547,
                568,526, // 20
                553,506,
                538,486,
                521,466,
                504,446,
                485,426, // 25
                465,405,
                445,386,
                425,367,
                403,347,
                379,327, // 30
                359,310,
                334,290,
                306,269,
                287,255,
                256,235, // 35  - end
        };
        hole25.holePath1Duration = 3.0;
        /////////////////////////////////////////////////////////////////////////////////////////////
        Hole hole26 = new Hole("The Mountain");
        // Par 3, with overlay images. Its 3 points climb from (166,972) to (171,384), then turn
        // right to (626,346). The proTip adds a clause to the end of the description, so the two
        // texts differ.
        hole26.number = 7;
        hole26.description = "Tricky hole, aim for the hole at the top of the slope. You need to just make sure you have enough power to make it up the hill. Two is great.";
        hole26.par = 3;
        hole26.thumbnail = "c2h7t.png";
        hole26.detailImage = "c2h7.png";
        hole26.proTip = "Tricky hole, aim for the hole at the top of the slope. You need to just make sure you have enough power to make it up the hill. Two is great, we did tell you it was the hardest course!";
        hole26.detailOverlayImage = "c2h7o.png";
        hole26.thumbnailOverlayImage = "c2h7to.png";

        // up the slope then across to the right
        hole26.holePath1 = new int[]{
                166, 972,  // start
                171, 384,
                626, 346,  // end
        };
        hole26.holePath1Duration = 3.0;

        /////////////////////////////////////////////////////////////////////////////////////////////
        Hole hole27 = new Hole("Soggy Volcano");
        // Path of 37 points, from (633,1035) to (253,233). x rises to 646 around points 10 and 11
        // before falling away, and y falls on every step.
        hole27.number = 8;
        hole27.description = "You’re about to meet our Tiki poles – did they get you? " +
                "Back to the golf… use the slope on the right and when hitting your second try not to hit too hard.";
        hole27.par = 2;
        hole27.thumbnail = "c2h8t.png";
        hole27.detailImage = "c2h8.png";
        hole27.proTip = "You’re about to meet our Tiki poles – did they get you? " +
                "Back to the golf… use the slope on the right and when hitting your second try not to hit too hard.";

        // wildly going left and right like the path on the map horizontally drawn shows
        hole27.holePath1 = new int[]{
                633, 1035,  // 1
                635, 1005,
                637, 975,
                639, 945,
                641, 914, // 5
                642, 884,
                643, 854,
                644, 823,
                645, 793,
                646, 733, // 10
                646, 703,
                645, 663,
                644, 629,
                643, 599,
                641, 569, // 15
                638, 539,
                635, 509,
                630, 477,
                624, 443,
                616, 413, // 20
                605, 383,
                595, 363,
                588, 353,
                578, 341,
                567, 331, // 25
                557, 322,
                537, 308,
                517, 296,
                497, 287,
                477, 278, // 30
                447, 267,
                417, 258,
                386, 250,
                355, 244,
                315, 238, // 35
                285, 235,
                253, 233, // 37
        };
        hole27.holePath1Duration = 3.0;
        /////////////////////////////////////////////////////////////////////////////////////////////
        Hole hole28 = new Hole("The Tunnels");
        // Par 3. Its overlay file names end in o2 and to2, not the o and to used on other holes,
        // so a file rename has to follow these exact strings. Its 3 points go from (211,933) to
        // (207,488), then right to (599,447).
        hole28.number = 9;
        hole28.description = "Ace number 3 is calling!! Up the slope and into the first hole and you’ll be very unlucky if " +
                "the ball doesn’t drop into the hole on the lower level.";
        hole28.par = 3;
        hole28.thumbnail = "c2h9t.png";
        hole28.detailImage = "c2h9.png";
        hole28.proTip = "Ace number 3 is calling!! Up the slope and into the first hole and you’ll be very unlucky if " +
                "the ball doesn’t drop into the hole on the lower level.";
        hole28.detailOverlayImage = "c2h9o2.png";
        hole28.thumbnailOverlayImage = "c2h9to2.png";
        // up then down ever so slightly to the right
        hole28.holePath1 = new int[]{
                211, 933,  // start - 1
                207, 488,
                599, 447,  // end
        };
        hole28.holePath1Duration = 3.0;
        /////////////////////////////////////////////////////////////////////////////////////////////
        Hole hole29 = new Hole("Not so Easy");
        // Hole number 10, the hole that Adventure Golf's selfieHoleNo names. Its 25 points have x
        // rising and y falling on every step, from (386,987) to (579,261).
        hole29.number = 10;
        hole29.description = "Looks simple right? Wrong! Big break from right to left here! You do not want to be stuck behind the rock!";
        hole29.par = 2;
        hole29.thumbnail = "c2h10t.png";
        hole29.detailImage = "c2h10.png";
        hole29.proTip = "Looks simple right? Wrong! Big break from right to left here! You do not want to be stuck behind the rock!";

        // up then down
        hole29.holePath1 = new int[]{
                386, 987, // 1
                399, 957,
                413, 927,
                426, 897,
                439, 867, // 5
                452, 837,
                464, 807,
                477, 776,
                489, 745,
                501, 713, // 10
                512, 683,
                522, 652,
                531, 621,
                538, 591,
                544, 561, // 15
                549, 531,
                554, 501,
                558, 471,
                562, 441,
                566, 411, // 20
                569, 381,
                572, 351,
                575, 321,
                577, 291,
                579, 261, // 25
        };
        hole29.holePath1Duration = 3.0;
        /////////////////////////////////////////////////////////////////////////////////////////////
        Hole hole30 = new Hole("Misty Cave");
        // Path of 2 points, from (425,1063) to (392,254): a single leg that drifts 33 units left
        // over 809 units of y.
        hole30.number = 11;
        hole30.description = "It looks a long way away but it is possible that Ace number 4 is about to drop… " +
                "straight and true is all you have to do!";
        hole30.par = 2;
        hole30.thumbnail = "c2h11t.png";
        hole30.detailImage = "c2h11.png";
        hole30.proTip = "It looks a long way away but it is possible that Ace number 4 is about to drop… " +
                "straight and true is all you have to do!";

        // slightly right then left and to the left
        hole30.holePath1 = new int[]{
                425, 1063,  // start
                392, 254,  // end
        };
        hole30.holePath1Duration = 3.0;
        /////////////////////////////////////////////////////////////////////////////////////////////
        Hole hole31 = new Hole("Follow the Curve");
        // Path of 45 points. y falls to its minimum of 180 at point 32 (427,180), then rises to
        // 308 as x reaches 666, so the route crests before its end.
        hole31.number = 12;
        hole31.description = "Take a 2 on this hole, only the very best will make this shot! Use the large curved ramp and aim to get down near the hole!";
        hole31.par = 2;
        hole31.thumbnail = "c2h12t.png";
        hole31.detailImage = "c2h12.png";
        hole31.proTip = "Take a 2 on this hole, only the very best will make this shot! Use the large curved ramp and aim to get down near the hole!";

        // bulging right then a to the right of the hole
        hole31.holePath1 = new int[]{
                158, 837,  // 1
                161, 807,
                164, 777,
                168, 747,
                171, 717, // 5
                175, 687,
                180, 657,
                184, 627,
                190, 596,
                195, 566, // 10
                201, 536,
                207, 506,
                214, 476,
                222, 445,
                231, 414, // 15
                240, 384,
                250, 354,
                262, 324,
                275, 294,
                292, 264, // 20
                306, 244,
                323, 224,
                333, 214,
                346, 205,
                356, 199, // 25
                366, 194,
                376, 190,
                386, 187,
                397, 184,
                407, 182, // 30
                417, 181,
                427, 180,
                437, 181,
                449, 182,
                468, 185, // 35
                489, 191,
                509, 198,
                529, 207,
                549, 217,
                569, 229, // 40
                589, 242,
                609, 257,
                630, 274,
                651, 293,
                666, 308, // 45
        };
        hole31.holePath1Duration = 3.0;
        /////////////////////////////////////////////////////////////////////////////////////////////
        Hole hole32 = new Hole("Puddle of Death");
        // Path of 2 points, from (514,1065) to (294,184). As with hole 5 of this course, the
        // proTip is the description plus one more sentence.
        hole32.number = 13;
        hole32.description = "New challenge for 2015. Take on the bridge if you are brave enough? Miss it and it’s a one shot penalty lifting out of the water!";
        hole32.par = 2;
        hole32.thumbnail = "c2h13t.png";
        hole32.detailImage = "c2h13.png";
        hole32.proTip = "New challenge for 2015. Take on the bridge if you are brave enough? Miss it and it’s a one shot penalty lifting out of the water! " +
                "If you are winning why risk it? Play up, take a 2!";

        // straight up then slightly to the left
        hole32.holePath1 = new int[]{
                514, 1065,  // start
                294, 184,  // end
        };
        hole32.holePath1Duration = 3.0;
        /////////////////////////////////////////////////////////////////////////////////////////////
        Hole hole33 = new Hole("Riverside");
        // Path of 2 points ending at (299,127), the smallest end y on Adventure Golf. The single
        // leg covers 357 units of x and 927 units of y.
        hole33.number = 14;
        hole33.description = "New for 2015 as well, line is a tough one to call here, you are on your own!";
        hole33.par = 2;
        hole33.thumbnail = "c2h14t.png";
        hole33.detailImage = "c2h14.png";
        hole33.proTip = "New for 2015 as well, line is a tough one to call here, you are on your own!";

        // straight up then slightly to the left
        hole33.holePath1 = new int[]{
                656, 1054,  // start
                299, 127,  // end
        };
        hole33.holePath1Duration = 3.0;
        /////////////////////////////////////////////////////////////////////////////////////////////
        Hole hole34 = new Hole("Fountain Corner");
        // Par 3. Its 3 points go up and slightly right to (711,421), then left by 477 units to
        // (234,426).
        hole34.number = 15;
        hole34.description = "Follow the route on the map and aim to end up near the hole, do not miss the rock or a nasty 6 is going to ruin your card!";
        hole34.par = 3;
        hole34.thumbnail = "c2h15t.png";
        hole34.detailImage = "c2h15.png";
        hole34.proTip = "Follow the route on the map and aim to end up near the hole, do not miss the rock or a nasty 6 is going to ruin your card!";

        // bulging to the right of the hole up in the centre of the map
        hole34.holePath1 = new int[]{
                669, 1064,  // start - 1
                711, 421, // 2
                234, 426, // 3  - end
        };
        hole34.holePath1Duration = 3.0;
        /////////////////////////////////////////////////////////////////////////////////////////////
        Hole hole35 = new Hole("Tikki Corner");
        // Par 3. Together with holes 7, 9 and 15, it brings Adventure Golf to 40. Its 3 points go
        // up to (253,363), then right to (638,361).
        hole35.number = 16;
        hole35.description = "Our tiki’s are saying goodbye now, use the rock and once again take a 2 – hope you have kept up with the scoring?";
        hole35.par = 3;
        hole35.thumbnail = "c2h16t.png";
        hole35.detailImage = "c2h16.png";
        hole35.proTip = "Our tiki’s are saying goodbye now, use the rock and once again take a 2 – hope you have kept up with the scoring?";

        // bulging to the right just above the hole
        hole35.holePath1 = new int[]{
                227, 957, // 1
                253, 363, // 2
                638, 361, // 3 - end
        };
        hole35.holePath1Duration = 3.0;
        /////////////////////////////////////////////////////////////////////////////////////////////
        Hole hole36 = new Hole("A Bridge Too Far");
        // Path of 2 points, from (468,1059) to (467,222). x moves by only 1, so the leg is almost
        // exactly vertical.
        hole36.number = 17;
        hole36.description = "Not too hard!!! Aim straight and allow for the speed of the ball as it travels down the ramp, this could be Ace number 5.";
        hole36.par = 2;
        hole36.thumbnail = "c2h17t.png";
        hole36.detailImage = "c2h17.png";
        hole36.proTip = "Not too hard!!! Aim straight and allow for the speed of the ball as it travels down the ramp, this could be Ace number 5.";

        // straight up then slightly to the left
        hole36.holePath1 = new int[]{
                468,1059,   // start
                467,222,   // end
        };
        hole36.holePath1Duration = 3.0;
        /////////////////////////////////////////////////////////////////////////////////////////////
        Hole hole37 = new Hole("Rapid Decay");
        // Path of 2 points, from (452,1051) to (426,208). This hole is the last entry of
        // course3.holes, as number 18.
        hole37.number = 18;
        hole37.description = "Finish in style – Get the ball rolling, no need to whack it! Ace number 6 in the locker and you have just beaten our course record!";
        hole37.par = 2;
        hole37.thumbnail = "c2h18t.png";
        hole37.detailImage = "c2h18.png";
        hole37.proTip = "Finish in style – Get the ball rolling, no need to whack it! Ace number 6 in the locker and you have just beaten our course record!";

        // straight up then slightly to the left to finish just a little bit left of the hole just like the map shows to do
        hole37.holePath1 = new int[]{
                452,1051,   // start
                426, 208,  // end
        };
        hole37.holePath1Duration = 3.0;
        /////////////////////////////////////////////////////////////////////////////////////////////
        // The next batch are for the first course "Crazy Golf"
        /////////////////////////////////////////////////////////////////////////////////////////////
        Hole hole38 = new Hole("Easy Does It");
        // Crazy Golf holes use the c3 image prefix, although the course is course1 at list index
        // 0. Every hole on this course is par 2, which gives the Par of 36. This path is 2 points,
        // from (363,1069) to (429,224).
        hole38.number = 1;
        hole38.description = "An easy hole to get you going.  Just aim straight and don’t try to hit it too hard. Ace number 1 in the bag.";
        hole38.par = 2;
        hole38.thumbnail = "c3h1t.png";
        hole38.detailImage = "c3h1.png";
        hole38.proTip = "An easy hole to get you going.  Just aim straight and don’t try to hit it too hard. Ace number 1 in the bag.";

        // up then down
        hole38.holePath1 = new int[]{
                363,1069,   // start - 1
                429, 224 // end
        };
        hole38.holePath1Duration = 3.0;
        /////////////////////////////////////////////////////////////////////////////////////////////
        Hole hole39 = new Hole("Leap of Faith");
        // Path of 2 points, from (447,1073) to (444,248): 3 units of x over 825 of y.
        hole39.number = 2;
        hole39.description = "The key to this hole is to make sure you hit it harder than you think to get up the ramp. There is a tricky downhill putt waiting the other side if you finish above the hole!";
        hole39.par = 2;
        hole39.thumbnail = "c3h2t.png";
        hole39.detailImage = "c3h2.png";
        hole39.proTip = "The key to this hole is to make sure you hit it harder than you think to get up the ramp. There is a tricky downhill putt waiting the other side if you finish above the hole!";

        // up then down
        hole39.holePath1 = new int[]{
                447,1073,   // start - 1
                444,248 // end
        };

        // The overlay names are set after the path on this hole. Each line writes a different
        // field, so their order among the hole's assignments makes no difference to the finished
        // Hole.
        hole39.detailOverlayImage = "c3h2o.png";
        hole39.thumbnailOverlayImage = "c3h2to.png";

        hole39.holePath1Duration = 3.0;
        /////////////////////////////////////////////////////////////////////////////////////////////
        Hole hole40 = new Hole("Left or Right");
        // Path of 28 points. x falls to its minimum of 349 at points 14 and 15, then climbs back
        // to 440. The route bows left and ends almost in line with its start at x 437.
        hole40.number = 3;
        hole40.description = "Hitting the ball to the left of the middle partition is best as it will keep the ball away from the trap.";
        hole40.par = 2;
        hole40.thumbnail = "c3h3t.png";
        hole40.detailImage = "c3h3.png";
        hole40.proTip = "Hitting the ball to the left of the middle partition is best as it will keep the ball away from the trap.";

        // zig zag. basically resting into a line
        hole40.holePath1 = new int[]{
                437,1089,  // 1
                428,1049, // 2
                419,1009,
                410,968,
                399,916, // 5
                389,867,
                381,827,
                371,776,
                362,726,
                357,696, // 10
                354,676,
                351,656,
                350,646,
                349,636,
                349,626, // 15
                350,614,
                351,603,
                352,593,
                355,573,
                361,541, // 20
                370,499,
                380,457,
                390,417,
                401,376,
                413,333, // 25
                422,302,
                433,263,
                440,237, // 28 - end
        };
        hole40.holePath1Duration = 3.0;
        /////////////////////////////////////////////////////////////////////////////////////////////
        Hole hole41 = new Hole("Hill Climb");
        // Path of 2 points, from (442,1090) to (438,312): 4 units of x over 778 units of y.
        hole41.number = 4;
        hole41.description = "As the name suggest this hole is slightly up hill so will need a nice firm hit to reach the hole.  Ace number 2 nailed!";
        hole41.par = 2;
        hole41.thumbnail = "c3h4t.png";
        hole41.detailImage = "c3h4.png";
        hole41.proTip = "As the name suggest this hole is slightly up hill so will need a nice firm hit to reach the hole.  Ace number 2 nailed!";

        // straight up
        hole41.holePath1 = new int[]{
                442,1090,   // start
                438, 312 // end
        };
        hole41.holePath1Duration = 3.0;
        /////////////////////////////////////////////////////////////////////////////////////////////
        Hole hole42 = new Hole("Windmill");
        // Hole number 5, the hole that Crazy Golf's selfieHoleNo names. Its 2 points share x 443,
        // running from (443,1087) to (443,227), a vertical leg of 860 units.
        hole42.number = 5;
        hole42.description = "Be careful to avoid the sails.  If you hit a sail then your ball will be rebounded back.  If you manage to avoid the sails then a firm straight hit should work.";
        hole42.par = 2;
        hole42.thumbnail = "c3h5t.png";
        hole42.detailImage = "c3h5.png";
        hole42.proTip = "Be careful to avoid the sails.  If you hit a sail then your ball will be rebounded back.  If you manage to avoid the sails then a firm straight hit should work.";

        // up then down
        hole42.holePath1 = new int[]{
                443,1087,   // start
                443,227 // end
        };
        hole42.holePath1Duration = 3.0;
        /////////////////////////////////////////////////////////////////////////////////////////////
        Hole hole43 = new Hole("A ridge too far");
        // Path of 2 points on the same x as hole 5 of this course, from (443,1075) to (443,268), a
        // leg of 807 units.
        hole43.number = 6;
        hole43.description = "Be careful not to over hit on this hole as the back trap is waiting for you.  Short of the hole is not a bad option. Judge it right and ace number 3 will be marked on your scorecard.";
        hole43.par = 2;
        hole43.thumbnail = "c3h6t.png";
        hole43.detailImage = "c3h6.png";
        hole43.proTip = "Be careful not to over hit on this hole as the back trap is waiting for you.  Short of the hole is not a bad option. Judge it right and ace number 3 will be marked on your scorecard.";

        // up then down
        hole43.holePath1 = new int[]{
                443,1075,   // start        // 1
                443,268 // end            // 2
        };
        hole43.holePath1Duration = 3.0;
        /////////////////////////////////////////////////////////////////////////////////////////////
        Hole hole44 = new Hole("Ramp -a-gogo");
        // Path of 22 points. x falls to 363 at point 14, then rises to 448, so the route finishes
        // one unit left of its start at 449.
        hole44.number = 7;
        hole44.description = "Like the second, make sure you hit slightly harder than you think to reach the hole at the top of the ramp. Alternatively follow the app route and aim for a good rebound!";
        hole44.par = 2;
        hole44.thumbnail = "c3h7t.png";
        hole44.detailImage = "c3h7.png";
        hole44.proTip = "Like the second, make sure you hit slightly harder than you think to reach the hole at the top of the ramp. Alternatively follow the app route and aim for a good rebound!";

        // slight swing out to the left to arrive directly at the hole on the hill
        hole44.holePath1 = new int[]{
                449,1071,              // 1  start
                441,1029,              // 2
                434,989,
                427,949,                // 4
                420, 909,
                413,869,
                406,829,
                399,789,                // 8
                392,747,
                384,697,
                376,647,               // 11
                370,607,
                365,567,
                363,547,
                364,538,
                368,518, // 16
                378, 487,
                390, 456,
                403,425,
                416,395,
                434,355,          // 21
                448,321,          // 22  end

        };
        hole44.holePath1Duration = 3.0;
        /////////////////////////////////////////////////////////////////////////////////////////////
        Hole hole45 = new Hole("Watermill");
        // Path of 2 points sharing x 503, a vertical leg of 754 units. The array ends with a
        // trailing comma, which Java allows in array initializers and which adds no element.
        hole45.number = 8;
        hole45.description = "Timing is everything on this hole.  Wait for a white blade to reach the bottom and then hit it straight and firm.";
        hole45.par = 2;
        hole45.thumbnail = "c3h8t.png";
        hole45.detailImage = "c3h8.png";
        hole45.proTip = "Timing is everything on this hole.  Wait for a white blade to reach the bottom and then hit it straight and firm.";

        // right then left
        hole45.holePath1 = new int[]{
                503, 1070,
                503, 316,
        };
        hole45.holePath1Duration = 3.0;
        /////////////////////////////////////////////////////////////////////////////////////////////
        Hole hole46 = new Hole("Over the bump");
        // Path of 2 points, from (449,1090) to (449,280): vertical, over 810 units.
        hole46.number = 9;
        hole46.description = "One of the simpler holes.  Up and over the bump, nice and straight and the rest is easy – Ace number 4 in the locker.";
        hole46.par = 2;
        hole46.thumbnail = "c3h9t.png";
        hole46.detailImage = "c3h9.png";
        hole46.proTip = "One of the simpler holes.  Up and over the bump, nice and straight and the rest is easy – Ace number 4 in the locker.";

        // slightly right then left and to the left
        hole46.holePath1 = new int[]{
                449,1090,   // start
                449,280,   // end
        };
        hole46.holePath1Duration = 3.0;
        /////////////////////////////////////////////////////////////////////////////////////////////
        Hole hole47 = new Hole("Deluxe Corner");
        // Path of 26 points. The route climbs to (612,169) at point 18, reaches its smallest y of
        // 167 at point 19, then runs left to (310,241), a leg set that turns back on itself.
        hole47.number = 10;
        hole47.description = "Probably the trickiest hole on this course.  Look for the double rebound, 2 is a very good score on this hole.";
        hole47.par = 2;
        hole47.thumbnail = "c3h10t.png";
        hole47.detailImage = "c3h10.png";
        hole47.proTip = "Probably the trickiest hole on this course.  Look for the double rebound, 2 is a very good score on this hole.";

        // swings up to the right
        hole47.holePath1 = new int[]{
                445,1092, // start
                429,1042,
                414,992,
                399,941,
                385,891,
                372,841,
                361,792,
                355,752,
                364,713,
                397,632,
                435,551,
                473,472,
                513,390,
                553,308,
                591,227,
                608,187,
                611,175,
                612,169,     // 18
                602,167,
                582,169,
                562,172,
                522,181,
                482,191,   // 23
                422,208,
                342,231,
                310,241,    // end
        };
        // Uses 5.0 like hole 18 of this course. Both have long paths with several turns, of 26 and
        // 40 points.
        hole47.holePath1Duration = 5.0;
        /////////////////////////////////////////////////////////////////////////////////////////////
        Hole hole48 = new Hole("Cenotaph");
        // Path of 2 points ending at (434,173), the smallest end y on Crazy Golf, a leg of 925
        // units. Its overlay images are assigned after the duration.
        hole48.number = 11;
        hole48.description = "The ability to hit the ball dead straight is what’s being tested here. This hole is longer than you think!";
        hole48.par = 2;
        hole48.thumbnail = "c3h11t.png";
        hole48.detailImage = "c3h11.png";
        hole48.proTip = "The ability to hit the ball dead straight is what’s being tested here. This hole is longer than you think!";

        // up then down
        hole48.holePath1 = new int[]{
                437,1098,   // start
                434,173 // end
        };
        hole48.holePath1Duration = 3.0;
        hole48.detailOverlayImage = "c3h11o.png";
        hole48.thumbnailOverlayImage = "c3h11to.png";
        /////////////////////////////////////////////////////////////////////////////////////////////
        Hole hole49 = new Hole("A bunker too far");
        // Path of 2 points sharing x 432, from (432,1079) to (432,319).
        hole49.number = 12;
        hole49.description = "Managed to hit the last one straight? Just do it again... Ace number 5, is the course record under threat?";
        hole49.par = 2;
        hole49.thumbnail = "c3h12t.png";
        hole49.detailImage = "c3h12.png";
        hole49.proTip = "Managed to hit the last one straight? Just do it again... Ace number 5, is the course record under threat?";

        // up then down
        hole49.holePath1 = new int[]{
                432,1079,   // start
                432,319 // end
        };
        hole49.holePath1Duration = 3.0;
        /////////////////////////////////////////////////////////////////////////////////////////////
        Hole hole50 = new Hole("Long and winding Road");
        // Path of 23 points. x falls to 377 on points 10 to 12, then rises to 446 and ends at y
        // 178.
        hole50.number = 13;
        hole50.description = "Do not be fooled, this hole isn’t straight! Aim to hit close to the left hand edge and the ball will break back towards the hole.";
        hole50.par = 2;
        hole50.thumbnail = "c3h13t.png";
        hole50.detailImage = "c3h13.png";
        hole50.proTip = "Do not be fooled, this hole isn’t straight! Aim to hit close to the left hand edge and the ball will break back towards the hole.";

        // zig zag
        hole50.holePath1 = new int[]{
                423,1092,           // start  - 1
                418,1052,
                402,925,
                391,847,
                387,817,   // 5
                385,800,
                383,780,
                380,751,
                378,719,
                377,684,  // 10
                377,645,
                377,609,
                378,575,
                379,550,
                382,517,  // 15
                386,478,
                390,444,
                394,414,
                401,365,
                410,317,  // 20
                420,267,
                432,219,
                446,178,            // end

        };
        hole50.holePath1Duration = 3.0;
        /////////////////////////////////////////////////////////////////////////////////////////////
        Hole hole51 = new Hole("Plateua");
        // Path of 2 points, from (444,1094) to (440,283).
        hole51.number = 14;
        hole51.description = "Up and over, up and over. If you are unable to stop the ball on the plateau near the hole be sure to leave an easy second shot.";
        hole51.par = 2;
        hole51.thumbnail = "c3h14t.png";
        hole51.detailImage = "c3h14.png";
        hole51.proTip = "Up and over, up and over. If you are unable to stop the ball on the plateau near the hole be sure to leave an easy second shot.";

        // up then down
        hole51.holePath1 = new int[]{
                444,1094,   // 1
                440, 283 // end
        };
        hole51.holePath1Duration = 3.0;
        /////////////////////////////////////////////////////////////////////////////////////////////
        Hole hole52 = new Hole("The Ditch");
        // Path of 2 points, from (444,1039) to (447,280).
        hole52.number = 15;
        hole52.description = "Not too hard, an uphill second shot is much easier than a downhill one!";
        hole52.par = 2;
        hole52.thumbnail = "c3h15t.png";
        hole52.detailImage = "c3h15.png";
        hole52.proTip = "Not too hard, an uphill second shot is much easier than a downhill one!";

        // slightly right then left and to the left
        hole52.holePath1 = new int[]{
                444,1039,   // start
                447,280,// end
        };
        hole52.holePath1Duration = 3.0;
        /////////////////////////////////////////////////////////////////////////////////////////////
        Hole hole53 = new Hole("The giveaway");
        // Path of 2 points, from (446,870) to (449,267). Its start y of 870 lies well apart from
        // the 1039 to 1098 start ys of the other two-point holes on this course.
        hole53.number = 16;
        hole53.description = "Ace number 6 here, judge the speed right and you’ll mark a one on the scorecard.";
        hole53.par = 2;
        hole53.thumbnail = "c3h16t.png";
        hole53.detailImage = "c3h16.png";
        hole53.proTip = "Ace number 6 here, judge the speed right and you’ll mark a one on the scorecard.";

        hole53.holePath1 = new int[]{
                446,870,   // start
                449,267,// end
        };
        // Uses 2.0, the smallest duration in this class, on the shortest leg of this course: 870 −
        // 267 = 603 units of y.
        hole53.holePath1Duration = 2.0;
        /////////////////////////////////////////////////////////////////////////////////////////////
        Hole hole54 = new Hole("Lighthouse");
        // Path of 2 points, from (434,1090) to (439,293). The overlay images are assigned after
        // the path.
        hole54.number = 17;
        hole54.description = "Tricky hole, aim straight and take a two on this hole.";
        hole54.par = 2;
        hole54.thumbnail = "c3h17t.png";
        hole54.detailImage = "c3h17.png";
        hole54.proTip = "Tricky hole, aim straight and take a two on this hole.";

        // up to the right a little then - to the left
        hole54.holePath1 = new int[]{
                434,1090,   // start
                439,293// end
        };
        hole54.detailOverlayImage = "c3h17o.png";
        hole54.thumbnailOverlayImage = "c3h17to.png";

        hole54.holePath1Duration = 3.0;
        /////////////////////////////////////////////////////////////////////////////////////////////
        Hole hole55 = new Hole("Rampathon");
        // Path of 40 points forming a loop. It goes up to (230,387), left to x 126 at point 22,
        // back to y 469 around point 30, then right to (590,450). It ends with a larger y than the
        // top of the loop at y 336.
        hole55.number = 18;
        hole55.description = "The final hole and you'll need a bit of luck to finish your round here! Play up the ramp and hope... " +
                "Ace number 7 and a score just short of the course record – well played!!";
        hole55.par = 2;
        hole55.thumbnail = "c3h18t.png";
        hole55.detailImage = "c3h18.png";
        hole55.proTip = "The final hole and you'll need a bit of luck to finish your round here! Play up the ramp and hope... " +
                "Ace number 7 and a score just short of the course record – well played!!";

        // up with a slight swing right and down
        hole55.holePath1 = new int[]{

                215,938,   // 1
                217,874,
                219,813,
                221,752,
                223,692,   // 5
                225,632,
                227,565,
                229,485,
                230,425,
                230,387, // 10
                229,351,
                226,347,
                220,343,
                203,338,
                183,336, // 15
                154,336,
                144,338,
                137,340,
                131,344,
                129,356, // 20
                127,386,
                126,403,
                127,433,
                128,443,
                130,454, // 25
                132,460,
                135,465,
                138,467,
                148,468,
                171,469, // 30
                194,469,
                239,468,
                269,467,
                317,465,
                357,463, // 35
                402,461,
                457,458,
                514,455,
                562,452, // 39
                590,450,

        };
        // Uses 5.0 with 40 points, a duration shared only with hole 10 of this course.
        hole55.holePath1Duration = 5.0;

        // These course image names have no extension, unlike the hole file names.
        // getImageForCourse returns imageName exactly as set here.
        course1.imageName = "crazycourse";
        course2.imageName = "piratecourse";
        course3.imageName = "adventuregolf";

        // Each course gets its own rollOverImage name, separate from imageName.
        course1.rollOverImage = "button_course1";
        course2.rollOverImage = "button_course2";
        course3.rollOverImage = "button_course3";

        // Array order sets play order. In every course, index i holds the hole whose number is i +
        // 1, so course1.holes[4] is "Windmill", number 5. hole38 to hole55 go to Crazy Golf even
        // though they are built last.
        course1.holes = new Hole[]{
                hole38, hole39, hole40, hole41, hole42, hole43, hole44, hole45, hole46,
                hole47, hole48, hole49, hole50, hole51, hole52, hole53, hole54, hole55
        };

        // Pirate Golf gets hole1 to hole18, which are the first holes built in the constructor.
        course2.holes = new Hole[]{
                hole1, hole2, hole3, hole4, hole5, hole6, hole7, hole8, hole9,
                hole10, hole11, hole12, hole13, hole14, hole15, hole16, hole17, hole18
        };

        // Adventure Golf gets hole20 to hole37; no variable named hole19 is declared. All three
        // arrays hold eighteen holes.
        course3.holes = new Hole[]{
                hole20, hole21, hole22, hole23, hole24, hole25, hole26, hole27, hole28,
                hole29, hole30, hole31, hole32, hole33, hole34, hole35, hole36, hole37

        };

        // The add order fixes the indexes that getSelectedCourse uses: 0 is Crazy Golf, 1 is
        // Pirate Golf, 2 is Adventure Golf. Reordering these calls changes which course a stored
        // index selects.
        courses = new ArrayList<GolfCourse>();
        courses.add(course1);
        courses.add(course2);
        courses.add(course3);

    }



    //
    // get golf course
    //
    public List<GolfCourse> getCourses() {
        // Returns the internal list itself, not a copy. Adding, removing or reordering through it
        // changes what getSelectedCourse and getImageForCourse see, for every caller, because
        // there is only one instance.
        return courses;
    }


    /**
     * The instance already exists from class initialization, so this is a plain read with no
     * locking and no lazy creation.
     */
    public static CourseLibraryAPI getInstance() {
        return singleton;
    }

    /**
     * Returns null until setSelectedCourseIndex has been called.
     */
    public Integer getSelectedCourseIndex() {
        return selectedCourseIndex;
    }

    /**
     * Only stores the value in memory. It does not write the "selectedCourseIndex" preference that
     * getSelectedCourse reads, so calling it alone does not change the course that
     * getSelectedCourse returns.
     */
    public void setSelectedCourseIndex(Integer selectedCourseIndex) {
        this.selectedCourseIndex = selectedCourseIndex;
    }

    /**
     * The result is one of the three GolfCourse objects held in courses, chosen purely by the
     * stored index.
     */
    public GolfCourse getSelectedCourse() {
        // the selected index is read from shared preferences rather than the field
        SharedPreferences pref = MyCustomApplication.getContext().getSharedPreferences("MyPref", MODE_PRIVATE);
        // Reads key "selectedCourseIndex" from the "MyPref" file. When the key is absent, the
        // default −1 comes back and courses.get(−1) throws IndexOutOfBoundsException; so does any
        // stored value above 2. A stored 1 returns Pirate Golf.
        int selectedCourseIndex = pref.getInt("selectedCourseIndex", -1);
        // Printed on every call. On Android, System.out output goes to logcat.
        System.out.println("selectedCourseIndex is from sharedPreferences is:" + selectedCourseIndex);

        return courses.get(selectedCourseIndex);
    }

    /**
     * Matches name with equals, so the match is case-sensitive, and a null name throws
     * NullPointerException at the first comparison. The loop does not stop at a match: if two
     * courses shared a name, the later one's imageName would win.
     */
    public String getImageForCourse(String name){

        // Returned unchanged when no course's name matches, so callers get an empty string rather
        // than null.
        String imageName = "";

        for(GolfCourse course : courses){
            if (name.equals(course.name)){
                imageName = course.imageName;
            }
        }

        return imageName;

    }


}
