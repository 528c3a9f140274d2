/*
 * Hosts the tabbed knockout screens and, on creation, fills the round-of-16 bracket in the
 * database from the group results. It reads the knockout table's team-to-group-code pairs and
 * writes the first- and second-placed teams into fixed slots 1 to 16. It then builds a four-letter
 * key from the groups whose third-placed teams qualified and uses it to choose one of fifteen slot
 * arrangements for those teams. Selecting a later tab re-runs that page's onResume so it reloads
 * from the database. Any menu item wipes the scores and restarts at MainSimulationPanel.
 */
package com.quatator.euro2020simulation;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.quatator.euro2020simulation.ui.qualify.SectionsPagerAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class QualifyingPanel extends AppCompatActivity {
    /**
     * Created in onCreate after the pager is set up; the menu handler and the bracket-filling
     * steps below use this helper.
     */
    DataBaseHelper myDb;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item clears the stored scores and restarts the simulation.
        // On success, this starts MainSimulationPanel and finishes this activity, so Back does not
        // return to a bracket built from the deleted scores.
        if (myDb.deleteDB()) {
            Toast.makeText(QualifyingPanel.this,"Skorlar Silindi",Toast.LENGTH_SHORT).show();
            startActivity(new Intent(QualifyingPanel.this,MainSimulationPanel.class));
            QualifyingPanel.this.finish();
        } else
            Toast.makeText(QualifyingPanel.this,"Skorlar Silinemedi",Toast.LENGTH_SHORT).show();
        // Returning true marks the selection handled whether or not the delete succeeded.
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qualifying_panel);
        SectionsPagerAdapter sectionsPagerAdapter = new SectionsPagerAdapter(this, getSupportFragmentManager());
        ViewPager viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(sectionsPagerAdapter);
        TabLayout tabs = findViewById(R.id.tabs);
        tabs.setupWithViewPager(viewPager);

        //Güncelleme Aşamaları

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Pages 1 to 3 are refreshed on selection because the pager keeps neighbouring
                // pages alive, so their onResume would not otherwise re-run to pick up scores
                // entered on another tab. Page 0 is not refreshed. When no fragment is available
                // for the position, nothing is called.
                if (position == 1) {
                    SectionsPagerAdapter adapter = (SectionsPagerAdapter) viewPager.getAdapter();
                    Fragment frag = adapter.getFragment(position);
                    if(frag!=null) frag.onResume();
                } else if (position == 2 ) {
                    SectionsPagerAdapter adapter = (SectionsPagerAdapter) viewPager.getAdapter();
                    Fragment frag = adapter.getFragment(position);
                    if(frag!=null) frag.onResume();
                } else if (position == 3) {
                    SectionsPagerAdapter adapter = (SectionsPagerAdapter)
                            viewPager.getAdapter();
                    Fragment frag = adapter.getFragment(position);
                    if(frag!=null) frag.onResume();
                }

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        myDb = new DataBaseHelper(this);

        // takım anahtarı -> grup kodu
        HashMap<String,String> groupOfTeamsMap = new HashMap<>();
        // Every row's teamKey and groupCode are collected. Codes are a place digit followed by a
        // group letter, such as "1A" or "3E", and both the fixed list and the substring below rely
        // on that form.
        Cursor groupOfTeamsCursor = myDb.getWritableDatabase().rawQuery("SELECT * FROM knockout",null);
        groupOfTeamsCursor.moveToFirst();
        // Exactly 16 rows are read, one per qualified team; the cursor only advances while it is
        // not already past the end.
        for (int i = 0; i < 16; i++) {
            groupOfTeamsMap.put(groupOfTeamsCursor.getString(groupOfTeamsCursor.getColumnIndex("teamKey")),
                    groupOfTeamsCursor.getString(groupOfTeamsCursor.getColumnIndex("groupCode")));
            if (!groupOfTeamsCursor.isAfterLast())
                groupOfTeamsCursor.moveToNext();
        }
        groupOfTeamsCursor.close();

        List<String> groupAlphabetForThirdTeams = new ArrayList<>();
        for (String group:groupOfTeamsMap.keySet()) {
            // Only third-placed codes count; substring(1,2) takes the group letter, so "3E" gives
            // "E".
            if (groupOfTeamsMap.get(group).startsWith("3"))
                groupAlphabetForThirdTeams.add(groupOfTeamsMap.get(group).substring(1,2));
        }
        // Sorting makes the key independent of HashMap order: thirds from groups E, A, C and B
        // become "ABCE".
        groupAlphabetForThirdTeams.sort(Comparator.naturalOrder());
        String concatenatedGroupLetterString = "";
        for (String letter:groupAlphabetForThirdTeams) {
            concatenatedGroupLetterString += letter;
        }

        //ilk iki takım belli bir biçimde eklenecek
        List<String> firstAndSecondPlaceTeamsList = Arrays.asList(
                "2A", "2B", "1A", "2C",
                "1C", "32", "1B", "31",
                "2D", "2E", "1F", "34",
                "1D", "2F", "1E", "33");
        // Index i maps to bracket slot i+1, so "1A" at index 2 goes to slot 3. The entries "31" to
        // "34" sit at indexes 7, 5, 15 and 11 (slots 8, 6, 16 and 12), which assignThirdPlaceTeams
        // fills instead.
        for (int i = 0; i < 16; i++) {
            if (!firstAndSecondPlaceTeamsList.get(i).startsWith("3")) { //üçüncü takımlar ayrıca yerleştirilir
                // Takes the first team whose group code matches; the query expects such a row to
                // exist.
                Cursor searchingForFixedTeams = myDb.getWritableDatabase().rawQuery("SELECT * FROM knockout where groupCode='"+firstAndSecondPlaceTeamsList.get(i)+"'",null);
                searchingForFixedTeams.moveToFirst();
                String foundTeamId = searchingForFixedTeams.getString(searchingForFixedTeams.getColumnIndex("teamKey"));
                searchingForFixedTeams.close();
                myDb.updateLast16Teams(foundTeamId,i+1);
            }
        }

        //üçüncü takımların aránması
        int third;
        // The fifteen cases cover every choice of four groups out of A to F. Any other key, such
        // as one with three or five letters, gives -1, and the second switch then writes no
        // third-placed teams.
        switch (concatenatedGroupLetterString) {
            case "ABCD": third = 0; break;
            case "ABCE": third = 1; break;
            case "ABCF": third = 2;break;
            case "ABDE": third = 3; break;
            case "ABDF": third = 4;break;
            case "ABEF": third = 5;break;
            case "ACDE": third = 6;break;
            case "ACDF": third = 7;break;
            case "ACEF": third = 8;break;
            case "ADEF": third = 9;break;
            case "BCDE": third = 10;break;
            case "BCDF": third = 11;break;
            case "BCEF": third = 12;break;
            case "BDEF": third = 13;break;
            case "CDEF": third = 14;break;
            default: third = -1;break;
        }
        // Example: "ABCE" gives 1, so 3A, 3E, 3B and 3C go to slots 8, 6, 16 and 12 in that order.
        switch (third) {
            case 0:
                assignThirdPlaceTeams(Arrays.asList("3A","3D","3B","3C"));
                break;
            case 1:
                assignThirdPlaceTeams(Arrays.asList("3A","3E","3B","3C"));
                break;
            case 2:
                assignThirdPlaceTeams(Arrays.asList("3A","3F","3B","3C"));
                break;
            case 3:
                assignThirdPlaceTeams(Arrays.asList("3D","3E","3A","3B"));
                break;
            case 4:
                assignThirdPlaceTeams(Arrays.asList("3D","3F","3A","3B"));
                break;
            case 5:
                assignThirdPlaceTeams(Arrays.asList("3E","3F","3B","3A"));
                break;
            case 6:
                assignThirdPlaceTeams(Arrays.asList("3E","3D","3C","3A"));
                break;
            case 7:
                assignThirdPlaceTeams(Arrays.asList("3F","3D","3C","3A"));
                break;
            case 8:
                assignThirdPlaceTeams(Arrays.asList("3E","3F","3C","3A"));
                break;
            case 9:
                assignThirdPlaceTeams(Arrays.asList("3E","3F","3D","3A"));
                break;
            case 10:
                assignThirdPlaceTeams(Arrays.asList("3E","3D","3B","3C"));
                break;
            case 11:
                assignThirdPlaceTeams(Arrays.asList("3F","3D","3C","3B"));
                break;
            case 12:
                assignThirdPlaceTeams(Arrays.asList("3F","3E","3C","3B"));
                break;
            case 13:
                assignThirdPlaceTeams(Arrays.asList("3F","3E","3D","3B"));
                break;
            case 14:
                assignThirdPlaceTeams(Arrays.asList("3F","3E","3D","3C"));
                break;
        }




    }
    /**
     * Places the four third-placed teams by list position: entry 0 goes to slot 8 (placeholder
     * "31"), entry 1 to slot 6 ("32"), entry 2 to slot 16 ("33") and entry 3 to slot 12 ("34").
     * Each code is looked up in the knockout table, and its first matching teamKey is written. The
     * list must hold at least four codes.
     */
    public void assignThirdPlaceTeams(List<String> codeList) {
        for (int i = 0; i < 4; i++) {
            Cursor searchingForFixedTeams = myDb.getWritableDatabase().rawQuery("SELECT * FROM knockout where groupCode='"+codeList.get(i)+"'",null);
            searchingForFixedTeams.moveToFirst();
            String foundTeamId = searchingForFixedTeams.getString(searchingForFixedTeams.getColumnIndex("teamKey"));
            searchingForFixedTeams.close();
            if (i == 0)
                myDb.updateLast16Teams(foundTeamId,8);
            else if (i == 1)
                myDb.updateLast16Teams(foundTeamId,6);
            else if (i == 2)
                myDb.updateLast16Teams(foundTeamId,16);
            else if (i == 3)
                myDb.updateLast16Teams(foundTeamId,12);

        }
    }
}
