package es.pelvovio.ceice.cmi.pct.componentes.monitores.interfaz;

import es.pelvovio.ceice.cmi.pct.componentes.monitores.beans.DatosNotifica;

/**
 * Interfaz de la factoría de evaluación @Notifica. 
 * 
 *
 */
public interface IMonitorNotifica {
	
	/**
	 * Comprobación del servicio de notificación @Notifica
	 * <ul>
	 * <li> Evaluar los datos para contactar con Notifica.</li>
	 * </ul> 
	 */
   public DatosNotifica evaluarDatosNotifica();
   
   

}
