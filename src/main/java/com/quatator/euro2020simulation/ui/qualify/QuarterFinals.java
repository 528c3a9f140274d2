/*
 * Shows the quarter-final panel. On each resume it works out the eight quarter-final teams from
 * the winners stored in knockoutList16 and records them through the database helper. It then fills
 * eight name labels, flags and score fields, and attaches one text watcher per score field that
 * writes edits back to knockoutListQF. onViewCreated must run before onResume, because onResume
 * indexes the view lists that onViewCreated builds. Each pass's watchers capture that pass's
 * slot-to-team map, and the watchers array keeps them so the next pass can detach them before it
 * restores text.
 */
package com.quatator.euro2020simulation.ui.qualify;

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

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.quatator.euro2020simulation.DataBaseHelper;
import com.quatator.euro2020simulation.R;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuarterFinals extends Fragment {

    private EditText score1,score2,score3,score4,score5,score6,score7,score8;
    private TextView qf1,qf2,qf3,qf4,qf5,qf6,qf7,qf8;
    private ImageView flag1,flag2,flag3,flag4,flag5,flag6,flag7,flag8;
    /**
     * Views in slot order: index i holds the label, flag or score field for quarter-final slot i +
     * 1, which is how onResume addresses them.
     */
    private List<TextView> teamNameList;
    private List<ImageView> flagList;
    private List<EditText> scoreList;
    /**
     * Holds the watchers attached by the latest onResume, with index i belonging to scoreList
     * index i. Every entry is null before the first pass.
     */
    private final TextWatcher[] watchers = new TextWatcher[8];
    /**
     * Fetched from the activity scope, so any fragment that asks the same activity for
     * PageViewModel gets this same instance.
     */
    PageViewModel pageViewModel;
    /**
     * Replaced by a new helper on each onResume. The watchers read this field when they fire, so
     * they use whichever helper the latest pass created.
     */
    DataBaseHelper myDb;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_qualifying_panel_qf, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageViewModel = ViewModelProviders.of(requireActivity()).get(PageViewModel.class);

    }
    @Override
    public void onResume() {
        super.onResume();
        // A selected tab runs onResume again. The watchers of the previous pass are removed, so
        // restoring the fields below writes nothing and each edit is stored once.
        for (int i = 0; i < 8; i++) scoreList.get(i).removeTextChangedListener(watchers[i]);

        myDb = new DataBaseHelper(getContext());
        // Maps quarter-final slot 1 to 8 to a team key. A slot stays absent when no stored row
        // wins it.
        final Map<Integer, String> qfTeams = new HashMap<>();
        // Maps a team key to the string resource id used for its label.
        Map<String, Integer> teamNameIDList = new HashMap<>();

        // Winners of each last-16 match go to quarter-final slot (match - 1) / 2 + 1
        Cursor knockoutList16 = myDb.getWritableDatabase().rawQuery("SELECT * FROM knockoutList16",null);
        // moveToFirst is not checked. On an empty table the first read throws, the exception is
        // swallowed, and the loop ends after one pass.
        knockoutList16.moveToFirst();
        do {
            // A failure in any single row, such as a null teams16, no dash or non-numeric text, is
            // caught, and only that row is skipped.
            try {
                String teamsColumnValue16 = knockoutList16.getString(knockoutList16.getColumnIndex("teams16"));
                // The team key is everything after the first dash. The number is the text from
                // index 4 up to that dash. A number of 5 gives slot (5 - 1) / 2 + 1 = 3, and so
                // does 6, so numbers pair up: 1 and 2 fill slot 1, and 15 and 16 fill slot 8. If
                // both numbers of a pair have a winning row, the row read later overwrites the
                // slot.
                String teamKey = teamsColumnValue16.substring(teamsColumnValue16.indexOf("-")+1, teamsColumnValue16.length());
                int matchNumber16 = Integer.parseInt(teamsColumnValue16.substring(4, teamsColumnValue16.indexOf("-")));
                String scoreOwn16 = knockoutList16.getString(knockoutList16.getColumnIndex("last16Own"));
                String scoreOpp16 = knockoutList16.getString(knockoutList16.getColumnIndex("last16Opp"));
                // A slot is filled only when both scores are stored and the own score is strictly
                // greater. A draw or a missing score leaves the slot absent.
                if(scoreOwn16!= null && scoreOpp16!= null) {
                    if (Integer.parseInt(scoreOwn16) > Integer.parseInt(scoreOpp16)) {
                        qfTeams.put((matchNumber16 - 1) / 2 + 1, teamKey);
                    }
                }
            } catch (Exception ignored) {

            }
        } while (knockoutList16.moveToNext());
        knockoutList16.close();

        for(String team16: qfTeams.values()) {
            Cursor teamCursor = myDb.getWritableDatabase().rawQuery("SELECT * FROM teams where teamKey=?", new String[]{team16});
            teamCursor.moveToFirst();
            teamCursor.close();
            // getIdentifier looks up the team key as a string resource name and returns 0 when no
            // such resource exists.
            teamNameIDList.put(team16, getContext().getResources().getIdentifier(team16, "string", getContext().getPackageName()));
        }

        for(int i =1; i <9;i++){
            // Every slot from 1 to 8 is passed on, with null for a slot that has no winner.
            myDb.updateQFTeams(qfTeams.get(i),i);
        }

        // Each iteration fills one pair of views: slot 1 + 2i goes to view index 2i and slot 2 +
        // 2i to view index 2i + 1. For example, i = 2 puts slots 5 and 6 into views 4 and 5.
        for(int i = 0;i<4;i++){
            // A slot without a team has no entry in the id map, so its label is blanked.
            if(teamNameIDList.get(qfTeams.get(1+(i*2))) != null) {
                teamNameList.get((i * 2)).setText(teamNameIDList.get(qfTeams.get(1 + (i * 2))));
            } else {
                teamNameList.get((i * 2)).setText("");
            }
            flagList.get((i*2)).setImageResource(getImageId(getContext(),qfTeams.get(1+(i*2))));

            if(teamNameIDList.get(qfTeams.get(2+(i*2))) != null) {
                teamNameList.get(1+(i*2)).setText(teamNameIDList.get(qfTeams.get(2+(i*2))));
            } else {
                teamNameList.get(1+(i*2)).setText("");
            }
            flagList.get(1+(i*2)).setImageResource(getImageId(getContext(),qfTeams.get(2+(i*2))));

        }

        // No watcher is attached at this point, so restoring text here does not write back through
        // one. The row key is "QF" + slot + "-" + team key. When no row matches, the read throws
        // and is swallowed, and the field keeps its current text.
        for(int i =1;i<9;i++){
            try (Cursor knockoutListQfCursor = myDb.getWritableDatabase().rawQuery("SELECT QFOwn FROM knockoutListQF WHERE teamsQF=?", new String[]{"QF" + (i) + "-" + qfTeams.get(i)})) {
                knockoutListQfCursor.moveToFirst();
                if(knockoutListQfCursor.getString(knockoutListQfCursor.getColumnIndex("QFOwn")) != null){
                    scoreList.get(i-1).setText(Integer.toString(knockoutListQfCursor.getInt(knockoutListQfCursor.getColumnIndex("QFOwn"))));

                }
                else{
                    scoreList.get(i-1).setText("");
                }
            } catch (Exception ignored) {

            }
        }
        myDb.close();


        // The field's value is written as QFOwn for its own slot and as QFOpp for the paired slot,
        // which keeps both rows of a pairing in step. Clearing the field writes nulls to both rows
        // instead. Field 1 is paired with slot 3.
        score1.addTextChangedListener(watchers[0] = new TextWatcher() {
            public void afterTextChanged(Editable s) {}
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (score1.getText().toString().trim().equals("")) {
                    // qfTeams is this pass's final map, so the watcher addresses the teams that
                    // were shown when it was attached.
                    myDb.updateNullTable("knockoutListQF", "QFOwn", qfTeams.get(1), 1);
                    myDb.updateNullTable("knockoutListQF", "QFOpp", qfTeams.get(3), 3);

                } else {
                    myDb.updateTable("knockoutListQF", Integer.parseInt(s.toString()),"QFOwn", qfTeams.get(1), 1);
                    myDb.updateTable("knockoutListQF", Integer.parseInt(s.toString()),"QFOpp", qfTeams.get(3), 3);
                }

            }
        });

        // Field 2 is paired with slot 4, mirroring the watcher on field 4.
        score2.addTextChangedListener(watchers[1] = new TextWatcher() {

            public void afterTextChanged(Editable s) {}
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (score2.getText().toString().trim().equals("")) {
                    myDb.updateNullTable("knockoutListQF", "QFOwn", qfTeams.get(2), 2);
                    myDb.updateNullTable("knockoutListQF", "QFOpp", qfTeams.get(4), 4);

                } else {
                    myDb.updateTable("knockoutListQF", Integer.parseInt(s.toString()),"QFOwn", qfTeams.get(2), 2);
                    myDb.updateTable("knockoutListQF", Integer.parseInt(s.toString()),"QFOpp", qfTeams.get(4), 4);
                }

            }
        });

        // Field 3 writes back to slot 1, so editing either field of the pair updates both rows.
        score3.addTextChangedListener(watchers[2] = new TextWatcher() {

            public void afterTextChanged(Editable s) {}
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (score3.getText().toString().trim().equals("")) {
                    myDb.updateNullTable("knockoutListQF", "QFOwn", qfTeams.get(3), 3);
                    myDb.updateNullTable("knockoutListQF", "QFOpp", qfTeams.get(1), 1);

                } else {
                    myDb.updateTable("knockoutListQF", Integer.parseInt(s.toString()),"QFOwn", qfTeams.get(3), 3);
                    myDb.updateTable("knockoutListQF", Integer.parseInt(s.toString()),"QFOpp", qfTeams.get(1), 1);
                }

            }
        });

        // Field 4 is paired with slot 2.
        score4.addTextChangedListener(watchers[3] = new TextWatcher() {

            public void afterTextChanged(Editable s) {}
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (score4.getText().toString().trim().equals("")) {
                    myDb.updateNullTable("knockoutListQF", "QFOwn", qfTeams.get(4), 4);
                    myDb.updateNullTable("knockoutListQF", "QFOpp", qfTeams.get(2), 2);

                } else {
                    myDb.updateTable("knockoutListQF", Integer.parseInt(s.toString()),"QFOwn", qfTeams.get(4), 4);
                    myDb.updateTable("knockoutListQF", Integer.parseInt(s.toString()),"QFOpp", qfTeams.get(2), 2);
                }

            }
        });

        // From field 5 on, each field is paired with its neighbouring slot: field 5 with slot 6.
        score5.addTextChangedListener(watchers[4] = new TextWatcher() {

            public void afterTextChanged(Editable s) {}
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (score5.getText().toString().trim().equals("")) {
                    myDb.updateNullTable("knockoutListQF", "QFOwn", qfTeams.get(5), 5);
                    myDb.updateNullTable("knockoutListQF", "QFOpp", qfTeams.get(6), 6);

                } else {
                    myDb.updateTable("knockoutListQF", Integer.parseInt(s.toString()),"QFOwn", qfTeams.get(5), 5);
                    myDb.updateTable("knockoutListQF", Integer.parseInt(s.toString()),"QFOpp", qfTeams.get(6), 6);
                }

            }
        });

        // Field 6 is paired with slot 5.
        score6.addTextChangedListener(watchers[5] = new TextWatcher() {

            public void afterTextChanged(Editable s) {}
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (score6.getText().toString().trim().equals("")) {
                    myDb.updateNullTable("knockoutListQF", "QFOwn", qfTeams.get(6), 6);
                    myDb.updateNullTable("knockoutListQF", "QFOpp", qfTeams.get(5), 5);

                } else {
                    myDb.updateTable("knockoutListQF", Integer.parseInt(s.toString()),"QFOwn", qfTeams.get(6), 6);
                    myDb.updateTable("knockoutListQF", Integer.parseInt(s.toString()),"QFOpp", qfTeams.get(5), 5);
                }

            }
        });

        // Field 7 is paired with slot 8.
        score7.addTextChangedListener(watchers[6] = new TextWatcher() {

            public void afterTextChanged(Editable s) {}
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (score7.getText().toString().trim().equals("")) {
                    myDb.updateNullTable("knockoutListQF", "QFOwn", qfTeams.get(7), 7);
                    myDb.updateNullTable("knockoutListQF", "QFOpp", qfTeams.get(8), 8);

                } else {
                    myDb.updateTable("knockoutListQF", Integer.parseInt(s.toString()),"QFOwn", qfTeams.get(7), 7);
                    myDb.updateTable("knockoutListQF", Integer.parseInt(s.toString()),"QFOpp", qfTeams.get(8), 8);
                }

            }
        });

        // Field 8 is paired with slot 7, which completes the four pairings.
        score8.addTextChangedListener(watchers[7] = new TextWatcher() {

            public void afterTextChanged(Editable s) {}
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (score8.getText().toString().trim().equals("")) {
                    myDb.updateNullTable("knockoutListQF", "QFOwn", qfTeams.get(8), 8);
                    myDb.updateNullTable("knockoutListQF", "QFOpp", qfTeams.get(7), 7);

                } else {
                    myDb.updateTable("knockoutListQF", Integer.parseInt(s.toString()),"QFOwn", qfTeams.get(8), 8);
                    myDb.updateTable("knockoutListQF", Integer.parseInt(s.toString()),"QFOpp", qfTeams.get(7), 7);
                }

            }
        });

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // These lookups run once per created view, so after the view is recreated the lists below
        // point to the new widgets.
        qf1 = view.findViewById(R.id.qf1);
        qf2 = view.findViewById(R.id.qf2);
        flag1 = view.findViewById(R.id.flag1);
        flag2 = view.findViewById(R.id.flag2);
        score1 = view.findViewById(R.id.score1);
        score2 = view.findViewById(R.id.score2);

        qf3 = view.findViewById(R.id.qf3);
        qf4 = view.findViewById(R.id.qf4);
        flag3 = view.findViewById(R.id.flag3);
        flag4 = view.findViewById(R.id.flag4);
        score3 = view.findViewById(R.id.score3);
        score4 = view.findViewById(R.id.score4);

        qf5 = view.findViewById(R.id.qf5);
        qf6 = view.findViewById(R.id.qf6);
        flag5 = view.findViewById(R.id.flag5);
        flag6 = view.findViewById(R.id.flag6);
        score5 = view.findViewById(R.id.score5);
        score6 = view.findViewById(R.id.score6);

        qf7 = view.findViewById(R.id.qf7);
        qf8 = view.findViewById(R.id.qf8);
        flag7 = view.findViewById(R.id.flag7);
        flag8 = view.findViewById(R.id.flag8);
        score7 = view.findViewById(R.id.score7);
        score8 = view.findViewById(R.id.score8);

        // The fixed-size lists follow slot order 1 to 8, which matches the index arithmetic in
        // onResume.
        teamNameList = Arrays.asList(qf1,qf2,qf3,qf4,qf5,qf6,qf7,qf8);
        flagList = Arrays.asList(flag1,flag2,flag3,flag4,flag5,flag6,flag7,flag8);
        scoreList = Arrays.asList(score1,score2,score3,score4,score5,score6,score7,score8);
        pageViewModel = ViewModelProviders.of(requireActivity()).get(PageViewModel.class);
    }
    /**
     * Resolves a drawable by name, putting the type as a "drawable/" prefix in the name instead of
     * passing a type argument. The result is 0 when no drawable of that name exists.
     */
    public static int getImageId(Context context, String imageName) {
        return context.getResources().getIdentifier("drawable/" + imageName, null, context.getPackageName());
    }

}
