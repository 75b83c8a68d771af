package com.lormenia.fcesb.transformacion;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.io.StringWriter;

import org.apache.log4j.Logger;
import org.exolab.castor.mapping.Mapping;
import org.exolab.castor.mapping.MappingException;
import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.ValidationException;
import org.exolab.castor.xml.XMLContext;
import org.xml.sax.InputSource;

/**
 * TransformadorXmlCastorIntrospection.java Clase para realizar transformación
 * utilizando API de Castor en modo introspeccion o con archivo de mapeo.
 */
public class TransformadorXmlCastorIntrospection implements Transformador {
	/**
	 * Used only by marshall, whose messages keep detail and message on one line, unlike the
	 * newline-separated format of the other methods.
	 */
	private static final String SEPARADOR_MENSAJE = ". Mensaje: ";
	private static final String ERROR_VALIDACION_XSD = " puede que no cumpla con las reglas de mapeo.";
	private static final String ERROR_VALIDACION_OBJETO = "Error de validación de objeto,";
	/**
	 * Instancia clase log4j
	 */
	private static Logger logger = Logger.getLogger(TransformadorXmlCastorIntrospection.class);
	private static final String ERROR_VALIDACION = "Error de validación.";
	private static final String ERROR_UNMARSHAL = "Error al tratar de realizar unmarshal.";
	private static final String ERROR_CONVERTIR = "Error al convertir objeto a XML.";
	private static final String ERROR_MAPEO = "Error de mapeo.";
	/**
	 * Failure messages are built as summary, SEPARADOR_DETALLE, toString(), MENSAJE_ERROR,
	 * localized message; each separator starts a new line, e.g. "Error de mapeo.\nDetalle error
	 * :...\nMensaje de error :...".
	 */
	private static final String MENSAJE_ERROR = "\nMensaje de error :";
	private static final String SEPARADOR_DETALLE = "\nDetalle error :";

	/**
	 * Construtor de la clase.
	 */
	public TransformadorXmlCastorIntrospection() {
	}

	/**
	 * @param objeto
	 *            Objeto a convertir a String en formato XML.
	 * @param clase
	 *            Clase considerada para transformación.
	 * @param in
	 *            Inputstream del archivo de mapeo.
	 * @return String con la conversión del objeto en formato XML.
	 * @throws TransformadorException
	 */
	public String mappingMarshall(Object objeto, Class clase, InputStream in)
			throws TransformadorException {
		// Each call builds a fresh Mapping and XMLContext, so the mapping is parsed from in on
		// every call and needs a new, unread stream each time. The stream is read but not closed
		// here; the caller keeps ownership of it.
		Mapping mapping = new Mapping();
		XMLContext xmlContext = new XMLContext();
		Marshaller marshaller = null;
		StringWriter stringWriter = new StringWriter();
		try {
			// cargando mapping desde inputstream
			mapping.loadMapping(new InputSource(in));
			// cargando mapping al contexto
			xmlContext.addMapping(mapping);
			// creando marshaller
			marshaller = xmlContext.createMarshaller();
			// establece string writer
			marshaller.setWriter(stringWriter);
			// realiza marshal
			marshaller.marshal(objeto);
			// obtener string resultado
			return stringWriter.toString();
		} catch (IOException ioe) {
			logger.error("Error al leer archivo de mapeo.", ioe);
			throw new TransformadorException(
					"Error al tratar de leer archivo de mapeo." + SEPARADOR_DETALLE + ioe.toString()
							+ MENSAJE_ERROR + ioe.getLocalizedMessage());
		} catch (MappingException e) {
			logger.error(ERROR_MAPEO, e);
			throw new TransformadorException(ERROR_MAPEO + SEPARADOR_DETALLE
					+ e.toString() + MENSAJE_ERROR + e.getLocalizedMessage());
		} catch (MarshalException e) {
			logger.error(ERROR_CONVERTIR, e);
			throw new TransformadorException("Error al tratar de realizar marshall."
					+ SEPARADOR_DETALLE + e.toString() + MENSAJE_ERROR
					+ e.getLocalizedMessage());
		} catch (ValidationException e) {
			logger.error("Error al validar objeto.", e);
			throw new TransformadorException(ERROR_VALIDACION_OBJETO
					+ ERROR_VALIDACION_XSD + SEPARADOR_DETALLE + e.toString() + MENSAJE_ERROR
					+ e.getLocalizedMessage());
		}
	}

