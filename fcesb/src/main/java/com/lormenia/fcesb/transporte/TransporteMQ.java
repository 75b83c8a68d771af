/*
 * Sends and receives text messages over IBM MQ for one endpoint, keeping a queue manager
 * connection open across calls and opening queues only around each operation. Construction
 * validates the endpoint, applies optional pooling settings to a connection manager shared by all
 * instances, and connects with retries, so a failed connection throws from the constructor. Send
 * paths open the request queue if needed, build an MQMessage from the endpoint's expiry,
 * persistence, character set and additional information, put it under syncpoint and commit.
 * Receive paths open the response queue or a named queue, get under syncpoint waiting up to the
 * endpoint timeout, commit and decode the body. Most public operations close the queue they used
 * in a finally block, while the connection stays open until cierraConexion.
 */
package com.lormenia.fcesb.transporte;

import com.ibm.mq.MQException;
import com.ibm.mq.MQGetMessageOptions;
import com.ibm.mq.MQMessage;
import com.ibm.mq.MQPutMessageOptions;
import com.ibm.mq.MQQueue;
import com.ibm.mq.MQQueueManager;
import com.ibm.mq.MQSimpleConnectionManager;
import com.lormenia.fcesb.beans.CabeceraMQMD;
import com.lormenia.fcesb.beans.TransporteBean;
import com.lormenia.fcesb.configuracionmq.ConfiguracionPool;

import java.io.IOException;
import java.util.Hashtable;

import org.apache.log4j.Logger;

/**
 * Each instance holds at most one request queue handle and one response queue handle at a time;
 * the methods below reuse them and replace them whenever a queue is reopened.
 */
public class TransporteMQ implements Transporte {
	/**
	 * Default wait for unused pooled connections, applied by configuraPool when the configured
	 * timeout is 0.
	 */
	public static final int TIMEOUT_CONEXIONES = 10000;
	private static final String PUNTO = ". ";
	private static final String ETIQUETA_QUEUE = "de la queue : ";
	private static final String ERROR_AL_PONER_MENSAJE = "Error al tratar de poner mensaje de la queue.";
	private static final String ERROR_AL_OBTENER_MENSAJE = "Error al tratar de obtener mensaje de la queue.";
	private static final String SEPARADOR_CODIGO = ".\nC\u00f3digo de error: ";
	private static final String ERROR_LECTURA_MENSAJE = "Error al tratar de leer el mensaje.";
	private static final String SEPARADOR = ".\nMensaje: ";
	private static final String DETALLE_ERROR = ".\nDetalle de error: ";
	private static final String MENSAJE_ERROR_ESCRITURA = "Error al tratar de escribir mensaje.";
	private static final String ERROR_MENSAJE = "Error al crear el mensaje ";

	// MQOO_INPUT_SHARED | MQOO_FAIL_IF_QUIESCING
	public static final int ABRIR_Q_GET_OPTIONS = 8194;

	// MQOO_OUTPUT | MQOO_SET_ALL_CONTEXT | MQOO_FAIL_IF_QUIESCING
	public static final int ABRIR_Q_PUT_OPTIONS = 10256;

	/**
	 * Shared by every instance in the JVM; created by the first instance whose pool configuration
	 * is active and reconfigured by each later one, so the limits applied last hold for all.
	 */
	private static MQSimpleConnectionManager administradorConexionesMQ;

	public static final boolean CONEXION_AUTOMATICA = false;

	/**
	 * Null when built with the single-argument constructor, which leaves pooling off.
	 */
	private ConfiguracionPool configuracionPool;

	// MQGMO_WAIT | MQGMO_SYNCPOINT | MQGMO_FAIL_IF_QUIESCING
	public static final int GET_MESSAGE_OPTIONS = 8195;
	/**
	 * Logs under the category of the Transporte interface, not this class.
	 */
	private static Logger logger = Logger.getLogger(Transporte.class);

	/**
	 * Defaults applied by configuraPool when the configured maximum connections or maximum unused
	 * connections is 0; for example a configured 0 becomes 10, while 25 stays 25.
	 */
	public static final int MAX_CONEXIONES = 10;
	public static final int MAX_CONEXIONES_INACTIVAS = 10;

	/**
	 * Set by configuraPool and read by abreConexion to pick the MQQueueManager constructor that
	 * takes the shared connection manager.
	 */
	private boolean poolActivo;
	// MQPMO_SYNCPOINT | MQPMO_DEFAULT_CONTEXT | MQPMO_FAIL_IF_QUIESCING
	public static final int PUT_MESSAGE_OPTIONS = 8226;

	/**
	 * True until a connect attempt succeeds; the constructors set it before init so the retry loop
	 * starts in the failed state.
	 */
	private boolean conexionFallida;

	private Endpoint endpoint;

	private EndpointMQ endpointMQ;

	/**
	 * Response-side handle opened with ABRIR_Q_GET_OPTIONS; it points to the endpoint's response
	 * queue or to a caller-named queue, depending on the last abreQueueResponse call.
	 */
	private MQQueue getQueue;

	/**
	 * Counts failed connect attempts in the current abreConexion call; reset to 0 at the start of
	 * each call.
	 */
	private int intentosActuales;

	private String nombreQueueManager;

	/**
	 * Created on the first llenaPropiedadesMQ call and reused afterwards, so entries put by
	 * earlier calls stay in the table.
	 */
	private Hashtable propiedadesMQ;

	/**
	 * Request-side handle opened with ABRIR_Q_PUT_OPTIONS on the endpoint's request queue.
	 */
	private MQQueue putQueue;

	private MQQueueManager qManager;

	/**
	 * Copied from the endpoint by llenaPropiedadesMQ and used as the wait interval, in
	 * milliseconds, of every get.
	 */
	private int timeout;

	/**
	 * Connects without pooling, because a null configuration makes configuraPool turn pooling off.
	 */
	public TransporteMQ(Endpoint endpoint) throws TransporteException {
		conexionFallida = true;
		init(endpoint, null);
	}

