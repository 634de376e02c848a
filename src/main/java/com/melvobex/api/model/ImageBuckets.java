package com.melvobex.api.model;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Objects;

public class ImageBuckets extends HashMap<String, String> {

    /**
     * Keys must be integer widths written as strings, since a non-numeric key throws. Returns null
     * when there are no buckets.
     */
    public String getUrl(final int maxWidth) {
        if (isEmpty()) {
            return null;
        }

        // We find the image bucket closest to the width and determine its URL
        return Observable.fromIterable(this.keySet())

                // We transform the key (which is an image bucket) to integer
                .map(Integer::parseInt)

                // Sort the list so we can more easily find the right one
                .toSortedList()

                // Find the bucket that is closest (but still bigger) than width
                .map(buckets -> {

                    int findBucket = 0;
                    // Walks from widest to narrowest and ends on the narrowest bucket at least
                    // width wide, or the widest if none is. E.g. buckets 320, 640, 1280 with width
                    // 500 give 640, and with width 2000 give 1280.
                    for (int i = buckets.size() - 1; i >= 0; i--) {
                        int bucket = buckets.get(i);
                        if (bucket >= maxWidth || findBucket == 0) {
                            findBucket = bucket;
                        }
                    }

                    // We have the bucketSize, grab its URL
                    return Objects.requireNonNull(get(String.valueOf(findBucket)));
                })
                .blockingGet();
    }
}
