/*
 * Logs in and checks that the stored password is not the plain text and that it decrypts to the
 * plain text with ConstantValues.PASSWORD_ENCRIPT_KEY. With another key, the decryption must
 * either throw (kept as null) or give a different string.
 */
package com.sydenex.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.sydenex.AppCase;
import com.sydenex.constant.ConstantValues;

import org.junit.Test;

public class ShareDataUtilsTest extends AppCase {

	@Test
	public void storedPasswordOpensOnlyWithTheAppKey() throws Exception {
		// login stores the password through saveLoginId; WelcomeActivity decrypts it with the app key
		login("13800000001");
		String stored = ShareDataUtils.getSharedStringData(app, "password");
		assertEquals("123456", DecoderUtil.decrypt(ConstantValues.PASSWORD_ENCRIPT_KEY, stored));
		assertNotEquals("123456", stored);
		String other;
		try {
			other = DecoderUtil.decrypt("YOUR_DECRYPT_KEY", stored);
		} catch (Exception wrongKey) {
			other = null;
		}
		assertNotEquals("123456", other);
	}
}