	/**
	 * Pooling follows the given configuration; when it is active, the connection is obtained
	 * through the shared connection manager.
	 */
	public TransporteMQ(Endpoint endpoint, ConfiguracionPool configuracion) throws TransporteException {
		conexionFallida = true;
		init(endpoint, configuracion);
	}

	/**
	 * Reloads connection properties from the endpoint, then tries to connect up to
	 * getReintentosConexion times and returns true on the first success. Each failure is logged
	 * and its message and reason code kept for the exception thrown once attempts run out; with 3
	 * retries and three failures, the third failure's details are thrown. With 0 retries the loop
	 * never runs and the exception has an empty message and code 0.
	 */
	public boolean abreConexion() throws TransporteException {
		String mensajeError = "";
		int codigoError = 0;
		// Must run before the loop so nombreQueueManager and propiedadesMQ reflect the current
		// endpoint; it also throws when endpointMQ is null.
		llenaPropiedadesMQ();
		conexionFallida = true;
		intentosActuales = 0;
		while (conexionFallida && intentosActuales < endpointMQ.getReintentosConexion().intValue())
			try {
				// poolActivo decides whether the connection comes through the shared manager set
				// up in configuraPool.
				if (poolActivo)
					qManager = new MQQueueManager(nombreQueueManager, propiedadesMQ,
							administradorConexionesMQ);
				else
					qManager = new MQQueueManager(nombreQueueManager, propiedadesMQ);
				conexionFallida = false;
				return true;
			} catch (MQException e) {
				logger.error("Error al abrir conexion", e);
				mensajeError = new StringBuffer().append("Error al intentar realizar ")
						.append("conexi\u00f3n al queue manager ").append(nombreQueueManager)
						.append(".\nDetalle de error: ").append(e.getLocalizedMessage()).append(". ").append(e.toString())
						.append(".\nC\u00f3digo de error: ").append(e.reasonCode).toString();
				codigoError = e.reasonCode;
				intentosActuales++;
			}

		// Reached only when every attempt failed or the retry count is 0.
		throw new TransporteException(mensajeError, codigoError);
	}

	/**
	 * Opens a queue on the current connection with the given open options, turning an MQException
	 * into a TransporteException that carries the queue name, the options and the reason code.
	 * qManager must already be connected.
	 */
	private MQQueue abreQueue(String nombreQueue, int opciones) throws TransporteException {
		try {
			return qManager.accessQueue(nombreQueue, opciones);
		} catch (MQException e) {
			logger.error(new StringBuffer().append("Error al abrir queue: ").append(nombreQueue).toString(), e);
			throw new TransporteException(new StringBuffer().append("Error al tratar de abrir queue ").append(nombreQueue)
					.append(".\nOpciones de apertura de cola: ").append(opciones).append(".\nDetalle de error: ")
					.append(e.getLocalizedMessage()).append(". ").append(e.toString()).append(".\nC\u00f3digo de error: ")
					.append(e.reasonCode).toString(), e.reasonCode);
		}
	}

	private void abreQueueGet(String nombreQueue) throws TransporteException {
		getQueue = abreQueue(nombreQueue, ABRIR_Q_GET_OPTIONS);
	}

	private void abreQueuePut(String nombreQueue) throws TransporteException {
		putQueue = abreQueue(nombreQueue, ABRIR_Q_PUT_OPTIONS);
	}

	/**
	 * The request queue name always comes from the endpoint.
	 */
	public void abreQueueRequest() throws TransporteException {
		abreQueuePut(endpointMQ.getRequestQ());
	}

	/**
	 * A null name falls back to the endpoint's response queue, any other name opens that queue
	 * instead. getQueue is overwritten, so callers such as requestResponse and getMessage close
	 * the previous handle first.
	 */
	public void abreQueueResponse(String nombreQueue) throws TransporteException {
		if (nombreQueue == null)
			abreQueueGet(endpointMQ.getResponseQ());
		else
			abreQueueGet(nombreQueue);
	}

	/**
	 * Closes and then disconnects the queue manager. A failure in close is only logged so that
	 * disconnect is still attempted; only a disconnect failure is thrown, as a TransporteException
	 * with its reason code.
	 */
	public void cierraConexion() throws TransporteException {
		try {
			try {
				qManager.close();
			} catch (MQException e) {
				logger.error("Excepci\u00f3n inesperada al cerrar conexion.", e);
			}
			qManager.disconnect();
		} catch (MQException e) {
			logger.error("Excepci\u00f3n inesperada al desconectar.", e);
			throw new TransporteException(new StringBuffer()
					.append("Error al intentar cerrar la conexion al queue manager ").append(nombreQueueManager)
					.append(".\nDetalle de error: ").append(e.getLocalizedMessage()).append(". ").append(e.toString())
					.append(".\nC\u00f3digo de error: ").append(e.reasonCode).toString(), e.reasonCode);
		}
	}

	/**
	 * Closes the request queue; does nothing when it is null or already closed.
	 */
	public void cerrarQueue() throws TransporteException {
		cierraQueue(putQueue);
	}

	public void cerrarQueueResponse() throws TransporteException {
		cierraQueue(getQueue);
	}

	/**
	 * Null or already closed queues are skipped, which lets callers close a handle without
	 * tracking whether it was opened, as requestResponse does with getQueue.
	 */
	private void cierraQueue(MQQueue queue) throws TransporteException {
		try {
			if (queue != null && queue.isOpen())
				queue.close();
		} catch (MQException e) {
			logger.error("Excepci\u00f3n inesperada al cerrar queue.", e);
			throw new TransporteException(new StringBuffer().append("Error al tratar de cerrar queue ").append(queue.name)
					.append(".\nDetalle de error: ").append(e.getLocalizedMessage()).append(". ").append(e.toString())
					.append(".\nC\u00f3digo de error: ").append(e.reasonCode).toString(), e.reasonCode);
		}
	}

