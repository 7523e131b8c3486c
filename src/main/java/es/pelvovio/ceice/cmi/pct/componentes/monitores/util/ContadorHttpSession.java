package es.pelvovio.ceice.cmi.pct.componentes.monitores.util;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpSessionEvent;
import javax.servlet.http.HttpSessionListener;

/**
 * Listener que mantiene en el contexto de la aplicación un mapa con las sesiones activas.
 */
public class ContadorHttpSession implements HttpSessionListener {

	/**
	 * Key of the servlet context attribute holding the session map; readers of the map must use
	 * this same name.
	 */
	public static final String MAPA_SESIONES = "MAPA_SESIONES";
	
	/**
	 * The map is created lazily on the first session, so it is absent from the context until then.
	 * Both methods are synchronized, so the map is created once and concurrent session creation and
	 * destruction do not lose entries; it is a ConcurrentHashMap so the monitor can read it meanwhile.
	 */
	public synchronized void sessionCreated(HttpSessionEvent event) { 
		HttpSession sesion = event.getSession();
		Map<String,HttpSession> mapaSesiones = (Map<String,HttpSession>) sesion.getServletContext().getAttribute(MAPA_SESIONES);
		if (null == mapaSesiones) {
			mapaSesiones = new ConcurrentHashMap<String,HttpSession>();
			sesion.getServletContext().setAttribute(MAPA_SESIONES, mapaSesiones);
		}
		mapaSesiones.put(sesion.getId(), sesion);
	}
	
	public synchronized void sessionDestroyed (HttpSessionEvent event) { 
		HttpSession sesion = event.getSession();
		Map<String,HttpSession> mapaSesiones = (Map<String,HttpSession>) sesion.getServletContext().getAttribute(MAPA_SESIONES);
		// If no map exists yet, an empty one is published instead of removing anything.
		if (null == mapaSesiones) {
			mapaSesiones = new ConcurrentHashMap<String,HttpSession>();
			sesion.getServletContext().setAttribute(MAPA_SESIONES, mapaSesiones);
		} else {
			mapaSesiones.remove(sesion.getId());
		}
	}
}
