package es.pelvovio.ceice.cmi.pct.componentes.monitores.impl;

import es.pelvovio.ceice.cmi.pct.componentes.monitores.beans.DatosMCP;
import es.pelvovio.ceice.cmi.pct.componentes.monitores.interfaz.IMonitorMCP;
import es.pelvovio.ceice.cmi.pct.componentes.monitores.util.Constantes;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Clase para la creación XML del bean de la clase DatosMCP
 *
 *
 */
public class XMLDatosMCP {

	private static final Logger log = LoggerFactory.getLogger(XMLDatosMCP.class);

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
			"MCP"; //$NON-NLS-1$


	/**
	 * Agrega la información del bean al XML
	 *
	 * @param object
	 * @param xml
	 */
	public void agregarDatosMcpXML(Object object, StringBuffer xml) {

		// Exceptions are logged and swallowed, and on failure the buffer is cut back to its length
		// before this system, so no partial fragment with an open sistema tag is left in it.
		int longitudInicial = xml.length();
		try {
			xml.append(TAG_SISTEMA_INICIO);
			// A null or a non-IMonitorMCP object takes the else branch; the nombre element is
			// written in both branches, so the system name is always present.
			if (null != object && object instanceof IMonitorMCP) {

				// Añadir nombre sistema.
				xml.append(TAG_NOMBRE_INICIO);
				xml.append(TEXTO_NOMBRE_SISTEMA);
				xml.append(TAG_NOMBRE_FIN);

				IMonitorMCP monitor = (IMonitorMCP) object;
				DatosMCP datosMCP = monitor.evaluarDatosMCP();
				// A null result from evaluarDatosMCP is replaced by a new DatosMCP, so the
				// availability and time elements are still written with that bean's initial
				// values.
				if (datosMCP == null) {
					datosMCP = new DatosMCP();
				}

				// Añadir disponibilidad
				xml.append(TAG_DISPONIBILIDAD_INICIO);
				// Values are appended without XML escaping, so they must not contain markup
				// characters.
				xml.append(datosMCP.getDisponible());
				xml.append(TAG_DISPONIBILIDAD_FIN);

				// Añadir tiempo de respuesta.
				xml.append(TAG_TIEMPO_INICIO);
				xml.append(datosMCP.getTiemporespuesta());
				xml.append(TAG_TIEMPO_FIN);
			} else {
				// Añadir nombre sistema.
				xml.append(TAG_NOMBRE_INICIO);
				xml.append(TEXTO_NOMBRE_SISTEMA);
				xml.append(TAG_NOMBRE_FIN);

				// The informacion element replaces disponibilidad and tiempo when no monitor is
				// available.
				xml.append(TAG_INFORMACION_INICIO);
				xml.append(Constantes.TEXTO_NO_INFORMADO);
				xml.append(TAG_INFORMACION_FIN);
			}
			xml.append(TAG_SISTEMA_FIN);
		} catch (Exception e) {
			xml.setLength(longitudInicial);
			log.error(
					"Error al obtener el xml de los datos de Eut.",
					e);
		}
	}
}
