/*
 * Two Robolectric tests of the static lookups b.a() and b.b() under a fixed time zone. Before each
 * test, the fields of the object from c_2.b() are reset so that the device clock is expected. One
 * test checks that every field of the result agrees with a Calendar built from its millis. The
 * other sets a reference point, advances the clock by 15 s and checks the time counted on from it.
 */
package com.startapp.networkTest.f;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;

import com.startapp.networkTest.c_2;
import com.startapp.networkTest.data.TimeInfo;
import com.startapp.networkTest.enums.TimeSources;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.Calendar;
import java.util.TimeZone;

/**
 * The time reference picks GPS when a GPS reference is set, else the device clock.
 */
@RunWith(RobolectricTestRunner.class)
public class TimeReferenceTest {
    private TimeZone defaultZone;

    @Before
    public void noReference() {
        defaultZone = TimeZone.getDefault();
        // A zone without daylight saving keeps the expected offset at 5.5 hours and the suffix at
        // +05:30 on any run date.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        b sync = c_2.b();
        sync.a = false;
        sync.b_3 = -1;
        sync.c_3 = -1;
    }

    @After
    public void restoreZone() {
        // The default zone is global to the JVM, so it is put back for later tests.
        TimeZone.setDefault(defaultZone);
    }

    @Test
    public void withoutReferenceDeviceClockIsUsedAndFieldsMatchItsMillis() {
        long before = System.currentTimeMillis();
        TimeInfo info = b.a();
        long millis = b.b();
        long after = System.currentTimeMillis();
        assertEquals(TimeSources.Device, info.TimeSource);
        assertFalse(info.IsSynced);
        // The readings are taken in order, so the chain also checks that b.b() is not earlier than
        // the TimestampMillis read before it.
        assertTrue(before <= info.TimestampMillis && info.TimestampMillis <= millis && millis <= after);
        assertEquals(5.5f, info.TimestampOffset, 0.0001f);

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(info.TimestampMillis);
        assertEquals(calendar.get(Calendar.YEAR), info.year);
        // Calendar months run from 0; the result's months run from 1.
        assertEquals(calendar.get(Calendar.MONTH) + 1, info.month);
        assertEquals(calendar.get(Calendar.DAY_OF_MONTH), info.day);
        assertEquals(calendar.get(Calendar.HOUR_OF_DAY), info.hour);
        assertEquals(calendar.get(Calendar.MINUTE), info.minute);
        assertEquals(calendar.get(Calendar.SECOND), info.second);
        assertEquals(calendar.get(Calendar.MILLISECOND), info.millisecond);
        assertEquals(String.format("%04d-%02d-%02d %02d:%02d:%02d", info.year, info.month, info.day,
                info.hour, info.minute, info.second), info.TimestampTableau);
        assertTrue(info.TimestampDateTime, info.TimestampDateTime.endsWith("+05:30"));
    }

    @Test
    public void gpsReferenceCountsOnFromItsElapsedPoint() {
        b sync = c_2.b();
        sync.a = true;
        sync.b_3 = SystemClock.elapsedRealtime();
        sync.c_3 = 1600000000000L;
        // Moves elapsedRealtime on by 15000, so the expected time is 1600000000000 + 15000 =
        // 1600000015000 and MillisSinceLastSync is 15000.
        ShadowSystemClock.advanceBy(Duration.ofMillis(15000));

        long before = System.currentTimeMillis();
        TimeInfo info = b.a();
        long after = System.currentTimeMillis();
        assertEquals(TimeSources.GPS, info.TimeSource);
        assertTrue(info.IsSynced);
        assertEquals(1600000015000L, info.TimestampMillis);
        assertEquals(15000L, info.MillisSinceLastSync);
        // The drift is the device clock minus the counted-on time, so it must lie between the two
        // wall-clock readings, each minus 1600000015000.
        assertTrue(before - 1600000015000L <= info.DeviceDriftMillis && info.DeviceDriftMillis <= after - 1600000015000L);
        assertEquals(1600000015000L, b.b());
        // 1600000015000 ms is 12:26:55 UTC, which shows at +05:30 as 17:56:55.
        assertEquals("2020-09-13 17:56:55", info.TimestampTableau);
    }
}
