/*
 * Abstract callback that subclasses implement to receive a message id, an ack value and a phone
 * string.
 */
package com.galdetia.pocapi.conf.listener;

public abstract class SendmmsListener {

	public abstract void sendmms(byte[] msgid, int ack, String strphone);
	
}
