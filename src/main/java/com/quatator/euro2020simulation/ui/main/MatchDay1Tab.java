/*
 * Shows the first match day of six four-team groups as twelve matches on one screen, and saves
 * each typed score to the database as the user types. When the view is created, initGroups builds
 * the teams. Each of the twelve matches is then drawn into a pair of name, flag and score widgets,
 * and the stored day-one goals are read back into the score boxes. Only after that is a text
 * listener attached to each box. The three parallel widget lists map slot k (0 to 23) to the k-th
 * team in teamList, so one index names the same team when drawing, loading and saving. Each box
 * writes its number twice: as its own team's goals and as the paired team's goals against.
 */
package com.quatator.euro2020simulation.ui.main;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.quatator.euro2020simulation.DataBaseHelper;
import com.quatator.euro2020simulation.Group;
import com.quatator.euro2020simulation.R;
import com.quatator.euro2020simulation.Team;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Fragment for the day-one tab; all of its work happens in onViewCreated, with the private helpers
 * drawing matches and building the groups.
 */
public class MatchDay1Tab extends Fragment {

    /**
     * One name label per slot, found in onViewCreated under ids teamName1 to teamName24; field n
     * becomes slot n-1 once gathered into teamNameList.
     */
    private TextView teamName1, teamName2, teamName3, teamName4, teamName5, teamName6, teamName7, teamName8,
            teamName9, teamName10, teamName11, teamName12, teamName13, teamName14, teamName15, teamName16,
            teamName17, teamName18, teamName19, teamName20, teamName21, teamName22, teamName23, teamName24;
    /**
     * Flag images per slot, paired with the labels above: flag n sits in the same slot as teamName
     * n and shows that team's drawable.
     */
    private ImageView flag1, flag2, flag3, flag4, flag5, flag6, flag7, flag8,
            flag9, flag10, flag11, flag12, flag13, flag14, flag15, flag16,
            flag17, flag18, flag19, flag20, flag21, flag22, flag23, flag24;
    /**
     * Score boxes per slot; boxes 2j and 2j+1 belong to one match. For example, score1 and score2
     * hold the two sides of the first match, and each writes its own team's goals and the other
     * team's goals against.
     */
    private EditText score1, score2,score3, score4,score5, score6,score7, score8,
            score9, score10, score11, score12, score13, score14, score15, score16,
            score17, score18, score19, score20, score21, score22, score23, score24;

    /**
     * Built with Arrays.asList, so it has a fixed size of 24. Its order must match teamList,
     * because initMatchGroup and the load loop address both by the same index.
     */
    private List<TextView> teamNameList;
    /**
     * Same slot order as teamNameList; initMatchGroup sets each flag image by slot index.
     */
    private List<ImageView> flagList;
    /**
     * Same slot order again; the load loop fills box k from the stored row of teamList entry k.
     */
    private List<EditText> scoreList;

