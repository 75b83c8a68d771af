/*
 * Exercises Conector against a live MQ queue manager, giving each test its own set of queues so
 * messages never leak between tests. The request-reply tests start a Socio thread on a second
 * Conector whose request and response queues are swapped, so what one side writes the other reads.
 * The Socio copies messageId into correlationId, the requester's bidirectional call waits for that
 * reply, and espera() then rethrows any failure from the thread. The one-way tests write with one
 * Conector and read back with a lector to check the payload, the messageId and the
 * replyToQueueName.
 */
package com.lormenia.fcesb.exposicion;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.lormenia.fcesb.Mensaje;
import com.lormenia.fcesb.Socio;
import com.lormenia.fcesb.beans.CabeceraMQMD;
import com.lormenia.fcesb.beans.TransporteBean;
import com.lormenia.fcesb.transformacion.TipoTransformador;
import com.lormenia.fcesb.transformacion.TransformadorFactory;
import com.lormenia.fcesb.transporte.ConfiguradorMQ;
import com.lormenia.fcesb.transporte.TransporteException;

import org.junit.Test;

public class ConectorTest {

	/**
	 * Assumes the bean was read with Mensaje.class, so getObjectXML() already holds the
	 * unmarshalled Mensaje.
	 */
	private static String texto(TransporteBean bean) {
		return ((Mensaje) bean.getObjectXML()).getTexto();
	}

	@Test
	public void cierraYVuelveAAbrirLaConexion() throws Exception {
		// The last argument is the endpoint timeout. 300 is used where the message is already
		// waiting, and 2000 where a reply must come from another thread.
		Conector conector = Socio.conector("ABRE.PET", "ABRE.RES", 300);
		assertTrue(conector.getTransporte().isConexionAbierta());
		conector.cierraConexion();
		assertFalse(conector.getTransporte().isConexionAbierta());
		// abreConexion reconnects the same transporte, which isConexionAbierta confirms.
		conector.abreConexion();
		assertTrue(conector.getTransporte().isConexionAbierta());
		conector.cierraConexion();
		// Un envío con la conexión cerrada la abre de nuevo.
		assertTrue(conector.solicitudUnidireccional("uno", null));
		assertTrue(conector.getTransporte().isConexionAbierta());
	}

	@Test
	public void solicitudBidireccionalConObjetoContestadaPorElSegundoEndpoint() throws Exception {
		Conector conector = new Conector();
		// In the shipped configuration, ESB's request queue is the default endpoint's response
		// queue, so ESB's answer reaches the requester.
		Conector esb = new Conector(ConfiguradorMQ.getInstance().getEndpoint("ESB"));
		esb.setTransformador(new TransformadorFactory().getTransformador());
		// The Socio constructor starts the thread, so the partner is already reading before the
		// request is sent.
		Socio socio = new Socio(esb, bean -> texto(bean).toUpperCase());
		// The two classes are the request type and the reply type. A null queue keeps the
		// endpoint's own response queue.
		Mensaje respuesta = (Mensaje) conector.solicitudBidireccional(new Mensaje("hola"), Mensaje.class, Mensaje.class, null);
		socio.espera();
		assertEquals("HOLA", respuesta.getTexto());
	}

	@Test
	public void solicitudBidireccionalConCadenaEsperaEnLaColaIndicada() throws Exception {
		Conector conector = Socio.conector("CAD.PET", "CAD.RES", 2000);
		// The request is marshalled here so that the String overload is tested with ready-made
		// XML.
		String xml = conector.getTransformador().marshall(new Mensaje("a"), Mensaje.class);
		// The partner reads CAD.PET, the requester's request queue, and answers on CAD.RES, the
		// requester's response queue.
		Socio primero = new Socio(Socio.conector("CAD.RES", "CAD.PET", 2000), bean -> "uno:" + texto(bean));
		assertTrue(conector.solicitudBidireccional(xml, null).contains("uno:a"));
		primero.espera();
		// Una cola de respuesta que quedó abierta no desvía la espera de la respuesta.
		new DirectoConector(conector.getTransporte()).abrirQueueResponse("CAD.RES");
		// This partner answers on CAD.OTRA, so the reply arrives only if the call waits on the
		// queue named in its last argument and not on the CAD.RES opened just before.
		Socio segundo = new Socio(Socio.conector("CAD.OTRA", "CAD.PET", 2000), bean -> "dos:" + texto(bean));
		assertTrue(conector.solicitudBidireccional(xml, "CAD.OTRA").contains("dos:a"));
		segundo.espera();
	}

