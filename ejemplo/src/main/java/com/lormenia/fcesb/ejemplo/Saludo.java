/*
 * Carries one text field and converts it to XML and back through Castor's static Marshaller and
 * Unmarshaller. This gives it the marshal(Writer) and unmarshal(Reader) pair that the
 * code-generation transformer calls on a message class.
 */
package com.lormenia.fcesb.ejemplo;

import java.io.Reader;
import java.io.Writer;

import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.ValidationException;

/**
 * Mensaje del ejemplo, con marshal(Writer) y unmarshal(Reader) como las clases que genera Castor.
 */
public class Saludo {

	private String texto;

	public String getTexto() {
		return texto;
	}

	public void setTexto(String texto) {
		this.texto = texto;
	}

	public void marshal(Writer out) throws MarshalException, ValidationException {
		Marshaller.marshal(this, out);
	}

	/**
	 * The class is unmarshalled without a mapping, so the element names come from Castor's
	 * introspection of the getter and setter.
	 */
	public static Saludo unmarshal(Reader reader) throws MarshalException, ValidationException {
		return (Saludo) Unmarshaller.unmarshal(Saludo.class, reader);
	}
}
