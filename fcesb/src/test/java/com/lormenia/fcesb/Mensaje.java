/*
 * Test message with a single text field that converts to XML in two ways. Plain Castor
 * introspection through marshal and unmarshal gives a mensaje root with a texto child. The mapping
 * returned by mapping() instead renames the root to peticion and moves texto into a valor
 * attribute, and only the introspection transformer accepts that mapping.
 */
package com.lormenia.fcesb;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.Reader;
import java.io.Writer;

import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.ValidationException;

/**
 * Mensaje de pruebas con la forma de las clases generadas por Castor.
 */
public class Mensaje {

	/** Mapping de Castor que lleva el mensaje a &lt;peticion valor="..."/&gt;. */
	public static InputStream mapping() {
		// A new stream is built on each call because reading a mapping consumes the stream, so
		// callers ask again for every use.
		return new ByteArrayInputStream(("<mapping><class name=\"com.lormenia.fcesb.Mensaje\"><map-to xml=\"peticion\"/>"
				+ "<field name=\"texto\" type=\"string\"><bind-xml name=\"valor\" node=\"attribute\"/></field>"
				+ "</class></mapping>").getBytes());
	}

	private String texto;

	/**
	 * Castor needs this no-argument constructor to create the object when unmarshalling.
	 */
	public Mensaje() {
	}

	public Mensaje(String texto) {
		this.texto = texto;
	}

	public String getTexto() {
		return texto;
	}

	public void setTexto(String texto) {
		this.texto = texto;
	}

	public void marshal(Writer out) throws MarshalException, ValidationException {
		Marshaller.marshal(this, out);
	}

	public static Mensaje unmarshal(Reader reader) throws MarshalException, ValidationException {
		return (Mensaje) Unmarshaller.unmarshal(Mensaje.class, reader);
	}
}
