// Stand-in for the billing library's BillingRequest: the response code that the stand-in store gives.
package net.robotmedia.billing;

public class BillingRequest
{
	public enum ResponseCode
	{
		/**
		 * The real enum also has error codes.
		 */
		RESULT_OK
	}
}
