/*
 * Checks that DeshabilitadorHostnameVerifier gives the same verdict as the JVM's default
 * HttpsURLConnection verifier for host localhost with a null SSL session.
 */
package es.pelvovio.ceice.cmi.pct.componentes.monitores.util;

import static org.junit.Assert.assertEquals;

import javax.net.ssl.HttpsURLConnection;

import org.junit.Test;

/**
 * Pruebas del verificador del nombre del certificado.
 */
public class DeshabilitadorHostnameVerifierTest {

	@Test
	public void aceptaLoMismoQueElVerificadorPorDefecto() {
		boolean porDefecto = HttpsURLConnection.getDefaultHostnameVerifier().verify("localhost", null);

		assertEquals(porDefecto, new DeshabilitadorHostnameVerifier().verify("localhost", null));
	}
}
