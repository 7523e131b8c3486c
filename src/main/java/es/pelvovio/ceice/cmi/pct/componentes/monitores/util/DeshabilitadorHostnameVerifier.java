package es.pelvovio.ceice.cmi.pct.componentes.monitores.util;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * Clase para la validación del nombre del certificado, delegada en el verificador por defecto de la plataforma
 */
public class DeshabilitadorHostnameVerifier implements HostnameVerifier {

	/**
	 * Captured once at class load, so later changes to the platform default are not seen by this
	 * verifier.
	 */
	private static final HostnameVerifier VERIFICADOR_POR_DEFECTO = HttpsURLConnection.getDefaultHostnameVerifier();

	@Override
	public boolean verify(String hostname, SSLSession sslSession) { 
			// Accepts exactly what the platform default verifier accepts.
			return VERIFICADOR_POR_DEFECTO.verify(hostname, sslSession);
		}
}
