package es.pelvovio.ceice.cmi.pct.componentes.monitores.interfaz;

import es.pelvovio.ceice.cmi.pct.componentes.monitores.beans.DatosConexion;

import java.util.List;

/**
 * Interfaz de la factoría de evaluación de conexiones. 
 * 
 *
 */
public interface IMonitorConexiones {
	
	/**
	 * Comprobación de valores de configuración de las conexiones PCT.
	 * <ul>
	 * <li> Obtener el número de conexiones activas, conexiones ociosas, número máximo de conexiones activas, 
	 * conexiones mínimas ociosas, nombre de la conexión y cadena de conexión.</li>
	 * </ul>
	 */
   public List<DatosConexion> evaluarConexiones();
   
   

}
