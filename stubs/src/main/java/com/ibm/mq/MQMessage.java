/*
 * Stand-in for IBM MQ's client and queue manager (classes for Java): only what TransporteMQ calls.
 * A real queue manager needs IBM's client jar in place of this module.
 */
package com.ibm.mq;

import java.io.EOFException;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.GregorianCalendar;

/**
 * An MQMD header with MQMD's defaults, and a body written and read as one byte per char.
 */
public class MQMessage {

	public byte[] accountingToken = new byte[32];
	public String applicationIdData = "";
	public String applicationOriginData = "";
	public int backoutCount;
	public int characterSet;
	public byte[] correlationId = new byte[24];
	public int encoding = 273;
	public int expiry = -1;
	public int feedback;
	public String format = "        ";
	public byte[] groupId = new byte[24];
	public int messageFlags;
	public byte[] messageId = new byte[24];
	public int messageSequenceNumber = 1;
	public int messageType = 8;
	public int offset;
	public int originalLength;
	public int persistence = 2;
	public int priority = -1;
	public String putApplicationName = "";
	public int putApplicationType;
	public GregorianCalendar putDateTime;
	public String replyToQueueManagerName = "";
	public String replyToQueueName = "";
	public int report;
	public String userId = "";

	/** The body; replaced, never changed in place, so copies may share it. */
	private byte[] datos = new byte[0];
	private int posicion;

	public void writeBytes(String cadena) throws IOException {
		int inicio = datos.length;
		datos = Arrays.copyOf(datos, inicio + cadena.length());
		for (int i = 0; i < cadena.length(); i++)
			datos[inicio + i] = (byte) cadena.charAt(i);
	}

	/** Bytes of the body not read yet. */
	public int getDataLength() {
		return datos.length - posicion;
	}

	public String readStringOfByteLength(int longitud) throws IOException {
		if (longitud > getDataLength())
			throw new EOFException("Only " + getDataLength() + " bytes left, " + longitud + " asked");
		String cadena = new String(datos, posicion, longitud, StandardCharsets.ISO_8859_1);
		posicion += longitud;
		return cadena;
	}

	/** MQMD_VERSION_2. */
	public int getVersion() {
		return 2;
	}

	/** Copies header and body into destino, which reads its body from the start. */
	void copiaEn(MQMessage destino) {
		try {
			for (Field campo : MQMessage.class.getDeclaredFields())
				if (!Modifier.isStatic(campo.getModifiers()))
					campo.set(destino, campo.get(this));
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
		destino.posicion = 0;
	}
}
