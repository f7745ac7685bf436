/*
 * Holds the fixed message texts shown when a payment request field is missing or malformed, as
 * string constants that code can compare against or return. Wording matches the ValidationEnums
 * texts in some entries but differs in others, so the two are not interchangeable.
 */
package com.raltevan.epay.enums;

/**
 * Interface fields are implicitly public, static and final, so implementing classes can use these
 * names unqualified.
 */
public  interface Validatingstrings {
	/**
	 * Names ending in "empty" hold the missing-value text and names ending in "in" the
	 * invalid-value text, one pair per field.
	 */
	public static final String Merchantidempty="Empty Merchantid!";
	public static final String Merchantidin="Invalid Merchantid!";
	public static final String referenceNoempty="Empty referenceNo!";
	public static final String referenceNoin="Invalid referenceNo!";
	/**
	 * For the contact fields below, the plain "...in" names carry Shipping wording while the
	 * Billing or Bill prefix carries Billing wording; the empty texts mostly say Billing.
	 */
	public static final String Phoneempty="Billing Phone  number is Empty";
	public static final String Phonein="Invalid Shipping Phone number!";
	public static final String BillPhonein="Invalid Billing Phone number!";
	public static final String PostalCodeempty="Billing PostalCode is Empty";
	public static final String PostalCodein="Invalid Shipping PostalCode!";
	public static final String BillingPostalCodein="Invalid Billing PostalCode!";
	public static final String Countryempty="Empty Country!";
	public static final String Descriptionempty="Description is Empty";
	public static final String Descriptionin="Invalid Shipping Description!";
	public static final String BillingDescriptionin="Invalid Billing Description!";
	public static final String ContactNameempty="Billing Contact Name is Empty";
	public static final String ContactNamein="Invalid Shipping Contact Name!";
	public static final String BillingContactNamein="Invalid Billing Contact Name!";
	public static final String Addressempty="Billing Address is Empty";
	public static final String Addressin="Invalid Shipping Address!";
	public static final String BillingAddressin="Invalid Billing Address!";
	public static final String Cityempty="Billing City is Empty";
	public static final String Cityin="Invalid Shipping City!";
	public static final String BillingCityin="Invalid Billing City!";
	public static final String Stateempty="Billing State is Empty";
	public static final String Statein="Invalid Shipping State!";
	public static final String BillingStatein="Invalid Billing State!";
	public static final String Emailempty="Billing Email is Empty";
	public static final String Emailin="Invalid Shipping Email!";
	public static final String BillingEmailin="Invalid Billing Email!";
	public static final String paymentidempty="paymentid Empty";
	public static final String paymentidin="Invalid paymentid!";
	public static final String transactionidempty="Empty transactionid!";
	public static final String transactionidin="Invalid transactionid!";
	public static final String secretKeyempty="Empty secretKey!";
	public static final String secretKeyin="Invalid secretKey!";
	/**
	 * Amount has only an invalid text; there is no empty variant.
	 */
	public static final String amountvalid="Invalid amount!";
	
	
}
