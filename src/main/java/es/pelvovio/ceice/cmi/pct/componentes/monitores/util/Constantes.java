package es.pelvovio.ceice.cmi.pct.componentes.monitores.util;

/**
 * 
 * Constantes para los parámetros.
 *
 */
public class Constantes {

	/** Identificador del dataSource de conexiones BBDD. */
	public static final String PARAM_DATASOURCE = "dataSource";
	/** Parametro para identificar el parámetro de Alfresco. */
	public static final String PARAM_ALFRESCO = "alfresco";
	/** Parametro para identificar el parámetro de @Afirma. */
	public static final String PARAM_AFIRMA = "afirma";
	/** Parametro para identificar el parámetro de Portafirmas. */
	public static final String PARAM_PORTAFIRMAS = "portafirmas";
	/** Parametro para identificar el parámetro de Aries. */
	public static final String PARAM_ARIES = "aries";
	/** Parametro para identificar el parámetro de Notifica. */
	public static final String PARAM_NOTIFICA = "notifica";
	/** Parametro para identificar el parámetro de ENotiPost. */
	public static final String PARAM_ENOTIPOST = "enotipost";
	/** Parametro para identificar el parámetro de WSSella. */
	public static final String PARAM_WSSELLA = "wssella";
	/** Parametro para identificar el parámetro de @MCP. */
	public static final String PARAM_WSMCP = "wsmcp";
	/** Parametro para identificar el parámetro de @EUT. */
	public static final String PARAM_WSEUT = "wseut";
	/** Identificador del parámetro de nodo. */
	public static final String PARAM_NODO = "nodo";


	/**
	 * Status text reported when a check fails; kept as a fixed token so callers comparing results
	 * by string keep matching. Changing the value changes what every monitor reports.
	 */
	public static final String TEXTO_NO_OK = "NO_OK";
	/**
	 * Status text reported when a value was not supplied, distinct from a failed check so the two
	 * cases stay separable.
	 */
	public static final String TEXTO_NO_INFORMADO = "NO_INFORMADO";

}
