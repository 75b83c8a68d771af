/*
 * Runs one request-reply exchange over MQ inside a single process. A default Conector sends a
 * Saludo and blocks for the answer, while a second Conector on the ESB endpoint reads that request
 * on a helper thread and replies with a greeting built from its text. Before writing, the helper
 * copies the request's messageId into the correlationId, and that is what lets the waiting side
 * match the reply.
 */
package com.lormenia.fcesb.ejemplo;

import com.lormenia.fcesb.beans.TransporteBean;
import com.lormenia.fcesb.exposicion.Conector;
import com.lormenia.fcesb.transformacion.TransformadorFactory;
import com.lormenia.fcesb.transporte.ConfiguradorMQ;

/**
 * Envía un saludo con solicitudBidireccional. Lo contesta, en otro hilo, un socio conectado al
 * segundo endpoint de ConfiguracionMQ.xml, como lo haría el ESB.
 */
public class Ejemplo {

	public static void main(String[] args) throws Exception {
		Conector conector = new Conector();
		// The ESB endpoint's request queue is the default endpoint's response queue, so the reply
		// it writes lands where the requester waits.
		Conector socio = new Conector(ConfiguradorMQ.getInstance().getEndpoint("ESB"));
		socio.setTransformador(new TransformadorFactory().getTransformador());

		Thread hilo = new Thread(() -> {
			try {
				// Reading with the class means getObjectXML() already holds an unmarshalled
				// Saludo.
				TransporteBean peticion = socio.lecturaUnidireccional(Saludo.class);
				Saludo respuesta = new Saludo();
				respuesta.setTexto("Hola, " + ((Saludo) peticion.getObjectXML()).getTexto() + "!");
				peticion.getCabeceraMQMD().setCorrelationId(peticion.getCabeceraMQMD().getMessageId());
				socio.escrituraUnidireccional(respuesta, Saludo.class, peticion);
			} catch (Exception e) {
				e.printStackTrace();
			}
		});
		hilo.start();

		Saludo saludo = new Saludo();
		// The first program argument, when given, replaces the default text.
		saludo.setTexto(args.length > 0 ? args[0] : "mundo");
		Saludo respuesta = (Saludo) conector.solicitudBidireccional(saludo, Saludo.class, Saludo.class, null);
		System.out.println(respuesta.getTexto());

		// Joining first keeps the partner's connection open until its reply has been written.
		hilo.join();
		conector.cierraConexion();
		socio.cierraConexion();
	}
}
