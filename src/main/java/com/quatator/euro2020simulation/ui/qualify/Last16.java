/*
 * Shows the sixteen round-of-16 entries as eight matches and keeps the scores entered for them in
 * the knockoutList16 table. When the view is created, the fragment binds sixteen name, flag and
 * score views and gathers them into three lists ordered by slot. It then reads knockoutList16 into
 * a map from slot number to team key. Each key picks a string resource for the team name and,
 * through getImageId, a drawable for the flag, and each slot's stored last16Own value fills its
 * score field. Text watchers then write every edit back: a field's number becomes its own slot's
 * last16Own and its partner slot's last16Opp, with slots paired 1-2, 3-4 and so on up to 15-16.
 */
package com.quatator.euro2020simulation.ui.qualify;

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
import com.quatator.euro2020simulation.R;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * The sixteen separate view fields let each anonymous watcher read its own score field, while the
 * lists below give the same views by index.
 */
public class Last16 extends Fragment {
    /**
     * Fetched with requireActivity() as owner, so it is the single instance held by the activity
     * and shared with any other fragment that asks for PageViewModel the same way.
     */
    PageViewModel pageViewModel;
    /**
     * Built in onViewCreated from the fragment's context; the setup reads and every score watcher
     * go through this one helper.
     */
    DataBaseHelper myDb;
    /**
     * teamNameN shows the team in bracket slot N, and flagN and scoreN use the same numbering.
     */
    private TextView teamName1;
    private TextView teamName2;
    private TextView teamName3;
    private TextView teamName4;
    private TextView teamName5;
    private TextView teamName6;
    private TextView teamName7;
    private TextView teamName8;
    private TextView teamName9;
    private TextView teamName10;
    private TextView teamName11;
    private TextView teamName12;
    private TextView teamName13;
    private TextView teamName14;
    private TextView teamName15;
    private TextView teamName16;
    private ImageView flag1;
    private ImageView flag2;
    private ImageView flag3;
    private ImageView flag4;
    private ImageView flag5;
    private ImageView flag6;
    private ImageView flag7;
    private ImageView flag8;
    private ImageView flag9;
    private ImageView flag10;
    private ImageView flag11;
    private ImageView flag12;
    private ImageView flag13;
    private ImageView flag14;
    private ImageView flag15;
    private ImageView flag16;
    /**
     * scoreN holds the goals of the team in slot N, which are read from and written to that slot's
     * last16Own column.
     */
    private EditText score1;
    private EditText score2;
    private EditText score3;
    private EditText score4;
    private EditText score5;
    private EditText score6;
    private EditText score7;
    private EditText score8;
    private EditText score9;
    private EditText score10;
    private EditText score11;
    private EditText score12;
    private EditText score13;
    private EditText score14;
    private EditText score15;
    private EditText score16;
    /**
     * Fixed-size lists from Arrays.asList, where index i holds the view for slot i + 1.
     */
    private List<TextView> teamNameList;
    private List<EditText> scoreList;
    private List<ImageView> flagList;

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_qualifying_panel_last16, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is resolved from the activity rather than this fragment, so its data
        // outlives this fragment and is shared with sibling pages.
        pageViewModel = ViewModelProviders.of(requireActivity()).get(PageViewModel.class);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A fresh helper is made for each created view; getContext() is non-null here because
        // onViewCreated runs only while the fragment is attached.
        myDb = new DataBaseHelper(getContext());
        // Each block of six lookups binds one match: the two names, two flags and two score fields
        // of an odd slot and the even slot after it.
        this.teamName1 = view.findViewById(R.id.teamName1);
        this.teamName2 = view.findViewById(R.id.teamName2);
        this.flag1 = view.findViewById(R.id.flag1);
        this.flag2 = view.findViewById(R.id.flag2);
        this.score1 = view.findViewById(R.id.score1);
        this.score2 = view.findViewById(R.id.score2);

