/*
 * Holds one saved round as a flat record with public fields. It stores a primary key, a date-time
 * string, the course name and par, the owning player's ID, and eighteen pairs of stroke count and
 * relative-to-par value. The second constructor snapshots a PlayerEntity's current hole values and
 * totals into a new, unverified record. compareTo orders rounds by the strokes summed in
 * getTotalScore, and resetScores zeroes the hole pairs.
 */
package com.ixritra.adventuregolf.golfapp1;

public class RoundsEntity implements Comparable<RoundsEntity>
{
    // pk, table
    public Integer ID;
    /**
     * Kept as text; nothing in this class parses or fills it.
     */
    public String theDateTime;

    // flags that the golfRound was created/changed by this system
    public boolean verified = false;

    //Score of each hole, updates each hole
    public Integer hole1Score = 0, hole2Score = 0, hole3Score = 0, hole4Score = 0, hole5Score = 0, hole6Score = 0;
    /**
     * Every hole score starts at 0, so a record made with the no-argument constructor totals 0
     * until its holes are set.
     */
    public Integer hole7Score = 0, hole8Score = 0, hole9Score = 0, hole10Score = 0, hole11Score = 0, hole12Score = 0;
    public Integer hole13Score = 0, hole14Score = 0, hole15Score = 0, hole16Score = 0, hole17Score = 0, hole18Score = 0;

    //Par score of each hole, relative to par, so over par or under par = a positive or negative number
    public Integer hole1ParScore = 0, hole2ParScore = 0, hole3ParScore = 0, hole4ParScore = 0, hole5ParScore = 0, hole6ParScore = 0;
    /**
     * For example, 4 strokes on a par-3 hole is stored as 1 here and as 4 in the matching score
     * field.
     */
    public Integer hole7ParScore = 0, hole8ParScore = 0, hole9ParScore = 0, hole10ParScore = 0, hole11ParScore = 0, hole12ParScore = 0;
    public Integer hole13ParScore = 0, hole14ParScore = 0, hole15ParScore = 0, hole16ParScore = 0, hole17ParScore = 0, hole18ParScore = 0;

    // total score and par score of course
    public Integer totalScore = 0, totalParScore = 0;

    //Name of course
    public String courseName;

    // course par
    public Integer coursePar;

    // fk; SavedRounds table
    public Integer PlayerID;

    /**
     * Leaves the key, course name, course par, player ID and date null and every hole at 0.
     * Callers fill the public fields directly.
     */
    public RoundsEntity()
    {

    }
    public RoundsEntity (String courseName, Integer coursePar, PlayerEntity playerEntity)
    {
        this.courseName = courseName;
        this.coursePar = coursePar;
        // playerEntity must be non-null; its ID becomes this round's foreign key.
        this.PlayerID = playerEntity.ID;

        hole1Score = playerEntity.hole1Score;
        hole2Score = playerEntity.hole2Score;
        hole3Score = playerEntity.hole3Score;
        hole4Score = playerEntity.hole4Score;
        hole5Score = playerEntity.hole5Score;
        hole6Score = playerEntity.hole6Score;
        hole7Score = playerEntity.hole7Score;
        hole8Score = playerEntity.hole8Score;
        hole9Score = playerEntity.hole9Score;
        hole10Score = playerEntity.hole10Score;
        hole11Score = playerEntity.hole11Score;
        hole12Score = playerEntity.hole12Score;
        hole13Score = playerEntity.hole13Score;
        hole14Score = playerEntity.hole14Score;
        hole15Score = playerEntity.hole15Score;
        hole16Score = playerEntity.hole16Score;
        hole17Score = playerEntity.hole17Score;
        hole18Score = playerEntity.hole18Score;

        hole1ParScore = playerEntity.hole1ParScore;
        hole2ParScore = playerEntity.hole2ParScore;
        hole3ParScore = playerEntity.hole3ParScore;
        hole4ParScore = playerEntity.hole4ParScore;
        hole5ParScore = playerEntity.hole5ParScore;
        hole6ParScore = playerEntity.hole6ParScore;
        hole7ParScore = playerEntity.hole7ParScore;
        hole8ParScore = playerEntity.hole8ParScore;
        hole9ParScore = playerEntity.hole9ParScore;
        hole10ParScore = playerEntity.hole10ParScore;
        hole11ParScore = playerEntity.hole11ParScore;
        hole12ParScore = playerEntity.hole12ParScore;
        hole13ParScore = playerEntity.hole13ParScore;
        hole14ParScore = playerEntity.hole14ParScore;
        hole15ParScore = playerEntity.hole15ParScore;
        hole16ParScore = playerEntity.hole16ParScore;
        hole17ParScore = playerEntity.hole17ParScore;
        hole18ParScore = playerEntity.hole18ParScore;

        // set total score and par score
        this.totalScore = playerEntity.totalScore();
        // Both totals come from PlayerEntity's methods at construction and are not recomputed
        // later. totalScorePar is asked to cover all 18 holes.
        this.totalParScore = playerEntity.totalScorePar(18);

        verified = false;

    }

    // sort ascending by total score
    @Override
    public int compareTo(RoundsEntity o)
    {
        // Compares by getTotalScore, the live hole sum, rather than the stored totalScore field. A
        // sorted list therefore puts the fewest strokes first: totals of 36 against 41 give -1.
        if (this.getTotalScore() > o.getTotalScore())
        {
            return 1;
        }
        else if (this.getTotalScore() < o.getTotalScore())
        {
            return -1;
        }
        else
        {
            return 0;
        }
    }
    /**
     * Zeroes all 36 hole fields but leaves totalScore, totalParScore, the course, the player and
     * the key as they were. getTotalScore returns 0 afterwards because it sums the holes.
     */
    public void resetScores ()
    {
        hole1Score = 0;
        hole1ParScore = 0;
        hole2Score = 0;
        hole2ParScore = 0;
        hole3Score = 0;
        hole3ParScore = 0;
        hole4Score = 0;
        hole4ParScore = 0;
        hole5Score = 0;
        hole5ParScore = 0;
        hole6Score = 0;
        hole6ParScore = 0;
        hole7Score = 0;
        hole7ParScore = 0;
        hole8Score = 0;
        hole8ParScore = 0;
        hole9Score = 0;
        hole9ParScore = 0;
        hole10Score = 0;
        hole10ParScore = 0;
        hole11Score = 0;
        hole11ParScore = 0;
        hole12Score = 0;
        hole12ParScore =0;
        hole13Score = 0;
        hole13ParScore = 0;
        hole14Score = 0;
        hole14ParScore = 0;
        hole15Score = 0;
        hole15ParScore = 0;
        hole16Score = 0;
        hole16ParScore = 0;
        hole17Score = 0;
        hole17ParScore = 0;
        hole18Score = 0;
        hole18ParScore = 0;
    }
    public Integer getTotalScore()
    {
        // Sums the eighteen boxed Integers by unboxing each one, so a hole field holding null
        // would throw NullPointerException. Two strokes on every hole gives 36.
        Integer totalScore = hole1Score + hole2Score + hole3Score + hole4Score + hole5Score + hole6Score
                + hole7Score + hole8Score + hole9Score
                + hole10Score + hole11Score + hole12Score + hole13Score + hole14Score + hole15Score
                + hole16Score + hole17Score + hole18Score;

        return totalScore;
    }
}
