package com.google.android.gms.tasks;

/**
 * Stand-in for com.google.android.gms.tasks.OnCompleteListener (Google Play services tasks, not
 * served).
 */
public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
