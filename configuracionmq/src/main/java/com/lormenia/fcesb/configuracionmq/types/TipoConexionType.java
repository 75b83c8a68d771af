package com.lormenia.fcesb.configuracionmq.types;

/**
 * Tipo de conexion al queue manager: por bindings (local) o como cliente (canal, host y puerto).
 */
public enum TipoConexionType {
	BINDINGS, CLIENTE
}
