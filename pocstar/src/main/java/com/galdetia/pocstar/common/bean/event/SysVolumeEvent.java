package com.galdetia.pocstar.common.bean.event;

/**
 * The system volume was changed.
 */
public class SysVolumeEvent {
}
