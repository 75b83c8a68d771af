/*
 * Holds the connection settings for one queue-manager endpoint and checks them once, when the
 * object is built. One constructor builds a local BINDINGS endpoint with no network details, and
 * the other builds a CLIENTE endpoint that also needs canal, host and puerto. Both constructors
 * turn the PersistenciaType argument into an integer code and then call validaParametros, which
 * throws TransporteException on the first missing field. Getters and setters expose every field
 * afterwards without checking it again.
 */
package com.lormenia.fcesb.transporte;

import com.lormenia.fcesb.configuracionmq.types.PersistenciaType;

public class EndpointMQ extends Endpoint {

	private String nombreQM;
	private String canal;
	private String host;
	private Integer puerto;
	private String requestQ;
	private String responseQ;
	private Integer timeout;
	private TipoConexionMQ tipoConexion;
	private Integer expiry;
	private String informacionAdicional;
	private Integer characterSet;
	private Integer persistencia;
	private Integer reintentosConexion;
	
	/**
	 * Builds a BINDINGS endpoint. Only nombreQM and requestQ are checked, so timeout, expiry,
	 * characterSet and responseQ may be null.
	 */
	public EndpointMQ(String idEndpoint, String nombreQM, String requestQ,
			String responseQ, Integer timeout, Integer expiry, PersistenciaType persistencia,
				String informacionAdicional, Integer characterSet) throws TransporteException {
		super.setIdEndpoint(idEndpoint);
		this.nombreQM = nombreQM;
		this.requestQ = requestQ;
		this.responseQ = responseQ;
		this.timeout = timeout;
		// In BINDINGS mode canal, host and puerto stay null, and validaParametros does not
		// require them. reintentosConexion starts at the configuration's default of 3 attempts.
		this.tipoConexion = TipoConexionMQ.BINDINGS;
		this.reintentosConexion = new Integer(3);
		this.expiry = expiry;
		// Maps NO_PERISTENTE to 0, PERISTENTE to 1 and PERSISTENTE_COMO_QUEUE to 2. A null
		// persistencia throws NullPointerException here, before validation runs.
		if(persistencia.equals(PersistenciaType.NO_PERISTENTE))
			this.persistencia = new Integer(0);
		else if (persistencia.equals(PersistenciaType.PERISTENTE))
			this.persistencia = new Integer(1);
		else if (persistencia.equals(PersistenciaType.PERSISTENTE_COMO_QUEUE))
			this.persistencia = new Integer(2);
		this.informacionAdicional = informacionAdicional;
		this.characterSet = characterSet;
		
		// Runs last because it reads tipoConexion and the other fields, which must already be
		// assigned.
		validaParametros();
	}
	
	/**
	 * Builds a CLIENTE endpoint, which also requires host, a nonzero puerto and canal.
	 * reintentosConexion comes from the caller and is not validated.
	 */
	public EndpointMQ(String idEndpoint, String nombreQM, String canal, String host,
			Integer puerto, String requestQ, String responseQ, Integer timeout, 
				Integer expiry, String informacionAdicional, PersistenciaType persistencia,
					Integer characterSet, Integer reintentosConexion) throws TransporteException {
		
		super.setIdEndpoint(idEndpoint);
		this.nombreQM = nombreQM;
		this.canal = canal;
		this.host = host;
		this.puerto = puerto;
		this.requestQ = requestQ;
		this.responseQ = responseQ;
		this.timeout = timeout;
		this.tipoConexion = TipoConexionMQ.CLIENTE;
		this.expiry = expiry;
		// Same mapping to 0, 1 or 2 as in the BINDINGS constructor.
		if(persistencia.equals(PersistenciaType.NO_PERISTENTE))
			this.persistencia = new Integer(0);
		else if (persistencia.equals(PersistenciaType.PERISTENTE))
			this.persistencia = new Integer(1);
		else if (persistencia.equals(PersistenciaType.PERSISTENTE_COMO_QUEUE))
			this.persistencia = new Integer(2);
		this.informacionAdicional = informacionAdicional;
		this.characterSet = characterSet;
		this.reintentosConexion = reintentosConexion;
		
		validaParametros();
	}
	
