/*
 * Shows the second matchday of a six-group, four-team group stage and lets the user type each
 * team's goals, keeping them in a local SQLite database through DataBaseHelper. onViewCreated
 * binds 24 name, flag and score views, builds the groups with initGroups, fills names and flags
 * through initMatch and initMatchGroup, then loads saved match2Own values from the groups table
 * into the score fields. Text watchers are attached only after that load, so restoring saved
 * values does not write anything back. Each watcher then stores the typed number as one team's
 * match2Own and as its opponent's match2Opp. Slot numbers 0 to 23 mean the same team in
 * teamNameList, flagList, scoreList and the local teams list.
 */
package com.quatator.euro2020simulation.ui.main;

import android.content.Context;
import android.database.Cursor;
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
 * A tab fragment. It gets PageViewModel from its host activity, and all its data work happens in
 * onViewCreated once the inflated view exists.
 */
public class MatchDay2Tab extends Fragment {

    /**
     * Scoped to the activity, so every fragment that asks through the same activity receives the
     * same instance.
     */
    PageViewModel pageViewModel;
    /**
     * Name labels for the 24 slots. Field teamNameN shows the team at index N-1 of the teams list
     * built in onViewCreated.
     */
    private TextView teamName1, teamName2, teamName3, teamName4, teamName5, teamName6, teamName7, teamName8, teamName9, teamName10, teamName11, teamName12,
            teamName13, teamName14, teamName15, teamName16, teamName17, teamName18, teamName19, teamName20, teamName21, teamName22, teamName23, teamName24;
    /**
     * Flag images in the same slot order as the name labels, set from drawables looked up by name
     * in getImageId.
     */
    private ImageView flag1, flag2, flag3, flag4, flag5, flag6, flag7, flag8, flag9, flag10, flag11, flag12,
            flag13, flag14, flag15, flag16, flag17, flag18, flag19, flag20, flag21, flag22, flag23, flag24;
    /**
     * Score inputs in slot order. The watcher on each one writes to two database rows: the team in
     * its own slot and that team's opponent.
     */
    private EditText score1, score2, score3, score4, score5, score6, score7, score8, score9, score10, score11, score12,
            score13, score14, score15, score16, score17, score18, score19, score20, score21, score22, score23, score24;
    /**
     * Created in onViewCreated and closed once the saved scores are loaded, yet the score watchers
     * keep calling update and updateNull on this same helper for as long as the view lives.
     */
    DataBaseHelper myDb;
    /**
     * These lists let initMatchGroup and the load loop reach a slot by number instead of by field
     * name. Index k holds the view for slot k.
     */
    private List<TextView> teamNameList;
    private List<ImageView> flagList;
    private List<EditText> scoreList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_match_day2_tab, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireActivity throws IllegalStateException when the fragment is not attached. By
        // onCreate it is attached, so the activity-scoped lookup succeeds.
        pageViewModel = ViewModelProviders.of(requireActivity()).get(PageViewModel.class);

    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // A new helper for each created view, because this method closes it after the initial
        // load.
        myDb = new DataBaseHelper(getContext());

        // Each block of six lookups binds two neighbouring slots. Every id must exist in
        // fragment_match_day2_tab, or findViewById returns null and the setText and
        // addTextChangedListener calls below throw.
        teamName1 = v.findViewById(R.id.teamName1);
        teamName2 = v.findViewById(R.id.teamName2);
        flag1 = v.findViewById(R.id.flag1);
        flag2 = v.findViewById(R.id.flag2);
        score1 = v.findViewById(R.id.score1);
        score2 = v.findViewById(R.id.score2);

        teamName3 = v.findViewById(R.id.teamName3);
        teamName4 = v.findViewById(R.id.teamName4);
        flag3 = v.findViewById(R.id.flag3);
        flag4 = v.findViewById(R.id.flag4);
        score3 = v.findViewById(R.id.score3);
        score4 = v.findViewById(R.id.score4);

        teamName5 = v.findViewById(R.id.teamName5);
        teamName6 = v.findViewById(R.id.teamName6);
        flag5 = v.findViewById(R.id.flag5);
        flag6 = v.findViewById(R.id.flag6);
        score5 = v.findViewById(R.id.score5);
        score6 = v.findViewById(R.id.score6);

