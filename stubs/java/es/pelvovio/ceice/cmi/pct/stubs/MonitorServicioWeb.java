package es.pelvovio.ceice.cmi.pct.stubs;

import es.pelvovio.ceice.cmi.pct.componentes.monitores.beans.DatosAfirma;
import es.pelvovio.ceice.cmi.pct.componentes.monitores.beans.DatosAlfresco;
import es.pelvovio.ceice.cmi.pct.componentes.monitores.beans.DatosAries;
import es.pelvovio.ceice.cmi.pct.componentes.monitores.beans.DatosENotiPost;
import es.pelvovio.ceice.cmi.pct.componentes.monitores.beans.DatosEUT;
import es.pelvovio.ceice.cmi.pct.componentes.monitores.beans.DatosMCP;
import es.pelvovio.ceice.cmi.pct.componentes.monitores.beans.DatosNotifica;
import es.pelvovio.ceice.cmi.pct.componentes.monitores.beans.DatosPortafirmas;
import es.pelvovio.ceice.cmi.pct.componentes.monitores.beans.DatosSella;
import es.pelvovio.ceice.cmi.pct.componentes.monitores.interfaz.IMonitorAfirma;
import es.pelvovio.ceice.cmi.pct.componentes.monitores.interfaz.IMonitorAlfrescoPCT;
import es.pelvovio.ceice.cmi.pct.componentes.monitores.interfaz.IMonitorAries;
import es.pelvovio.ceice.cmi.pct.componentes.monitores.interfaz.IMonitorENotiPost;
import es.pelvovio.ceice.cmi.pct.componentes.monitores.interfaz.IMonitorEUT;
import es.pelvovio.ceice.cmi.pct.componentes.monitores.interfaz.IMonitorMCP;
import es.pelvovio.ceice.cmi.pct.componentes.monitores.interfaz.IMonitorNotifica;
import es.pelvovio.ceice.cmi.pct.componentes.monitores.interfaz.IMonitorPortafirmas;
import es.pelvovio.ceice.cmi.pct.componentes.monitores.interfaz.IMonitorSella;
import es.pelvovio.ceice.cmi.pct.componentes.monitores.util.Constantes;
import es.pelvovio.ceice.cmi.pct.componentes.monitores.util.DeshabilitadorHostnameVerifier;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Sustituto (stubs/) de los monitores de servicios web de la aplicaci&oacute;n web PCT: comprueba
 * que la URL configurada responde por HTTP y mide el tiempo que tarda en hacerlo.
 */
public class MonitorServicioWeb implements IMonitorAfirma, IMonitorAlfrescoPCT, IMonitorAries,
		IMonitorENotiPost, IMonitorEUT, IMonitorMCP, IMonitorNotifica, IMonitorPortafirmas, IMonitorSella {

	private static final Logger log = LoggerFactory.getLogger(MonitorServicioWeb.class);

	//Milisegundos de espera para conectar y para leer la respuesta.
	private static final int TIEMPO_ESPERA = 2000;

	//URL del servicio web a comprobar.
	private String url;

	/**
	 * Asigna la URL del servicio web a comprobar.
	 * 
	 * @param url
	 */
	public void setUrl(String url) {
		this.url = url;
	}

	@Override
	public DatosAfirma evaluarDatosAfirma() {
		String[] resultado = comprobarServicio();
		return new DatosAfirma(resultado[0], resultado[1]);
	}

	@Override
	public DatosAlfresco evaluarDatosAlfrescoPCT() {
		String[] resultado = comprobarServicio();
		return new DatosAlfresco(resultado[0], resultado[1]);
	}

	@Override
	public DatosAries evaluarDatosAries() {
		String[] resultado = comprobarServicio();
		return new DatosAries(resultado[0], resultado[1]);
	}

	@Override
	public DatosENotiPost evaluarDatosENotiPost() {
		String[] resultado = comprobarServicio();
		return new DatosENotiPost(resultado[0], resultado[1]);
	}

	@Override
	public DatosEUT evaluarDatosEUT() {
		String[] resultado = comprobarServicio();
		return new DatosEUT(resultado[0], resultado[1]);
	}

	@Override
	public DatosMCP evaluarDatosMCP() {
		String[] resultado = comprobarServicio();
		return new DatosMCP(resultado[0], resultado[1]);
	}

	@Override
	public DatosNotifica evaluarDatosNotifica() {
		String[] resultado = comprobarServicio();
		return new DatosNotifica(resultado[0], resultado[1]);
	}

	@Override
	public DatosPortafirmas evaluarDatosPortafirmas() {
		String[] resultado = comprobarServicio();
		return new DatosPortafirmas(resultado[0], resultado[1]);
	}

	@Override
	public DatosSella evaluarDatosSella() {
		String[] resultado = comprobarServicio();
		return new DatosSella(resultado[0], resultado[1]);
	}

	/**
	 * Abre la URL del servicio y lee el c&oacute;digo de estado: cualquier respuesta HTTP es "OK" y
	 * la falta de respuesta es NO_OK.
	 * 
	 * @return disponibilidad y tiempo de respuesta en milisegundos
	 */
	private String[] comprobarServicio() {
		long inicio = System.currentTimeMillis();
		String disponible;
		HttpURLConnection conexion = null;
		try {
			conexion = (HttpURLConnection) new URL(url).openConnection();
			if (conexion instanceof HttpsURLConnection) {
				((HttpsURLConnection) conexion).setHostnameVerifier(new DeshabilitadorHostnameVerifier());
			}
			conexion.setConnectTimeout(TIEMPO_ESPERA);
			conexion.setReadTimeout(TIEMPO_ESPERA);
			log.info("Respuesta de " + url + ": " + conexion.getResponseCode());
			disponible = "OK";
		} catch (IOException e) {
			log.warn("Sin respuesta de " + url + ": " + e);
			disponible = Constantes.TEXTO_NO_OK;
		} finally {
			if (null != conexion) {
				conexion.disconnect();
			}
		}
		String tiempo = Long.toString(System.currentTimeMillis() - inicio);
		return new String[] { disponible, tiempo };
	}
}
