package es.pelvovio.ceice.cmi.pct.componentes.monitores.interfaz;

import es.pelvovio.ceice.cmi.pct.componentes.monitores.beans.DatosAries;

/**
 * Interfaz de la factoría de evaluación @Aries. 
 * 
 *
 */
public interface IMonitorAries { 
	
	/**
	 * Comprobación de Aries
	 * <ul>
	 * <li> Evaluar los datos para contactar con Aries.</li>
	 * </ul>  
	 */
   public DatosAries evaluarDatosAries();
   
   

}
