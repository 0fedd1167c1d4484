// Stands in for the receipt platform's sequence generator.
package kd.ebg.egf.common.utils;

import java.util.concurrent.atomic.AtomicLong;

public class Sequence {
    private static final AtomicLong LAST = new AtomicLong(System.currentTimeMillis() * 1000);

    public static String genSequence() {
        return String.valueOf(LAST.incrementAndGet());
    }
}
