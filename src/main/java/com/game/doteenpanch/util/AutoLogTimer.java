/*
 * Tracks how long a turn is active on a single scheduled thread, adding a fixed period per tick
 * toward a limit and measuring real uptime per run segment. start() schedules the repeating tick,
 * pause() cancels it and banks the segment's measured time, and resume() restarts only once a tick
 * has recorded a segment. reset() banks the current segment, reports the banked total through
 * GameUtils2 as the turn time and to the overall time, then zeroes the counters. Fields are shared
 * between callers and the executor thread under the object's lock.
 */
package com.game.doteenpanch.util;

import android.os.SystemClock;
import android.util.Log;

import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

// Periodic timer that accumulates active time across pause/resume and
// calls onLimitReached once the elapsed count reaches the limit.
public abstract class AutoLogTimer {
    public volatile boolean running = false;
    /**
     * One executor serves every start/pause cycle; cancelling the future stops ticks but leaves
     * the executor running.
     */
    public ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    public Future<?> timerFuture = null;

    public long startTime = 0;
    /**
     * segmentMillis is the measured time of the current run, bufferedMillis the sum of finished
     * runs, and totalMillis their sum as of the last tick.
     */
    public long segmentMillis=0,bufferedMillis=0,totalMillis=0;
    public long maxMillis = 0;
    public long elapsedMillis = 0;
    public long period;

    public AutoLogTimer(long maxMillis,long period)
    {
        this.period = period;
        this.maxMillis = maxMillis;
        // The count starts one second in, so with a 30000 ms limit and a 1000 ms period the limit
        // is hit on the 29th tick rather than the 30th.
        elapsedMillis = 1000;
    }

    public abstract void onTick();
    public abstract void onLimitReached();

    public synchronized void reset() {
        pause();
        // Pausing first folds the open segment into bufferedMillis, so the turn time reported
        // includes it.
        GameUtils2.setTurnTime(bufferedMillis);
        GameUtils2.addOverallTime(GameUtils2.getTurnTime2());
        elapsedMillis = 0;
        bufferedMillis=0;
        startTime=0;
        segmentMillis=0;
    }

    public long getLimitMillis() {
        return maxMillis;
    }

    public long getElapsedTime() {
        return elapsedMillis;
    }

    public synchronized void pause()
    {
        if (!running)
            return;
        // cancel(false) lets a tick already running finish; its running check then stops it from
        // changing the counters.
        timerFuture.cancel(false);
        if (segmentMillis!=0)
            bufferedMillis+=segmentMillis;
        Log.i("autolog","TimeBuff: "+bufferedMillis+" "+segmentMillis);

        running = false;
    }

    public synchronized void resume()
    {
        // segmentMillis becomes non-zero only after a tick has measured time, so resume() has no
        // effect before the first tick.
        if (segmentMillis!=0)
        start();
    }

    public synchronized void start() {
        if (running)
            return;

        running = true;
        startTime = SystemClock.uptimeMillis();
        Log.i("autolog","StartTime: "+startTime);
        // An initial delay of zero fires the first tick at once, and each later tick starts one
        // period after the previous one ends.
        timerFuture = executor.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                // onTick runs on the executor thread and outside the lock, before the running
                // check.
                onTick();

                boolean limitReached;
                synchronized (AutoLogTimer.this) {
                    if (!running)
                        return;
                    segmentMillis = SystemClock.uptimeMillis() - startTime;
                    totalMillis=bufferedMillis+segmentMillis;

                    Log.i("autolog","MillisecondTime: "+segmentMillis+" "+totalMillis);
                    // The limit counts ticks times period, not the measured uptime held in
                    // segmentMillis.
                    elapsedMillis += period;
                    // A limit of zero or less turns off the limit check.
                    limitReached = maxMillis > 0 && elapsedMillis >= maxMillis;
                }
                if (limitReached) {
                    onLimitReached();
                    // running stays true here, so start() is ignored until pause() or reset()
                    // clears it.
                    timerFuture.cancel(false);
                }
            }
        }, 0, period, TimeUnit.MILLISECONDS);
    }
}
