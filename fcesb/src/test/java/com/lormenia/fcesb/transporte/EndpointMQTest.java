/*
 * Checks that EndpointMQ's constructors refuse incomplete parameters with TransporteException: a
 * blank id, queue manager name, host or channel, a zero port, and an empty queue in the short
 * form.
 */
package com.lormenia.fcesb.transporte;

import static org.junit.Assert.assertThrows;

import com.lormenia.fcesb.configuracionmq.types.PersistenciaType;

import org.junit.Test;

public class EndpointMQTest {

	/**
	 * Builds a client endpoint where only the fields under test vary, with fixed values for all
	 * the others.
	 */
	private static EndpointMQ cliente(String id, String nombreQM, String canal, String host, int puerto, String requestQ)
			throws TransporteException {
		return new EndpointMQ(id, nombreQM, canal, host, new Integer(puerto), requestQ, "RES", new Integer(100),
				new Integer(-1), "", PersistenciaType.PERISTENTE, new Integer(0), new Integer(3));
	}

	@Test
	public void rechazaParametrosVacios() {
		// A name made of a single space is rejected just like an empty one.
		assertThrows(TransporteException.class, () -> cliente("ID", " ", "CANAL", "localhost", 1414, "PET"));
		// The short constructor is refused when its third argument is empty.
		assertThrows(TransporteException.class, () -> new EndpointMQ("ID", "QM", "", "RES", new Integer(100),
				new Integer(-1), PersistenciaType.NO_PERISTENTE, "", new Integer(0)));
		assertThrows(TransporteException.class, () -> cliente("ID", "QM", "CANAL", " ", 1414, "PET"));
		// A port of 0 is refused even though the other fields are valid.
		assertThrows(TransporteException.class, () -> cliente("ID", "QM", "CANAL", "localhost", 0, "PET"));
		assertThrows(TransporteException.class, () -> cliente("ID", "QM", "", "localhost", 1414, "PET"));
		assertThrows(TransporteException.class, () -> cliente(" ", "QM", "CANAL", "localhost", 1414, "PET"));
	}
}
