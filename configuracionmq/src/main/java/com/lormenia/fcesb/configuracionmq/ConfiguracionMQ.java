package com.lormenia.fcesb.configuracionmq;

import java.util.Vector;

import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.Validator;

/**
 * Class ConfiguracionMQ.
 * 
 */
public class ConfiguracionMQ implements java.io.Serializable {
	// --------------------------/
	// - Class/Member Variables -/
	// --------------------------/

	/**
	 * Field _configuracionPool
	 */
	private com.lormenia.fcesb.configuracionmq.ConfiguracionPool _configuracionPool;

	/**
	 * Field _parametrosConexionMQList
	 */
	private java.util.Vector _parametrosConexionMQList;

	// ----------------/
	// - Constructors -/
	// ----------------/

	public ConfiguracionMQ() {
		// The list starts empty, never null, so count, enumerate and the array getter work before
		// anything is added. _configuracionPool has no default and stays null until set.
		super();
		this._parametrosConexionMQList = new Vector();
	}

	// -----------/
	// - Methods -/
	// -----------/

	/**
	 * 
	 * 
	 * @param vParametrosConexionMQ
	 * @throws java.lang.IndexOutOfBoundsException
	 *             if the index given is outside the bounds of the collection
	 */
	public void addParametrosConexionMQ(
			final com.lormenia.fcesb.configuracionmq.ParametrosConexionMQ vParametrosConexionMQ)
			throws java.lang.IndexOutOfBoundsException {
		// Appends at the end. Null and duplicate entries are stored as given, since Vector checks
		// neither.
		this._parametrosConexionMQList.addElement(vParametrosConexionMQ);
	}

	/**
	 * 
	 * 
	 * @param index
	 * @param vParametrosConexionMQ
	 * @throws java.lang.IndexOutOfBoundsException
	 *             if the index given is outside the bounds of the collection
	 */
	public void addParametrosConexionMQ(final int index,
			final com.lormenia.fcesb.configuracionmq.ParametrosConexionMQ vParametrosConexionMQ)
			throws java.lang.IndexOutOfBoundsException {
		// Vector accepts an index equal to the current size, which appends. An index below zero or
		// above size throws ArrayIndexOutOfBoundsException, a subclass of the declared exception.
		// Example: with 2 entries, index 2 appends and index 3 throws.
		this._parametrosConexionMQList.add(index, vParametrosConexionMQ);
	}

	/**
	 * Method enumerateParametrosConexionMQ.
	 * 
	 * @return an Enumeration over all
	 *         com.lormenia.fcesb.configuracionmq.ParametrosConexionMQ elements
	 */
	public java.util.Enumeration enumerateParametrosConexionMQ() {
		// The enumeration reads the live list rather than a copy, so adds or removes made while
		// iterating show through.
		return this._parametrosConexionMQList.elements();
	}

	/**
	 * Returns the value of field 'configuracionPool'.
	 * 
	 * @return the value of field 'configuracionPool'.
	 */
	public com.lormenia.fcesb.configuracionmq.ConfiguracionPool getConfiguracionPool() {
		return this._configuracionPool;
	}

	/**
	 * Method getParametrosConexionMQ.
	 * 
	 * @param index
	 * @return the value of the
	 *         com.lormenia.fcesb.configuracionmq.ParametrosConexionMQ at the given
	 *         index
	 * @throws java.lang.IndexOutOfBoundsException
	 *             if the index given is outside the bounds of the collection
	 */
	public com.lormenia.fcesb.configuracionmq.ParametrosConexionMQ getParametrosConexionMQ(
			final int index) throws java.lang.IndexOutOfBoundsException {
		// check bounds for index
		if (index < 0 || index >= this._parametrosConexionMQList.size()) {
			// The message states the valid range. With an empty list it reads "[0..-1]", because
			// no index is valid.
			throw new IndexOutOfBoundsException(
					"getParametrosConexionMQ: Index value '" + index
							+ "' not in range [0.."
							+ (this._parametrosConexionMQList.size() - 1) + "]");
		}

		// The cast holds because every add and set method here only accepts ParametrosConexionMQ.
		return (com.lormenia.fcesb.configuracionmq.ParametrosConexionMQ) _parametrosConexionMQList
				.get(index);
	}

	/**
	 * Method getParametrosConexionMQ.Returns the contents of the collection in
	 * an Array.
	 * 
	 * @return this collection as an Array
	 */
	public com.lormenia.fcesb.configuracionmq.ParametrosConexionMQ[] getParametrosConexionMQ() {
		// A zero-length seed makes toArray allocate a new array of exactly size() elements with
		// the right component type. An empty list yields an empty array, not null.
		com.lormenia.fcesb.configuracionmq.ParametrosConexionMQ[] array = new com.lormenia.fcesb.configuracionmq.ParametrosConexionMQ[0];
		return (com.lormenia.fcesb.configuracionmq.ParametrosConexionMQ[]) this._parametrosConexionMQList
				.toArray(array);
	}

