package es.pelvovio.ceice.cmi.pct.componentes.monitores.impl;

import es.pelvovio.ceice.cmi.pct.componentes.monitores.beans.DatosENotiPost;
import es.pelvovio.ceice.cmi.pct.componentes.monitores.interfaz.IMonitorENotiPost;
import es.pelvovio.ceice.cmi.pct.componentes.monitores.util.Constantes;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Clase para el intercambio de los datos del web service interno.
 */
public class XMLDatosENotiPost 
{
    private static final Logger log = LoggerFactory.getLogger(XMLDatosENotiPost.class);

    private static final String TAG_SISTEMA_INICIO = "<sistema>";
	private static final String TAG_NOMBRE_INICIO = "<nombre>";
	private static final String TAG_DISPONIBILIDAD_INICIO = "<disponibilidad>";
	private static final String TAG_TIEMPO_INICIO = "<tiempo>";
	private static final String TAG_INFORMACION_INICIO = "<informacion>";
	private static final String TAG_SISTEMA_FIN = "</sistema>";
	private static final String TAG_NOMBRE_FIN = "</nombre>";
	private static final String TAG_DISPONIBILIDAD_FIN = "</disponibilidad>";
	private static final String TAG_TIEMPO_FIN = "</tiempo>";
	private static final String TAG_INFORMACION_FIN = "</informacion>";
	
	private static final String TEXTO_NOMBRE_SISTEMA = "ENotiPost";
	
	public XMLDatosENotiPost() {
		
	}

	/**
	 * Método que crea el contenido XML con la información de los datos de eNotiPost.
	 * @param object servicio web interfaz que maneja los datos (IMonitorENotiPost)
	 * @param xml complemento xml
	 */
	public void agregarDatoseNotiPostXML(Object object, StringBuffer xml) {
		// An exception from the monitor is only logged, and the buffer is cut back to its length
		// before this system, so no unclosed <sistema> is left in it.
		int longitudInicial = xml.length();
		try	{
			xml.append(TAG_SISTEMA_INICIO);
			
			// Any bean that is null or not an IMonitorENotiPost is reported as NO_INFORMADO under
			// the same system name.
			if(null != object && object instanceof IMonitorENotiPost) {		
				xml.append(TAG_NOMBRE_INICIO);
				xml.append(TEXTO_NOMBRE_SISTEMA);
				xml.append(TAG_NOMBRE_FIN);
				
				IMonitorENotiPost monitor = (IMonitorENotiPost) object;
				
				DatosENotiPost datosENotiPost = monitor.evaluarDatosENotiPost();
				// A null result from the monitor is replaced by an empty DatosENotiPost, so its
				// default values are written instead of failing.
				if(datosENotiPost == null) {
					datosENotiPost = new DatosENotiPost();
				}
			
				xml.append(TAG_DISPONIBILIDAD_INICIO);
				xml.append(datosENotiPost.getDisponible());
				xml.append(TAG_DISPONIBILIDAD_FIN);
				
				xml.append(TAG_TIEMPO_INICIO);
				xml.append(datosENotiPost.getTiemporespuesta());
				xml.append(TAG_TIEMPO_FIN);
			}
			else{
				xml.append(TAG_NOMBRE_INICIO);
				xml.append(TEXTO_NOMBRE_SISTEMA);
				xml.append(TAG_NOMBRE_FIN);
				xml.append(TAG_INFORMACION_INICIO);
				xml.append(Constantes.TEXTO_NO_INFORMADO);
				xml.append(TAG_INFORMACION_FIN);
			}

			xml.append(TAG_SISTEMA_FIN);
		}
		catch(Exception e){
			xml.setLength(longitudInicial);
			log.error("Error al obtener el xml de los datos de eNotiPost.", e);
		}
	}
}
