package com.lormenia.fcesb.transporte;

import com.lormenia.fcesb.beans.CabeceraMQMD;
import com.lormenia.fcesb.beans.TransporteBean;

/**
 * Sends and receives messages over an endpoint's queues. Every operation declares
 * TransporteException, so each call has to handle it. Methods without a queue argument use the
 * request queue configured on the endpoint. The overloads that take a queue name or replyQueue
 * choose the queue for that call. The fireAndForget variants that return CabeceraMQMD give back
 * the header of the sent message. fireAndForgetCabeceraModificada sends with a header supplied by
 * the caller.
 */
public interface Transporte {
	
	/**
	 * Al iniciar la conexion se establece la conexion al Queue Manager.
	 * 
	 * @return true si logró establecer la conexión, false en caso contrario
	 * @exception TransporteException
	 */
	public boolean abreConexion() throws TransporteException;
	
	/**
	 * Al terminar una comunicación o una conversación, es necesario cerrar
	 * la conexión del objeto con el Endpoint.
	 * 
	 * @throws TransporteException
	 */
	public void cierraConexion() throws TransporteException;
	
	/**
	 * Comunicación del tipo Fire and Forget en donde no es necesario obtener respuesta.
	 * Se usa el Nombre del Request Queue definido como parte del Endpoint.
	 * 
	 * @param mensajeEnviar el mensaje a enviar.
	 */
	public void fireAndForget(String mensajeEnviar) throws TransporteException;
	
	/**
	 * Comunicación del tipo Fire and Forget en donde no es necesario obtener respuesta.
	 * Se usa el Nombre del Request Queue definido como parte del Endpoint.
	 * 
	 * @param mensajeEnviar el mensaje a enviar.
	 * @return MQMD cabecera
	 * @throws TransporteException 
	 */
	public CabeceraMQMD fireAndForgetGetMQMD(String mensajeEnviar) throws TransporteException;
	
	/**
	 * Comunicación del tipo Fire and Forget en donde no es necesario obtener respuesta.
	 * Se usa el Nombre del Request Queue definido como parte del Endpoint.
	 * 
	 * @param mensajeEnviar el mensaje a enviar.
	 * @param replyQueue cola receptora de la respuesta.
	 * @return MQMD cabecera
	 * @throws TransporteException 
	 */
	public CabeceraMQMD fireAndForgetGetMQMD(String mensajeEnviar, String replyQueue) throws TransporteException;

	/**
	 * Envía un mensaje a una cola en particular como parte de un mensaje del tipo Fire and Forget.
	 * 
	 * @param mensajeEnviar
	 * @param cola
	 * @throws TransporteException
	 */
	public void fireAndForget(String mensajeEnviar, String cola) throws TransporteException;
	
	/**
	 * Envía mensaje modificando la cabecera del MQMD.
	 * 
	 * @param mensajeEnviar
	 * @param cabeceraModificada
	 * @return MQMD cabecera
	 * @throws TransporteException
	 */
	public CabeceraMQMD fireAndForgetCabeceraModificada(String mensajeEnviar, CabeceraMQMD cabeceraModificada) throws TransporteException;
	
	/**
	 * Indica si la conexion al ET fue abierta o no
	 *  
	 * @return boolean true si fue abierta
	 * @throws TransporteException
	 */
	public boolean isConexionAbierta() throws TransporteException;
	
	/**
	 * Regresa true la conexion se hace automaticamente, false si la conexion
	 * proviene desde afuera. 
	 */
	public boolean isConexionAutomatica();
	
	/**
	 * Comunicación del tipo Request/Response en donde se incluye la respuesta proveniente del Endpoint.
	 * Se usa el Nombre del Request Queue definido como parte del Endpoint.
	 * 
	 * @param mensajeEnviar el mensaje a enviar.
	 * @return mensajeRespuesta el mensaje de respuesta.
	 */
	public String requestResponse(String mensajeEnviar) throws TransporteException;

	/**
	 * Comunicación del tipo Request/Response en donde se incluye la respuesta proveniente del Endpoint.
	 * Se usa el Nombre del Response Queue enviado como parámetro 'replyQueue'.
	 * 
	 * @param mensajeEnviar el mensaje a enviar.
	 * @param replyQueue cola receptora de la respuesta.
	 * @return mensajeRespuesta el mensaje de respuesta.
	 */
	public String requestResponse(String mensajeEnviar, String replyQueue) throws TransporteException;

	/**
	 * 
	 * @return TransporteBean 
	 * @throws TransporteException
	 */
	public TransporteBean getMessageFromQueue() throws TransporteException;
	
	/**
	 * 
	 * @param messIdentifier
	 * @return TransporteBean
	 * @throws TransporteException
	 */
	public TransporteBean getMessageFromQueue(byte[] messIdentifier) throws TransporteException;
	
	/**
	 * Operacion putMessageInQueueWithCorrelId
	 * 
	 * @param cola
	 * @param mensaje TransporteBean
	 */
	public void putMessageInQueueWithCorrelId(String cola, TransporteBean mensaje) throws TransporteException;
	/**
	 * 
	 * @return String
	 * @throws TransporteException
	 */
	public String getMessage() throws TransporteException;
	
	/**
	 * 
	 * @param cola
	 * @return String
	 * @throws TransporteException
	 */
	public String getMessage(String cola) throws TransporteException;
	
	/**
	 * 
	 * @param identificador
	 * @return String
	 * @throws TransporteException
	 */
	public String getMessageByIdentifier(byte[] identificador) throws TransporteException;
	
	/**
	 * 
	 * @param identificador
	 * @param nombreCola
	 * @return String
	 * @throws TransporteException
	 */
	public String getMessageByIdentifier(byte[] identificador, String nombreCola) throws TransporteException;
	
	/**
	 * Metodo que abre el queue request del ET
	 * @throws TransporteException
	 */
	public void abreQueueRequest() throws TransporteException;
	
	/**
	 * Metodo que cierra colas de salida y entrada del ET
	 * @throws TransporteException
	 */
	public void cerrarQueue() throws TransporteException;
}
