/*
 * Checks the way from a finished group stage through the knockout panel's four tabs. The helpers
 * build on each other: knockouts() plays all groups with chosen third-place margins and opens
 * QualifyingPanel, quarterFinals() adds last-16 scores and selects tab 1, and semiFinals() adds
 * quarter-final scores and selects tab 2. The tests check which teams each tab shows, that a typed
 * score lands mirrored in two rows of that round's table, that a new panel shows it again, and
 * what the knockout button and reset do.
 */
package com.quatator.euro2020simulation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.quatator.euro2020simulation.ui.main.MatchDay1Tab;
import com.quatator.euro2020simulation.ui.qualify.Final;
import com.quatator.euro2020simulation.ui.qualify.Last16;
import com.quatator.euro2020simulation.ui.qualify.QuarterFinals;
import com.quatator.euro2020simulation.ui.qualify.SemiFinals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class KnockoutTest {
    /**
     * Counts the group rows that still miss at least one of their six score columns.
     */
    private static final String NO_SCORE = "SELECT COUNT(*) FROM groups WHERE match1Own IS NULL OR match1Opp IS NULL"
            + " OR match2Own IS NULL OR match2Opp IS NULL OR match3Own IS NULL OR match3Opp IS NULL";

    @Test
    public void missingScoresAskFirstThenCountAsNil() {
        MainSimulationPanel activity = App.start();
        App.enter(activity, 1, 1, 2, 2, 1);

        activity.findViewById(R.id.knockoutButton).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.knockout_dialog),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Declining leaves everything as it was: no activity starts, and all 24 rows still miss a
        // score, even the two teams that played.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("24", App.query(NO_SCORE));

        activity.findViewById(R.id.knockoutButton).performClick();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Accepting writes 0 into every empty score and keeps the typed ones, then closes this
        // activity and starts QualifyingPanel.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("0", App.query(NO_SCORE));
        assertEquals("2", App.query("SELECT match1Own FROM groups WHERE teamKey='turkey'"));
        assertEquals("0", App.query("SELECT match3Opp FROM groups WHERE teamKey='turkey'"));
        assertTrue(activity.isFinishing());
        App.next(activity, QualifyingPanel.class);
    }

    @Test
    public void allScoresInGoStraightToTheKnockouts() {
        MainSimulationPanel activity = App.start();
        App.playGroupStage(activity, 1, 1, 1, 1, 1, 1);

        activity.findViewById(R.id.knockoutButton).performClick();

        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(activity.isFinishing());
        App.next(activity, QualifyingPanel.class);
    }

    /** Thirds B, C, E and F are the best four: goal margins 2, 3, 4, 5 against 1 for A and D. */
    private static QualifyingPanel knockouts() {
        MainSimulationPanel activity = App.start();
        // Every third-placed team beats the fourth once and loses 0-1 twice. So each has 3 points
        // and a goal difference of its margin minus two: F has +3, E +2, C +1 and B 0, while A and
        // D have -1 and drop out.
        App.playGroupStage(activity, 1, 2, 3, 1, 4, 5);
        activity.findViewById(R.id.knockoutButton).performClick();
        return App.next(activity, QualifyingPanel.class);
    }

    @Test
    public void last16HasWinnersRunnersUpAndTheBestThirdsAndKeepsItsScores() {
        QualifyingPanel panel = knockouts();
        View last16 = App.page(panel, Last16.class);
        // Thirds BCEF: 3F plays 1B in slot 8, 3E 1C in slot 6, 3B 1F in slot 12, 3C 1E in slot 16.
        assertSlots(last16, "teamName", "italy", "finland", "turkey", "ukraine", "netherlands", "poland",
                "denmark", "france", "croatia", "sweden", "hungary", "belgium", "england", "portugal",
                "spain", "austria");

        // Rows are keyed by slot and team, such as Team1-italy, and each row holds its own goals
        // before the opponent's.
        App.type(last16, 1, "2");
        App.type(last16, 2, "1");
        assertEquals("2 1", App.query("SELECT last16Own || ' ' || last16Opp FROM knockoutList16 WHERE teams16='Team1-italy'"));
        assertEquals("1 2", App.query("SELECT last16Own || ' ' || last16Opp FROM knockoutList16 WHERE teams16='Team2-finland'"));

        View again = App.page(Robolectric.buildActivity(QualifyingPanel.class).setup().get(), Last16.class);
        assertEquals("2", App.text(again, "score1"));
        assertEquals("1", App.text(again, "score2"));
    }

    private static QualifyingPanel quarterFinals() {
        QualifyingPanel panel = knockouts();
        // Read in pairs of slots, these scores send through italy, ukraine, netherlands, france,
        // croatia, belgium, england and austria; for example, italy beats finland 1-0 and ukraine
        // beats turkey 2-0.
        App.typeAll(App.page(panel, Last16.class), 1, 0, 0, 2, 3, 0, 0, 1, 2, 1, 1, 2, 1, 0, 0, 1);
        // Selecting this tab is what makes QuarterFinals show the last-16 winners.
        App.selectTab(panel, 1);
        return panel;
    }

    @Test
    public void quarterFinalsTakeTheLast16Winners() {
        QualifyingPanel panel = quarterFinals();
        // The winner of last-16 slots 2k-1 and 2k takes quarter-final slot k.
        assertSlots(App.page(panel, QuarterFinals.class), "qf", "italy", "ukraine", "netherlands", "france",
                "croatia", "belgium", "england", "austria");
        assertOneUpdateForEachTeamWhenSelectedAgain(panel, 1, QuarterFinals.class, "knockoutListQF");
    }

    /** Selected once more, the tab writes nothing until a score is typed, then the score for both teams. */
    private static void assertOneUpdateForEachTeamWhenSelectedAgain(QualifyingPanel panel, int tab, Class<?> type, String table) {
        // The updates table and its trigger are created without IF NOT EXISTS, so this helper can
        // run only once on one database.
        App.logUpdates(table);
        // Moving to the previous tab first makes the next call a fresh selection of this tab,
        // which must update no row.
        App.selectTab(panel, tab - 1);
        App.selectTab(panel, tab);
        App.type(App.page(panel, type), 1, "2");
        // The count of 2 means one update for each team's row: the typed goals become one team's
        // own goals and the other team's opponent goals.
        assertEquals("2", App.query("SELECT COUNT(*) FROM updates"));
    }

    /** Group A's runner-up changes to Wales and back to Italy, each time from a fresh start. */
    @Test
    public void aReplacedLast16TeamLeavesNoOldRowBehind() {
        MainSimulationPanel activity = App.start();
        App.playGroupStage(activity, 1, 2, 3, 1, 4, 5);
        // After the full group stage, Italy is second in group A with 6 points, so it meets
        // Finland and wins 2-1.
        assertEquals(App.name("italy"), firstQuarterFinalist(activity, "italy", 2, 1));

        activity = App.start();
        // Only these two day-3 fields change. Wales now beats Italy 3-0, so Wales has 6 points
        // from wins over Switzerland and Italy against Italy's 3, and takes Italy's last-16 slot.
        App.enter(activity, 3, 2, 0, 3, 3);
        assertEquals(App.name("wales"), firstQuarterFinalist(activity, "wales", 2, 1));

        activity = App.start();
        // Italy wins 1-0 again and regains second place; its 0-3 loss to Finland then puts Finland
        // into quarter-final slot 1.
        App.enter(activity, 3, 2, 1, 3, 0);
        assertEquals(App.name("finland"), firstQuarterFinalist(activity, "italy", 0, 3));
        // Exactly one Team1 row remains, so the Wales row written in the second run was replaced
        // and not kept beside Italy's.
        assertEquals("1", App.query("SELECT COUNT(*) FROM knockoutList16 WHERE teams16 LIKE 'Team1-%'"));
    }

    /** Goes to the knockouts, plays last-16 match 1 against Finland and reads quarter-final slot 1. */
    private static String firstQuarterFinalist(MainSimulationPanel activity, String home, int homeGoals, int finlandGoals) {
        activity.findViewById(R.id.knockoutButton).performClick();
        QualifyingPanel panel = App.next(activity, QualifyingPanel.class);
        View last16 = App.page(panel, Last16.class);
        assertEquals(App.name(home), App.text(last16, "teamName1"));
        assertEquals(App.name("finland"), App.text(last16, "teamName2"));
        App.typeAll(last16, homeGoals, finlandGoals);
        App.selectTab(panel, 1);
        return App.text(App.page(panel, QuarterFinals.class), "qf1");
    }

    private static QualifyingPanel semiFinals() {
        QualifyingPanel panel = quarterFinals();
        // Pairs 1-3, 2-4, 5-6, 7-8: netherlands, ukraine, belgium and england win.
        App.typeAll(App.page(panel, QuarterFinals.class), 0, 1, 2, 0, 0, 1, 2, 1);
        // Quarter-final rows are keyed by QF plus slot and team, such as QF3-netherlands.
        assertEquals("2 0", App.query("SELECT QFOwn || ' ' || QFOpp FROM knockoutListQF WHERE teamsQF='QF3-netherlands'"));
        App.selectTab(panel, 2);
        return panel;
    }

    @Test
    public void semiFinalsTakeTheQuarterFinalWinners() {
        QualifyingPanel panel = semiFinals();
        // Quarter-finals 5/6 go to slot 1, 2/4 to slot 2, 1/3 to slot 3, 7/8 to slot 4.
        assertSlots(App.page(panel, SemiFinals.class), "sf", "belgium", "ukraine", "netherlands", "england");
        assertOneUpdateForEachTeamWhenSelectedAgain(panel, 2, SemiFinals.class, "knockoutListSF");

        QualifyingPanel again = Robolectric.buildActivity(QualifyingPanel.class).setup().get();
        App.selectTab(again, 2);
        // A new panel still shows, on the semi-final tab, the 2 that the update check typed.
        assertEquals("2", App.text(App.page(again, SemiFinals.class), "score1"));
    }

    @Test
    public void finalTakesTheSemiFinalWinnersAndKeepsItsScore() {
        QualifyingPanel panel = semiFinals();
        // Read as pairs 1-2 and 3-4, these scores give Ukraine a 1-0 win over Belgium and the
        // Netherlands a 2-1 win over England.
        App.typeAll(App.page(panel, SemiFinals.class), 0, 1, 2, 1);
        App.selectTab(panel, 3);
        View last = App.page(panel, Final.class);
        assertSlots(last, "f", "ukraine", "netherlands");

        App.type(last, 1, "1");
        App.type(last, 2, "3");
        assertEquals("1 3", App.query("SELECT FOwn || ' ' || FOpp FROM knockoutListF WHERE teamsF='F1-ukraine'"));
        assertEquals("3 1", App.query("SELECT FOwn || ' ' || FOpp FROM knockoutListF WHERE teamsF='F2-netherlands'"));

        QualifyingPanel again = Robolectric.buildActivity(QualifyingPanel.class).setup().get();
        App.selectTab(again, 3);
        View shown = App.page(again, Final.class);
        assertEquals("1", App.text(shown, "score1"));
        assertEquals("3", App.text(shown, "score2"));
    }

    /**
     * Names are read from the prefix plus the slot, but flags always from flag plus the slot, on
     * every tab.
     */
    private static void assertSlots(View page, String prefix, String... teams) {
        for (int slot = 1; slot <= teams.length; slot++) {
            assertEquals("slot " + slot, App.name(teams[slot - 1]), App.text(page, prefix + slot));
            assertEquals("flag " + slot, App.resource(teams[slot - 1], "drawable"), App.flag(page, "flag" + slot));
        }
    }

    @Test
    public void resetFromTheKnockoutsStartsAFreshGroupStage() {
        QualifyingPanel panel = knockouts();
        App.type(App.page(panel, Last16.class), 1, "2");

        shadowOf(panel).clickMenuItem(R.id.reset);

        assertEquals("Skorlar Silindi", ShadowToast.getTextOfLatestToast());
        assertTrue(panel.isFinishing());
        MainSimulationPanel again = App.next(panel, MainSimulationPanel.class);
        assertEquals("", App.text(App.page(again, MatchDay1Tab.class), "score1"));
        // Replacing every OR with AND turns NO_SCORE into a count of the rows whose six scores are
        // all NULL.
        assertEquals("24", App.query(NO_SCORE.replace("OR", "AND")));
        assertEquals("24", App.query("SELECT COUNT(*) FROM teams"));
        // All five knockout tables must be empty after the reset.
        assertEquals("0", App.query("SELECT (SELECT COUNT(*) FROM knockout) + (SELECT COUNT(*) FROM knockoutList16)"
                + " + (SELECT COUNT(*) FROM knockoutListQF) + (SELECT COUNT(*) FROM knockoutListSF)"
                + " + (SELECT COUNT(*) FROM knockoutListF)"));
    }
}