	/**
	 * Method getParametrosConexionMQCount.
	 * 
	 * @return the size of this collection
	 */
	public int getParametrosConexionMQCount() {
		return this._parametrosConexionMQList.size();
	}

	/**
	 * Method isValid.
	 * 
	 * @return true if this object is valid according to the schema
	 */
	public boolean isValid() {
		// Only ValidationException turns into false. Any other exception thrown by validate()
		// still reaches the caller.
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
	 * Removes all elements from the collection.
	 */
	public void removeAllParametrosConexionMQ() {
		this._parametrosConexionMQList.clear();
	}

	/**
	 * Method removeParametrosConexionMQ.
	 * 
	 * @param vParametrosConexionMQ
	 * @return true if the object was removed from the collection.
	 */
	public boolean removeParametrosConexionMQ(
			final com.lormenia.fcesb.configuracionmq.ParametrosConexionMQ vParametrosConexionMQ) {
		// Removes only the first entry equal by equals(). Further duplicates stay in the list.
		boolean removed = _parametrosConexionMQList
				.remove(vParametrosConexionMQ);
		return removed;
	}

	/**
	 * Method removeParametrosConexionMQAt.
	 * 
	 * @param index
	 * @return the element removed from the collection
	 */
	public com.lormenia.fcesb.configuracionmq.ParametrosConexionMQ removeParametrosConexionMQAt(
			final int index) {
		// Vector itself rejects an index outside [0..size-1] with ArrayIndexOutOfBoundsException.
		// On success the later entries shift down by one.
		java.lang.Object obj = this._parametrosConexionMQList.remove(index);
		return (com.lormenia.fcesb.configuracionmq.ParametrosConexionMQ) obj;
	}

	/**
	 * Sets the value of field 'configuracionPool'.
	 * 
	 * @param configuracionPool
	 *            the value of field 'configuracionPool'.
	 */
	public void setConfiguracionPool(
			final com.lormenia.fcesb.configuracionmq.ConfiguracionPool configuracionPool) {
		this._configuracionPool = configuracionPool;
	}

	/**
	 * 
	 * 
	 * @param index
	 * @param vParametrosConexionMQ
	 * @throws java.lang.IndexOutOfBoundsException
	 *             if the index given is outside the bounds of the collection
	 */
	public void setParametrosConexionMQ(
			final int index,
			final com.lormenia.fcesb.configuracionmq.ParametrosConexionMQ vParametrosConexionMQ)
			throws java.lang.IndexOutOfBoundsException {
		// check bounds for index
		if (index < 0 || index >= this._parametrosConexionMQList.size()) {
			// Unlike the indexed add, an index equal to size is rejected here, so this method only
			// replaces and never appends.
			throw new IndexOutOfBoundsException(
					"setParametrosConexionMQ: Index value '" + index
							+ "' not in range [0.."
							+ (this._parametrosConexionMQList.size() - 1) + "]");
		}

		this._parametrosConexionMQList.set(index, vParametrosConexionMQ);
	}

	/**
	 * 
	 * 
	 * @param vParametrosConexionMQArray
	 */
	public void setParametrosConexionMQ(
			final com.lormenia.fcesb.configuracionmq.ParametrosConexionMQ[] vParametrosConexionMQArray) {
		// -- copy array
		_parametrosConexionMQList.clear();

		// The list is cleared first, so a null array throws NullPointerException after the old
		// entries are gone. Entries are copied by reference, and later changes to the array itself
		// do not reach the list.
		for (int i = 0; i < vParametrosConexionMQArray.length; i++) {
			this._parametrosConexionMQList.add(vParametrosConexionMQArray[i]);
		}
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
	 *         com.lormenia.fcesb.configuracionmq.ConfiguracionMQ
	 */
	public static com.lormenia.fcesb.configuracionmq.ConfiguracionMQ unmarshal(
			final java.io.Reader reader)
			throws org.exolab.castor.xml.MarshalException,
			org.exolab.castor.xml.ValidationException {
		// The cast holds because the target class is passed explicitly. The result is a new
		// instance, never this one.
		return (com.lormenia.fcesb.configuracionmq.ConfiguracionMQ) Unmarshaller
				.unmarshal(com.lormenia.fcesb.configuracionmq.ConfiguracionMQ.class,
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