	/**
	 * Builds a reply from the endpoint settings, then copies the header held by transporteBean,
	 * including its correlation id, so the receiver can match the reply; it then puts under
	 * syncpoint and commits. transporteBean and its header must be non-null.
	 */
	private void colocaMensajeRespuesta(String mensaje, MQQueue queue, TransporteBean transporteBean)
			throws TransporteException {
		MQMessage mensajeMQ = new MQMessage();
		try {
			mensajeMQ.expiry = endpointMQ.getExpiry();
			mensajeMQ.applicationOriginData = endpointMQ.getInformacionAdicional();
			mensajeMQ.persistence = endpointMQ.getPersistencia();
			mensajeMQ.characterSet = endpointMQ.getCharacterSet();
			mensajeMQ.writeBytes(mensaje);
		} catch (IOException e) {
			logger.error("Error al tratar de escribir mensaje.", e);
			throw new TransporteException(new StringBuffer().append("Error al crear el mensaje. \nMensaje: ")
					.append(mensaje).append(".\nDetalle de error: ").append(e.getLocalizedMessage()).append(". ")
					.append(e.toString()).toString());
		}
		MQPutMessageOptions opcionesPut = new MQPutMessageOptions();
		// Adds the syncpoint, default-context and fail-if-quiescing bits to whatever options a new
		// MQPutMessageOptions already holds.
		opcionesPut.options += PUT_MESSAGE_OPTIONS;
		// Marks the body as string format; the format name is eight characters, padded with
		// spaces.
		mensajeMQ.format = "MQSTR   ";
		// Runs after the body is written; it copies header fields but leaves expiry, persistence,
		// character set, format and application origin data as set above.
		copiaCabecera(mensajeMQ, transporteBean.getCabeceraMQMD());
		try {
			// Because the put uses syncpoint, the message becomes visible on the queue only after
			// this commit.
			queue.put(mensajeMQ, opcionesPut);
			qManager.commit();
		} catch (MQException e) {
			logger.error("Error al tratar de poner mensaje de la queue.", e);
			throw new TransporteException(new StringBuffer().append("Error al tratar de poner mensaje de la queue.")
					.append(queue.name).append(".\nDetalle de error: ").append(e.getLocalizedMessage()).append(". ")
					.append(e.toString()).append(".\nC\u00f3digo de error: ").append(e.reasonCode).toString(),
					e.reasonCode);
		}
	}

	/**
	 * Copies header fields one by one from the bean onto the outgoing message; message id, expiry,
	 * persistence, character set, format and application origin data are not among them.
	 * cabeceraMQMD must be non-null.
	 */
	private void copiaCabecera(MQMessage mensajeMQ, CabeceraMQMD cabeceraMQMD) {
		mensajeMQ.accountingToken = cabeceraMQMD.getAccountingToken();
		mensajeMQ.applicationIdData = cabeceraMQMD.getApplicationIdData();
		mensajeMQ.backoutCount = cabeceraMQMD.getBackoutCount();
		mensajeMQ.correlationId = cabeceraMQMD.getCorrelationId();
		mensajeMQ.encoding = cabeceraMQMD.getEncoding();
		mensajeMQ.feedback = cabeceraMQMD.getFeedback();
		mensajeMQ.groupId = cabeceraMQMD.getGroupId();
		mensajeMQ.messageFlags = cabeceraMQMD.getMessageFlags();
		mensajeMQ.messageSequenceNumber = cabeceraMQMD.getMessageSequenceNumber();
		mensajeMQ.messageType = cabeceraMQMD.getMessageType();
		mensajeMQ.offset = cabeceraMQMD.getOffset();
		mensajeMQ.originalLength = cabeceraMQMD.getOriginalLength();
		mensajeMQ.priority = cabeceraMQMD.getPriority();
		mensajeMQ.putApplicationName = cabeceraMQMD.getPutApplicationName();
		mensajeMQ.putApplicationType = cabeceraMQMD.getPutApplicationType();
		mensajeMQ.putDateTime = cabeceraMQMD.getPutDateTime();
		mensajeMQ.replyToQueueManagerName = cabeceraMQMD.getReplyToQueueManagerName();
		mensajeMQ.replyToQueueName = cabeceraMQMD.getReplyToQueueName();
		mensajeMQ.report = cabeceraMQMD.getReport();
		mensajeMQ.userId = cabeceraMQMD.getUserId();
	}

	/**
	 * Pooling is on only when a configuration is given and its flag is set; with the flag off the
	 * shared manager is left untouched. For each limit a configured 0 means the class default: max
	 * connections 0 becomes MAX_CONEXIONES, max unused 0 becomes MAX_CONEXIONES_INACTIVAS, unused
	 * timeout 0 becomes TIMEOUT_CONEXIONES. The Integer getters must return non-null since
	 * intValue is called on them.
	 */
	private void configuraPool() {
		if (configuracionPool != null) {
			poolActivo = configuracionPool.getPoolActivo();
			if (poolActivo) {
				// Created only once per JVM; later instances reuse it and overwrite its limits.
				if (administradorConexionesMQ == null)
					administradorConexionesMQ = new MQSimpleConnectionManager();
				administradorConexionesMQ.setActive(1);
				administradorConexionesMQ.setMaxConnections(configuracionPool.getMaxConexiones().intValue() != 0 ? configuracionPool
						.getMaxConexiones().intValue() : MAX_CONEXIONES);
				administradorConexionesMQ.setMaxUnusedConnections(configuracionPool.getMaxConxNoUsadas().intValue() != 0 ? configuracionPool
						.getMaxConxNoUsadas().intValue() : MAX_CONEXIONES_INACTIVAS);
				administradorConexionesMQ.setTimeout(configuracionPool.getTimeoutConxNoUsadas().intValue() != 0 ? configuracionPool
						.getTimeoutConxNoUsadas().intValue() : TIMEOUT_CONEXIONES);
			}
		} else {
			poolActivo = false;
		}
	}

	/**
	 * With a null reply queue, putMessage writes the endpoint's response queue as reply-to.
	 */
	public void fireAndForget(String mensaje) throws TransporteException {
		fireAndForget(mensaje, null);
	}

