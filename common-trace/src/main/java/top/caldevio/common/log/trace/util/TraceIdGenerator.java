/*
 * Builds numeric trace ids from one lazily created shared generator, joining the current time, a
 * host-derived number fixed at creation, a rolling shared counter and the calling thread's id.
 */
package top.caldevio.common.log.trace.util;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.concurrent.atomic.AtomicInteger;

public class TraceIdGenerator {
    private final long timestamp;
    private final int machineId;
    private AtomicInteger sequence = new AtomicInteger(0);

    /**
     * Volatile lets double-checked locking in getInstance publish a fully constructed generator to
     * other threads.
     */
    private static volatile TraceIdGenerator instance;


    private TraceIdGenerator() {
        this.timestamp = System.currentTimeMillis();
        this.machineId = getMachineId();
    }

    public static TraceIdGenerator getInstance() {
        if (instance == null) {
            synchronized (TraceIdGenerator.class) {
                if (instance == null) {
                    instance = new TraceIdGenerator();
                }
            }
        }
        return instance;
    }

    private int getMachineId() {
        try {
            InetAddress address = InetAddress.getLocalHost();
            byte[] bytes = address.getAddress();
            int result = 0;
            for (byte b : bytes) {
                result = result * 10 + (b & 0xFF);
            }
            return result % 1000;
        } catch (UnknownHostException e) {
            throw new RuntimeException("无法获取机器标识", e);
        }
    }

    public String generateTraceId() {
        long currentTimestamp = System.currentTimeMillis();
        long threadId = Thread.currentThread().getId();
        int currentSequence = sequence.incrementAndGet();
        // The value that crossed the limit is still used; 10000 modulo 10000 prints as 0000.
        if (currentSequence > 9999) {
            // 如果流水号超过 4 位，则重新从 0 开始
            sequence.set(0);
        }
        // Fields are concatenated without separators: epoch millis, then machine id, sequence and
        // thread id, each kept to its fixed width (the last two modulo 10000) and zero-padded.
        return String.format("%d%03d%04d%04d",currentTimestamp, machineId, currentSequence % 10000, threadId % 10000);
    }

    /**
     * Prints ten sample ids from the shared generator.
     */
    public static void main(String[] args) {
        TraceIdGenerator generator = TraceIdGenerator.getInstance();
        for (int i = 0; i < 10; i++) {
            System.out.println(generator.generateTraceId());
        }
    }
}
