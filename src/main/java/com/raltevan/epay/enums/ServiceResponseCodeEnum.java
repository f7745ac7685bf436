/*
 * Catalogues HTTP-style outcomes as constants, each bundling an application name, an internal
 * numeric error code, the status code as text, a short message and a longer reason. Callers read
 * these through getters; the only derived value is the toString text, which joins name, code and
 * message.
 */
package com.raltevan.epay.enums;

public enum ServiceResponseCodeEnum {

	/*Temporary Responses*/
	S100("", 200001,"100", "Continue", "The server has received the request headers, and that the client should proceed to send the request body"),
	S101("", 200002,"101", "Switching Protocols", "Switching Protocols"),
	
	/*Successful Responses*/
	S200("", 200003,"200", "OK", "Request Completed"),
	S201("", 200004,"201", "Created", "The request has been fulfilled and resulted in a new resource being created."),
	S202("", 200005,"202", "Accepted", "The request has been accepted for processing, but the processing has not been completed."),
	S203("", 200006,"203", "Non-Authoritative Information", "The server successfully processed the request, but is returning information that may be from another source."),
	S204("",200007, "204", "No Content", "The server successfully processed the request, but is not returning any content."),
	S205("", 200008,"205", "Reset Content", "The server successfully processed the request, but is not returning any content. "),
	S206("", 200009,"206", "Partial Content", "The server is delivering only part of the resource due to a range header sent by the client."),

	/*4xx: Client Error*/
	S400("", 200010,"400", "Bad Request", "The request cannot be fulfilled due to bad syntax."),
	S401("", 200011,"401", "Unauthorized", "Invalid User Name or Password."),
	S402("", 200012,"402", "Payment Required", "Your account is suspended."),
	S403("", 200013,"403", "Forbidden", "Authentication Access Denied"),
	S404("", 200014,"404", "Request Not Found", "Request Not Found"),
	S405("", 200015,"405", "Method Not Allowed", "Request method not allowed"),
	S406("", 200016,"406", "Not Acceptable", "Not Acceptable"),
	S407("", 200017,"407", "Proxy Authentication Required", "Proxy Authentication Required"),
	S408("", 200018,"408", "Request Timeout","The server timed out waiting for the request."),
	S409("", 200019,"409", "Conflict", "Request could not be processed because of conflict"),

	/*5xx: Server Error*/
	S500("", 200020,"500", "Internal Server Error", "Internal Server Error"),
	S501("", 200021,"501", "Not Implemented", "The request method is not supported by the server "),
	S502("", 200022,"502", "Bad Gateway", "Bad Gateway"),
	S503("", 200023,"503", "Service Unavailable", "Service Unavailable"),
	S504("", 200024,"504", "Gateway Timeout", "Gateway Timeout"),
	S505("", 200025,"505", " HTTP Version Not Supported", "HTTP Version Not Supported");
	/**
	 * Every constant shown passes an empty string here, so appName adds nothing to toString
	 * output.
	 */
	private final String appName;
	private final int Errorcode;
	/**
	 * Not final, yet only the constructor assigns these three fields, so they keep their declared
	 * values.
	 */
	private String responseCode;
	private String message;
	private String reason;
	

	ServiceResponseCodeEnum(String appName,int Errorcode,String responseCode,String message,String reason) {
		this.appName=appName;
		this.Errorcode=Errorcode;
		this.responseCode=responseCode;
		this.message=message;
		this.reason=reason;
	}

	/**
	 * Returned as text such as "404", not as an int; parse it if a numeric status is needed.
	 */
	public String getResponseCode() {
		return responseCode;
	}

	public String getMessage() {
		return message;
	}

	public String getReason() {
		return reason;
	}

	public int getErrorcode() {
		return Errorcode;
	}

	public String getAppName() {
		return appName;
	}

	@Override
	public String toString(){
		// No separator sits between appName and Errorcode; with the empty appName, S404 yields
		// "200014", a newline, then "Request Not Found".
		return appName + Errorcode+"\n"+message;
	}


}
