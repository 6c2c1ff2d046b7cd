package com.lormetec.calculator;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: Robolectric, the app's Android host here, starts MainActivity as the launcher does,
 * then the keys named by view id in -Dkeys are tapped in order, following each screen that a key
 * opens. After each tap the display and any new toast are printed. The tests tap keys the same way.
 * mvn -q test -Dtest=Launch -Dkeys="one zero plus two equals"
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    static Activity screen;

    static void start() {
        screen = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static void tap(String keys) throws ClassNotFoundException {
        for (String key : keys.trim().split("\\s+")) {
            screen.findViewById(screen.getResources().getIdentifier(key, "id", screen.getPackageName())).performClick();
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next != null)
                screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                        .asSubclass(Activity.class), next).setup().get();
        }
    }

    static String display() {
        return ((TextView) screen.findViewById(R.id.textview)).getText().toString();
    }

    static int toasts;

    static void show(String step) {
        System.out.println(step + ": [" + display() + "]");
        if (ShadowToast.shownToastCount() > toasts)
            System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
        toasts = ShadowToast.shownToastCount();
    }

    @Test
    public void run() throws ClassNotFoundException {
        start();
        show("start");
        for (String key : System.getProperty("keys", "").trim().split("\\s+")) {
            if (key.isEmpty()) continue;
            tap(key);
            show(key);
        }
    }
}