	public String getCanal() {
		return canal;
	}
	
	public Integer getCharacterSet() {
		return characterSet;
	}
	
	public Integer getExpiry() {
		return expiry;
	}
	
	public String getHost() {
		return host;
	}
	
	public String getInformacionAdicional() {
		return informacionAdicional;
	}
	
	public String getNombreQM() {
		return nombreQM;
	}
	
	public Integer getPersistencia() {
		return persistencia;
	}
	
	public Integer getPuerto() {
		return puerto;
	}

	/**
	 * @return the reintentosConexion
	 */
	public Integer getReintentosConexion() {
		return reintentosConexion;
	}

	public String getRequestQ() {
		return requestQ;
	}

	public String getResponseQ() {
		return responseQ;
	}

	public Integer getTimeout() {
		return timeout;
	}

	public TipoConexionMQ getTipoConexion() {
		return tipoConexion;
	}

	public void setCanal(String canal) {
		this.canal = canal;
	}

	public void setCharacterSet(Integer characterSet) {
		this.characterSet = characterSet;
	}
	public void setExpiry(Integer expiry) {
		this.expiry = expiry;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public void setInformacionAdicional(String informacionAdicional) {
		this.informacionAdicional = informacionAdicional;
	}

	public void setNombreQM(String nombreQM) {
		this.nombreQM = nombreQM;
	}

	/**
	 * Takes the integer code directly, skipping the PersistenciaType mapping done in the
	 * constructors.
	 */
	public void setPersistencia(Integer persistencia) {
		this.persistencia = persistencia;
	}

	public void setPuerto(Integer puerto) {
		this.puerto = puerto;
	}

	/**
	 * @param reintentosConexion the reintentosConexion to set
	 */
	public void setReintentosConexion(Integer reintentosConexion) {
		this.reintentosConexion = reintentosConexion;
	}

	public void setRequestQ(String requestQ) {
		this.requestQ = requestQ;
	}

	public void setResponseQ(String responseQ) {
		this.responseQ = responseQ;
	}

	public void setTimeout(Integer timeout) {
		this.timeout = timeout;
	}

	/**
	 * No setter re-runs validaParametros. For example, switching a BINDINGS endpoint to CLIENTE
	 * here leaves host, puerto and canal null with no exception.
	 */
	public void setTipoConexion(TipoConexionMQ tipoConexion) {
		this.tipoConexion = tipoConexion;
	}
	
	/**
	 * Checks fields in a fixed order and throws on the first failure, with that field's value in
	 * the message. For a CLIENTE endpoint with nombreQM "QM1", requestQ "  " and host null, the
	 * error is about the request queue, because trim() makes "  " empty and that check comes
	 * before host.
	 */
	private void validaParametros() throws TransporteException {
		// TipoConexionMQ does not override equals, so this compares identity. Its private
		// constructor means BINDINGS and CLIENTE are the only instances.
		if (this.tipoConexion.equals(TipoConexionMQ.BINDINGS) ||
				this.tipoConexion.equals(TipoConexionMQ.CLIENTE)) {
			
			if ( this.nombreQM == null ||
					this.nombreQM.trim().equals("") )
				throw new TransporteException("Nombre de queue manager no válido :"+this.nombreQM);
			if ( this.requestQ == null ||
					this.requestQ.trim().equals("") )
				throw new TransporteException("Nombre de la cola de petición no válido :"+this.requestQ);
			
			if (this.tipoConexion.equals(TipoConexionMQ.CLIENTE)) {
				if ( this.host == null ||
						this.host.trim().equals("") ) 
					throw new TransporteException("Host inválido :"+this.host);
				// A null puerto or a value of 0 is rejected; any other value passes.
				if ( this.puerto == null || this.puerto.intValue() == 0 )
					throw new TransporteException("Puerto inválido :"+this.puerto);
				if ( this.canal == null ||
						this.canal.trim().equals("") ) 
					throw new TransporteException("Canal inválido :"+this.canal);
			}
		} else {
			throw new TransporteException("Tipo de conexion MQ no válido :"+this.tipoConexion);
		}
	}
}