	@Test
	public void solicitudBidireccionalConMapping() throws Exception {
		Conector conector = Socio.conector("MAP.PET", "MAP.RES", 2000);
		// Mappings need the introspection transformer, because the default code-gen transformer
		// rejects every mapping call.
		conector.setTransformador(new TransformadorFactory().getTransformador(TipoTransformador.XML_CASTOR_INTROSPECTION));
		// El socio devuelve la petición tal como llegó.
		Socio socio = new Socio(Socio.conector("MAP.RES", "MAP.PET", 2000), TransporteBean::getMensaje);
		// The partner echoes the raw request XML as its reply text, so the assertion sees the
		// request exactly as the mapping wrote it.
		Mensaje respuesta = (Mensaje) conector.solicitudBidireccional(new Mensaje("hola"), Mensaje.class, Mensaje.class,
				null, Mensaje.mapping());
		socio.espera();
		assertTrue(respuesta.getTexto().contains("<peticion valor=\"hola\"/>"));
		// A new Socio is needed for each exchange, because each one answers a single message and
		// then its thread ends.
		socio = new Socio(Socio.conector("MAP.RES", "MAP.PET", 2000), TransporteBean::getMensaje);
		// The same exchange through the mapping overload with the extra boolean. The request XML
		// is expected to be unchanged.
		respuesta = (Mensaje) conector.solicitudBidireccional(new Mensaje("adios"), Mensaje.class, Mensaje.class, null,
				Mensaje.mapping(), true);
		socio.espera();
		assertTrue(respuesta.getTexto().contains("<peticion valor=\"adios\"/>"));
	}

	@Test
	public void solicitudUnidireccional() throws Exception {
		Conector conector = Socio.conector("UNI.PET", "UNI.RES", 300);
		Conector lector = Socio.conector("UNI.X", "UNI.PET", 300);
		// Both sends name UNI.OTRA as the reply queue, and the lector then finds it in the first
		// message's MQMD.
		assertTrue(conector.solicitudUnidireccional(new Mensaje("uno"), Mensaje.class, "UNI.OTRA"));
		// The String overload sends the XML as given. It still reads back as a Mensaje because it
		// matches the introspected form.
		assertTrue(conector.solicitudUnidireccional("<mensaje><texto>dos</texto></mensaje>", "UNI.OTRA"));
		// The lector's response queue is UNI.PET, so it reads what conector wrote, in the order it
		// was written.
		TransporteBean uno = lector.lecturaUnidireccional(Mensaje.class);
		assertEquals("uno", texto(uno));
		assertEquals("UNI.OTRA", uno.getCabeceraMQMD().getReplyToQueueName());
		assertEquals("dos", texto(lector.lecturaUnidireccional(Mensaje.class)));
	}

	@Test
	public void solicitudUnidireccionalDevuelveLaCabeceraEnviada() throws Exception {
		Conector conector = Socio.conector("MQMD.PET", "MQMD.RES", 300);
		Conector lector = Socio.conector("MQMD.X", "MQMD.PET", 300);
		// The three send forms differ in the reply queue they put in the header: none, the one
		// named, and the endpoint's own response queue, matching the respuestas array below.
		CabeceraMQMD[] enviadas = { conector.solicitudUnidireccionalGetMQMD(new Mensaje("uno"), Mensaje.class),
				conector.solicitudUnidireccionalGetMQMD(new Mensaje("dos"), Mensaje.class, "MQMD.OTRA"),
				conector.solicitudUnidireccional("<mensaje><texto>tres</texto></mensaje>") };
		String[] textos = { "uno", "dos", "tres" };
		String[] respuestas = { "", "MQMD.OTRA", "MQMD.RES" };
		for (int i = 0; i < enviadas.length; i++) {
			TransporteBean leido = lector.lecturaUnidireccional(Mensaje.class);
			assertEquals(textos[i], texto(leido));
			// Each send returns the messageId the reader will see, so a caller can keep it to
			// correlate a later reply.
			assertArrayEquals(enviadas[i].getMessageId(), leido.getCabeceraMQMD().getMessageId());
			assertEquals(respuestas[i], leido.getCabeceraMQMD().getReplyToQueueName());
		}
	}

