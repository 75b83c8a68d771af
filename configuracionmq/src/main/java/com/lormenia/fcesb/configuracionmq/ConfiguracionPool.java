package com.lormenia.fcesb.configuracionmq;

import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.Validator;

/**
 * Class ConfiguracionPool.
 * 
 */
public class ConfiguracionPool implements java.io.Serializable {
	// --------------------------/
	// - Class/Member Variables -/
	// --------------------------/

	/**
	 * Field _maxConexiones
	 */
	private java.lang.Integer _maxConexiones = new Integer("10");

	/**
	 * Field _maxConxNoUsadas
	 */
	private java.lang.Integer _maxConxNoUsadas = new Integer("5");

	/**
	 * Field _timeoutConxNoUsadas
	 */
	private java.lang.Integer _timeoutConxNoUsadas = new Integer("10000");

	/**
	 * Field _poolActivo
	 */
	private java.lang.Boolean _poolActivo;

	// ----------------/
	// - Constructors -/
	// ----------------/

	public ConfiguracionPool() {
		// Instances start with maxConexiones 10, maxConxNoUsadas 5 and timeoutConxNoUsadas 10000
		// from the field initializers. poolActivo has no default and stays null until set.
		super();
	}

	// -----------/
	// - Methods -/
	// -----------/

	/**
	 * Returns the value of field 'maxConexiones'.
	 * 
	 * @return the value of field 'maxConexiones'.
	 */
	public java.lang.Integer getMaxConexiones() {
		// Each default is a separately allocated Integer, so compare values with equals() rather
		// than ==.
		return this._maxConexiones;
	}

	/**
	 * Returns the value of field 'maxConxNoUsadas'.
	 * 
	 * @return the value of field 'maxConxNoUsadas'.
	 */
	public java.lang.Integer getMaxConxNoUsadas() {
		return this._maxConxNoUsadas;
	}

	/**
	 * Returns the value of field 'poolActivo'.
	 * 
	 * @return the value of field 'poolActivo'.
	 */
	public java.lang.Boolean getPoolActivo() {
		// Returns null while poolActivo has never been set. Unboxing that result to boolean throws
		// NullPointerException.
		return this._poolActivo;
	}

	/**
	 * Returns the value of field 'timeoutConxNoUsadas'.
	 * 
	 * @return the value of field 'timeoutConxNoUsadas'.
	 */
	public java.lang.Integer getTimeoutConxNoUsadas() {
		return this._timeoutConxNoUsadas;
	}

	/**
	 * Returns the value of field 'poolActivo'.
	 * 
	 * @return the value of field 'poolActivo'.
	 */
	public java.lang.Boolean isPoolActivo() {
		// Reads the same field as getPoolActivo(). Both return the identical value, null included.
		return this._poolActivo;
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
	 * Sets the value of field 'maxConexiones'.
	 * 
	 * @param maxConexiones
	 *            the value of field 'maxConexiones'.
	 */
	public void setMaxConexiones(final java.lang.Integer maxConexiones) {
		// Setters store the argument as given. Null, zero or negative values are not checked here,
		// and any check is left to validate().
		this._maxConexiones = maxConexiones;
	}

	/**
	 * Sets the value of field 'maxConxNoUsadas'.
	 * 
	 * @param maxConxNoUsadas
	 *            the value of field 'maxConxNoUsadas'.
	 */
	public void setMaxConxNoUsadas(final java.lang.Integer maxConxNoUsadas) {
		this._maxConxNoUsadas = maxConxNoUsadas;
	}

	/**
	 * Sets the value of field 'poolActivo'.
	 * 
	 * @param poolActivo
	 *            the value of field 'poolActivo'.
	 */
	public void setPoolActivo(final java.lang.Boolean poolActivo) {
		this._poolActivo = poolActivo;
	}

	/**
	 * Sets the value of field 'timeoutConxNoUsadas'.
	 * 
	 * @param timeoutConxNoUsadas
	 *            the value of field 'timeoutConxNoUsadas'.
	 */
	public void setTimeoutConxNoUsadas(
			final java.lang.Integer timeoutConxNoUsadas) {
		this._timeoutConxNoUsadas = timeoutConxNoUsadas;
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
	 *         com.lormenia.fcesb.configuracionmq.ConfiguracionPool
	 */
	public static com.lormenia.fcesb.configuracionmq.ConfiguracionPool unmarshal(
			final java.io.Reader reader)
			throws org.exolab.castor.xml.MarshalException,
			org.exolab.castor.xml.ValidationException {
		// The cast holds because the target class is passed explicitly. The result is a new
		// instance, never this one.
		return (com.lormenia.fcesb.configuracionmq.ConfiguracionPool) Unmarshaller
				.unmarshal(
						com.lormenia.fcesb.configuracionmq.ConfiguracionPool.class,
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
