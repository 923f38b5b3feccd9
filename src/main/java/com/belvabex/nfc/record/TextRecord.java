package com.belvabex.nfc.record;

import android.nfc.NdefRecord;

import java.nio.charset.Charset;
import java.util.Arrays;

/**
 * An NFC Forum text record (RTD "T"): a status byte (bit 7: UTF-16, bits 0-5: length of the language
 * code), the language code, then the text.
 */
public class TextRecord {
    private final String text;

    private TextRecord(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public static boolean isText(NdefRecord record) {
        return record.getTnf() == NdefRecord.TNF_WELL_KNOWN && Arrays.equals(record.getType(), NdefRecord.RTD_TEXT);
    }

    /** The record's text, or null when it is no well-formed text record. */
    public static TextRecord parse(NdefRecord record) {
        if (!isText(record)) {
            return null;
        }
        byte[] payload = record.getPayload();
        if (payload.length == 0) {
            return null;
        }
        Charset charset = Charset.forName((payload[0] & 0x80) == 0 ? "UTF-8" : "UTF-16");
        int languageLength = payload[0] & 0x3F;
        if (1 + languageLength > payload.length) {
            return null;
        }
        return new TextRecord(new String(payload, 1 + languageLength, payload.length - 1 - languageLength, charset));
    }
}
