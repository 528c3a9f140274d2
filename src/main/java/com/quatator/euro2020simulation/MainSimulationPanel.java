/*
 * Runs the group stage of the simulation. onCreate builds six groups of four teams, registers
 * every team through DataBaseHelper, and wires a tabbed ViewPager whose fragments are resumed
 * again when their page is selected. Both floating buttons call finishGroupStage. It recomputes
 * each team's totals from the scores stored in the groups table, copies them back into the Team
 * objects, sorts the groups, and rebuilds the knockout list from the top two of each group and the
 * best four third-placed teams. The group button then opens GroupPoints with the groups, and the
 * knockout button opens QualifyingPanel, first asking for confirmation when controlScores returns
 * false.
 */
package com.quatator.euro2020simulation;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.quatator.euro2020simulation.ui.main.SectionsPagerAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

public class MainSimulationPanel extends AppCompatActivity {

    /**
     * The same Team objects sit in both lists, so the setters in finishGroupStage update the teams
     * seen through groupList as well.
     */
    public ArrayList<Team> teamList = new ArrayList<>();
    public ArrayList<Group> groupList = new ArrayList<>();
    /**
     * Created in onCreate. Every database step here depends on it, including the menu handler.
     */
    DataBaseHelper myDb;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu,menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Every menu item leads here, because no item id is checked. On success the activity
        // starts a new copy of itself and finishes, so onCreate rebuilds the lists and registers
        // the teams again.
        if (myDb.deleteDB()){
            Toast.makeText(this, "Skorlar Silindi", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(this,MainSimulationPanel.class);
            startActivity(intent);
            finish();
        }else {
            Toast.makeText(this, "Skorlar Silinemedi", Toast.LENGTH_SHORT).show();
        }
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_simulation_panel);
        myDb = new DataBaseHelper(this);
        // Maps each team to its group's name. initGroups fills it and initDB reads it, so the two
        // calls must stay in this order.
        HashMap<Team,String> groups = new HashMap<>();
        initGroups(groups,teamList,groupList);
        initDB(groups,teamList);

