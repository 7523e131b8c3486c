package es.pelvovio.ceice.cmi.pct.componentes.monitores.beans;

/**
 * Holds the connection pool state as strings so default markers such as "-" and "-1" can sit next
 * to real numbers.
 */
public class DatosConexion {

	//Nombre identificativo de la conexión.
	private String nombre;

	//URL a la que se está conectando.
	private String url;

	//Indica si la conexión está disponible o no.
	private String disponible;

	//Tiempo que se tarda en obtener respuesta desde la última vez que se comprobó la disponibilidad
	//de la conexión.
	private String tiempoRespuesta;

	//Esperar tiempo en milisegundos para obtener la conexión con la base de datos antes de cancelarlo por timeout.
	private String tiempoEsperaTimeOut;
	
	//Número de conexiones activas.
	private String numActivas;

	//Número de conexiones activas máximas configuradas en la aplicación (por servidor de aplicaciones).
	private String numMaxActivas;

	//Número de conexiones ociosas en la base de datos. 
	private String numOciosas;

	//Número mínimo de conexiones ociosas en la base de datos.
	private String numMinOciosas;

	/**
	 * Asignar las conexiones activas y ociosas.
	 * 
	 * @param numActivas
	 * @param numOciosas
	 */
	public DatosConexion(String numActivas, String numOciosas) {
		// Only the active and idle counts are set here; every other field stays null, unlike the
		// no-argument constructor, so readers must handle null.
		this.numActivas = numActivas;
		this.numOciosas = numOciosas;
	}

	/**
	 * Asigna valores por defecto ('-' o '-1') para todos los datos de disponibilidad de la base de datos.
	 */
	public DatosConexion() {
		// Text fields default to "-" and numeric fields to "-1", so the output shows missing data
		// instead of null.
		this.nombre = "-";
		this.url = "-";
		// Availability defaults to "-", not NO_OK as in the external service beans.
		this.disponible = "-";
		this.tiempoRespuesta = "-1";
		this.tiempoEsperaTimeOut = "-1";
		this.numActivas = "-1";
		this.numMaxActivas = "-1";
		this.numOciosas = "-1";
		this.numMinOciosas = "-1";
	}

	/**
	 * Nombre identificativo de la conexión.
	 * 
	 * @return String
	 */
	public String getNombre() {
		return nombre;
	}

	/**
	 * Establece el nombre identificativo de la conexión.
	 * 
	 * @param nombre
	 */
	public void setNombre(String nombre) {
		this.nombre = nombre;
	}

	/**
	 * Obtiene el número de conexiones activas.
	 * 
	 * @return String
	 */
	public String getNumActivas() {
		return numActivas;
	}

	/**
	 * Establece el número de conexiones activas.
	 * 
	 * @param numActivas
	 */
	public void setNumActivas(String numActivas) {
		this.numActivas = numActivas;
	}

	/**
	 * Obtiene el número de conexiones ociosas en la base de datos.
	 * 
	 * @return String
	 */
	public String getNumOciosas() {
		return numOciosas;
	}

	/**
	 * Establece el número de conexiones ociosas en la base de datos.
	 * 
	 * @param numOciosas
	 */
	public void setNumOciosas(String numOciosas) {
		this.numOciosas = numOciosas;
	}

	/**
	 * Obtiene la URL a la que está conectando.
	 * 
	 * @return String
	 */
	public String getUrl() {
		return url;
	}

	/**
	 * Establece la URL a la que está conectando.
	 * 
	 * @param url
	 */
	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * Obtiene si la conexión está disponible o no.
	 * 
	 * @return String
	 */
	public String getDisponible() {
		return disponible;
	}

	/**
	 * Establece si la conexión está disponible o no.
	 * 
	 * @param disponible
	 */
	public void setDisponible(String disponible) {
		this.disponible = disponible;
	}

	/**
	 * Obtener tiempo de respuesta desde la última vez que se comprobó la disponibilidad de la conexión.
	 *
	 * @return Tiempo de respuesta en milisegundos
	 */
	public String getTiempoRespuesta(){
		// Note the getter is named with a capital "R" here, unlike the service beans.
		return tiempoRespuesta;
	}

	/**
	 * Configura el tiempo de respuesta.
	 *
	 * @param tiempoRespuesta
	 */
	public void setTiempoRespuesta(String tiempoRespuesta){
		this.tiempoRespuesta = tiempoRespuesta;
	}

	/**
	 * Obtener el número máximo de conexiones activas configuradas en la aplicación
	 * (por servidor de aplicaciones).
	 *
	 * @return Número máximo de conexiones activas configuradas
	 */
	public String getNumMaxActivas(){
		return numMaxActivas;
	}

	/**
	 * Configura el número máximo de conexiones activas configuradas en la aplicación
	 * (por servidor de aplicaciones).
	 *
	 * @param numMaxActivas
	 */
	public void setNumMaxActivas(String numMaxActivas){
		this.numMaxActivas = numMaxActivas;
	}

	/**
	 * Obtener el número mínimo de conexiones ociosas configuradas en la aplicación
	 * (por servidor de aplicaciones).
	 *
	 * @return Número mínimo de conexiones ociosas configuradas
	 */
	public String getNumMinOciosas(){
		return numMinOciosas;
	}

	/**
	 * Configura el número mínimo de conexiones ociosas configuradas en la aplicación
	 * (por servidor de aplicaciones).
	 *
	 * @param numMinOciosas
	 */
	public void setNumMinOciosas(String numMinOciosas){
		this.numMinOciosas = numMinOciosas;
	}

	/**
	 * Obtener tiempo en milisegundos para obtener la conexión a la base de datos antes
	 * de que sea cancelado por timeout.
	 *
	 * @return Tiempo de espera hasta timeout en milisegundos.
	 */
	public String getTiempoEsperaTimeOut() {
		return tiempoEsperaTimeOut;
	}

	/**
	 * Configura el tiempo en milisegundos para obtener la conexión a la base de datos antes
	 * de que sea cancelado por timeout.
	 *
	 * @param tiempoEsperaTimeOut
	 */
	public void setTiempoEsperaTimeOut(String tiempoEsperaTimeOut){
		this.tiempoEsperaTimeOut = tiempoEsperaTimeOut;
	}

}