    /**
     * Activity-scoped view model, looked up in onCreate and again at the end of onViewCreated.
     */
    PageViewModel pageViewModel;
    /**
     * Database helper created in onViewCreated. The load loop reads through it, and every score
     * listener writes through its update and updateNull calls.
     */
    DataBaseHelper myDb;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; passing container still lets the layout's root parameters apply.
        return inflater.inflate(R.layout.fragment_match_day1_tab, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requireActivity throws IllegalStateException when the fragment is not attached. Because
        // the provider is keyed on the activity, any fragment of the same activity that asks for
        // PageViewModel receives this same instance.
        pageViewModel = ViewModelProviders.of(requireActivity()).get(PageViewModel.class);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Created here, where the fragment is attached and a context exists, so a new helper is
        // made each time the view is rebuilt.
        myDb = new DataBaseHelper(getContext());

        // Each lookup returns null if the inflated layout has no view with that id; a missing id
        // would only fail later, when the list entry is used.
        teamName1 = view.findViewById(R.id.teamName1);
        teamName2 = view.findViewById(R.id.teamName2);
        flag1 = view.findViewById(R.id.flag1);
        flag2 = view.findViewById(R.id.flag2);
        score1 = view.findViewById(R.id.score1);
        score2 = view.findViewById(R.id.score2);
        teamName3 = view.findViewById(R.id.teamName3);
        teamName4 = view.findViewById(R.id.teamName4);
        flag3 = view.findViewById(R.id.flag3);
        flag4 = view.findViewById(R.id.flag4);
        score3 = view.findViewById(R.id.score3);
        score4 = view.findViewById(R.id.score4);

        teamName5 = view.findViewById(R.id.teamName5);
        teamName6 = view.findViewById(R.id.teamName6);
        flag5 = view.findViewById(R.id.flag5);
        flag6 = view.findViewById(R.id.flag6);
        score5 = view.findViewById(R.id.score5);
        score6 = view.findViewById(R.id.score6);

        teamName7 = view.findViewById(R.id.teamName7);
        teamName8 = view.findViewById(R.id.teamName8);
        flag7 = view.findViewById(R.id.flag7);
        flag8 = view.findViewById(R.id.flag8);
        score7 = view.findViewById(R.id.score7);
        score8 = view.findViewById(R.id.score8);

        teamName9 = view.findViewById(R.id.teamName9);
        teamName10 = view.findViewById(R.id.teamName10);
        flag9 = view.findViewById(R.id.flag9);
        flag10 = view.findViewById(R.id.flag10);
        score9 = view.findViewById(R.id.score9);
        score10 = view.findViewById(R.id.score10);

        teamName11 = view.findViewById(R.id.teamName11);
        teamName12 = view.findViewById(R.id.teamName12);
        flag11 = view.findViewById(R.id.flag11);
        flag12 = view.findViewById(R.id.flag12);
        score11 = view.findViewById(R.id.score11);
        score12 = view.findViewById(R.id.score12);

        teamName13 = view.findViewById(R.id.teamName13);
        teamName14 = view.findViewById(R.id.teamName14);
        flag13 = view.findViewById(R.id.flag13);
        flag14 = view.findViewById(R.id.flag14);
        score13 = view.findViewById(R.id.score13);
        score14 = view.findViewById(R.id.score14);

        teamName15 = view.findViewById(R.id.teamName15);
        teamName16 = view.findViewById(R.id.teamName16);
        flag15 = view.findViewById(R.id.flag15);
        flag16 = view.findViewById(R.id.flag16);
        score15 = view.findViewById(R.id.score15);
        score16 = view.findViewById(R.id.score16);

        teamName17 = view.findViewById(R.id.teamName17);
        teamName18 = view.findViewById(R.id.teamName18);
        flag17 = view.findViewById(R.id.flag17);
        flag18 = view.findViewById(R.id.flag18);
        score17 = view.findViewById(R.id.score17);
        score18 = view.findViewById(R.id.score18);

        teamName19 = view.findViewById(R.id.teamName19);
        teamName20 = view.findViewById(R.id.teamName20);
        flag19 = view.findViewById(R.id.flag19);
        flag20 = view.findViewById(R.id.flag20);
        score19 = view.findViewById(R.id.score19);
        score20 = view.findViewById(R.id.score20);

        teamName21 = view.findViewById(R.id.teamName21);
        teamName22 = view.findViewById(R.id.teamName22);
        flag21 = view.findViewById(R.id.flag21);
        flag22 = view.findViewById(R.id.flag22);
        score21 = view.findViewById(R.id.score21);
        score22 = view.findViewById(R.id.score22);

        teamName23 = view.findViewById(R.id.teamName23);
        teamName24 = view.findViewById(R.id.teamName24);
        flag23 = view.findViewById(R.id.flag23);
        flag24 = view.findViewById(R.id.flag24);
        score23 = view.findViewById(R.id.score23);
        score24 = view.findViewById(R.id.score24);

        // Arrays.asList keeps argument order, so index k holds field teamName(k+1); this order is
        // what makes slot k line up with teamList entry k.
        teamNameList = Arrays.asList(
                teamName1,
                teamName2,
                teamName3,
                teamName4,
                teamName5,
                teamName6,
                teamName7,
                teamName8,
                teamName9,
                teamName10,
                teamName11,
                teamName12,
                teamName13,
                teamName14,
                teamName15,
                teamName16,
                teamName17,
                teamName18,
                teamName19,
                teamName20,
                teamName21,
                teamName22,
                teamName23,
                teamName24
                );

        // Flag order follows the same pattern as the name list, so a slot's flag and label always
        // describe the same team.
        flagList = Arrays.asList(
                flag1,
                flag2,
                flag3,
                flag4,
                flag5,
                flag6,
                flag7,
                flag8,
                flag9,
                flag10,
                flag11,
                flag12,
                flag13,
                flag14,
                flag15,
                flag16,
                flag17,
                flag18,
                flag19,
                flag20,
                flag21,
                flag22,
                flag23,
                flag24
        );

        // Score boxes in slot order; the load loop below indexes this list with the same i it uses
        // for teamList.
        scoreList = Arrays.asList(
                score1,
                score2,
                score3,
                score4,
                score5,
                score6,
                score7,
                score8,
                score9,
                score10,
                score11,
                score12,
                score13,
                score14,
                score15,
                score16,
                score17,
                score18,
                score19,
                score20,
                score21,
                score22,
                score23,
                score24
        );

        // Fresh local lists each time the view is created. The listeners below capture teamList,
        // which works only because the variable is never reassigned.
        ArrayList<Team> teamList = new ArrayList<>();
        ArrayList<Group> groupList = new ArrayList<>();

        // Must run before the draw loop and the load loop, which both index into these lists.
        initGroups(teamList, groupList);

        // One pass per match of the round: six groups with two pairings each. For example, index 5
        // draws group 2's second pairing into slots 10 and 11.
        for (int index = 0; index < 12; index++){
            initMatch(groupList, index);
        }

        // load the stored day 1 score of every team
        for (int i = 0; i < 24; i++) {

            // A database is requested from the helper for each of the 24 teams inside the loop and
            // released through the single close call after the loop.
            SQLiteDatabase sqLiteDatabase = myDb.getWritableDatabase();
            // Looks up the row whose teamKey equals the team's getFlag string, the same string
            // used as the flag drawable name. Only match1Own is read, because a team's match1Opp
            // is written from its partner's box, which loads its own match1Own.
            Cursor cursor = sqLiteDatabase.rawQuery("SELECT match1Own FROM groups WHERE teamKey='" + teamList.get(i).getFlag() + "'" , null);

            // If no row matches, the body never runs and the box keeps the text from the layout.
            // If several rows match, the last one read sets the box.
            while (cursor.moveToNext()) {
                int columnIndex = cursor.getColumnIndex("match1Own");
                // getString returns null for an SQL NULL. That separates "no score entered" from a
                // stored 0: a 0 shows as "0" and a NULL shows as an empty box.
                String scoreOut = cursor.getString(columnIndex);
                if (scoreOut != null) {
                    // getInt reads the same column as a number, so a stored 3 is shown as "3".
                    scoreList.get(i).setText(Integer.toString(cursor.getInt(columnIndex)));
                }else {
                    scoreList.get(i).setText("");
                }
            }
            // Each cursor is closed before the next team's query starts, so no more than one is
            // open at a time.
            cursor.close();
        }
        // The helper is closed once all 24 boxes are filled; the listeners attached next call
        // update and updateNull on this same helper object later.
        myDb.close();

        // Listeners are attached only after the stored values were filled in, so the setText calls
        // above do not fire them and nothing is written back while loading. Slot 0 pairs with slot
        // 1: this box sets team 0's match1Own and team 1's match1Opp on every edit.
        score1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    // The blank test trims the box's current text, so a box holding only spaces
                    // counts as empty and both columns are set to NULL.
                    if (score1.getText().toString().trim().equals("")) {
                        myDb.updateNull("match1Own", teamList.get(0));
                        myDb.updateNull("match1Opp", teamList.get(1));
                    } else {
                        // s is parsed untrimmed. For "2", both updates store 2. For "2a" or " 2",
                        // parseInt throws before the first update, so neither column changes and
                        // the last stored value stays.
                        myDb.update(Integer.parseInt(s.toString()),
                                "match1Own", teamList.get(0));
                        myDb.update(Integer.parseInt(s.toString()),
                                "match1Opp", teamList.get(1));
                    }
                }
                catch (NumberFormatException nfe)
                { System.out.println(s); }
            }
            @Override
            public void afterTextChanged(Editable s) { }
        });

        // Mirror of the slot 0 box: slot 1 writes team 1's own goals and team 0's goals against,
        // so each team of the match has both columns filled once both boxes are typed.
        score2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    // Clearing this box clears team 1's match1Own and team 0's match1Opp; team 0's
                    // own goals from score1 are left as they were.
                    if (score2.getText().toString().trim().equals("")) {
                        myDb.updateNull("match1Own", teamList.get(1));
                        myDb.updateNull("match1Opp", teamList.get(0));
                    } else {
                        myDb.update(Integer.parseInt(s.toString()),
                                "Match1Own", teamList.get(1));
                        myDb.update(Integer.parseInt(s.toString()),
                                "Match1Opp", teamList.get(0));
                    }
                }
                catch (NumberFormatException nfe)
                { System.out.println(s); }
            }
            @Override
            public void afterTextChanged(Editable s) { }
        });

        // Second pairing of the first group: slot 2 writes team 2's own goals and team 3's goals
        // against.
        score3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    // Blank or spaces-only text stores NULL for team 2's own column and team 3's
                    // opposing column.
                    if (score3.getText().toString().trim().equals("")) {
                        myDb.updateNull("match1Own", teamList.get(2));
                        myDb.updateNull("match1Opp", teamList.get(3));
                    } else {
                        myDb.update(Integer.parseInt(s.toString()),
                                "Match1Own", teamList.get(2));
                        myDb.update(Integer.parseInt(s.toString()),
                                "Match1Opp", teamList.get(3));
                    }
                }
                catch (NumberFormatException nfe)
                { System.out.println(s); }
            }
            @Override
            public void afterTextChanged(Editable s) { }
        });

        // Slot 3, the other side of the match in slots 2 and 3: team 3's own goals and team 2's
        // goals against.
        score4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    if (score4.getText().toString().trim().equals("")) {
                        myDb.updateNull("match1Own", teamList.get(3));
                        myDb.updateNull("match1Opp", teamList.get(2));
                    } else {
                        myDb.update(Integer.parseInt(s.toString()),
                                "Match1Own", teamList.get(3));
                        myDb.update(Integer.parseInt(s.toString()),
                                "Match1Opp", teamList.get(2));
                    }
                }
                catch (NumberFormatException nfe)
                { System.out.println(s); }
            }
            @Override
            public void afterTextChanged(Editable s) { }
        });

        // First pairing of the second group, slots 4 and 5. From this box on, the catch block is
        // empty, so text that does not parse is ignored without output.
        score5.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    // Same blank rule as the earlier boxes: trimmed empty text sets team 4's
                    // match1Own and team 5's match1Opp to NULL.
                    if (score5.getText().toString().trim().equals("")) {
                        myDb.updateNull("match1Own", teamList.get(4));
                        myDb.updateNull("match1Opp", teamList.get(5));
                    } else {
                        myDb.update(Integer.parseInt(s.toString()),
                                "Match1Own", teamList.get(4));
                        myDb.update(Integer.parseInt(s.toString()),
                                "Match1Opp", teamList.get(5));
                    }
                }
                catch (NumberFormatException nfe)
                { }
            }
            @Override
            public void afterTextChanged(Editable s) { }
        });

        // Slot 5 writes team 5's own goals and team 4's goals against, completing the slot 4 and 5
        // match.
        score6.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    if (score6.getText().toString().trim().equals("")) {
                        myDb.updateNull("match1Own", teamList.get(5));
                        myDb.updateNull("match1Opp", teamList.get(4));
                    } else {
                        myDb.update(Integer.parseInt(s.toString()),
                                "Match1Own", teamList.get(5));
                        myDb.update(Integer.parseInt(s.toString()),
                                "Match1Opp", teamList.get(4));
                    }
                }
                catch (NumberFormatException nfe)
                { }
            }
            @Override
            public void afterTextChanged(Editable s) { }
        });

        // Second pairing of the second group: slot 6 sets team 6's own goals and team 7's goals
        // against.
        score7.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    if (score7.getText().toString().trim().equals("")) {
                        myDb.updateNull("match1Own", teamList.get(6));
                        myDb.updateNull("match1Opp", teamList.get(7));
                    } else {
                        myDb.update(Integer.parseInt(s.toString()),
                                "Match1Own", teamList.get(6));
                        myDb.update(Integer.parseInt(s.toString()),
                                "Match1Opp", teamList.get(7));
                    }
                }
                catch (NumberFormatException nfe)
                { }
            }
            @Override
            public void afterTextChanged(Editable s) { }
        });

        // Slot 7, the partner of slot 6: team 7's own goals and team 6's goals against.
        score8.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    if (score8.getText().toString().trim().equals("")) {
                        myDb.updateNull("match1Own", teamList.get(7));
                        myDb.updateNull("match1Opp", teamList.get(6));
                    } else {
                        myDb.update(Integer.parseInt(s.toString()),
                                "Match1Own", teamList.get(7));
                        myDb.update(Integer.parseInt(s.toString()),
                                "Match1Opp", teamList.get(6));
                    }
                }
                catch (NumberFormatException nfe)
                { }
            }
            @Override
            public void afterTextChanged(Editable s) { }
        });

        // Third group begins at slot 8, because each group fills four consecutive slots (8 = 2 ×
        // 4). Slot 8 writes team 8's own goals and team 9's goals against.
        score9.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    if (score9.getText().toString().trim().equals("")) {
                        myDb.updateNull("match1Own", teamList.get(8));
                        myDb.updateNull("match1Opp", teamList.get(9));
                    } else {
                        myDb.update(Integer.parseInt(s.toString()),
                                "Match1Own", teamList.get(8));
                        myDb.update(Integer.parseInt(s.toString()),
                                "Match1Opp", teamList.get(9));
                    }
                }
                catch (NumberFormatException nfe)
                { }
            }
            @Override
            public void afterTextChanged(Editable s) { }
        });

        // Slot 9 mirrors slot 8: team 9's own goals and team 8's goals against.
        score10.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    if (score10.getText().toString().trim().equals("")) {
                        myDb.updateNull("match1Own", teamList.get(9));
                        myDb.updateNull("match1Opp", teamList.get(8));
                    }
                    else {
                        myDb.update(Integer.parseInt(s.toString()),
                                "Match1Own", teamList.get(9));
                        myDb.update(Integer.parseInt(s.toString()),
                                "Match1Opp", teamList.get(8));
                    }
                }
                catch (NumberFormatException nfe)
                { }
            }
            @Override
            public void afterTextChanged(Editable s) { }
        });

        // Second pairing of the third group: slot 10 writes team 10's own goals and team 11's
        // goals against.
        score11.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    if (score11.getText().toString().trim().equals("")) {
                        myDb.updateNull("match1Own", teamList.get(10));
                        myDb.updateNull("match1Opp", teamList.get(11));
                    } else {
                        myDb.update(Integer.parseInt(s.toString()),
                                "Match1Own", teamList.get(10));
                        myDb.update(Integer.parseInt(s.toString()),
                                "Match1Opp", teamList.get(11));
                    }
                }
                catch (NumberFormatException nfe)
                { }
            }
            @Override
            public void afterTextChanged(Editable s) { }
        });

        // Slot 11 mirrors slot 10, closing out the third group's matches for this round.
        score12.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    if (score12.getText().toString().trim().equals("")) {
                        myDb.updateNull("match1Own", teamList.get(11));
                        myDb.updateNull("match1Opp", teamList.get(10));
                    }
                    else {
                        myDb.update(Integer.parseInt(s.toString()),
                                "Match1Own", teamList.get(11));
                        myDb.update(Integer.parseInt(s.toString()),
                                "Match1Opp", teamList.get(10));
                    }
                }
                catch (NumberFormatException nfe)
                { }
            }
            @Override
            public void afterTextChanged(Editable s) { }
        });

        // Fourth group, slots 12 to 15. Slot 12 writes team 12's own goals and team 13's goals
        // against.
        score13.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    if (score13.getText().toString().trim().equals("")) {
                        myDb.updateNull("match1Own", teamList.get(12));
                        myDb.updateNull("match1Opp", teamList.get(13));
                    }
                    else {
                        myDb.update(Integer.parseInt(s.toString()),
                                "Match1Own", teamList.get(12));
                        myDb.update(Integer.parseInt(s.toString()),
                                "Match1Opp", teamList.get(13));
                    }
                }
                catch (NumberFormatException nfe)
                { }
            }
            @Override
            public void afterTextChanged(Editable s) { }
        });

        // Slot 13 writes team 13's own goals and team 12's goals against.
        score14.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    if (score14.getText().toString().trim().equals("")) {
                        myDb.updateNull("match1Own", teamList.get(13));
                        myDb.updateNull("match1Opp", teamList.get(12));
                    }
                    else {
                        myDb.update(Integer.parseInt(s.toString()),
                                "Match1Own", teamList.get(13));
                        myDb.update(Integer.parseInt(s.toString()),
                                "Match1Opp", teamList.get(12));
                    }
                }
                catch (NumberFormatException nfe)
                { }
            }
            @Override
            public void afterTextChanged(Editable s) { }
        });

        // Second pairing of the fourth group: slot 14 writes team 14's own goals and team 15's
        // goals against.
        score15.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    if (score15.getText().toString().trim().equals("")) {
                        myDb.updateNull("match1Own", teamList.get(14));
                        myDb.updateNull("match1Opp", teamList.get(15));
                    }
                    else {
                        myDb.update(Integer.parseInt(s.toString()),
                                "Match1Own", teamList.get(14));
                        myDb.update(Integer.parseInt(s.toString()),
                                "Match1Opp", teamList.get(15));
                    }
                }
                catch (NumberFormatException nfe)
                { }
            }
            @Override
            public void afterTextChanged(Editable s) { }
        });

        // Slot 15 mirrors slot 14: team 15's own goals and team 14's goals against.
        score16.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    if (score16.getText().toString().trim().equals("")) {
                        myDb.updateNull("match1Own", teamList.get(15));
                        myDb.updateNull("match1Opp", teamList.get(14));
                    }
                    else {
                        myDb.update(Integer.parseInt(s.toString()),
                                "Match1Own", teamList.get(15));
                        myDb.update(Integer.parseInt(s.toString()),
                                "Match1Opp", teamList.get(14));
                    }
                }
                catch (NumberFormatException nfe)
                { }
            }
            @Override
            public void afterTextChanged(Editable s) { }
        });

        // Fifth group, slots 16 to 19. Slot 16 writes team 16's own goals and team 17's goals
        // against.
        score17.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    if (score17.getText().toString().trim().equals("")) {
                        myDb.updateNull("match1Own", teamList.get(16));
                        myDb.updateNull("match1Opp", teamList.get(17));
                    }
                    else {
                        myDb.update(Integer.parseInt(s.toString()),
                                "Match1Own", teamList.get(16));
                        myDb.update(Integer.parseInt(s.toString()),
                                "Match1Opp", teamList.get(17));
                    }
                }
                catch (NumberFormatException nfe)
                { }
            }
            @Override
            public void afterTextChanged(Editable s) { }
        });

        // Slot 17 writes team 17's own goals and team 16's goals against.
        score18.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    if (score18.getText().toString().trim().equals("")) {
                        myDb.updateNull("match1Own", teamList.get(17));
                        myDb.updateNull("match1Opp", teamList.get(16));
                    }
                    else {
                        myDb.update(Integer.parseInt(s.toString()),
                                "Match1Own", teamList.get(17));
                        myDb.update(Integer.parseInt(s.toString()),
                                "Match1Opp", teamList.get(16));
                    }
                }
                catch (NumberFormatException nfe)
                { }
            }
            @Override
            public void afterTextChanged(Editable s) { }
        });

        // Second pairing of the fifth group: slot 18 writes team 18's own goals and team 19's
        // goals against.
        score19.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    if (score19.getText().toString().trim().equals("")) {
                        myDb.updateNull("match1Own", teamList.get(18));
                        myDb.updateNull("match1Opp", teamList.get(19));
                    }
                    else {
                        myDb.update(Integer.parseInt(s.toString()),
                                "Match1Own", teamList.get(18));
                        myDb.update(Integer.parseInt(s.toString()),
                                "Match1Opp", teamList.get(19));
                    }
                }
                catch (NumberFormatException nfe)
                { }
            }
            @Override
            public void afterTextChanged(Editable s) { }
        });

        // Slot 19 mirrors slot 18: team 19's own goals and team 18's goals against.
        score20.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    if (score20.getText().toString().trim().equals("")) {
                        myDb.updateNull("match1Own", teamList.get(19));
                        myDb.updateNull("match1Opp", teamList.get(18));
                    }
                    else {
                        myDb.update(Integer.parseInt(s.toString()),
                                "Match1Own", teamList.get(19));
                        myDb.update(Integer.parseInt(s.toString()),
                                "Match1Opp", teamList.get(18));
                    }
                }
                catch (NumberFormatException nfe)
                { }
            }
            @Override
            public void afterTextChanged(Editable s) { }
        });

        // Sixth and last group, slots 20 to 23. Slot 20 writes team 20's own goals and team 21's
        // goals against.
        score21.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    if (score21.getText().toString().trim().equals("")) {
                        myDb.updateNull("match1Own", teamList.get(20));
                        myDb.updateNull("match1Opp", teamList.get(21));
                    }
                    else {
                        myDb.update(Integer.parseInt(s.toString()),
                                "Match1Own", teamList.get(20));
                        myDb.update(Integer.parseInt(s.toString()),
                                "Match1Opp", teamList.get(21));
                    }
                }
                catch (NumberFormatException nfe)
                { }
            }
            @Override
            public void afterTextChanged(Editable s) { }
        });

        // Slot 21 writes team 21's own goals and team 20's goals against.
        score22.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    if (score22.getText().toString().trim().equals("")) {
                        myDb.updateNull("match1Own", teamList.get(21));
                        myDb.updateNull("match1Opp", teamList.get(20));
                    }
                    else {
                        myDb.update(Integer.parseInt(s.toString()),
                                "Match1Own", teamList.get(21));
                        myDb.update(Integer.parseInt(s.toString()),
                                "Match1Opp", teamList.get(20));
                    }
                }
                catch (NumberFormatException nfe)
                { }
            }
            @Override
            public void afterTextChanged(Editable s) { }
        });

        // Second pairing of the last group: slot 22 writes team 22's own goals and team 23's goals
        // against.
        score23.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    if (score23.getText().toString().trim().equals("")) {
                        myDb.updateNull("match1Own", teamList.get(22));
                        myDb.updateNull("match1Opp", teamList.get(23));
                    }
                    else {
                        myDb.update(Integer.parseInt(s.toString()),
                                "Match1Own", teamList.get(22));
                        myDb.update(Integer.parseInt(s.toString()),
                                "Match1Opp", teamList.get(23));
                    }
                }
                catch (NumberFormatException nfe)
                { }
            }
            @Override
            public void afterTextChanged(Editable s) { }
        });

        // Slot 23, the last box: team 23's own goals and team 22's goals against. Index 23 is the
        // final teamList entry, so 24 teams are needed for this listener to work.
        score24.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    if (score24.getText().toString().trim().equals("")) {
                        myDb.updateNull("match1Own", teamList.get(23));
                        myDb.updateNull("match1Opp", teamList.get(22));
                    }
                    else {
                        myDb.update(Integer.parseInt(s.toString()),
                                "Match1Own", teamList.get(23));
                        myDb.update(Integer.parseInt(s.toString()),
                                "Match1Opp", teamList.get(22));
                    }
                }
                catch (NumberFormatException nfe)
                { }
            }
            @Override
            public void afterTextChanged(Editable s) { }
        });
        // Returns the same activity-scoped instance already fetched in onCreate, so the field ends
        // up holding the same object.
        pageViewModel = ViewModelProviders.of(requireActivity()).get(PageViewModel.class);
    }

    /**
     * Each group has two matches in this round, so match i belongs to group i/2. For example,
     * match 7 is in group 3 and match 10 is in group 5.
     */
    private void initMatch(ArrayList<Group> groupList, int i) {
        initMatchGroup(groupList.get(i/2), i);
    }

    /**
     * index picks the first pairing (group positions 0 and 1) or the second (positions 2 and 3),
     * and slots i*2 and i*2+1 receive them. For match 7: index is 1, group 3's positions 2 and 3
     * go to slots 14 and 15, which are teamList entries 14 and 15 because group 3 fills entries 12
     * to 15.
     */
    private void initMatchGroup(Group group, int i) {
        int index = i%2;
        teamNameList.get(i*2).setText((group.get(index*2).getName()));
        teamNameList.get(i*2+1).setText((group.get((index*2)+1).getName()));
        // The team's getFlag string is resolved as a drawable name for both sides of the match.
        flagList.get(i*2).setImageResource(getImageId(getContext(), group.get(index*2).getFlag()));
        flagList.get(i*2+1).setImageResource(getImageId(getContext(), group.get((index*2)+1).getFlag()));
    }

    // looks up the id of the drawable resource with the given name
    public static int getImageId(Context context, String imageName) {
        // Resolves the name as a drawable in the app's own package. getIdentifier returns 0 when
        // no drawable has that name, and that 0 is what reaches setImageResource.
        return context.getResources().getIdentifier("drawable/" + imageName, null, context.getPackageName());
    }

    /**
     * Builds the six groups in order and flattens them into teamList. The order of groupList, and
     * of each group's four positions, fixes which team sits in which slot across the whole
     * fragment.
     */
    public void initGroups(ArrayList<Team> teamList, ArrayList<Group> groupList) {
        Group groupA = new Group("Group A");
        // add returns the group, which allows the chaining. Each Team gets a string resource id
        // and a key string; that team's getFlag value later serves as the drawable name and as the
        // teamKey in the query.
        groupA.add(new Team(R.string.turkey, "turkey")).add(new Team(R.string.italy, "italy"))
                .add(new Team(R.string.wales, "wales")).add(new Team(R.string.switzerland, "switzerland"));
        // Called after all four teams are added. Because teamList is filled only after every
        // setFixture call, the slot mapping follows each group's order as it stands after
        // setFixture.
        groupA.setFixture();
        Group groupB = new Group("Group B");
        groupB.add(new Team(R.string.denmark, "denmark")).add(new Team(R.string.finland, "finland"))
                .add(new Team(R.string.belgium, "belgium")).add(new Team(R.string.russia, "russia"));
        groupB.setFixture();
        Group groupC = new Group("Group C");
        groupC.add(new Team(R.string.netherlands, "netherlands")).add(new Team(R.string.ukraine, "ukraine"))
                .add(new Team(R.string.austria, "austria")).add(new Team(R.string.macedonia, "macedonia"));
        groupC.setFixture();
        Group groupD = new Group("Group D");
        groupD.add(new Team(R.string.england, "england")).add(new Team(R.string.croatia, "croatia"))
                .add(new Team(R.string.scotland, "scotland")).add(new Team(R.string.czechrepublic, "czechrepublic"));
        groupD.setFixture();
        Group groupE = new Group("Group E");
        groupE.add(new Team(R.string.spain, "spain")).add(new Team(R.string.sweden, "sweden"))
                .add(new Team(R.string.poland, "poland")).add(new Team(R.string.slovakia, "slovakia"));
        groupE.setFixture();
        Group groupF = new Group("Group F");
        groupF.add(new Team(R.string.hungary, "hungary")).add(new Team(R.string.portugal, "portugal"))
                .add(new Team(R.string.france, "france")).add(new Team(R.string.germany, "germany"));
        groupF.setFixture();
        // Insertion order sets the group index used by initMatch: A is 0 through F is 5, so group
        // n covers matches 2n and 2n+1 and slots 4n to 4n+3.
        groupList.add(groupA);
        groupList.add(groupB);
        groupList.add(groupC);
        groupList.add(groupD);
        groupList.add(groupE);
        groupList.add(groupF);
        // Flattens group by group. Group n supplies teamList entries 4n to 4n+3, for example group
        // 2 gives entries 8 to 11. The loop reads exactly four positions per group, matching the
        // four teams added to each.
        for (Group g: groupList) {
            for (int i=0; i< 4; i++){
                teamList.add(g.get(i));
            }
        }
    }

}
