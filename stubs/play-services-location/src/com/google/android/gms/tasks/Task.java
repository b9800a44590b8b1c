// Stand-in for Google Play services' com.google.android.gms.tasks.Task (play-services-tasks):
// only what LocationService calls. Every task of the location stand-in is already complete.
package com.google.android.gms.tasks;

/**
 * The result of an operation that has finished.
 */
public class Task<TResult> {
    /**
     * The task is complete, so the listener runs at once.
     */
    public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
        listener.onComplete(this);
        return this;
    }
}
