package es.pelvovio.ceice.cmi.pct.componentes.monitores.interfaz;

import es.pelvovio.ceice.cmi.pct.componentes.monitores.beans.DatosAfirma;

/**
 * Interfaz de la factoría de evaluación @Afirma. 
 * 
 *
 */
public interface IMonitorAfirma {
	
	/**
	 * Comprobación del servicio de firma @Afirma
	 * <ul>
	 * <li> Evaluar los datos para contactar con @Afirma.</li>
     * </ul>
	 */
   public DatosAfirma evaluarDatosAfirma();
   
   
   

}
