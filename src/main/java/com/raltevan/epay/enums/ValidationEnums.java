/*
 * Wraps each validation message in a constant whose toString returns the message text, so printing
 * or concatenating a constant shows the message rather than its name.
 */
package com.raltevan.epay.enums;

public enum ValidationEnums {
	/**
	 * A bare field name marks the missing-value message and an "in" suffix the invalid one; amount
	 * alone has only an invalid message.
	 */
	Merchantid("Empty Merchantid!"), Merchantidin("Invalid Merchantid!"),  referenceNo("Empty referenceNo!"),
	referenceNoin("Invalid referenceNo!"), Phone("Empty Billing Phone  number!"), Phonein("Invalid Shipping Phone number!"), BillPhonein("Invalid Billing Phone number!"),
	PostalCode("Empty Billing PostalCode!"), PostalCodein("Invalid Shipping PostalCode!"),BillingPostalCodein("Invalid Billing PostalCode!"),
	Country("Empty Country!"), Description("Empty  Description!"),
	Descriptionin("Invalid Shipping Description!"),BillingDescriptionin("Invalid Billing Description!"),
	ContactName("Empty Billing ContactName!"), ContactNamein("Invalid Shipping ContactName!"),BillingContactNamein("Invalid Billing ContactName!"), 
	Address("Empty Billing Address!"), Addressin("Invalid Shipping Address!"),BillingAddressin("Invalid Billing Address!"),
	City("Empty Billing City!"), Cityin("Invalid Shipping City!"), BillingCityin("Invalid Billing City!"), 
	State("Empty Billing State!"), Statein("Invalid Shipping State!"),BillingStatein("Invalid Billing State!"),
	Email("Empty Billing Email!"), Emailin("Invalid Shipping Email!"), BillingEmailin("Invalid Billing Email!"),
	paymentid("Empty paymentid!"), paymentidin("Invalid paymentid!"),transactionid("Empty transactionid!"),
	transactionidin("Invalid transactionid!"),secretKey("Empty secretKey!"),secretKeyin("Invalid secretKey!"),
	amount("Invalid amount!");

	private final String stringValue;

	private ValidationEnums(final String s) {
		stringValue = s;
	}

	/**
	 * name() still returns the identifier, e.g. Merchantidin, while this returns "Invalid
	 * Merchantid!"; valueOf resolves by name, not by this text.
	 */
	@Override
	public String toString() {
		return stringValue;
	}
}
