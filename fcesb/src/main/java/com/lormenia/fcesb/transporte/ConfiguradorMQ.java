package com.lormenia.fcesb.transporte;

import com.lormenia.fcesb.configuracionmq.ConfiguracionMQ;
import com.lormenia.fcesb.configuracionmq.ConfiguracionPool;
import com.lormenia.fcesb.configuracionmq.types.TipoConexionType;
import com.lormenia.fcesb.transformacion.TipoTransformador;
import com.lormenia.fcesb.transformacion.Transformador;
import com.lormenia.fcesb.transformacion.TransformadorException;
import com.lormenia.fcesb.transformacion.TransformadorFactory;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * ConfiguradorMQ.java Recibe la ruta del xml con la configuración de los endpoints, lee y carga el xml y genera la instancia de ConfiguracionMQ correspondiente. 
 */
public class ConfiguradorMQ {
	private static final String DETALLE_ERROR = "\nDetalle error: ";
	/**
	 * Ruta en donde se encuentran los archivos de configuración.
	 */
	private String ruta=null;

	/**
	 * Archivo de configuración de MQ por default.
	 */
	public static final String ARCHIVO_CONFIGURACIONMQ_DEF="ConfiguracionMQ.xml";
	private static final String SEPARADOR_MENSAJE = "\nMensaje: ";

	private static  ConfiguradorMQ INSTANCE=null;
	/**
	 * Instancia de la clase log4j.
	 */
	private static Logger logger =Logger.getLogger(ConfiguradorMQ.class);
	/**
	 * Objeto con la configuración de MQ.
	 */
	private ConfiguracionMQ conf;
	private List endpointsMQ = new ArrayList();
	/**
	 * COnstructor por default.
	 */
	private ConfiguradorMQ()throws TransporteException {
		InputStream in = this.cargaArchivoDef();
		this.cargaConfiguracion(in);
		this.creaEndpoints();
	}

	private ConfiguradorMQ(String ruta) throws TransporteException{
		this.ruta=ruta;
		InputStream in = this.cargaArchivoDef();
		this.cargaConfiguracion(in);
		this.creaEndpoints();
	}
	
	/**
	 * Synchronized so that concurrent first calls build only one instance.
	 */
	public synchronized static ConfiguradorMQ getInstance()throws TransporteException{
		if(INSTANCE==null){
			INSTANCE=new ConfiguradorMQ();
		}
		return INSTANCE;
	}
		
	/**
	 * The first successful getInstance call fixes the instance; a later call with another ruta
	 * returns the existing one and does not reload. If construction throws, INSTANCE stays null
	 * and the next call tries again.
	 */
	public synchronized static ConfiguradorMQ getInstance(String ruta)throws TransporteException{
		if(INSTANCE==null){
			INSTANCE= new ConfiguradorMQ(ruta);
		}
		return INSTANCE;
	}
	
	/**
	 * Carga archivo de configuración desde un input stream. 
	 * @param in Inputstream con datos de configuración de MQ.
	 * @throws TransporteException
	 */
	public void cargaArchivo(InputStream in)throws TransporteException{
		// The list is replaced before parsing; if parsing fails, endpointsMQ stays empty while
		// conf keeps the previously loaded configuration.
		this.endpointsMQ = new ArrayList();
		this.cargaConfiguracion(in);
		this.creaEndpoints();
	}

	/**
	 * Carga el archivo de configuración de MQ por default
	 * Nota :
	 * Se buscará el archivo ConfiguracionMQ.xml en la ruta proporcionada (o en el directorio actual si no hay ruta) y en su defecto como recurso del classpath
	 */
	private InputStream cargaArchivoDef() throws TransporteException{
		InputStream in = null;
		File archivo = null;
		// ruta is prefixed as is, so it has to end with a separator: "conf/" gives
		// "conf/ConfiguracionMQ.xml", while "conf" gives "confConfiguracionMQ.xml".
		if(ruta==null)
			archivo = new File(ARCHIVO_CONFIGURACIONMQ_DEF);
		else
			archivo = new File((ruta+ARCHIVO_CONFIGURACIONMQ_DEF));
		if(archivo!=null && archivo.exists()){
			try {
				in = new FileInputStream(archivo);				
			}catch(FileNotFoundException e){
				logger.error("Archivo no encontrado.",e);
				throw new TransporteException("Error alcargar la configuración de MQ desde archivo por default."+DETALLE_ERROR+e.toString()+SEPARADOR_MENSAJE+e.getLocalizedMessage());
			}
		}
		else{
			// Reached when the file does not exist on disk; the name has no leading slash, so the
			// class loader looks it up from the classpath root.
			ClassLoader cargaClases =getClass().getClassLoader();
			in = cargaClases.getResourceAsStream(ARCHIVO_CONFIGURACIONMQ_DEF);
			if(in ==null)
				throw new TransporteException("Error al cargar la configuración de MQ desde archivo por default. No se pudo cargar archivo: "+ARCHIVO_CONFIGURACIONMQ_DEF);
		}
		return in;
	}

