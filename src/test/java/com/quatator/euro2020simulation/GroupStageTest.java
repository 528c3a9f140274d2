/*
 * Checks the group stage through the screens a user sees: the scores typed for one match, the
 * standings that GroupPoints shows, and the reset menu item. Each test reads the database through
 * App.query. Every reopened activity relies on what the first one wrote staying in that database
 * for the rest of the test.
 */
package com.quatator.euro2020simulation;

import static com.quatator.euro2020simulation.App.TEAMS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quatator.euro2020simulation.ui.main.MatchDay1Tab;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GroupStageTest {

    @Test
    public void matchDay1StoresBothSidesOfSlotsOneAndTwo() {
        // Slots 13 and 14 are england and croatia, the first two teams of group D, who meet on day
        // 1.
        scoresAreStoredClearedAndShownAgain(1, 13, 14);
    }

    @Test
    public void matchDay2PairsSlotsOneAndThree() {
        // Slots 6 and 8 are finland and russia, the second and fourth teams of group B, who meet
        // on day 2.
        scoresAreStoredClearedAndShownAgain(2, 6, 8);
    }

    @Test
    public void matchDay3PairsSlotsTwoAndThree() {
        // Slots 22 and 23 are portugal and france, the second and third teams of group F, who meet
        // on day 3.
        scoresAreStoredClearedAndShownAgain(3, 22, 23);
    }

    /** Types 2 and 1 for a match, empties the second field, then opens the screen again. */
    private void scoresAreStoredClearedAndShownAgain(int day, int slot, int opponentSlot) {
        MainSimulationPanel activity = App.start();
        App.enter(activity, day, slot, 2, opponentSlot, 1);
        String team = TEAMS[slot - 1];
        String opponent = TEAMS[opponentSlot - 1];
        assertEquals("2 1", scores(day, team));
        assertEquals("1 2", scores(day, opponent));

        // An emptied field must store NULL, not 0, in both rows: in the opponent's own column and
        // in the team's opponent column.
        App.type(App.page(activity, App.MATCH_DAYS[day - 1]), opponentSlot, "");
        assertEquals("2 null", scores(day, team));
        assertEquals("null 2", scores(day, opponent));

        // The new activity shows only what it reads back, so empty text here proves that a NULL
        // score comes back blank rather than as 0.
        MainSimulationPanel again = App.start();
        App.selectTab(again, day - 1);
        View page = App.page(again, App.MATCH_DAYS[day - 1]);
        assertEquals("2", App.text(page, "score" + slot));
        assertEquals("", App.text(page, "score" + opponentSlot));
    }

    private static String scores(int day, String team) {
        // IFNULL writes NULL as the word null, so an empty score and a nil score give different
        // strings: "2 null" against "2 0".
        return App.query("SELECT IFNULL(match" + day + "Own, 'null') || ' ' || IFNULL(match" + day + "Opp, 'null')"
                + " FROM groups WHERE teamKey=?", team);
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void groupsButtonShowsEachGroupSorted() {
        MainSimulationPanel activity = App.start();
        // Group A: all three days. Group B: days 1 and 2. Group C: day 3 alone, so both earlier
        // matches are still empty when the standings are worked out.
        App.enter(activity, 1, 1, 0, 2, 1, 3, 3, 4, 0, 5, 2, 6, 0, 7, 1, 8, 0);
        App.enter(activity, 2, 1, 0, 3, 2, 2, 1, 4, 1, 5, 0, 7, 1, 6, 3, 8, 0);
        // In group A this gives Wales wins of 3-0, 2-0 and 1-0, so six goals for, none against and
        // nine points. Group C gets only this day: netherlands beat macedonia 3-2 and austria beat
        // ukraine 2-0.
        App.enter(activity, 3, 1, 2, 4, 0, 2, 0, 3, 1, 9, 3, 12, 2, 10, 0, 11, 2);

        activity.findViewById(R.id.groupButton).performClick();
        GroupPoints points = App.next(activity, GroupPoints.class);
        RecyclerView list = points.findViewById(R.id.recyclerView);
        assertEquals(6, list.getAdapter().getItemCount());

        // played, won, drawn, lost, for, against, difference, points
        assertGroup(list, 0, R.string.groupA, "wales 3 3 0 0 6 0 6 9", "italy 3 1 1 1 2 2 0 4",
                "turkey 3 1 0 2 2 3 -1 3", "switzerland 3 0 1 2 1 6 -5 1");
        // finland and denmark: same points and difference, more goals first
        assertGroup(list, 1, R.string.groupB, "belgium 2 2 0 0 2 0 2 6", "finland 2 1 0 1 3 2 1 3",
                "denmark 2 1 0 1 2 1 1 3", "russia 2 0 0 2 0 4 -4 0");
        // austria and netherlands: same points, the better difference first despite fewer goals
        assertGroup(list, 2, R.string.groupC, "austria 1 1 0 0 2 0 2 3", "netherlands 1 1 0 0 3 2 1 3",
                "macedonia 1 0 0 1 2 3 -1 0", "ukraine 1 0 0 1 0 2 -2 0");
        // With no score typed, group F keeps its teams in slot order, all at zero.
        assertGroup(list, 5, R.string.groupF, "hungary 0 0 0 0 0 0 0 0", "portugal 0 0 0 0 0 0 0 0",
                "france 0 0 0 0 0 0 0 0", "germany 0 0 0 0 0 0 0 0");
    }

    private static void assertGroup(RecyclerView list, int position, int title, String... rows) {
        // Scrolling and idling lay the row out; otherwise findViewHolderForAdapterPosition can
        // return null for a row that is off screen.
        list.scrollToPosition(position);
        App.idle();
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        assertEquals(App.context().getString(title), App.text(row, "groupName"));
        for (int n = 1; n <= 4; n++) {
            // Splitting at the first space only turns "wales 3 3 0 0 6 0 6 9" into the key "wales"
            // and the eight numbers.
            String[] expected = rows[n - 1].split(" ", 2);
            String shown = "";
            for (String column : new String[]{"O", "G", "B", "M", "AG", "YG", "AV", "P"}) {
                shown += " " + App.text(row, "group" + n + column);
            }
            assertEquals(App.name(expected[0]) + " " + expected[1], App.text(row, "group" + n + "Team") + shown);
            assertEquals(App.resource(expected[0], "drawable"), App.flag(row, "group" + n + "Flag"));
        }
    }

    @Test
    public void resetDeletesEveryScoreAndStartsAgain() {
        MainSimulationPanel activity = App.start();
        App.enter(activity, 1, 1, 2, 2, 1);
        activity.findViewById(R.id.groupButton).performClick();
        // The groups button alone fills the knockout table with 16 rows, so the reset has
        // something to delete.
        assertEquals("16", App.query("SELECT COUNT(*) FROM knockout"));

        shadowOf(activity).clickMenuItem(R.id.reset);

        assertEquals("Skorlar Silindi", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        MainSimulationPanel again = App.next(activity, MainSimulationPanel.class);
        assertEquals("", App.text(App.page(again, MatchDay1Tab.class), "score1"));
        // COALESCE is NULL only when all seven columns are NULL, so 24 means that every team lost
        // both its scores and its points.
        assertEquals("24", App.query("SELECT COUNT(*) FROM groups WHERE COALESCE(match1Own, match1Opp,"
                + " match2Own, match2Opp, match3Own, match3Opp, P) IS NULL"));
        assertEquals("24", App.query("SELECT COUNT(*) FROM teams"));
        assertEquals("0", App.query("SELECT COUNT(*) FROM knockout"));
    }
}
