/*
 * Empty class with no fields or methods; it carries no data.
 */
package com.galdetia.pocstar.common.bean.entity;

public class MsgSingCall {
}
