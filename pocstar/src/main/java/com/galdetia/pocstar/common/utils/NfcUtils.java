package com.galdetia.pocstar.common.utils;

import android.content.Intent;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Parcelable;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Reads the patrol code from a scanned NFC tag.
 */
public class NfcUtils {

    /**
     * The text of the first NDEF record (an NFC Forum text record without its language prefix),
     * or null when the intent carries none.
     */
    public static String readNfcTag(Intent intent) {
        Parcelable[] messages = intent.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES);
        if (messages == null || messages.length == 0) {
            return null;
        }
        NdefMessage message = (NdefMessage) messages[0];
        NdefRecord[] records = message.getRecords();
        if (records == null || records.length == 0) {
            return null;
        }
        NdefRecord record = records[0];
        byte[] payload = record.getPayload();
        if (payload == null || payload.length == 0) {
            return null;
        }
        if (record.getTnf() == NdefRecord.TNF_WELL_KNOWN && Arrays.equals(record.getType(), NdefRecord.RTD_TEXT)) {
            // status byte: bit 7 = UTF-16, bits 0-5 = length of the language code
            boolean utf16 = (payload[0] & 0x80) != 0;
            int languageLength = payload[0] & 0x3F;
            int start = 1 + languageLength;
            if (start > payload.length) {
                return null;
            }
            return new String(payload, start, payload.length - start, utf16 ? StandardCharsets.UTF_16 : StandardCharsets.UTF_8);
        }
        return new String(payload, StandardCharsets.UTF_8);
    }

    /**
     * The tag's UID as upper-case hex, or null when the intent carries no tag.
     */
    public static String readNfcUid(Intent intent) {
        Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        if (tag == null || tag.getId() == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        for (byte b : tag.getId()) {
            builder.append(String.format("%02X", b & 0xFF));
        }
        return builder.toString();
    }
}
