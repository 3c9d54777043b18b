/*
 * Declares no methods; MediaSdk in this package implements it.
 */
package com.galdetia.pocstar.media;

public interface IMedia {
}
