/*
 * Writes a <listaConexiones> fragment into a StringBuffer supplied by the caller, built from the
 * connection list that an IMonitorConexiones monitor returns. agregarDatosConexionXML is the only
 * entry point. It checks the argument's type, asks the monitor for its list once, and writes one
 * <conexion> element per entry with URL, availability, response time, timeout and pool counts. If
 * the argument is not a monitor, or the list is null or empty, the list instead holds one
 * <informacion> element carrying Constantes.TEXTO_NO_INFORMADO. The class keeps no state between
 * calls.
 */
package es.pelvovio.ceice.cmi.pct.componentes.monitores.impl;

import es.pelvovio.ceice.cmi.pct.componentes.monitores.beans.DatosConexion;
import es.pelvovio.ceice.cmi.pct.componentes.monitores.interfaz.IMonitorConexiones;
import es.pelvovio.ceice.cmi.pct.componentes.monitores.util.Constantes;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.util.HtmlUtils;

/**
 * Clase para el intercambio de los datos del web service interno.
 */
public class XMLDatosConexion 
{
	private static final Logger log = LoggerFactory.getLogger(XMLDatosConexion.class);
	
	private static final String TAG_LISTA_CONEXION_INICIO = "<listaConexiones>";
	private static final String TAG_CONEXION_INICIO = "<conexion>";
	/**
	 * The start tag is built in three pieces: this prefix, the quoted and escaped name, then
	 * TAG_CONEXION_ATR_NOMBRE_FIN. For a name pool1 this gives <conexion nombre="pool1">.
	 */
	private static final String TAG_CONEXION_ATR_NOMBRE_INICIO = "<conexion nombre=";
	private static final String TAG_URL_INICIO = "<url>";
	private static final String TAG_DISPONIBILIDAD_INICIO = "<disponibilidad>";
	private static final String TAG_TIEMPO_RESPUESTA_INICIO = "<tiempoRespuesta>";
	private static final String TAG_TIEMPO_ESPERA_TIMEOUT_INICIO = "<tiempoEsperaTimeout>";
	private static final String TAG_NUM_ACTIVAS_INICIO = "<activas>";
	private static final String TAG_NUM_MAX_ACTIVAS_INICIO = "<numMaxActivas>";
	private static final String TAG_NUM_OCIOSAS_INICIO = "<ociosas>";
	private static final String TAG_NUM_MIN_OCIOSAS_INICIO = "<numMinOciosas>";
	private static final String TAG_INFORMACION_INICIO = "<informacion>";
	private static final String TAG_LISTA_CONEXION_FIN = "</listaConexiones>";
	private static final String TAG_CONEXION_FIN = "</conexion>";
	/**
	 * Only the start tag is closed here, not the element itself, because the child elements follow
	 * and TAG_CONEXION_FIN ends the element after them.
	 */
	private static final String TAG_CONEXION_ATR_NOMBRE_FIN = ">";
	private static final String TAG_URL_FIN = "</url>";
	private static final String TAG_DISPONIBILIDAD_FIN = "</disponibilidad>";
	private static final String TAG_TIEMPO_RESPUESTA_FIN = "</tiempoRespuesta>";
	private static final String TAG_TIEMPO_ESPERA_TIMEOUT_FIN = "</tiempoEsperaTimeout>";
	private static final String TAG_NUM_ACTIVAS_FIN = "</activas>";
	private static final String TAG_NUM_MAX_ACTIVAS_FIN = "</numMaxActivas>";
	private static final String TAG_NUM_OCIOSAS_FIN = "</ociosas>";
	private static final String TAG_NUM_MIN_OCIOSAS_FIN = "</numMinOciosas>";
	private static final String TAG_INFORMACION_FIN = "</informacion>";
	
	private static final String COMILLA_DOBLE = "\"";
	
	public XMLDatosConexion() {
		
	}

