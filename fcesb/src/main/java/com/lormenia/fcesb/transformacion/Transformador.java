package com.lormenia.fcesb.transformacion;

import java.io.InputStream;

/**
 * Esta interfase será implementada por todas aquellas clases
 * que funjan como transformadores de información entre el formato
 * XML y su representación RPC.
 *
 */
public interface Transformador {
	
	/**
	 * Ensambla el objeto recibido como un documento XML.
	 * 
	 * @param objeto El objeto que se ensamblará
	 * @param clazz La clase del objeto que se ensamblará
	 * @return La cadena XML con el objeto a ensamblado.
	 * @throws TransformadorException En caso de que no sea posible ensamblar
	 * 		el objeto. 
	 */
	public String marshall(Object objeto, Class clazz) throws TransformadorException;
	
	/**
	 * Desensambla el documento XML y crea un objeto con la información contenida.
	 * 
	 * @param mensajeXML La cadena XML con la información a ser procesada.
	 * @param clazz La clase del objeto que se creará.
	 * @return El objeto creado con base en la información obtenida del XML recibido.
	 * 
	 * @throws TransformadorException En caso de que se imposible desensamblar el 
	 * 		mensaje recibido.
	 */
	public Object unmarshall(String mensajeXML, Class clazz) throws TransformadorException;
	
	/**
	 * Ensambla el Objeto recibido como un documento XML.
	 * Este otro método, recibe como parametro un objeto de flujo para describir el objeto mapping
	 *
	 * @param objeto El objeto que se ensamblará
	 * @param clazz La clase del objeto que se ensamblará
	 * @param mappingIn El mapping del Objeto Castor
	 * @return Cadena en formato xml
	 * @throws TransformadorException En caso de que no sea posible ensamblar
	 * 		el objeto. 
	 */
	public String mappingMarshall(Object objeto, Class clazz, InputStream mappingIn) throws TransformadorException;
	
	/**
	 * Ensambla el objeto recibido como un documento XML.
	 * Este otro método, recibe como parametro un objeto de flujo para describir el objeto mapping
	 * y para indicar si se usara o no el mapping MQMD para el envio de encabezados de MQ
	 * 
	 * @param objeto El objeto que se ensamblará
	 * @param clazz La clase del objeto que se ensamblará
	 * @param mappingIn El mapping del Objeto Castor
 	 * @param changeMqmd Para cambiar información por mapping MQMD
	 * @return Cadena en formato xml
	 * @throws TransformadorException En caso de que no sea posible ensamblar
	 * 		el objeto. 
	 */
	public String mappingMarshall(Object objeto, Class clazz, InputStream mappingIn, boolean changeMqmd) 
		throws TransformadorException;
	
	/**
	 * Desensambla el mensaje XML recibido mediante el archivo mapping y creando el objeto
	 * 
	 * @param mensajeXML La cadena en formato XMLa desensamblar
	 * @param clazz Es la clase con la cual se trabaja. Tipo null o void
	 * @param mappingIn Objeto input stream donde se encuentra el archivo para procesar el xml
	 * @return Object, objeto resultante despues de transformar la cadena xml
	 * @throws TransformadorException En caso de que no sea posible desensamblar
	 * 		el objeto. 
	 */
	public Object mappingUnmarshall(String mensajeXML, Class clazz, InputStream mappingIn) throws TransformadorException;
}
