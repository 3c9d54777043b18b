/*
 * Declares an empty public class with no fields or methods.
 */
package com.galdetia.pocstar.large.ui.adapter;

public class MvpAdapter {
}
