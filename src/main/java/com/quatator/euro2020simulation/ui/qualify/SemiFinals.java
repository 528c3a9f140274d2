/*
 * Shows the four semi-final places of the knockout stage and stores the scores typed for them.
 * Each onResume reads the quarter-final rows and keeps every team whose own score beat its
 * opponent's. It maps that team to a semi-final slot from 1 to 4, saves the slots through
 * DataBaseHelper, then fills the name, flag and score views. Slots 1 and 2 play each other, as do
 * slots 3 and 4, so each score field is stored as its own team's SFOwn and as the opponent's
 * SFOpp. onResume relies on the view lists that onViewCreated builds.
 */
package com.quatator.euro2020simulation.ui.qualify;

import android.annotation.SuppressLint;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.quatator.euro2020simulation.DataBaseHelper;
import com.quatator.euro2020simulation.R;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class SemiFinals extends Fragment {
    PageViewModel pageViewModel;
    private TextView sf1, sf2, sf3, sf4;
    private EditText score1, score2, score3, score4;
    private ImageView flag1, flag2, flag3, flag4;
    /**
     * Index i in each of these three lists belongs to semi-final slot i+1.
     */
    private List<TextView> teamNameList;
    private List<EditText> scoreList;
    private List<ImageView> flagList;
    /**
     * Holds the listener attached to each score field by the latest onResume so the next pass can
     * detach it; every entry is null before the first pass.
     */
    private final TextWatcher[] watchers = new TextWatcher[4];
    /**
     * Replaced on every onResume; the watchers read this field when they fire, so they use
     * whichever helper is current.
     */
    DataBaseHelper myDb;
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_qualifying_panel_sf, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to the activity, so every fragment of that activity gets the same instance.
        pageViewModel = ViewModelProviders.of(requireActivity()).get(PageViewModel.class);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onResume(){
        super.onResume();
        // A selected tab runs onResume again. The watchers of the previous pass are removed, so
        // restoring the fields below writes nothing and each edit is stored once.
        for (int i = 0; i < 4; i++) scoreList.get(i).removeTextChangedListener(watchers[i]);

        myDb = new DataBaseHelper(getContext());

        // Maps each slot to a team key. A slot with no decided winner has no entry, so get returns
        // null for it.
        HashMap<Integer, String> sfTeams = new HashMap<Integer, String>();
        // Maps each team key to the id of the string resource of the same name.
        HashMap<String, Integer> nameID = new HashMap<String, Integer>();
        SQLiteDatabase db = myDb.getWritableDatabase();
        Integer SF;
        Cursor cursorKnockoutQF = db.rawQuery("SELECT * FROM knockoutListQF", null);
        // With an empty table the do block still runs once. Its read fails inside the try and is
        // caught, so no slot is filled.
        cursorKnockoutQF.moveToFirst();
            do {
                try {
                    String label = cursorKnockoutQF.getString(cursorKnockoutQF.getColumnIndex("teamsQF"));
                    // For a label "QF7-abc", teamKey is "abc", and the digits between index 2 and
                    // the dash give QFNumber 7, which maps to slot 4.
                    String teamKey = label.substring(label.indexOf("-") + 1, label.length());
                    int QFNumber = Integer.parseInt(label.substring(2, label.indexOf("-")));
                    String QFOwn = cursorKnockoutQF.getString(cursorKnockoutQF.getColumnIndex("QFOwn"));
                    String QFOpp = cursorKnockoutQF.getString(cursorKnockoutQF.getColumnIndex("QFOpp"));

                    // Map the quarter-final slot to the semi-final slot its winner advances to
                    if (QFNumber == 1 || QFNumber == 3)
                        SF = 3;
                    else if (QFNumber == 2 || QFNumber == 4)
                        SF = 2;
                    else if (QFNumber == 5 || QFNumber == 6)
                        SF = 1;
                    else
                        SF = 4;

                    // A tie or a missing score stores no winner, which leaves the slot empty. A
                    // score that doesn't parse throws to the catch below.
                    if (QFOwn != null && QFOpp != null) {
                        if (Integer.parseInt(QFOwn) > Integer.parseInt(QFOpp)) {
                            sfTeams.put(SF, teamKey);

                        }
                    }


                }
                    catch (Exception e){
                        // Only the failing row is skipped; the loop goes on with the next row.
                        System.out.println(e);
                    }
            } while (cursorKnockoutQF.moveToNext());
        cursorKnockoutQF.close();

        for (String value : sfTeams.values()) {
            Cursor cursor = db.rawQuery("SELECT * FROM teams where teamKey=?", new String[]{value});
            cursor.moveToFirst();
            cursor.close();
            // getIdentifier returns 0 when no string resource has that name.
            nameID.put(value, getContext().getResources().getIdentifier(value , "string", getContext().getPackageName()));
        }

        // Each slot is written in turn, and an undecided slot is passed as null.
        for(Integer i=1; i<=4; i++) myDb.updateSFTeams(sfTeams.get(i), i);

        // Pass i=0 fills views 0 and 1 from slots 1 and 2, and pass i=1 fills views 2 and 3 from
        // slots 3 and 4.
        for (int i=0; i<2; i++){
            if (nameID.get(sfTeams.get(i*2+1))!=null){
                teamNameList.get(i*2).setText(nameID.get(sfTeams.get(i*2+1)));
            }
            else teamNameList.get(i*2).setText("");
            // The flag drawable is found by the same team key as the name.
            flagList.get(i*2).setImageResource(getImageId(getContext(),sfTeams.get(i*2+1)));

            if (nameID.get(sfTeams.get(i*2+2))!=null){
                teamNameList.get(i*2+1).setText(nameID.get(sfTeams.get(i*2+2)));
            }
            else teamNameList.get(i*2+1).setText("");
            flagList.get(i*2+1).setImageResource(getImageId(getContext(),sfTeams.get(i*2+2)));
        }




        // For slot 2 holding key "abc", the row looked up is "SF2-abc".
        for (int i=1; i<=4; i++){
            // updateSFTeams has closed db, so the scores are read through a reopened database.
            try (Cursor cursorScores = myDb.getWritableDatabase().rawQuery("SELECT SFOwn FROM knockoutListSF WHERE teamsSF=?",
                        new String[]{"SF" + i + "-" + sfTeams.get(i)})){
            cursorScores.moveToFirst();

            String SFOwn = cursorScores.getString(cursorScores.getColumnIndex("SFOwn"));

            // A null SFOwn blanks the field. Any read error is swallowed, so that field keeps its
            // previous text.
            if (SFOwn!=null){
                scoreList.get(i-1).setText(Integer.toString(cursorScores.getInt(cursorScores.getColumnIndex("SFOwn"))));
            } else scoreList.get(i-1).setText("");
            }catch (Exception e){

            }
        }
        // The reads are done at this point; the watchers call myDb's update methods later, when a
        // score is edited.
        myDb.close();
    // Watchers are attached only after the fields are restored, so the setText calls above cause
    // no writes.
    score1.addTextChangedListener(watchers[0] = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Clearing the field nulls both sides of the match: slot 1's own score and slot 2's
            // opponent score.
            if (score1.getText().toString().trim().equals("")){
                myDb.updateNullTable("knockoutListSF", "SFOwn",sfTeams.get(1),1);
                myDb.updateNullTable("knockoutListSF", "SFOpp",sfTeams.get(2),2);
            }
            else {
                // Typing 2 stores SFOwn=2 on slot 1's row and SFOpp=2 on slot 2's row, keeping the
                // two rows of the match consistent.
                myDb.updateTable("knockoutListSF", Integer.parseInt(s.toString()), "SFOwn", sfTeams.get(1), 1);
                myDb.updateTable("knockoutListSF", Integer.parseInt(s.toString()), "SFOpp", sfTeams.get(2), 2);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    });

        // Mirror of score1: slot 2's own score becomes slot 1's opponent score.
        score2.addTextChangedListener(watchers[1] = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (score2.getText().toString().trim().equals("")){
                    myDb.updateNullTable("knockoutListSF", "SFOwn",sfTeams.get(2),2);
                    myDb.updateNullTable("knockoutListSF", "SFOpp",sfTeams.get(1),1);
                }
                else {
                    myDb.updateTable("knockoutListSF", Integer.parseInt(s.toString()), "SFOwn", sfTeams.get(2), 2);
                    myDb.updateTable("knockoutListSF", Integer.parseInt(s.toString()), "SFOpp", sfTeams.get(1), 1);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Same scheme for the second semi-final: slot 3's own score becomes slot 4's opponent
        // score.
        score3.addTextChangedListener(watchers[2] = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (score3.getText().toString().trim().equals("")){
                    myDb.updateNullTable("knockoutListSF", "SFOwn",sfTeams.get(3),3);
                    myDb.updateNullTable("knockoutListSF", "SFOpp",sfTeams.get(4),4);
                }
                else {
                    myDb.updateTable("knockoutListSF", Integer.parseInt(s.toString()), "SFOwn", sfTeams.get(3), 3);
                    myDb.updateTable("knockoutListSF", Integer.parseInt(s.toString()), "SFOpp", sfTeams.get(4), 4);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Slot 4's own score becomes slot 3's opponent score.
        score4.addTextChangedListener(watchers[3] = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (score4.getText().toString().trim().equals("")){
                    myDb.updateNullTable("knockoutListSF", "SFOwn",sfTeams.get(4),4);
                    myDb.updateNullTable("knockoutListSF", "SFOpp",sfTeams.get(3),3);
                }
                else {
                    myDb.updateTable("knockoutListSF", Integer.parseInt(s.toString()), "SFOwn", sfTeams.get(4), 4);
                    myDb.updateTable("knockoutListSF", Integer.parseInt(s.toString()), "SFOpp", sfTeams.get(3), 3);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        sf1=view.findViewById(R.id.sf1);
        sf2=view.findViewById(R.id.sf2);
        flag1=view.findViewById(R.id.flag1);
        flag2=view.findViewById(R.id.flag2);
        score1=view.findViewById(R.id.score1);
        score2=view.findViewById(R.id.score2);

        sf3=view.findViewById(R.id.sf3);
        sf4=view.findViewById(R.id.sf4);
        flag3=view.findViewById(R.id.flag3);
        flag4=view.findViewById(R.id.flag4);
        score3=view.findViewById(R.id.score3);
        score4=view.findViewById(R.id.score4);

        // The order here fixes which slot each view shows, and onResume depends on it.
        teamNameList = Arrays.asList(sf1, sf2, sf3, sf4);
        flagList = Arrays.asList(flag1, flag2, flag3, flag4);
        scoreList = Arrays.asList(score1, score2, score3, score4);

        pageViewModel = ViewModelProviders.of(requireActivity()).get(PageViewModel.class);
    }

    public static int getImageId(Context context, String imageName) {
        // Looks up a drawable whose name equals the team key and returns 0 when none matches.
        return context.getResources().getIdentifier("drawable/" + imageName, null, context.getPackageName());
    }

}
