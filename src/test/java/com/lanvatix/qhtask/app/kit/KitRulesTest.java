package com.lanvatix.qhtask.app.kit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;

/** The rules the account, sign-in and invitation jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class KitRulesTest {

    @Test
    public void passwordNeedsSixToSixteenLettersAndDigits() {
        assertTrue(Tools.checkPwd("abc123"));
        assertTrue(Tools.checkPwd("Abcdefgh12345678"));
        assertFalse(Tools.checkPwd("abcdef"));
        assertFalse(Tools.checkPwd("123456"));
        assertFalse(Tools.checkPwd("ab12"));
        assertFalse(Tools.checkPwd("Abcdefgh123456789"));
        assertFalse(Tools.checkPwd("abc 123"));
    }

    @Test
    public void mobileAndIdNumbersFollowTheConstantsRules() {
        assertTrue(Tools.checkMobileNumber("13800138000"));
        assertFalse(Tools.checkMobileNumber("15412345678"));
        assertFalse(Tools.checkMobileNumber("1380013800"));
        assertTrue(Tools.checkCardId("11010119900307123X"));
        assertFalse(Tools.checkCardId("110101199013071234"));
        assertEquals("110***********1234", Tools.getDesensitization("110101199003071234"));
    }

    @Test
    public void ignoredAdIndexesReadBackFromTheirSavedForm() {
        assertEquals(new HashSet<>(Arrays.asList(1, 3)), Tools.stringToSet(new HashSet<>(Arrays.asList(3, 1)).toString()));
        assertTrue(Tools.stringToSet("").isEmpty());
        assertTrue(Tools.stringToSet(null).isEmpty());
    }

    @Test
    public void signDaysAndTraceTimesAreReadFromTheServersForms() {
        assertEquals("7", Tools.getDayFromDateTime("2024-03-07 08:00:00"));
        assertEquals("31", Tools.getDayFromDateTime("2024-12-31"));
        String time = Tools.timeStamp2Date(String.valueOf(86_400_000L * 365), null);
        assertTrue(time, time.matches("1971-01-0[12] \\d\\d:\\d\\d:\\d\\d"));
        assertEquals("￥9.50", Tools.formatPrice(9.5));
    }

    @Test
    public void cacheSizeReadsZeroOnlyOnceCleared() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Files.write(new File(context.getCacheDir(), "a.bin").toPath(), new byte[2048]);
        assertEquals("2.00KB", Tools.getTotalCacheSize(context));
        Tools.clearAllCache(context);
        assertEquals("0K", Tools.getTotalCacheSize(context));
    }

    @Test
    public void invitationCodeIsTheTeamIdParameter() {
        assertEquals("T7", UrlDomainUtils.parseURLParam("http://h/share/register?x=1&teamId=T7", "teamId").get("teamId"));
        assertNull(UrlDomainUtils.parseURLParam("http://h/share/register", "teamId").get("teamId"));
    }

    @Test
    public void aSecondTapWithinASecondIsTooFast() throws InterruptedException {
        Thread.sleep(1100);
        assertFalse(Tools.isFastClick());
        assertTrue(Tools.isFastClick());
        Thread.sleep(1100);
        assertFalse(Tools.isFastClick());
    }
}
