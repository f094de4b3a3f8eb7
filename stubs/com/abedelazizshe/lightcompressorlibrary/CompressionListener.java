// Replacement for the LightCompressor library (not in the registry): the callbacks of a job.
// onProgress comes from the worker thread, the others on the main thread.
package com.abedelazizshe.lightcompressorlibrary;

public interface CompressionListener {
    void onStart();

    void onSuccess();

    void onFailure(String failureMessage);

    void onProgress(float percent);

    void onCancelled();
}