	/**
	 * Opens the request queue if needed, puts the message and closes the queue afterwards even
	 * when the put throws; the message id putMessage returns is discarded.
	 */
	public void fireAndForget(String mensaje, String replyQueue) throws TransporteException {
		if (putQueue == null || !putQueue.isOpen())
			abreQueueRequest();
		try {
			putMessage(mensaje, putQueue, replyQueue);
		} finally {
			cierraQueue(putQueue);
		}
	}

	/**
	 * Unlike the two-argument form, this path leaves the reply-to queue name unset. Returns the
	 * header read back from the message after put and commit.
	 */
	public CabeceraMQMD fireAndForgetGetMQMD(String mensaje) throws TransporteException {
		if (putQueue == null || !putQueue.isOpen())
			abreQueueRequest();
		try {
			return putMessageGetMQMD(mensaje, putQueue);
		} finally {
			cierraQueue(putQueue);
		}
	}

	/**
	 * A null replyQueue means the endpoint's response queue is written as reply-to; returns the
	 * header filled in by the put.
	 */
	public CabeceraMQMD fireAndForgetGetMQMD(String mensaje, String replyQueue) throws TransporteException {
		if (putQueue == null || !putQueue.isOpen())
			abreQueueRequest();
		try {
			return putMessageGetMQMD(mensaje, putQueue, replyQueue);
		} finally {
			cierraQueue(putQueue);
		}
	}

	/**
	 * Sends with caller-supplied header overrides, as chosen by asignaCabecera; the request queue
	 * is closed afterwards whatever the outcome.
	 */
	public CabeceraMQMD fireAndForgetCabeceraModificada(String mensaje, CabeceraMQMD cabecera)
			throws TransporteException {
		if (putQueue == null || !putQueue.isOpen())
			abreQueueRequest();
		try {
			return putMessageCabeceraModificada(mensaje, putQueue, cabecera);
		} finally {
			cierraQueue(putQueue);
		}
	}

	/**
	 * Gets the next available message with no match criteria, waiting up to timeout, commits so
	 * the removal under syncpoint is final, and decodes all body bytes as a string. If no message
	 * arrives within the wait, the MQException is rethrown as TransporteException with its reason
	 * code.
	 */
	private String getMessageNoMatch(MQQueue queue) throws TransporteException {
		MQMessage mensajeMQ = new MQMessage();
		MQGetMessageOptions opcionesGet = new MQGetMessageOptions();
		// sin criterio de coincidencia
		opcionesGet.matchOptions = 0;
		opcionesGet.waitInterval = timeout;
		opcionesGet.options = GET_MESSAGE_OPTIONS;
		try {
			queue.get(mensajeMQ, opcionesGet);
			// Commit completes the removal under syncpoint; without it the get stays part of an
			// open unit of work.
			qManager.commit();
		} catch (MQException e) {
			logger.error("Error al tratar de obtener mensaje de la queue.", e);
			throw new TransporteException(new StringBuffer()
					.append("Error al tratar de obtener mensaje de la queue : ").append(queue.name)
					.append(".\nDetalle de error: ").append(e.getLocalizedMessage()).append(". ").append(e.toString())
					.append(".\nC\u00f3digo de error: ").append(e.reasonCode).toString(), e.reasonCode);
		}
		try {
			// Reads exactly getDataLength bytes, which right after a get is the whole body,
			// decoded with the message character set.
			return mensajeMQ.readStringOfByteLength(mensajeMQ.getDataLength());
		} catch (IOException e) {
			logger.error("Error al tratar de leer el mensaje.", e);
			throw new TransporteException(new StringBuffer()
					.append("Error al tratar de leer el mensaje.de la queue : ").append(queue.name)
					.append(".\nDetalle de error: ").append(e.getLocalizedMessage()).append(". ").append(e.toString())
					.toString());
		}
	}

	/**
	 * Same steps as getMessageNoMatch, but only a message whose correlation id equals the given
	 * bytes is accepted; requestResponse passes the message id of the request it just sent, so the
	 * reply must carry that id as its correlation id.
	 */
	private String getMessagePorCorrelId(MQQueue queue, byte correlationId[]) throws TransporteException {
		MQMessage mensajeMQ = new MQMessage();
		MQGetMessageOptions opcionesGet = new MQGetMessageOptions();
		// The match value has to be on the message before get, since get matches against the
		// descriptor fields passed in.
		mensajeMQ.correlationId = correlationId;
		// coincidencia por correlationId
		opcionesGet.matchOptions = 2;
		opcionesGet.waitInterval = timeout;
		opcionesGet.options = GET_MESSAGE_OPTIONS;
		try {
			queue.get(mensajeMQ, opcionesGet);
			qManager.commit();
		} catch (MQException e) {
			logger.error("Error al tratar de obtener mensaje de la queue.", e);
			throw new TransporteException(new StringBuffer()
					.append("Error al tratar de obtener mensaje de la queue : ").append(queue.name)
					.append(".\nDetalle de error: ").append(e.getLocalizedMessage()).append(". ").append(e.toString())
					.append(".\nC\u00f3digo de error: ").append(e.reasonCode).toString(), e.reasonCode);
		}
		try {
			return mensajeMQ.readStringOfByteLength(mensajeMQ.getDataLength());
		} catch (IOException e) {
			logger.error("Error al tratar de leer el mensaje.", e);
			throw new TransporteException(new StringBuffer()
					.append("Error al tratar de leer el mensaje.de la queue : ").append(queue.name)
					.append(".\nDetalle de error: ").append(e.getLocalizedMessage()).append(". ").append(e.toString())
					.toString());
		}
	}

	/**
	 * Reads from the endpoint's response queue, or from whatever queue getQueue already has open,
	 * and returns both body and header; the queue is closed afterwards.
	 */
	public TransporteBean getMessageFromQueue() throws TransporteException {
		if (getQueue == null || !getQueue.isOpen())
			abreQueueResponse(null);
		try {
			return leerMensaje(getQueue);
		} finally {
			cierraQueue(getQueue);
		}
	}

	/**
	 * Same as the no-argument form, restricted to messages with the given correlation id.
	 */
	public TransporteBean getMessageFromQueue(byte[] correlationId) throws TransporteException {
		if (getQueue == null || !getQueue.isOpen())
			abreQueueResponse(null);
		try {
			return leerMensaje(getQueue, correlationId);
		} finally {
			cierraQueue(getQueue);
		}
	}

