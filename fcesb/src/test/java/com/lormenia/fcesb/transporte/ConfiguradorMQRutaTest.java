/*
 * Writes a two-entry ConfiguracionMQ.xml into a temporary folder and loads it with
 * getInstance(path). It then checks that the second entry inherits the queue manager name of the
 * first, and that the first entry becomes the default endpoint used by the no-argument Conector
 * and DirectoConector. A second test builds a BINDINGS endpoint directly and checks that
 * TransporteMQ is already connected once constructed.
 */
package com.lormenia.fcesb.transporte;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lormenia.fcesb.configuracionmq.types.PersistenciaType;
import com.lormenia.fcesb.exposicion.Conector;
import com.lormenia.fcesb.exposicion.DirectoConector;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * En su propia JVM: getInstance(ruta) solo carga cuando aún no hay instancia.
 */
public class ConfiguradorMQRutaTest {

	@Rule
	public TemporaryFolder carpeta = new TemporaryFolder();

	@Test
	public void cargaDeLaRutaYConectaEnBindings() throws Exception {
		Files.writeString(carpeta.newFile("ConfiguracionMQ.xml").toPath(), "<configuracion-mQ><parametros-conexion-mQ>"
				+ "<id-conexion>LOCAL</id-conexion><tipo-conexion>BINDINGS</tipo-conexion><nombre-qm>QM.LOCAL</nombre-qm>"
				+ "<request-q>LOCAL.PET</request-q><reintentos-conexion>2</reintentos-conexion></parametros-conexion-mQ>"
				+ "<parametros-conexion-mQ><id-conexion>OTRO</id-conexion><tipo-conexion>BINDINGS</tipo-conexion>"
				+ "<request-q>OTRO.PET</request-q></parametros-conexion-mQ></configuracion-mQ>");
		// The path is the folder with a trailing separator, and the file is named
		// ConfiguracionMQ.xml inside it.
		ConfiguradorMQ configurador = ConfiguradorMQ.getInstance(carpeta.getRoot().getPath() + File.separator);
		// OTRO sets no nombre-qm, so it takes QM.LOCAL from the first entry.
		assertEquals("QM.LOCAL", configurador.getEndpoint("OTRO").getNombreQM());
		assertEquals(new Integer(2), configurador.getDefEndpoint().getReintentosConexion());
		// The no-argument constructors use the first entry, LOCAL, and connect as soon as they are
		// built.
		assertTrue(new Conector().getTransporte().isConexionAbierta());
		assertTrue(new DirectoConector().getTransporte().isConexionAbierta());
	}

	@Test
	public void unEndpointBindingsConectaDesdeSuConstructor() throws Exception {
		// The short constructor has no channel, host or port, which is the shape a BINDINGS
		// endpoint takes.
		EndpointMQ endpoint = new EndpointMQ("LOCAL", "QM.LOCAL", "LOCAL.PET", null, new Integer(100), new Integer(-1),
				PersistenciaType.NO_PERISTENTE, "", new Integer(0));
		assertTrue(new TransporteMQ(endpoint).isConexionAbierta());
	}
}
