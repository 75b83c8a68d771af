/*
 * Holds one queued message: its text, its MQMD header, and the object unmarshalled from that text.
 * Conector's typed reads fill objectXML after the transport supplies the text.
 */
package com.lormenia.fcesb.beans;

public class TransporteBean {	

	private String mensaje;
	private CabeceraMQMD cabeceraMQMD;
	
	/**
	 * Stays null until a caller unmarshalls mensaje and sets it.
	 */
	private Object objectXML; 
	
	public TransporteBean() {
		super();
	}

	public String getMensaje() {
		return mensaje;
	}

	public void setMensaje(String mensaje) {
		this.mensaje = mensaje;
	}

	public Object getObjectXML() {
		return objectXML;
	}

	public void setObjectXML(Object objectXML) {
		this.objectXML = objectXML;
	}

	public CabeceraMQMD getCabeceraMQMD() {
		return cabeceraMQMD;
	}

	public void setCabeceraMQMD(CabeceraMQMD cabeceraMQMD) {
		this.cabeceraMQMD = cabeceraMQMD;
	}
}
