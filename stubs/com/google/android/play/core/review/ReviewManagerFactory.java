// Stand-in for the Play Core library's ReviewManagerFactory (not in the registry).
package com.google.android.play.core.review;

import android.content.Context;

public class ReviewManagerFactory {

    /**
     * The context is ignored in this stub, unlike Play Core, whose manager is bound to it.
     */
    public static ReviewManager create(Context context) {
        return new ReviewManager();
    }
}
