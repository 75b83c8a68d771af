/*
 * Checks that TransporteMQ refuses an Endpoint that is not an EndpointMQ, and that getMessage on
 * an empty queue fails with MQ reason code 2033 carried in the exception.
 */
package com.lormenia.fcesb.transporte;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.lormenia.fcesb.Socio;

import org.junit.Test;

public class TransporteMQTest {

	@Test
	public void rechazaUnEndpointQueNoEsDeMQ() {
		assertThrows(TransporteException.class, () -> new TransporteMQ(new Endpoint() {
		}));
	}

	@Test
	public void laLecturaDeUnaColaVaciaTerminaConElCodigo2033() throws Exception {
		TransporteMQ transporte = new TransporteMQ(Socio.endpoint("VACIA.PET", "VACIA.RES", 100));
		TransporteException error = assertThrows(TransporteException.class, transporte::getMessage);
		assertEquals(2033, error.getCodigoError());
	}
}
