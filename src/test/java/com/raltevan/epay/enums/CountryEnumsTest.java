package com.raltevan.epay.enums;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CountryEnumsTest
{
	@Test
	public void containsMatchesConstantNamesExactly()
	{
		assertTrue(CountryEnums.contains("IND"));
		assertFalse(CountryEnums.contains("ind"));
		assertFalse(CountryEnums.contains("India"));
		assertFalse(CountryEnums.contains(null));
	}
}
