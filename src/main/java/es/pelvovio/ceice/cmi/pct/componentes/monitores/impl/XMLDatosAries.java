package es.pelvovio.ceice.cmi.pct.componentes.monitores.impl;

import es.pelvovio.ceice.cmi.pct.componentes.monitores.beans.DatosAries;
import es.pelvovio.ceice.cmi.pct.componentes.monitores.interfaz.IMonitorAries;
import es.pelvovio.ceice.cmi.pct.componentes.monitores.util.Constantes;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Clase para el intercambio de los datos del web service interno.
 */
public class XMLDatosAries 
{
	private static final Logger log = LoggerFactory.getLogger(XMLDatosAries.class);
	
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
	
	private static final String TEXTO_NOMBRE_SISTEMA = "Aries";
		
	public XMLDatosAries() {
		
	}

	/**
	 * Método que crea el contenido XML con la información de los datos de Aries.
	 * @param object servicio web interfaz que maneja los datos (IMonitorAries)
	 * @param xml complemento xml
	 */
	public void agregarDatosAriesXML(Object object, StringBuffer xml) {
		// An exception from the monitor is only logged, and the buffer is cut back to its length
		// before this system, so no unclosed <sistema> is left in it.
		int longitudInicial = xml.length();
		try	{
			xml.append(TAG_SISTEMA_INICIO);
			
			// Any bean that is null or not an IMonitorAries is reported as NO_INFORMADO under the
			// same system name.
			if(null != object && object instanceof IMonitorAries) {
				xml.append(TAG_NOMBRE_INICIO);
				xml.append(TEXTO_NOMBRE_SISTEMA);
				xml.append(TAG_NOMBRE_FIN);
				
				IMonitorAries monitor = (IMonitorAries) object;
				DatosAries datosAries = monitor.evaluarDatosAries();
				
				// A null result from the monitor is replaced by an empty DatosAries, so its
				// default values are written instead of failing.
				if(datosAries == null) {
					datosAries = new DatosAries();
				}
				
				xml.append(TAG_DISPONIBILIDAD_INICIO);
				xml.append(datosAries.getDisponible());
				xml.append(TAG_DISPONIBILIDAD_FIN);
				
				xml.append(TAG_TIEMPO_INICIO);
				xml.append(datosAries.getTiemporespuesta());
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
			log.error("Error al obtener el xml de los datos de Aries", e);
		}
	}
}