	@Test
	public void solicitudUnidireccionalConCabeceraModificada() throws Exception {
		Conector conector = Socio.conector("MOD.PET", "MOD.RES", 300);
		Conector lector = Socio.conector("MOD.X", "MOD.PET", 300);
		CabeceraMQMD cabecera = new CabeceraMQMD();
		// A messageId chosen by the caller, which the test shows is sent unchanged instead of a
		// generated one.
		byte[] id = "IDENTIFICADOR-DE-PRUEBAS".getBytes();
		cabecera.setMessageId(id);
		cabecera.setPriority(7);
		cabecera.setMessageSequenceNumber(5);
		cabecera.setReplyToQueueName("MOD.OTRA");
		// The overload that takes a header returns the header it sent with.
		assertArrayEquals(id, conector.solicitudUnidireccional(new Mensaje("uno"), Mensaje.class, cabecera).getMessageId());
		CabeceraMQMD leida = lector.lecturaUnidireccional(Mensaje.class).getCabeceraMQMD();
		assertArrayEquals(id, leida.getMessageId());
		assertEquals(7, leida.getPriority());
		assertEquals(5, leida.getMessageSequenceNumber());
		assertEquals("MOD.OTRA", leida.getReplyToQueueName());
		// Sin cabecera se envía como solicitudUnidireccionalGetMQMD.
		CabeceraMQMD generada = conector.solicitudUnidireccional(new Mensaje("dos"), Mensaje.class, (CabeceraMQMD) null);
		assertArrayEquals(generada.getMessageId(), lector.lecturaUnidireccional(Mensaje.class).getCabeceraMQMD().getMessageId());
	}

	@Test
	public void lecturaUnidireccionalDeLaColaIndicada() throws Exception {
		// Two writers put a on LEE.A and b on LEE.B, and the lector's own response queue is LEE.A.
		Socio.conector("LEE.A", "LEE.X", 300).solicitudUnidireccional("a", null);
		Socio.conector("LEE.B", "LEE.X", 300).solicitudUnidireccional("b", null);
		Conector lector = Socio.conector("LEE.X", "LEE.A", 300);
		assertEquals("a", lector.lecturaUnidireccional());
		// Una lectura tipada que no encuentra mensaje cierra la cola de respuesta.
		assertEquals(2033, assertThrows(TransporteException.class, () -> lector.lecturaUnidireccional(Mensaje.class)).getCodigoError());
		// The failed read closed the response queue, so it is reopened through a DirectoConector
		// that shares the same transporte.
		new DirectoConector(lector.getTransporte()).abrirQueueResponse("LEE.A");
		// Passing a queue name reads from LEE.B instead of the endpoint's LEE.A.
		assertEquals("b", lector.lecturaUnidireccional("LEE.B"));
	}

	@Test
	public void contestaConservandoLaCorrelacionYLeePorCorrelationId() throws Exception {
		Conector conector = Socio.conector("COR.PET", "COR.RES", 300);
		Conector esb = Socio.conector("COR.RES", "COR.PET", 300);
		// Each request is answered before the next is sent, so all three replies are waiting on
		// COR.RES when the reads begin.
		byte[][] ids = new byte[3][];
		for (int i = 0; i < ids.length; i++) {
			ids[i] = conector.solicitudUnidireccionalGetMQMD(new Mensaje("m" + i), Mensaje.class).getMessageId();
			TransporteBean peticion = esb.lecturaUnidireccional(Mensaje.class);
			peticion.getCabeceraMQMD().setCorrelationId(peticion.getCabeceraMQMD().getMessageId());
			esb.escrituraUnidireccional(new Mensaje("r" + i), Mensaje.class, peticion);
		}
		// Reading by correlationId takes the third reply first, ahead of the order of arrival.
		TransporteBean tercera = conector.lecturaUnidireccional(Mensaje.class, ids[2]);
		assertEquals("r2", texto(tercera));
		assertArrayEquals(ids[2], tercera.getCabeceraMQMD().getCorrelationId());
		// The byte[] and String overloads select by correlationId in the same way and return the
		// raw XML.
		assertTrue(conector.lecturaUnidireccional(ids[1], "COR.RES").contains("r1"));
		assertTrue(conector.lecturaUnidireccional(ids[0]).contains("r0"));
	}
}
