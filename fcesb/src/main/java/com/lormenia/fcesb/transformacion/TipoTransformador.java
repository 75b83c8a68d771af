/*
 * Offers exactly two transformer kinds, which TransformadorFactory compares by reference. The
 * private constructor stops any other instance from being created.
 */
package com.lormenia.fcesb.transformacion;

public class TipoTransformador {
	private final String nombre;
	public static final TipoTransformador XML_CASTOR_CODEGEN = new TipoTransformador("XML_CASTOR_CODEGEN");
	public static final TipoTransformador XML_CASTOR_INTROSPECTION = new TipoTransformador("XML_CASTOR_INTROSPECTION");

	private TipoTransformador(String nombre) {
		this.nombre = nombre;
	}
	
	public String toString() {
		return nombre;
	}
}