        this.teamName3 = view.findViewById(R.id.teamName3);
        this.teamName4 = view.findViewById(R.id.teamName4);
        this.flag3 = view.findViewById(R.id.flag3);
        this.flag4 = view.findViewById(R.id.flag4);
        this.score3 = view.findViewById(R.id.score3);
        this.score4 = view.findViewById(R.id.score4);

        this.teamName5 = view.findViewById(R.id.teamName5);
        this.teamName6 = view.findViewById(R.id.teamName6);
        this.flag5 = view.findViewById(R.id.flag5);
        this.flag6 = view.findViewById(R.id.flag6);
        this.score5 = view.findViewById(R.id.score5);
        this.score6 = view.findViewById(R.id.score6);

        this.teamName7 = view.findViewById(R.id.teamName7);
        this.teamName8 = view.findViewById(R.id.teamName8);
        this.flag7 = view.findViewById(R.id.flag7);
        this.flag8 = view.findViewById(R.id.flag8);
        this.score7 = view.findViewById(R.id.score7);
        this.score8 = view.findViewById(R.id.score8);

        this.teamName9 = view.findViewById(R.id.teamName9);
        this.teamName10 = view.findViewById(R.id.teamName10);
        this.flag9 = view.findViewById(R.id.flag9);
        this.flag10 = view.findViewById(R.id.flag10);
        this.score9 = view.findViewById(R.id.score9);
        this.score10 = view.findViewById(R.id.score10);

        this.teamName11 = view.findViewById(R.id.teamName11);
        this.teamName12 = view.findViewById(R.id.teamName12);
        this.flag11 = view.findViewById(R.id.flag11);
        this.flag12 = view.findViewById(R.id.flag12);
        this.score11 = view.findViewById(R.id.score11);
        this.score12 = view.findViewById(R.id.score12);

        this.teamName13 = view.findViewById(R.id.teamName13);
        this.teamName14 = view.findViewById(R.id.teamName14);
        this.flag13 = view.findViewById(R.id.flag13);
        this.flag14 = view.findViewById(R.id.flag14);
        this.score13 = view.findViewById(R.id.score13);
        this.score14 = view.findViewById(R.id.score14);

        this.teamName15 = view.findViewById(R.id.teamName15);
        this.teamName16 = view.findViewById(R.id.teamName16);
        this.flag15 = view.findViewById(R.id.flag15);
        this.flag16 = view.findViewById(R.id.flag16);
        this.score15 = view.findViewById(R.id.score15);
        this.score16 = view.findViewById(R.id.score16);



        // The lists follow slot order, so the two sides of a match sit at indices 2i and 2i + 1,
        // which the fill loop below relies on.
        this.teamNameList = Arrays.asList(teamName1, teamName2, teamName3, teamName4, teamName5, teamName6, teamName7,
                teamName8, teamName9, teamName10, teamName11, teamName12, teamName13, teamName14, teamName15, teamName16);
        this.flagList = Arrays.asList(flag1, flag2, flag3, flag4, flag5, flag6, flag7, flag8,
                flag9, flag10, flag11, flag12, flag13, flag14, flag15, flag16);
        this.scoreList = Arrays.asList(score1, score2, score3, score4, score5, score6, score7, score8,
                score9, score10, score11, score12, score13, score14, score15, score16);


        // get first last16 positions
        HashMap<Integer, String> last16Map = new HashMap<Integer, String>();
        // Maps a team key to the id of the string resource that holds its display name.
        HashMap<String, Integer> namesMap = new HashMap<String, Integer>();
        String stringTeams;
        String teamKey;

        // This one connection serves all the reads below, and it is released by myDb.close() once
        // the score fields are filled.
        SQLiteDatabase db = myDb.getWritableDatabase();

        // Each row pairs a bracket slot with a team key. The map built from them drives
        // every later lookup and update.
        Cursor res1 = db.rawQuery("SELECT * FROM knockoutList16", null);
        // moveToFirst returns false on an empty table, but the do body still runs once; its read
        // then throws, the catch swallows the exception, and last16Map stays empty.
        res1.moveToFirst();        //this moves the cursor to the first row, must be included!!!

