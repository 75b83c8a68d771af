package com.lormenia.fcesb.exposicion;

import com.lormenia.fcesb.transporte.ConfiguradorMQ;
import com.lormenia.fcesb.transporte.Transporte;
import com.lormenia.fcesb.transporte.TransporteException;
import com.lormenia.fcesb.transporte.TransporteMQ;

import java.io.Serializable;

/**
 * Esta classe solamente se encarga de la transportación de datos,
 * es implementada para la utilización de métodos para acceder a Transporte MQ.
 * 
 */
public class DirectoConector implements Serializable {
	
	/**
	 * Holds only a transport; nothing is marshalled here, so callers pass ready-made strings.
	 */
	private Transporte transporte;

	public DirectoConector() throws TransporteException {
		super();
		// Builds an MQ transport from the ConfiguradorMQ singleton's default endpoint and pool.
		cargaDefaults();
	}

	public DirectoConector(Transporte transporte) {
		super();
		this.transporte = transporte;
	}
	
	private void cargaDefaults() throws TransporteException {
		cargaTransporteDefault();
	}
	
	private void cargaTransporteDefault() throws TransporteException {
		ConfiguradorMQ cfg = ConfiguradorMQ.getInstance();
		transporte = new TransporteMQ(cfg.getDefEndpoint(), cfg.getConfiguracionPool());
	}

	/**
	 * Crea la conexión para la transmisión de los mensajes.
	 * Si la conexión es automática, este método no realiza operación alguna
	 * 
	 * @throws TransporteException 
	 */
	public void abreConexion() throws TransporteException {
		// Does nothing for automatic or already open connections.
		if (!transporte.isConexionAutomatica() && !transporte.isConexionAbierta()) {
			transporte.abreConexion();
		}
	}
	
	/**
	 * Cierra una conexión para la transmisión de mensajes.
	 * Si la conexión es automática, no realiza operación alguna
	 * 
	 * @throws TransporteException si a la hora de cerrar sale mal
	 */
	public void cierraConexion() throws TransporteException {
		if (!transporte.isConexionAutomatica() && transporte.isConexionAbierta()) {
			transporte.cierraConexion();
		}
	}
	
	/**
	 * Apertura la queue request
	 * @throws TransporteException 
	 */
	public void abrirQueue() throws TransporteException {
		// Opening the request queue is separate from opening the connection; after cerrarQueue it
		// has to be opened again.
		transporte.abreQueueRequest();
	}
	
	/**
	 * Apertura la queue de respuesta
	 * @throws TransporteException 
	 */
	public void abrirQueueResponse(String queue) throws TransporteException {
		((TransporteMQ)transporte).abreQueueResponse(queue);
	}
	
	/**
	 * Cierra la queue request, tiene que volverse a abrir
	 * @throws TransporteException
	 */
	public void cerrarQueue() throws TransporteException {
		transporte.cerrarQueue();
	}
	
	/**
	 * Cierra la queue de respuesta
	 * @throws TransporteException
	 */
	public void cerrarQueueResponse() throws TransporteException {
		((TransporteMQ)transporte).cerrarQueueResponse();
	}
	
	/**
	 * Deposita un mensaje mediante el transporte MQ.
	 * 
	 * @param mensaje
	 * @param mqmd
	 * @throws TransporteException
	 */
	public void depositarMensaje(String mensaje, String mqmd) throws TransporteException {
		((TransporteMQ)transporte).depositaMessage(mensaje, mqmd);
	}
	
	/**
	 * @return el mensaje de respuesta
	 * @throws TransporteException
	 */
	public String obtenerMensaje() throws TransporteException {
		// Requires transporte to be a TransporteMQ; any other Transporte implementation makes this
		// cast throw ClassCastException. The response-queue and deposit methods carry the same
		// requirement.
		return ((TransporteMQ)transporte).getMessageResponse();
	}

	/**
	 * @return el transporte
	 */
	public Transporte getTransporte() {
		return transporte;
	}

	/**
	 * Permite ajustar el transporte a ser utilizado en el transporte de cadenas entre 
	 * los aplicativos y el ESB.
	 * 
	 * @param transporte
	 */
	public void setTransporte(Transporte transporte) {
		this.transporte = transporte;
	}
	
}
