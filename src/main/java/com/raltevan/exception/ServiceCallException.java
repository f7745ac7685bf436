/*
 * A checked exception carrying only a message; ObjectMapperUtilTest expects a non-empty message
 * for bad JSON.
 */
package com.raltevan.exception;

/**
 * Thrown when a service reply can't be read, with a message saying why.
 */
public class ServiceCallException extends Exception
{
	private static final long serialVersionUID = 1L;

	public ServiceCallException(String message)
	{
		super(message);
	}
}