        do {
            // A row that does not fit the TeamN-key pattern is skipped rather than ending the
            // loop. With no dash, indexOf gives -1 and substring throws, and a non-numeric slot
            // makes parseInt throw.
            try {
                // getColumnIndex gives -1 when teams16 is missing, which makes getString throw
                // into the same catch.
                stringTeams = res1.getString(res1.getColumnIndex("teams16")); // e.g. Team1-italy
                int dash = stringTeams.indexOf("-");
                // "Team" is four characters, so the slot number runs from index 4 up to the dash.
                // For "Team1-italy" the dash is at 5, giving slot 1 and team key "italy". A
                // two-digit slot such as "Team12-spain" gives 12 and "spain".
                int slot = Integer.parseInt(stringTeams.substring(4, dash));
                // Only the first dash splits the text, so any later dashes stay in the key:
                // "Team3-a-b" gives slot 3 and key "a-b".
                teamKey = stringTeams.substring(dash + 1, stringTeams.length());
                // If two rows name the same slot, the row read later replaces the earlier one.
                last16Map.put(slot, teamKey);
            } catch (Exception e) {
            }


        } while (res1.moveToNext()); // if moveToNext has no more rows it breaks from while
        // Releases the cursor before the per-key queries below open their own.
        res1.close();

        // The loop walks the team keys, so two slots sharing a key produce a single namesMap
        // entry.
        for (String stringKey:last16Map.values()) {
            Cursor res2 = db.rawQuery("SELECT * FROM teams where teamKey='" + stringKey + "'", null);
            res2.moveToFirst();        //this moves the cursor to the first row, must be included!!!
            res2.close();
            // Each team key is also the name of a string resource. The value stored is that
            // resource's id, which is 0 when no resource has that name.
            namesMap.put(stringKey, getContext().getResources().getIdentifier(stringKey, "string", getContext().getPackageName()));

        }

        // Eight passes, one per match: i = 0 fills list indices 0 and 1 from slots 1 and 2, and i
        // = 7 fills indices 14 and 15 from slots 15 and 16.
        for (int i=0; i < 8; i++) {

                // setText receives a string resource id unboxed from namesMap, so every slot from
                // 1 to 16 must be present. A missing slot gives a null key, then a null Integer,
                // and the unboxing throws.
                teamNameList.get(i * 2).setText(namesMap.get(last16Map.get(2 * i + 1)));
                // The flag drawable is looked up by the raw team key, not through namesMap.
                flagList.get(i * 2).setImageResource(getImageId(getContext(), last16Map.get(2 * i + 1)));
                teamNameList.get(i * 2 + 1).setText(namesMap.get(last16Map.get(2 * i + 2)));
                flagList.get(i * 2 + 1).setImageResource((getImageId(getContext(), last16Map.get(2 * i + 2))));

        }

        // j is the slot number itself, so that slot's score field sits at index j - 1.
        for (int j=1; j <= 16; j++) {
            // The filter rebuilds the stored teams16 text from the slot and its key, so it must
            // match the "TeamN-key" format exactly. For example, j=1 with key "italy" queries
            // 'Team1-italy'. The row must exist, because this loop has no catch around the read.
            Cursor res4 = db.rawQuery("SELECT last16Own FROM knockoutList16 WHERE teams16='Team" + j + "-" + last16Map.get(j) + "'", null);
            res4.moveToFirst();        //this moves the cursor to the first row, must be included!!!

            // The null test on getString tells a stored NULL apart from zero, because getInt on a
            // NULL column returns 0 and would show "0" for an unplayed slot.
            if (res4.getString(res4.getColumnIndex("last16Own")) != null) {
                // The stored integer is shown as decimal text, so 2 becomes "2".
                scoreList.get(j -1).setText(Integer.toString(res4.getInt(res4.getColumnIndex("last16Own"))));
            } else {
                // An empty field marks a slot with no score yet, matching the NULL the watchers
                // write when a field is cleared.
                scoreList.get(j -1).setText("");
            }
            res4.close();
        }
        // The setup reads end here; from now on every database write goes through the watchers.
        myDb.close();

