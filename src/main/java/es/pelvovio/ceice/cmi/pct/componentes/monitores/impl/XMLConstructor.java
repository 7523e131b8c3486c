package es.pelvovio.ceice.cmi.pct.componentes.monitores.impl;

import es.pelvovio.ceice.cmi.pct.componentes.monitores.beans.DatosSesion;
import es.pelvovio.ceice.cmi.pct.componentes.monitores.util.Constantes;
import es.pelvovio.ceice.cmi.pct.componentes.monitores.util.ContadorHttpSession;
import es.pelvovio.ceice.cmi.pct.componentes.monitores.util.Utilidades;

import java.io.IOException;
import java.io.InputStream;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.jar.Attributes;
import java.util.jar.Manifest;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpSession;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.StringUtils;

/**
 * Constructor del XML para el intercambio de los datos del web service interno.
 */
public class XMLConstructor {
	
	private static final String TAG_INFORMACION_INICIO = "<informacion>";
	private static final String TAG_INFORMACION_FIN = "</informacion>";
	private static final String TAG_VERSION_INICIO = "<version-app>";
    private static final String TAG_VERSION_FIN = "</version-app>";
	private static final String TAG_NODO_INICIO = "<nodo>";
	private static final String TAG_NODO_FIN = "</nodo>";
	private static final String TAG_NODO_ATR_NOMBRE_INICIO = "<nodo nombre=";
	private static final String TAG_NODO_ATR_NOMBRE_FIN = "/>";
	private static final String TAG_LISTA_SISTEMAS_INICIO = "<listaSistemas>";
	private static final String TAG_LISTA_SISTEMAS_FIN = "</listaSistemas>";

	private static final String COMILLA_DOBLE = "\"";
	
	private static final String NO_VERSION_VALUE = "NO_VERSION";
	private static final String NO_FILE_VALUE = "NO_FILE";
	
	private static final Logger log = LoggerFactory.getLogger(XMLConstructor.class);
	
	public XMLConstructor() {
		
	}
	
	/**
	 * Método que construye el XML con la información del estado del PCT.
	 * @param servletContext contexto del servlet
	 * @param fechaPeticion fecha en la que llega la petición
	 * @param beanDataSource DataSource
	 * @param mapaBeansServiciosWeb mapa con los gestores, key(nombre del servicio web) value(gestor)
	 * @param propiedadNodo nombre de la propiedad del sistema
	 * @param contenidoExtra complemento xml
	 * @param contenidoExtraSistemas complemento xml de los sitemas (monitores básicos)
	 * @param xml xml
	 * 
	 */
	@SuppressWarnings("unchecked")
	public void rellenarContenidoXML(ServletContext servletContext, Date fechaPeticion, Object beanDataSource, Map<String, Object> mapaBeansServiciosWeb, String propiedadNodo, String contenidoExtra, String contenidoExtraSistemas, StringBuffer xml)
	{
		// Any exception after the opening tag is only logged, so the caller can get the buffer
		// with an opened but never closed <informacion> element; the sections below also catch
		// their own errors, so one failing section does not stop the rest.
		try {
			// The session map is read from the servlet context attribute "MAPA_SESIONES"; if the
			// attribute is absent the null map is passed on to the session section.
			Map<String, HttpSession> mapaSesiones = (Map<String, HttpSession>) servletContext.getAttribute(ContadorHttpSession.MAPA_SESIONES);
			
			// The order of appends fixes the element order in the output: version, node,
			// connections, systems, sessions, then the extra content.
			xml.append(TAG_INFORMACION_INICIO);
			
			//Versión de la aplicación.
            evaluarVersionAplicacion(servletContext, xml);
			
			//Datos de los nodos.
			evaluarNodo(propiedadNodo, xml);
			
			//Datos de los DatosConexion del PCT.
			evaluarDatosConexion(beanDataSource, xml);
			
			//Datos de los distintos gestores implementados.
			evaluarDatosServiciosWeb(mapaBeansServiciosWeb, contenidoExtraSistemas, xml);
			
			//Datos de las sesiones del PCT.
			evaluarDatosSesion(fechaPeticion, mapaSesiones, xml);

			// Contenido xml obtenido.
			if(contenidoExtra != null && !contenidoExtra.isEmpty()) {
			    // The extra content is appended verbatim, without escaping, so it must already be
			    // well-formed XML.
			    xml.append(contenidoExtra);	
			}
			
			xml.append(TAG_INFORMACION_FIN);
		}
		catch(Exception e){
			log.error("Error al construir el xml", e);
		}
	}

