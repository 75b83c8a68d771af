package com.lormenia.fcesb.transporte;

/**
 * Endpoint.java
 * Clase base abstracta de los endpoints; "EndpointMQ" es una de sus implementaciones.
 */
public abstract class Endpoint {
	/**
	 * Id del Endpoint.
	 */
	private String idEndpoint;


	/**
	 * @return String con el ID del endpoint.
	 */
	public String getIdEndpoint() {
		return idEndpoint;
	}

	/**
	 * Fija Id del endpoint.
	 * @param idEndpoint String con ID del endpoint.
	 */
	public void setIdEndpoint(String idEndpoint)throws TransporteException {		
		// Whitespace-only ids are rejected, but the id is stored untrimmed, so " A1 " keeps its
		// spaces and has to be looked up that way.
		if (idEndpoint == null || idEndpoint.trim().equals(""))
			throw new TransporteException("ID de Endpoint no válido :"+idEndpoint);
		this.idEndpoint=idEndpoint;
	}
}