	/**
	 * @param objeto
	 *            Objeto a convertir a String en formato XML.
	 * @param clase
	 *            Clase considerada para transformación.
	 * @param in
	 *            Inputstream del archivo de mapeo.
	 * @param suprimirTipoXsi
	 *            Indica si realmente suprime el tipo de xsi.
	 * @return String con la conversión del objeto en formato XML.
	 * @throws TransformadorException
	 */
	public String mappingMarshall(Object objeto, Class clase, InputStream in,
			boolean suprimirTipoXsi) throws TransformadorException {
		// Same steps as the three-argument overload; the only addition is the XSI type setting,
		// which has to be applied before marshal to take effect.
		Mapping mapping = new Mapping();
		XMLContext xmlContext = new XMLContext();
		Marshaller marshaller = null;
		StringWriter stringWriter = new StringWriter();
		try {
			// cargando mapping desde inputstream
			mapping.loadMapping(new InputSource(in));
			// cargando mapping al contexto
			xmlContext.addMapping(mapping);
			// creando marshaller
			marshaller = xmlContext.createMarshaller();
			// establece string writer
			marshaller.setWriter(stringWriter);
			// establece suppresion de xsi type
			marshaller.setSuppressXSIType(suprimirTipoXsi);
			// realiza marshal
			marshaller.marshal(objeto);
			// obtener string resultado
			return stringWriter.toString();
		} catch (IOException ioe) {
			logger.error("Error al leer archivo de mapeo.", ioe);
			throw new TransformadorException(
					"Error al tratar de leer archivo de mapeo." + SEPARADOR_DETALLE + ioe.toString()
							+ MENSAJE_ERROR + ioe.getLocalizedMessage());
		} catch (MappingException e) {
			logger.error(ERROR_MAPEO, e);
			throw new TransformadorException(ERROR_MAPEO + SEPARADOR_DETALLE
					+ e.toString() + MENSAJE_ERROR + e.getLocalizedMessage());
		} catch (MarshalException e) {
			logger.error(ERROR_CONVERTIR, e);
			throw new TransformadorException("Error al tratar de realizar marshall."
					+ SEPARADOR_DETALLE + e.toString() + MENSAJE_ERROR
					+ e.getLocalizedMessage());
		} catch (ValidationException e) {
			logger.error("Error al validar objeto.", e);
			throw new TransformadorException(ERROR_VALIDACION_OBJETO
					+ ERROR_VALIDACION_XSD + SEPARADOR_DETALLE + e.toString() + MENSAJE_ERROR
					+ e.getLocalizedMessage());
		}
	}

