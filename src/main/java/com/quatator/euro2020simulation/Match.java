package com.quatator.euro2020simulation;

import java.io.Serializable;

/**
 * One group fixture: the two teams and the match day they meet on. Serializable because Group and
 * Team hold lists of it and travel in an Intent extra.
 */
public class Match implements Serializable {
    private Team home;
    private Team away;
    private int matchDay;

    public Match(Team home, Team away, int matchDay) {
        this.home = home;
        this.away = away;
        this.matchDay = matchDay;
    }
}
