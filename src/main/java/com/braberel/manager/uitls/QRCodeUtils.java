/*
 * Turns QR payloads into a type and a body and back. encrypt builds "scantype=S&class=C&body" and
 * encrypts it with AES in CBC mode under the fixed key and IV constants. It then Base64-encodes
 * the result without line breaks and prepends a marker prefix. decrypt reverses those steps and
 * maps the S/C pair to a CodeType through CodeType.parse. Both directions get a fresh Cipher from
 * getCipher on every call, and strings without the prefix pass through untouched.
 */
package com.braberel.manager.uitls;

import android.util.Base64;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class QRCodeUtils {
    /**
     * Key names of the first two &-separated fields; encrypt writes them and decrypt requires them
     * in exactly this order, scan type first.
     */
    private static final String CLASS = "class";
    private static final String SCAN_TYPE = "scantype";
    /**
     * Key and IV bytes come from String.getBytes with the default charset. AES accepts only 16, 24
     * or 32 byte keys and CBC needs a 16-byte IV, so any new value must keep those byte lengths
     * and must match the encoder of the codes being read.
     */
    private static final String SECRET_KEY = "YOUR_AES_KEY_16B";
    private static final String IV_PARAM = "YOUR_AES_IV_16BY";
    /**
     * Marks codes produced by encrypt(String); decrypt only attempts decryption when the input
     * starts with it.
     */
    private static final String INTERNAL_CODE_PREFIX = "scan_";
    private static final String CIPHER_TRANS = "AES/CBC/PKCS5Padding";

    /**
     * Never returns null. The result's code starts as the raw input, so null input, unprefixed
     * input and input that fails to decrypt all come back with that original string, prefix
     * included, and a null codeType. Bad Base64 fails with IllegalArgumentException; a wrong key
     * or padding fails with BadPaddingException.
     */
    public static QRCode decrypt(String encryptedStr){
        QRCode qrCode = new QRCode();
        qrCode.setCode(encryptedStr);
        if (encryptedStr == null){
            return qrCode;
        }
        if (encryptedStr.startsWith(INTERNAL_CODE_PREFIX)){
            // 1. decode
            encryptedStr = encryptedStr.substring(INTERNAL_CODE_PREFIX.length());
            try {
                Cipher cipher = getCipher(Cipher.DECRYPT_MODE);
                // NO_WRAP matches encrypt's encoding; the bytes become text with the platform
                // default charset, the same one encrypt used for String.getBytes.
                byte[] decodeBytes = cipher.doFinal(Base64.decode(encryptedStr, Base64.NO_WRAP));
                encryptedStr = new String(decodeBytes);

                // Stored before parsing, so decrypted text that is not in the scantype/class form
                // is still returned in full, with codeType left null.
                qrCode.setCode(encryptedStr);

                // 2. parse type
                String[] strings = encryptedStr.split("&");
                // split drops trailing empty strings, so "scantype=1&class=2&" (empty body) yields
                // two parts and "scantype=1&class=2&x" yields three.
                if (strings.length >= 2){
                    String scanTypeKV = strings[0];
                    String[] scanTypeStr = scanTypeKV.split("=");
                    if (scanTypeStr.length > 0 && SCAN_TYPE.equals(scanTypeStr[0])){
                        // The value is everything after the first '=' and is taken by substring
                        // rather than from the split array, so a value that itself contains '=' is
                        // kept whole.
                        String scanType = scanTypeKV.substring(scanTypeStr[0].length() + 1);

                        String clazzKV = strings[1];
                        String[] clazzStr = clazzKV.split("=");
                        if (clazzStr.length > 0 && CLASS.equals(clazzStr[0])){
                            String clazz = clazzKV.substring(clazzStr[0].length() + 1);

                            // A pair that parse does not know gives UNDEFINED, not null, so once
                            // both keys are present codeType is non-null.
                            qrCode.setCodeType(CodeType.parse(scanType, clazz));

                            String body = "";
                            if (strings.length > 2){
                                // The body is cut from the full text, not taken from strings[2],
                                // so '&' inside it survives. For "scantype=1&class=2&abc&d" the
                                // offset is 10 + 7 + 2 = 19, the 2 being the two separators, and
                                // the body is "abc&d".
                                body = encryptedStr.substring(scanTypeKV.length() + clazzKV.length()+ 2);
                            }

                            qrCode.setCode(body);
                        }
                    }
                }
            } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidAlgorithmParameterException
                    | InvalidKeyException | BadPaddingException | IllegalBlockSizeException | IllegalArgumentException e) {
                e.printStackTrace();
            }
        }

        return qrCode;
    }

    /**
     * Returns the prefixed Base64 ciphertext, or null if the cipher cannot be built or run. The
     * text is encoded with the platform default charset, which decrypt uses to rebuild it.
     */
    public static String encrypt(String originStr){
        try {
            Cipher cipher = getCipher(Cipher.ENCRYPT_MODE);
            byte[] encryptedBytes = cipher.doFinal(originStr.getBytes());

            String base64Str = Base64.encodeToString(encryptedBytes, Base64.NO_WRAP);

            return INTERNAL_CODE_PREFIX + base64Str;
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidAlgorithmParameterException |
                InvalidKeyException | BadPaddingException | IllegalBlockSizeException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Serialises the QRCode as "scantype=S&class=C&code" and encrypts it. A null codeType writes
     * empty S and C, which decrypt parses back as UNDEFINED, and a null code is formatted as the
     * text "null". Returns null for a null qrCode.
     */
    public static String encrypt(QRCode qrCode){
        if (qrCode != null){
            CodeType codeType = qrCode.getCodeType();
            String scanType = "", clazz = "";
            if (codeType != null){
                scanType = codeType.getScanType();
                clazz = codeType.getClazz();
            }
            String origStr = String.format("%s=%s&%s=%s&%s", SCAN_TYPE, scanType, CLASS, clazz, qrCode.getCode());

            return encrypt(origStr);
        }
        return null;
    }

    private static Cipher getCipher(int mode) throws NoSuchPaddingException, NoSuchAlgorithmException,
            InvalidAlgorithmParameterException, InvalidKeyException {
        // A Cipher keeps state between doFinal calls, so a new one is created and initialised here
        // on every call and no instance is ever shared between the static callers.
        Cipher cipher = Cipher.getInstance(CIPHER_TRANS);
        SecretKeySpec key = new SecretKeySpec(SECRET_KEY.getBytes(), "AES");
        IvParameterSpec iv = new IvParameterSpec(IV_PARAM.getBytes());
        cipher.init(mode, key, iv);

        return cipher;
    }
    /**
     * Each constant is a (scanType, clazz) pair as written in the payload. clazz values repeat
     * across scan types, for example "10" under both "1" (HOUSE_KEY_REGISTER) and "6"
     * (SAVE_THROUGH_COE), so only the pair identifies a constant.
     */
    public enum CodeType {
        UNDEFINED("-1", "-1"),
        INSPECTION("1","1"),
        METER_READING("1","2"),
        SMART_DOOR_OPEN("2","1"),
        FUNNY("2","2"),
        POS_PAY("3","1"),
        WG_UNIVERSAL("4","2"),
        UNIVERSAL("4","1"),
        ITEM_OUT("1", "4"),
        GUARD_MANAGE("1", "6"),
        HOUSE_DELIVERY("1", "7"),
        HOUSE_KEY_REGISTER("1", "10"),
        RELIEVE_GUARD("1", "8"),
        HAPPY_LINE_SCORE_GOOD("5", "9"),
        SAVE_THROUGH_COE("6", "10"),
        SCAN_WINDOW_LOGIN("1", "11"),
        RESERVATION_PLACE_CANCEL("1", "12"),
        SITE_MALL_CODE("1", "13"),
        FITNESS_BOOKING_CODE("1", "14");
        
        CodeType(String scanType, String clazz){
            this.scanType = scanType;
            this.clazz = clazz;
        }

        private String scanType, clazz;

        public String getScanType() {
            return scanType;
        }

        public String getClazz() {
            return clazz;
        }

        /**
         * Branches on scanType first, then compares clazz within that group, so parse("6", "10")
         * gives SAVE_THROUGH_COE while parse("1", "10") gives HOUSE_KEY_REGISTER. Any unmatched
         * pair, null arguments included, falls through to UNDEFINED. A new constant is only
         * reachable once it is added to the matching branch here.
         */
        public static CodeType parse(String scanType, String clazz){
            if ("1".equals(scanType)){
                if (INSPECTION.clazz.equals(clazz)){
                    return INSPECTION;
                }else if (METER_READING.clazz.equals(clazz)){
                    return METER_READING;
                }else if (GUARD_MANAGE.clazz.equals(clazz)){
                    return GUARD_MANAGE;
                }else if (HOUSE_DELIVERY.clazz.equals(clazz)){
                    return HOUSE_DELIVERY;
                }else if (RELIEVE_GUARD.clazz.equals(clazz)){
                    return RELIEVE_GUARD;
                }else if (HOUSE_KEY_REGISTER.clazz.equals(clazz)) {
                    return HOUSE_KEY_REGISTER;
                }else if (SCAN_WINDOW_LOGIN.clazz.equals(clazz)){
                    return SCAN_WINDOW_LOGIN;
                }else if (RESERVATION_PLACE_CANCEL.clazz.equals(clazz)){
                    return RESERVATION_PLACE_CANCEL;
                }else if (SITE_MALL_CODE.clazz.equals(clazz)){
                    return SITE_MALL_CODE;
                }else if (FITNESS_BOOKING_CODE.clazz.equals(clazz)) {
                    return FITNESS_BOOKING_CODE;
                }else if (ITEM_OUT.clazz.equals(clazz)){
                    return ITEM_OUT;
                }
            }else if ("2".equals(scanType)){
                if (SMART_DOOR_OPEN.clazz.equals(clazz)){
                    return SMART_DOOR_OPEN;
                }else if (FUNNY.clazz.equals(clazz)){
                    return FUNNY;
                }
            }else if ("3".equals(scanType)){
                if (POS_PAY.clazz.equals(clazz)){
                    return POS_PAY;

                }
            }else if ("4".equals(scanType)){
                if (UNIVERSAL.clazz.equals(clazz)){
                    return UNIVERSAL;

                }else if (WG_UNIVERSAL.clazz.equals(clazz)){
                    return WG_UNIVERSAL;
                }
            }else if ("5".equals(scanType)){
                if (HAPPY_LINE_SCORE_GOOD.clazz.equals(clazz)){
                    return HAPPY_LINE_SCORE_GOOD;

                }
            }else if ("6".equals(scanType)){
                if (SAVE_THROUGH_COE.clazz.equals(clazz)){
                    return SAVE_THROUGH_COE;

                }
            }
            return UNDEFINED;
        }
    }

    /**
     * After decrypt, code holds the raw input, the full decrypted text, or just the body after the
     * type fields, depending on how far parsing got; codeType is set only in the last case.
     */
    public static class QRCode{
        private CodeType codeType;
        private String code;

        public CodeType getCodeType() {
            return codeType;
        }

        public void setCodeType(CodeType codeType) {
            this.codeType = codeType;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }
    }
}
