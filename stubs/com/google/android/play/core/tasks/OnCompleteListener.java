// Stand-in for the Play Core library's OnCompleteListener (not in the registry).
package com.google.android.play.core.tasks;

public interface OnCompleteListener<ResultT> {
    void onComplete(Task<ResultT> task);
}
