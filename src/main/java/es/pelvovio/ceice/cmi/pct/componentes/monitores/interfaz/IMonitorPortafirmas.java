package es.pelvovio.ceice.cmi.pct.componentes.monitores.interfaz;

import es.pelvovio.ceice.cmi.pct.componentes.monitores.beans.DatosPortafirmas;

/**
 * Interfaz de la factoría de evaluación @Portafirmas. 
 * 
 *
 */
public interface IMonitorPortafirmas {
	
	/**
	 * Comprobación del servicio de gestión de firma electrónica
	 * <ul>
	 * <li> Evaluar los datos para contactar con el portafirmas.</li>
	 * </ul>
	 */
   public DatosPortafirmas evaluarDatosPortafirmas();
   
   
   

}
