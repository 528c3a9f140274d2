/*
 * Starts MainSimulationPanel once and checks the first screen and the seeded database together:
 * three match-day tabs, the 24 day-1 slots in TEAMS order, and 24 rows each in teams and groups.
 */
package com.quatator.euro2020simulation;

import static com.quatator.euro2020simulation.App.TEAMS;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.quatator.euro2020simulation.ui.main.MatchDay1Tab;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void startShowsThreeMatchDaysAndFillsTheDatabase() {
        MainSimulationPanel activity = App.start();

        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals(3, tabs.getTabCount());
        assertEquals(activity.getString(R.string.matchday1), tabs.getTabAt(0).getText().toString());
        assertEquals(activity.getString(R.string.matchday2), tabs.getTabAt(1).getText().toString());
        assertEquals(activity.getString(R.string.matchday3), tabs.getTabAt(2).getText().toString());

        View day1 = App.page(activity, MatchDay1Tab.class);
        for (int slot = 1; slot <= 24; slot++) {
            // Each slot's name and flag are the string and drawable named by its team key, such as
            // germany for slot 24.
            assertEquals(App.name(TEAMS[slot - 1]), App.text(day1, "teamName" + slot));
            assertEquals(App.resource(TEAMS[slot - 1], "drawable"), App.flag(day1, "flag" + slot));
        }
        assertEquals("24", App.query("SELECT COUNT(*) FROM teams"));
        assertEquals("24", App.query("SELECT COUNT(*) FROM groups"));
        // groupName is stored as literal text, while teamName equals the string resource.
        assertEquals("Group F", App.query("SELECT groupName FROM teams WHERE teamKey='germany'"));
        assertEquals(App.name("germany"), App.query("SELECT teamName FROM teams WHERE teamKey='germany'"));
    }
}
