// Stand-in for the store's in-app review service (Play Core, not in the registry): requesting gives
// a ReviewInfo, and launching completes without showing anything, as the store does when it
// decides not to show its dialog.
package com.google.android.play.core.review;

import android.app.Activity;

import com.google.android.play.core.tasks.Task;

public class ReviewManager {

    public Task<ReviewInfo> requestReviewFlow() {
        return new Task<>(new ReviewInfo());
    }

    public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
        return new Task<>(null);
    }
}
