/*
 * Pins the JSON helpers. A VO survives a write and a read, malformed JSON and unknown properties
 * both throw ServiceCallException with a non-empty message, and errorMessage joins an error body's
 * errorCode and developerMessage with a colon.
 */
package com.raltevan.epay.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.raltevan.epay.vo.PaymentResponseVO;
import com.raltevan.exception.ServiceCallException;

import org.junit.Test;

public class ObjectMapperUtilTest
{
	@Test
	public void roundTripsAVo() throws Exception
	{
		PaymentResponseVO vo = new PaymentResponseVO();
		vo.setOrderRefNo("R1");
		vo.setAmount(25.5);
		String json = ObjectMapperUtil.convertObjectToJSONString(vo);
		PaymentResponseVO back = (PaymentResponseVO) ObjectMapperUtil.convertJSONToObject(json.getBytes(), new PaymentResponseVO());
		assertEquals("R1", back.getOrderRefNo());
		// A delta of 0 is enough because 25.5 is exact in binary.
		assertEquals(25.5, back.getAmount(), 0);
	}

	@Test
	public void badDataThrows()
	{
		for (String bad : new String[] { "{not json", "{\"unknown\":1}" })
		{
			try
			{
				ObjectMapperUtil.convertJSONToObject(bad.getBytes(), new PaymentResponseVO());
				// Reached only when no exception was thrown; this AssertionError is not caught by
				// the ServiceCallException catch below.
				throw new AssertionError("no exception for " + bad);
			}
			catch (ServiceCallException expected)
			{
				assertTrue(expected.getMessage().length() > 0);
			}
		}
	}

	@Test
	public void errorMessageJoinsCodeAndDeveloperMessage() throws Exception
	{
		assertEquals("E1:too much", UtilManager.errorMessage("{\"errorCode\":\"E1\",\"developerMessage\":\"too much\"}".getBytes()));
	}
}
