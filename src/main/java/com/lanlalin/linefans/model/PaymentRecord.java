package com.lanlalin.linefans.model;

/** One payment, as QueryPayment sends it (also called PaymentInfo by QueryHelper before). */
public class PaymentRecord {
	public String username;
	public long payTime;
	public String orderId;
	public String payCode;
	public String leftDay;
	public String tradeId;
	public String orderType;
}
