/*
 * Verifies and creates SHA1-with-RSA signatures over a string. Keys and signatures are exchanged
 * as Base64 text. doCheck takes an X.509-encoded public key, and sign takes a PKCS#8-encoded
 * private key. Both turn the content into bytes with the given charset, defaulting to UTF-8.
 */
package com.lorrotor.thirdpart;

import android.util.Base64;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

class RSASignature {
	/**
	 * Both methods use this one algorithm, so signatures made by sign can be checked by doCheck
	 * with the matching public key.
	 */
	private static final String SIGN_ALGORITHMS = "SHA1WithRSA";
	public static boolean doCheck(String content,String sign,String publicKey,String encode)

			throws NoSuchAlgorithmException, IOException, InvalidKeySpecException, InvalidKeyException, SignatureException

	{

		// Only an empty encode is replaced by UTF-8. A null one is passed on unchanged to
		// getBytes.
		encode = "".equals(encode)?"UTF-8":encode;
		KeyFactory keyFactory = KeyFactory.getInstance("RSA");

		// The public key text must be Base64 of an X.509 SubjectPublicKeyInfo. A key in any other
		// form makes generatePublic throw InvalidKeySpecException.
		byte[] encodedKey = Base64.decode(publicKey,Base64.DEFAULT) ;
				
		PublicKey pubKey = keyFactory.generatePublic(new X509EncodedKeySpec(encodedKey));

		// 使用SHA1WithRSA算法进行验签

		java.security.Signature signature = java.security.Signature

				.getInstance(SIGN_ALGORITHMS);

		signature.initVerify(pubKey);

		signature.update(content.getBytes(encode));

		// Returns false when the signature does not match the content. A bad key or bad Base64
		// raises an exception instead of returning false.
		boolean bverify = signature.verify(Base64.decode(sign,Base64.DEFAULT));

		return bverify;

	}
		public static String sign(String content,String privateKey,String encode)

			throws IOException, NoSuchAlgorithmException, InvalidKeySpecException, SignatureException, InvalidKeyException

	{
		encode = "".equals(encode)?"UTF-8":encode;
		KeyFactory keyFactory = KeyFactory.getInstance("RSA");

		// The private key text must be Base64 of a PKCS#8 structure.
		PKCS8EncodedKeySpec priPKCS8 = new PKCS8EncodedKeySpec(
				Base64.decode(privateKey,Base64.DEFAULT));
		PrivateKey priKey = keyFactory.generatePrivate(priPKCS8);  
		java.security.Signature signature = java.security.Signature
				.getInstance(SIGN_ALGORITHMS);
		signature.initSign(priKey);
		signature.update(content.getBytes(encode));

		byte[] signed = signature.sign();

		// Base64.DEFAULT wraps the output with line breaks every 76 characters and ends it with a
		// newline.
		return new String(Base64.encode(signed,Base64.DEFAULT));
	}
}