	/**
	 * @param xml
	 *            String con archvio xml para transformar.
	 * @param clase
	 *            Clase de la instancia para crear.
	 * @param in
	 *            Inputstream del archivo de mapeo.
	 * @return instancia creada.
	 * @throws TransformadorException
	 */
	public Object mappingUnmarshall(String xml, Class clase, InputStream in)
			throws TransformadorException {
		Mapping mapping = new Mapping();
		XMLContext xmlContext = new XMLContext();
		Unmarshaller unmarshaller = null;
		Object obj = null;
		// A null xml throws NullPointerException here, before the try, so it reaches the caller as
		// is rather than wrapped in TransformadorException.
		StringReader reader = new StringReader(xml);
		// Whitespace in text content is kept as is, and clase fixes the type of the returned root
		// object.
		try {
			// cargando mapping desde inputstream
			mapping.loadMapping(new InputSource(in));
			// cargando mapping al contexto
			xmlContext.addMapping(mapping);
			// creando unmarshaller
			unmarshaller = xmlContext.createUnmarshaller();
			// especifica si preserva espacios en blanco en xml
			unmarshaller.setWhitespacePreserve(true);
			// establece clase de la instancia a crear
			unmarshaller.setClass(clase);
			// realiza unmarshall y obtiene un objeto de tipo
			// instance
			obj = unmarshaller.unmarshal(reader);
		} catch (MappingException e) {
			logger.error(ERROR_MAPEO, e);
			throw new TransformadorException(ERROR_MAPEO + SEPARADOR_DETALLE
					+ e.toString() + MENSAJE_ERROR + e.getLocalizedMessage());
		} catch (MarshalException e) {
			logger.error(ERROR_CONVERTIR, e);
			throw new TransformadorException(ERROR_UNMARSHAL
					+ SEPARADOR_DETALLE + e.toString() + MENSAJE_ERROR
					+ e.getLocalizedMessage());
		} catch (ValidationException e) {
			logger.error(ERROR_VALIDACION, e);
			throw new TransformadorException(
					"Error de validación de objeto, puede que no cumpla con las reglas de mapeo."
							+ SEPARADOR_DETALLE + e.toString() + MENSAJE_ERROR
							+ e.getLocalizedMessage());
		}
		return obj;
	}

	/**
	 * @param objeto
	 *            Objeto a convertir a String en formato XML.
	 * @param clase
	 *            Clase considerada para transformación.
	 * @return String con la conversión del objeto en formato XML.
	 */
	public String marshall(Object objeto, Class clase)
			throws TransformadorException {
		StringWriter resultado = new StringWriter();
		try {
			// Static Castor call with no mapping, so the XML layout comes from the object's own
			// class.
			Marshaller.marshal(objeto, resultado);

		} catch (MarshalException mexc) {
			logger.error(ERROR_CONVERTIR, mexc);
			throw new TransformadorException("Error al realizar marshal modo instropeccion. Detalle error :"
					+ mexc.toString() + SEPARADOR_MENSAJE + mexc.getMessage());

		} catch (ValidationException vexc) {
			logger.error(ERROR_VALIDACION, vexc);
			throw new TransformadorException("Error de validacion en marshal modo instropeccion. Detalle error :"
					+ vexc.toString() + SEPARADOR_MENSAJE + vexc.getMessage());

		}
		return resultado.toString();
	}

	/**
	 * @param xml
	 *            String con archivo XML a transformar en objeto.
	 * @param clase
	 *            Clase considerada para la transformación (objeto resultante).
	 * @return Objeto correspondiente al xml "unmarshalled".
	 * @throws TransformadorException
	 */
	public Object unmarshall(String xml, Class clase)
			throws TransformadorException {
		// As in mappingUnmarshall, a null xml fails here with NullPointerException outside the try
		// and is not wrapped.
		StringReader entrada = new StringReader(xml);
		Object resultado = null;
		try {
			// With no mapping file, clase alone decides the type of the root object built from the
			// XML.
			resultado = Unmarshaller.unmarshal(clase, entrada);
		} catch (MarshalException mexc) {
			logger.error("Error de transformación.", mexc);
			throw new TransformadorException(ERROR_UNMARSHAL
					+ SEPARADOR_DETALLE + mexc.toString() + MENSAJE_ERROR
					+ mexc.getLocalizedMessage());
		} catch (ValidationException vexc) {
			logger.error(ERROR_VALIDACION, vexc);
			throw new TransformadorException(
					"Error de validación de objeto."
							+ SEPARADOR_DETALLE + vexc.toString() + MENSAJE_ERROR
							+ vexc.getLocalizedMessage());
		}
		return resultado;
	}
}
