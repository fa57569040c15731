package com.weldeRen.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.weldeRen.app.activity.LoginActivity;
import com.weldeRen.app.activity.SplashActivity;
import com.weldeRen.app.support.AppTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The host's part of running the app: launches SplashActivity as Android does, against the
 * stand-in server, then starts each screen that the app starts, printing it with its texts,
 * until no new screen comes within a few seconds.
 */
public class StartApp extends AppTest {

    @Test
    public void startFromLauncher() throws Exception {
        List<String> reached = new ArrayList<>();
        Intent next = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), SplashActivity.class.getName());
        for (int n = 0; next != null && n < 20; n++) {
            Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            Activity screen = start(next, cls);
            next = nextScreen(3000);
            System.out.println("== " + cls.getSimpleName() + " " + texts(screen));
            reached.add(cls.getSimpleName());
        }
        assertTrue(reached.toString(), reached.contains(LoginActivity.class.getSimpleName()));
    }

    /** The next screen that the app starts within this much app time, or null. */
    private static Intent nextScreen(long appMillis) throws InterruptedException {
        for (long t = 0; t < appMillis; t += 50) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (i != null && i.getComponent() != null) {
                return i;
            }
        }
        return null;
    }
}
