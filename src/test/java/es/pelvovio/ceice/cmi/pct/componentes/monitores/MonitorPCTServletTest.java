/*
 * Drives MonitorPCTServlet as a container would and checks the XML it writes. Each test registers
 * monitor lambdas as singletons in one StaticWebApplicationContext and reports sessions by calling
 * the ContadorHttpSession listener methods directly. iniciar then publishes that context as root
 * and initialises the servlet, and pedirInforme sends a mock GET or POST and returns the body.
 * Before each test a fresh temporary folder becomes the web application root and gets a
 * META-INF/MANIFEST.MF, which the expected version-app comes from. One test instead runs the
 * session listener from four threads and inspects the session map left in the servlet context.
 */
package es.pelvovio.ceice.cmi.pct.componentes.monitores;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import es.pelvovio.ceice.cmi.pct.componentes.monitores.beans.DatosAfirma;
import es.pelvovio.ceice.cmi.pct.componentes.monitores.beans.DatosAlfresco;
import es.pelvovio.ceice.cmi.pct.componentes.monitores.beans.DatosConexion;
import es.pelvovio.ceice.cmi.pct.componentes.monitores.beans.DatosMCP;
import es.pelvovio.ceice.cmi.pct.componentes.monitores.beans.DatosNotifica;
import es.pelvovio.ceice.cmi.pct.componentes.monitores.beans.DatosSella;
import es.pelvovio.ceice.cmi.pct.componentes.monitores.interfaz.IMonitorAfirma;
import es.pelvovio.ceice.cmi.pct.componentes.monitores.interfaz.IMonitorAlfrescoPCT;
import es.pelvovio.ceice.cmi.pct.componentes.monitores.interfaz.IMonitorAries;
import es.pelvovio.ceice.cmi.pct.componentes.monitores.interfaz.IMonitorConexiones;
import es.pelvovio.ceice.cmi.pct.componentes.monitores.interfaz.IMonitorMCP;
import es.pelvovio.ceice.cmi.pct.componentes.monitores.interfaz.IMonitorNotifica;
import es.pelvovio.ceice.cmi.pct.componentes.monitores.interfaz.IMonitorSella;
import es.pelvovio.ceice.cmi.pct.componentes.monitores.util.ContadorHttpSession;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CyclicBarrier;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.HttpSessionEvent;
import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.mock.web.MockServletConfig;
import org.springframework.mock.web.MockServletContext;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.StaticWebApplicationContext;
import org.w3c.dom.Document;

/**
 * Pruebas del informe XML que sirve MonitorPCTServlet, iniciado como lo hace el contenedor: con un
 * contexto raíz de Spring que guarda los monitores y parámetros de inicio que los nombran.
 */
public class MonitorPCTServletTest {

	/**
	 * Named by the nodo init parameter. With value nodoA the nodo element is expected to carry
	 * nombre nodoA. System properties are JVM-wide, so limpiarNodo clears it after every test.
	 */
	private static final String PROPIEDAD_NODO = "pct.prueba.nodo";

	@Rule
	public TemporaryFolder aplicacionWeb = new TemporaryFolder();

	private MockServletContext contextoServlet;

	/**
	 * JUnit creates a new test instance per method, so each test starts with an empty context that
	 * has not been refreshed.
	 */
	private final StaticWebApplicationContext contextoSpring = new StaticWebApplicationContext();

	/**
	 * No container is involved. The tests expect it to keep open sessions in a map stored in the
	 * sessions' servlet context under ContadorHttpSession.MAPA_SESIONES.
	 */
	private final ContadorHttpSession contadorSesiones = new ContadorHttpSession();

	@Before
	public void prepararAplicacionWeb() throws Exception {
		// The file: prefix makes resource paths resolve against the temporary folder on disk, so
		// the manifest written below is what the servlet context serves.
		contextoServlet = new MockServletContext("file:" + aplicacionWeb.getRoot().getAbsolutePath());
		// Files.write creates no parent folders, so META-INF must exist before escribirManifiesto
		// runs.
		aplicacionWeb.newFolder("META-INF");
		escribirManifiesto("Implementation-Version: 2.3.1\n");
	}

	@After
	public void limpiarNodo() {
		System.clearProperty(PROPIEDAD_NODO);
	}

