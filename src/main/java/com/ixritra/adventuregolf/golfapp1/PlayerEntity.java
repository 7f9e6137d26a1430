/*
 * Models one golfer's round as three parallel sets of eighteen per-hole fields (stroke counts,
 * strokes relative to par, and copied game scores), plus a holes-played counter. setScoreForHole
 * writes a stroke count and derives its par-relative value from whichever course CourseLibraryAPI
 * reports as selected at that moment. setGameScoreForHole later copies a hole's stroke count into
 * its game score, which isUnsavedGamification then inspects. Players order naturally by total
 * strokes, and two nested comparators order them by ID or by strokes on a single hole. A stored 0
 * means no score, so zero-valued holes count as unplayed throughout.
 */
package com.ixritra.adventuregolf.golfapp1;

import java.util.Comparator;

/**
 * Represents a Player.
 * 
 * Has scores of 18 holes.
 * 
 * If no score, score = 0.  
 *
 */

public class PlayerEntity implements Comparable<PlayerEntity> {
    
    //Static Class
	//is sorted by Hole Scores
    public static class PlayerEntityByTeeOrder implements Comparator<PlayerEntity> {
    	/**
    	 * Compares strokes on the hole held in the first argument's holeForTeeOrderSort; the
    	 * second player's own field is never read, so every player being sorted should carry the
    	 * same hole number beforehand. With the default hole 0 both lookups return 0 and all
    	 * players compare equal.
    	 */
    	@Override
    	public int compare(PlayerEntity p1, PlayerEntity p2) {		
    		// Subtraction gives the sign directly: 3 strokes against 5 yields -2, so the player
    		// with fewer strokes on that hole sorts first.
    		return (p1.getScoreForHole(p1.holeForTeeOrderSort) - p2.getScoreForHole(p1.holeForTeeOrderSort));
    	}
    }

    //Static Class
    //is sorted by ID
    public static class PlayerEntityByID implements Comparator<PlayerEntity> {
    	/**
    	 * Orders by ascending ID through plain subtraction, so both IDs must have been assigned:
    	 * ID has no initializer, and unboxing a null Integer throws NullPointerException.
    	 */
    	@Override
    	public int compare(PlayerEntity p1, PlayerEntity p2) {		
    		return (p1.ID - p2.ID);
    	}
    }


    public Integer starRating;
    
	public String name;
	
	/**
	 * Sort key for PlayerEntityByID; it is null until assigned, because neither constructor sets
	 * it.
	 */
	public Integer ID;
	
	public boolean isSelf;
	
	public boolean isPlaying = false;
		
	/**
	 * Starts empty; setCloudID or direct assignment replaces it, and resetScores sets it to "NEW".
	 */
	public String cloudID = "";
	
	/**
	 * Stroke counts for holes 1 to 18, where 0 means no score recorded; setScoreForHole writes
	 * them, totalScore sums them, and hasCompletedRound checks them for zeros.
	 */
	public Integer hole1Score = 0;
	public Integer hole2Score = 0;
	public Integer hole3Score = 0;
	public Integer hole4Score = 0;
	public Integer hole5Score = 0;
    public Integer hole6Score = 0;
    public Integer hole7Score = 0;
    public Integer hole8Score = 0;
    public Integer hole9Score = 0;
    
    public Integer hole10Score = 0;
    public Integer hole11Score = 0;
    public Integer hole12Score = 0;
    public Integer hole13Score = 0;
    public Integer hole14Score = 0;

    public Integer hole15Score = 0;
    public Integer hole16Score = 0;
    public Integer hole17Score = 0;
    public Integer hole18Score = 0;

    
    /**
     * Game scores per hole; within this class only setGameScoreForHole fills them, by copying the
     * matching stroke count, and isUnsavedGamification treats any remaining 0 as not yet saved.
     */
    public Integer hole1GameScore = 0;
    public Integer hole2GameScore = 0;
    public Integer hole3GameScore = 0;
    public Integer hole4GameScore = 0;
    public Integer hole5GameScore = 0;
    public Integer hole6GameScore = 0;
    public Integer hole7GameScore = 0;
    public Integer hole8GameScore = 0;
    public Integer hole9GameScore = 0;
    
