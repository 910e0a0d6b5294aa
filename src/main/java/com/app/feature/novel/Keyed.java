/*
 * Contract for objects that expose a string key through getKey.
 */
package com.app.feature.novel;

public interface Keyed {
    String getKey();
}
