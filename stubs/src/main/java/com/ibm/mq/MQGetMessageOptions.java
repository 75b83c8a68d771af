/*
 * Stand-in for IBM MQ's client and queue manager (classes for Java): only what TransporteMQ calls.
 * A real queue manager needs IBM's client jar in place of this module.
 */
package com.ibm.mq;

public class MQGetMessageOptions {

	/** MQGMO_WAIT: wait up to waitInterval ms for a message. */
	static final int MQGMO_WAIT = 1;
	/** MQMO_MATCH_CORREL_ID: take only a message with the given correlationId. */
	static final int MQMO_MATCH_CORREL_ID = 2;

	public int options;
	public int matchOptions;
	public int waitInterval;
}