    public Integer hole10GameScore = 0;
    public Integer hole11GameScore = 0;
    public Integer hole12GameScore = 0;
    public Integer hole13GameScore = 0;
    public Integer hole14GameScore = 0;

    public Integer hole15GameScore = 0;
    public Integer hole16GameScore = 0;
    public Integer hole17GameScore = 0;
    public Integer hole18GameScore = 0;
	
	/**
	 * Strokes relative to par per hole, computed in setScoreForHole as score minus the hole's par,
	 * so a negative value means under par; for example, 2 strokes on a par 3 stores -1.
	 */
	public Integer hole1ParScore = 0;
	public Integer hole2ParScore = 0;
	public Integer hole3ParScore = 0;
	public Integer hole4ParScore = 0;
	public Integer hole5ParScore = 0;
    public Integer hole6ParScore = 0;
    public Integer hole7ParScore = 0;
    public Integer hole8ParScore = 0;
    public Integer hole9ParScore = 0;
    
    public Integer hole10ParScore = 0;
    public Integer hole11ParScore = 0;
    public Integer hole12ParScore = 0;
    public Integer hole13ParScore = 0;
    public Integer hole14ParScore = 0;

    public Integer hole15ParScore = 0;
    public Integer hole16ParScore = 0;
    public Integer hole17ParScore = 0;
    public Integer hole18ParScore = 0;

    /**
     * Number of holes treated as played; setHolesPlayedPleased raises and lowers it, and
     * totalScorePar uses it to decide how many leading par scores to add.
     */
    public Integer holesPlayed = 0;

	//Used to hold which Hole should be used when sorting by Tee Order is called
	public Integer holeForTeeOrderSort = 0;
	
	//Constructor
	public PlayerEntity() {
	}
	
	//Create a Player with a name
	public PlayerEntity(String pname) {
		// Only the name is set here; ID stays null and every score field keeps its 0 default.
		this.name = pname;
	}
	
	/**
	 * Sets the cloudID of the player.
	 * @param id
	 */
	public void setCloudID(String id) {
		this.cloudID = id;
	}
	
    /**
     * Returns the cloudID of the player.
     * @return
     */
	public String getCloudID() {
		return this.cloudID;
	}
	
	public Integer getHoleForTeeOrderSort() {
		return holeForTeeOrderSort;
	}

	/**
	 * Set this on the player passed first to PlayerEntityByTeeOrder before sorting, since that
	 * comparator reads only its first argument's value.
	 */
	public void setHoleForTeeOrderSort(Integer holeForTeeOrderSort) {
		this.holeForTeeOrderSort = holeForTeeOrderSort;
	}
	
	/**
	 * Natural order is ascending total strokes, using explicit comparisons rather than
	 * subtraction. Equal totals compare as 0, and unscored holes add 0, so a player partway
	 * through a round can rank ahead of a finished one.
	 */
	@Override
	public int compareTo(PlayerEntity other) {
		return (totalScore() > other.totalScore()) ? 1 : (totalScore() < other.totalScore()) ? -1 : 0;
	}
	
	/**
	 * True only when all 18 stroke counts are nonzero. The first line seeds the flag, and each
	 * later line can only clear it, so a single 0 anywhere makes the result false.
	 */
	public boolean hasCompletedRound() {
		boolean b = (hole1Score != 0);
		b = (hole2Score == 0) ? false : b;
		b = (hole3Score == 0) ? false : b;
		b = (hole4Score == 0) ? false : b;
		b = (hole5Score == 0) ? false : b;
		b = (hole6Score == 0) ? false : b;
		b = (hole7Score == 0) ? false : b;
		b = (hole8Score == 0) ? false : b;
		b = (hole9Score == 0) ? false : b;
		b = (hole10Score == 0) ? false : b;
		b = (hole11Score == 0) ? false : b;
		b = (hole12Score == 0) ? false : b;
		b = (hole13Score == 0) ? false : b;
		b = (hole14Score == 0) ? false : b;
		b = (hole15Score == 0) ? false : b;
		b = (hole16Score == 0) ? false : b;
		b = (hole17Score == 0) ? false : b;
		b = (hole18Score == 0) ? false : b;
		return b;
	}
	
