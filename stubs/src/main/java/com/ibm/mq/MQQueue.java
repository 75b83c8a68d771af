/*
 * Stand-in for IBM MQ's client and queue manager (classes for Java): only what TransporteMQ calls.
 * A real queue manager needs IBM's client jar in place of this module.
 */
package com.ibm.mq;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.concurrent.atomic.AtomicLong;

/**
 * An open handle on one queue of the in-memory queue manager.
 */
public class MQQueue {

	private static final AtomicLong SECUENCIA = new AtomicLong();

	public String name;

	private final MQQueueManager gestor;
	private final LinkedList<MQMessage> mensajes;
	private boolean abierta = true;

	MQQueue(MQQueueManager gestor, String name, LinkedList<MQMessage> mensajes) {
		this.gestor = gestor;
		this.name = name;
		this.mensajes = mensajes;
	}

	/**
	 * Appends a copy of the message. A messageId of zero bytes is replaced by a new unique one;
	 * that id and putDateTime are written back into mensaje.
	 */
	public void put(MQMessage mensaje, MQPutMessageOptions opciones) throws MQException {
		verificaApertura();
		if (Arrays.equals(mensaje.messageId, new byte[24]))
			mensaje.messageId = ByteBuffer.allocate(24).putLong(16, SECUENCIA.incrementAndGet()).array();
		mensaje.putDateTime = new GregorianCalendar();
		MQMessage copia = new MQMessage();
		mensaje.copiaEn(copia);
		synchronized (mensajes) {
			mensajes.addLast(copia);
			mensajes.notifyAll();
		}
	}

	/**
	 * Takes the oldest message, or with MQMO_MATCH_CORREL_ID the oldest whose correlationId is
	 * mensaje's; with MQGMO_WAIT it waits up to waitInterval ms for one. Its header and body are
	 * copied into mensaje.
	 */
	public void get(MQMessage mensaje, MQGetMessageOptions opciones) throws MQException {
		verificaApertura();
		boolean porCorrelId = (opciones.matchOptions & MQGetMessageOptions.MQMO_MATCH_CORREL_ID) != 0;
		long limite = System.currentTimeMillis()
				+ ((opciones.options & MQGetMessageOptions.MQGMO_WAIT) != 0 ? opciones.waitInterval : 0);
		synchronized (mensajes) {
			while (true) {
				for (Iterator<MQMessage> i = mensajes.iterator(); i.hasNext();) {
					MQMessage almacenado = i.next();
					if (!porCorrelId || Arrays.equals(almacenado.correlationId, mensaje.correlationId)) {
						i.remove();
						almacenado.copiaEn(mensaje);
						return;
					}
				}
				long espera = limite - System.currentTimeMillis();
				if (espera <= 0)
					throw new MQException(2, 2033); // MQRC_NO_MSG_AVAILABLE
				try {
					mensajes.wait(espera);
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
					throw new MQException(2, 2195); // MQRC_UNEXPECTED_ERROR
				}
			}
		}
	}

	public void close() throws MQException {
		abierta = false;
	}

	public boolean isOpen() {
		return abierta;
	}

	private void verificaApertura() throws MQException {
		if (!abierta)
			throw new MQException(2, 2019); // MQRC_HOBJ_ERROR
		gestor.verificaConexion();
	}
}
