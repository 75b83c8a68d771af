/*
 * Stand-in for IBM MQ's client and queue manager (classes for Java): only what TransporteMQ calls.
 * A real queue manager needs IBM's client jar in place of this module. Connections to the
 * in-memory queue manager cost nothing, so the pool only keeps its settings.
 */
package com.ibm.mq;

public class MQSimpleConnectionManager {

	private int active;
	private int maxConnections;
	private int maxUnusedConnections;
	private long timeout;

	public void setActive(int active) {
		this.active = active;
	}

	public void setMaxConnections(int maxConnections) {
		this.maxConnections = maxConnections;
	}

	public void setMaxUnusedConnections(int maxUnusedConnections) {
		this.maxUnusedConnections = maxUnusedConnections;
	}

	public void setTimeout(long timeout) {
		this.timeout = timeout;
	}
}