	/**
	 * validaEndpoint must run first to set endpointMQ, and configuraPool before abreConexion so
	 * poolActivo is known when the connection is created.
	 */
	private void init(Endpoint endpoint, ConfiguracionPool configuracion) throws TransporteException {
		this.endpoint = endpoint;
		configuracionPool = configuracion;
		validaEndpoint();
		configuraPool();
		abreConexion();
	}

	/**
	 * True only when a queue manager exists and reports itself both connected and open.
	 */
	public boolean isConexionAbierta() throws TransporteException {
		if (qManager != null && qManager.isConnected() && qManager.isOpen())
			return true;
		else
			return false;
	}

	/**
	 * Returns a literal false, the same value as CONEXION_AUTOMATICA.
	 */
	public boolean isConexionAutomatica() {
		return false;
	}

	/**
	 * Same get and commit sequence as getMessageNoMatch, but returns a TransporteBean holding the
	 * body and a copy of the received header built by obtieneCabecera.
	 */
	private TransporteBean leerMensaje(MQQueue queue) throws TransporteException {
		TransporteBean resultado = new TransporteBean();
		String mensaje = null;
		MQMessage mensajeMQ = new MQMessage();
		MQGetMessageOptions opcionesGet = new MQGetMessageOptions();
		// sin criterio de coincidencia
		opcionesGet.matchOptions = 0;
		opcionesGet.waitInterval = timeout;
		opcionesGet.options = GET_MESSAGE_OPTIONS;
		try {
			queue.get(mensajeMQ, opcionesGet);
			qManager.commit();
		} catch (MQException e) {
			logger.error("Error al tratar de obtener mensaje de la queue.", e);
			throw new TransporteException(new StringBuffer().append("Error al tratar de obtener mensaje de la queue.")
					.append(queue.name).append(".\nDetalle de error: ").append(e.getLocalizedMessage()).append(". ")
					.append(e.toString()).append(".\nC\u00f3digo de error: ").append(e.reasonCode).toString(),
					e.reasonCode);
		}
		try {
			mensaje = mensajeMQ.readStringOfByteLength(mensajeMQ.getDataLength());
		} catch (IOException e) {
			logger.error("Error al tratar de leer el mensaje.", e);
			throw new TransporteException(new StringBuffer()
					.append("Error al tratar de leer el mensaje.de la queue : ").append(queue.name)
					.append(".\nDetalle de error: ").append(e.getLocalizedMessage()).append(". ").append(e.toString())
					.toString());
		}
		// The header comes from the descriptor filled in by get, so message id, correlation id and
		// reply-to queue are those of the received message.
		resultado.setCabeceraMQMD(obtieneCabecera(mensajeMQ));
		resultado.setMensaje(mensaje);
		return resultado;
	}

	/**
	 * Correlation-id variant of leerMensaje; the bytes are set on the message before get so only a
	 * matching message is returned.
	 */
	private TransporteBean leerMensaje(MQQueue queue, byte[] correlationId) throws TransporteException {
		TransporteBean resultado = new TransporteBean();
		String mensaje = null;
		MQMessage mensajeMQ = new MQMessage();
		MQGetMessageOptions opcionesGet = new MQGetMessageOptions();
		// coincidencia por correlationId
		opcionesGet.matchOptions = 2;
		opcionesGet.waitInterval = timeout;
		opcionesGet.options = GET_MESSAGE_OPTIONS;
		mensajeMQ.correlationId = correlationId;
		try {
			queue.get(mensajeMQ, opcionesGet);
			qManager.commit();
		} catch (MQException e) {
			logger.error("Error al tratar de obtener mensaje de la queue.", e);
			throw new TransporteException(new StringBuffer().append("Error al tratar de obtener mensaje de la queue : ")
					.append(queue.name).append(".\nDetalle de error: ").append(e.getLocalizedMessage()).append(". ")
					.append(e.toString()).append(".\nC\u00f3digo de error: ").append(e.reasonCode).toString(),
					e.reasonCode);
		}
		try {
			mensaje = mensajeMQ.readStringOfByteLength(mensajeMQ.getDataLength());
		} catch (IOException e) {
			logger.error("Error al tratar de leer el mensaje.", e);
			throw new TransporteException(new StringBuffer()
					.append("Error al tratar de leer mensaje de la queue : ").append(queue.name)
					.append(".\nDetalle de error: ").append(e.getLocalizedMessage()).append(". ").append(e.toString())
					.toString());
		}
		resultado.setCabeceraMQMD(obtieneCabecera(mensajeMQ));
		resultado.setMensaje(mensaje);
		return resultado;
	}

	/**
	 * Rebuilds the connection properties from the endpoint. A BINDINGS connection sets only the
	 * transport key; any other type sets host, port, channel and client transport, plus a TLS
	 * cipher suite when the endpoint's additional information equals HABILITAR_SSL. It also
	 * refreshes nombreQueueManager and timeout.
	 */
	private void llenaPropiedadesMQ() throws TransporteException {
		if (endpointMQ == null)
			throw new TransporteException("Endpoint de MQ nulo");
		if (propiedadesMQ == null)
			propiedadesMQ = new Hashtable();
		// getTipoConexion must be non-null, since equals is called on it.
		if (endpointMQ.getTipoConexion().equals(TipoConexionMQ.BINDINGS)) {
			propiedadesMQ.put("transport", "MQSeries Bindings");
		} else {
			propiedadesMQ.put("hostname", endpointMQ.getHost());
			propiedadesMQ.put("port", endpointMQ.getPuerto());
			propiedadesMQ.put("channel", endpointMQ.getCanal());
			propiedadesMQ.put("transport", "MQSeries Client");
			// The same additional-information value is also written as applicationOriginData on
			// every outgoing message.
			if (endpointMQ.getInformacionAdicional() != null
					&& endpointMQ.getInformacionAdicional().equals("HABILITAR_SSL"))
				propiedadesMQ.put("SSL Cipher Suite", "TLS_RSA_WITH_AES_128_CBC_SHA256");
		}
		nombreQueueManager = endpointMQ.getNombreQM();
		timeout = endpointMQ.getTimeout();
	}