	/**
	 * Resets the Player Scores
	 */
	public void resetScores () {
		// Besides clearing scores, this replaces the cloud ID with "NEW"; name, ID, star rating,
		// flags and holeForTeeOrderSort keep their values.
		this.cloudID = "NEW";  //Reset Cloud ID
		holesPlayed = 0;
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
		hole12ParScore = 0;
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
		
		// Game scores are cleared too, so isUnsavedGamification reports true after a reset.
		hole1GameScore = 0;
		hole2GameScore = 0;
		hole3GameScore = 0;
		hole4GameScore = 0;
		hole5GameScore = 0;
		hole6GameScore = 0;
		hole7GameScore = 0;
		hole8GameScore = 0;
		hole9GameScore = 0;
		hole10GameScore = 0;
		hole11GameScore = 0;
		hole12GameScore = 0;
		hole13GameScore = 0;
		hole14GameScore = 0;
		hole15GameScore = 0;
		hole16GameScore = 0;
		hole17GameScore = 0;
		hole18GameScore = 0;
	}
	
	/**
	 * Returns this Player's Total Score, all holes.
	 * @return
	 */
	public Integer totalScore() {
	    
		// Unscored holes hold 0, so this is the strokes taken so far; for example, 3, 4 and 2 on
		// the first three holes with the rest empty gives 9.
		return (hole1Score + hole2Score + hole3Score + hole4Score + hole5Score + 
				hole6Score + hole7Score + hole8Score + hole9Score + hole10Score + 
				hole11Score + hole12Score + hole13Score + hole14Score + hole15Score +
				hole16Score + hole17Score + hole18Score);
	}
	
