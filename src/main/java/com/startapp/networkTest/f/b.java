package com.startapp.networkTest.f;

import android.os.AsyncTask;
import android.os.SystemClock;

import com.startapp.networkTest.c_2;
import com.startapp.networkTest.data.TimeInfo;
import com.startapp.networkTest.enums.TimeSources;
import com.startapp.networkTest.utils.c;

import java.util.TimeZone;

/**
 * Holds a time reference that keeps counting from SystemClock.elapsedRealtime, so it is unaffected
 * by later changes to the device wall clock. Sources are chosen in this order: GPS, then NTP, then
 * the device clock.
 */
public class b {
    public long b_3;
    public boolean a;
    public long c_3;
    private long lastFailureElapsed;
    private com.startapp.networkTest.f.a ntpClient;
    private long ntpElapsed;
    private long ntpMillis;
    private volatile boolean ntpSynced;
    private boolean syncRunning;

    public b() {
        this.syncRunning = false;
        this.ntpSynced = false;
        this.a = false;
        // The -1 values mark that no reference has been taken yet.
        this.ntpElapsed = -1;
        this.ntpMillis = -1;
        this.b_3 = -1;
        this.c_3 = -1;
        this.ntpClient = new com.startapp.networkTest.f.a();
        // The first NTP sync starts as soon as the object is built, but only when the feature flag
        // allows it.
        if (c_2.a.b.NTP_SYNC_ENABLED) {
            new NtpSyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        }
    }

    /**
     * Builds a TimeInfo from the best available source. IsSynced is true when either the NTP or
     * the GPS reference has been set.
     */
    public static TimeInfo a() {
        b sync = c_2.b();
        TimeSources timeSource;
        long currentMillis;
        TimeInfo timeInfo = new TimeInfo();
        boolean isSynced = sync.ntpSynced || sync.a;
        timeInfo.IsSynced = isSynced;
        // The GPS reference is used only if it was taken after the last NTP sync. While ntpElapsed
        // is still -1, any b_3 of 0 or more wins.
        if (sync.a && sync.b_3 > sync.ntpElapsed) {
            // c_3 is the wall time at elapsed b_3. For example, c_3=1600000000000, b_3=10000 and
            // elapsed now 25000 give 1600000015000.
            currentMillis = sync.c_3 + (SystemClock.elapsedRealtime() - sync.b_3);
            // A positive value means the device clock is ahead of the reference.
            timeInfo.DeviceDriftMillis = System.currentTimeMillis() - currentMillis;
            timeInfo.MillisSinceLastSync = currentMillis - sync.c_3;
            timeSource = TimeSources.GPS;
            // re-sync when the last NTP sync is older than eight hours
            if (SystemClock.elapsedRealtime() - sync.ntpElapsed > 28800000L) {
                sync.startSync();
            }
        } else if (sync.ntpSynced) {
            // startSync() only starts an async task, so this call still uses the old reference.
            if (SystemClock.elapsedRealtime() - sync.ntpElapsed > 28800000L) {
                sync.startSync();
            }
            currentMillis = sync.ntpMillis + (SystemClock.elapsedRealtime() - sync.ntpElapsed);
            timeInfo.DeviceDriftMillis = System.currentTimeMillis() - currentMillis;
            timeInfo.MillisSinceLastSync = currentMillis - sync.ntpMillis;
            timeSource = TimeSources.NTP;
        } else {
            // With no reference, startSync() asks for a sync, rate-limited, and the device clock
            // is used.
            // Drift and MillisSinceLastSync are left unset.
            sync.startSync();
            timeSource = TimeSources.Device;
            currentMillis = System.currentTimeMillis();
        }
        timeInfo.TimeSource = timeSource;
        timeInfo.TimestampTableau = c.a(currentMillis, true);
        timeInfo.TimestampDateTime = c.a(currentMillis, false);
        // The offset is in hours, so 19800000 ms becomes 5.5.
        timeInfo.TimestampOffset = TimeZone.getDefault().getOffset(currentMillis) / 1000.0f / 60.0f / 60.0f;
        timeInfo.TimestampMillis = currentMillis;
        com.startapp.networkTest.utils.a.a dateFields = c.a(currentMillis);
        timeInfo.year = dateFields.a;
        timeInfo.month = dateFields.b;
        timeInfo.day = dateFields.c;
        timeInfo.hour = dateFields.d;
        timeInfo.minute = dateFields.e;
        timeInfo.second = dateFields.f;
        timeInfo.millisecond = dateFields.g;
        return timeInfo;
    }

    /**
     * Uses the same source selection as a(), but returns only the milliseconds. Keep the two
     * methods in step.
     */
    public static long b() {
        b sync = c_2.b();
        if (sync.a && sync.b_3 > sync.ntpElapsed) {
            if (SystemClock.elapsedRealtime() - sync.ntpElapsed > 28800000L) {
                sync.startSync();
            }
            return sync.c_3 + (SystemClock.elapsedRealtime() - sync.b_3);
        } else if (sync.ntpSynced) {
            if (SystemClock.elapsedRealtime() - sync.ntpElapsed > 28800000L) {
                sync.startSync();
            }
            return sync.ntpMillis + (SystemClock.elapsedRealtime() - sync.ntpElapsed);
        } else {
            sync.startSync();
            return System.currentTimeMillis();
        }
    }

    // starts a new NTP sync unless one is running or the last failure is less than 30 seconds ago
    private void startSync() {
        // syncRunning blocks a second task while one is running. lastFailureElapsed starts at 0,
        // so before any failure only the elapsed time since boot is compared.
        if (c_2.a.b.NTP_SYNC_ENABLED && !this.syncRunning && SystemClock.elapsedRealtime() - this.lastFailureElapsed > 30000L) {
            new NtpSyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        }
    }

    final class NtpSyncTask extends AsyncTask {
        private NtpSyncTask() {
        }

        @Override
        protected final void onPreExecute() {
            // onPreExecute runs inside executeOnExecutor on the calling thread, so a call to
            // startSync() right after this already sees syncRunning set.
            b.this.syncRunning = true;
        }

        @Override
        protected final Object doInBackground(Object[] objArr) {
            try {
                String[] servers = new String[]{"0.de.pool.ntp.org"};
                boolean success = false;
                // Only one attempt is made per task.
                for (int attempt = 0; attempt < 1 && !success; attempt++) {
                    success = b.this.ntpClient.a(servers[0]);
                }
                if (success) {
                    long ntpTime = b.this.ntpClient.a;
                    // accept only plausible timestamps
                    if (ntpTime > 1458564533202L && ntpTime < 3468524400000L) {
                        // ntpMillis is the NTP time read at elapsed time ntpElapsed. Both values
                        // are written before ntpSynced enables the NTP branch; ntpSynced is
                        // volatile, so a reader that sees it set sees them too.
                        b.this.ntpElapsed = SystemClock.elapsedRealtime();
                        b.this.ntpMillis = ntpTime;
                        b.this.ntpSynced = true;
                    }
                } else {
                    // Only a failed request sets lastFailureElapsed. An out-of-range timestamp or
                    // an exception does not, so startSync() may retry at once.
                    b.this.lastFailureElapsed = SystemClock.elapsedRealtime();
                }
            } catch (Exception e) {
            }
            return null;
        }

        @Override
        protected final void onPostExecute(Object obj) {
            // Clearing syncRunning lets startSync() start the next sync.
            b.this.syncRunning = false;
        }
    }
}
