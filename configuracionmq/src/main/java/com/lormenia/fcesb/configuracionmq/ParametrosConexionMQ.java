package com.lormenia.fcesb.configuracionmq;

import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.Validator;

/**
 * Definicion de los parametros de conexion a una cola MQ.
 * 
 */
public class ParametrosConexionMQ implements java.io.Serializable {
	// --------------------------/
	// - Class/Member Variables -/
	// --------------------------/

	/**
	 * Field _idConexion
	 */
	private java.lang.String _idConexion;

	/**
	 * Field _tipoConexion
	 */
	private com.lormenia.fcesb.configuracionmq.types.TipoConexionType _tipoConexion;

	/**
	 * Field _nombreQm
	 */
	private java.lang.String _nombreQm;

	/**
	 * Field _host
	 */
	private java.lang.String _host;

	/**
	 * Field _puerto
	 */
	private java.lang.Integer _puerto;

	/**
	 * Field _canal
	 */
	private java.lang.String _canal;

	/**
	 * Field _reintentosConexion
	 */
	private java.lang.Integer _reintentosConexion = new Integer("3");

	/**
	 * Field _requestQ
	 */
	private java.lang.String _requestQ;

	/**
	 * Field _responseQ
	 */
	private java.lang.String _responseQ;

	/**
	 * Field _timeout
	 */
	private java.lang.Integer _timeout = new Integer("30000");

	/**
	 * Field _expiry
	 */
	private java.lang.Integer _expiry = new Integer("-1");

	/**
	 * Field _persistencia
	 */
	private com.lormenia.fcesb.configuracionmq.types.PersistenciaType _persistencia = com.lormenia.fcesb.configuracionmq.types.PersistenciaType
			.valueOf("PERSISTENTE_COMO_QUEUE");

	/**
	 * Field _informacionAdicional
	 */
	private java.lang.String _informacionAdicional = "";

	/**
	 * Field _characterSet
	 */
	private java.lang.Integer _characterSet = new Integer("0");

	// ----------------/
	// - Constructors -/
	// ----------------/

	public ParametrosConexionMQ() {
		// Field initializers have already run when the next two calls execute, so persistencia and
		// informacionAdicional receive the same values again. These calls go through the public
		// setters, which a subclass can override.
		super();
		// Keep this string identical to the one in the field initializer, or the constructor would
		// replace that default with a different one.
		setPersistencia(com.lormenia.fcesb.configuracionmq.types.PersistenciaType
				.valueOf("PERSISTENTE_COMO_QUEUE"));
		setInformacionAdicional("");
	}

	// -----------/
	// - Methods -/
	// -----------/

	/**
	 * Returns the value of field 'canal'.
	 * 
	 * @return the value of field 'canal'.
	 */
	public java.lang.String getCanal() {
		// Fields with no initializer (idConexion, tipoConexion, nombreQm, host, puerto, canal,
		// requestQ and responseQ) return null until their setter is called.
		return this._canal;
	}

	/**
	 * Returns the value of field 'characterSet'.
	 * 
	 * @return the value of field 'characterSet'.
	 */
	public java.lang.Integer getCharacterSet() {
		// Numeric defaults are reintentosConexion 3, timeout 30000, expiry -1 and characterSet 0.
		// Each is a separately allocated Integer, so compare with equals() rather than ==.
		return this._characterSet;
	}

	/**
	 * Returns the value of field 'expiry'.
	 * 
	 * @return the value of field 'expiry'.
	 */
	public java.lang.Integer getExpiry() {
		return this._expiry;
	}

	/**
	 * Returns the value of field 'host'.
	 * 
	 * @return the value of field 'host'.
	 */
	public java.lang.String getHost() {
		return this._host;
	}

	/**
	 * Returns the value of field 'idConexion'.
	 * 
	 * @return the value of field 'idConexion'.
	 */
	public java.lang.String getIdConexion() {
		return this._idConexion;
	}

	/**
	 * Returns the value of field 'informacionAdicional'.
	 * 
	 * @return the value of field 'informacionAdicional'.
	 */
	public java.lang.String getInformacionAdicional() {
		// Starts non-null, but setInformacionAdicional(null) is stored as is, so callers cannot
		// rely on a non-null value after a set.
		return this._informacionAdicional;
	}

