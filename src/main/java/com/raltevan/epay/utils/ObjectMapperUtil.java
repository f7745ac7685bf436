/*
 * Converts between objects and JSON, using a new Jackson ObjectMapper on each call. Serialising
 * reports failure by printing the stack trace and returning null. Deserialising wraps every
 * failure in a ServiceCallException. The message is fixed, except for mapping errors, which carry
 * Jackson's own text.
 */
package com.raltevan.epay.utils;

import com.raltevan.exception.ServiceCallException;

import java.io.IOException;

import org.codehaus.jackson.JsonGenerationException;
import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;

public class ObjectMapperUtil {

	private static final String Data_parsing_error = "Data parsing error";
	private static final String Data_Not_Received = "Data Not Received";

	public static String convertObjectToJSONString(Object object) {
		ObjectMapper objMapper = new ObjectMapper();
 		String jsonString;
		try {
			jsonString = objMapper.writeValueAsString(object);
			return jsonString;
		} catch (JsonGenerationException e) {
			e.printStackTrace();
		} catch (JsonMappingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (NullPointerException e) {
			e.printStackTrace();
		} catch (Exception e)
		{
			e.printStackTrace();
		}

		return null;
	}

	public static Object convertJSONToObject(byte[] response, Object expectedResponse) throws ServiceCallException {

		try {

			 ObjectMapper mapper = new ObjectMapper();
			 // Only the runtime class of expectedResponse is used, so callers pass a blank
			 // instance and get a new one back; a null instance raises NullPointerException, which
			 // is reported as Data Not Received.
			 expectedResponse = mapper.readValue(response, expectedResponse.getClass());
			 return expectedResponse;
		} catch (JsonParseException e1) {
			e1.printStackTrace();
			throw new ServiceCallException(Data_parsing_error);
		} catch (JsonMappingException e2) {
			e2.printStackTrace();
			throw new ServiceCallException(e2.getMessage());
		} catch (IOException e3) {
			e3.printStackTrace();
			throw new ServiceCallException(Data_parsing_error);
		} catch (NullPointerException e4) {
			e4.printStackTrace();
			throw new ServiceCallException(Data_Not_Received);
		} catch (Exception e)
		{
			e.printStackTrace();
 			throw new ServiceCallException(Data_parsing_error);

		}
	}
}
