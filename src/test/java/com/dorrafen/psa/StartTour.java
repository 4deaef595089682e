/*
 * Walks the app from the launcher to the main screen, building each screen from the intent the
 * previous one started. A wrong or missing next screen stops the run at that step. Before each
 * snapshot and while waiting for the login reply, the main looper is idled so that work posted
 * from other threads is handled.
 */
package com.dorrafen.psa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.LoginActivity;
import com.dorrafen.psa.activity.MainActivity1;
import com.dorrafen.psa.activity.SiteActivity;
import com.dorrafen.psa.activity.launcherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The start of the app, run against the stand-in server (stubs/server/PsaServer.java): the
 * launcher, the site screen (the server's address is typed in), the login screen (a user and a
 * password), and the main screen. The texts of each screen are printed and each screen is drawn
 * to a PNG in the folder psa.out (default target/start).
 *
 *   java stubs/server/PsaServer.java 8765 stubs/server/data &
 *   mvn -B test -Dtest=StartTour -Dtests.quiet=false -Dpsa.server=http://127.0.0.1:8765
 *
 * Not part of the ordinary test run (its name does not end in Test): the README runs it by name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTour {

    /**
     * Read once per test instance; the folder is created before the first PNG is written.
     */
    private final File out = new File(System.getProperty("psa.out", "target/start"));

    @Test
    public void launcherSiteLoginMain() throws Exception {
        String server = System.getProperty("psa.server");
        // Fails at once with the setting to pass when no server address is given.
        assertNotNull("set -Dpsa.server=http://127.0.0.1:PORT", server);
        out.mkdirs();

        launcherActivity launcher = Robolectric.buildActivity(launcherActivity.class).setup().get();
        show("1-launcher", launcher);
        launcher.findViewById(R.id.before_oneLogin).performClick();
        Intent toSite = shadowOf(launcher).getNextStartedActivity();
        assertNotNull("the launcher opens the site screen", toSite);
        assertEquals(SiteActivity.class.getName(), toSite.getComponent().getClassName());

        // Built from the launcher's intent so any extras it set reach the site screen.
        SiteActivity site = Robolectric.buildActivity(SiteActivity.class, toSite).setup().get();
        ((EditText) site.findViewById(R.id.site_url)).setText(server);
        show("2-site", site);
        site.findViewById(R.id.site_next).performClick();
        Intent toLogin = shadowOf(site).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        ((EditText) login.findViewById(R.id.login_user_id)).setText("demo");
        ((EditText) login.findViewById(R.id.login_password)).setText("demo");
        show("3-login", login);
        login.findViewById(R.id.login_button).performClick();
        // The login reply comes back on a pool thread, so the main looper is polled for up to 20
        // s; null here means no screen was started in time.
        Intent toMain = waitForStart(login, 20000);
        assertNotNull("the login opens the main screen", toMain);
        assertEquals(MainActivity1.class.getName(), toMain.getComponent().getClassName());

        MainActivity1 main = Robolectric.buildActivity(MainActivity1.class, toMain).setup().get();
        // Unlike waitForStart, this runs the full 5 s with no early exit, giving the main screen's
        // own requests time to be answered before the snapshot.
        idleFor(5000);
        show("4-main", main);
    }

    /** Runs the main looper until the activity starts another one (the reply is on a pool thread). */
    private static Intent waitForStart(Activity activity, long timeoutMs) throws InterruptedException {
        // Each pass idles the main looper, checks for a started activity, then sleeps 50 ms, so
        // 20000 ms allows about 400 passes.
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(50);
        }
        return null;
    }

    private static void idleFor(long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /** Prints the screen's texts and writes it to a PNG. */
    private void show(String name, Activity activity) throws Exception {
        // Idling first lets pending posts update the texts before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("== " + name + " (" + activity.getClass().getSimpleName() + ")");
        for (String t : texts) {
            System.out.println("   " + t);
        }
        // The decor view is measured and laid out at exactly 1080 by 1920 before drawing, so the
        // view tree matches the bitmap it is drawn into.
        int w = 1080, h = 1920;
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File(out, name + ".png");
        // try-with-resources closes the stream even if compressing fails; the quality of 100 has
        // no effect on the lossless PNG format.
        try (FileOutputStream fos = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        System.out.println("   -> " + png.getPath());
    }

    private static void collectTexts(View view, List<String> texts) {
        // Invisible or gone views are skipped together with all their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            CharSequence text = tv.getText();
            // Text wins over hint; an empty field with the hint "Password" is printed as
            // "[Password]".
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            } else if (tv.getHint() != null && tv.getHint().length() > 0) {
                texts.add("[" + tv.getHint() + "]");
            }
        }
        // Children are visited depth-first in child order, so texts print in layout-tree order.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}
