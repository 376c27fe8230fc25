package com.startapp.networkTest.f;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

/**
 * Replacement for the outside library's SNTP client (not to be had in that form): one request to
 * a host's port 123 over UDP.
 */
public class a {
    private static final int NTP_PORT = 123;
    private static final int TIMEOUT_MILLIS = 5000;
    // seconds from 1900-01-01, where NTP counts from, to 1970-01-01
    private static final long OFFSET_1900_TO_1970 = 2208988800L;

    /**
     * The server's time in milliseconds, set by a successful a(String).
     */
    public long a;

    public boolean a(String host) {
        try (DatagramSocket socket = new DatagramSocket()) {
            socket.setSoTimeout(TIMEOUT_MILLIS);
            byte[] buffer = new byte[48];
            // leap indicator 0, version 3, mode 3 (client)
            buffer[0] = 0x1b;
            long requestTime = System.currentTimeMillis();
            writeTimestamp(buffer, 40, requestTime);
            InetAddress address = InetAddress.getByName(host);
            socket.send(new DatagramPacket(buffer, buffer.length, address, NTP_PORT));
            DatagramPacket response = new DatagramPacket(buffer, buffer.length);
            socket.receive(response);
            long responseTime = System.currentTimeMillis();
            if (response.getLength() < 48 || (buffer[0] & 0x7) != 4) {
                return false;
            }
            long originate = readTimestamp(buffer, 24);
            long receive = readTimestamp(buffer, 32);
            long transmit = readTimestamp(buffer, 40);
            // the clock offset of the usual SNTP formula, applied to the time of the answer
            long clockOffset = ((receive - originate) + (transmit - responseTime)) / 2;
            this.a = responseTime + clockOffset;
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private static long readTimestamp(byte[] buffer, int offset) {
        long seconds = 0;
        long fraction = 0;
        for (int i = 0; i < 4; i++) {
            seconds = (seconds << 8) | (buffer[offset + i] & 0xff);
            fraction = (fraction << 8) | (buffer[offset + 4 + i] & 0xff);
        }
        return (seconds - OFFSET_1900_TO_1970) * 1000L + fraction * 1000L / 0x100000000L;
    }

    private static void writeTimestamp(byte[] buffer, int offset, long millis) {
        long seconds = millis / 1000L + OFFSET_1900_TO_1970;
        long fraction = (millis % 1000L) * 0x100000000L / 1000L;
        for (int i = 3; i >= 0; i--) {
            buffer[offset + i] = (byte) seconds;
            buffer[offset + 4 + i] = (byte) fraction;
            seconds >>= 8;
            fraction >>= 8;
        }
    }
}
