/*
 * Pins CountryEnums.contains to exact, case-sensitive constant names, with null giving false
 * rather than throwing. Also checks the numeric codes getValue gives for three countries.
 */
package com.raltevan.epay.enums;

import static org.junit.Assert.assertEquals;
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

	@Test
	public void numericCodesAreTheIsoCodes()
	{
		assertEquals(36, CountryEnums.AUSTRALIA.getValue());
		assertEquals(50, CountryEnums.BANGLADESH.getValue());
		assertEquals(76, CountryEnums.BRAZIL.getValue());
	}
}