	/**
	 * Returns the value of field 'nombreQm'.
	 * 
	 * @return the value of field 'nombreQm'.
	 */
	public java.lang.String getNombreQm() {
		return this._nombreQm;
	}

	/**
	 * Returns the value of field 'persistencia'.
	 * 
	 * @return the value of field 'persistencia'.
	 */
	public com.lormenia.fcesb.configuracionmq.types.PersistenciaType getPersistencia() {
		// Starts as PERSISTENTE_COMO_QUEUE, which is assigned once by the field initializer and
		// once more by the constructor.
		return this._persistencia;
	}

	/**
	 * Returns the value of field 'puerto'.
	 * 
	 * @return the value of field 'puerto'.
	 */
	public java.lang.Integer getPuerto() {
		// No default exists for puerto. Unboxing the null returned before setPuerto is called
		// throws NullPointerException.
		return this._puerto;
	}

	/**
	 * Returns the value of field 'reintentosConexion'.
	 * 
	 * @return the value of field 'reintentosConexion'.
	 */
	public java.lang.Integer getReintentosConexion() {
		return this._reintentosConexion;
	}

	/**
	 * Returns the value of field 'requestQ'.
	 * 
	 * @return the value of field 'requestQ'.
	 */
	public java.lang.String getRequestQ() {
		return this._requestQ;
	}

	/**
	 * Returns the value of field 'responseQ'.
	 * 
	 * @return the value of field 'responseQ'.
	 */
	public java.lang.String getResponseQ() {
		return this._responseQ;
	}

	/**
	 * Returns the value of field 'timeout'.
	 * 
	 * @return the value of field 'timeout'.
	 */
	public java.lang.Integer getTimeout() {
		return this._timeout;
	}

	/**
	 * Returns the value of field 'tipoConexion'.
	 * 
	 * @return the value of field 'tipoConexion'.
	 */
	public com.lormenia.fcesb.configuracionmq.types.TipoConexionType getTipoConexion() {
		return this._tipoConexion;
	}

	/**
	 * Method isValid.
	 * 
	 * @return true if this object is valid according to the schema
	 */
	public boolean isValid() {
		// Only ValidationException yields false. Other exceptions raised during validation reach
		// the caller.
		try {
			validate();
		} catch (org.exolab.castor.xml.ValidationException vex) {
			return false;
		}
		return true;
	}

	/**
	 * 
	 * 
	 * @param out
	 * @throws org.exolab.castor.xml.MarshalException
	 *             if object is null or if any SAXException is thrown during
	 *             marshaling
	 * @throws org.exolab.castor.xml.ValidationException
	 *             if this object is an invalid instance according to the schema
	 */
	public void marshal(final java.io.Writer out)
			throws org.exolab.castor.xml.MarshalException,
			org.exolab.castor.xml.ValidationException {
		Marshaller.marshal(this, out);
	}

	/**
	 * 
	 * 
	 * @param handler
	 * @throws java.io.IOException
	 *             if an IOException occurs during marshaling
	 * @throws org.exolab.castor.xml.ValidationException
	 *             if this object is an invalid instance according to the schema
	 * @throws org.exolab.castor.xml.MarshalException
	 *             if object is null or if any SAXException is thrown during
	 *             marshaling
	 */
	public void marshal(final org.xml.sax.ContentHandler handler)
			throws java.io.IOException,
			org.exolab.castor.xml.MarshalException,
			org.exolab.castor.xml.ValidationException {
		Marshaller.marshal(this, handler);
	}

	/**
	 * Sets the value of field 'canal'.
	 * 
	 * @param canal
	 *            the value of field 'canal'.
	 */
	public void setCanal(final java.lang.String canal) {
		// Setters store the argument as given with no null or range check. For example, a negative
		// puerto or timeout is kept, and any check is left to validate().
		this._canal = canal;
	}

	/**
	 * Sets the value of field 'characterSet'.
	 * 
	 * @param characterSet
	 *            the value of field 'characterSet'.
	 */
	public void setCharacterSet(final java.lang.Integer characterSet) {
		this._characterSet = characterSet;
	}

	/**
	 * Sets the value of field 'expiry'.
	 * 
	 * @param expiry
	 *            the value of field 'expiry'.
	 */
	public void setExpiry(final java.lang.Integer expiry) {
		this._expiry = expiry;
	}

