package com.google.android.gms.tasks;

/**
 * Stand-in for com.google.android.gms.tasks.Task (Google Play services tasks, not served). Only
 * the members the app calls; the stand-in tasks are already complete when handed out.
 */
public abstract class Task<TResult> {

    public abstract boolean isSuccessful();

    public abstract Exception getException();

    public abstract TResult getResult();

    /**
     * Calls the listener with this task; a complete stand-in task calls it at once.
     */
    public abstract Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener);
}