        teamName7 = v.findViewById(R.id.teamName7);
        teamName8 = v.findViewById(R.id.teamName8);
        flag7 = v.findViewById(R.id.flag7);
        flag8 = v.findViewById(R.id.flag8);
        score7 = v.findViewById(R.id.score7);
        score8 = v.findViewById(R.id.score8);

        teamName9 = v.findViewById(R.id.teamName9);
        teamName10 = v.findViewById(R.id.teamName10);
        flag9 = v.findViewById(R.id.flag9);
        flag10 = v.findViewById(R.id.flag10);
        score9 = v.findViewById(R.id.score9);
        score10 = v.findViewById(R.id.score10);

        teamName11 = v.findViewById(R.id.teamName11);
        teamName12 = v.findViewById(R.id.teamName12);
        flag11 = v.findViewById(R.id.flag11);
        flag12 = v.findViewById(R.id.flag12);
        score11 = v.findViewById(R.id.score11);
        score12 = v.findViewById(R.id.score12);

        teamName13 = v.findViewById(R.id.teamName13);
        teamName14 = v.findViewById(R.id.teamName14);
        flag13 = v.findViewById(R.id.flag13);
        flag14 = v.findViewById(R.id.flag14);
        score13 = v.findViewById(R.id.score13);
        score14 = v.findViewById(R.id.score14);

        teamName15 = v.findViewById(R.id.teamName15);
        teamName16 = v.findViewById(R.id.teamName16);
        flag15 = v.findViewById(R.id.flag15);
        flag16 = v.findViewById(R.id.flag16);
        score15 = v.findViewById(R.id.score15);
        score16 = v.findViewById(R.id.score16);

        teamName17 = v.findViewById(R.id.teamName17);
        teamName18 = v.findViewById(R.id.teamName18);
        flag17 = v.findViewById(R.id.flag17);
        flag18 = v.findViewById(R.id.flag18);
        score17 = v.findViewById(R.id.score17);
        score18 = v.findViewById(R.id.score18);

        teamName19 = v.findViewById(R.id.teamName19);
        teamName20 = v.findViewById(R.id.teamName20);
        flag19 = v.findViewById(R.id.flag19);
        flag20 = v.findViewById(R.id.flag20);
        score19 = v.findViewById(R.id.score19);
        score20 = v.findViewById(R.id.score20);

        teamName21 = v.findViewById(R.id.teamName21);
        teamName22 = v.findViewById(R.id.teamName22);
        flag21 = v.findViewById(R.id.flag21);
        flag22 = v.findViewById(R.id.flag22);
        score21 = v.findViewById(R.id.score21);
        score22 = v.findViewById(R.id.score22);

        teamName23 = v.findViewById(R.id.teamName23);
        teamName24 = v.findViewById(R.id.teamName24);
        flag23 = v.findViewById(R.id.flag23);
        flag24 = v.findViewById(R.id.flag24);
        score23 = v.findViewById(R.id.score23);
        score24 = v.findViewById(R.id.score24);

        // Argument order sets the slot numbers: teamNameList.get(k) is teamName(k+1), and flagList
        // and scoreList follow the same rule. Reordering any argument changes which team a view
        // shows or saves.
        teamNameList = Arrays.asList(teamName1, teamName2, teamName3, teamName4, teamName5, teamName6, teamName7, teamName8, teamName9,
                teamName10, teamName11, teamName12, teamName13, teamName14, teamName15, teamName16, teamName17, teamName18,
                teamName19, teamName20, teamName21, teamName22, teamName23, teamName24);

        flagList = Arrays.asList(flag1, flag2, flag3, flag4, flag5, flag6, flag7, flag8, flag9, flag10, flag11, flag12,
                flag13, flag14, flag15, flag16, flag17, flag18, flag19, flag20, flag21, flag22, flag23, flag24);

        scoreList = Arrays.asList(score1, score2, score3, score4, score5, score6, score7, score8, score9, score10, score11, score12,
                score13, score14, score15, score16, score17, score18, score19, score20, score21, score22, score23, score24);

        // Both lists start empty and are filled by initGroups. teams ends up with 24 entries, four
        // per group in group order, and every fixed index used by the watchers below depends on
        // that order.
        ArrayList<Team> teams = new ArrayList<>();
        ArrayList<Group> groups = new ArrayList<>();

        initGroups(teams, groups);

        for (int i = 0; i < teams.size(); i++) {
            int groupNumber = i / 4;
            if (groupNumber == 0) {
                groups.get(i / 4).add(teams.get(i));
            }
        }