	@Test
	public void informeCompletoPorGetYPost() throws Exception {
		System.setProperty(PROPIEDAD_NODO, "nodoA");
		DatosConexion primera = new DatosConexion();
		primera.setNombre("pct");
		DatosConexion segunda = new DatosConexion();
		segunda.setNombre("registro");
		// The ampersands must be escaped in the XML. The test parses the report and expects the
		// text of the second url element to equal this raw URL, which fails if parsing fails or
		// the text is changed.
		segunda.setUrl("jdbc:postgresql://localhost/registro?ssl=true&sslmode=require");
		registrar("monitorConexiones", (IMonitorConexiones) () -> Arrays.asList(primera, segunda));
		registrar("monitorSella", (IMonitorSella) () -> new DatosSella("OK", "7"));
		registrar("monitorAlfresco", (IMonitorAlfrescoPCT) () -> new DatosAlfresco("OK", "12"));
		registrar("monitorMCP", (IMonitorMCP) () -> new DatosMCP("NO_OK", "30"));
		MockHttpSession sesion1 = new MockHttpSession(contextoServlet, "sesion1");
		MockHttpSession sesion2 = new MockHttpSession(contextoServlet, "sesion2");
		contadorSesiones.sessionCreated(new HttpSessionEvent(sesion1));
		contadorSesiones.sessionCreated(new HttpSessionEvent(sesion2));

		MonitorPCTServlet servlet = iniciar(new MonitorPCTServlet(), "dataSource", "monitorConexiones",
				"wssella", "monitorSella", "alfresco", "monitorAlfresco", "wsmcp", "monitorMCP", "nodo", PROPIEDAD_NODO);
		String xml = pedirInforme(servlet, "GET");

		assertTrue(xml, xml.startsWith("<informacion><version-app>2.3.1</version-app><nodo nombre=\"nodoA\"/>"
				+ "<listaConexiones><conexion nombre=\"pct\"><url>-</url>"));
		assertTrue(xml, xml.contains("</conexion><conexion nombre=\"registro\"><url>"));
		Document documento = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
		assertEquals(segunda.getUrl(), documento.getElementsByTagName("url").item(1).getTextContent());
		// Systems are expected in the order Alfresco, MCP, Sella, each with the availability and
		// time from its Datos bean. That order differs from the order of the init parameters
		// (wssella, alfresco, wsmcp).
		assertTrue(xml, xml.contains("</conexion></listaConexiones><listaSistemas>"
				+ "<sistema><nombre>Alfresco</nombre><disponibilidad>OK</disponibilidad><tiempo>12</tiempo></sistema>"
				+ "<sistema><nombre>MCP</nombre><disponibilidad>NO_OK</disponibilidad><tiempo>30</tiempo></sistema>"
				+ "<sistema><nombre>Sella</nombre><disponibilidad>OK</disponibilidad><tiempo>7</tiempo></sistema>"
				+ "</listaSistemas><listaSesiones numSesiones=\"2\"><sesion>"));
		assertTrue(xml, xml.contains("<id>sesion1</id>") && xml.contains("<id>sesion2</id>"));
		assertTrue(xml, xml.endsWith("</sesion></listaSesiones></informacion>"));

		String xmlPost = pedirInforme(servlet, "POST");
		// Only the part before the first session is compared, because tiempoVida depends on when
		// each request runs and can differ between the GET and the POST.
		assertEquals(xml.substring(0, xml.indexOf("<sesion>")), xmlPost.substring(0, xmlPost.indexOf("<sesion>")));
	}

	@Test
	public void sesionesAbiertasConSuTiempoDeVida() throws Exception {
		// Sixty seconds back, returned by the overridden getCreationTime, so tiempoVida should be
		// about 60000 and selloTiempoInicio exactly this value.
		long creacion = System.currentTimeMillis() - 60000;
		MockHttpSession abierta = new MockHttpSession(contextoServlet, "abierta") {
			@Override
			public long getCreationTime() {
				return creacion;
			}
		};
		MockHttpSession cerrada = new MockHttpSession(contextoServlet, "cerrada");
		contadorSesiones.sessionCreated(new HttpSessionEvent(abierta));
		contadorSesiones.sessionCreated(new HttpSessionEvent(cerrada));
		// Created then destroyed, so only abierta should be listed, with numSesiones 1. The
		// pattern below also requires the list to close right after it.
		contadorSesiones.sessionDestroyed(new HttpSessionEvent(cerrada));

		// antes and despues bracket the request, so the lifetime must lie between antes minus
		// creacion and despues minus creacion. For example, with antes 60002 ms after creacion and
		// despues 3 ms later, values 60002 to 60005 pass.
		long antes = System.currentTimeMillis();
		String xml = pedirInforme(iniciar(new MonitorPCTServlet()), "GET");
		long despues = System.currentTimeMillis();

		Matcher sesion = Pattern.compile("<listaSesiones numSesiones=\"1\"><sesion><id>abierta</id><tiempoVida>(\\d+)</tiempoVida>"
				+ "<selloTiempoInicio>" + creacion + "</selloTiempoInicio></sesion></listaSesiones>").matcher(xml);
		assertTrue(xml, sesion.find());
		long tiempoVida = Long.parseLong(sesion.group(1));
		assertTrue(tiempoVida + " fuera de la petición", antes - creacion <= tiempoVida && tiempoVida <= despues - creacion);
	}

