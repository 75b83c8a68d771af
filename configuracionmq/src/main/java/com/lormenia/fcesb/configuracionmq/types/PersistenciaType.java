package com.lormenia.fcesb.configuracionmq.types;

/**
 * Persistencia de los mensajes enviados; EndpointMQ la convierte en el codigo de MQ (0, 1 o 2).
 */
public enum PersistenciaType {
	NO_PERISTENTE, PERISTENTE, PERSISTENTE_COMO_QUEUE
}
