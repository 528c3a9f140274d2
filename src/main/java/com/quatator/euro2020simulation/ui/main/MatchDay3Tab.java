/*
 * Shows the third round of group matches for six groups of four teams and saves each typed score
 * in the database's groups table. When the view is created, initGroups builds the groups and a
 * flat list of 24 teams in group order. initMatch and initMatchGroup then put names and flags into
 * 24 screen rows, and each row's score field is loaded from the match3Own column of the team at
 * the same index. Only after loading does each score field get a TextWatcher, which writes the
 * typed number, or null when the field is cleared, to the row's team as match3Own and to a partner
 * team as match3Opp. The three view lists must be filled before initMatch runs, because
 * initMatchGroup reads them by row index.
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

public class MatchDay3Tab extends Fragment {

    /**
     * Fetched from the host activity's ViewModel scope, so it is the same instance other fragments
     * of that activity get.
     */
    PageViewModel pageViewModel;
    /**
     * Created in onViewCreated and used both by the score-loading loop and, later, by every score
     * listener.
     */
    DataBaseHelper myDb;

    /**
     * Row-ordered views: index i in each of these three lists is the same screen row, and the load
     * and save code treat that row as the team at index i of teamList.
     */
    private List<TextView> teamNameList;
    private List<EditText> scoreList;
    private List<ImageView> flagList;

    /**
     * Bound one by one from layout ids and then gathered into the lists above; the listeners still
     * refer to the score fields by name.
     */
    private TextView teamName1, teamName2, teamName3, teamName4, teamName5, teamName6, teamName7, teamName8, teamName9, teamName10, teamName11, teamName12;
    private TextView teamName13, teamName14, teamName15, teamName16, teamName17, teamName18, teamName19, teamName20, teamName21, teamName22, teamName23, teamName24;
    private ImageView flag1, flag2, flag3, flag4, flag5, flag6, flag7, flag8, flag9, flag10, flag11, flag12;
    private ImageView flag13, flag14, flag15, flag16, flag17, flag18, flag19, flag20, flag21, flag22, flag23, flag24;
    private EditText score1, score2, score3, score4, score5, score6, score7, score8, score9, score10, score11, score12;
    private EditText score13, score14, score15, score16, score17, score18, score19, score20, score21, score22, score23, score24;


    /**
     * Fragments are recreated by the framework through a public no-argument constructor, so this
     * one must stay public and take no parameters.
     */
    public MatchDay3Tab(){
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Passes false for attachToRoot because the container adds the returned view itself; the
        // child views are looked up later, in onViewCreated.
        return inflater.inflate(R.layout.fragment_match_day3_tab, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses requireActivity() as the owner, so the model outlives this fragment and is shared
        // across the activity.
        pageViewModel = ViewModelProviders.of(requireActivity()).get(PageViewModel.class);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A new helper is made each time the view is created, so a recreated view gets its own
        // instance for loading and for its listeners.
        myDb = new DataBaseHelper(this.getContext());

        // Each block binds one displayed match: two name views, two flags and two score fields,
        // which become rows 2k and 2k+1 in the lists.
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

        // The order in these lists sets the row index used everywhere below; if a view were put
        // out of order here, it would show or store another team's data.
        teamNameList = Arrays.asList(teamName1, teamName2, teamName3, teamName4, teamName5,
                teamName6, teamName7, teamName8, teamName9, teamName10, teamName11, teamName12,
                teamName13, teamName14, teamName15, teamName16, teamName17, teamName18,
                teamName19, teamName20, teamName21, teamName22, teamName23, teamName24);

        flagList = Arrays.asList(flag1, flag2, flag3, flag4, flag5,
                flag6, flag7, flag8, flag9, flag10, flag11, flag12,
                flag13, flag14, flag15, flag16, flag17, flag18,
                flag19, flag20, flag21, flag22, flag23, flag24);

        scoreList = Arrays.asList(score1, score2, score3, score4, score5,
                score6, score7, score8, score9, score10, score11, score12,
                score13, score14, score15, score16, score17, score18,
                score19, score20, score21, score22, score23, score24);

        // Both lists are local to this call and are captured by every listener below, which looks
        // teams up in teamList by index.
        ArrayList<Team> teamList = new ArrayList<>();
        ArrayList<Group> groupList = new ArrayList<>();

        // After this call groupList holds Group A to Group F and teamList holds their teams in
        // order, so teamList index = 4 × group + position; for example, index 9 is group 2 (Group
        // C), position 1.
        initGroups(teamList, groupList);

        for (int i = 0; i < teamList.size(); i++) {
            int groupNumber =  i / 4;
            if (groupNumber == 0) {
                groupList.get(groupNumber).add(teamList.get(i));
            }
        }

        // Twelve displayed matches, two per group; match m fills rows 2m and 2m+1. Traced through
        // initMatchGroup, row r shows teamList index r: match 7 is group 3 with groupMatch 1, so
        // rows 14 and 15 get that group's positions 2 and 3, which are teamList indices 14 and 15.
        for (int i = 0; i < 12;i ++) {
            initMatch(groupList, i);
        }

        // Loads saved scores for all 24 rows. Each team's getFlag() value is bound as teamKey. If
        // no row matches, the while loop never runs and the field keeps its layout text.
        for (int i = 0; i < 24; i++) {
            String team = teamList.get(i).getFlag();
            // The key is passed as a selection argument rather than pasted into the SQL text.
            Cursor cursor = myDb.getWritableDatabase().rawQuery("SELECT match3Own FROM groups WHERE teamKey=?", new String[]{team});
            while (cursor.moveToNext()) {
                // Testing the string form for null first keeps an unentered score blank instead of
                // displaying it as a number.
                if(cursor.getString(cursor.getColumnIndex("match3Own")) != null) {
                    scoreList.get(i).setText(Integer.toString(cursor.getInt(cursor.getColumnIndex("match3Own"))));
                } else {
                    scoreList.get(i).setText("");
                }
            }
            // Closed once per team, so 24 queries leave no open cursors behind.
            cursor.close();
        }
        // Closes the helper after loading; the listeners below keep calling update and updateNull
        // on this same myDb object later.
        myDb.close();

        // Listeners are attached only after the load loop, so the setText calls above do not fire
        // them or write loaded values back. Inside each block of four teams, the rows pair up as
        // 0↔3 and 1↔2. Example: 2 typed here and 1 in score4 give team 0 own 2, opp 1 and team 3
        // own 1, opp 2.
        score1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence r, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence r, int start, int before, int count) {
                try {
                    // The empty test trims the field, but the parse uses r untrimmed: " 3" passes
                    // the test, then parseInt throws before the first update, so neither column
                    // changes.
                    if (score1.getText().toString().trim().equals("")) {
                        // Clearing the field sets both columns to null, so the next load shows
                        // this row blank.
                        myDb.updateNull("match3Own", teamList.get(0));//team Own
                        myDb.updateNull("match3Opp", teamList.get(3));//Team Opp
                    } else {
                        // Text that parseInt rejects, such as "-" or a value beyond int range like
                        // "99999999999", throws here, before either write.
                        myDb.update(Integer.parseInt(r.toString()), "match3Own", teamList.get(0));//team Own
                        myDb.update(Integer.parseInt(r.toString()), "match3Opp", teamList.get(3));//Team Opp
                    }
                }
                catch (NumberFormatException e) {
                    // Prints the rejected text to standard output; nothing is written to the
                    // database for it.
                    System.out.println(r);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Row 1 writes team 1's match3Own and team 2's match3Opp, the mirror of score3. Together,
        // the two fields fill all four columns for teams 1 and 2.
        score2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence r, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence r, int start, int before, int count) {
                try {
                    if (score2.getText().toString().trim().equals("")) {
                        myDb.updateNull("match3Own", teamList.get(1));//team Own
                        myDb.updateNull("match3Opp", teamList.get(2));//Team Opp
                    } else {
                        myDb.update(Integer.parseInt(r.toString()), "match3Own", teamList.get(1));//team Own
                        myDb.update(Integer.parseInt(r.toString()), "match3Opp", teamList.get(2));//Team Opp
                    }
                }
                catch (NumberFormatException e) {
                    System.out.println(r);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Row 2: team 2's own goals, also recorded as team 1's goals against. For example, 0 here
        // and 3 in score2 leave team 1 with own 3, opp 0 and team 2 with own 0, opp 3.
        score3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence r, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence r, int start, int before, int count) {
                try {
                    if (score3.getText().toString().trim().equals("")) {
                        myDb.updateNull("match3Own", teamList.get(2));//team Own
                        myDb.updateNull("match3Opp", teamList.get(1));//Team Opp
                    } else {
                        myDb.update(Integer.parseInt(r.toString()), "match3Own", teamList.get(2));//team Own
                        myDb.update(Integer.parseInt(r.toString()), "match3Opp", teamList.get(1));//Team Opp
                    }
                }
                catch (NumberFormatException e) {
                    System.out.println(r);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Row 3, the partner of row 0: team 3's match3Own and team 0's match3Opp. Clearing this
        // field nulls exactly those two columns and leaves what score1 stored untouched.
        score4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence r, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence r, int start, int before, int count) {
                try {
                    if (score4.getText().toString().trim().equals("")) {
                        myDb.updateNull("match3Own", teamList.get(3));//team Own
                        myDb.updateNull("match3Opp", teamList.get(0));//Team Opp
                    } else {
                        myDb.update(Integer.parseInt(r.toString()), "match3Own", teamList.get(3));//team Own
                        myDb.update(Integer.parseInt(r.toString()), "match3Opp", teamList.get(0));//Team Opp
                    }
                }
                catch (NumberFormatException e) {
                    // As in the three listeners above, a parse failure is printed to standard
                    // output and no column is written.
                    System.out.println(r);
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Same scheme for the second block, teamList indices 4–7: row 4 writes team 4's match3Own
        // and team 7's match3Opp. From this listener on, the catch block is empty, so text that
        // fails to parse is dropped with no output and no write.
        score5.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence r, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence r, int start, int before, int count) {
                try {
                    if (score5.getText().toString().trim().equals("")) {
                        myDb.updateNull("match3Own", teamList.get(4));//team Own
                        myDb.updateNull("match3Opp", teamList.get(7));//Team Opp
                    } else {
                        myDb.update(Integer.parseInt(r.toString()), "match3Own", teamList.get(4));
                        myDb.update(Integer.parseInt(r.toString()), "match3Opp", teamList.get(7));
                    }
                }
                catch (NumberFormatException exception) {
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Row 5 pairs with row 6 in the second block: team 5's match3Own and team 6's match3Opp.
        score6.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence r, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence r, int start, int before, int count) {
                try {
                    if (score6.getText().toString().trim().equals("")) {
                        myDb.updateNull("match3Own", teamList.get(5));//team Own
                        myDb.updateNull("match3Opp", teamList.get(6));//Team Opp
                    } else {
                        myDb.update(Integer.parseInt(r.toString()), "match3Own", teamList.get(5));//team Own
                        myDb.update(Integer.parseInt(r.toString()), "match3Opp", teamList.get(6));//Team Opp
                    }
                }
                catch (NumberFormatException exception) {
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Row 6 writes team 6's match3Own and team 5's match3Opp. Typing "10" fires this twice,
        // storing 1 and then 10 in both columns.
        score7.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence r, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence r, int start, int before, int count) {
                try {
                    if (score7.getText().toString().trim().equals("")) {
                        myDb.updateNull("match3Own", teamList.get(6));//team Own
                        myDb.updateNull("match3Opp", teamList.get(5));//Team Opp
                    } else {
                        myDb.update(Integer.parseInt(r.toString()), "match3Own", teamList.get(6));//team Own
                        myDb.update(Integer.parseInt(r.toString()), "match3Opp", teamList.get(5));//Team Opp
                    }
                }
                catch (NumberFormatException exception) {
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Row 7 closes the second block: team 7's match3Own and team 4's match3Opp, the reverse of
        // score5.
        score8.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence r, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence r, int start, int before, int count) {
                try {
                    if (score8.getText().toString().trim().equals("")) {
                        myDb.updateNull("match3Own", teamList.get(7));//team Own
                        myDb.updateNull("match3Opp", teamList.get(4));//Team Opp
                    } else {
                        myDb.update(Integer.parseInt(r.toString()), "match3Own", teamList.get(7));//team Own
                        myDb.update(Integer.parseInt(r.toString()), "match3Opp", teamList.get(4));//Team Opp
                    }
                }
                catch (NumberFormatException exception) {
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Third block, indices 8–11. In general the partner index is blockStart + 3 − position.
        // Here, row 8 is position 0, so its partner is 8 + 3 − 0 = 11.
        score9.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence r, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence r, int start, int before, int count) {
                try {
                    if (score9.getText().toString().trim().equals("")) {
                        myDb.updateNull("match3Own", teamList.get(8));//team Own
                        myDb.updateNull("match3Opp", teamList.get(11));//Team Opp
                    } else {
                        myDb.update(Integer.parseInt(r.toString()), "match3Own", teamList.get(8));
                        myDb.update(Integer.parseInt(r.toString()), "match3Opp", teamList.get(11));
                    }
                }
                catch (NumberFormatException exception) {
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Row 9 is position 1 of the block starting at 8, so its partner is 8 + 3 − 1 = 10: team
        // 9's match3Own and team 10's match3Opp.
        score10.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence r, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence r, int start, int before, int count) {
                try {
                    if (score10.getText().toString().trim().equals("")) {
                        myDb.updateNull("match3Own", teamList.get(9));//team Own
                        myDb.updateNull("match3Opp", teamList.get(10));//Team Opp
                    } else {
                        myDb.update(Integer.parseInt(r.toString()), "match3Own", teamList.get(9));//team Own
                        myDb.update(Integer.parseInt(r.toString()), "match3Opp", teamList.get(10));//Team Opp
                    }
                }
                catch (NumberFormatException exception) {
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Row 10: team 10's match3Own and team 9's match3Opp, the reverse of score10.
        score11.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence r, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence r, int start, int before, int count) {
                try {
                    if (score11.getText().toString().trim().equals("")) {
                        myDb.updateNull("match3Own", teamList.get(10));//team Own
                        myDb.updateNull("match3Opp", teamList.get(9));//Team Opp
                    } else {
                        myDb.update(Integer.parseInt(r.toString()), "match3Own", teamList.get(10));//team Own
                        myDb.update(Integer.parseInt(r.toString()), "match3Opp", teamList.get(9));//Team Opp
                    }
                }
                catch (NumberFormatException exception) {
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Row 11: team 11's match3Own and team 8's match3Opp, completing the 8↔11 pair started by
        // score9.
        score12.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence r, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence r, int start, int before, int count) {
                try {
                    if (score12.getText().toString().trim().equals("")) {
                        myDb.updateNull("match3Own", teamList.get(11));//team Own
                        myDb.updateNull("match3Opp", teamList.get(8));//Team Opp
                    } else {
                        myDb.update(Integer.parseInt(r.toString()), "match3Own", teamList.get(11));
                        myDb.update(Integer.parseInt(r.toString()), "match3Opp", teamList.get(8));
                    }
                }
                catch (NumberFormatException exception) {
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Fourth block, indices 12–15: row 12 writes team 12's match3Own and team 15's match3Opp.
        score13.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence r, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence r, int start, int before, int count) {
                try {
                    if (score13.getText().toString().trim().equals("")) {
                        myDb.updateNull("match3Own", teamList.get(12));//team Own
                        myDb.updateNull("match3Opp", teamList.get(15));//Team Opp
                    } else {
                        myDb.update(Integer.parseInt(r.toString()), "match3Own", teamList.get(12));
                        myDb.update(Integer.parseInt(r.toString()), "match3Opp", teamList.get(15));
                    }
                }
                catch (NumberFormatException exception) {
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Row 13: team 13's match3Own and team 14's match3Opp; 12 + 3 − 1 = 14.
        score14.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence r, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence r, int start, int before, int count) {
                try {
                    if (score14.getText().toString().trim().equals("")) {
                        myDb.updateNull("match3Own", teamList.get(13));//team Own
                        myDb.updateNull("match3Opp", teamList.get(14));//Team Opp
                    } else {
                        myDb.update(Integer.parseInt(r.toString()), "match3Own", teamList.get(13));//team Own
                        myDb.update(Integer.parseInt(r.toString()), "match3Opp", teamList.get(14));//Team Opp
                    }
                }
                catch (NumberFormatException exception) {
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Row 14: team 14's match3Own and team 13's match3Opp, the reverse of score14.
        score15.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence r, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence r, int start, int before, int count) {
                try {
                    if (score15.getText().toString().trim().equals("")) {
                        myDb.updateNull("match3Own", teamList.get(14));//team Own
                        myDb.updateNull("match3Opp", teamList.get(13));//Team Opp
                    } else {
                        myDb.update(Integer.parseInt(r.toString()), "match3Own", teamList.get(14));
                        myDb.update(Integer.parseInt(r.toString()), "match3Opp", teamList.get(13));
                    }
                }
                catch (NumberFormatException exception) {
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Row 15: team 15's match3Own and team 12's match3Opp, completing the 12↔15 pair.
        score16.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence r, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence r, int start, int before, int count) {
                try {
                    if (score16.getText().toString().trim().equals("")) {
                        myDb.updateNull("match3Own", teamList.get(15));//team Own
                        myDb.updateNull("match3Opp", teamList.get(12));//Team Opp
                    } else {
                        myDb.update(Integer.parseInt(r.toString()), "match3Own", teamList.get(15));
                        myDb.update(Integer.parseInt(r.toString()), "match3Opp", teamList.get(12));
                    }
                }
                catch (NumberFormatException exception) {
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Fifth block, indices 16–19: row 16 writes team 16's match3Own and team 19's match3Opp.
        score17.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence r, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence r, int start, int before, int count) {
                try {
                    if (score17.getText().toString().trim().equals("")) {
                        myDb.updateNull("match3Own", teamList.get(16));//team Own
                        myDb.updateNull("match3Opp", teamList.get(19));//Team Opp
                    } else {
                        myDb.update(Integer.parseInt(r.toString()), "match3Own", teamList.get(16));//team Own
                        myDb.update(Integer.parseInt(r.toString()), "match3Opp", teamList.get(19));//Team Opp
                    }
                }
                catch (NumberFormatException exception) {
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Row 17: team 17's match3Own and team 18's match3Opp; 16 + 3 − 1 = 18.
        score18.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence r, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence r, int start, int before, int count) {
                try {
                    if (score18.getText().toString().trim().equals("")) {
                        myDb.updateNull("match3Own", teamList.get(17));//team Own
                        myDb.updateNull("match3Opp", teamList.get(18));//Team Opp
                    } else {
                        myDb.update(Integer.parseInt(r.toString()), "match3Own", teamList.get(17));//team Own
                        myDb.update(Integer.parseInt(r.toString()), "match3Opp", teamList.get(18));//Team Opp
                    }
                }
                catch (NumberFormatException exception) {
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Row 18: team 18's match3Own and team 17's match3Opp, the reverse of score18.
        score19.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence r, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence r, int start, int before, int count) {
                try {
                    if (score19.getText().toString().trim().equals("")) {
                        myDb.updateNull("match3Own", teamList.get(18));//team Own
                        myDb.updateNull("match3Opp", teamList.get(17));//Team Opp
                    } else {
                        myDb.update(Integer.parseInt(r.toString()), "match3Own", teamList.get(18));//team Own
                        myDb.update(Integer.parseInt(r.toString()), "match3Opp", teamList.get(17));//Team Opp
                    }
                }
                catch (NumberFormatException exception) {
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Row 19: team 19's match3Own and team 16's match3Opp, completing the 16↔19 pair.
        score20.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence r, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence r, int start, int before, int count) {
                try {
                    if (score20.getText().toString().trim().equals("")) {
                        myDb.updateNull("match3Own", teamList.get(19));//team Own
                        myDb.updateNull("match3Opp", teamList.get(16));//Team Opp
                    } else {
                        myDb.update(Integer.parseInt(r.toString()), "match3Own", teamList.get(19));
                        myDb.update(Integer.parseInt(r.toString()), "match3Opp", teamList.get(16));
                    }
                }
                catch (NumberFormatException exception) {
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Last block, indices 20–23: row 20 writes team 20's match3Own and team 23's match3Opp.
        score21.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence r, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence r, int start, int before, int count) {
                try {
                    if (score21.getText().toString().trim().equals("")) {
                        myDb.updateNull("match3Own", teamList.get(20));//team Own
                        myDb.updateNull("match3Opp", teamList.get(23));//Team Opp
                    } else {
                        myDb.update(Integer.parseInt(r.toString()), "match3Own", teamList.get(20));
                        myDb.update(Integer.parseInt(r.toString()), "match3Opp", teamList.get(23));
                    }
                }
                catch (NumberFormatException exception) {
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Row 21: team 21's match3Own and team 22's match3Opp; 20 + 3 − 1 = 22.
        score22.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence r, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence r, int start, int before, int count) {
                try {
                    if (score22.getText().toString().trim().equals("")) {
                        myDb.updateNull("match3Own", teamList.get(21));//team Own
                        myDb.updateNull("match3Opp", teamList.get(22));//Team Opp
                    } else {
                        myDb.update(Integer.parseInt(r.toString()), "match3Own", teamList.get(21));//team Own
                        myDb.update(Integer.parseInt(r.toString()), "match3Opp", teamList.get(22));//Team Opp
                    }
                }
                catch (NumberFormatException exception) {
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Row 22: team 22's match3Own and team 21's match3Opp, the reverse of score22.
        score23.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence r, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence r, int start, int before, int count) {
                try {
                    if (score23.getText().toString().trim().equals("")) {
                        myDb.updateNull("match3Own", teamList.get(22));//team Own
                        myDb.updateNull("match3Opp", teamList.get(21));//Team Opp
                    } else {
                        myDb.update(Integer.parseInt(r.toString()), "match3Own", teamList.get(22));//team Own
                        myDb.update(Integer.parseInt(r.toString()), "match3Opp", teamList.get(21));//Team Opp
                    }
                }
                catch (NumberFormatException exception) {
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Row 23 reads the highest index, 23, so teamList must hold all 24 teams. It writes team
        // 23's match3Own and team 20's match3Opp.
        score24.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence r, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence r, int start, int before, int count) {
                try {
                    if (score24.getText().toString().trim().equals("")) {
                        myDb.updateNull("match3Own", teamList.get(23));//team Own
                        myDb.updateNull("match3Opp", teamList.get(20));//Team Opp
                    } else {
                        myDb.update(Integer.parseInt(r.toString()), "match3Own", teamList.get(23));
                        myDb.update(Integer.parseInt(r.toString()), "match3Opp", teamList.get(20));
                    }
                }
                catch (NumberFormatException exception) {
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        pageViewModel = ViewModelProviders.of(requireActivity()).get(PageViewModel.class);

    }

    /**
     * Two displayed matches per group, so match / 2 picks the group. For example, match 11 gives
     * groupList index 5 (Group F). initGroups adds six groups, which covers matches 0–11.
     */
    private void initMatch(ArrayList<Group> groupList, int match) {
        Group group = groupList.get(match / 2);
        initMatchGroup(group, match);
    }

    // Fills the row pair of the given match; the team pair inside the group depends on whether it is the group's first or second match.
    private void initMatchGroup(Group group, int match) {
        // For example, match 4 gives groupMatch 0, so rows 8 and 9 get the group's positions 0 and
        // 1; match 5 gives groupMatch 1, so rows 10 and 11 get positions 2 and 3.
        int groupMatch = match % 2;
        teamNameList.get(match * 2).setText(group.get(2 * groupMatch).getName());
        teamNameList.get((match * 2) + 1).setText(group.get((2 * groupMatch) + 1).getName());
        // getContext() is non-null here because this runs from onViewCreated. The team key is used
        // as the drawable name.
        flagList.get(match*2).setImageResource(getImageId(getContext(),group.get(2*groupMatch).getFlag()));
        flagList.get((match*2) + 1).setImageResource(getImageId(getContext(), group.get((2 * groupMatch) + 1).getFlag()));
    }

    /**
     * Looks the resource up by "drawable/<name>" in the app's own package; Resources.getIdentifier
     * returns 0 when no drawable has that name.
     */
    public static int getImageId(Context context, String imageName) {
        return context.getResources().getIdentifier("drawable/" + imageName, null, context.getPackageName());
    }

    /**
     * Appends to both lists without clearing them, so each call with the same lists adds six more
     * groups and 24 more teams. The caller passes empty lists.
     */
    public void initGroups(ArrayList<Team> teamList, ArrayList<Group> groupList) {
        // Each group gets four teams through chained add calls, and setFixture runs on it before
        // the group is added to groupList.
        Group group1 = new Group("Group A");
        group1.add(new Team(R.string.turkey, "turkey"))
                .add(new Team(R.string.italy, "italy"))
                .add(new Team(R.string.wales, "wales"))
                .add(new Team(R.string.switzerland, "switzerland"));
        group1.setFixture();

        Group group2 = new Group("Group B");
        group2.add(new Team(R.string.denmark, "denmark"))
                .add(new Team(R.string.finland, "finland"))
                .add(new Team(R.string.belgium, "belgium"))
                .add(new Team(R.string.russia, "russia"));
        group2.setFixture();

        Group group3 = new Group("Group C");
        group3.add(new Team(R.string.netherlands, "netherlands"))
                .add(new Team(R.string.ukraine, "ukraine"))
                .add(new Team(R.string.austria, "austria"))
                .add(new Team(R.string.macedonia, "macedonia"));
        group3.setFixture();

        Group group4 = new Group("Group D");
        group4.add(new Team(R.string.england, "england"))
                .add(new Team(R.string.croatia, "croatia"))
                .add(new Team(R.string.scotland, "scotland"))
                .add(new Team(R.string.czechrepublic, "czechrepublic"));
        group4.setFixture();

        Group group5 = new Group("Group E");
        group5.add(new Team(R.string.spain, "spain"))
                .add(new Team(R.string.sweden, "sweden"))
                .add(new Team(R.string.poland, "poland"))
                .add(new Team(R.string.slovakia, "slovakia"));
        group5.setFixture();

        Group group6 = new Group("Group F");
        group6.add(new Team(R.string.hungary, "hungary"))
                .add(new Team(R.string.portugal, "portugal"))
                .add(new Team(R.string.france, "france"))
                .add(new Team(R.string.germany, "germany"));
        group6.setFixture();

        // Added in order A to F, so groupList index 0–5 is the group index that initMatch computes
        // as match / 2.
        groupList.add(group1);
        groupList.add(group2);
        groupList.add(group3);
        groupList.add(group4);
        groupList.add(group5);
        groupList.add(group6);

        // Flattens four teams per group, giving 24 entries that line up with the 24 rows. The load
        // loop and the listeners index into this list directly.
        for (Group group : groupList) {
            for (int i = 0; i < 4; i++) {
                teamList.add(group.get(i));
            }
        }

    }

}
