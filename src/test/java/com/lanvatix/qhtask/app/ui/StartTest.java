/*
 * Robolectric test of a first launch, from the manifest's launcher activity through the privacy
 * consent dialog to the main tabs. The backend is started once and reused rather than restarted
 * per test. No login or consent is stored beforehand.
 */
package com.lanvatix.qhtask.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.lanvatix.qhtask.R;
import com.lanvatix.qhtask.app.kit.AppSetting;
import com.lanvatix.qhtask.app.ui.main.MainActivity;
import com.lanvatix.qhtask.app.ui.main.WelComeActivity;
import com.lanvatix.qhtask.testing.Backend;
import com.lanvatix.qhtask.testing.Ui;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        Backend.start();
    }

    @Test
    public void firstRunAsksForConsentThenOpensTheMainTabs() {
        Activity welcome = Ui.start(Ui.launcher());
        assertTrue(welcome instanceof WelComeActivity);

        // With no consent stored, the welcome screen must show the privacy dialog; agreeing stores
        // agree=true and finishes the welcome screen.
        Ui.await("the privacy dialog", () -> Ui.dialog() != null);
        Dialog privacy = Ui.dialog();
        Ui.tap(privacy.findViewById(R.id.dialog_agree));
        assertTrue(AppSetting.Initial(welcome).getBooleanPreferences("agree"));

        assertTrue(welcome.isFinishing());
        MainActivity main = Ui.next(welcome);
        // Advances the main looper by four seconds so delayed welcome-screen work runs, then
        // checks that it started no second main screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNull("the splash ad closing opens no second main screen", shadowOf(welcome).getNextStartedActivity());
        // The main screen must show four tabs, load the home task list and show the follow-account
        // entry.
        assertEquals(Arrays.asList("首页", "商城", "签到", "我的"), Ui.texts(main.findViewById(R.id.tab)));
        RecyclerView tasks = main.findViewById(R.id.xrecyclerview);
        Ui.await("the home task list", () -> tasks.getAdapter() != null && tasks.getAdapter().getItemCount() > 0);
        assertNotNull(Ui.withText(main.getWindow().getDecorView(), "关注公众号"));
    }
}
