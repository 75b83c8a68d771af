package com.lormenia.fcesb.transformacion;

/**
 * Esta excepción es empleada para indicar en caso de que no posible hacer una 
 * transformación de información XML en su representación RPC y viceversa.
 */

public class TransformadorException extends Exception {
	
	/**
	 * Fixed serialization id keeps serialized exceptions readable as long as the class stays
	 * compatible.
	 */
	private static final long serialVersionUID = -1435005556163462353L;

	public TransformadorException() {
		super();
	}
	
	public TransformadorException(String mensaje) {
		super(mensaje);
	}
}
