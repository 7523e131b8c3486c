package es.pelvovio.ceice.cmi.pct.componentes.monitores.interfaz;

import es.pelvovio.ceice.cmi.pct.componentes.monitores.beans.DatosENotiPost;

/**
 * Interfaz de la factoría de evaluación @E-NotiPost. 
 * 
 *
 */
public interface IMonitorENotiPost {
	
	/**
	 * Comprobación del servicio de notificaciones postales eNotiPost
	 * <ul>
	 * <li> Evaluar los datos para contactar con eNotiPost.</li>
	 * </ul> 
	 */
   public DatosENotiPost evaluarDatosENotiPost();
   
   

}
