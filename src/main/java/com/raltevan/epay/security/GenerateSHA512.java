/*
 * Builds an uppercase hexadecimal SHA-512 digest over the secret key followed by the map's values
 * in ascending key order, each value preceded by a pipe, so two parties holding the same key and
 * fields get the same hash.
 */
package com.raltevan.epay.security;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

public class GenerateSHA512 {


	/**
	 * Generatesecurehash based on the Map data.
	 *
	 * @param map Map data with keys and values which need to Generate Secure Hash
	 * @param secretKey private secretKey.
	 * @return String Generated SecureHash value
	 * @throws NoSuchAlgorithmException
	 * @throws UnsupportedEncodingException
	 */
	public static String getEpaySecureHash(Map<String, Object> map,String secretKey) throws NoSuchAlgorithmException, UnsupportedEncodingException {

		TreeMap<String, Object> sortedMap = new TreeMap<String, Object>(map);
		StringBuilder message = new StringBuilder();
		message.append(secretKey);
		for (Map.Entry<String, Object> element : sortedMap.entrySet()) {
			// A null or empty-string value still adds a lone pipe, so each field keeps its
			// position: key K with a=1 and b=null hashes the text K|1|.
			if(element.getValue()!=null && !element.getValue().equals("")){
				message.append("|" + element.getValue());
			}else{
				message.append("|");
			}
		}

		MessageDigest md = MessageDigest.getInstance("SHA-512");
		byte[] mdbytes = md.digest(message.toString().getBytes("UTF-8"));

		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < mdbytes.length; i++) {
			// Masking with 0xff turns a negative byte into 0 to 255, and single-digit results get
			// a leading zero, so the result is always 128 characters.
			String hex = Integer.toHexString(0xff & mdbytes[i]);
			if (hex.length() == 1) {
				sb.append('0');
			}
			sb.append(hex);
		}
		return sb.toString().toUpperCase();

	}
	
}
