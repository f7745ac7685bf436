/*
 * Tags a fixed set of countries with integer codes and checks whether a string names one of them.
 */
package com.raltevan.epay.enums;

public enum CountryEnums {
	AFGHANISTAN(4), AUSTRALIA(36), BANGLADESH(50), BRAZIL(76),CANADA(124), CHINA(156), FRANCE(250), GERMANY(276), IND(356), INDONESIA(360), IRAN(364), ITALY(380), JAPAN(392), MALAYSIA(458), NEPAL(524), NEW_ZEALAND(554), PAKISTAN(586), SAUDI_ARABIA(682), SINGAPORE(702), SOUTH_AFRICA(710), SWITZER_LAND(756), THAILAND(764), UNITED_KINGDOM(826),UNITED_STATES_OF_AMERICA(840), ZIMBABWE(716);
	
	int value;

	private CountryEnums(int value) {
		
		this.value = value;
	}

	public int getValue() {
		return value;
	}

	/**
	 * Enum constants are single shared instances, so a change here is seen everywhere for the rest
	 * of the run.
	 */
	public void setValue(int value) {
		this.value = value;
	}

	public static boolean contains(String value) {
		for (CountryEnums choice : CountryEnums.values()) {
			// Matches the constant name exactly and case-sensitively, so "ind" gives false; a null
			// argument also gives false.
			if (choice.name().equals(value)) {
				return true;
			}
		}
		return false;
	}

}
