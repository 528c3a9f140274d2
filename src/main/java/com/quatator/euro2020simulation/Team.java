/*
 * Serializable holder for one team's standings: an int name, a flag string, match counters, goal
 * figures, points and the list of matches played. Values are only stored and returned; no method
 * computes one from another.
 */
package com.quatator.euro2020simulation;

import java.io.Serializable;
import java.util.ArrayList;

public class Team implements Serializable {
    private int name;
    private String flag;
    /**
     * Each counter is set on its own, and goalAverage is not derived from goalScored and
     * goalConceded here, so callers must keep them consistent.
     */
    private int gamesPlayed,winNumber,drawNumber,loseNumber,goalScored,goalConceded, goalAverage;
    private int points;
    /**
     * Serializing a Team also writes this list's elements, so a non-empty list needs Match to be
     * Serializable.
     */
    private ArrayList<Match> matchesPlayed = new ArrayList<>();

    public int getName() {
        return name;
    }

    public int getPoints() {
        return points;
    }

    /**
     * Returns the flag string, so anything that prints a Team shows its flag.
     */
    public String toString() {
        return flag;
    }
    public String getFlag() {
        return flag;
    }

    public int getGamesPlayed() {
        return gamesPlayed;
    }

    public int getWinNumber() {
        return winNumber;
    }

    public int getDrawNumber() {
        return drawNumber;
    }

    public int getLoseNumber() {
        return loseNumber;
    }

    public int getGoalScored() {
        return goalScored;
    }

    public int getGoalConceded() {
        return goalConceded;
    }

    public void setName(int name) {
        this.name = name;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setPoints(int points) {
        this.points = points;
    }
    public void setGoalScored(int goalScored) {
        this.goalScored = goalScored;
    }

    public void setGoalConceded(int goalConceded) {
        this.goalConceded = goalConceded;
    }

    public int getGoalAverage() {
        return goalAverage;
    }

    public void setGoalAverage(int goalAverage) {
        this.goalAverage = goalAverage;
    }
    public void setWinNumber(int winNumber) { this.winNumber = winNumber; }

    public void setDrawNumber(int drawNumber) {   this.drawNumber = drawNumber;     }

    public void setLoseNumber(int loseNumber) { this.loseNumber = loseNumber;   }

    public void setGamesPlayed(int gamesPlayed) { this.gamesPlayed = gamesPlayed; }

    /**
     * Counters and points start at zero, and matchesPlayed starts as an empty list.
     */
    public Team(int name, String flag) {
        this.name = name;
        this.flag = flag;
    }

    /**
     * Returns the stored list itself, so changes made through it change this team.
     */
    public ArrayList<Match> getMatchesPlayed() {
        return matchesPlayed;
    }
    public void setMatchesPlayed(ArrayList<Match> matchesPlayed) {
        this.matchesPlayed = matchesPlayed;
    }


}
