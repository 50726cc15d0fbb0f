/*
 * Encrypts and decrypts UTF-8 text with DES in ECB mode with PKCS5 padding. Both directions build
 * their cipher through createCipher from the same key string, and the cipher text travels as
 * single-line Base64.
 */
package com.mimetra.sdk.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES encryption keyed by the bytes of a string key. Cipher text is kept as Base64 text.
 */
public class EncryptUtils {

	public static String encryptDES(String data, String key) throws Exception {
		byte[] bytes = createCipher(Cipher.ENCRYPT_MODE, key).doFinal(data.getBytes("UTF-8"));
		return Base64.encodeToString(bytes, Base64.NO_WRAP);
	}

	public static String decryptDES(String data, String key) throws Exception {
		// Input that is not Base64, or a key other than the one used to encrypt, makes this throw
		// rather than return text.
		byte[] bytes = createCipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.decode(data, Base64.NO_WRAP));
		return new String(bytes, "UTF-8");
	}

	private static Cipher createCipher(int mode, String key) throws Exception {
		SecretKeyFactory factory = SecretKeyFactory.getInstance("DES");
		Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
		// DESKeySpec takes the first 8 bytes of the key's UTF-8 form and throws
		// InvalidKeyException when there are fewer than 8.
		cipher.init(mode, factory.generateSecret(new DESKeySpec(key.getBytes("UTF-8"))));
		return cipher;
	}
}
