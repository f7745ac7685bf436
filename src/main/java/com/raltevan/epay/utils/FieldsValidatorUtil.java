/*
 * Checks single order fields before a payment request is built. Each method returns true when its
 * field passes; on failure it writes a message constant from Validatingstrings into the static
 * OrderCreation.errormsg. That field is shared and written only on failure, so after a true result
 * it still holds whatever message an earlier failed check left. Most contact and address checks
 * only require a non-empty value, and their is_shipping flag never affects the result. Amount,
 * merchant id, reference, description, payment id, secret key and transaction id add range,
 * pattern or length rules.
 */
package com.raltevan.epay.utils;

import android.annotation.SuppressLint;
import android.util.Log;

import com.raltevan.epay.enums.Validatingstrings;
import com.raltevan.epay.sdk.OrderCreation;

public class FieldsValidatorUtil implements Validatingstrings {



	/**
	 * @description Amount validation
	 * @param amount
	 */
	public static boolean isAmountValid(Double amount) 
	{
		boolean result = false;

		// Accepts 11 up to 10,000,000 inclusive, so 10.99 and 10000000.01 both fail; a null amount
		// throws NullPointerException when it is unboxed.
		if ((amount < 11)||(amount==0.0)||amount >10000000)
		{
			// Overwrites any earlier message, and the next failing check replaces this one in
			// turn.
			OrderCreation.errormsg = amountvalid;
			result = false;
		} else {
			result = true;
		}
		return result;
	}
	
	public static boolean isMerchantidValid(long merchantId) 
	{
		boolean result = false;
	

		// Zero gets its own message before the pattern test runs.
		if (merchantId==0)
		{
			OrderCreation.errormsg = Merchantidempty;
			result = false;
		} else {
			// Requires five to eleven digits, so 1234 is too short and a negative id fails on its
			// minus sign.
			String regExp = "^[0-9]{5,11}$";
			if (!String.valueOf(merchantId).matches(regExp)) {
				OrderCreation.errormsg = Merchantidin;
				result = false;
			} else {
				result = true;
			}
		}
		return result;
	}


	/**
	 * @description referenceNo validation
	 * @param referenceNo
	 */
	@SuppressLint("NewApi")
    public static boolean isReferencenoValidate(String referenceNo) 
	{

		boolean result = false;
		// The null test comes first so that neither length() nor isEmpty() is called on null;
		// those two tests are equivalent.
		if (referenceNo == null|| referenceNo.length() == 0||referenceNo.isEmpty())
		{
			OrderCreation.errormsg = referenceNoempty;
			result = false;
		} else {
			// Restricts only the characters to letters, digits, space and a set of punctuation;
			// the trailing * sets no length limit.
			String regExp = "^[\\\\a-zA-Z0-9-@&:!$\\-_*#()|'/'\\[\\]{},.`' \"]*$";
			if (!referenceNo.matches(regExp)) {
				OrderCreation.errormsg = referenceNoin;
				result = false;
			} else {
				result = true;
			}
		}
		return result;
	}
	
	/**
	 * @description Phone Number validation
	 * @param phoneNumber
	 */ 
	@SuppressLint("NewApi")
	public static boolean isPhoneValidate(String phoneNumber,boolean is_shipping) 
	{
		
		boolean result = false;
		// Only presence is checked, so any non-empty text, even a single space, passes.
		if (phoneNumber == null || phoneNumber.length() == 0||phoneNumber.isEmpty())
		{
			OrderCreation.errormsg = Phoneempty;
			result = false;
		} else {
				result = true;
			}
		return result;
	}
	
	/**
	 * @description Postal Code validation
	 * @param postalcode
	 */
	@SuppressLint("NewApi")
    public static boolean isPostalCodeValidate(String postalcode,boolean is_shipping)
	{

		boolean result = false;
		if (postalcode == null || postalcode.length() == 0||postalcode.isEmpty())
		{
				OrderCreation.errormsg = PostalCodeempty;
			result = false;
		} else {
				result = true;
		}
		return result;
	}
	
	
	
	
	
	
	/**
	 * @description Country validation
	 * @param country
	 */ 
	@SuppressLint("NewApi")
    public static boolean isCountryValidate(String country,boolean is_shipping) 
	{
		boolean result = false;

		if (country == null|| country.length() == 0||country.isEmpty())
		{
			OrderCreation.errormsg = Countryempty;
			result = false;
		} else {
				result = true;
		}
		return result;
	}
	
	
	/**
	 * @description Description validation
	 * @param description
	 */ 
	@SuppressLint("NewApi")
    public static boolean isDescriptionValidate(String description) 
	{

		boolean result = false;
		if (description == null || description.length() == 0||description.isEmpty())
		{
			OrderCreation.errormsg = Descriptionempty;
			result = false;
		} else {
			// Allows the same characters as the reference number check.
			String regExp = "^[\\\\a-zA-Z0-9-@&:!$\\-_*#()|'/'\\[\\]{},.`' \"]*$";
			if (!description.matches(regExp))
			{
				OrderCreation.errormsg = Descriptionin;
				result = false;
			} else {
				result = true;
			}
		}
		return result;
	}
	