	@Test
	public void sesionesCreadasYDestruidasALaVezEnVariosHilos() throws Exception {
		// Each thread creates sessions prefix-0 to prefix-19999 and destroys the odd ones, so
		// 10000 per thread, 40000 in all, must stay open.
		int hilos = 4;
		int sesionesPorHilo = 20000;
		Set<String> abiertas = new HashSet<String>();
		// The barrier releases all four tasks together so that their calls overlap. The pool has
		// exactly as many threads as parties; with fewer, await would block forever.
		CyclicBarrier salida = new CyclicBarrier(hilos);
		ExecutorService ejecutor = Executors.newFixedThreadPool(hilos);
		List<Future<Object>> tareas = new ArrayList<Future<Object>>();
		for (int h = 0; h < hilos; h++) {
			String hilo = "h" + h + "-";
			for (int i = 0; i < sesionesPorHilo; i += 2) {
				abiertas.add(hilo + i);
			}
			// Returning null makes the lambda a Callable, so an exception in the task, a broken
			// barrier included, is rethrown by Future.get.
			tareas.add(ejecutor.submit(() -> {
				salida.await();
				for (int i = 0; i < sesionesPorHilo; i++) {
					MockHttpSession sesion = new MockHttpSession(contextoServlet, hilo + i);
					contadorSesiones.sessionCreated(new HttpSessionEvent(sesion));
					if (i % 2 == 1) {
						contadorSesiones.sessionDestroyed(new HttpSessionEvent(sesion));
					}
				}
				return null;
			}));
		}
		for (Future<Object> tarea : tareas) {
			tarea.get();
		}
		ejecutor.shutdown();

		Map<?, ?> mapaSesiones = (Map<?, ?>) contextoServlet.getAttribute(ContadorHttpSession.MAPA_SESIONES);
		// Equal sizes plus containsAll mean the stored ids are exactly the even ones: no creation
		// was lost and no destroyed session was left behind.
		Set<Object> guardadas = new HashSet<Object>(mapaSesiones.keySet());
		assertEquals(abiertas.size(), guardadas.size());
		assertTrue("Faltan sesiones abiertas", guardadas.containsAll(abiertas));
	}

	@Test
	public void subclaseAgregaContenidoExtra() throws Exception {
		registrar("monitorAfirma", (IMonitorAfirma) () -> new DatosAfirma("OK", "5"));
		// The extra system is expected right after the built-in ones inside listaSistemas. The
		// extra content is expected after listaSesiones, just before the closing informacion.
		MonitorPCTServlet servlet = new MonitorPCTServlet() {
			private static final long serialVersionUID = 1L;

			@Override
			protected String obtenerContenidoExtraDelXML() {
				return "<extra>datos</extra>";
			}

			@Override
			protected String obtenerContenidoExtraDeSistemasDelXML() {
				return "<sistema><nombre>Propio</nombre></sistema>";
			}
		};
		String xml = pedirInforme(iniciar(servlet, "afirma", "monitorAfirma"), "GET");

		assertTrue(xml, xml.contains("<tiempo>5</tiempo></sistema><sistema><nombre>Propio</nombre></sistema></listaSistemas>"));
		assertTrue(xml, xml.endsWith("</listaSesiones><extra>datos</extra></informacion>"));
	}

	@Test
	public void sinParametrosNiSesionesNadaInformado() throws Exception {
		String xml = pedirInforme(iniciar(new MonitorPCTServlet()), "GET");

		assertEquals("<informacion><version-app>2.3.1</version-app>"
				+ "<nodo><informacion>NO_INFORMADO</informacion></nodo>"
				+ "<listaConexiones><informacion>NO_INFORMADO</informacion></listaConexiones>"
				+ "<listaSistemas><informacion>NO_INFORMADO</informacion></listaSistemas>"
				+ "<listaSesiones><informacion>NO_INFORMADO</informacion></listaSesiones></informacion>", xml);
	}

