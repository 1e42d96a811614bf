/*
 * Encrypts and decrypts strings with AES in CBC mode. The key text is hashed with SHA-256 and the
 * first 16 bytes form an AES-128 key. encrypt puts a fresh random 16-byte IV in front of the
 * ciphertext and Base64-encodes both, and decrypt splits them apart in the same way.
 */
package com.sydenex.util;

import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import android.util.Base64;

/**
 * AES加解密（密钥取key的SHA-256前16字节，密文为Base64(IV+数据)）
 */
public class DecoderUtil {
	private static final String AES = "AES/CBC/PKCS5Padding";

	private static SecretKeySpec getKey(String key) throws Exception {
		byte[] hash = MessageDigest.getInstance("SHA-256").digest(
				key.getBytes("UTF-8"));
		// Only the first 16 of the 32 hash bytes are used, which gives a 128-bit key.
		return new SecretKeySpec(hash, 0, 16, "AES");
	}

	public static String encrypt(String key, String data) throws Exception {
		byte[] iv = new byte[16];
		// A new random IV on every call means the same input encrypts to different text each time.
		new SecureRandom().nextBytes(iv);
		Cipher cipher = Cipher.getInstance(AES);
		cipher.init(Cipher.ENCRYPT_MODE, getKey(key), new IvParameterSpec(iv));
		byte[] enc = cipher.doFinal(data.getBytes("UTF-8"));
		byte[] out = new byte[16 + enc.length];
		System.arraycopy(iv, 0, out, 0, 16);
		System.arraycopy(enc, 0, out, 16, enc.length);
		return Base64.encodeToString(out, Base64.NO_WRAP);
	}

	public static String decrypt(String key, String data) throws Exception {
		byte[] in = Base64.decode(data, Base64.NO_WRAP);
		Cipher cipher = Cipher.getInstance(AES);
		// Bytes 0 to 15 are the IV and the rest is the ciphertext, matching the layout encrypt
		// writes; input that decodes to fewer than 16 bytes throws.
		cipher.init(Cipher.DECRYPT_MODE, getKey(key), new IvParameterSpec(in,
				0, 16));
		return new String(cipher.doFinal(in, 16, in.length - 16), "UTF-8");
	}
}
