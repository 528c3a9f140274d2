package com.quatator.euro2020simulation;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.tabs.TabLayout;
import com.quatator.euro2020simulation.ui.main.MatchDay1Tab;
import com.quatator.euro2020simulation.ui.main.MatchDay2Tab;
import com.quatator.euro2020simulation.ui.main.MatchDay3Tab;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Drives the app as a user does: tabs, score fields, buttons; and reads what it stored. */
final class App {
    /** Team keys in slot order, as every match-day tab lists them. */
    static final String[] TEAMS = {"turkey", "italy", "wales", "switzerland", "denmark", "finland",
            "belgium", "russia", "netherlands", "ukraine", "austria", "macedonia", "england", "croatia",
            "scotland", "czechrepublic", "spain", "sweden", "poland", "slovakia", "hungary", "portugal",
            "france", "germany"};
    static final Class<?>[] MATCH_DAYS = {MatchDay1Tab.class, MatchDay2Tab.class, MatchDay3Tab.class};

    static MainSimulationPanel start() {
        return Robolectric.buildActivity(MainSimulationPanel.class).setup().get();
    }

    /** Starts the activity that the given one started last, as Android would. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !intent.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + intent);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static void selectTab(Activity activity, int position) {
        ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(position).select();
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View page(FragmentActivity activity, Class<?> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.getView() != null) {
                return fragment.getView();
            }
        }
        throw new AssertionError(type.getSimpleName() + " is not shown");
    }

    static View find(View page, String name) {
        Context context = page.getContext();
        return page.findViewById(context.getResources().getIdentifier(name, "id", context.getPackageName()));
    }

    static String text(View page, String name) {
        return ((TextView) find(page, name)).getText().toString();
    }

    static void type(View page, int slot, String score) {
        ((EditText) find(page, "score" + slot)).setText(score);
    }

    /** Types the goals into fields 1, 2, 3 and on, in that order. */
    static void typeAll(View page, int... goals) {
        for (int slot = 1; slot <= goals.length; slot++) {
            type(page, slot, Integer.toString(goals[slot - 1]));
        }
    }

    static int flag(View page, String name) {
        return shadowOf(((ImageView) find(page, name)).getDrawable()).getCreatedFromResId();
    }

    static String name(String teamKey) {
        return context().getString(resource(teamKey, "string"));
    }

    static int resource(String name, String type) {
        return context().getResources().getIdentifier(name, type, context().getPackageName());
    }

    /** Types one match day's scores: each pair is a slot and the goals typed into its field. */
    static void enter(MainSimulationPanel activity, int day, int... slotsAndGoals) {
        selectTab(activity, day - 1);
        View page = page(activity, MATCH_DAYS[day - 1]);
        for (int i = 0; i < slotsAndGoals.length; i += 2) {
            type(page, slotsAndGoals[i], Integer.toString(slotsAndGoals[i + 1]));
        }
    }

    /**
     * Scores all 36 group matches: in every group the first team beats all, the second beats the
     * last two, and the third beats the fourth by thirdsMargin[group] goals, every other win 1-0.
     */
    static void playGroupStage(MainSimulationPanel activity, int... thirdsMargin) {
        for (int day = 1; day <= 3; day++) {
            int[] scores = new int[48];
            for (int group = 0; group < 6; group++) {
                int base = 4 * group + 1;
                int[][] days = {{base, 1, base + 1, 0, base + 2, thirdsMargin[group], base + 3, 0},
                        {base, 1, base + 2, 0, base + 1, 1, base + 3, 0},
                        {base, 1, base + 3, 0, base + 1, 1, base + 2, 0}};
                System.arraycopy(days[day - 1], 0, scores, group * 8, 8);
            }
            enter(activity, day, scores);
        }
    }

    static String query(String sql, String... args) {
        DataBaseHelper helper = new DataBaseHelper(context());
        try (SQLiteDatabase db = helper.getReadableDatabase()) {
            return DatabaseUtils.stringForQuery(db, sql, args);
        }
    }

    /** From here on, each row that an UPDATE changes in the table adds a row to updates. */
    static void logUpdates(String table) {
        DataBaseHelper helper = new DataBaseHelper(context());
        try (SQLiteDatabase db = helper.getWritableDatabase()) {
            db.execSQL("CREATE TABLE updates(n INTEGER)");
            db.execSQL("CREATE TRIGGER logged AFTER UPDATE ON " + table + " BEGIN INSERT INTO updates VALUES(1); END");
        }
    }

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }
}
