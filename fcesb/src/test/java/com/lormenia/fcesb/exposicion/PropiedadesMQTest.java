/*
 * Checks that a cadena set through one getInstance() call is read back through another, which
 * shows PropiedadesMQ keeps the value in a single shared instance.
 */
package com.lormenia.fcesb.exposicion;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PropiedadesMQTest {

	@Test
	public void laCadenaSeCompartePorLaInstanciaUnica() {
		PropiedadesMQ.getInstance().setCadena("compartida");
		assertEquals("compartida", PropiedadesMQ.getInstance().getCadena());
	}
}
