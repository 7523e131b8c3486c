package es.pelvovio.ceice.cmi.pct.componentes.monitores.util;

import es.pelvovio.ceice.cmi.pct.componentes.monitores.beans.DatosConexion;
import es.pelvovio.ceice.cmi.pct.componentes.monitores.beans.DatosSesion;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpSession;

import org.apache.commons.dbcp.BasicDataSource;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Utilidades genéricas.
 * 
 *
 */
public class Utilidades {

	//Logger
	private static final Logger log = LoggerFactory.getLogger(Utilidades.class);

	/**
	 * Obtención del identificador, la creación y el tiempo de vida de cada sesión del mapa,
	 * calculado respecto a la fecha de la petición.
	 */
	public static List<DatosSesion> obtenerDatosSesion(Map<String,HttpSession> mapaSesiones, Date fechaPeticion) {
		// Stays null, not empty, when the map is null or empty or when an exception occurs, so
		// callers must handle null.
		List<DatosSesion> listaDatosSesion = null;
		try {
			if (null != mapaSesiones && !mapaSesiones.isEmpty()) {
				//Obtener las claves de las sesiones
				Set<String> listaClaves = mapaSesiones.keySet();
				if (!listaClaves.isEmpty()) {
					listaDatosSesion = new ArrayList<DatosSesion>();
					for (Iterator<String> it = listaClaves.iterator(); it.hasNext(); ) {
						//Obtener la sesión
						String clave = it.next();
						HttpSession sesion = mapaSesiones.get(clave);
						//Información resumen
						DatosSesion datosSesion = new DatosSesion();
						//Tiempo de creación
						long creacion = sesion.getCreationTime();
						log.info("Fecha creación de la sesión "+creacion);
						// Lifetime in milliseconds relative to the request date, e.g. created at
						// 1000 and request at 61000 gives 60000; negative if the request date
						// precedes creation.
						long actual = fechaPeticion.getTime();
						log.info("Fecha actual de la petición "+actual);
						long tiempoVidaAux = actual - creacion;
						log.info("tiempo de vida de la sesión "+tiempoVidaAux);
						//Asignar valores al bean
						datosSesion.setId(sesion.getId());
						datosSesion.setTiempoVida(Long.toString(tiempoVidaAux));
						datosSesion.setSelloTiempoInicio(Long.toString(creacion));
						listaDatosSesion.add(datosSesion);
					}
				}
			}
		} catch (Exception e) {
			// Any failure is only logged; a list already partly filled is still returned with the
			// sessions processed so far.
			log.error("Error al obtener los datos de sesión.", e);
		}
		return listaDatosSesion;
	}
	
	/**
	 * Obtención de la información de las conexiones a partir de la colección de BasicDataSource.
	 */
	public static List<DatosConexion> obtenerDatosConexion(List<BasicDataSource> listaDataSource) {
		// Null when the input list is null or empty; one entry per data source otherwise, in input
		// order.
		List<DatosConexion> listaDatosConexion = null;
		try {

			if (null != listaDataSource && !listaDataSource.isEmpty()) {

				listaDatosConexion = new ArrayList<DatosConexion>();
				for (BasicDataSource dataSource : listaDataSource) {

					DatosConexion datosConexion = new DatosConexion();

					//Nos obtenemos los valores aportados por el componente BasicDataSource
					datosConexion.setUrl(dataSource.getUrl());
					// The connection name reported is the database user name.
					datosConexion.setNombre(dataSource.getUsername());
					// Pool counters are boxed here, so these null checks never skip a field; all
					// four counts are always set.
					Integer numActivas = dataSource.getNumActive();
					Integer maxActivas = dataSource.getMaxActive();
					Integer numOciosas = dataSource.getNumIdle();
					Integer minOciosas = dataSource.getMinIdle();
					if (null != numActivas) {
						datosConexion.setNumActivas(numActivas.toString());
					}
					if (null != maxActivas) {
						datosConexion.setNumMaxActivas(maxActivas.toString());
					}
					if (null != numOciosas) {
						datosConexion.setNumOciosas(numOciosas.toString());
					}
					if (null != minOciosas) {
						datosConexion.setNumMinOciosas(minOciosas.toString());
					}
					//Añadir los datos a la lista.
					listaDatosConexion.add(datosConexion);

				}
			} 
		} catch (Exception e) {
			// An exception is logged and the partly built list is returned without the failing
			// data source.
			log.error("Error al obtener los datos de conexión a partir del dataSource.", e);
		}
		return listaDatosConexion;
	}
}
