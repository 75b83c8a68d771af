package com.lormenia.fcesb;

import com.lormenia.fcesb.beans.TransporteBean;
import com.lormenia.fcesb.configuracionmq.types.PersistenciaType;
import com.lormenia.fcesb.exposicion.Conector;
import com.lormenia.fcesb.transporte.EndpointMQ;
import com.lormenia.fcesb.transporte.TransporteException;
import com.lormenia.fcesb.transporte.TransporteMQ;

import java.util.function.Function;

/**
 * Socio de pruebas: en un hilo lee una petición con lecturaUnidireccional(Class) y la contesta con
 * escrituraUnidireccional, poniendo como correlationId el messageId de la petición.
 */
public class Socio extends Thread {

	private final Conector conector;
	private final Function<TransporteBean, String> respuesta;
	private Exception error;

	public Socio(Conector conector, Function<TransporteBean, String> respuesta) {
		this.conector = conector;
		this.respuesta = respuesta;
		start();
	}

	public void run() {
		try {
			TransporteBean peticion = conector.lecturaUnidireccional(Mensaje.class);
			peticion.getCabeceraMQMD().setCorrelationId(peticion.getCabeceraMQMD().getMessageId());
			conector.escrituraUnidireccional(new Mensaje(respuesta.apply(peticion)), Mensaje.class, peticion);
		} catch (Exception e) {
			error = e;
		}
	}

	public void espera() throws Exception {
		join();
		if (error != null)
			throw error;
	}

	/** Conector con el transformador por defecto sobre un endpoint de pruebas. */
	public static Conector conector(String peticion, String respuesta, int timeout) throws TransporteException {
		return new Conector(new TransporteMQ(endpoint(peticion, respuesta, timeout)));
	}

	/** Endpoint CLIENTE del queue manager de pruebas. */
	public static EndpointMQ endpoint(String peticion, String respuesta, int timeout) throws TransporteException {
		return new EndpointMQ("PRUEBAS", "QM.PRUEBAS", "CANAL", "localhost", new Integer(1414), peticion, respuesta,
				new Integer(timeout), new Integer(-1), "", PersistenciaType.PERSISTENTE_COMO_QUEUE, new Integer(0),
				new Integer(3));
	}
}
