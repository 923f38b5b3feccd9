/*
 * Maps numeric payment-type codes to display names, hint strings, icons and Alipay, WeChat or
 * QR-code groups, and decrypts Base64 AES text. Each lookup is its own switch or list, so a code
 * can be known to one lookup and missing from another. decrypt builds a new CBC cipher from the
 * class constants on every call.
 */
package com.braberel.manager.uitls;

import android.util.Base64;

import com.braberel.manager.R;
import com.braberel.manager.app.LMmanagerApplication;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class PayUtils {

	/**
	 * The key and IV are turned into bytes with getBytes() in the platform default charset; AES
	 * needs a 16, 24 or 32 byte key and a 16 byte IV, otherwise init throws.
	 */
	private static final String SECRET_KEY = "YOUR_SECRET_KEY_";
	private static final String IV_PARAM = "YOUR_AES_IV_HERE";
	private static final String CIPHER_TRANS = "AES/CBC/PKCS5Padding";

	private static final List<Integer> ALIPAY_TYPES;
	private static final List<Integer> WECHATPAY_TYPES;
	
	static{
		// Fixed-size lists from Arrays.asList; contains() works on int codes because they are
		// autoboxed to Integer.
		ALIPAY_TYPES = Arrays.asList(new Integer[]{1, 21});
		WECHATPAY_TYPES = Arrays.asList(new Integer[]{3,12,13,14});
	}
	

	/**
	 * A new Cipher is created and initialized on every call, so no cipher state is shared between
	 * calls or threads.
	 */
	private static Cipher getCipher(int opmode) throws NoSuchPaddingException, NoSuchAlgorithmException, InvalidAlgorithmParameterException, InvalidKeyException {
		Cipher decryptCipher = Cipher.getInstance(CIPHER_TRANS);
		SecretKeySpec secretSpec = new SecretKeySpec(SECRET_KEY.getBytes(), "AES");
		IvParameterSpec ivParameterSpec = new IvParameterSpec(IV_PARAM.getBytes());
		decryptCipher.init(opmode, secretSpec, ivParameterSpec);
		return decryptCipher;
	}

	/**
	 * Decodes unwrapped Base64, decrypts, strips the PKCS5 padding and builds a String with the
	 * default charset. The listed crypto exceptions are printed and give null; Base64.decode's
	 * IllegalArgumentException on malformed text is not caught here.
	 */
	public static String decrypt(String encrypted) {
		try {
			Cipher decryptCipher = getCipher(Cipher.DECRYPT_MODE);
			byte[] decodedValue = Base64.decode(encrypted, Base64.NO_WRAP);
			byte[] decryptedValue = decryptCipher.doFinal(decodedValue);
			return new String(decryptedValue);
		} catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidAlgorithmParameterException
				| InvalidKeyException | IllegalBlockSizeException | BadPaddingException e) {
			e.printStackTrace();
		}
		return null;
	}


	public static String getPaymentTypeName(String paymentType) {
		// Text is converted with StringUtils.toInt using -1 as the fallback; -1 matches no case,
		// so it gives the empty name.
		return getPaymentTypeName(StringUtils.toInt(paymentType, -1));
	}

	/**
	 * Reads strings through the application context held statically in LMmanagerApplication;
	 * unknown codes give an empty string.
	 */
	public static String getPaymentHint(int paymentType) {
		switch (paymentType) {
			case 1:
			case 21:
				return LMmanagerApplication.context.getString(R.string.livingpayment_payment_method_alipay_hint);
			case 12:
			case 13:
			case 14:
			case 3://微信支付
				return LMmanagerApplication.context.getString(R.string.livingpayment_payment_method_wechat_hint);
			case 999:
				return LMmanagerApplication.context.getString(R.string.livingpayment_payment_method_qrcode_hint);
			default:
				return "";
		}
	}

	public static boolean isAlipayKind(int payType){
		return ALIPAY_TYPES.contains(payType);
	}
	
	public static boolean isWechatPayKind(int payType){
		return WECHATPAY_TYPES.contains(payType);
	}

	/**
	 * Unknown codes give -1, which is not a drawable id, so the result has to be checked before it
	 * is used as a resource.
	 */
	public static int getPaymentIconResId(int paymentType) {
		switch (paymentType) {
			case 1:
			case 21:
				return R.drawable.livingpayment_confirmorder_alipay_icon;
			case 0:
				return R.drawable.livingpayment_confirmorder_offline_icon;
			case 999:
				return R.drawable.icon_payment_qrcode;
			case 12:
			case 13:
			case 14:
			case 3:
				return R.drawable.livingpayment_confirmorder_wechat_icon;
			default:
				return -1;
		}
	}

	/**
	 * This name table is wider than the kind lists: 23, 44 and 45 are named Alipay and 46 and 47
	 * WeChat, yet isAlipayKind and isWechatPayKind return false for them.
	 */
	public static String getPaymentTypeName(int payType) {
		switch (payType) {
			case 1:
			case 21:
			case 23:
			case 44:
			case 45:
				return "支付宝支付";
			case 5:
				return "余额支付";
			case 2:
				return "银联";
			case 0:
				return "线下支付";
			case 3:
			case 13:
			case 14:
			case 46:
			case 47:
				return "微信支付";
			case 4:
				return "招行一网通";
			case 22:
				return "电子钱包";
			case 6:
				return "通联";
			case 7:
				return "农行";
			case 9:
				return "在线";
			case 10:
				return "充值卡";
			case 11:
				return "POS";
			case 12:
				return "微信支付";
			case 100:
				return "免费停车";
			case 999:
				return "缴费收款码";
			default:
				return "";
		}
	}
	
	public static boolean isQRCodePayKind(int paymentType) {
		// 999 is the payment-collection QR code, the same code that gets the QR hint and QR icon
		// above.
		return 999 == paymentType;
	}
}