        // Watchers are added only after the fields are filled, because setText would otherwise
        // fire them and write back the values just read. This one mirrors slot 1's goals: typing 3
        // stores 3 as slot 1's last16Own and as slot 2's last16Opp, so both rows of the match
        // agree.
        score1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int count, int after) {
                // A field that is empty or holds only spaces sets both columns to NULL instead of
                // being parsed.
                if(score1.getText().toString().trim().equals("")){
                    myDb.updateNullTable("knockoutList16", "last16Own", last16Map.get(1), 1);
                    myDb.updateNullTable("knockoutList16", "last16Opp", last16Map.get(2), 2);
                } else {
                    // s is the whole current text, not just the typed character, so keying 1 and
                    // then 2 writes 1 and then 12; each keystroke rewrites both rows.
                    myDb.updateTable("knockoutList16", Integer.parseInt(s.toString()), "last16Own", last16Map.get(1), 1);
                    myDb.updateTable("knockoutList16", Integer.parseInt(s.toString()), "last16Opp", last16Map.get(2), 2);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });

        // The other side of the first match: slot 2's goals are written as slot 2's last16Own and
        // as slot 1's last16Opp.
        score2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int count, int after) {
                if(score2.getText().toString().trim().equals("")){
                    myDb.updateNullTable("knockoutList16","last16Own", last16Map.get(2), 2);
                    myDb.updateNullTable("knockoutList16","last16Opp", last16Map.get(1), 1);
                } else {
                    myDb.updateTable("knockoutList16", Integer.parseInt(s.toString()), "last16Own", last16Map.get(2), 2);
                    myDb.updateTable("knockoutList16", Integer.parseInt(s.toString()), "last16Opp", last16Map.get(1), 1);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });

        // Slot 3 opens the second match, and its goals become slot 3's last16Own and slot 4's
        // last16Opp.
        score3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int count, int after) {
                if(score3.getText().toString().trim().equals("")){
                    myDb.updateNullTable("knockoutList16","last16Own", last16Map.get(3), 3);
                    myDb.updateNullTable("knockoutList16","last16Opp", last16Map.get(4), 4);
                } else {
                    myDb.updateTable("knockoutList16", Integer.parseInt(s.toString()), "last16Own", last16Map.get(3), 3);
                    myDb.updateTable("knockoutList16", Integer.parseInt(s.toString()), "last16Opp", last16Map.get(4), 4);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });

        // Slot 4 stores its own goals and passes them to slot 3 as last16Opp, so a 2 here shows up
        // as slot 3's opponent score.
        score4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int count, int after) {
                if(score4.getText().toString().trim().equals("")){

                    myDb.updateNullTable("knockoutList16", "last16Own", last16Map.get(4), 4);
                    myDb.updateNullTable("knockoutList16", "last16Opp", last16Map.get(3), 3);
                } else {
                    myDb.updateTable("knockoutList16", Integer.parseInt(s.toString()), "last16Own", last16Map.get(4), 4);
                    myDb.updateTable("knockoutList16", Integer.parseInt(s.toString()), "last16Opp", last16Map.get(3), 3);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });

        // Slot 5 opens the third match, and its goals become slot 5's last16Own and slot 6's
        // last16Opp.
        score5.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int count, int after) {
                if(score5.getText().toString().trim().equals("")){
                    myDb.updateNullTable("knockoutList16", "last16Own", last16Map.get(5), 5);
                    myDb.updateNullTable("knockoutList16", "last16Opp", last16Map.get(6), 6);
                } else {
                    myDb.updateTable("knockoutList16", Integer.parseInt(s.toString()), "last16Own", last16Map.get(5), 5);
                    myDb.updateTable("knockoutList16", Integer.parseInt(s.toString()), "last16Opp", last16Map.get(6), 6);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });

        // Slot 6 stores its own goals and passes them to slot 5 as last16Opp.
        score6.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int count, int after) {
                if(score6.getText().toString().trim().equals("")){
                    myDb.updateNullTable("knockoutList16","last16Own", last16Map.get(6), 6);
                    myDb.updateNullTable("knockoutList16","last16Opp", last16Map.get(5), 5);
                } else {
                    myDb.updateTable("knockoutList16", Integer.parseInt(s.toString()), "last16Own", last16Map.get(6), 6);
                    myDb.updateTable("knockoutList16", Integer.parseInt(s.toString()), "last16Opp", last16Map.get(5), 5);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });

        // Slot 7 opens the fourth match, and its goals become slot 7's last16Own and slot 8's
        // last16Opp.
        score7.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int count, int after) {
                if(score7.getText().toString().trim().equals("")){
                    myDb.updateNullTable("knockoutList16","last16Own", last16Map.get(7), 7);
                    myDb.updateNullTable("knockoutList16","last16Opp", last16Map.get(8), 8);
                } else {
                    myDb.updateTable("knockoutList16", Integer.parseInt(s.toString()), "last16Own", last16Map.get(7), 7);
                    myDb.updateTable("knockoutList16", Integer.parseInt(s.toString()), "last16Opp", last16Map.get(8), 8);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });

        // Slot 8 stores its own goals and passes them to slot 7 as last16Opp.
        score8.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int count, int after) {
                if(score8.getText().toString().trim().equals("")){
                    myDb.updateNullTable("knockoutList16","last16Own", last16Map.get(8), 8);
                    myDb.updateNullTable("knockoutList16","last16Opp", last16Map.get(7), 7);
                } else {
                    myDb.updateTable("knockoutList16", Integer.parseInt(s.toString()), "last16Own", last16Map.get(8), 8);
                    myDb.updateTable("knockoutList16", Integer.parseInt(s.toString()), "last16Opp", last16Map.get(7), 7);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });

        // Slot 9 opens the fifth match, and its goals become slot 9's last16Own and slot 10's
        // last16Opp.
        score9.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int count, int after) {
                if(score9.getText().toString().trim().equals("")){
                    myDb.updateNullTable("knockoutList16","last16Own", last16Map.get(9), 9);
                    myDb.updateNullTable("knockoutList16","last16Opp", last16Map.get(10), 10);
                } else {
                    myDb.updateTable("knockoutList16", Integer.parseInt(s.toString()), "last16Own", last16Map.get(9), 9);
                    myDb.updateTable("knockoutList16", Integer.parseInt(s.toString()), "last16Opp", last16Map.get(10), 10);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });

        // Slot 10 stores its own goals and passes them to slot 9 as last16Opp.
        score10.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int count, int after) {
                if(score10.getText().toString().trim().equals("")){
                    myDb.updateNullTable("knockoutList16", "last16Own", last16Map.get(10), 10);
                    myDb.updateNullTable("knockoutList16", "last16Opp", last16Map.get(9), 9);
                } else {
                    myDb.updateTable("knockoutList16", Integer.parseInt(s.toString()), "last16Own", last16Map.get(10), 10);
                    myDb.updateTable("knockoutList16", Integer.parseInt(s.toString()), "last16Opp", last16Map.get(9), 9);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });

        // Slot 11 opens the sixth match, and its goals become slot 11's last16Own and slot 12's
        // last16Opp.
        score11.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int count, int after) {
                if(score11.getText().toString().trim().equals("")){
                    myDb.updateNullTable("knockoutList16","last16Own", last16Map.get(11), 11);
                    myDb.updateNullTable("knockoutList16","last16Opp", last16Map.get(12), 12);
                } else {
                    myDb.updateTable("knockoutList16", Integer.parseInt(s.toString()), "last16Own", last16Map.get(11), 11);
                    myDb.updateTable("knockoutList16", Integer.parseInt(s.toString()), "last16Opp", last16Map.get(12), 12);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });

        // Slot 12 stores its own goals and passes them to slot 11 as last16Opp.
        score12.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int count, int after) {
                if(score12.getText().toString().trim().equals("")){
                    myDb.updateNullTable("knockoutList16","last16Own", last16Map.get(12), 12);
                    myDb.updateNullTable("knockoutList16","last16Opp", last16Map.get(11), 11);
                } else {
                    myDb.updateTable("knockoutList16", Integer.parseInt(s.toString()), "last16Own", last16Map.get(12), 12);
                    myDb.updateTable("knockoutList16", Integer.parseInt(s.toString()), "last16Opp", last16Map.get(11), 11);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });

        // Slot 13 opens the seventh match, and its goals become slot 13's last16Own and slot 14's
        // last16Opp.
        score13.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int count, int after) {
                if(score13.getText().toString().trim().equals("")){
                    myDb.updateNullTable("knockoutList16","last16Own", last16Map.get(13), 13);
                    myDb.updateNullTable("knockoutList16","last16Opp", last16Map.get(14), 14);
                } else {
                    myDb.updateTable("knockoutList16", Integer.parseInt(s.toString()), "last16Own", last16Map.get(13), 13);
                    myDb.updateTable("knockoutList16", Integer.parseInt(s.toString()), "last16Opp", last16Map.get(14), 14);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });

        // Slot 14 stores its own goals and passes them to slot 13 as last16Opp.
        score14.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int count, int after) {
                if(score14.getText().toString().trim().equals("")){
                    myDb.updateNullTable("knockoutList16","last16Own", last16Map.get(14), 14);
                    myDb.updateNullTable("knockoutList16","last16Opp", last16Map.get(13), 13);
                } else {
                    myDb.updateTable("knockoutList16", Integer.parseInt(s.toString()), "last16Own", last16Map.get(14), 14);
                    myDb.updateTable("knockoutList16", Integer.parseInt(s.toString()), "last16Opp", last16Map.get(13), 13);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });

        // Slot 15 opens the last match, and its goals become slot 15's last16Own and slot 16's
        // last16Opp.
        score15.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int count, int after) {
                if(score15.getText().toString().trim().equals("")){
                    myDb.updateNullTable("knockoutList16","last16Own", last16Map.get(15), 15);
                    myDb.updateNullTable("knockoutList16","last16Opp", last16Map.get(16), 16);
                } else {
                    myDb.updateTable("knockoutList16", Integer.parseInt(s.toString()), "last16Own", last16Map.get(15), 15);
                    myDb.updateTable("knockoutList16", Integer.parseInt(s.toString()), "last16Opp", last16Map.get(16), 16);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });

        // Slot 16 closes the bracket: it stores its own goals and passes them to slot 15 as
        // last16Opp.
        score16.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int count, int after) {
                if(score16.getText().toString().trim().equals("")){
                    myDb.updateNullTable("knockoutList16","last16Own", last16Map.get(16), 16);
                    myDb.updateNullTable("knockoutList16","last16Opp", last16Map.get(15), 15);
                } else {
                    myDb.updateTable("knockoutList16", Integer.parseInt(s.toString()), "last16Own", last16Map.get(16), 16);
                    myDb.updateTable("knockoutList16", Integer.parseInt(s.toString()), "last16Opp", last16Map.get(15), 15);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });


        // The provider keeps one instance per class for each activity, so this returns the same
        // object that onCreate stored.
        pageViewModel = ViewModelProviders.of(requireActivity()).get(PageViewModel.class);

    }

    /**
     * Resolves a drawable whose name equals the given key, such as a team key. It returns 0
     * when no drawable has that name.
     */
    public static int getImageId(Context context, String imageName) {
        // With a null type argument, the name must carry its type in the form "drawable/name", so
        // key "x" is looked up as "drawable/x".
        return context.getResources().getIdentifier("drawable/" + imageName, null, context.getPackageName());
    }

}