        // Twelve calls fill all 24 slots: call i fills slots 2i and 2i+1 from group i/2. For
        // example, i = 5 gives group index 2 (group3) with offset 1, so slots 10 and 11 show that
        // group's members 2 and 3.
        for (int i = 0; i < 12; i++) {
            initMatch(groups, i);
        }

        for (int i = 0; i < 24; i++) {
            // The team's getFlag value is the teamKey that selects its row. Each returned row
            // overwrites the field, so the last of several matching rows wins. With no matching
            // row, the field keeps whatever the layout gave it.
            Cursor cursor = myDb.getWritableDatabase().rawQuery("SELECT match2Own FROM groups WHERE teamKey=?", new String[]{teams.get(i).getFlag()});

            while (cursor.moveToNext()) {

                // A NULL column means no score has been entered for this team, so the field is
                // cleared instead of showing a number.
                if (cursor.getString(cursor.getColumnIndex("match2Own")) != null) {
                    scoreList.get(i).setText(Integer.toString(cursor.getInt(cursor.getColumnIndex("match2Own"))));
                } else {
                    scoreList.get(i).setText("");
                }
            }
            // Closed inside the loop, so none of the 24 cursors stays open.
            cursor.close();

        }
        // Closes the helper after the load. The watchers attached below go on using the same myDb
        // object.
        myDb.close();


