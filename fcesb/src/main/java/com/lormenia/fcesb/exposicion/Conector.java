package com.lormenia.fcesb.exposicion;

import com.lormenia.fcesb.beans.CabeceraMQMD;
import com.lormenia.fcesb.beans.TransporteBean;
import com.lormenia.fcesb.transformacion.Transformador;
import com.lormenia.fcesb.transformacion.TransformadorException;
import com.lormenia.fcesb.transformacion.TransformadorFactory;
import com.lormenia.fcesb.transporte.ConfiguradorMQ;
import com.lormenia.fcesb.transporte.Endpoint;
import com.lormenia.fcesb.transporte.Transporte;
import com.lormenia.fcesb.transporte.TransporteException;
import com.lormenia.fcesb.transporte.TransporteMQ;

import java.io.InputStream;
import java.io.Serializable;

/**
 * Esta clase implementa las interfases para la utilización de los servicios
 * que ofrecen los distintos componentes del API. No se supone ni realiza
 * ninguna operación específica para el negocio. Es únicamente para el 
 * uso de los servicios que pueden invocarse.
 * 
 */
public class Conector implements Serializable  {
		
	/**
	 * Fixed serialization id; changing it makes previously serialized Conector instances
	 * unreadable.
	 */
	private static final long serialVersionUID = -8034215379854231862L;
	private Transformador transformador;
	private Transporte transporte;

	/**
	 * Builds both defaults: an MQ transport from the ConfiguradorMQ singleton's default endpoint
	 * and pool, and the factory's default transformer. Throws if the transport cannot be created.
	 */
	public Conector() throws TransporteException {
		super();
		cargaDefaults();
	}
	
	/**
	 * Only the transport is set here. transformador stays null, so object-based calls need
	 * setTransformador first; the plain-string methods work without it.
	 */
	public Conector(Endpoint endPoint) throws TransporteException {
		super();
		transporte = new TransporteMQ(endPoint);
	}

	/**
	 * Uses the given transformer with the default MQ transport.
	 */
	public Conector(Transformador transformador) throws TransporteException {
		super();
		this.transformador = transformador;
		cargaTransporteDefault();
	}
	
	/**
	 * Uses the given transport with the factory's default transformer. Nothing MQ is created here,
	 * so no TransporteException is declared.
	 */
	public Conector(Transporte transporte) {
		super();
		this.transporte = transporte;
		cargaTransformadorDefault();
	}
	
	
	public Conector(Transporte transporte, Transformador transformador) {
		super();
		this.transporte = transporte;
		this.transformador = transformador;
	}
	
	/**
	 * Crea la conexión para la transmisión de los mensajes.
	 * Si la conexión es automática, este método no hace algo.
	 * 
	 * @throws TransporteException 
	 */
	public void abreConexion() throws TransporteException {
		// Does nothing when the transport connects automatically or is already open, so calling
		// this twice is harmless.
		if (!transporte.isConexionAutomatica() && !transporte.isConexionAbierta()) {
			transporte.abreConexion();
		}
	}
	
	private void cargaDefaults() throws TransporteException {
		cargaTransporteDefault();
		cargaTransformadorDefault();
	}
	
	private void cargaTransformadorDefault() {
		// A new factory on each call; its no-argument getter returns the code-generated Castor
		// transformer.
		TransformadorFactory factory = new TransformadorFactory();
		transformador = factory.getTransformador();
	}

	private void cargaTransporteDefault() throws TransporteException {
		ConfiguradorMQ cfg = ConfiguradorMQ.getInstance();
		transporte = new TransporteMQ(cfg.getDefEndpoint(), cfg.getConfiguracionPool());
	}
	
	/**
	 * Cierra una conexión para la transmisión de mensajes.
	 * Si la conexión es automática, no realiza operación.
	 * 
	 * @throws TransporteException si a la hora de cerrar sale mal
	 */
	public void cierraConexion() throws TransporteException {
		// Mirror of abreConexion: closes only a manual connection that is currently open.
		if (!transporte.isConexionAutomatica() && transporte.isConexionAbierta()) {
			transporte.cierraConexion();
		}
	}
	
	/**
	 * @return el transformador
	 */
	public Transformador getTransformador() {
		return transformador;
	}

	/**
	 * @return el transporte
	 */
	public Transporte getTransporte() {
		return transporte;
	}

