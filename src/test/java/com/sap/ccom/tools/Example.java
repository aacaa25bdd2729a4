/*
 * Command-line demo that runs each CCOMTools operation on one text and salt and prints the
 * results. It encrypts with a fresh 2048-bit RSA key and decrypts with its private half to show
 * both round trips.
 */
package com.sap.ccom.tools;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.interfaces.RSAPublicKey;
import java.util.Base64;

public class Example {

	public static void main(String[] args) throws Exception {
		// Needs at least two arguments; with fewer, indexing throws
		// ArrayIndexOutOfBoundsException.
		String text = args[0], salt = args[1];
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		generator.initialize(2048);
		KeyPair keys = generator.generateKeyPair();
		RSAPublicKey publicKey = (RSAPublicKey) keys.getPublic();
		String encrypted = CCOMTools.rsaEncryptBase64(text, publicKey.getModulus().toString(),
				publicKey.getPublicExponent().toString());
		byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
		System.out.println("rsaEncryptBase64: " + encrypted);
		// The Base64 string must be decoded back to bytes before decryptWithKey.
		System.out.println("decrypted: " + CCOMTools.decryptWithKey(Base64.getDecoder().decode(encrypted), keys.getPrivate()));
		System.out.println("encryptWithKey/decryptWithKey: "
				+ CCOMTools.decryptWithKey(CCOMTools.encryptWithKey(bytes, publicKey), keys.getPrivate()));
		System.out.println("hashSHABase64: " + CCOMTools.hashSHABase64(text, salt));
		System.out.println("encodeBase64: " + CCOMTools.encodeBase64(bytes));
	}
}
