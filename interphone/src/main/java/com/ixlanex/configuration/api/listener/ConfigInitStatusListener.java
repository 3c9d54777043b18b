/*
 * Receives initialisation callbacks: start, numbered progress codes, then stop.
 */
package com.ixlanex.configuration.api.listener;

public interface ConfigInitStatusListener {
    void onInitProgress(int status);

    void onInitStop();

    void onInitStart();

}
