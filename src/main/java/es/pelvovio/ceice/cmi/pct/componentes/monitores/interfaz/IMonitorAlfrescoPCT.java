package es.pelvovio.ceice.cmi.pct.componentes.monitores.interfaz;

import es.pelvovio.ceice.cmi.pct.componentes.monitores.beans.DatosAlfresco;

/**
 * Interfaz de la factoría de evaluación de Alfresco 
 * 
 *
 */
public interface IMonitorAlfrescoPCT {
	
	
	/**
	 * Comprobación del repositorio documental Alfresco (PCT)
	 * <ul>
	 * <li> evaluar los datos para contactar con Alfresco (PCT)</li>
	 * </ul>
	 */
   public DatosAlfresco evaluarDatosAlfrescoPCT();
   
   

}
