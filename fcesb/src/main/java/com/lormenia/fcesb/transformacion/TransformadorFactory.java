package com.lormenia.fcesb.transformacion;

/**
 * Esta clase funciona como factory de transformadores, retornando instancias
 * de los diferentes transformadores previamente definidos e implementados.
 * 
 */

public class TransformadorFactory {

	/**
	 * One shared code-generated instance per factory, returned by both getters.
	 */
	private Transformador transformador = new TransformadorXmlCastorCodeGen();

	/**
	 * Retorna el transformador que utilizará el Conector.
	 * 
	 * @return el transformador por defecto
	 */

	public Transformador getTransformador() {
		return transformador;
	}

	public Transformador getTransformador(TipoTransformador tipoTransformador) {
		Transformador regreso = null;
		
		
		
		// Identity comparison against the two constants. Null or any other value returns null.
		// Introspection yields a fresh instance on each call.
		if (tipoTransformador == TipoTransformador.XML_CASTOR_CODEGEN) {
			regreso = transformador;
		} else if (tipoTransformador == TipoTransformador.XML_CASTOR_INTROSPECTION) {
			regreso = new TransformadorXmlCastorIntrospection();
		}
		
		return regreso;
	}
}
