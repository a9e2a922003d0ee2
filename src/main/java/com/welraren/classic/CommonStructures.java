/*
 * Groups plain data holders for payments, payment links, media, locations and time sheet entries.
 * They carry fields only, with no behavior, and only struct_location exposes its fields publicly.
 */
package com.welraren.classic;

import java.util.Date;

public final class CommonStructures {

	public static class struct_payment_trx
	{

		int cPaymentId;
		int cPaymentTypeId;
		int cAccountId;
		int cPaymentSourceId;
		String paymentDate;
		double amount;
		String refNumber;
		String note;
		/**
		 * Boxed, so unlike the int ids above it can hold null.
		 */
		Integer syncFlag;

	}
	
	public static class struct_payment_xref
	{		
		Integer pkId;
		Integer cPaymentXrefId;
		Integer cPaymentId;
		double amount;
		Integer syncFlag;
	}
	
	public static class TrxPayment
	{
	}
	
	public static class struct_media_obj
	{
		int mediaId;
		String name;
	}

	public static class struct_location
	{
		public int depId;
		public String name;
	}

	public static class struct_timeSheet_Obj{
		int cEmployeeTimeId;
		int cEmployeeTimeTypeId;
		int cAccountId;
		String name;
		int syncFlag;
		Date CheckInDate;
		Date CheckOutDate;
	}

}
