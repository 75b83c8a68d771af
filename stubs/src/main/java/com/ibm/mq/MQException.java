/*
 * Stand-in for IBM MQ's client and queue manager (classes for Java): only what TransporteMQ calls.
 * A real queue manager needs IBM's client jar in place of this module.
 */
package com.ibm.mq;

public class MQException extends Exception {

	private static final long serialVersionUID = 1L;

	public int completionCode;
	public int reasonCode;

	public MQException(int completionCode, int reasonCode) {
		super("MQ completion code " + completionCode + ", reason code " + reasonCode);
		this.completionCode = completionCode;
		this.reasonCode = reasonCode;
	}
}
