// Replacement for the LightCompressor library (not in the registry): the compression levels,
// LOW giving the smallest file and HIGH the largest.
package com.abedelazizshe.lightcompressorlibrary;

public enum VideoQuality {
    LOW, MEDIUM, HIGH
}