        // Slot 0 is the first team of group1 ("Group A"), and its opponent on this matchday is
        // teams[2]. Typing 3 runs update(3, "match2Own", teams[0]) and then update(3, "match2Opp",
        // teams[2]).
        score1.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence string, int start, int before, int count) {
                try {
                    // Tests the field's own text, trimmed, so a blank or whitespace-only field
                    // resets both columns to NULL instead of reaching parseInt.
                    if (score1.getText().toString().trim().equals("")) {
                        myDb.updateNull("match2Own", teams.get(0));
                        myDb.updateNull("match2Opp", teams.get(2));


                    } else {

                        // Parses the untrimmed text. A leading space, a non-digit, or a value
                        // above Integer.MAX_VALUE such as 3000000000 throws here, before the first
                        // update, so neither column changes.
                        myDb.update(Integer.parseInt(string.toString()), "match2Own", teams.get(0));
                        myDb.update(Integer.parseInt(string.toString()), "match2Opp", teams.get(2));

                    }
                } catch (NumberFormatException nfe) {


                    // The rejected text is only printed to standard output. Both database columns
                    // keep their previous values.
                    System.out.println(string);
                }
            }

            // Not used. Only onTextChanged reacts to edits.
            @Override
            public void beforeTextChanged(CharSequence string, int start, int before, int count) {
            }


            @Override
            public void afterTextChanged(Editable e) {
            }

        });

        // Slot 1 is the second team of group1, paired with teams[3]. Entering 0 stores 0 as
        // teams[1]'s match2Own and as teams[3]'s match2Opp.
        score2.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence string, int start, int before, int count) {
                try {
                    if (score2.getText().toString().trim().equals("")) {
                        // Both columns are cleared together, so teams[3] does not keep a conceded
                        // value after teams[1]'s own score has been removed.
                        myDb.updateNull("match2Own", teams.get(1));
                        myDb.updateNull("match2Opp", teams.get(3));


                    } else {

                        myDb.update(Integer.parseInt(string.toString()), "match2Own", teams.get(1));
                        myDb.update(Integer.parseInt(string.toString()), "match2Opp", teams.get(3));

                    }
                } catch (NumberFormatException nfe) {


                    System.out.println(string);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence string, int start, int before, int count) {
            }


            @Override
            public void afterTextChanged(Editable e) {
            }

        });

        // The mirror of score1: slot 2 writes teams[2]'s own goals and teams[0]'s match2Opp. With
        // both fields filled, the teams[0] against teams[2] match has all four columns set.
        score3.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence string, int start, int before, int count) {
                try {
                    if (score3.getText().toString().trim().equals("")) {
                        myDb.updateNull("match2Own", teams.get(2));
                        myDb.updateNull("match2Opp", teams.get(0));


                    } else {

                        myDb.update(Integer.parseInt(string.toString()), "match2Own", teams.get(2));
                        myDb.update(Integer.parseInt(string.toString()), "match2Opp", teams.get(0));

                    }
                } catch (NumberFormatException nfe) {


                    System.out.println(string);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence string, int start, int before, int count) {
            }


            @Override
            public void afterTextChanged(Editable e) {
            }

        });

        // The mirror of score2: slot 3 writes teams[3]'s match2Own and teams[1]'s match2Opp. This
        // completes group1, where members 0 and 2 meet and members 1 and 3 meet.
        score4.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence string, int start, int before, int count) {
                try {
                    if (score4.getText().toString().trim().equals("")) {
                        myDb.updateNull("match2Own", teams.get(3));
                        myDb.updateNull("match2Opp", teams.get(1));


                    } else {

                        myDb.update(Integer.parseInt(string.toString()), "match2Own", teams.get(3));
                        myDb.update(Integer.parseInt(string.toString()), "match2Opp", teams.get(1));

                    }
                } catch (NumberFormatException nfe) {


                    System.out.println(string);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence string, int start, int before, int count) {
            }


            @Override
            public void afterTextChanged(Editable e) {
            }

        });

        // Slot 4 starts group2 ("Group B") at index 4 and pairs with teams[6], the same 0-with-2
        // rule shifted by four. From this watcher on, the catch block is empty, so bad input is
        // dropped without any output.
        score5.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence string, int start, int before, int count) {
                try {
                    if (score5.getText().toString().trim().equals("")) {
                        myDb.updateNull("match2Own", teams.get(4));
                        myDb.updateNull("match2Opp", teams.get(6));


                    } else {

                        // For example, typing 2 here sets teams[4].match2Own = 2 and
                        // teams[6].match2Opp = 2.
                        myDb.update(Integer.parseInt(string.toString()), "match2Own", teams.get(4));
                        myDb.update(Integer.parseInt(string.toString()), "match2Opp", teams.get(6));

                    }
                } catch (NumberFormatException nfe) {

                }
            }

            @Override
            public void beforeTextChanged(CharSequence string, int start, int before, int count) {
            }


            @Override
            public void afterTextChanged(Editable e) {
            }

        });

        // Slot 5 is group2's member 1 against member 3, so it writes teams[5]'s own goals and
        // teams[7]'s match2Opp.
        score6.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence string, int start, int before, int count) {
                try {
                    if (score6.getText().toString().trim().equals("")) {
                        myDb.updateNull("match2Own", teams.get(5));
                        myDb.updateNull("match2Opp", teams.get(7));


                    } else {

                        myDb.update(Integer.parseInt(string.toString()), "match2Own", teams.get(5));
                        myDb.update(Integer.parseInt(string.toString()), "match2Opp", teams.get(7));

                    }
                } catch (NumberFormatException nfe) {

                }
            }

            @Override
            public void beforeTextChanged(CharSequence string, int start, int before, int count) {
            }


            @Override
            public void afterTextChanged(Editable e) {
            }

        });

        // Mirrors score5: slot 6 writes teams[6]'s own goals and teams[4]'s match2Opp, so both
        // directions of that match are stored.
        score7.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence string, int start, int before, int count) {
                try {
                    if (score7.getText().toString().trim().equals("")) {
                        myDb.updateNull("match2Own", teams.get(6));
                        myDb.updateNull("match2Opp", teams.get(4));


                    } else {

                        myDb.update(Integer.parseInt(string.toString()), "match2Own", teams.get(6));
                        myDb.update(Integer.parseInt(string.toString()), "match2Opp", teams.get(4));

                    }
                } catch (NumberFormatException nfe) {

                }
            }

            @Override
            public void beforeTextChanged(CharSequence string, int start, int before, int count) {
            }


            @Override
            public void afterTextChanged(Editable e) {
            }

        });
        // Mirrors score6: slot 7 writes teams[7]'s match2Own and teams[5]'s match2Opp, completing
        // group2.
        score8.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence string, int start, int before, int count) {
                try {
                    if (score8.getText().toString().trim().equals("")) {
                        myDb.updateNull("match2Own", teams.get(7));
                        myDb.updateNull("match2Opp", teams.get(5));


                    } else {

                        myDb.update(Integer.parseInt(string.toString()), "match2Own", teams.get(7));
                        myDb.update(Integer.parseInt(string.toString()), "match2Opp", teams.get(5));

                    }
                } catch (NumberFormatException nfe) {

                }
            }

            @Override
            public void beforeTextChanged(CharSequence string, int start, int before, int count) {
            }


            @Override
            public void afterTextChanged(Editable e) {
            }

        });


        // Slot 8 starts group3 ("Group C"), because 4 * 2 = 8. Its opponent is teams[10].
        score9.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence string, int start, int before, int count) {
                try {
                    // A field holding only spaces counts as empty here. Both rows get NULL through
                    // updateNull instead of a parse failure.
                    if (score9.getText().toString().trim().equals("")) {
                        myDb.updateNull("match2Own", teams.get(8));
                        myDb.updateNull("match2Opp", teams.get(10));


                    } else {

                        myDb.update(Integer.parseInt(string.toString()), "match2Own", teams.get(8));
                        myDb.update(Integer.parseInt(string.toString()), "match2Opp", teams.get(10));

                    }
                } catch (NumberFormatException nfe) {

                }
            }

            @Override
            public void beforeTextChanged(CharSequence string, int start, int before, int count) {
            }


            @Override
            public void afterTextChanged(Editable e) {
            }

        });

        // Slot 9 is group3's member 1, paired with teams[11]. It stores the same typed number in
        // both rows.
        score10.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence string, int start, int before, int count) {
                try {
                    if (score10.getText().toString().trim().equals("")) {
                        myDb.updateNull("match2Own", teams.get(9));
                        myDb.updateNull("match2Opp", teams.get(11));


                    } else {

                        myDb.update(Integer.parseInt(string.toString()), "match2Own", teams.get(9));
                        myDb.update(Integer.parseInt(string.toString()), "match2Opp", teams.get(11));

                    }
                } catch (NumberFormatException nfe) {

                }
            }

            @Override
            public void beforeTextChanged(CharSequence string, int start, int before, int count) {
            }


            @Override
            public void afterTextChanged(Editable e) {
            }

        });

        // Mirrors score9: slot 10 writes teams[10]'s own goals and teams[8]'s match2Opp.
        score11.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence string, int start, int before, int count) {
                try {
                    if (score11.getText().toString().trim().equals("")) {
                        myDb.updateNull("match2Own", teams.get(10));
                        myDb.updateNull("match2Opp", teams.get(8));


                    } else {

                        myDb.update(Integer.parseInt(string.toString()), "match2Own", teams.get(10));
                        myDb.update(Integer.parseInt(string.toString()), "match2Opp", teams.get(8));

                    }
                } catch (NumberFormatException nfe) {

                }
            }

            @Override
            public void beforeTextChanged(CharSequence string, int start, int before, int count) {
            }


            @Override
            public void afterTextChanged(Editable e) {
            }

        });

        // Mirrors score10: slot 11 writes teams[11]'s match2Own and teams[9]'s match2Opp,
        // completing group3.
        score12.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence string, int start, int before, int count) {
                try {
                    if (score12.getText().toString().trim().equals("")) {
                        myDb.updateNull("match2Own", teams.get(11));
                        myDb.updateNull("match2Opp", teams.get(9));


                    } else {

                        myDb.update(Integer.parseInt(string.toString()), "match2Own", teams.get(11));
                        myDb.update(Integer.parseInt(string.toString()), "match2Opp", teams.get(9));

                    }
                } catch (NumberFormatException nfe) {

                }
            }

            @Override
            public void beforeTextChanged(CharSequence string, int start, int before, int count) {
            }


            @Override
            public void afterTextChanged(Editable e) {
            }

        });

        // Slot 12 starts group4 ("Group D") and pairs with teams[14]. For example, 1 typed here
        // becomes teams[12].match2Own = 1 and teams[14].match2Opp = 1.
        score13.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence string, int start, int before, int count) {
                try {
                    if (score13.getText().toString().trim().equals("")) {
                        myDb.updateNull("match2Own", teams.get(12));
                        myDb.updateNull("match2Opp", teams.get(14));


                    } else {

                        myDb.update(Integer.parseInt(string.toString()), "match2Own", teams.get(12));
                        myDb.update(Integer.parseInt(string.toString()), "match2Opp", teams.get(14));

                    }
                } catch (NumberFormatException nfe) {

                }
            }

            @Override
            public void beforeTextChanged(CharSequence string, int start, int before, int count) {
            }


            @Override
            public void afterTextChanged(Editable e) {
            }

        });

        // Slot 13 is group4's member 1, paired with teams[15].
        score14.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence string, int start, int before, int count) {
                try {
                    if (score14.getText().toString().trim().equals("")) {
                        myDb.updateNull("match2Own", teams.get(13));
                        myDb.updateNull("match2Opp", teams.get(15));


                    } else {

                        // The typed text must be digits only. A value such as "1a" fails parseInt,
                        // and neither teams[13] nor teams[15] is changed.
                        myDb.update(Integer.parseInt(string.toString()), "match2Own", teams.get(13));
                        myDb.update(Integer.parseInt(string.toString()), "match2Opp", teams.get(15));

                    }
                } catch (NumberFormatException nfe) {

                }
            }

            @Override
            public void beforeTextChanged(CharSequence string, int start, int before, int count) {
            }


            @Override
            public void afterTextChanged(Editable e) {
            }

        });

        // Mirrors score13: slot 14 writes teams[14]'s own goals and teams[12]'s match2Opp.
        score15.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence string, int start, int before, int count) {
                try {
                    if (score15.getText().toString().trim().equals("")) {
                        myDb.updateNull("match2Own", teams.get(14));
                        myDb.updateNull("match2Opp", teams.get(12));


                    } else {

                        myDb.update(Integer.parseInt(string.toString()), "match2Own", teams.get(14));
                        myDb.update(Integer.parseInt(string.toString()), "match2Opp", teams.get(12));

                    }
                } catch (NumberFormatException nfe) {

                }
            }

            @Override
            public void beforeTextChanged(CharSequence string, int start, int before, int count) {
            }


            @Override
            public void afterTextChanged(Editable e) {
            }

        });

        // Mirrors score14: slot 15 writes teams[15]'s match2Own and teams[13]'s match2Opp,
        // completing group4.
        score16.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence string, int start, int before, int count) {
                try {
                    if (score16.getText().toString().trim().equals("")) {
                        myDb.updateNull("match2Own", teams.get(15));
                        myDb.updateNull("match2Opp", teams.get(13));


                    } else {

                        myDb.update(Integer.parseInt(string.toString()), "match2Own", teams.get(15));
                        myDb.update(Integer.parseInt(string.toString()), "match2Opp", teams.get(13));

                    }
                } catch (NumberFormatException nfe) {

                }
            }

            @Override
            public void beforeTextChanged(CharSequence string, int start, int before, int count) {
            }


            @Override
            public void afterTextChanged(Editable e) {
            }

        });

        // Slot 16 starts group5 ("Group E") at 4 * 4 = 16 and pairs with teams[18].
        score17.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence string, int start, int before, int count) {
                try {
                    if (score17.getText().toString().trim().equals("")) {
                        myDb.updateNull("match2Own", teams.get(16));
                        myDb.updateNull("match2Opp", teams.get(18));


                    } else {

                        myDb.update(Integer.parseInt(string.toString()), "match2Own", teams.get(16));
                        myDb.update(Integer.parseInt(string.toString()), "match2Opp", teams.get(18));

                    }
                } catch (NumberFormatException nfe) {

                }
            }

            @Override
            public void beforeTextChanged(CharSequence string, int start, int before, int count) {
            }


            @Override
            public void afterTextChanged(Editable e) {
            }

        });

        // Slot 17 is group5's member 1, paired with teams[19].
        score18.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence string, int start, int before, int count) {
                try {
                    if (score18.getText().toString().trim().equals("")) {
                        myDb.updateNull("match2Own", teams.get(17));
                        myDb.updateNull("match2Opp", teams.get(19));


                    } else {

                        myDb.update(Integer.parseInt(string.toString()), "match2Own", teams.get(17));
                        myDb.update(Integer.parseInt(string.toString()), "match2Opp", teams.get(19));

                    }
                } catch (NumberFormatException nfe) {

                }
            }

            @Override
            public void beforeTextChanged(CharSequence string, int start, int before, int count) {
            }


            @Override
            public void afterTextChanged(Editable e) {
            }

        });

        // Mirrors score17: slot 18 writes teams[18]'s own goals and teams[16]'s match2Opp.
        score19.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence string, int start, int before, int count) {
                try {
                    if (score19.getText().toString().trim().equals("")) {
                        myDb.updateNull("match2Own", teams.get(18));
                        myDb.updateNull("match2Opp", teams.get(16));


                    } else {

                        myDb.update(Integer.parseInt(string.toString()), "match2Own", teams.get(18));
                        myDb.update(Integer.parseInt(string.toString()), "match2Opp", teams.get(16));

                    }
                } catch (NumberFormatException nfe) {

                }
            }

            @Override
            public void beforeTextChanged(CharSequence string, int start, int before, int count) {
            }


            @Override
            public void afterTextChanged(Editable e) {
            }

        });

        // Mirrors score18: slot 19 writes teams[19]'s match2Own and teams[17]'s match2Opp,
        // completing group5.
        score20.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence string, int start, int before, int count) {
                try {
                    if (score20.getText().toString().trim().equals("")) {
                        myDb.updateNull("match2Own", teams.get(19));
                        myDb.updateNull("match2Opp", teams.get(17));


                    } else {

                        myDb.update(Integer.parseInt(string.toString()), "match2Own", teams.get(19));
                        myDb.update(Integer.parseInt(string.toString()), "match2Opp", teams.get(17));

                    }
                } catch (NumberFormatException nfe) {

                }
            }

            @Override
            public void beforeTextChanged(CharSequence string, int start, int before, int count) {
            }


            @Override
            public void afterTextChanged(Editable e) {
            }

        });

        // Slot 20 starts group6 ("Group F") at 4 * 5 = 20 and pairs with teams[22].
        score21.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence string, int start, int before, int count) {
                try {
                    if (score21.getText().toString().trim().equals("")) {
                        myDb.updateNull("match2Own", teams.get(20));
                        myDb.updateNull("match2Opp", teams.get(22));


                    } else {

                        myDb.update(Integer.parseInt(string.toString()), "match2Own", teams.get(20));
                        myDb.update(Integer.parseInt(string.toString()), "match2Opp", teams.get(22));

                    }
                } catch (NumberFormatException nfe) {

                }
            }

            @Override
            public void beforeTextChanged(CharSequence string, int start, int before, int count) {
            }


            @Override
            public void afterTextChanged(Editable e) {
            }

        });
        // Slot 21 is group6's member 1, paired with teams[23], the last index of the teams list.
        score22.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence string, int start, int before, int count) {
                try {
                    if (score22.getText().toString().trim().equals("")) {
                        myDb.updateNull("match2Own", teams.get(21));
                        myDb.updateNull("match2Opp", teams.get(23));


                    } else {

                        myDb.update(Integer.parseInt(string.toString()), "match2Own", teams.get(21));
                        myDb.update(Integer.parseInt(string.toString()), "match2Opp", teams.get(23));

                    }
                } catch (NumberFormatException nfe) {

                }
            }

            @Override
            public void beforeTextChanged(CharSequence string, int start, int before, int count) {
            }


            @Override
            public void afterTextChanged(Editable e) {
            }

        });

        // Mirrors score21: slot 22 writes teams[22]'s own goals and teams[20]'s match2Opp.
        score23.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence string, int start, int before, int count) {
                try {
                    if (score23.getText().toString().trim().equals("")) {
                        myDb.updateNull("match2Own", teams.get(22));
                        myDb.updateNull("match2Opp", teams.get(20));


                    } else {

                        myDb.update(Integer.parseInt(string.toString()), "match2Own", teams.get(22));
                        myDb.update(Integer.parseInt(string.toString()), "match2Opp", teams.get(20));

                    }
                } catch (NumberFormatException nfe) {

                }
            }

            @Override
            public void beforeTextChanged(CharSequence string, int start, int before, int count) {
            }


            @Override
            public void afterTextChanged(Editable e) {
            }

        });

        // The last slot mirrors score22: it writes teams[23]'s match2Own and teams[21]'s
        // match2Opp, completing group6 and all 24 fields.
        score24.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence string, int start, int before, int count) {
                try {
                    if (score24.getText().toString().trim().equals("")) {
                        myDb.updateNull("match2Own", teams.get(23));
                        myDb.updateNull("match2Opp", teams.get(21));


                    } else {

                        myDb.update(Integer.parseInt(string.toString()), "match2Own", teams.get(23));
                        myDb.update(Integer.parseInt(string.toString()), "match2Opp", teams.get(21));

                    }
                } catch (NumberFormatException nfe) {

                }
            }

            @Override
            public void beforeTextChanged(CharSequence string, int start, int before, int count) {
            }


            @Override
            public void afterTextChanged(Editable e) {
            }

        });
        pageViewModel = ViewModelProviders.of(requireActivity()).get(PageViewModel.class);

    }

    /**
     * Two matches per group: numbers 2g and 2g+1 both use groups.get(g). Any number of 12 or more
     * makes groups.get throw IndexOutOfBoundsException.
     */
    private void initMatch(ArrayList<Group> groups, int number) {

        int groupNumber = number / 2;

        initMatchGroup(groups.get(groupNumber), number);
    }

    /**
     * Fills one pair of neighbouring slots. An even number shows members 0 and 1 of the group, and
     * an odd number shows members 2 and 3. For number 7, offset is 1, so slots 14 and 15 get
     * members 2 and 3 of groups.get(3).
     */
    private void initMatchGroup(Group group, int number) {

        int offset = number % 2;

        // The slot index runs across the whole screen (number * 2), while the member index uses
        // only offset, because initMatch has already chosen the group.
        teamNameList.get(number * 2).setText(group.get(offset * 2).getName());
        teamNameList.get((number * 2) + 1).setText(group.get((offset * 2) + 1).getName());

        // Flags come from the team's getFlag string through getImageId, so that string must match
        // a drawable name.
        flagList.get(number * 2).setImageResource(getImageId(getContext(), group.get(offset * 2).getFlag()));
        flagList.get((number * 2) + 1).setImageResource(getImageId(getContext(), group.get((offset * 2) + 1).getFlag()));

    }


    /**
     * Finds a drawable by its name at run time. For example, "italy" resolves to this package's
     * drawable/italy. getIdentifier returns 0 when no such resource exists.
     */
    public static int getImageId(Context context, String imageName) {
        return context.getResources().getIdentifier("drawable/" + imageName, null, context.getPackageName());
    }

    /**
     * Appends to both lists without clearing them, so callers must pass empty lists. Otherwise
     * group1's teams would not start at index 0, and the fixed indices used by the watchers would
     * point at the wrong teams.
     */
    public void initGroups(ArrayList<Team> teams, ArrayList<Group> groups) {
        // Each Team gets a string resource for its name and a lowercase key. getFlag's value is
        // used both as a drawable name in getImageId and as the teamKey in the load query.
        Group group1 = new Group("Group A");
        group1.add(new Team(R.string.turkey, "turkey")).add(new Team(R.string.italy, "italy"))
                .add(new Team(R.string.wales, "wales")).add(new Team(R.string.switzerland, "switzerland"));
        // setFixture runs on each group before it is added to groups and before its members are
        // copied into teams.
        group1.setFixture();

        Group group2 = new Group("Group B");
        group2.add(new Team(R.string.denmark, "denmark")).add(new Team(R.string.finland, "finland"))
                .add(new Team(R.string.belgium, "belgium")).add(new Team(R.string.russia, "russia"));
        group2.setFixture();

        Group group3 = new Group("Group C");
        group3.add(new Team(R.string.netherlands, "netherlands")).add(new Team(R.string.ukraine, "ukraine"))
                .add(new Team(R.string.austria, "austria")).add(new Team(R.string.macedonia, "macedonia"));
        group3.setFixture();

        Group group4 = new Group("Group D");
        group4.add(new Team(R.string.england, "england")).add(new Team(R.string.croatia, "croatia"))
                .add(new Team(R.string.scotland, "scotland")).add(new Team(R.string.czechrepublic, "czechrepublic"));
        group4.setFixture();

        Group group5 = new Group("Group E");
        group5.add(new Team(R.string.spain, "spain")).add(new Team(R.string.sweden, "sweden"))
                .add(new Team(R.string.poland, "poland")).add(new Team(R.string.slovakia, "slovakia"));
        group5.setFixture();

        Group group6 = new Group("Group F");
        group6.add(new Team(R.string.hungary, "hungary")).add(new Team(R.string.portugal, "portugal"))
                .add(new Team(R.string.france, "france")).add(new Team(R.string.germany, "germany"));
        group6.setFixture();


        // The add order fixes the group indices 0 to 5 that initMatch reaches through
        // groups.get(number / 2).
        groups.add(group1);
        groups.add(group2);
        groups.add(group3);
        groups.add(group4);
        groups.add(group5);
        groups.add(group6);


        // Copies exactly four members per group in group order, so index 4g + m is member m of
        // group g. For example, group4's third member (m = 2) lands at 4 * 3 + 2 = 14.
        for (Group g : groups) {
            for (int i = 0; i < 4; i++) {
                teams.add(g.get(i));
            }
        }

    }

}
