package com.lormenia.fcesb.transformacion;

import java.io.InputStream;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.apache.log4j.Logger;

/**
 * 
 * Esta clase se responsabiliza de la conversión de representación XML en su
 * equivalente RPC y viceversa. La conversión se realiza tomando en cuenta que
 * el código generado mediante Castor Source Generator.
 */
public class TransformadorXmlCastorCodeGen implements Transformador {

	private static final String SEPARADOR = "\nMensaje: ";
	private static final String METODO_NO_EXISTE = "No existe el metodo. Detalle error :";
	private static final String ERROR_SEGURIDAD = "Error de seguridad :";
	private static final String METODO_NO_SOPORTADO = "Metodo no soportado";
	private static final String ERROR_INV_MARSHAL = "Error al invocar marshal. Detalle error :";

	private static final String ACCESO_ILEGAL_METODO_MARSHAL = "Acceso ilegal al metodo marshal. Detalle error :";
	private static final String ERROR_MARSHALL = "Error al convertir el objeto en XML";
	private static final String ERROR_UNMARSHALL = "Error al convertir el XML en Objeto";

	private static final String METODO_NULO = "El método es nulo. Detalle error :";

	private static final String ERROR_INICIO_METODO = "Error al inicial el método. Detalle error :";

	private static final String METODO_INVOCADO_NULO = "El método invocado es nulo";

	private static final String ACCESO_ILEGAL = "Acceso ilegal.";
	private static final String ARGUMENTOS_ILEGALES = "Argumentos ilegales.";
	private static final String NO_EXISTE_METODO = "No existe método: ";

	private static Logger logger = Logger.getLogger(TransformadorXmlCastorCodeGen.class);

	public final static String MARSHALL_METHOD = "marshal";
	public final static String UNMARSHALL_METHOD = "unmarshal";


	/**
	 * Operación no soportada por este transformador.
	 * 
	 * @throws TransformadorException
	 *             Siempre, indicando que el método no está soportado.
	 */
	public String mappingMarshall(Object objeto, Class claseObjetoXML, InputStream mappingIn)
		throws TransformadorException {
		// All three mapping operations always throw here; a caller that needs a mapping must use
		// another Transformador.
		throw new TransformadorException(METODO_NO_SOPORTADO);
	}

	/** 
	 * Operación no soportada por este transformador.
	 */
	public String mappingMarshall(Object objeto, Class claseObjetoXML, InputStream mappingIn, boolean changeMqmd)
		throws TransformadorException {
		throw new TransformadorException(METODO_NO_SOPORTADO);
	}

	/** 
	 * Operación no soportada por este transformador.
	 */
	public Object mappingUnmarshall(String xml, Class claseObjetoXML, InputStream mappingIn)
		throws TransformadorException {
		throw new TransformadorException(METODO_NO_SOPORTADO);
	}

	/**
	 * Convierte un objeto previamente ensamblado a su representación XML. El
	 * resultado obtenido se retorna en forma de String.
	 * 
	 * @param objeto
	 *            el Objeto a convertir en XML
	 * @param claseObjetoXML
	 *            La clase del Objeto que se desea convertir en XML
	 * @throws TransformadorException
	 *             En caso de que no haya podido hacer el marshall.
	 * @return Cadena en formato XML generada por el marshalling
	 */
	public String marshall(Object objeto, Class claseObjetoXML) throws TransformadorException {
		// The object writes itself into this writer, and its text becomes the return value.
		StringWriter sw = new StringWriter();
		
		Method mtdMarshall = null;
		try {

			Class[] parametros = new Class[1];
			parametros[0] = Writer.class;

			// Looks up a public marshal(Writer) on the object's runtime class. A null objeto
			// throws NullPointerException here, outside both catch blocks.
			mtdMarshall = objeto.getClass().getMethod(MARSHALL_METHOD, parametros);

		} catch (SecurityException e) {
			logger.error(ERROR_SEGURIDAD, e);
			throw new TransformadorException(ERROR_SEGURIDAD + e.toString() + SEPARADOR + e.getMessage());
		} catch (NoSuchMethodException e) {
			logger.error(NO_EXISTE_METODO + MARSHALL_METHOD, e);
			throw new TransformadorException(METODO_NO_EXISTE + e.toString() + SEPARADOR + e.getMessage());
		}
		
		try {
			Object[] argumentos = new Object[1];
			argumentos[0] = sw;

			mtdMarshall.invoke(objeto, argumentos);
			
		} catch (IllegalArgumentException e) {
			logger.error(ARGUMENTOS_ILEGALES, e);			
			throw new TransformadorException(ERROR_INV_MARSHAL + e.toString() + SEPARADOR + e.getMessage());
		} catch (IllegalAccessException e) {
			logger.error(ACCESO_ILEGAL, e);
			throw new TransformadorException(ACCESO_ILEGAL_METODO_MARSHAL + e.toString() + SEPARADOR + e.getMessage());
		} catch (InvocationTargetException e) {
			logger.error(ERROR_MARSHALL, e);
			// Prefers the cause's message, because InvocationTargetException wraps what marshal
			// itself threw. Example result: "Error al convertir el objeto en XML\nMensaje: "
			// followed by the cause text.
			if (null != e.getCause()) {
				throw new TransformadorException(ERROR_MARSHALL + SEPARADOR + e.getCause().getMessage());
			}
			throw new TransformadorException(ERROR_MARSHALL + e.toString() + SEPARADOR
            + "Imposible encontar el mensaje de error");
		} catch (NullPointerException e){
			// Method.invoke throws NullPointerException when an instance method is called with a
			// null receiver.
			logger.error(METODO_INVOCADO_NULO,e);
			throw new TransformadorException(METODO_NULO + e.toString() + SEPARADOR + e.getMessage());
		} catch (ExceptionInInitializerError e) {
			// invoke raises this when static initialization of the class fails. It is an Error,
			// caught so it reaches callers as a TransformadorException.
			logger.error(ERROR_INICIO_METODO, e);
			throw new TransformadorException(ERROR_INICIO_METODO + e.toString() + SEPARADOR + e.getMessage());
		}
		
		return sw.toString();

	}