    /**
     * Se generará un contenido dentro de la etiqueta version-app del XML que contendrá
     * el número de versión del fichero MANIFEST.MF. Obtendremos la cadena a partir del elemento
     * "Implementation-Version" del MANIFEST.MF; si aparece vacío el valor será "NO_VERSION"
     * y si falla la lectura del fichero, "NO_FILE".
     *
     * @param servletContext contexto del servlet
     * @param xml complemento xml
     */
	private void evaluarVersionAplicacion(ServletContext servletContext, StringBuffer xml) {

	    // The version element is always emitted once the manifest is read; an exception other than
	    // IOException is only logged and leaves no version element at all.
	    // The manifest is read through the servlet context as a resource of the web
	    // application, and the stream is closed once read; a null stream here reaches the Manifest
	    // constructor.
	    try (InputStream manifestStream = servletContext.getResourceAsStream("/META-INF/MANIFEST.MF")) {

            Manifest manifest = new Manifest(manifestStream);
            Attributes attributes = manifest.getMainAttributes();

            String version = attributes.getValue("Implementation-Version");
            xml.append(XMLConstructor.TAG_VERSION_INICIO);
            // A missing or whitespace-only Implementation-Version yields NO_VERSION, so "  " and
            // null are treated alike.
            if ((null != version) && (0 < version.trim().length())) {
                xml.append(version);
            } else {
                xml.append(XMLConstructor.NO_VERSION_VALUE);
            }
            xml.append(XMLConstructor.TAG_VERSION_FIN);
        } catch (IOException ioe) {
            // A read failure still produces a complete element holding NO_FILE, keeping the
            // document shape stable.
            log.error("Error al localizar el fichero MANIFEST.MF.", ioe);
            xml.append(XMLConstructor.TAG_VERSION_INICIO);
            xml.append(XMLConstructor.NO_FILE_VALUE);
            xml.append(XMLConstructor.TAG_VERSION_FIN);
        } catch (Exception e) {
            log.error("Error al obtener la versión de la aplicación.", e);
	    }
    }

	/**
	 * Método que obtiene los datos de las conexiones y nos construye el xml con los datos recuperados.
	 * @param bean objeto bean que implementa IMonitorConexiones
	 * @param xml complemento xml
	 */
	private void evaluarDatosConexion(Object bean, StringBuffer xml)
	{
		// Errors inside the connection section are logged and swallowed; the connection writer
		// then leaves nothing of its list in the buffer.
		try{
			XMLDatosConexion datosConexionXML = new XMLDatosConexion();
			datosConexionXML.agregarDatosConexionXML(bean, xml);
		}catch(Exception e)	{
			log.error("Error al evalua los DatosConexion.", e);
		}
	}
	
	/**
	 * Método que obtiene los datos de las sesiones y nos construye el xml con los datos recuperados.
	 * @param fechaPeticion fecha en la que llega la petición
	 * @param mapaSesiones mapa de las sesiones
	 * @param xml complemento xml
	 */
	private void evaluarDatosSesion(Date fechaPeticion, Map<String, HttpSession> mapaSesiones, StringBuffer xml)
	{
		// Any failure while collecting or writing sessions is only logged, so the session section
		// may be missing or partial.
		try	{
			List<DatosSesion> listaDatosSesion = Utilidades.obtenerDatosSesion(mapaSesiones, fechaPeticion);
		
			XMLDatosSesion datosSesionXml = new XMLDatosSesion(listaDatosSesion);
			datosSesionXml.agregarDatosSesionXML(xml);
		}catch(Exception e)	{
			log.error("Error al evalua los DatosSesion.", e);
		}
	}
	
