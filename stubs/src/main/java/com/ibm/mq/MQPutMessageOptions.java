/*
 * Stand-in for IBM MQ's client and queue manager (classes for Java): only what TransporteMQ calls.
 * A real queue manager needs IBM's client jar in place of this module.
 */
package com.ibm.mq;

public class MQPutMessageOptions {

	public int options;
}