	/**
	 * Returns this player's total Score for all holes played.  
	 * To be used with PARs.
     */
    public Integer totalScorePar(Integer holes) {
		// Sums the par-relative scores of holes 1 through N, where N is taken from the holesPlayed
		// field rather than from all eighteen holes. With holesPlayed 3 and par scores 1, 0 and -1
		// the result is 0. When holesPlayed is 0 or above 18, no branch matches and 0 is returned.
		Integer result = 0;
		if (this.holesPlayed == 1) { result = hole1ParScore; }
		if (this.holesPlayed == 2) { result = (hole1ParScore + hole2ParScore); }
		if (this.holesPlayed == 3) { result = (hole1ParScore + hole2ParScore + hole3ParScore); }
		if (this.holesPlayed == 4) { result = (hole1ParScore + hole2ParScore + hole3ParScore + hole4ParScore); }
		if (this.holesPlayed == 5) { result = (hole1ParScore + hole2ParScore + hole3ParScore + hole4ParScore + hole5ParScore); }
		if (this.holesPlayed == 6) { result = (hole1ParScore + hole2ParScore + hole3ParScore + hole4ParScore + hole5ParScore + hole6ParScore); }
		if (this.holesPlayed == 7) { result = (hole1ParScore + hole2ParScore + hole3ParScore + hole4ParScore + hole5ParScore + hole6ParScore + hole7ParScore); }
		if (this.holesPlayed == 8) { result = (hole1ParScore + hole2ParScore + hole3ParScore + hole4ParScore + hole5ParScore + hole6ParScore + hole7ParScore + hole8ParScore); }
		if (this.holesPlayed == 9) { result = (hole1ParScore + hole2ParScore + hole3ParScore + hole4ParScore + hole5ParScore + hole6ParScore + hole7ParScore + hole8ParScore + hole9ParScore); }
		
		if (this.holesPlayed == 10) { result = (hole1ParScore + hole2ParScore + hole3ParScore + hole4ParScore + hole5ParScore + hole6ParScore + hole7ParScore + hole8ParScore + hole9ParScore + hole10ParScore); }
		if (this.holesPlayed == 11) { result = (hole1ParScore + hole2ParScore + hole3ParScore + hole4ParScore + hole5ParScore + hole6ParScore + hole7ParScore + hole8ParScore + hole9ParScore + hole10ParScore + hole11ParScore); }
		if (this.holesPlayed == 12) { result = (hole1ParScore + hole2ParScore + hole3ParScore + hole4ParScore + hole5ParScore + hole6ParScore + hole7ParScore + hole8ParScore + hole9ParScore + hole10ParScore + hole11ParScore + hole12ParScore); }
		if (this.holesPlayed == 13) { result = (hole1ParScore + hole2ParScore + hole3ParScore + hole4ParScore + hole5ParScore + hole6ParScore + hole7ParScore + hole8ParScore + hole9ParScore + hole10ParScore + hole11ParScore + hole12ParScore + hole13ParScore); }
		if (this.holesPlayed == 14) { result = (hole1ParScore + hole2ParScore + hole3ParScore + hole4ParScore + hole5ParScore + hole6ParScore + hole7ParScore + hole8ParScore + hole9ParScore + hole10ParScore + hole11ParScore + hole12ParScore + hole13ParScore + hole14ParScore); }
		if (this.holesPlayed == 15) { result = (hole1ParScore + hole2ParScore + hole3ParScore + hole4ParScore + hole5ParScore + hole6ParScore + hole7ParScore + hole8ParScore + hole9ParScore + hole10ParScore + hole11ParScore + hole12ParScore + hole13ParScore + hole14ParScore + hole15ParScore); }
		if (this.holesPlayed == 16) { result = (hole1ParScore + hole2ParScore + hole3ParScore + hole4ParScore + hole5ParScore + hole6ParScore + hole7ParScore + hole8ParScore + hole9ParScore + hole10ParScore + hole11ParScore + hole12ParScore + hole13ParScore + hole14ParScore + hole15ParScore + hole16ParScore); }
		if (this.holesPlayed == 17) { result = (hole1ParScore + hole2ParScore + hole3ParScore + hole4ParScore + hole5ParScore + hole6ParScore + hole7ParScore + hole8ParScore + hole9ParScore + hole10ParScore + hole11ParScore + hole12ParScore + hole13ParScore + hole14ParScore + hole15ParScore + hole16ParScore + hole17ParScore); }
		if (this.holesPlayed == 18) { result = (hole1ParScore + hole2ParScore + hole3ParScore + hole4ParScore + hole5ParScore + hole6ParScore + hole7ParScore + hole8ParScore + hole9ParScore + hole10ParScore + hole11ParScore + hole12ParScore + hole13ParScore + hole14ParScore + hole15ParScore + hole16ParScore + hole17ParScore + hole18ParScore); }
						
		return result;
	}
	
	/**
	 * Updates Back-End Management, for keeping track of how many holes played.
	 * If amount is increasing positively, then increase back-end, otherwise if amount is zero, assume user
	 * is trying to remove a score, so technically decrease holes played - though don't go below zero
	 * @param newAmount
	 * @param delta
	 * 
	 */
	public void setHolesPlayedPleased(Integer newAmount, Integer delta) {
	    
	    // Only moves the count forward: with holesPlayed 4, newAmount 5 and delta 1 it becomes 5,
	    // while newAmount 3 with delta 1 leaves it at 4. A negative delta changes nothing.
	    if ((newAmount > this.holesPlayed) && (delta > 0)) {
	        this.holesPlayed = newAmount;
	    }
	    
	    // A delta of 0 is read as a removed score and lowers the count by one regardless of
	    // newAmount, clamped so it stays at 0 instead of going negative.
	    if (delta == 0) {
	        this.holesPlayed = (this.holesPlayed-1);
	        if (holesPlayed < 0) {
	            holesPlayed = 0;
	        }
	    }
	}
	
