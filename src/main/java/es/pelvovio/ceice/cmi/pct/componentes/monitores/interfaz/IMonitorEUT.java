package es.pelvovio.ceice.cmi.pct.componentes.monitores.interfaz;

import es.pelvovio.ceice.cmi.pct.componentes.monitores.beans.DatosEUT;

/**
 * Interfaz de la factoría de evaluación @EUT. 
 * 
 *
 */
public interface IMonitorEUT { 
	
	/**
	 * Comprobación de EUT
	 * <ul>
	 * <li> Evaluar los datos para contactar con @EUT.</li>
	 * </ul>
	 */
   public DatosEUT evaluarDatosEUT();
   
   

}
