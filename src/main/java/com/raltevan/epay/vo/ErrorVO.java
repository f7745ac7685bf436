/*
 * Holds the two fields of an error body; ObjectMapperUtilTest expects UtilManager.errorMessage to
 * join them as errorCode:developerMessage, as in "E1:too much".
 */
package com.raltevan.epay.vo;

/**
 * The gateway's error body on HTTP 500.
 */
public class ErrorVO
{
	private String errorCode;
	private String developerMessage;

	public String getErrorCode()
	{
		return errorCode;
	}

	public void setErrorCode(String errorCode)
	{
		this.errorCode = errorCode;
	}

	public String getDeveloperMessage()
	{
		return developerMessage;
	}

	public void setDeveloperMessage(String developerMessage)
	{
		this.developerMessage = developerMessage;
	}
}
