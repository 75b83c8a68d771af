/*
 * Loads configurations into the shared ConfiguradorMQ singleton and checks the result. Because
 * cargaArchivo replaces every endpoint, the After method reloads ConfiguracionMQ.xml from the
 * classpath so that later tests see the shipped endpoints again. The tests cover inheritance from
 * the first entry, rejection of an empty configuration, and replacement on reload.
 */
package com.lormenia.fcesb.transporte;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;

import org.junit.After;
import org.junit.Test;

public class ConfiguradorMQTest {

	private static void carga(String xml) throws TransporteException {
		// Feeds XML text to cargaArchivo as an in-memory stream instead of a file.
		ConfiguradorMQ.getInstance().cargaArchivo(new ByteArrayInputStream(xml.getBytes()));
	}

	@After
	public void recargaLaConfiguracionDistribuida() throws TransporteException {
		ConfiguradorMQ.getInstance().cargaArchivo(getClass().getClassLoader().getResourceAsStream("ConfiguracionMQ.xml"));
	}

	@Test
	public void cargaLaConfiguracionDistribuidaYHeredaDeLaPrimeraEntrada() throws Exception {
		ConfiguradorMQ configurador = ConfiguradorMQ.getInstance();
		EndpointMQ primero = configurador.getDefEndpoint();
		EndpointMQ esb = configurador.getEndpoint("ESB");
		assertEquals("APLICACION", primero.getIdEndpoint());
		// ESB takes the connection fields it leaves unset from the first entry, APLICACION, and
		// its request queue is the first entry's response queue.
		assertEquals(primero.getNombreQM(), esb.getNombreQM());
		assertEquals(primero.getHost(), esb.getHost());
		assertEquals(primero.getPuerto(), esb.getPuerto());
		assertEquals(primero.getCanal(), esb.getCanal());
		assertEquals(primero.getResponseQ(), esb.getRequestQ());
		assertTrue(configurador.getConfiguracionPool().getPoolActivo().booleanValue());
	}

	@Test
	public void rechazaUnaConfiguracionSinEntradas() {
		// A root element with no connection entries is refused with TransporteException.
		assertThrows(TransporteException.class, () -> carga("<configuracion-mQ/>"));
	}

	@Test
	public void cargaArchivoReemplazaLosEndpoints() throws Exception {
		carga("<configuracion-mQ><parametros-conexion-mQ><id-conexion>NUEVO</id-conexion>"
				+ "<tipo-conexion>BINDINGS</tipo-conexion><nombre-qm>QM</nombre-qm><request-q>PET</request-q>"
				+ "</parametros-conexion-mQ></configuracion-mQ>");
		assertNotNull(ConfiguradorMQ.getInstance().getEndpoint("NUEVO"));
		// The endpoints from the previous load are dropped, not merged with the new ones.
		assertNull(ConfiguradorMQ.getInstance().getEndpoint("ESB"));
	}
}