	/**
	 * Método que crea el contenido XML con la información de los datos de los DatosConexion.
	 * @param object servicio web interfaz que maneja los datos (IMonitorConexiones)
	 * @param xml complemento xml
	 */
	public void agregarDatosConexionXML(Object object, StringBuffer xml) {
		
		// An exception while writing an entry is only logged, and the buffer is cut back to its
		// length before the list, so no unclosed list or <conexion> is left in it.
		int longitudInicial = xml.length();
		try	{
			xml.append(TAG_LISTA_CONEXION_INICIO);
			// Any argument that is not a monitor, null included, takes the else branch and yields
			// the not-informed element rather than an empty list.
			if(null != object && object instanceof IMonitorConexiones) {
				IMonitorConexiones monitor = (IMonitorConexiones) object;
				// The monitor is queried once per call, and the entries are written in the order
				// the list returns them.
				List<DatosConexion> listaDatosConexion = monitor.evaluarConexiones();
				
				if(null != listaDatosConexion && ! listaDatosConexion.isEmpty()) {
					for(DatosConexion datosConexion: listaDatosConexion) {
						xml.append(TAG_CONEXION_ATR_NOMBRE_INICIO);
						xml.append(COMILLA_DOBLE);
						// Name and URL are escaped, so a quote in the name or an ampersand in the URL
						// keeps the XML valid.
						xml.append(HtmlUtils.htmlEscape(datosConexion.getNombre(), "UTF-8"));
						xml.append(COMILLA_DOBLE);
						xml.append(TAG_CONEXION_ATR_NOMBRE_FIN);
						xml.append(TAG_URL_INICIO);
						xml.append(HtmlUtils.htmlEscape(datosConexion.getUrl(), "UTF-8"));
						xml.append(TAG_URL_FIN);
						xml.append(TAG_DISPONIBILIDAD_INICIO);
						// The remaining values are appended as the getters return them, without
						// escaping. Their order is fixed: availability, response time, timeout,
						// active, maximum active, idle, minimum idle.
						xml.append(datosConexion.getDisponible());
						xml.append(TAG_DISPONIBILIDAD_FIN);
						xml.append(TAG_TIEMPO_RESPUESTA_INICIO);
						xml.append(datosConexion.getTiempoRespuesta());
						xml.append(TAG_TIEMPO_RESPUESTA_FIN);
						xml.append(TAG_TIEMPO_ESPERA_TIMEOUT_INICIO);
						xml.append(datosConexion.getTiempoEsperaTimeOut());
						xml.append(TAG_TIEMPO_ESPERA_TIMEOUT_FIN);
						xml.append(TAG_NUM_ACTIVAS_INICIO);
						xml.append(datosConexion.getNumActivas());
						xml.append(TAG_NUM_ACTIVAS_FIN);
						xml.append(TAG_NUM_MAX_ACTIVAS_INICIO);
						xml.append(datosConexion.getNumMaxActivas());
						xml.append(TAG_NUM_MAX_ACTIVAS_FIN);
						xml.append(TAG_NUM_OCIOSAS_INICIO);
						xml.append(datosConexion.getNumOciosas());
						xml.append(TAG_NUM_OCIOSAS_FIN);
						xml.append(TAG_NUM_MIN_OCIOSAS_INICIO);
						xml.append(datosConexion.getNumMinOciosas());
						xml.append(TAG_NUM_MIN_OCIOSAS_FIN);
						xml.append(TAG_CONEXION_FIN);
					}
				}
				else{
					// A null list and an empty list are handled the same way, so the output never
					// contains an empty <listaConexiones>.
					xml.append(TAG_INFORMACION_INICIO);
					xml.append(Constantes.TEXTO_NO_INFORMADO);
					xml.append(TAG_INFORMACION_FIN);
				}
			}
			else{
				xml.append(TAG_INFORMACION_INICIO);
				xml.append(Constantes.TEXTO_NO_INFORMADO);
				xml.append(TAG_INFORMACION_FIN);
			}
			xml.append(TAG_LISTA_CONEXION_FIN);
		}
		catch(Exception e){
			// The buffer is cut back to the length saved before the list was started. For example,
			// if it held 120 characters and failed midway through an entry, it returns to exactly
			// those 120 characters.
			xml.setLength(longitudInicial);
			log.error("Error al obtener el xml de los datos de conexión.", e);
		}
	}
}
