/*
 * Drives DirectoConector step by step, with the test opening and closing the queues itself. It
 * puts two messages on DIR.PET, then reopens DIR.PET as the response queue and gets the messages
 * back in the order they were put. It ends by closing and reopening the connection and checking
 * the transporte's state after each step.
 */
package com.lormenia.fcesb.exposicion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lormenia.fcesb.Socio;
import com.lormenia.fcesb.transporte.TransporteMQ;

import org.junit.Test;

public class DirectoConectorTest {

	@Test
	public void depositaYObtieneMensajesConLasColasAbiertasAMano() throws Exception {
		DirectoConector directo = new DirectoConector(new TransporteMQ(Socio.endpoint("DIR.PET", "DIR.RES", 300)));
		directo.abrirQueue();
		directo.depositarMensaje("uno", null);
		directo.depositarMensaje("dos", null);
		directo.cerrarQueue();
		directo.abrirQueueResponse("DIR.PET");
		assertEquals("uno", directo.obtenerMensaje());
		assertEquals("dos", directo.obtenerMensaje());
		directo.cerrarQueueResponse();
		directo.cierraConexion();
		assertFalse(directo.getTransporte().isConexionAbierta());
		directo.abreConexion();
		assertTrue(directo.getTransporte().isConexionAbierta());
	}
}
