/*
 * Holds one group's teams, builds its round-robin fixture and ranks the teams by their standings.
 * It is Serializable so that a list of groups can be passed in an Intent, as GroupPoints reads it.
 * setFixture and sort both work on positions in groupList, so the teams must be added before
 * either is called.
 */
package com.quatator.euro2020simulation;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

public class Group implements Serializable {
    private String groupName;
    public List<Team> groupList = new ArrayList<>();
    //  Her grubun fixture'ının oynanaağ maçlarının tutulacağı liste.
    public ArrayList<Match> matchList = new ArrayList<>();

    public Group(String groupName) {
        this.groupName = groupName;
    }

    public Group add(Team team) {
        groupList.add(team);
        return this;
    }

    public String getGroupName() {
        return groupName;
    }

    public Team get(int pos) {
        return groupList.get(pos);
    }

    /**
     * Needs at least four teams. The pairs 0-1, 2-3, 0-2, 1-3, 0-3 and 1-2 mean each pair meets
     * once, with two matches per round and each team playing once per round. Calling it again
     * appends six more matches.
     */
    public void setFixture() {
        matchList.add(new Match(groupList.get(0), groupList.get(1),1));  // 1. oyun
        matchList.add(new Match(groupList.get(2), groupList.get(3),1));  // 1. oyun

        matchList.add(new Match(groupList.get(0), groupList.get(2),2));  // 2.oyun
        matchList.add(new Match(groupList.get(1), groupList.get(3),2));  // 2.oyun

        matchList.add(new Match(groupList.get(0), groupList.get(3),3));  // 3. oyun
        matchList.add(new Match(groupList.get(1), groupList.get(2),3));   // 3 oyun
    }


    /**
     * Replaces groupList with a new list ordered by points, then goal average, then goals scored,
     * all descending. The stream sort is stable, so teams equal on all three keys keep their
     * previous order.
     */
    public void sort() {

        groupList = groupList.stream()
                // puan, averaj ve atılan gole göre azalan sıralama
                .sorted(Comparator.comparing(Team::getPoints, Collections.reverseOrder())
                        .thenComparing(Team::getGoalAverage, Collections.reverseOrder())
                        .thenComparing(Team::getGoalScored, Collections.reverseOrder()))
                .collect(Collectors.toList());


        // After sorting, in the group whose name is the literal "Group F", if germany is third and
        // portugal second, the two swap places so that germany is second.
        if (groupName == "Group F" && groupList.get(2).getFlag().contentEquals("germany") && groupList.get(1).getFlag().contentEquals("portugal")){
            Team team = groupList.get(2);
            groupList.set(2,groupList.get(1));
            groupList.set(1,team);
        }
    }

    @Override
    public String toString() {
        String text = groupName + "\n";
        for (Team team : groupList) {
            text += team + "\n";
        }
        for (Match match : matchList) {
            text += match + "\n";
        }
        return text;
    }
}