	/**
	 * Sets the Score of a Player's given Hole. 
	 * Hole number passed in is not zero based, so 1 for hole 1, etc.
     * @param holeNumber
     * @param score
     */
    public void setScoreForHole(Integer holeNumber, Integer score) {
        
        // Fetched once per call, before the hole number is checked, so the par used is whatever
        // course that API reports as selected when the score is entered.
        GolfCourse course = CourseLibraryAPI.getInstance().getSelectedCourse();
		
		// Hole numbers are 1-based; a value outside 1 to 18 matches no branch and leaves every
		// field unchanged.
		if (holeNumber == 1) {  //HOLE 1
			hole1Score = score;
			// The stroke count and its par-relative value are written together so they stay in
			// step; for example, 5 strokes where the course gives par 4 stores 1 here.
			hole1ParScore = (score - course.getHole(1).par);
		}
			
		if (holeNumber == 2) {  //HOLE 2
			hole2Score = score;
			hole2ParScore = (score - course.getHole(2).par);
		}
		
		if (holeNumber == 3) {  //HOLE 3
			hole3Score = score;
			hole3ParScore = (score - course.getHole(3).par);
		}
		
		if (holeNumber == 4) {  //HOLE 4
			hole4Score = score;
			hole4ParScore = (score - course.getHole(4).par);
		}
		
		if (holeNumber == 5) {  //HOLE 5
			hole5Score = score;
			hole5ParScore = (score - course.getHole(5).par);
		}
		
		if (holeNumber == 6) {  //HOLE 6
			hole6Score = score;
			hole6ParScore = (score - course.getHole(6).par);
		}
		
		if (holeNumber == 7) {  //HOLE 7
			hole7Score = score;
			hole7ParScore = (score - course.getHole(7).par);
		}
		
		if (holeNumber == 8) {  //HOLE 8
			hole8Score = score;
			hole8ParScore = (score - course.getHole(8).par);
		}
		
		if (holeNumber == 9) {  //HOLE 9
			hole9Score = score;
			hole9ParScore = (score - course.getHole(9).par);
		}
		
		if (holeNumber == 10) {  //HOLE 10
			hole10Score = score;
			hole10ParScore = (score - course.getHole(10).par);
		}
		
		if (holeNumber == 11) {  //HOLE 11
			hole11Score = score;
			hole11ParScore = (score - course.getHole(11).par);
		}
		
		if (holeNumber == 12) {  //HOLE 12
			hole12Score = score;
			hole12ParScore = (score - course.getHole(12).par);
		}
		
		if (holeNumber == 13) {  //HOLE 13
			hole13Score = score;
			hole13ParScore = (score - course.getHole(13).par);
		}
		
		if (holeNumber == 14) {  //HOLE 14
			hole14Score = score;
			hole14ParScore = (score - course.getHole(14).par);
		}
		
		if (holeNumber == 15) {  //HOLE 15
			hole15Score = score;
			hole15ParScore = (score - course.getHole(15).par);
		}
		
		if (holeNumber == 16) {  //HOLE 16
			hole16Score = score;
			hole16ParScore = (score - course.getHole(16).par);
		}
		
		if (holeNumber == 17) {  //HOLE 17
			hole17Score = score;
			hole17ParScore = (score - course.getHole(17).par);
		}
		
		if (holeNumber == 18) {  //HOLE 18
			hole18Score = score;
			hole18ParScore = (score - course.getHole(18).par);
		}
	
	}
	
