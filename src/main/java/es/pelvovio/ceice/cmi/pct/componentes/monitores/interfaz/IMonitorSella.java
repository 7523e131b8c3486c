package es.pelvovio.ceice.cmi.pct.componentes.monitores.interfaz;

import es.pelvovio.ceice.cmi.pct.componentes.monitores.beans.DatosSella;

/**
 * Interfaz de la factoría de evaluación @Sella. 
 * 
 *
 */
public interface IMonitorSella { 
	
	/**
	 * Comprobación de Sella
	 * <ul>
	 * <li> Evaluar los datos para contactar con @Sella.</li>
	 * </ul> 
	 */
   public DatosSella evaluarDatosSella();
   
   

}
