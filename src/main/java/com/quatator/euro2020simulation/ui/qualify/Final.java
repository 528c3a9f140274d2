/*
 * Shows the final. On each resume it reads the semifinal rows and takes each row whose own score
 * beats the opponent's as a finalist. It stores the pair through updateFTeams and shows their
 * names and flags. It then restores the saved final scores and attaches watchers that write every
 * edit to knockoutListF, as one team's own score and the other team's opponent score.
 * onViewCreated must run first, since it binds the views and creates the database helper that
 * onResume uses.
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

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.quatator.euro2020simulation.DataBaseHelper;
import com.quatator.euro2020simulation.R;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class Final extends Fragment {

    PageViewModel pageViewModel;
    private TextView f1;
    private TextView f2;
    private ImageView flag1;
    private ImageView flag2;
    private EditText score1;
    private EditText score2;
    private List<TextView> teamNameList;
    private List<ImageView> flagList;
    private List<EditText> scoreList;
    /**
     * Holds the listeners of the latest onResume pass, so the next pass can remove them before
     * restoring the fields.
     */
    private final TextWatcher[] watchers = new TextWatcher[2];
    DataBaseHelper myDb;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_qualifying_panel_f, container, false);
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
        for (int i = 0; i < 2; i++) scoreList.get(i).removeTextChangedListener(watchers[i]);
        //önce veritabanından takım isimleri alınacak
        //veritabanından takım bayrakları alınacak
        HashMap<Integer,String> fMap = new HashMap<>();
        HashMap<String,Integer> teamNameIds = new HashMap<>();

        // Each teamsSF value is a match name, a dash and a team key. A row with a missing or
        // unparseable value is skipped by the catch. On an empty table the first read fails inside
        // the catch, and the loop then ends.
        Cursor sfCursor = myDb.getWritableDatabase().rawQuery("SELECT * FROM knockoutListSF",null);
        sfCursor.moveToFirst();
        do {
            try {
                String teamsSF = sfCursor.getString(sfCursor.getColumnIndex("teamsSF"));
                String id = teamsSF.substring(teamsSF.indexOf("-")+1,teamsSF.length());
                // The match number after the first two characters picks the final slot: "SF3-x"
                // gives (3-1)/2+1 = 2, so SF1 and SF2 feed slot 1, and SF3 and SF4 feed slot 2.
                int number = (Integer.parseInt(teamsSF.substring(2,teamsSF.indexOf("-")))-1)/2+1;
                String own = sfCursor.getString(sfCursor.getColumnIndex("SFOwn"));
                String opp = sfCursor.getString(sfCursor.getColumnIndex("SFOpp"));
                // Only a strict win counts. A draw or a missing score leaves the slot empty, and
                // if two rows for one slot both win, the row read later is kept.
                if (own != null && opp != null) {
                    if (Integer.parseInt(own) > Integer.parseInt(opp))
                        fMap.put(number,id);
                }
            } catch (Exception ignored){}
        }while (sfCursor.moveToNext());
        sfCursor.close();

        for (String value:fMap.values()) {
            Cursor c = myDb.getWritableDatabase().rawQuery("SELECT * FROM teams where teamKey='"+value+"'",null);
            c.moveToFirst();
            c.close();
            // Looks up a string resource named exactly as the team key; getIdentifier returns 0
            // when none exists.
            teamNameIds.put(value,(getContext().getResources().getIdentifier(value, "string", getContext().getPackageName())));
        }
        // Both slots are written even when no winner was found, passing null for that slot.
        for (int slot = 1; slot <= 2; slot++) {
            myDb.updateFTeams(fMap.get(slot),slot);
        }

        //////////////////////////////////////////////////////////         FINAL TEAM

        for (int i = 0; i < 1; i++) {
            // The loop runs once: slot 1's team fills view index 0 and slot 2's team fills index
            // 1. A slot with no winner shows empty text.
            if (teamNameIds.get(fMap.get(i*2+1)) != null)
                teamNameList.get(i*2).setText(teamNameIds.get(fMap.get(i*2+1)));
            else
                teamNameList.get(i*2).setText("");
            // getImageId returns 0 when no drawable of that name exists.
            flagList.get(i*2).setImageResource(getImageId(getContext(),fMap.get(i*2+1)));

            if (teamNameIds.get(fMap.get(i*2+2)) != null)
                teamNameList.get(i*2+1).setText(teamNameIds.get(fMap.get(i*2+2)));
            else
                teamNameList.get(i*2+1).setText("");
            flagList.get(i*2+1).setImageResource(getImageId(getContext(),fMap.get(i*2+2)));
        }
        //////////////////////////////////////////////////////////         FINAL SCORE
        // The row key is "F1-" plus the slot-1 team key. If the row is missing, the caught
        // exception leaves the field unchanged.
        try (Cursor f1Cursor = myDb.getWritableDatabase().rawQuery("SELECT FOwn FROM knockoutListF WHERE teamsF='F1-" + fMap.get(1) + "'", null)) {
            f1Cursor.moveToFirst();
            if (f1Cursor.getString(f1Cursor.getColumnIndex("FOwn")) != null)
                scoreList.get(0).setText(Integer.toString(f1Cursor.getInt(f1Cursor.getColumnIndex("FOwn"))));
            else
                scoreList.get(0).setText("");
        } catch (Exception ignored){}
        // Slot 2 is restored the same way from its "F2-" row.
        try (Cursor f2Cursor = myDb.getWritableDatabase().rawQuery("SELECT FOwn FROM knockoutListF WHERE teamsF='F2-" + fMap.get(2) + "'", null)) {
            f2Cursor.moveToFirst();
            if (f2Cursor.getString(f2Cursor.getColumnIndex("FOwn")) != null)
                scoreList.get(1).setText(Integer.toString(f2Cursor.getInt(f2Cursor.getColumnIndex("FOwn"))));
            else
                scoreList.get(1).setText("");
        } catch (Exception ignored){}
        myDb.close();

        // Each edit writes the same number twice, as FOwn on slot 1's row and as FOpp on slot 2's
        // row, so both rows of the match agree. Clearing the field sets both to null. The captured
        // fMap is this pass's pairing.
        score1.addTextChangedListener(watchers[0] = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                //skor alanı boşsa veritabanındaki skor temizlenir, değilse kaydedilir
                if (score1.getText().toString().trim().equals("")) {
                    myDb.updateNullTable("knockoutListF","FOwn",fMap.get(1),1);
                    myDb.updateNullTable("knockoutListF","FOpp",fMap.get(2),2);
                }
                else {
                    myDb.updateTable("knockoutListF",Integer.parseInt(s.toString()),"FOwn",fMap.get(1),1);
                    myDb.updateTable("knockoutListF",Integer.parseInt(s.toString()),"FOpp",fMap.get(2),2);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Mirrors the first watcher with the slots swapped: it writes slot 2's FOwn and slot 1's
        // FOpp.
        score2.addTextChangedListener(watchers[1] = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                if (score2.getText().toString().trim().equals("")) {
                    myDb.updateNullTable("knockoutListF","FOwn",fMap.get(2),2);
                    myDb.updateNullTable("knockoutListF","FOpp",fMap.get(1),1);
                }
                else {
                    myDb.updateTable("knockoutListF",Integer.parseInt(s.toString()),"FOwn",fMap.get(2),2);
                    myDb.updateTable("knockoutListF",Integer.parseInt(s.toString()),"FOpp",fMap.get(1),1);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The helper and views are set up here, before onResume reads from them.
        myDb = new DataBaseHelper(getContext());
        f1 = view.findViewById(R.id.f1);
        f2 = view.findViewById(R.id.f2);
        flag1 = view.findViewById(R.id.flag1);
        flag2 = view.findViewById(R.id.flag2);
        score1 = view.findViewById(R.id.score1);
        score2 = view.findViewById(R.id.score2);
        teamNameList = Arrays.asList(f1,f2);
        flagList = Arrays.asList(flag1,flag2);
        scoreList = Arrays.asList(score1,score2);
    }
    /**
     * Resolves a drawable by name and returns 0 when none matches.
     */
    public static int getImageId(Context context, String imageName) {
        return context.getResources().getIdentifier("drawable/" + imageName, null, context.getPackageName());
    }

}
