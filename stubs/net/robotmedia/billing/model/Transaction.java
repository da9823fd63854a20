// Stand-in for the billing library's Transaction: the purchase states, in the store's order 0, 1, 2.
package net.robotmedia.billing.model;

public class Transaction
{
	public enum PurchaseState
	{
		PURCHASED, CANCELLED, REFUNDED
	}
}
