package es.pelvovio.ceice.cmi.pct.stubs;

import es.pelvovio.ceice.cmi.pct.componentes.monitores.beans.DatosConexion;
import es.pelvovio.ceice.cmi.pct.componentes.monitores.interfaz.IMonitorConexiones;
import es.pelvovio.ceice.cmi.pct.componentes.monitores.util.Utilidades;

import java.util.List;

import org.apache.commons.dbcp.BasicDataSource;

/**
 * Sustituto (stubs/) del monitor de conexiones de la aplicaci&oacute;n web PCT: informa de los
 * pools BasicDataSource configurados en su contexto de Spring.
 */
public class MonitorConexiones implements IMonitorConexiones {

	//Pools de conexiones a la base de datos.
	private List<BasicDataSource> listaDataSource;

	/**
	 * Asigna los pools de conexiones a monitorizar.
	 * 
	 * @param listaDataSource
	 */
	public void setListaDataSource(List<BasicDataSource> listaDataSource) {
		this.listaDataSource = listaDataSource;
	}

	@Override
	public List<DatosConexion> evaluarConexiones() {
		return Utilidades.obtenerDatosConexion(listaDataSource);
	}
}
