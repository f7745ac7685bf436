/*
 * Checks that GenerateSHA512 hashes fields in sorted key order, whatever the HashMap order, with
 * null and empty values both giving an empty segment.
 */
package com.raltevan.epay.security;

import static org.junit.Assert.assertEquals;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class GenerateSHA512Test
{
	@Test
	public void hashesKeyThenValuesInKeyOrder() throws Exception
	{
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("d", 12.5);
		map.put("b", null);
		map.put("a", "x");
		map.put("c", "");
		// printf 'K|x|||12.5' | sha512sum
		assertEquals("F6FFBFBE965816CBC3CC20476BDB0DDC3431F5F73234F37F63FDBCE9CFE935A14B2BE838D3859B841FFB4BFE0F69ED9AB1C67C3AD2203E6459994044035CF1CF",
				GenerateSHA512.getEpaySecureHash(map, "K"));
	}
}