	/**
	 * Copies the descriptor fields of the message into a new bean, including values the queue
	 * manager fills in, such as message id and put date and time after a put, or the received
	 * values after a get.
	 */
	private CabeceraMQMD obtieneCabecera(MQMessage mensajeMQ) {
		CabeceraMQMD resultado = new CabeceraMQMD();
		resultado.setAccountingToken(mensajeMQ.accountingToken);
		resultado.setApplicationIdData(mensajeMQ.applicationIdData);
		resultado.setApplicationOriginData(mensajeMQ.applicationOriginData);
		resultado.setBackoutCount(mensajeMQ.backoutCount);
		resultado.setCharacterSet(mensajeMQ.characterSet);
		resultado.setCorrelationId(mensajeMQ.correlationId);
		resultado.setEncoding(mensajeMQ.encoding);
		resultado.setExpiry(mensajeMQ.expiry);
		resultado.setFeedback(mensajeMQ.feedback);
		resultado.setFormat(mensajeMQ.format);
		resultado.setGroupId(mensajeMQ.groupId);
		resultado.setMessageFlags(mensajeMQ.messageFlags);
		resultado.setMessageId(mensajeMQ.messageId);
		resultado.setMessageSequenceNumber(mensajeMQ.messageSequenceNumber);
		resultado.setMessageType(mensajeMQ.messageType);
		resultado.setOffset(mensajeMQ.offset);
		resultado.setOriginalLength(mensajeMQ.originalLength);
		resultado.setPersistence(mensajeMQ.persistence);
		resultado.setPriority(mensajeMQ.priority);
		resultado.setPutApplicationName(mensajeMQ.putApplicationName);
		resultado.setPutApplicationType(mensajeMQ.putApplicationType);
		resultado.setPutDateTime(mensajeMQ.putDateTime);
		resultado.setReplyToQueueManagerName(mensajeMQ.replyToQueueManagerName);
		resultado.setReplyToQueueName(mensajeMQ.replyToQueueName);
		resultado.setReport(mensajeMQ.report);
		resultado.setUserId(mensajeMQ.userId);
		resultado.setVersion(mensajeMQ.getVersion());
		return resultado;
	}

	/**
	 * Opens the request queue if needed, sends a reply carrying the header of transporteBean, and
	 * closes the queue whatever the outcome.
	 */
	public void putMessageInQueueWithCorrelId(String mensaje, TransporteBean transporteBean)
			throws TransporteException {
		if (putQueue == null || !putQueue.isOpen())
			abreQueueRequest();
		try {
			colocaMensajeRespuesta(mensaje, putQueue, transporteBean);
		} finally {
			cierraQueue(putQueue);
		}
	}

	/**
	 * Builds the message from the endpoint settings, sets reply-to to replyQueue or, when null, to
	 * the endpoint's response queue, puts under syncpoint, commits, and returns the message id
	 * assigned by the put, which requestResponse uses as the correlation id to wait for.
	 */
	private byte[] putMessage(String mensaje, MQQueue queue, String replyQueue) throws TransporteException {
		MQMessage mensajeMQ = new MQMessage();
		try {
			mensajeMQ.expiry = endpointMQ.getExpiry();
			mensajeMQ.applicationOriginData = endpointMQ.getInformacionAdicional();
			mensajeMQ.persistence = endpointMQ.getPersistencia();
			mensajeMQ.characterSet = endpointMQ.getCharacterSet();
			mensajeMQ.writeBytes(mensaje);
		} catch (IOException e) {
			logger.error("Error al tratar de escribir mensaje.", e);
			throw new TransporteException(new StringBuffer().append("Error al crear el mensaje .\nMensaje: ")
					.append(mensaje).append(".\nDetalle de error: ").append(e.getLocalizedMessage()).append(". ")
					.append(e.toString()).toString());
		}
		MQPutMessageOptions opcionesPut = new MQPutMessageOptions();
		opcionesPut.options += PUT_MESSAGE_OPTIONS;
		mensajeMQ.replyToQueueName = replyQueue == null ? endpointMQ.getResponseQ() : replyQueue;
		mensajeMQ.format = "MQSTR   ";
		try {
			queue.put(mensajeMQ, opcionesPut);
			qManager.commit();
		} catch (MQException e) {
			logger.error("Error al tratar de poner mensaje de la queue.", e);
			throw new TransporteException(new StringBuffer().append("Error al tratar de poner mensaje de la queue.")
					.append(queue.name).append(".\nDetalle de error: ").append(e.getLocalizedMessage()).append(". ")
					.append(e.toString()).append(".\nC\u00f3digo de error: ").append(e.reasonCode).toString(),
					e.reasonCode);
		}
		// The descriptor is updated by the put, so messageId holds the value assigned during put.
		return mensajeMQ.messageId;
	}

	/**
	 * Same as putMessage but writes straight to putQueue with no open or close: the caller must
	 * open it first, for example with abreQueueRequest, and close it with cerrarQueue when done.
	 */
	public byte[] depositaMessage(String mensaje, String replyQueue) throws TransporteException {
		MQMessage mensajeMQ = new MQMessage();
		try {
			mensajeMQ.expiry = endpointMQ.getExpiry();
			mensajeMQ.applicationOriginData = endpointMQ.getInformacionAdicional();
			mensajeMQ.persistence = endpointMQ.getPersistencia();
			mensajeMQ.characterSet = endpointMQ.getCharacterSet();
			mensajeMQ.writeBytes(mensaje);
		} catch (IOException e) {
			logger.error("Error al tratar de escribir mensaje.", e);
			throw new TransporteException(new StringBuffer().append("Error al crear el mensaje .\nMensaje: ")
					.append(mensaje).append(".\nDetalle de error: ").append(e.getLocalizedMessage()).append(". ")
					.append(e.toString()).toString());
		}
		MQPutMessageOptions opcionesPut = new MQPutMessageOptions();
		opcionesPut.options += PUT_MESSAGE_OPTIONS;
		mensajeMQ.replyToQueueName = replyQueue == null ? endpointMQ.getResponseQ() : replyQueue;
		mensajeMQ.format = "MQSTR   ";
		try {
			putQueue.put(mensajeMQ, opcionesPut);
			qManager.commit();
		} catch (MQException e) {
			logger.error("Error al tratar de poner mensaje de la queue.", e);
			throw new TransporteException(new StringBuffer().append("Error al tratar de poner mensaje de la queue.")
					.append(putQueue.name).append(".\nDetalle de error: ").append(e.getLocalizedMessage()).append(". ")
					.append(e.toString()).append(".\nC\u00f3digo de error: ").append(e.reasonCode).toString(),
					e.reasonCode);
		}
		return mensajeMQ.messageId;
	}