	/**
	 * Sets the Gamification Score of a particular Hole
     * @param holeNumber
     */
	public void setGameScoreForHole(Integer holeNumber) {
		
		// Copies the current stroke count, so it must run after setScoreForHole for the same hole;
		// calling it earlier copies 0 or an older value. Out-of-range hole numbers do nothing.
		if (holeNumber == 1) {  //HOLE 1
			hole1GameScore = hole1Score;
		}
		if (holeNumber == 2) {  //HOLE 2
			hole2GameScore = hole2Score;
		}
		
		if (holeNumber == 3) {  //HOLE 3
			hole3GameScore = hole3Score;
		}
		
		if (holeNumber == 4) {  //HOLE 4
			hole4GameScore = hole4Score;
		}
		
		if (holeNumber == 5) {  //HOLE 5
			hole5GameScore = hole5Score;
		}
		
		if (holeNumber == 6) {  //HOLE 6
			hole6GameScore = hole6Score;
		}
		
		if (holeNumber == 7) {  //HOLE 7
			hole7GameScore = hole7Score;
		}
		
		if (holeNumber == 8) {  //HOLE 8
			hole8GameScore = hole8Score;
		}
		
		if (holeNumber == 9) {  //HOLE 9
			hole9GameScore = hole9Score;
		}
		
		if (holeNumber == 10) {  //HOLE 10
			hole10GameScore = hole10Score;
		}
		
		if (holeNumber == 11) {  //HOLE 11
			hole11GameScore = hole11Score;
		}
		
		if (holeNumber == 12) {  //HOLE 12
			hole12GameScore = hole12Score;
		}
		
		if (holeNumber == 13) {  //HOLE 13
			hole13GameScore = hole13Score;
		}
		
		if (holeNumber == 14) {  //HOLE 14
			hole14GameScore = hole14Score;
		}
		
		if (holeNumber == 15) {  //HOLE 15
			hole15GameScore = hole15Score;
		}
		
		if (holeNumber == 16) {  //HOLE 16
			hole16GameScore = hole16Score;
		}
		
		if (holeNumber == 17) {  //HOLE 17
			hole17GameScore = hole17Score;
		}
		
		if (holeNumber == 18) {  //HOLE 18
			hole18GameScore = hole18Score;
		}
	}
	
	/**
	 * Returns true if Gamification hasn't been saved yet, otherwise false
	 * @return
	 */
	public boolean isUnsavedGamification() {
	    
        // True while any of the 18 game scores is still 0. The first line seeds the flag and each
        // later line can only set it, so the result is false only once every hole has a nonzero
        // game score.
        boolean b = (hole1GameScore == 0);
        b = (hole2GameScore == 0) ? true : b;
        b = (hole3GameScore == 0) ? true : b;
        b = (hole4GameScore == 0) ? true : b;
        b = (hole5GameScore == 0) ? true : b;
        b = (hole6GameScore == 0) ? true : b;
        b = (hole7GameScore == 0) ? true : b;
        b = (hole8GameScore == 0) ? true : b;
        b = (hole9GameScore == 0) ? true : b;
        b = (hole10GameScore == 0) ? true : b;
        b = (hole11GameScore == 0) ? true : b;
        b = (hole12GameScore == 0) ? true : b;
        b = (hole13GameScore == 0) ? true : b;
        b = (hole14GameScore == 0) ? true : b;
        b = (hole15GameScore == 0) ? true : b;
        b = (hole16GameScore == 0) ? true : b;
        b = (hole17GameScore == 0) ? true : b;
        b = (hole18GameScore == 0) ? true : b;
        return b;
	}
	
	/**
	 * Returns Gamification score for the hole.
     * @param holeNumber
     * @return
     */
	public Integer getGameScoreForHole(Integer holeNumber) {
	    
	    // Each line overwrites result only when its hole matches, so at most one assignment takes
	    // effect. Holes outside 1 to 18 return 0, the same value as an unsaved hole.
	    Integer result = 0;
	    result = (holeNumber == 1) ? hole1GameScore : result;
	    result = (holeNumber == 2) ? hole2GameScore : result;
	    result = (holeNumber == 3) ? hole3GameScore : result;
	    result = (holeNumber == 4) ? hole4GameScore : result;
	    result = (holeNumber == 5) ? hole5GameScore : result;
	    result = (holeNumber == 6) ? hole6GameScore : result;
	    result = (holeNumber == 7) ? hole7GameScore : result;
	    result = (holeNumber == 8) ? hole8GameScore : result;
	    result = (holeNumber == 9) ? hole9GameScore : result;
        result = (holeNumber == 10) ? hole10GameScore : result;
        result = (holeNumber == 11) ? hole11GameScore : result;
        result = (holeNumber == 12) ? hole12GameScore : result;
        result = (holeNumber == 13) ? hole13GameScore : result;
        result = (holeNumber == 14) ? hole14GameScore : result;
        result = (holeNumber == 15) ? hole15GameScore : result;
        result = (holeNumber == 16) ? hole16GameScore : result;
        result = (holeNumber == 17) ? hole17GameScore : result;
        result = (holeNumber == 18) ? hole18GameScore : result;
        return result;
	}
	
