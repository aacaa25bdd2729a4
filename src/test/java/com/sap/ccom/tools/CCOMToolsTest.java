/*
 * Checks that CCOMTools round-trips text through RSA, whether the key is given as a decimal
 * modulus and exponent or as a public key. Blank or empty input and a mismatched private key must
 * give null. It also pins the salted hash output and Base64 encoding. Each test builds its own
 * keys, so no state is shared.
 */
package com.sap.ccom.tools;

import static org.junit.Assert.*;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.interfaces.RSAPublicKey;
import java.util.Base64;

import org.junit.Test;

public class CCOMToolsTest {

	/**
	 * Every call generates a new pair, so calling it again yields a private key that does not
	 * match an earlier public key.
	 */
	private static KeyPair keys() throws Exception {
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		generator.initialize(1024);
		return generator.generateKeyPair();
	}

	@Test
	public void rsaWithModulusAndExponent() throws Exception {
		KeyPair keys = keys();
		RSAPublicKey key = (RSAPublicKey) keys.getPublic();
		String mod = key.getModulus().toString(), exp = key.getPublicExponent().toString();
		assertEquals("hello", CCOMTools.decryptWithKey(CCOMTools.rsaEncrypt("hello", mod, exp), keys.getPrivate()));
		assertEquals("hello", CCOMTools.decryptWithKey(
				Base64.getDecoder().decode(CCOMTools.rsaEncryptBase64("hello", mod, exp)), keys.getPrivate()));
		// A blank string gives null instead of ciphertext, here through the overload taking
		// BigInteger values.
		assertNull(CCOMTools.rsaEncrypt(" ", key.getModulus(), key.getPublicExponent()));
		assertNull(CCOMTools.rsaEncryptBase64(" ", mod, exp));
	}

	@Test
	public void rsaWithKey() throws Exception {
		KeyPair keys = keys();
		byte[] bytes = CCOMTools.encryptWithKey("Grüße".getBytes(StandardCharsets.UTF_8), keys.getPublic());
		assertEquals("Grüße", CCOMTools.decryptWithKey(bytes, keys.getPrivate()));
		assertNull(CCOMTools.encryptWithKey(new byte[0], keys.getPublic()));
		// A private key from an unrelated pair makes decryption return null rather than throw.
		assertNull(CCOMTools.decryptWithKey(bytes, keys().getPrivate()));
	}

	@Test
	public void saltedSHA() {
		assertEquals("qZk+NkcGgWq6PiVxeFDCbJzQ2J0=", CCOMTools.hashSHABase64("abc", ""));
		// The salt joins the text, so "ab" with salt "c" must hash the same as "abc" with an empty
		// salt.
		assertEquals(CCOMTools.hashSHABase64("abc", ""), CCOMTools.hashSHABase64("ab", "c"));
		assertEquals(20, CCOMTools.hashSHA("abc", "pepper").length);
	}

	@Test
	public void base64() {
		assertEquals("YWJj", CCOMTools.encodeBase64("abc".getBytes(StandardCharsets.UTF_8)));
	}
}