	/**
	 * Carga un archivo xml con la configuración de MQ en un input stream, se realiza unmarshall.
	 * @param in InputStream con atos de configuración de MQ.
	 * @throws TransporteException
	 */
	private void cargaConfiguracion(InputStream in) throws TransporteException{
		// The configuration is parsed with the CODEGEN transformer, not with
		// TransformadorXmlCastorIntrospection.
		Transformador transformador = new TransformadorFactory().getTransformador(TipoTransformador.XML_CASTOR_CODEGEN);
		// Uses the platform default charset, and readLine drops line terminators, so lines are
		// joined with no separator: "<a>\n<b/>" becomes "<a><b/>".
		BufferedReader entrada = new BufferedReader(new InputStreamReader(in));
		StringBuffer resultado= new StringBuffer();
		String linea;
		try{
			while((linea=entrada.readLine())!=null){
				resultado.append(linea);
			}
			// Closing the reader also closes in, including a stream passed to cargaArchivo.
			entrada.close();
		}catch(IOException ioexc){
				logger.error("Error al leer archivo de configuración.",ioexc);
				try{entrada.close();}catch(IOException cierre){logger.error("Error al cerrar archivo de configuración.",cierre);}
				throw new TransporteException("Error al intentar leer la configuración de MQ desde input stream."+DETALLE_ERROR+ioexc.toString()+SEPARADOR_MENSAJE+ioexc.getLocalizedMessage());
		}
		try{
			conf= (ConfiguracionMQ)transformador.unmarshall(resultado.toString(),ConfiguracionMQ.class);
		}catch(TransformadorException te){
				logger.error("Error al tratar de cargar configuración.",te);
				throw new TransporteException("Error al cargar la configuración de MQ"+DETALLE_ERROR+te.toString()+SEPARADOR_MENSAJE+te.getLocalizedMessage());
		}
	}
	