	@Test
	public void serviciosSinBeanOSinDatos() throws Exception {
		// A monitor returning null is expected as NO_OK with time -1. afirma names a bean that is
		// not registered and is expected as NO_INFORMADO inside its sistema.
		registrar("monitorAries", (IMonitorAries) () -> null);
		registrar("monitorNotifica", (IMonitorNotifica) () -> new DatosNotifica("OK", "3"));

		String xml = pedirInforme(iniciar(new MonitorPCTServlet(),
				"afirma", "noExiste", "aries", "monitorAries", "notifica", "monitorNotifica"), "GET");

		assertTrue(xml, xml.contains("<listaSistemas>"
				+ "<sistema><nombre>Afirma</nombre><informacion>NO_INFORMADO</informacion></sistema>"
				+ "<sistema><nombre>Aries</nombre><disponibilidad>NO_OK</disponibilidad><tiempo>-1</tiempo></sistema>"
				+ "<sistema><nombre>Notifica</nombre><disponibilidad>OK</disponibilidad><tiempo>3</tiempo></sistema>"
				+ "</listaSistemas>"));
	}

	@Test
	public void nodoSinValorYManifiestoSinVersion() throws Exception {
		// A manifest without Implementation-Version is expected to give NO_VERSION. The nodo
		// parameter names a property this test never sets, which is expected as a dash.
		escribirManifiesto("Implementation-Title: pct\n");

		String xml = pedirInforme(iniciar(new MonitorPCTServlet(), "nodo", PROPIEDAD_NODO), "GET");

		assertTrue(xml, xml.startsWith("<informacion><version-app>NO_VERSION</version-app><nodo nombre=\"-\"/><listaConexiones>"));
	}

	@Test
	public void conexionesSinMonitorOSinDatos() throws Exception {
		// One bean that is not an IMonitorConexiones and one returning an empty list must both
		// give NO_INFORMADO for the connections.
		registrar("noEsMonitor", "texto");
		registrar("sinPools", (IMonitorConexiones) Collections::emptyList);

		for (String bean : new String[] { "noEsMonitor", "sinPools" }) {
			String xml = pedirInforme(iniciar(new MonitorPCTServlet(), "dataSource", bean), "GET");
			assertTrue(bean + ": " + xml, xml.contains("<listaConexiones><informacion>NO_INFORMADO</informacion></listaConexiones>"));
		}
	}

	private void escribirManifiesto(String atributos) throws Exception {
		File manifiesto = new File(aplicacionWeb.getRoot(), "META-INF/MANIFEST.MF");
		Files.write(manifiesto.toPath(), ("Manifest-Version: 1.0\n" + atributos).getBytes(StandardCharsets.UTF_8));
	}

	private void registrar(String nombre, Object bean) {
		// Spring rejects a second registration under the same name with IllegalStateException, so
		// each name is registered once per test.
		contextoSpring.getBeanFactory().registerSingleton(nombre, bean);
	}

	/**
	 * Publica el contexto de Spring como contexto ra&iacute;z e inicia el servlet con los pares
	 * nombre, valor de sus par&aacute;metros de inicio.
	 */
	private MonitorPCTServlet iniciar(MonitorPCTServlet servlet, String... parametros) throws Exception {
		// GenericApplicationContext allows a single refresh, so setup and publishing happen on the
		// first call only. Later calls, as in the loop of conexionesSinMonitorOSinDatos, reuse it.
		if (!contextoSpring.isActive()) {
			contextoSpring.setServletContext(contextoServlet);
			contextoSpring.refresh();
			// This is the key WebApplicationContextUtils uses to find the root context, as
			// ContextLoaderListener would set it in a container.
			contextoServlet.setAttribute(WebApplicationContext.ROOT_WEB_APPLICATION_CONTEXT_ATTRIBUTE, contextoSpring);
		}
		MockServletConfig configuracion = new MockServletConfig(contextoServlet, "monitor");
		// Parameters come in name, value pairs; an odd count throws ArrayIndexOutOfBoundsException
		// on the last name.
		for (int i = 0; i < parametros.length; i += 2) {
			configuracion.addInitParameter(parametros[i], parametros[i + 1]);
		}
		servlet.init(configuracion);
		return servlet;
	}

	private String pedirInforme(MonitorPCTServlet servlet, String metodo) throws Exception {
		MockHttpServletResponse respuesta = new MockHttpServletResponse();
		servlet.service(new MockHttpServletRequest(contextoServlet, metodo, "/monitor"), respuesta);
		assertEquals("text/xml", respuesta.getContentType());
		return respuesta.getContentAsString();
	}
}
