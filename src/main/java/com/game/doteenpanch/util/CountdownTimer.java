package com.game.doteenpanch.util;

import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

// Count-down timer that ticks every interval on a background thread and calls onFinish once the
// total time has passed. Elapsed time counts whole intervals.
public abstract class CountdownTimer {
    public ScheduledExecutorService executor;
    public Future<?> timerFuture = null;

    public long totalMillis;
    public long interval;
    public long elapsedMillis = 0;

    public CountdownTimer(long totalMillis, long interval) {
        this.totalMillis = totalMillis;
        this.interval = interval;
    }

    public abstract void onTick();
    public abstract void onFinish();

    public long getElapsedMs() {
        return elapsedMillis;
    }

    public long getRemainingMs() {
        return totalMillis - elapsedMillis;
    }

    public void start() {
        cancel();
        elapsedMillis = 0;
        executor = Executors.newSingleThreadScheduledExecutor();
        // The first tick comes one interval after start, with the elapsed time at one interval.
        timerFuture = executor.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                elapsedMillis += interval;
                if (elapsedMillis >= totalMillis) {
                    cancel();
                    onFinish();
                } else {
                    onTick();
                }
            }
        }, interval, interval, TimeUnit.MILLISECONDS);
    }

    /**
     * Stops further ticks; a tick already running finishes.
     */
    public void cancel() {
        if (executor != null) {
            executor.shutdown();
        }
    }
}
