package es.pelvovio.ceice.cmi.pct.componentes.monitores.impl;

import es.pelvovio.ceice.cmi.pct.componentes.monitores.beans.DatosAfirma;
import es.pelvovio.ceice.cmi.pct.componentes.monitores.interfaz.IMonitorAfirma;
import es.pelvovio.ceice.cmi.pct.componentes.monitores.util.Constantes;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Clase para el intercambio de los datos del web service interno.
 */
public class XMLDatosAfirma 
{
	private static final Logger log = LoggerFactory.getLogger(XMLDatosAfirma.class);
	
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
	
	private static final String TEXTO_NOMBRE_SISTEMA = "Afirma";
	
	public XMLDatosAfirma() {
		
	}

	/**
	 * Método que crea el contenido XML con la información de los datos de Afirma.
	 * @param object servicio web interfaz que maneja los datos (IMonitorAfirma)
	 * @param xml complemento xml
	 */
	public void agregarDatosAfirmaXML(Object object, StringBuffer xml) {
		
		// An exception from the monitor is only logged, and the buffer is cut back to its length
		// before this system, so no unclosed <sistema> is left in it.
		int longitudInicial = xml.length();
		try	{
			xml.append(TAG_SISTEMA_INICIO);
			
			// Any bean that is null or not an IMonitorAfirma is reported as NO_INFORMADO under the
			// same system name.
			if(null != object && object instanceof IMonitorAfirma) {
				xml.append(TAG_NOMBRE_INICIO);
				xml.append(TEXTO_NOMBRE_SISTEMA);
				xml.append(TAG_NOMBRE_FIN);
				
				IMonitorAfirma monitor = (IMonitorAfirma) object;
				DatosAfirma datosAfirma = monitor.evaluarDatosAfirma();
				
				// A null result from the monitor is replaced by an empty DatosAfirma, so its
				// default values are written instead of failing.
				if(datosAfirma == null) {
					datosAfirma = new DatosAfirma();
				}
				
				xml.append(TAG_DISPONIBILIDAD_INICIO);
				xml.append(datosAfirma.getDisponible());
				xml.append(TAG_DISPONIBILIDAD_FIN);
				
				xml.append(TAG_TIEMPO_INICIO);
				xml.append(datosAfirma.getTiemporespuesta());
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
			log.error("Error al obtener el xml de los datos de Afirma.", e);
		}
	}
}
