package com.galdetia.pocstar.small.bean.event;

/**
 * The account shown on the small home's account tile changed.
 */
public class AccountItemChangeEvent {
}