	/**
	 * Builds and puts a message like putMessage but leaves the reply-to queue name unset, and
	 * returns the whole header after commit instead of only the message id.
	 */
	private CabeceraMQMD putMessageGetMQMD(String mensaje, MQQueue queue) throws TransporteException {
		MQMessage mensajeMQ = new MQMessage();
		try {
			mensajeMQ.expiry = endpointMQ.getExpiry();
			mensajeMQ.applicationOriginData = endpointMQ.getInformacionAdicional();
			mensajeMQ.persistence = endpointMQ.getPersistencia();
			mensajeMQ.characterSet = endpointMQ.getCharacterSet();
			mensajeMQ.writeBytes(mensaje);
		} catch (IOException e) {
			logger.error("Error al tratar de escribir mensaje.", e);
			throw new TransporteException(new StringBuffer().append("Error al crear el mensaje .\nMensaje: ")
					.append(mensaje).append(".\nDetalle de error: ").append(e.getLocalizedMessage()).append(". ")
					.append(e.toString()).toString());
		}
		MQPutMessageOptions opcionesPut = new MQPutMessageOptions();
		opcionesPut.options += PUT_MESSAGE_OPTIONS;
		mensajeMQ.format = "MQSTR   ";
		try {
			queue.put(mensajeMQ, opcionesPut);
			qManager.commit();
		} catch (MQException e) {
			logger.error("Error al tratar de poner mensaje de la queue.", e);
			throw new TransporteException(new StringBuffer().append("Error al tratar de poner mensaje de la queue.")
					.append(queue.name).append(".\nDetalle de error: ").append(e.getLocalizedMessage()).append(". ")
					.append(e.toString()).append(".\nC\u00f3digo de error: ").append(e.reasonCode).toString(),
					e.reasonCode);
		}
		return obtieneCabecera(mensajeMQ);
	}

	/**
	 * Like the two-argument form, plus reply-to set to replyQueue or, when null, the endpoint's
	 * response queue.
	 */
	private CabeceraMQMD putMessageGetMQMD(String mensaje, MQQueue queue, String replyQueue)
			throws TransporteException {
		MQMessage mensajeMQ = new MQMessage();
		try {
			mensajeMQ.expiry = endpointMQ.getExpiry();
			mensajeMQ.applicationOriginData = endpointMQ.getInformacionAdicional();
			mensajeMQ.persistence = endpointMQ.getPersistencia();
			mensajeMQ.characterSet = endpointMQ.getCharacterSet();
			mensajeMQ.writeBytes(mensaje);
		} catch (IOException e) {
			logger.error("Error al tratar de escribir mensaje.", e);
			throw new TransporteException(new StringBuffer().append("Error al crear el mensaje .\nMensaje: ")
					.append(mensaje).append(".\nDetalle de error: ").append(e.getLocalizedMessage()).append(". ")
					.append(e.toString()).toString());
		}
		MQPutMessageOptions opcionesPut = new MQPutMessageOptions();
		opcionesPut.options += PUT_MESSAGE_OPTIONS;
		mensajeMQ.replyToQueueName = replyQueue == null ? endpointMQ.getResponseQ() : replyQueue;
		mensajeMQ.format = "MQSTR   ";
		try {
			queue.put(mensajeMQ, opcionesPut);
			qManager.commit();
		} catch (MQException e) {
			logger.error("Error al tratar de poner mensaje de la queue.", e);
			throw new TransporteException(new StringBuffer().append("Error al tratar de poner mensaje en la queue : ")
					.append(queue.name).append(".\nDetalle de error: ").append(e.getLocalizedMessage()).append(". ")
					.append(e.toString()).append(".\nC\u00f3digo de error: ").append(e.reasonCode).toString(),
					e.reasonCode);
		}
		return obtieneCabecera(mensajeMQ);
	}

	/**
	 * Builds the message from the endpoint settings, lays the non-default fields of cabecera over
	 * it, sets reply-to from cabecera or the endpoint's response queue, then puts and commits. The
	 * header is read back between put and commit, so it holds what the put assigned. cabecera must
	 * be non-null.
	 */
	private CabeceraMQMD putMessageCabeceraModificada(String mensaje, MQQueue queue, CabeceraMQMD cabecera)
			throws TransporteException {
		MQMessage mensajeMQ = new MQMessage();
		try {
			mensajeMQ.expiry = endpointMQ.getExpiry();
			mensajeMQ.applicationOriginData = endpointMQ.getInformacionAdicional();
			mensajeMQ.persistence = endpointMQ.getPersistencia();
			mensajeMQ.characterSet = endpointMQ.getCharacterSet();
			mensajeMQ.writeBytes(mensaje);
		} catch (IOException e) {
			logger.error("Error al tratar de escribir mensaje.", e);
			throw new TransporteException(new StringBuffer().append("Error al crear el mensaje .\nMensaje: ")
					.append(mensaje).append(".\nDetalle de error: ").append(e.getLocalizedMessage()).append(". ")
					.append(e.toString()).toString());
		}
		MQPutMessageOptions opcionesPut = new MQPutMessageOptions();
		// Plain assignment here, unlike the other put paths, so the options are exactly the bits
		// listed for PUT_MESSAGE_OPTIONS.
		opcionesPut.options = PUT_MESSAGE_OPTIONS;
		// asignaCabecera returns the same object it was given, so mensajeCabecera and mensajeMQ
		// are one message.
		MQMessage mensajeCabecera = asignaCabecera(mensajeMQ, cabecera);
		mensajeCabecera.replyToQueueName = cabecera.getReplyToQueueName() == null ? endpointMQ.getResponseQ()
				: cabecera.getReplyToQueueName();
		mensajeCabecera.format = "MQSTR   ";
		try {
			queue.put(mensajeCabecera, opcionesPut);
			CabeceraMQMD resultadoCabecera = obtieneCabecera(mensajeCabecera);
			qManager.commit();
			return resultadoCabecera;
		} catch (MQException e) {
			logger.error("Error al tratar de poner mensaje de la queue.", e);
			throw new TransporteException(new StringBuffer().append("Error al tratar de poner mensaje en la queue : ")
					.append(queue.name).append(".\nDetalle de error: ").append(e.getLocalizedMessage()).append(". ")
					.append(e.toString()).append(".\nC\u00f3digo de error: ").append(e.reasonCode).toString(),
					e.reasonCode);
		}
	}

