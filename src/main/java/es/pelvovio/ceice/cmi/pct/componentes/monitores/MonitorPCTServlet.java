package es.pelvovio.ceice.cmi.pct.componentes.monitores;

import es.pelvovio.ceice.cmi.pct.componentes.monitores.impl.XMLConstructor;
import es.pelvovio.ceice.cmi.pct.componentes.monitores.util.Constantes;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;

/**
 * Servlet encargado de obtener informaci&oacute;n del estado de las conexiones a la DDBB y servicios web, principalmente.
 * Construye un XML con todos esos datos y lo devuelve como respuesta al cliente.
 * 
 */
public class MonitorPCTServlet extends HttpServlet {

	private static final long serialVersionUID = -3438964826811434710L;

	private static final Logger log = LoggerFactory.getLogger(MonitorPCTServlet.class);

	private ApplicationContext contexto = null;

	private List<String> listaServiciosWeb = new ArrayList<String>();

	@Override
	public void init(ServletConfig config) throws ServletException {
		// The Spring web context must be looked up after super.init, since getServletContext
		// depends on the stored config; it is null when no root context is registered.
		super.init(config);
		contexto = WebApplicationContextUtils.getWebApplicationContext(getServletContext());
		// Only init parameters whose names appear in this list end up in the web service map; a
		// parameter with any other name is ignored unless it is "dataSource" or "nodo".
		listaServiciosWeb.add(Constantes.PARAM_AFIRMA);
		listaServiciosWeb.add(Constantes.PARAM_ALFRESCO);
		listaServiciosWeb.add(Constantes.PARAM_ARIES);
		listaServiciosWeb.add(Constantes.PARAM_ENOTIPOST);
		listaServiciosWeb.add(Constantes.PARAM_NOTIFICA);
		listaServiciosWeb.add(Constantes.PARAM_PORTAFIRMAS);
		listaServiciosWeb.add(Constantes.PARAM_WSMCP);
		listaServiciosWeb.add(Constantes.PARAM_WSSELLA);
		listaServiciosWeb.add(Constantes.PARAM_WSEUT);
	}

	@Override
	public void destroy() {

	}

	/**
	 * Procesa las peticiones que se realicen por GET.
	 * 
	 * @param request
	 *            - HttpServletRequest
	 * @param response
	 *            - HttpServletResponse
	 * @throws IOException
	 * @throws ServletException
	 */
	@Override
	public void doGet(HttpServletRequest request, HttpServletResponse response)
			throws IOException, ServletException {
		processRequest(request, response);
	}

	/**
	 * Procesa las peticiones que se realicen por POST
	 * 
	 * @param request
	 *            - HttpServletRequest
	 * @param response
	 *            - HttpServletResponse
	 * @throws ServletException
	 * @throws IOException
	 */
	@Override
	protected void doPost(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		doGet(request, response);
	}

	/**
	 * Construye el XML de monitorizaci&oacute;n y lo escribe en la respuesta.
	 * 
	 * @param request
	 *            - HttpServletRequest
	 * @param response
	 *            - HttpServletResponse
	 * @throws ServletException
	 * @throws IOException
	 */
	protected void processRequest(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		try {
			//Obtener la fecha actual.
			Date fechaActual = new Date();
			//Se obtienen los beans a monitorizar desde los parámetros de inicialización del servlet.
			Object beanDataSource = null;
			Map<String, Object> mapaBeansServiciosWeb = new HashMap<String, Object>();
			String propiedadNodo = null;

			// Every init parameter except "nodo" is resolved as a bean name, so a failed lookup is
			// logged and the entry still gets a null bean rather than aborting the request.
			Enumeration<String> eParamNames = getInitParameterNames();
			while (eParamNames.hasMoreElements()) {
				String nombreParam = eParamNames.nextElement();
				String valorParam = getInitParameter(nombreParam);
				Object bean = null;
				try {
					if (!Constantes.PARAM_NODO.equals(nombreParam)) {
						bean = contexto.getBean(valorParam);
					} else {
						// The "nodo" value is passed on as plain text and is never looked up in
						// the context.
						propiedadNodo = valorParam;
					}
				} catch (BeansException e) {
					// A missing or failing bean leaves a null value in the map, so the XML builder
					// must accept null beans.
					bean = null;
					log.error("Error al obtener el bean del parámetro " + nombreParam, e);
				}

				if (Constantes.PARAM_DATASOURCE.equals(nombreParam)) {
					beanDataSource = bean;
				}

				// Keys in the map are the parameter names exactly as written in the list, so a
				// parameter named with different case is not matched.
				if (listaServiciosWeb.contains(nombreParam)) {
					mapaBeansServiciosWeb.put(nombreParam, bean);
				}
			}

			StringBuffer xml = new StringBuffer("");

			//Obtener contenido extra del XML, es decir, la parte de otros datos a verificar en la
			//respuesta XML.
			String contenidoExtra = obtenerContenidoExtraDelXML();

			String contenidoExtraSistemas = obtenerContenidoExtraDeSistemasDelXML();

			//Generar el contenido del archivo XML que se devuelve como respuesta.
			XMLConstructor xmlConstructor = new XMLConstructor();
			xmlConstructor.rellenarContenidoXML(getServletContext(), fechaActual, beanDataSource,
					mapaBeansServiciosWeb, propiedadNodo, contenidoExtra, contenidoExtraSistemas, xml);

			// getBytes uses the platform default charset while the content type declares none, so
			// non-ASCII text depends on the server encoding.
			byte[] contenidoXML = xml.toString().getBytes();

			//Indicar que la respuesta HTTP devuelta por el servidor es un XML.
			response.setContentType("text/xml");
			response.getOutputStream().write(contenidoXML, 0, contenidoXML.length);
			response.flushBuffer();
		} catch (Exception e) {
			// Any failure is logged and passed on to the container, so the client gets an error
			// status instead of an empty or partial response.
			log.error("Error: ", e);
			throw new ServletException(e);
		}
	}

	/**
	 * Returns null by default; subclasses override this to add extra data to the XML.
	 */
	protected String obtenerContenidoExtraDelXML() {
		return null;
	}

	/**
	 * Returns null by default; subclasses override this to add extra system data to the XML.
	 */
	protected String obtenerContenidoExtraDeSistemasDelXML() {
		return null;
	}

}
