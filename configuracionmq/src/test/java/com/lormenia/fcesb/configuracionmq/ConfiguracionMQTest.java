/*
 * Checks that a ConfiguracionMQ built in memory, with one BINDINGS connection entry and an active
 * pool of 4 connections, survives a Castor XML round trip through marshal and unmarshal and then
 * passes validation. It repeats the round trip and the validation for a ParametrosConexionMQ and a
 * ConfiguracionPool on their own, so each of the three classes is exercised separately.
 */
package com.lormenia.fcesb.configuracionmq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lormenia.fcesb.configuracionmq.types.PersistenciaType;
import com.lormenia.fcesb.configuracionmq.types.TipoConexionType;

import java.io.StringReader;
import java.io.StringWriter;

import org.junit.Test;

public class ConfiguracionMQTest {

	@Test
	public void marshalUnmarshalYValidacion() throws Exception {
		ParametrosConexionMQ parametros = new ParametrosConexionMQ();
		parametros.setIdConexion("LOCAL");
		parametros.setTipoConexion(TipoConexionType.BINDINGS);
		parametros.setNombreQm("QM");
		parametros.setRequestQ("PET");
		parametros.setPersistencia(PersistenciaType.NO_PERISTENTE);
		ConfiguracionPool pool = new ConfiguracionPool();
		pool.setPoolActivo(Boolean.TRUE);
		pool.setMaxConexiones(new Integer(4));
		ConfiguracionMQ configuracion = new ConfiguracionMQ();
		configuracion.setConfiguracionPool(pool);
		configuracion.addParametrosConexionMQ(parametros);

		StringWriter xml = new StringWriter();
		configuracion.marshal(xml);
		// The object is rebuilt from the written text, not reused, so the asserts prove that the
		// enum values and the Integer survive as XML.
		ConfiguracionMQ leida = ConfiguracionMQ.unmarshal(new StringReader(xml.toString()));
		assertEquals(1, leida.getParametrosConexionMQCount());
		assertEquals(TipoConexionType.BINDINGS, leida.getParametrosConexionMQ(0).getTipoConexion());
		assertEquals(PersistenciaType.NO_PERISTENTE, leida.getParametrosConexionMQ(0).getPersistencia());
		assertEquals(new Integer(4), leida.getConfiguracionPool().getMaxConexiones());
		// validate() is called before isValid() so that a broken rule fails the test with its own
		// exception and reason, not just a false.
		leida.validate();
		assertTrue(leida.isValid());

		xml = new StringWriter();
		// The connection entry and the pool each marshal to their own document and read back as
		// their own root.
		parametros.marshal(xml);
		assertEquals("QM", ParametrosConexionMQ.unmarshal(new StringReader(xml.toString())).getNombreQm());
		xml = new StringWriter();
		pool.marshal(xml);
		assertTrue(ConfiguracionPool.unmarshal(new StringReader(xml.toString())).getPoolActivo().booleanValue());
		parametros.validate();
		pool.validate();
		assertTrue(parametros.isValid() && pool.isValid());
	}
}
