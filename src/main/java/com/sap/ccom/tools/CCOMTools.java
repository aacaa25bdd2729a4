/*
 * Provides static helpers for RSA public-key encryption of UTF-8 text, RSA decryption back to
 * text, salted SHA digests and Base64 encoding, inside a class that implements the bizprocessor
 * Callable interface. The string and BigInteger overloads of rsaEncrypt build a public key from
 * modulus and exponent and pass the UTF-8 bytes to encryptWithKey. The Base64 variants then encode
 * those results. Failures are printed and returned as null rather than thrown, and calls share no
 * state.
 */
package com.sap.ccom.tools;

import com.sap.b1i.bizprocessor.BizProcMessage;
import com.sap.b1i.bizprocessor.Callable;

import java.math.BigInteger;
import java.nio.charset.Charset;
import java.security.Key;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.spec.RSAPublicKeySpec;
import java.sql.Connection;
import java.util.Properties;

import javax.crypto.Cipher;
import javax.xml.bind.DatatypeConverter;

public class CCOMTools implements Callable {

	/**
	 * The constructor is private, so the class is used through its static methods rather than
	 * created here.
	 */
	private CCOMTools() {
	}

	public static final byte[] rsaEncrypt(String string, BigInteger mod, BigInteger publicExponent) {
		// Blank or whitespace-only input returns null before any key is built, so "  " yields
		// null.
		if (string == null || string.trim().length() == 0)
			return null;

		try {
			RSAPublicKeySpec spec = new RSAPublicKeySpec(mod, publicExponent);
			KeyFactory factory = KeyFactory.getInstance("RSA");
			PublicKey publicKey = factory.generatePublic(spec);
			return encryptWithKey(string.getBytes(Charset.forName("UTF-8")), publicKey);
		} catch (Exception exception) {
			exception.printStackTrace();
			return null;
		}
	}

	public static final byte[] rsaEncrypt(String string, String mod, String publicExponent) {
		// Modulus and exponent are parsed as decimal strings, and a non-numeric value throws
		// NumberFormatException here, outside the try in the BigInteger overload.
		return rsaEncrypt(string, new BigInteger(mod), new BigInteger(publicExponent));
	}

	public static final String rsaEncryptBase64(String string, String mod, String publicExponent) {
		byte[] bytes = rsaEncrypt(string, mod, publicExponent);
		// A null result from encryption passes through as null instead of an encoded string.
		return bytes == null ? null : DatatypeConverter.printBase64Binary(bytes);
	}

	public static final byte[] hashSHA(String string, String salt) {
		MessageDigest md = null;
		byte buf[] = null;
		try {
			md = MessageDigest.getInstance("SHA");
			byte[] strBytes = string.getBytes("UTF-8");
			byte[] saltBytes = salt.getBytes("UTF-8");
			// Salt bytes are appended after the text bytes, so "ab" with salt "c" digests the
			// three bytes of "abc".
			byte[] combined = new byte[strBytes.length + saltBytes.length];

			System.arraycopy(strBytes, 0, combined, 0, strBytes.length);
			System.arraycopy(saltBytes, 0, combined, strBytes.length, saltBytes.length);

			md.update(combined);
			buf = md.digest(); // Digest
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		// This is null if digesting failed, for example when string or salt is null.
		return buf;
	}

	public static final String hashSHABase64(String string, String salt) {
		return DatatypeConverter.printBase64Binary(hashSHA(string, salt));
	}

	public static final String encodeBase64(byte[] bytes) {
		return DatatypeConverter.printBase64Binary(bytes);
	}

	public static final byte[] encryptWithKey(byte[] bytes, Key publicKey){
	    if (bytes == null || bytes.length == 0) {
	        return null;
	    }
	    try {
		    // "RSA" with no mode or padding leaves the padding to the provider default, which
		    // decryptWithKey must match.
		    Cipher cipher = Cipher.getInstance("RSA");
		    cipher.init(Cipher.ENCRYPT_MODE, publicKey);
		    return cipher.doFinal(bytes);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
	}

	public static String decryptWithKey(byte[] bytes, Key privateKey) {
	    if (bytes == null || bytes.length == 0) {
	        return null;
	    }
	    try {
    	    Cipher cipher = Cipher.getInstance("RSA");
    	    cipher.init(Cipher.DECRYPT_MODE, privateKey);
    	    byte[] decryptBytes = cipher.doFinal(bytes);
    	    // Decrypted bytes are read as UTF-8, mirroring how rsaEncrypt encodes the text.
    	    return new String(decryptBytes, Charset.forName("UTF-8"));
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
	}
	@Override
	public boolean call(Properties inputProperties, BizProcMessage inputMessage, Properties outputProperties,
			BizProcMessage outputMessage, Connection connection, String parameter) throws Exception {
		throw new RuntimeException("Not implemented");
	}

	@Override
	public boolean usesJDBC() {
		// Tells the host that this callable needs no JDBC connection.
		return false;
	}

	@Override
	public boolean isThreadSafe() {
		return true;
	}

	@Override
	public void mustDestroy() {
	}
}