	/**
	 * Permite ajustar el transformador a ser utilizado en las 
	 * operaciones de marshall y unmarshall para la conversión 
	 * de objeto en cadena XML y viceversa.
	 * 
	 * @param transformador
	 */
	public void setTransformador(Transformador transformador) {
		this.transformador = transformador;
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
	
	/**
	 * Para este método de comunicación se requiere 
	 * que una respuesta sea regresada, y es necesario proporcionar la información 
	 * correspondiente de regreso para la identificación del mensaje de respuesta a ser recibido.
	 *  
	 * @param objeto El objeto a ser transmitido
	 * @param claseEnvio La clase del objeto que se está enviando
	 * @param claseRespuesta La clase que representa a la respuesta
	 * @param queue La cola destino
	 * 
	 * @return El objeto resultante de aplicar un unmarshall a la respuesta recibida
	 * 
	 * @throws TransformadorException si a la hora de transformar sale mal
	 * @throws TransporteException si a la hora de transporte sale mal
	 */
	public Object solicitudBidireccional(Object objeto, Class claseEnvio, Class claseRespuesta, String queue) throws TransformadorException, TransporteException {
		// Marshalling comes before opening, so a TransformadorException leaves the connection
		// state untouched.
		String xmlMensaje = transformador.marshall(objeto, claseEnvio);
			
		// Send methods open the connection whenever it is closed, whether or not it is automatic.
		// They never close it; that is left to cierraConexion.
		if (!transporte.isConexionAbierta()) {
			transporte.abreConexion();
		}
		
		// The reply string returned here is unmarshalled as claseRespuesta, not as claseEnvio.
		String xmlRespuesta = transporte.requestResponse(xmlMensaje, queue);
		
		Object nuevoObjetoXML = transformador.unmarshall(xmlRespuesta, claseRespuesta);	
		
		return nuevoObjetoXML;
	}
	
	/**
	 * Este método recibe una cadena para la comunicación.
	 * 
	 * @param mensaje La cadena en formato XML a ser transmitida
	 * @param queue La cola destino del mensaje
	 * @return la cadena de respuesta
	 * @throws TransporteException
	 */
	public String solicitudBidireccional(String mensaje, String queue) throws TransporteException {
		// Raw-string variant: no transformer is involved, so this works with a null transformador.
		if (!transporte.isConexionAbierta()) {
			transporte.abreConexion();
		}
		
		return transporte.requestResponse(mensaje, queue);
	}
	
	/**
	 * Para este método de comunicación se requiere 
	 * que una respuesta sea regresada. El mensaje se ensambla usando 
	 * el mapping recibido.
	 *  
	 * @param objeto El objeto a ser transmitido
	 * @param clazzEnvio La clase del objeto que se está enviando
	 * @param clazzRespuesta La clase que representa a la respuesta
	 * @param queue La cola destino
	 * @param mappingIn El mapping que se usa para ensamblar el mensaje
	 * @return El objeto resultante de aplicar un unmarshall a la respuesta recibida
	 * @throws TransformadorException
	 * @throws TransporteException
	 */
	public Object solicitudBidireccional(Object objeto, Class clazzEnvio, Class clazzRespuesta, String queue, InputStream mappingIn) throws TransformadorException, TransporteException {
		// The mapping stream shapes only the outgoing message; the reply is unmarshalled without
		// it. With the default code-generated transformer this always throws
		// TransformadorException.
		String xmlMensaje = transformador.mappingMarshall(objeto, clazzEnvio, mappingIn);
		
		if (!transporte.isConexionAbierta()) {
			transporte.abreConexion();
		}
		
		String xmlRespuesta = transporte.requestResponse(xmlMensaje, queue);
		Object nuevoObjetoXML = transformador.unmarshall(xmlRespuesta, clazzRespuesta);	
		
		return nuevoObjetoXML;
	}
	
	/**
	 * Para este método de comunicación se requiere 
	 * que una respuesta sea regresada, y es necesario proporcionar la información 
	 * correspondiente de regreso para la identificación del mensaje de respuesta a ser recibido.
	 *  
	 * @param objeto El objeto a ser transmitido
	 * @param claseEnvio La clase del objeto que se está enviando
	 * @param claseRespuesta La clase que representa a la respuesta
	 * @param queue La cola destino
	 * @param mappingIn El mapping que se usa por Castor
	 * @param changeMqmd para indicar si se modifican datos por el archivo mapping MQMD
	 * @return El objeto resultante de aplicar un unmarshall a la respuesta recibida
	 * @throws TransformadorException
	 * @throws TransporteException
	 */
	public Object solicitudBidireccional(Object objeto, Class claseEnvio, Class claseRespuesta, String queue, 
			InputStream mappingIn, boolean changeMqmd) throws TransformadorException, TransporteException {
		
		// changeMqmd is passed straight to the transformer; the default transformer rejects this
		// call as well.
		String xmlMensaje = transformador.mappingMarshall(objeto, claseEnvio, mappingIn, changeMqmd);
		
		if (!transporte.isConexionAbierta()) {
			transporte.abreConexion();
		}
		
		String xmlRespuesta = transporte.requestResponse(xmlMensaje, queue);
		
		Object nuevoObjetoXML = transformador.unmarshall(xmlRespuesta, claseRespuesta);	
		
		return nuevoObjetoXML;
	}
	
	/**
	 * Solicita el envío de una mensaje unidireccional. 
	 *  
	 * @param objeto El objeto a ser transmitido
	 * @param clase La clase del objeto que se está enviando
	 * @param queue La cola destino
	 * @return true una vez transmitido el mensaje; los errores se reportan por excepción
	 * @throws TransformadorException
	 * @throws TransporteException
	 */
	public boolean solicitudUnidireccional(Object objeto, Class clase, String queue) throws TransformadorException, TransporteException {
		String xmlMensaje = transformador.marshall(objeto, clase);
		
		if (!transporte.isConexionAbierta()) {
			transporte.abreConexion();
		}
		
		transporte.fireAndForget(xmlMensaje, queue);
		// Always true; any failure arrives as an exception instead.
		return true;
	}
	
	/**
	 * Es cuando se efectuan modificaciones en la cabecera
	 */
	public CabeceraMQMD solicitudUnidireccional(Object objeto, Class clazz, CabeceraMQMD mqmdBD) 
	throws TransformadorException, TransporteException {
		String xmlMensaje = transformador.marshall(objeto, clazz);
		CabeceraMQMD cabMqmd = null;
		// With no header, this falls back to a send without an explicit queue and returns the
		// header generated there. Otherwise the given header is sent as modified. The object is
		// marshalled above and again inside the fallback.
		if (mqmdBD == null) {
			cabMqmd = solicitudUnidireccionalGetMQMD(objeto, clazz);
		} else {
			if (!transporte.isConexionAbierta()) {
				transporte.abreConexion();
			}
	
			cabMqmd = transporte.fireAndForgetCabeceraModificada(xmlMensaje, mqmdBD);
		}
		return cabMqmd;
	}
	
	/**
	 * Solicita el envío de una mensaje unidireccional pero con cadena; reutilización.
	 * 
	 * @param mensaje
	 * @param queue
	 * @return true una vez transmitido el mensaje; los errores se reportan por excepción
	 * @throws TransporteException
	 */
	public boolean solicitudUnidireccional(String mensaje, String queue) throws TransporteException {
		if (!transporte.isConexionAbierta()) {
			transporte.abreConexion();
		}
		
		transporte.fireAndForget(mensaje, queue);
		return true;
	}
	
	/**
	 * Solicita el envío de una mensaje unidireccional y regresa la cabecera 
	 * que se generó en el envío. 
	 *  
	 * @param objeto El objeto a ser transmitido
	 * @param clase La clase del objeto que se está enviando
	 * @return Objeto cabecera MQMD
	 * @throws TransformadorException, si algo sale mal a la hora de transformar a xml
	 * @throws TransporteException, si algo sale mal a hora de transportar el mensaje
	 */
	public CabeceraMQMD solicitudUnidireccionalGetMQMD(Object objeto, Class clase) throws TransformadorException, TransporteException {
		String xmlMensaje = transformador.marshall(objeto, clase);
		
		if (!transporte.isConexionAbierta()) {
			transporte.abreConexion();
		}
		
		// No queue is given, so the transport picks the destination.
		return transporte.fireAndForgetGetMQMD(xmlMensaje);
	}
	
	/**
	 * Solicita el envío de una mensaje unidireccional y regresa la cabecera 
	 * que se generó en el envío. 
	 *  
	 * @param objeto El objeto a ser transmitido
	 * @param clazz La clase del objeto que se está enviando
	 * @param queue La cola destino
	 * @return Objeto cabecera MQMD
	 * @throws TransformadorException, si algo sale mal a la hora de transformar a xml
	 * @throws TransporteException, si algo sale mal a hora de transportar el mensaje
	 */
	public CabeceraMQMD solicitudUnidireccionalGetMQMD(Object objeto, Class clazz, String queue) throws TransformadorException, TransporteException {
		String xmlMensaje = transformador.marshall(objeto, clazz);
		
		if (!transporte.isConexionAbierta()) {
			transporte.abreConexion();
		}
		
		return transporte.fireAndForgetGetMQMD(xmlMensaje, queue);
	}
	
	/**
	 * Solicita el envío de una mensaje unidireccional y regresa la información de la 
	 * cabecera que se generó en el envío. 
	 *  
	 * @param mensaje Cadena que se enviara
	 * @throws TransporteException Si algo sale mal al momento de transportar el mensaje
	 * @return la CabeceraMQMD 
	 */
	public CabeceraMQMD solicitudUnidireccional(String mensaje) throws TransporteException {
		if (!transporte.isConexionAbierta()) {
			transporte.abreConexion();
		}
		
		// Se envía sin indicar una cola explícita
		return transporte.fireAndForgetGetMQMD(mensaje, null);
	}
	
	/**
	 * Invoca la lectura de un mensaje en un esquema unidireccional.
	 * Será siempre de la cola por defecto.
	 * 
	 * @return La cadena leída o null, en caso de no haber mensajes
	 * @throws TransporteException
	 */
	public String lecturaUnidireccional() throws TransporteException {
		// Reads from the default queue; null means no message was waiting.
		if (!transporte.isConexionAbierta()) {
			transporte.abreConexion();
		}
		
		return transporte.getMessage();
	}
	
	/**
	 * Invoca la lectura de un mensaje en un esquema unidireccional
	 * 
	 * @param queue La cola desde donde se leerá
	 * @return La cadena leída o null, en caso de que no haya mensajes
	 * @throws TransporteException
	 */
	public String lecturaUnidireccional(String queue) throws TransporteException {
		if (!transporte.isConexionAbierta()) {
			transporte.abreConexion();
		}
		
		return transporte.getMessage(queue);
	}
	
	/**
	 * Invoca la lectura de un mensaje específico en un esquema unidireccional
	 * 
	 * @param mqmdMessageId El mensaje a ser leído
	 * @return La cadena leída o null, en caso de que no haya mensajes
	 * @throws TransporteException
	 */
	public String lecturaUnidireccional(byte[] mqmdMessageId) throws TransporteException {
		if (!transporte.isConexionAbierta()) {
			transporte.abreConexion();
		}
		
		// Selects by MQMD message id; null when nothing matches.
		return transporte.getMessageByIdentifier(mqmdMessageId);
	}
	
	/**
	 * Invoca la lectura de un mensaje específico en un esquema unidireccional
	 * 
	 * @param mqmdMessageId El mensaje a ser leído
	 * @param queue La cola de mensaje se leerá
	 * @return La cadena leída o null, en caso de que no haya mensajes
	 * @throws TransporteException
	 */
	public String lecturaUnidireccional(byte[] mqmdMessageId, String queue) throws TransporteException {
		if (!transporte.isConexionAbierta()) {
			transporte.abreConexion();
		}
		
		return transporte.getMessageByIdentifier(mqmdMessageId, queue);
	}
	
	/**
	 * Realiza la lectura de un mensaje.
	 * 
	 * @param clazz La clase del objeto a crear con el mensaje leído
	 * @return El bean con el mensaje leído y su objeto desensamblado
	 * @throws TransformadorException
	 * @throws TransporteException
	 */
	
	public TransporteBean lecturaUnidireccional(Class clazz) throws TransformadorException, TransporteException {
		// Unlike the string reads, this method does not open the connection itself.
		TransporteBean transporteBean = transporte.getMessageFromQueue();
		
		String mensaje = transporteBean.getMensaje();
		
		// The raw message stays in the bean next to its unmarshalled form.
		Object objectXML = transformador.unmarshall(mensaje, clazz);
		transporteBean.setObjectXML(objectXML);
		
		return transporteBean;
	}
	
	/**
	 * Realiza la lectura del mensaje con el identificador de correlación indicado.
	 * 
	 * @param clazz La clase del objeto a crear con el mensaje leído
	 * @param correlId El identificador de correlación
	 * @return El bean con el mensaje leído y su objeto desensamblado
	 * @throws TransformadorException
	 * @throws TransporteException
	 */
	public TransporteBean lecturaUnidireccional(Class clazz, byte[] correlId) 
	throws TransformadorException, TransporteException {
		// Filters by correlation id; connection handling is the same as in the read above.
		TransporteBean transporteBean = transporte.getMessageFromQueue(correlId);
		
		String mensaje = transporteBean.getMensaje();
		
		Object objectXML = transformador.unmarshall(mensaje, clazz);
		transporteBean.setObjectXML(objectXML);
		
		return transporteBean;
	}
	
	/**
	 * Uses the correlation data carried by transporteBean and returns the XML exactly as it was
	 * sent. Does not open the connection.
	 */
	public String escrituraUnidireccional(Object objeto, Class clazz, TransporteBean transporteBean) throws TransformadorException, TransporteException {
		String xml = transformador.marshall(objeto, clazz);
		
		transporte.putMessageInQueueWithCorrelId(xml, transporteBean);
		
		return xml;
	}
}
