/*
 * Checks the two XML transformers and the factory that selects them. The code-gen transformer
 * delegates to the message class's own marshal and unmarshal methods, and it rejects both classes
 * without those methods and every mapping call. The introspection transformer marshals a plain
 * bean and also honours a Castor mapping. Each failure surfaces as TransformadorException.
 */
package com.lormenia.fcesb.transformacion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.lormenia.fcesb.Mensaje;

import org.junit.Test;

public class TransformadorTest {

	@Test
	public void laFabricaDaElTransformadorDeCadaTipo() {
		TransformadorFactory fabrica = new TransformadorFactory();
		// With no argument the factory returns the code-gen transformer, the same as asking for
		// XML_CASTOR_CODEGEN.
		assertTrue(fabrica.getTransformador() instanceof TransformadorXmlCastorCodeGen);
		assertTrue(fabrica.getTransformador(TipoTransformador.XML_CASTOR_CODEGEN) instanceof TransformadorXmlCastorCodeGen);
		assertTrue(fabrica.getTransformador(TipoTransformador.XML_CASTOR_INTROSPECTION) instanceof TransformadorXmlCastorIntrospection);
	}

	@Test
	public void codeGenUsaLosMetodosMarshalYUnmarshalDeLaClase() throws Exception {
		Transformador codeGen = new TransformadorXmlCastorCodeGen();
		String xml = codeGen.marshall(new Mensaje("hola"), Mensaje.class);
		// Without a mapping, the element names come from the class and property names, mensaje and
		// texto.
		assertTrue(xml.contains("<texto>hola</texto>"));
		assertEquals("hola", ((Mensaje) codeGen.unmarshall(xml, Mensaje.class)).getTexto());
	}

	@Test
	public void codeGenRechazaClasesSinMarshalYLosMappings() {
		Transformador codeGen = new TransformadorXmlCastorCodeGen();
		// Object has no marshal(Writer) method, so the code-gen transformer has nothing to call.
		assertThrows(TransformadorException.class, () -> codeGen.marshall(new Object(), Object.class));
		// All three mapping operations fail for code-gen, even with a valid mapping and a class
		// that has marshal.
		assertThrows(TransformadorException.class, () -> codeGen.mappingMarshall(new Mensaje("a"), Mensaje.class, Mensaje.mapping()));
		assertThrows(TransformadorException.class, () -> codeGen.mappingMarshall(new Mensaje("a"), Mensaje.class, Mensaje.mapping(), true));
		assertThrows(TransformadorException.class, () -> codeGen.mappingUnmarshall("<peticion/>", Mensaje.class, Mensaje.mapping()));
	}

	@Test
	public void introspectionSinMapping() throws Exception {
		Transformador introspection = new TransformadorXmlCastorIntrospection();
		String xml = introspection.marshall(new Mensaje("hola"), Mensaje.class);
		assertTrue(xml.contains("<texto>hola</texto>"));
		assertEquals("hola", ((Mensaje) introspection.unmarshall(xml, Mensaje.class)).getTexto());
	}

	@Test
	public void introspectionConMappingDecideElXml() throws Exception {
		Transformador introspection = new TransformadorXmlCastorIntrospection();
		// The mapping turns the root into peticion and texto into the valor attribute, and the
		// boolean overload produces the same XML here.
		assertTrue(introspection.mappingMarshall(new Mensaje("hola"), Mensaje.class, Mensaje.mapping()).contains("<peticion valor=\"hola\"/>"));
		assertTrue(introspection.mappingMarshall(new Mensaje("hola"), Mensaje.class, Mensaje.mapping(), true).contains("<peticion valor=\"hola\"/>"));
		// Unmarshalling with the same mapping reads the valor attribute back into texto.
		Mensaje leido = (Mensaje) introspection.mappingUnmarshall("<peticion valor=\"adios\"/>", Mensaje.class, Mensaje.mapping());
		assertEquals("adios", leido.getTexto());
	}

	@Test
	public void introspectionRechazaUnMappingRoto() {
		Transformador introspection = new TransformadorXmlCastorIntrospection();
		// A truncated mapping document is reported as TransformadorException, not as a Castor
		// exception.
		assertThrows(TransformadorException.class, () -> introspection.mappingMarshall(new Mensaje("a"), Mensaje.class,
				new java.io.ByteArrayInputStream("<mapping><class>".getBytes())));
	}
}