	/**
	 * Crea los endopoints MQ a partir de la configuración definida en archivo ConfiguracionMQ.xml. Utiliza valores del primer endpoint por default cuando no se definieron explícitamente.
	 * @throws TransporteException
	 */
	private void creaEndpoints()throws TransporteException{
		// A missing configuration or an empty parameter array is rejected with
		// TransporteException, so a successful load always yields at least one endpoint.
		if(conf!=null && conf.getParametrosConexionMQ()!=null && conf.getParametrosConexionMQ().length!=0){ 
			for(int i=0;i<conf.getParametrosConexionMQ().length;i++){
				/*
				 * si es el primer endpoint, tomar los datos directamente
				 */
				if(i==0){
					// The two EndpointMQ constructors take persistencia and informacionAdicional
					// in opposite order, and only the client form takes reintentosConexion; keep
					// each argument order when editing.
					if(conf.getParametrosConexionMQ()[i].getTipoConexion().equals(TipoConexionType.BINDINGS))
						endpointsMQ.add( new EndpointMQ(conf.getParametrosConexionMQ()[i].getIdConexion(),
								conf.getParametrosConexionMQ()[i].getNombreQm(),
								conf.getParametrosConexionMQ()[i].getRequestQ(),
								conf.getParametrosConexionMQ()[i].getResponseQ(),
								conf.getParametrosConexionMQ()[i].getTimeout(),
								conf.getParametrosConexionMQ()[i].getExpiry(),
								conf.getParametrosConexionMQ()[i].getPersistencia(),
								conf.getParametrosConexionMQ()[i].getInformacionAdicional(),
								conf.getParametrosConexionMQ()[i].getCharacterSet()));
					else
						endpointsMQ.add(new EndpointMQ(conf.getParametrosConexionMQ()[i].getIdConexion(),
								conf.getParametrosConexionMQ()[i].getNombreQm(),
								conf.getParametrosConexionMQ()[i].getCanal(),
								conf.getParametrosConexionMQ()[i].getHost(),
								conf.getParametrosConexionMQ()[i].getPuerto(),
								conf.getParametrosConexionMQ()[i].getRequestQ(),
								conf.getParametrosConexionMQ()[i].getResponseQ(),
								conf.getParametrosConexionMQ()[i].getTimeout(),
								conf.getParametrosConexionMQ()[i].getExpiry(),
								conf.getParametrosConexionMQ()[i].getInformacionAdicional(),
								conf.getParametrosConexionMQ()[i].getPersistencia(),
								conf.getParametrosConexionMQ()[i].getCharacterSet(),
								conf.getParametrosConexionMQ()[i].getReintentosConexion()));
					//si no es el primer endpoint, tomar algunos datos por default
				}
				else{
					// For every entry after the first, a null nombreQm, canal, host or puerto is
					// taken from the first configured entry; queues, timeout, expiry and the other
					// fields are never inherited. Example: entry 0 has host "h0", entry 2 has host
					// null, so entry 2 uses "h0".
					if(conf.getParametrosConexionMQ()[i].getTipoConexion().equals(TipoConexionType.BINDINGS))
						endpointsMQ.add( new EndpointMQ(conf.getParametrosConexionMQ()[i].getIdConexion(),
								(conf.getParametrosConexionMQ()[i].getNombreQm()==null?conf.getParametrosConexionMQ()[0].getNombreQm():conf.getParametrosConexionMQ()[i].getNombreQm()),
								conf.getParametrosConexionMQ()[i].getRequestQ(),
								conf.getParametrosConexionMQ()[i].getResponseQ(),
								conf.getParametrosConexionMQ()[i].getTimeout(),
								conf.getParametrosConexionMQ()[i].getExpiry(),
								conf.getParametrosConexionMQ()[i].getPersistencia(),
								conf.getParametrosConexionMQ()[i].getInformacionAdicional(),
								conf.getParametrosConexionMQ()[i].getCharacterSet()));
					else
						endpointsMQ.add(new EndpointMQ(conf.getParametrosConexionMQ()[i].getIdConexion(),
								(conf.getParametrosConexionMQ()[i].getNombreQm()==null?conf.getParametrosConexionMQ()[0].getNombreQm():conf.getParametrosConexionMQ()[i].getNombreQm()),
								(conf.getParametrosConexionMQ()[i].getCanal()==null?conf.getParametrosConexionMQ()[0].getCanal():conf.getParametrosConexionMQ()[i].getCanal()),
										(conf.getParametrosConexionMQ()[i].getHost()==null?conf.getParametrosConexionMQ()[0].getHost():conf.getParametrosConexionMQ()[i].getHost()),
												(conf.getParametrosConexionMQ()[i].getPuerto()==null?conf.getParametrosConexionMQ()[0].getPuerto():conf.getParametrosConexionMQ()[i].getPuerto()),
												conf.getParametrosConexionMQ()[i].getRequestQ(),
												conf.getParametrosConexionMQ()[i].getResponseQ(),
												conf.getParametrosConexionMQ()[i].getTimeout(),
												conf.getParametrosConexionMQ()[i].getExpiry(),
												conf.getParametrosConexionMQ()[i].getInformacionAdicional(),
												conf.getParametrosConexionMQ()[i].getPersistencia(),
												conf.getParametrosConexionMQ()[i].getCharacterSet(),
												conf.getParametrosConexionMQ()[i].getReintentosConexion()));
				}
				// The BINDINGS constructor takes no reintentosConexion, so every entry gets its own here.
				((EndpointMQ)endpointsMQ.get(i)).setReintentosConexion(conf.getParametrosConexionMQ()[i].getReintentosConexion());
			}
		}else
			throw new TransporteException("Configuración sin datos, por favor revise el archivo de configuración de MQ.");
		
		
	}
	
	/**
	 * @return Objeto con datos de configuración del pool de conexiones.
	 */
	public ConfiguracionPool getConfiguracionPool(){
		// Returns null only when no configuration has been loaded.
		if(conf!=null)
			return conf.getConfiguracionPool();
		return null;
	}
	
	/**
	 * @return el endpoint por default.
	 */
	public  EndpointMQ getDefEndpoint(){
		 // The default endpoint is the one built from the first configured entry.
		 Iterator endpoints= endpointsMQ.iterator();
		 if(endpoints.hasNext())
			 return (EndpointMQ)endpoints.next();
	return null;
	}


	/**
	 * @param idEndpoint Id del endopint deseado.
	 * @return endpoint con el ID solicitado, null si no se encuentra el endpoint solicitado.
	 */
	public EndpointMQ getEndpoint(String idEndpoint){
		// Linear search; with duplicate ids the earliest entry wins, and a null idEndpoint matches
		// nothing.
		EndpointMQ endpoint=null;
		Iterator endpoints = endpointsMQ.iterator();
		while(endpoints.hasNext()){
			 endpoint=(EndpointMQ)endpoints.next();
			 if(endpoint.getIdEndpoint().equals(idEndpoint))
				 return endpoint;
		 }
	return null;
	}
}
