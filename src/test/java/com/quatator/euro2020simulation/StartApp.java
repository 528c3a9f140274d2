/*
 * Starts the app in four steps: it resolves the launcher activity from the manifest instead of
 * naming a class, builds it under Robolectric with native graphics at 400 by 760 dp, prints the
 * tab labels and day-1 pairings, and draws the whole window into a PNG file.
 */
package com.quatator.euro2020simulation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import dalvik.system.CloseGuard;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.tabs.TabLayout;
import com.quatator.euro2020simulation.ui.main.MatchDay1Tab;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start command, not a test: the surefire run leaves it out. It starts the manifest's
 * launcher activity as a user would, prints what the first screen shows and saves it to
 * target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h760dp")
public class StartApp {
    @Test
    public void start() throws Exception {
        // Keeps the cursors that the app leaves open from printing a stack trace each.
        CloseGuard.setReporter(new CloseGuard.Reporter() {
            public void report(String message, Throwable allocationSite) { }
            public void report(String message) { }
        });
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        // If no activity answers the launcher intent, info is null and the next line fails.
        ResolveInfo info = context.getPackageManager().resolveActivity(launcher, 0);
        // asSubclass throws if the resolved class is not an Activity.
        Class<? extends Activity> start = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(start, launcher).setup().get();

        System.out.println("Started " + start.getSimpleName());
        // Assumes that the launcher's layout has a tabs view; otherwise tabs is null.
        TabLayout tabs = activity.findViewById(R.id.tabs);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            System.out.println("Tab " + (i + 1) + ": " + tabs.getTabAt(i).getText());
        }
        View day1 = App.page((FragmentActivity) activity, MatchDay1Tab.class);
        // Stepping by two prints twelve lines, one for each day-1 match between neighbouring
        // slots, such as slot 1 against slot 2.
        for (int slot = 1; slot <= 24; slot += 2) {
            System.out.println(App.text(day1, "teamName" + slot) + " - " + App.text(day1, "teamName" + (slot + 1)));
        }

        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream does not create
        // target if that directory is missing.
        try (FileOutputStream png = new FileOutputStream("target/start-screen.png")) {
            // PNG is lossless, so the quality value of 100 changes nothing.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        System.out.println("Screen saved to target/start-screen.png");
    }
}
