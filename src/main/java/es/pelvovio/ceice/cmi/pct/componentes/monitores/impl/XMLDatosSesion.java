/*
 * Serializes a list of DatosSesion, held from construction, into an XML fragment appended to a
 * caller's StringBuffer. With a non-empty list it writes a listaSesiones element carrying the list
 * size as numSesiones, then one sesion element per entry with id, tiempoVida and
 * selloTiempoInicio. A null or empty list instead gives listaSesiones wrapping an informacion
 * element with Constantes.TEXTO_NO_INFORMADO.
 */
package es.pelvovio.ceice.cmi.pct.componentes.monitores.impl;

import es.pelvovio.ceice.cmi.pct.componentes.monitores.beans.DatosSesion;
import es.pelvovio.ceice.cmi.pct.componentes.monitores.util.Constantes;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Clase de creacion del XML de la coleccion DatosSesion
 *
 *
 */
public class XMLDatosSesion {

	private static final Logger log = LoggerFactory.getLogger(
			XMLDatosSesion.class);

	/**
	 * Only the reference is stored, so the list is read at each call and reflects whatever it
	 * holds at that moment.
	 */
	private List<DatosSesion> listaDatosSesion;

	private static final String TAG_LISTA_SESION_INICIO =
			"<listaSesiones>"; //$NON-NLS-1$

	private static final String TAG_LISTA_SESION_FIN =
			"</listaSesiones>"; //$NON-NLS-1$

	/**
	 * The opening tag is assembled in pieces: this prefix, the quoted size, then the closing
	 * bracket, so a list of 3 yields <listaSesiones numSesiones="3">.
	 */
	private static final String TAG_LISTA_SESION_ATR_NUMSESION_INICIO =
			"<listaSesiones numSesiones="; //$NON-NLS-1$

	private static final String TAG_LISTA_SESION_ATR_NUMSESION_FIN =
			">"; //$NON-NLS-1$

	private static final String TAG_SESION_INICIO =
			"<sesion>"; //$NON-NLS-1$
	private static final String TAG_SESION_FIN =
			"</sesion>"; //$NON-NLS-1$

	private static final String TAG_ID_INICIO =
			"<id>"; //$NON-NLS-1$
	private static final String TAG_ID_FIN =
			"</id>"; //$NON-NLS-1$

	private static final String TAG_TIEMPOVIDA_INICIO =
			"<tiempoVida>"; //$NON-NLS-1$
	private static final String TAG_TIEMPOVIDA_FIN =
			"</tiempoVida>"; //$NON-NLS-1$

	private static final String TAG_TIEMPOINICIO_INICIO =
			"<selloTiempoInicio>"; //$NON-NLS-1$
	private static final String TAG_TIEMPOINICIO_FIN =
			"</selloTiempoInicio>"; //$NON-NLS-1$

	private static final String TAG_INFORMACION_INICIO =
			"<informacion>"; //$NON-NLS-1$
	private static final String TAG_INFORMACION_FIN =
			"</informacion>"; //$NON-NLS-1$

	private static final String COMILLA_DOBLE = "\""; //$NON-NLS-1$

	public XMLDatosSesion(List<DatosSesion> listaDatosSesion) {
		this.listaDatosSesion = listaDatosSesion;
	}

	/**
	 * Metodo que completa el XML.
	 *
	 * @param xml
	 */
	public void agregarDatosSesionXML(StringBuffer xml) {
		try {
			// Null and empty lists both take the else branch and produce no numSesiones attribute.
			if (null != listaDatosSesion && !listaDatosSesion.isEmpty()) {
				xml.append(TAG_LISTA_SESION_ATR_NUMSESION_INICIO);
				xml.append(COMILLA_DOBLE);
				xml.append(listaDatosSesion.size());
				xml.append(COMILLA_DOBLE);
				xml.append(TAG_LISTA_SESION_ATR_NUMSESION_FIN);

				// A null entry throws on getId, which the catch below handles.
				for (DatosSesion datosSesion : listaDatosSesion) {
					// sesion.
					xml.append(TAG_SESION_INICIO);

					// ID
					xml.append(TAG_ID_INICIO);
					xml.append(datosSesion.getId());
					xml.append(TAG_ID_FIN);

					// Tiempo vida
					xml.append(TAG_TIEMPOVIDA_INICIO);
					xml.append(datosSesion.getTiempoVida());
					xml.append(TAG_TIEMPOVIDA_FIN);

					// Tiempo de inicio de sesion
					xml.append(TAG_TIEMPOINICIO_INICIO);
					xml.append(datosSesion.getSelloTiempoInicio());
					xml.append(TAG_TIEMPOINICIO_FIN);

					xml.append(TAG_SESION_FIN);
				}
			} else {
				xml.append(TAG_LISTA_SESION_INICIO);
				xml.append(TAG_INFORMACION_INICIO);
				xml.append(Constantes.TEXTO_NO_INFORMADO);
				xml.append(TAG_INFORMACION_FIN);
			}
			// Shared by both branches, since each opens listaSesiones.
			xml.append(TAG_LISTA_SESION_FIN);
		} catch (Exception e) {
			// Nothing is rethrown, so callers see no failure signal beyond this log entry.
			log.error(
					"Error al obtener el xml de los datos de conexión.",
					e);
		}
	}
}