	/**
	 * The reply is awaited on the endpoint's response queue.
	 */
	public String requestResponse(String mensaje) throws TransporteException {
		return requestResponse(mensaje, null);
	}

	/**
	 * Sends the request and waits for the reply matched by correlation id: open the request queue
	 * if needed, put and keep the message id, close the request queue, close any open response
	 * handle so abreQueueResponse opens the right queue (replyQueue, or the endpoint's response
	 * queue when null), get the message whose correlation id equals that id within timeout, then
	 * close the response queue. If the put throws, no get is attempted.
	 */
	public String requestResponse(String mensaje, String replyQueue) throws TransporteException {
		if (putQueue == null || !putQueue.isOpen())
			abreQueueRequest();
		byte correlationId[] = putMessage(mensaje, putQueue, replyQueue);
		cierraQueue(putQueue);
		cierraQueue(getQueue);
		abreQueueResponse(replyQueue);
		try {
			return getMessagePorCorrelId(getQueue, correlationId);
		} finally {
			cierraQueue(getQueue);
		}
	}

	/**
	 * Reads from the endpoint's response queue, or from whichever response queue is already open.
	 */
	public String getMessage() throws TransporteException {
		return getMessage(null);
	}

	/**
	 * A non-null name first closes the current response handle so the named queue is opened
	 * instead of one opened under another name; with null, an already open handle is reused. The
	 * queue is closed after the get, whether it succeeds or throws.
	 */
	public String getMessage(String nombreQueue) throws TransporteException {
		if (nombreQueue != null)
			cierraQueue(getQueue);
		if (getQueue == null || !getQueue.isOpen())
			abreQueueResponse(nombreQueue);
		try {
			return getMessageNoMatch(getQueue);
		} finally {
			cierraQueue(getQueue);
		}
	}

	/**
	 * Uses getQueue exactly as it is, with no open or close: the caller must open it with
	 * abreQueueResponse and close it with cerrarQueueResponse.
	 */
	public String getMessageResponse() throws TransporteException {
		return getMessageNoMatch(getQueue);
	}

	/**
	 * Reads the reply for correlationId from the endpoint's response queue, or from the one
	 * already open.
	 */
	public String getMessageByIdentifier(byte[] correlationId) throws TransporteException {
		return getMessageByIdentifier(correlationId, null);
	}

	/**
	 * Same queue handling as getMessage(String), but only a message with the given correlation id
	 * is returned.
	 */
	public String getMessageByIdentifier(byte[] correlationId, String nombreQueue) throws TransporteException {
		if (nombreQueue != null)
			cierraQueue(getQueue);
		if (getQueue == null || !getQueue.isOpen())
			abreQueueResponse(nombreQueue);
		try {
			return getMessagePorCorrelId(getQueue, correlationId);
		} finally {
			cierraQueue(getQueue);
		}
	}

	/**
	 * Accepts only an EndpointMQ; null or any other type throws with the expected and found class
	 * names, otherwise endpointMQ is set for every later read of endpoint settings.
	 */
	private void validaEndpoint() throws TransporteException {
		if (endpoint == null || !(endpoint instanceof EndpointMQ))
			throw new TransporteException(new StringBuffer().append("Tipo de endpoint no v\u00e1lido. Se esperaba: ")
					.append(EndpointMQ.class.getName()).append(". Se encontr\u00f3: ")
					.append(endpoint == null ? "null" : endpoint.getClass().getName()).toString());
		else
			endpointMQ = (EndpointMQ) endpoint;
	}

	/**
	 * Overrides message fields only where cabecera holds something other than its unset marker:
	 * null for message id, group id and put application name, 0 for encoding, flags and message
	 * type, a non-positive sequence number, and -1 for priority. For example priority -1 keeps the
	 * message's default while 5 sets 5; sequence number 0 is ignored while 3 is applied.
	 */
	private MQMessage asignaCabecera(MQMessage mensajeMQ, CabeceraMQMD cabecera) {
		if (cabecera.getMessageId() != null)
			mensajeMQ.messageId = cabecera.getMessageId();
		if (cabecera.getEncoding() != 0)
			mensajeMQ.encoding = cabecera.getEncoding();
		if (cabecera.getGroupId() != null)
			mensajeMQ.groupId = cabecera.getGroupId();
		if (cabecera.getMessageFlags() != 0)
			mensajeMQ.messageFlags = cabecera.getMessageFlags();
		if (cabecera.getMessageSequenceNumber() > 0)
			mensajeMQ.messageSequenceNumber = cabecera.getMessageSequenceNumber();
		if (cabecera.getMessageType() != 0)
			mensajeMQ.messageType = cabecera.getMessageType();
		if (cabecera.getPriority() != -1)
			mensajeMQ.priority = cabecera.getPriority();
		if (cabecera.getPutApplicationName() != null)
			mensajeMQ.putApplicationName = cabecera.getPutApplicationName();
		return mensajeMQ;
	}

}
