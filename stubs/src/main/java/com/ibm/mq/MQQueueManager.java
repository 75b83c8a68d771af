/*
 * Stand-in for IBM MQ's client and queue manager (classes for Java): only what TransporteMQ calls.
 * A real queue manager needs IBM's client jar in place of this module.
 */
package com.ibm.mq;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.Map;

/**
 * A connection to an in-memory queue manager inside this JVM. There is one queue manager per
 * name, made on first use, so every connection to that name sees the same queues. Connection
 * properties (client or bindings) make no difference here.
 */
public class MQQueueManager {

	/** Queue manager name, then queue name, to its messages, oldest first. */
	private static final Map<String, Map<String, LinkedList<MQMessage>>> GESTORES = new HashMap<>();

	private final Map<String, LinkedList<MQMessage>> colas;
	private boolean conectado = true;
	private boolean abierto = true;

	public MQQueueManager(String nombre, Hashtable propiedades) throws MQException {
		synchronized (GESTORES) {
			colas = GESTORES.computeIfAbsent(nombre, n -> new HashMap<>());
		}
	}

	public MQQueueManager(String nombre, Hashtable propiedades, MQSimpleConnectionManager administrador)
			throws MQException {
		this(nombre, propiedades);
	}

	public MQQueue accessQueue(String nombreCola, int opciones) throws MQException {
		verificaConexion();
		synchronized (colas) {
			return new MQQueue(this, nombreCola, colas.computeIfAbsent(nombreCola, n -> new LinkedList<>()));
		}
	}

	/** Puts and gets take effect at once, so there is nothing left to commit. */
	public void commit() throws MQException {
		verificaConexion();
	}

	public void close() throws MQException {
		abierto = false;
	}

	public void disconnect() throws MQException {
		conectado = false;
	}

	public boolean isConnected() {
		return conectado;
	}

	public boolean isOpen() {
		return abierto;
	}

	void verificaConexion() throws MQException {
		if (!conectado)
			throw new MQException(2, 2018); // MQRC_HCONN_ERROR
	}
}