	/**
	 * Convierte un XML en un objeto.
	 * 
	 * 
	 * @param xml
	 *            El String con el mensaje XML recibido.
	 * @param claseObjetoXML
	 *            La clase del Objeto que pretende obtenerse a partir del XML
	 * @throws TransformadorException
	 *             En caso de que no haya podido hacer el unmarshall.
	 * @return El Objeto resultante del unmarshall
	 */

	public Object unmarshall(String xml, Class claseObjetoXML) throws TransformadorException {
		// A null xml throws NullPointerException here, before the method lookup.
		StringReader inputReader = new StringReader(xml);
		Object respuesta = null;
		
		Method mtdUnmarshall = null;
		try {

			Class[] parametros = new Class[1];
			parametros[0] = Reader.class;
			// Unlike marshall, the lookup uses claseObjetoXML, since no instance exists yet; it
			// must declare unmarshal(Reader).
			mtdUnmarshall = claseObjetoXML.getMethod(UNMARSHALL_METHOD, parametros);
		} catch (SecurityException e) {
			logger.error(ERROR_SEGURIDAD, e);
			throw new TransformadorException(ERROR_SEGURIDAD + e.toString() + SEPARADOR + e.getMessage());
		} catch (NoSuchMethodException e) {
			logger.error("Método no encontrado.", e);
			throw new TransformadorException(METODO_NO_EXISTE + e.toString() + SEPARADOR + e.getMessage());
		}	
		
		try {
			Object[] argumentos = new Object[1];
			argumentos[0] = inputReader;
			// El método unmarshal generado por Castor es estático
			respuesta = mtdUnmarshall.invoke(null, argumentos);
			
		} catch (IllegalArgumentException e) {
			logger.error("Argumento ilegal.", e);
			throw new TransformadorException(ERROR_INV_MARSHAL + e.toString() + SEPARADOR + e.getMessage());
		} catch (IllegalAccessException e) {
			logger.error(ACCESO_ILEGAL, e);
			throw new TransformadorException(ACCESO_ILEGAL_METODO_MARSHAL + e.toString() + SEPARADOR + e.getMessage());
		} catch (InvocationTargetException e) {
			logger.error(ERROR_UNMARSHALL, e);
			// Same message format as marshall, using the unmarshall prefix.
			if (null != e.getCause()) {	 
				throw new TransformadorException(ERROR_UNMARSHALL + SEPARADOR + e.getCause().getMessage());
			} else {
				throw new TransformadorException(ERROR_UNMARSHALL + e.toString() + SEPARADOR + "No se puede obtener el mensaje de error");
			}
		} catch (NullPointerException e){
			// If unmarshal is not static, invoking it with a null receiver lands here and is
			// reported as METODO_NULO.
			logger.error(METODO_INVOCADO_NULO, e);
			throw new TransformadorException(METODO_NULO + e.toString() + SEPARADOR + e.getMessage());
		} catch (ExceptionInInitializerError e) {
			logger.error(ERROR_INICIO_METODO, e);
			throw new TransformadorException(ERROR_INICIO_METODO + e.toString() + SEPARADOR + e.getMessage());
		} 

		return respuesta;

	}
}