	/**
	 * Sets the value of field 'host'.
	 * 
	 * @param host
	 *            the value of field 'host'.
	 */
	public void setHost(final java.lang.String host) {
		this._host = host;
	}

	/**
	 * Sets the value of field 'idConexion'.
	 * 
	 * @param idConexion
	 *            the value of field 'idConexion'.
	 */
	public void setIdConexion(final java.lang.String idConexion) {
		this._idConexion = idConexion;
	}

	/**
	 * Sets the value of field 'informacionAdicional'.
	 * 
	 * @param informacionAdicional
	 *            the value of field 'informacionAdicional'.
	 */
	public void setInformacionAdicional(
			final java.lang.String informacionAdicional) {
		this._informacionAdicional = informacionAdicional;
	}

	/**
	 * Sets the value of field 'nombreQm'.
	 * 
	 * @param nombreQm
	 *            the value of field 'nombreQm'.
	 */
	public void setNombreQm(final java.lang.String nombreQm) {
		this._nombreQm = nombreQm;
	}

	/**
	 * Sets the value of field 'persistencia'.
	 * 
	 * @param persistencia
	 *            the value of field 'persistencia'.
	 */
	public void setPersistencia(
			final com.lormenia.fcesb.configuracionmq.types.PersistenciaType persistencia) {
		this._persistencia = persistencia;
	}

	/**
	 * Sets the value of field 'puerto'.
	 * 
	 * @param puerto
	 *            the value of field 'puerto'.
	 */
	public void setPuerto(final java.lang.Integer puerto) {
		this._puerto = puerto;
	}

	/**
	 * Sets the value of field 'reintentosConexion'.
	 * 
	 * @param reintentosConexion
	 *            the value of field 'reintentosConexion'.
	 */
	public void setReintentosConexion(
			final java.lang.Integer reintentosConexion) {
		this._reintentosConexion = reintentosConexion;
	}

	/**
	 * Sets the value of field 'requestQ'.
	 * 
	 * @param requestQ
	 *            the value of field 'requestQ'.
	 */
	public void setRequestQ(final java.lang.String requestQ) {
		this._requestQ = requestQ;
	}

	/**
	 * Sets the value of field 'responseQ'.
	 * 
	 * @param responseQ
	 *            the value of field 'responseQ'.
	 */
	public void setResponseQ(final java.lang.String responseQ) {
		this._responseQ = responseQ;
	}

	/**
	 * Sets the value of field 'timeout'.
	 * 
	 * @param timeout
	 *            the value of field 'timeout'.
	 */
	public void setTimeout(final java.lang.Integer timeout) {
		this._timeout = timeout;
	}

	/**
	 * Sets the value of field 'tipoConexion'.
	 * 
	 * @param tipoConexion
	 *            the value of field 'tipoConexion'.
	 */
	public void setTipoConexion(
			final com.lormenia.fcesb.configuracionmq.types.TipoConexionType tipoConexion) {
		this._tipoConexion = tipoConexion;
	}

	/**
	 * Method unmarshal.
	 * 
	 * @param reader
	 * @throws org.exolab.castor.xml.MarshalException
	 *             if object is null or if any SAXException is thrown during
	 *             marshaling
	 * @throws org.exolab.castor.xml.ValidationException
	 *             if this object is an invalid instance according to the schema
	 * @return the unmarshaled
	 *         com.lormenia.fcesb.configuracionmq.ParametrosConexionMQ
	 */
	public static com.lormenia.fcesb.configuracionmq.ParametrosConexionMQ unmarshal(
			final java.io.Reader reader)
			throws org.exolab.castor.xml.MarshalException,
			org.exolab.castor.xml.ValidationException {
		// The cast holds because the target class is passed explicitly. The result is a new
		// instance, never this one.
		return (com.lormenia.fcesb.configuracionmq.ParametrosConexionMQ) Unmarshaller
				.unmarshal(
						com.lormenia.fcesb.configuracionmq.ParametrosConexionMQ.class,
						reader);
	}

	/**
	 * 
	 * 
	 * @throws org.exolab.castor.xml.ValidationException
	 *             if this object is an invalid instance according to the schema
	 */
	public void validate() throws org.exolab.castor.xml.ValidationException {
		Validator validator = new Validator();
		validator.validate(this);
	}
}
