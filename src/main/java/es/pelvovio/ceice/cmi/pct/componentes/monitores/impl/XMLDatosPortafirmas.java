package es.pelvovio.ceice.cmi.pct.componentes.monitores.impl;

import es.pelvovio.ceice.cmi.pct.componentes.monitores.beans.DatosPortafirmas;
import es.pelvovio.ceice.cmi.pct.componentes.monitores.interfaz.IMonitorPortafirmas;
import es.pelvovio.ceice.cmi.pct.componentes.monitores.util.Constantes;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Clase para la creación XML del bean de la clase DatosPortafirmas
 *
 *
 */
public class XMLDatosPortafirmas {

	private static final Logger log = LoggerFactory.getLogger(XMLDatosPortafirmas.class);

	private static final String TAG_SISTEMA_INICIO =
			"<sistema>"; //$NON-NLS-1$
	private static final String TAG_NOMBRE_INICIO =
			"<nombre>"; //$NON-NLS-1$
	private static final String TAG_DISPONIBILIDAD_INICIO =
			"<disponibilidad>"; //$NON-NLS-1$
	private static final String TAG_TIEMPO_INICIO =
			"<tiempo>"; //$NON-NLS-1$
	private static final String TAG_INFORMACION_INICIO =
			"<informacion>"; //$NON-NLS-1$

	private static final String TAG_SISTEMA_FIN =
			"</sistema>"; //$NON-NLS-1$
	private static final String TAG_NOMBRE_FIN =
			"</nombre>"; //$NON-NLS-1$
	private static final String TAG_DISPONIBILIDAD_FIN =
			"</disponibilidad>"; //$NON-NLS-1$
	private static final String TAG_TIEMPO_FIN =
			"</tiempo>"; //$NON-NLS-1$
	private static final String TAG_INFORMACION_FIN =
			"</informacion>"; //$NON-NLS-1$

	private static final String TEXTO_NOMBRE_SISTEMA =
			"Portafirmas"; //$NON-NLS-1$


	/**
	 * Agrega la información del bean al XML
	 *
	 * @param object
	 * @param xml
	 */
	public void agregarDatosPortafirmaXML(Object object, StringBuffer xml) {

		// Exceptions are logged and swallowed, and on failure the buffer is cut back to its length
		// before this system, so no partial fragment with an open sistema tag is left in it.
		int longitudInicial = xml.length();
		try {
			xml.append(TAG_SISTEMA_INICIO);
			// Si es Portafirma emboltorio.
			if (null != object && object instanceof IMonitorPortafirmas) {

				// Añadir nombre sistema.
				xml.append(TAG_NOMBRE_INICIO);
				xml.append(TEXTO_NOMBRE_SISTEMA);
				xml.append(TAG_NOMBRE_FIN);

				IMonitorPortafirmas monitor = (IMonitorPortafirmas) object;
				DatosPortafirmas datosPortafirma = monitor.evaluarDatosPortafirmas();
				// A null result from evaluarDatosPortafirmas is replaced by a new
				// DatosPortafirmas, so the availability and time elements are still written with
				// that bean's initial values.
				if (datosPortafirma == null) {
					datosPortafirma = new DatosPortafirmas();
				}

				// Añadir disponibilidad
				xml.append(TAG_DISPONIBILIDAD_INICIO);
				// Values are appended without XML escaping, so they must not contain markup
				// characters.
				xml.append(datosPortafirma.getDisponible());
				xml.append(TAG_DISPONIBILIDAD_FIN);

				// Añadir tiempo de respuesta.
				xml.append(TAG_TIEMPO_INICIO);
				xml.append(datosPortafirma.getTiemporespuesta());
				xml.append(TAG_TIEMPO_FIN);

			} else {
				// Añadir nombre sistema.
				xml.append(TAG_NOMBRE_INICIO);
				xml.append(TEXTO_NOMBRE_SISTEMA);
				xml.append(TAG_NOMBRE_FIN);

				// A null or a non-IMonitorPortafirmas object ends up here; the nombre element is
				// still written, and informacion replaces disponibilidad and tiempo.
				xml.append(TAG_INFORMACION_INICIO);
				xml.append(Constantes.TEXTO_NO_INFORMADO);
				xml.append(TAG_INFORMACION_FIN);
			}
			xml.append(TAG_SISTEMA_FIN);
		} catch (Exception e) {
			xml.setLength(longitudInicial);
			log.error(
					"Error al obtener el xml de los datos de Portafirma.",
					e);
		}
	}
}
