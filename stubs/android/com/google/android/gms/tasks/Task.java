// Stand-in for Google Play services' com.google.android.gms.tasks.Task (not served here), the answer
// FirebaseMessaging.getToken() gives. Only what the app calls: a task that is already complete.
package com.google.android.gms.tasks;

public class Task<TResult> {
    private final TResult result;

    public Task(TResult result) {
        this.result = result;
    }

    public boolean isSuccessful() {
        return result != null;
    }

    public TResult getResult() {
        return result;
    }

    public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
        listener.onComplete(this);
        return this;
    }
}
