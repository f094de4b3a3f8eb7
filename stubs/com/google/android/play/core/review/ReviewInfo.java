// Stand-in for the Play Core library's ReviewInfo (not in the registry): the token that
// requestReviewFlow hands to launchReviewFlow.
package com.google.android.play.core.review;

public class ReviewInfo {
}
