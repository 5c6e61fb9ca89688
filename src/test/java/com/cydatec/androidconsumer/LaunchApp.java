package com.cydatec.androidconsumer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app: the stand-in API server, then the manifest's launcher activity, following each
 * screen it opens until one stays; prints each screen's views and saves target/screen.png.
 * Not matched by surefire's default includes, so it runs only when asked for:
 * mvn -q test -Dtest=LaunchApp
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class LaunchApp extends AppTest {

    /** The splash's reveal animation ends only with legacy graphics, so the screens are followed there. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.LEGACY)
    public void a_launch() throws Exception {
        // The intent is limited to this package, so the query returns only the app's own launcher
        // activities; found.get(0) takes the first match and throws if the list is empty.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        // setClassName changes main in place and returns it, so the explicit component the loop
        // reads through getComponent is always set on the first pass.
        Intent intent = main.setClassName(RuntimeEnvironment.getApplication(), found.get(0).activityInfo.name);
        Activity activity = null;
        // The loop ends when a screen starts nothing, and the cap of five builds stops screens
        // that keep starting one another.
        for (int screens = 0; intent != null && screens < 5; screens++) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // setup drives the activity through create, start, resume and becoming visible before
            // the wait begins.
            activity = Robolectric.buildActivity(type, intent).setup().get();
            long until = System.currentTimeMillis() + 8000;
            // Cleared so the wait below looks only for an activity started by this screen; if none
            // comes, the outer loop ends with this activity as the last.
            intent = null;
            while (intent == null && System.currentTimeMillis() < until) {
                // idleFor advances the paused main looper by 100 ms and runs the tasks that fall
                // due, such as delayed screen changes. The 10 ms sleep gives background threads
                // real time. With no start, that is roughly 8000 / 110 ≈ 72 rounds.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(10);
                // getNextStartedActivity removes the intent from the queue, so each started
                // activity is followed once.
                intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            // Printed after the wait, so the dump shows the screen after its delayed work has run.
            System.out.println("==== " + type.getSimpleName() + " ====");
            dump(activity.getWindow().getDecorView(), 0);
        }
        System.setProperty("launch.screen", activity.getClass().getName());
    }

    /** The screen the start ended on, drawn with real pixels. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void b_screenshot() throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(System.getProperty("launch.screen"));
        // Built again under native graphics without the launch intent, so extras that intent
        // carried are absent here.
        Activity activity = Robolectric.buildActivity(type).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        System.out.println("Screenshot: " + screenshot(activity).getAbsolutePath());
    }

    /** Draws the screen as a frame would, into target/screen.png. */
    static File screenshot(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        // createBitmap rejects a zero size, so a view that was never laid out yields a 1 × 1 image
        // instead of an exception.
        Bitmap bmp = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        // The relative path resolves against the working directory; if target does not exist,
        // FileOutputStream throws.
        File out = new File("target/screen.png");
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        return out;
    }

    /**
     * Prints one line per visible view, indented two spaces per level, with its class, id name,
     * text and, for edit fields, hint.
     */
    static void dump(View v, int depth) {
        // A view that is not VISIBLE is skipped together with its whole subtree.
        if (v.getVisibility() != View.VISIBLE) return;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < depth; i++) sb.append("  ");
        sb.append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID && v.getId() > 0) {
            // Ids with no resource entry make getResourceEntryName throw; the name is then just
            // left off.
            try { sb.append(" #").append(v.getResources().getResourceEntryName(v.getId())); } catch (Exception ignored) { }
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) sb.append(" \"").append(t).append('"');
            if (v instanceof EditText && ((EditText) v).getHint() != null) sb.append(" hint=\"").append(((EditText) v).getHint()).append('"');
        }
        System.out.println(sb);
        // Children are printed one level deeper, in child order, after their parent's line.
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), depth + 1);
        }
    }
}