        SectionsPagerAdapter sectionsPagerAdapter = new SectionsPagerAdapter(this, getSupportFragmentManager());
        ViewPager viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(sectionsPagerAdapter);
        TabLayout tabs = findViewById(R.id.tabs);
        tabs.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only pages 0 to 2 are handled. The selected page's fragment gets onResume called
                // directly so it can refresh its data. The call is skipped when the adapter has no
                // fragment for that position yet.
                if (position == 0){
                    SectionsPagerAdapter f =(SectionsPagerAdapter) viewPager.getAdapter();
                    Fragment fragmentRec = f.getFragment(position);
                    if (fragmentRec != null) {
                        fragmentRec.onResume();
                    }
                }else if (position == 1){
                    SectionsPagerAdapter f =(SectionsPagerAdapter) viewPager.getAdapter();
                    Fragment fragmentRec = f.getFragment(position);
                    if (fragmentRec != null) {
                        fragmentRec.onResume();
                    }
                }else if (position == 2){
                    SectionsPagerAdapter f =(SectionsPagerAdapter) viewPager.getAdapter();
                    Fragment fragmentRec = f.getFragment(position);
                    if (fragmentRec != null) {
                        fragmentRec.onResume();
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        FloatingActionButton fab = findViewById(R.id.groupButton);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Standings are rebuilt before the intent is created, so the groupList extra
                // carries the updated totals and the sorted order. The ArrayList goes through the
                // Serializable overload of putExtra.
                finishGroupStage(teamList,groupList);


                Intent intent = new Intent(MainSimulationPanel.this,GroupPoints.class);
                intent.putExtra("groupList",groupList);
                startActivity(intent);
            }
        });

        FloatingActionButton knockout = findViewById(R.id.knockoutButton);
        knockout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When controlScores returns false, the user must confirm before moving on.
                // Otherwise the stage is closed straight away.
                if (!myDb.controlScores()){
                    final AlertDialog dialog = new AlertDialog.Builder(view.getContext())
                            .setTitle(R.string.continue_to_knockouts)
                            .setMessage(R.string.knockout_dialog)
                            .setPositiveButton(R.string.continuee, null)
                            .setNegativeButton(R.string.back, null)
                            .show();

                    // The buttons are registered with null listeners and replaced after show(),
                    // since getButton returns them only once the dialog is shown. Because of this
                    // the dialog is not closed automatically, so each listener calls dismiss
                    // itself.
                    Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                    Button negativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);

                    positiveButton.setOnClickListener(v -> {
                        // completeScores runs before finishGroupStage, so the standings and
                        // knockout list are built from the scores it leaves in the database.
                        myDb.completeScores();
                        finishGroupStage(teamList,groupList);
                        //intent to knockout stage
                        dialog.dismiss();
                        Intent intent = new Intent(MainSimulationPanel.this,QualifyingPanel.class);
                        startActivity(intent);
                        // Finishing removes the group stage from the back stack once the knockout
                        // screen has been started.
                        finish();
                    });

                    negativeButton.setOnClickListener(v -> dialog.dismiss());
                }else {
                    finishGroupStage(teamList,groupList);
                    //intent to knockout stage
                    startActivity(new Intent(MainSimulationPanel.this,QualifyingPanel.class));
                    finish();
                }
            }
        });


    }

    /**
     * Each group gets its four teams in a fixed order and then setFixture, and the six groups are
     * appended A to F. The nested loop then flattens them into teams and the team-to-group-name
     * map. Its bound of 4 assumes four teams per group.
     */
    public void initGroups(HashMap<Team,String> groups,ArrayList<Team> teams,ArrayList<Group> groupList){
        Group A = new Group("Group A");
        A.add(new Team(R.string.turkey,"turkey"));
        A.add(new Team(R.string.italy,"italy"));
        A.add(new Team(R.string.wales,"wales"));
        A.add(new Team(R.string.switzerland,"switzerland"));
        A.setFixture();
        Group B = new Group("Group B");
        B.add(new Team(R.string.denmark,"denmark"));
        B.add(new Team(R.string.finland,"finland"));
        B.add(new Team(R.string.belgium,"belgium"));
        B.add(new Team(R.string.russia,"russia"));
        B.setFixture();
        Group C = new Group("Group C");
        C.add(new Team(R.string.netherlands,"netherlands"));
        C.add(new Team(R.string.ukraine,"ukraine"));
        C.add(new Team(R.string.austria,"austria"));
        C.add(new Team(R.string.macedonia,"macedonia"));
        C.setFixture();
        Group D = new Group("Group D");
        D.add(new Team(R.string.england,"england"));
        D.add(new Team(R.string.croatia,"croatia"));
        D.add(new Team(R.string.scotland,"scotland"));
        D.add(new Team(R.string.czechrepublic,"czechrepublic"));
        D.setFixture();
        Group E = new Group("Group E");
        E.add(new Team(R.string.spain,"spain"));
        E.add(new Team(R.string.sweden,"sweden"));
        E.add(new Team(R.string.poland,"poland"));
        E.add(new Team(R.string.slovakia,"slovakia"));
        E.setFixture();
        Group F = new Group("Group F");
        F.add(new Team(R.string.hungary,"hungary"));
        F.add(new Team(R.string.portugal,"portugal"));
        F.add(new Team(R.string.france,"france"));
        F.add(new Team(R.string.germany,"germany"));
        F.setFixture();
        groupList.add(A);
        groupList.add(B);
        groupList.add(C);
        groupList.add(D);
        groupList.add(E);
        groupList.add(F);

        for (int i = 0; i<groupList.size(); i++){
            for (int j = 0; j<4; j++){
                groups.put(groupList.get(i).get(j),groupList.get(i).getGroupName());
                teams.add(groupList.get(i).get(j));
            }
        }
    }

    /**
     * First inserts one teams-table row per map entry, in the map's iteration order, then calls
     * initGroupList for each team in list order. Any exception is printed and ends both loops, so
     * the teams after it are not processed.
     */
    private void initDB(HashMap<Team,String> groups,ArrayList<Team> teams) {
        try {
            for (Team team : groups.keySet()) {
                this.initDatabase(team,groups.get(team));
            }

            for (Team team : teams){
                myDb.initGroupList(team.getFlag());
            }

        } catch (Exception e){
            e.printStackTrace();
        }

    }

    private void initDatabase(Team team,String groupName) {
        // The flag string is passed both as the key and as the flag, and the display name is
        // resolved from the team's string resource.
        myDb.insertTeamList(team.getFlag(),getApplicationContext().getResources().getString(team.getName()), team.getFlag(),groupName);

    }

    /**
     * Reads the team's teams row and takes the last character of its groupName to build a code
     * such as "3C" from "Group C". moveToFirst's result is not checked, so a team with no row
     * makes getString fail.
     */
    private void thirdPlace(Team team) {
        SQLiteDatabase db = myDb.getWritableDatabase();
        String thirdPlaceTeam = "SELECT * FROM teams WHERE teamKey=?";

        Cursor thirdPlaceCursor = db.rawQuery(thirdPlaceTeam,new String[]{team.getFlag()});
        thirdPlaceCursor.moveToFirst();
        String groupName = thirdPlaceCursor.getString(thirdPlaceCursor.getColumnIndex("groupName"));

        int lastIndex = groupName.length()-1;
        String groupCode =groupName.charAt(lastIndex) + "";
        groupCode = "3"+groupCode;
        myDb.initKnockoutList(team.getFlag(),groupCode);
        thirdPlaceCursor.close();
    }


    /**
     * Rebuilds one team's totals from its stored match scores. For example, scores 2-1, 0-0 and a
     * third match with a null score give 1 win, 1 draw and 0 losses, with 2 goals scored, 1
     * conceded and a difference of 1.
     */
    private void setScores(String teamKey) {
        SQLiteDatabase db = myDb.getWritableDatabase();
        String query = "SELECT * FROM groups WHERE teamKey=?";
        Cursor cursor = db.rawQuery(query,new String[]{teamKey});
        while (cursor.moveToNext()){
            String match1Own = cursor.getString(cursor.getColumnIndex("match1Own"));
            String match1Opp = cursor.getString(cursor.getColumnIndex("match1Opp"));
            String match2Own = cursor.getString(cursor.getColumnIndex("match2Own"));
            String match2Opp = cursor.getString(cursor.getColumnIndex("match2Opp"));
            String match3Own = cursor.getString(cursor.getColumnIndex("match3Own"));
            String match3Opp = cursor.getString(cursor.getColumnIndex("match3Opp"));
            // Each score is parsed on its own: a null or non-numeric one stays 0 and the others
            // still count.
            int match1O= parseScore(match1Own);
            int match1OO= parseScore(match1Opp);
            int match2O= parseScore(match2Own);
            int match2OO= parseScore(match2Opp);
            int match3O= parseScore(match3Own);
            int match3OO= parseScore(match3Opp);

            // The counters are reset for each row, so every row's totals are independent.
            int G1 = 0,G2 = 0,G3 = 0;
            int M1 = 0,M2 = 0,M3 = 0;
            int B1 = 0,B2 = 0,B3 = 0;
            int totalGoals = 0,totalCons = 0;

            // win (G), loss (M) or draw (B) for each entered match
            if (match1Opp != null && match1Own != null) {
                if (match1O > match1OO) {
                    G1 = 1;
                    M1 = 0;
                    B1 = 0;
                } else if (match1O < match1OO) {
                    G1 = 0;
                    M1 = 1;
                    B1 = 0;
                } else if (match1O == match1OO) {
                    G1 = 0;
                    M1 = 0;
                    B1 = 1;
                }
            }
            if (match2Opp != null && match2Own != null) {
                if (match2O > match2OO) {
                    G2 = 1;
                    M2 = 0;
                    B2 = 0;
                } else if (match2O < match2OO) {
                    G2 = 0;
                    M2 = 1;
                    B2 = 0;
                } else if (match2O == match2OO) {
                    G2 = 0;
                    M2 = 0;
                    B2 = 1;
                }
            }
            if (match3Opp != null && match3Own != null) {
                if (match3O > match3OO) {
                    G3 = 1;
                    M3 = 0;
                    B3 = 0;
                } else if (match3O < match3OO) {
                    G3 = 0;
                    M3 = 1;
                    B3 = 0;
                } else if (match3O == match3OO) {
                    G3 = 0;
                    M3 = 0;
                    B3 = 1;
                }
            }

            // The goal sums use the parsed values even for a match with one side missing, so that
            // entered side still counts toward the goals.
            totalGoals = match1O + match2O + match3O;
            totalCons = match1OO + match2OO + match3OO;
            // Arguments go in the order wins, draws, losses.
            myDb.updateGroups(totalGoals,totalCons,totalGoals-totalCons,G1 + G2 + G3,B1 + B2 + B3,M1 + M2 + M3,teamKey);

        }
        cursor.close();
    }

    /**
     * Integer.parseInt throws NumberFormatException for null as well as for non-numeric text, so
     * both give 0. Negative numbers are passed through unchanged.
     */
    private static int parseScore(String score) {
        try {
            return Integer.parseInt(score);
        }catch (NumberFormatException e){
            return 0;
        }
    }

    /**
     * The steps must run in this order: write the totals to the database, read them back into the
     * Teams, sort the groups, and only then pick the qualifiers by index.
     */
    private void finishGroupStage(ArrayList<Team> teamList,ArrayList<Group> groups){

        for (Team team : teamList){
            setScores(team.getFlag());
        }

        // Reads the stored columns back into each Team, so the sort and the third-place ranking
        // use the database values, not values kept in memory.
        for (Team team : teamList){
            SQLiteDatabase db = myDb.getWritableDatabase();
            String query = "SELECT * FROM groups WHERE teamKey=?";
            Cursor cursor = db.rawQuery(query,new String[]{team.getFlag()});
            cursor.moveToFirst();
            team.setGamesPlayed(cursor.getInt(cursor.getColumnIndex("O")));
            team.setWinNumber(cursor.getInt(cursor.getColumnIndex("G")));
            team.setDrawNumber(cursor.getInt(cursor.getColumnIndex("B")));
            team.setLoseNumber(cursor.getInt(cursor.getColumnIndex("M")));
            team.setGoalScored(cursor.getInt(cursor.getColumnIndex("AG")));
            team.setGoalConceded(cursor.getInt(cursor.getColumnIndex("YG")));
            team.setGoalAverage(cursor.getInt(cursor.getColumnIndex("AV")));
            team.setPoints(cursor.getInt(cursor.getColumnIndex("P")));
            cursor.close();
        }

        for (Group group : groups){
            // Group.sort decides the standings. After it, indices 0, 1 and 2 are taken as first,
            // second and third place.
            group.sort();
        }
        // Group i gets codes 2i and 2i+1, so with i = 2 the winner is "1C" and the runner-up "2C".
        // The 12 codes cover at most six groups.
        String[] knockouts = {"1A","2A","1B","2B","1C","2C","1D","2D","1E","2E","1F","2F"};
        // The knockout list is cleared before the twelve entries are written, so each call
        // rebuilds it.
        myDb.clearList("knockout");
        for (int i = 0; i<groups.size(); i++){
            myDb.initKnockoutList(groups.get(i).get(0).getFlag(),knockouts[2*i]);
            myDb.initKnockoutList(groups.get(i).get(1).getFlag(),knockouts[2*i+1]);
        }

        ArrayList<Team> thirdPlaceTeams = new ArrayList<>();

        for (int i = 0; i<groups.size(); i++){
            thirdPlaceTeams.add(groups.get(i).get(2));
        }

        // Ranks the third-placed teams by points, then goal difference, then goals scored, all
        // descending. For example, two teams with 4 points and +1 are separated by goals scored. A
        // full tie keeps group order, because a sorted sequential stream from a list is stable.
        List<Team> orderedThirds = thirdPlaceTeams.stream()
                .sorted(Comparator.comparing(Team::getPoints, Collections.reverseOrder())
                        .thenComparing(Team::getGoalAverage, Collections.reverseOrder())
                        .thenComparing(Team::getGoalScored, Collections.reverseOrder()))
                .collect(Collectors.toList());

        // Only the first four of the six third-placed teams enter the knockout list, each with a
        // code such as "3C" from its group.
        for (int i = 0; i<4; i++){
            thirdPlace(orderedThirds.get(i));
        }
    }

}