	/**
	 * Returns the Score of a Player's given Hole. 
	 * Hole number passed in is not zero based, so 1 for hole 1, etc.
     * @param holeNumber
     * @return
     */
    public Integer getScoreForHole(Integer holeNumber) {
        
        // Uses the same selection pattern with a 1-based hole number, returning 0 for numbers
        // outside 1 to 18; the tee-order comparator relies on this when its hole is left at 0.
        Integer result = 0;
        result = (holeNumber == 1) ? hole1Score : result;
        result = (holeNumber == 2) ? hole2Score : result;
        result = (holeNumber == 3) ? hole3Score : result;
        result = (holeNumber == 4) ? hole4Score : result;
        result = (holeNumber == 5) ? hole5Score : result;
        result = (holeNumber == 6) ? hole6Score : result;
        result = (holeNumber == 7) ? hole7Score : result;
        result = (holeNumber == 8) ? hole8Score : result;
        result = (holeNumber == 9) ? hole9Score : result;
        result = (holeNumber == 10) ? hole10Score : result;
        result = (holeNumber == 11) ? hole11Score : result;
        result = (holeNumber == 12) ? hole12Score : result;
        result = (holeNumber == 13) ? hole13Score : result;
        result = (holeNumber == 14) ? hole14Score : result;
        result = (holeNumber == 15) ? hole15Score : result;
        result = (holeNumber == 16) ? hole16Score : result;
        result = (holeNumber == 17) ? hole17Score : result;
        result = (holeNumber == 18) ? hole18Score : result;
        return result;
    }
    
	/**
	 * given 1 through 18, return the PAR Score.
	 * @param holeNumber
	 * @return
	 */
	public int getParScoreForHole(int holeNumber) {
		
		// Takes and returns a primitive int, unboxing the stored Integer. A result of 0 can mean
		// an out-of-range hole, an unscored hole, or a hole played exactly at par.
		int result = 0;
		
		if (holeNumber == 1) {
			result = hole1ParScore;
		}
			
		if (holeNumber == 2) {
			result = hole2ParScore;
		}
		
		if (holeNumber == 3) {
			result = hole3ParScore;
		}
		
		if (holeNumber == 4) {
			result = hole4ParScore;
		}
		
		if (holeNumber == 5) {
			result = hole5ParScore;
		}
		
		if (holeNumber == 6) {
			result = hole6ParScore;
		}
		
		if (holeNumber == 7) {
			result = hole7ParScore;
		}
		
		if (holeNumber == 8) {
			result = hole8ParScore;
		}
		
		if (holeNumber == 9) {
			result = hole9ParScore;
		}
		
		if (holeNumber == 10) {  //HOLE 10
			result = hole10ParScore;
		}
		
		if (holeNumber == 11) {  //HOLE 11
			result = hole11ParScore;
		}
		
		if (holeNumber == 12) {  //HOLE 12
			result = hole12ParScore;
		}
		
		if (holeNumber == 13) {  //HOLE 13
			result = hole13ParScore;
		}
		
		if (holeNumber == 14) {  //HOLE 14
			result = hole14ParScore;
		}
		
		if (holeNumber == 15) {  //HOLE 15
			result = hole15ParScore;
		}
		
		if (holeNumber == 16) {  //HOLE 16
			result = hole16ParScore;
		}
		
		if (holeNumber == 17) {  //HOLE 17
			result = hole17ParScore;
		}
		
		if (holeNumber == 18) {  //HOLE 18
			result = hole18ParScore;
		}

		return result;
	}

}
