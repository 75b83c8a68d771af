package com.lormenia.fcesb.transporte;

/**
 * The constructor is private, so only BINDINGS and CLIENTE exist. Comparisons can therefore rely
 * on instance identity.
 */
public class TipoConexionMQ {

	private final String nombre;
    
	public static final TipoConexionMQ BINDINGS = new TipoConexionMQ("BINDINGS");
	public static final TipoConexionMQ CLIENTE = new TipoConexionMQ("CLIENTE");

    /**
     * Constructor privado de la clase.
     *
     * @param nombre 
     */
    private TipoConexionMQ(String nombre) {
        this.nombre = nombre;
    }

	/**
	 * 
	 * @return nombre de la instancia
	 */
	public String toString() {
        return nombre;
    }
}
