/*
 * Checks that both date formatters accept a 10-digit seconds value and a 13-digit milliseconds
 * value for the same instant and give the same text. The default time zone is JVM-wide, so it is
 * saved and pinned to Asia/Shanghai before each test and restored after it. This keeps the
 * expected strings independent of the machine's zone.
 */
package com.pritetor.decxsm;

import static org.junit.Assert.assertEquals;

import com.pritetor.decxsm.Adapter.PickListAdapter;
import com.pritetor.decxsm.Utils.Timestamp;

import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class TimestampTest {

    private TimeZone zone;

    @Before
    public void shanghai() {
        zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
    }

    @After
    public void restore() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void secondsAndMillisGiveTheSameDate() {
        // 1500000000 seconds is 02:40 UTC on 2017-07-14, which is 10:40 in Shanghai (UTC+8).
        assertEquals("2017-07-14", Timestamp.getDateToString("1500000000"));
        assertEquals("2017-07-14", Timestamp.getDateToString("1500000000000"));
        assertEquals("2017-07-14 10:40", PickListAdapter.getDateToString("1500000000"));
        assertEquals("2017-07-14 10:40", PickListAdapter.getDateToString("1500000000000"));
    }
}
