/*
 * Declares an empty class with no fields, constructors or methods.
 */
package com.galdetia.pocstar.common.bean.entity;

public class MvpEntity {
}
