package com.lormenia.fcesb.transporte;

/**
 * Esta excepción es empleada para indicar que no fue posible conectar, abrir una cola,
 * enviar o recibir un mensaje. Cuando el error proviene de MQ conserva su código de razón.
 */

public class TransporteException extends Exception {
	
	private static final long serialVersionUID = 4163726352214970135L;

	/**
	 * Código de razón de MQ; 0 cuando el error no proviene de MQ.
	 */
	private int codigoError;

	public TransporteException(String mensaje) {
		super(mensaje);
	}
	
	public TransporteException(String mensaje, int codigoError) {
		super(mensaje);
		this.codigoError = codigoError;
	}

	public int getCodigoError() {
		return codigoError;
	}
}
