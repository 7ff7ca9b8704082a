/*
 * Tests two helper rules directly under Robolectric. Tools.stringToSet must read back a set from
 * HashSet's printed form and give an empty set for empty or null input. parseURLParam must leave a
 * key out of the map when the URL has no query.
 */
package com.lanvatix.qhtask.app.kit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;

/** The rules the sign-in and invitation jobs rest on that no job test reaches. */
@RunWith(RobolectricTestRunner.class)
public class KitRulesTest {

    @Test
    public void ignoredAdIndexesReadBackFromTheirSavedForm() {
        // The input is whatever HashSet.toString prints, such as "[1, 3]". The expected value is a
        // set, so the order in which the elements are parsed does not matter.
        assertEquals(new HashSet<>(Arrays.asList(1, 3)), Tools.stringToSet(new HashSet<>(Arrays.asList(3, 1)).toString()));
        assertTrue(Tools.stringToSet("").isEmpty());
        assertTrue(Tools.stringToSet(null).isEmpty());
    }

    @Test
    public void linkWithoutTheTeamIdGivesNoInvitationCode() {
        // The URL has no query string at all, so the returned map has no teamId entry and get
        // returns null.
        assertNull(UrlDomainUtils.parseURLParam("http://h/share/register", "teamId").get("teamId"));
    }
}
