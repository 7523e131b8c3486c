package es.pelvovio.ceice.cmi.pct.stubs;

import java.io.File;

import org.apache.catalina.startup.Tomcat;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Sustituto (stubs/) de la aplicaci&oacute;n web PCT que incluye el componente: arranca un Tomcat
 * embebido en el puerto de la propiedad del sistema "pct.puerto" (8080 por defecto) con la
 * aplicaci&oacute;n web de pruebas stubs/webapp en el contexto /pct, y espera.
 */
public class ServidorPCT {

	private static final Logger log = LoggerFactory.getLogger(ServidorPCT.class);

	public static void main(String[] args) throws Exception {
		int puerto = Integer.parseInt(System.getProperty("pct.puerto", "8080"));

		Tomcat tomcat = new Tomcat();
		tomcat.setBaseDir(new File("target/tomcat").getAbsolutePath());
		tomcat.setPort(puerto);
		//Crear el conector HTTP por defecto.
		tomcat.getConnector();
		tomcat.addWebapp("/pct", new File("stubs/webapp").getAbsolutePath());
		tomcat.start();

		log.info("Monitor PCT en http://localhost:" + puerto + "/pct/monitor");
		tomcat.getServer().await();
	}
}
