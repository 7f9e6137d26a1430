/*
 * Holds one player's round statistics: how many rounds they have played, their best round, their
 * best round relative to par, and their average. The three Integer fields are null until set.
 * roundAvg is a primitive double, so it starts at 0.0.
 */
package com.ixritra.adventuregolf.golfapp1;

public class PlayerRoundInfo {



    private Integer roundCount;
    private Integer roundBest;
    private Integer roundBestPar;
    private double roundAvg;

    public Integer getRoundCount() {
        return roundCount;
    }

    public void setRoundCount(Integer roundCount) {
        this.roundCount = roundCount;
    }

    public Integer getRoundBest() {
        return roundBest;
    }

    public void setRoundBest(Integer roundBest) {
        this.roundBest = roundBest;
    }

    public Integer getRoundBestPar() {
        return roundBestPar;
    }

    public void setRoundBestPar(Integer roundBestPar) {
        this.roundBestPar = roundBestPar;
    }

    public double getRoundAvg() {
        return roundAvg;
    }

    public void setRoundAvg(double roundAvg) {
        this.roundAvg = roundAvg;
    }
}
