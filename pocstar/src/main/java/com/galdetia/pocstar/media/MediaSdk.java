/*
 * Implements IMedia with an empty body, adding no state or behaviour.
 */
package com.galdetia.pocstar.media;

public class MediaSdk  implements  IMedia {
}
