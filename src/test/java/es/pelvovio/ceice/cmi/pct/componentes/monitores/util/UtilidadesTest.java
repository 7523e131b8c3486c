/*
 * Checks that Utilidades.obtenerDatosConexion turns each BasicDataSource into one DatosConexion,
 * in list order. It copies the URL, the user name as nombre, and the four pool counts as decimal
 * strings, and null or an empty list gives null.
 */
package es.pelvovio.ceice.cmi.pct.componentes.monitores.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import es.pelvovio.ceice.cmi.pct.componentes.monitores.beans.DatosConexion;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.apache.commons.dbcp.BasicDataSource;
import org.junit.Test;

/**
 * Pruebas de la obtenci&oacute;n de los datos de los pools de conexiones.
 */
public class UtilidadesTest {

	@Test
	public void datosDeCadaPool() {
		List<DatosConexion> datos = Utilidades.obtenerDatosConexion(Arrays.asList(
				pool("jdbc:postgresql://localhost/pct", "pct", 20, 2, 5, 3),
				pool("jdbc:postgresql://localhost/registro", "registro", 10, 1, 4, 6)));

		assertEquals(2, datos.size());
		// For example, maxActive 20 and minIdle 2 are expected back as the strings "20" and "2",
		// and the user name pct as the name.
		comprobar(datos.get(0), "jdbc:postgresql://localhost/pct", "pct", "20", "2", "5", "3");
		comprobar(datos.get(1), "jdbc:postgresql://localhost/registro", "registro", "10", "1", "4", "6");
	}

	@Test
	public void sinPoolsNoHayDatos() {
		assertNull(Utilidades.obtenerDatosConexion(null));
		assertNull(Utilidades.obtenerDatosConexion(Collections.<BasicDataSource>emptyList()));
	}

	/**
	 * Pool configurado cuyas conexiones activas y ociosas se fijan sin abrir ninguna conexi&oacute;n.
	 */
	private static BasicDataSource pool(String url, String usuario, int maxActivas, int minOciosas,
			final int activas, final int ociosas) {
		// The overrides fix the active and idle counts, so reading them opens no connection to the
		// URL.
		BasicDataSource pool = new BasicDataSource() {
			@Override
			public synchronized int getNumActive() {
				return activas;
			}

			@Override
			public synchronized int getNumIdle() {
				return ociosas;
			}
		};
		pool.setUrl(url);
		pool.setUsername(usuario);
		pool.setMaxActive(maxActivas);
		pool.setMinIdle(minOciosas);
		return pool;
	}

	private static void comprobar(DatosConexion datos, String url, String nombre, String maxActivas,
			String minOciosas, String activas, String ociosas) {
		assertEquals(url, datos.getUrl());
		assertEquals(nombre, datos.getNombre());
		assertEquals(maxActivas, datos.getNumMaxActivas());
		assertEquals(minOciosas, datos.getNumMinOciosas());
		assertEquals(activas, datos.getNumActivas());
		assertEquals(ociosas, datos.getNumOciosas());
	}
}