	/**
	 * Método que obtiene los datos de los diversos gestores/monitores de los servicios web.
	 * @param mapaBeansServiciosWeb mapa de gestores (nombre sistema - object)
	 * @param contenidoExtraSistemas complemento xml
	 * @param xml complemento xml
	 */
	private void evaluarDatosServiciosWeb(Map<String, Object> mapaBeansServiciosWeb, String contenidoExtraSistemas, StringBuffer xml)
	{
		// If an exception escapes a system writer, the closing </listaSistemas> is skipped and the
		// list is left open.
		try	{
			xml.append(TAG_LISTA_SISTEMAS_INICIO);
			
			// Each known key is checked separately, so the systems appear in this fixed order
			// regardless of the map's iteration order; unknown keys are ignored.
			if(null != mapaBeansServiciosWeb && !mapaBeansServiciosWeb.isEmpty()) {
				if(mapaBeansServiciosWeb.containsKey(Constantes.PARAM_ALFRESCO)) {
					Object bean = mapaBeansServiciosWeb.get(Constantes.PARAM_ALFRESCO);
					XMLDatosAlfrescoPCT datosAlfrescoXML = new XMLDatosAlfrescoPCT();
					datosAlfrescoXML.agregarDatosAlfrescoPCTXML(bean, xml);
				}
				if(mapaBeansServiciosWeb.containsKey(Constantes.PARAM_AFIRMA)) {
					Object bean = mapaBeansServiciosWeb.get(Constantes.PARAM_AFIRMA);
					XMLDatosAfirma datosAfirmaXML = new XMLDatosAfirma();
					datosAfirmaXML.agregarDatosAfirmaXML(bean, xml);
				}
				if(mapaBeansServiciosWeb.containsKey(Constantes.PARAM_ARIES)) {
					Object bean = mapaBeansServiciosWeb.get(Constantes.PARAM_ARIES);
					XMLDatosAries datosAriesXML = new XMLDatosAries();
					datosAriesXML.agregarDatosAriesXML(bean, xml);
				}
				if(mapaBeansServiciosWeb.containsKey(Constantes.PARAM_ENOTIPOST)) {
					Object bean = mapaBeansServiciosWeb.get(Constantes.PARAM_ENOTIPOST);
					XMLDatosENotiPost datosXML = new XMLDatosENotiPost();
					datosXML.agregarDatoseNotiPostXML(bean, xml);
				}
				if(mapaBeansServiciosWeb.containsKey(Constantes.PARAM_WSEUT)) {
					Object bean = mapaBeansServiciosWeb.get(Constantes.PARAM_WSEUT);
					XMLDatosEUT datosXML = new XMLDatosEUT();
					datosXML.agregarDatosEutXML(bean, xml);
				}
				if(mapaBeansServiciosWeb.containsKey(Constantes.PARAM_WSMCP)) {
					Object bean = mapaBeansServiciosWeb.get(Constantes.PARAM_WSMCP);
					XMLDatosMCP datosXML = new XMLDatosMCP();
					datosXML.agregarDatosMcpXML(bean, xml);
				}
				if(mapaBeansServiciosWeb.containsKey(Constantes.PARAM_NOTIFICA)) {
					Object bean = mapaBeansServiciosWeb.get(Constantes.PARAM_NOTIFICA);
					XMLDatosNotifica datosXML = new XMLDatosNotifica();
					datosXML.agregarDatosNotificaXML(bean, xml);
				}
				if(mapaBeansServiciosWeb.containsKey(Constantes.PARAM_PORTAFIRMAS)) {
					Object bean = mapaBeansServiciosWeb.get(Constantes.PARAM_PORTAFIRMAS);
					XMLDatosPortafirmas datosXML = new XMLDatosPortafirmas();
					datosXML.agregarDatosPortafirmaXML(bean, xml);
				}
				if(mapaBeansServiciosWeb.containsKey(Constantes.PARAM_WSSELLA)) {
					Object bean = mapaBeansServiciosWeb.get(Constantes.PARAM_WSSELLA);
					XMLDatosSella datosXML = new XMLDatosSella();
					datosXML.agregarDatosSellaXML(bean, xml);
				}
				
				// StringUtils.hasText already returns false for null, so the extra systems content
				// is added only when it holds a non-whitespace character.
				if(null != contenidoExtraSistemas && StringUtils.hasText(contenidoExtraSistemas)) {
					xml.append(contenidoExtraSistemas);
				}
			}
			else{
				// An empty or null map produces a single <informacion>NO_INFORMADO</informacion>
				// inside the list instead of any <sistema> element.
				xml.append(TAG_INFORMACION_INICIO);
				xml.append(Constantes.TEXTO_NO_INFORMADO);
				xml.append(TAG_INFORMACION_FIN);
			}	
			
			xml.append(TAG_LISTA_SISTEMAS_FIN);
		}catch(Exception e)	{
			log.error("Error al evalua los datos de los servicios web.", e);
		}
	}
	
	/**
	 * Método que obtiene los datos de los nodos y construye el xml con esos datos recuperados.
	 * @param propiedadNodo propiedad
	 * @param xml complemento xml
	 */
	private void evaluarNodo(String propiedadNodo, StringBuffer xml)
	{
		// A null property name gives a <nodo> element with NO_INFORMADO, while a named property
		// that is not set gives a self-closing node with name "-".
		if(null != propiedadNodo) {
			// The node name is taken from a JVM system property whose name the caller supplies,
			// for example a property set per server instance.
			String nodo = System.getProperty(propiedadNodo);
			if (null != nodo) {
				xml.append(TAG_NODO_ATR_NOMBRE_INICIO);
				xml.append(COMILLA_DOBLE);
				// The value is inserted between quotes without escaping, so a quote or ampersand
				// in it would break the XML.
				xml.append(nodo);
	    		xml.append(COMILLA_DOBLE);
	    		xml.append(TAG_NODO_ATR_NOMBRE_FIN);
			}
			else{
	    		xml.append(TAG_NODO_ATR_NOMBRE_INICIO);
	    		xml.append(COMILLA_DOBLE);
	    		xml.append("-");
	    		xml.append(COMILLA_DOBLE);
	    		xml.append(TAG_NODO_ATR_NOMBRE_FIN);
	    	}	
		}
		else{
			xml.append(TAG_NODO_INICIO);
			xml.append(TAG_INFORMACION_INICIO);
			xml.append(Constantes.TEXTO_NO_INFORMADO);
			xml.append(TAG_INFORMACION_FIN);
			xml.append(TAG_NODO_FIN);
		}
	}
}
