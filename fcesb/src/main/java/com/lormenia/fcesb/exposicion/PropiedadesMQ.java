package com.lormenia.fcesb.exposicion;

/**
 * Singleton que conserva una cadena compartida.
 */
public class PropiedadesMQ {
	private static PropiedadesMQ selfInstance = null;

	private String cadena = null;
	
	private PropiedadesMQ(){}
	/**
	 * 
	 * @return static instance
	 */
	static public PropiedadesMQ getInstance(){
        // Created lazily on the first call. cadena stays null until setCadena is called on the
        // shared instance.
        if(selfInstance == null ){
        	selfInstance = new PropiedadesMQ();
        	System.out.println("Util.class = soy nulo");
        }
        else{
        	System.out.println("Util.class = ya existo");
        }
        return selfInstance;
	}
	/**
	 * @return Returns the cadena.
	 */
	public String getCadena() {
		return cadena;
	}
	/**
	 * @param cadena The cadena to set.
	 */
	public void setCadena(String cadena) {
		this.cadena = cadena;
	}
}
