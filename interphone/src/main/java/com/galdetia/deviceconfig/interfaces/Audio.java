/*
 * Lists the audio parameters that each device configuration supplies. All of them return strings
 * except getToneVaule, which is a float. The device classes return numeric text here, such as
 * "101" or "3".
 */
package com.galdetia.deviceconfig.interfaces;

public interface Audio {

    String getStremType();

    String getPlayAudioEngine();

    String getRecordAudioEngine();

    String getPlayAgcenable();

    String getPlayAmpRate();

    String getPlayNSPolicy();

    String getPlayAgcLevel();

    String getPlayMode();

    String getRecordNSPolicy();

    String getFakeGetMic();

    String getProbation();

    String getRecordFop();

    String getRecordCodec();

    float getToneVaule();
}
