package es.pelvovio.ceice.cmi.pct.componentes.monitores.interfaz;

import es.pelvovio.ceice.cmi.pct.componentes.monitores.beans.DatosMCP;

/**
 * Interfaz de la factoría de evaluación @MCP. 
 * 
 *
 */
public interface IMonitorMCP { 
	
	/**
	 * Comprobación de MCP
	 * <ul>
	 * <li> Evaluar los datos para contactar con @MCP.</li>
	 * </ul>
	 */
   public DatosMCP evaluarDatosMCP();
   
}
