/*
 * Sends real API calls to the test backend to check how the HTTP layer treats the session. An
 * unknown token must come back as code 401 and also clear the stored TOKEN, reset main_ad_flag to
 * 0 and post a ReloadEvent of type 100002. A valid token must leave the preferences alone and post
 * nothing. A third test checks that a page which is not JSON passes through the same client
 * unchanged. The test object registers itself on the default EventBus to record event types, and
 * unregisters after each test.
 */
package com.lanvatix.qhtask.app.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lanvatix.qhtask.app.App;
import com.lanvatix.qhtask.app.event.ReloadEvent;
import com.lanvatix.qhtask.app.kit.AppSetting;
import com.lanvatix.qhtask.app.model.UserInfoResults;
import com.lanvatix.qhtask.testing.Backend;
import com.droidlover.xdroidmvp.net.XApi;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

@RunWith(RobolectricTestRunner.class)
public class SessionExpiryTest {
    /**
     * Filled by onReload. JUnit makes a new instance for each test method, so each test starts
     * with an empty list.
     */
    private final List<Integer> events = new ArrayList<>();

    @Subscribe
    public void onReload(ReloadEvent event) {
        events.add(event.getType());
    }

    @After
    public void tearDown() {
        // The default EventBus is shared by the whole process. Without this line, an instance from
        // an earlier test would go on receiving events in later tests.
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void unknownTokenLogsOutAndAsksForReload() {
        Backend.start();
        AppSetting setting = AppSetting.Initial(App.getContext());
        setting.setStringPreferences("TOKEN", "expired-token");
        // Set to a non-zero value so that the reset to 0 by the expired-session handling can be
        // seen.
        setting.setIntPreferences("main_ad_flag", 4);
        // Registered after the preferences are set and just before the request, so only events
        // caused by the request are recorded.
        EventBus.getDefault().register(this);

        // blockingFirst waits for the reply on this thread, so the assertions below run after the
        // response has been handled.
        UserInfoResults reply = Api.getApiService().getUserInfo("expired-token").blockingFirst();

        assertEquals(401, reply.getCode());
        assertEquals("", setting.getStringPreferences("TOKEN"));
        assertEquals(0, setting.getIntPreferences("main_ad_flag"));
        assertTrue(events.contains(100002));
    }

    @Test
    public void validTokenKeepsTheSession() {
        // The token comes from a real login on the backend, so the backend accepts it and the
        // reply code is 0.
        String token = Backend.login();
        AppSetting setting = AppSetting.Initial(App.getContext());
        setting.setStringPreferences("TOKEN", token);
        EventBus.getDefault().register(this);

        UserInfoResults reply = Api.getApiService().getUserInfo(token).blockingFirst();

        assertEquals(0, reply.getCode());
        assertEquals("13800138000", reply.getData().getMobile());
        assertEquals(token, setting.getStringPreferences("TOKEN"));
        // With a valid session no ReloadEvent may be posted at all.
        assertTrue(events.isEmpty());
    }

    @Test
    public void pageThatIsNotJsonIsPassedOnAsItCame() throws IOException {
        Backend.start();
        Request page = new Request.Builder().url(Api.API_BASE_URL + "good/info/goodDetailBodyPage/g3").build();
        // callFactory() is the OkHttp client behind this Retrofit instance. Calling it directly
        // reads the raw body without Retrofit's JSON conversion, while the client's own request
        // handling still runs. try-with-resources closes the response.
        try (Response reply = XApi.getInstance().getRetrofit(Api.API_BASE_URL, true).callFactory().newCall(page).execute()) {
            assertTrue(reply.body().string().contains("竹纤维毛巾"));
        }
    }
}