	/**
	 * @description CustomName validation
	 * @param contactname
	 */
	
	@SuppressLint("NewApi")
	public static boolean isContactNameValidate(String contactname,boolean is_shipping) 
	{

		// Logs the raw name before validation, including when it is null.
		Log.d("contactname", contactname+"");
		boolean result = false;
		if (contactname == null|| contactname.length() == 0||contactname.isEmpty())
		{
			OrderCreation.errormsg = ContactNameempty;
			result = false;
		} else {
				result = true;
		}
		return result;
	}
	
	
	/**
	 * @description Address validation
	 * @param address
	 */
	
	@SuppressLint("NewApi")
	public static boolean isAddressValidate(String address,boolean is_shipping)
	{

		Log.d("address", is_shipping+""+address);
		boolean result = false;

		if (address == null|| address.length() == 0||address.isEmpty())
		{
				OrderCreation.errormsg = Addressempty;
			result = false;
		} else {
				result = true;
		}
		return result;
	}
	
	/**
	 * @description City Validation 
	 * @param city
	 */ 
	@SuppressLint("NewApi")
    public static boolean isCityValidate(String city,boolean is_shipping) 
	{

		boolean result = false;

		if (city == null|| city.length() == 0||city.isEmpty())
		{
				OrderCreation.errormsg = Cityempty;
			result = false;
		} else {
				result = true;
		}
		return result;
	}
	
	/**
	 * @description States Validation 
	 * @param states
	 */
	@SuppressLint("NewApi")
	public static boolean isStateValidate(String states,boolean is_shipping) 
	{

		boolean result = false;
		if (states == null|| states.length() == 0 ||states.isEmpty())
		{
				OrderCreation.errormsg = Stateempty;
			
			result = false;
		} else {
				result = true;
		}
		return result;
	}
	
	
	/**
	 * @description email validation
	 * @param email
	 */

	@SuppressLint("NewApi")
	public static boolean isEmailValidate(String email,boolean is_shipping)
	{

		boolean result = false;
		if (email == null || email.length() == 0||email.isEmpty()) 
		{
				OrderCreation.errormsg = Emailempty;
			result = false;
		} else {
				result = true;
		}
		return result;
	}

	
	/**
	 * @description paymentId validation
	 * @param paymentId
	 */
	
	@SuppressLint("NewApi")
	public static boolean ispaymentIdValidate(String paymentId)
	{

		boolean result = false;
		if (paymentId == null ||paymentId.length() == 0||paymentId.isEmpty())
		{
			OrderCreation.errormsg = paymentidempty;
			result = false;
		} else 
		{	
			
			// Digits and spaces, 5 to 11 characters in total, so "12 34" passes and "1234" fails.
			String regExp ="^[0-9 ]{5,11}$";
			if (!paymentId.matches(regExp)) 
			{
				OrderCreation.errormsg = paymentidin;
				result = false;
			} else
				result = true;
		}
		return result;
	}
	
	/**
	 * @description secretKey validation
	 * @param secretKey
	 */
	
	@SuppressLint("NewApi")
	public static boolean issecretKeyValid(String secretKey)
	{

		boolean result = false;
		if (secretKey == null ||secretKey.length() == 0||secretKey.isEmpty())
		{
			OrderCreation.errormsg = secretKeyempty;
			result = false;
		} else 
		{	
			// Only the length is checked, so any 32 characters pass.
			if (secretKey.length() != 32) 
			{
				OrderCreation.errormsg = secretKeyin;
				result = false;
			} else
				result = true;
		}
		return result;
	}
	
	
	
	/**
	 * @description transactionId validation
	 * @param transactionId
	 */
	
	@SuppressLint("NewApi")
	public static boolean istransactionIdValidate(String transactionId)
	{

		boolean result = false;
		if (transactionId == null ||transactionId.length() == 0||transactionId.isEmpty())
		{
			OrderCreation.errormsg = transactionidempty;
			result = false;
		} else 
		{	
			
			// Uses the same rule as payment ids: 5 to 11 digits or spaces.
			String regExp ="^[0-9 ]{5,11}$";
			if (!transactionId.matches(regExp)) 
			{
				OrderCreation.errormsg = transactionidin;
				result = false;
			} else
				result = true;
		}
		return result;
	}

}
