package es.pelvovio.ceice.cmi.pct.componentes.monitores.beans;

/**
 * Session data kept as strings, so the "-1" default can stand in for id, lifetime and start stamp
 * alike.
 */
public class DatosSesion {

	//Identificador de la sesión.
	private String id;

	//Indica el tiempo de vida de la sesión.
	private String tiempoVida;

	//Estampa de tiempo de la creación de la sesión.
	private String selloTiempoInicio;

	/**
	 * Constructor de la clase.
	 * 
	 * @param id - Identificador de la sesión.
	 * @param tiempoVida - Tiempo de vida de la sesión.
	 * @param selloTiempoInicio - Estampa de tiempo de inicio de la sesión.
	 */
	public DatosSesion(String id, String tiempoVida, String selloTiempoInicio) {
		// Values are stored as given with no format check; the lifetime and the timestamp are
		// plain text.
		this.id = id;
		this.tiempoVida = tiempoVida;
		this.selloTiempoInicio = selloTiempoInicio;
	}

	/**
	 * Constructor por defecto.
	 */
	public DatosSesion() {
		// Every field defaults to "-1", including the id, so "-1" marks a session without data
		// rather than a real identifier.
		this.id = "-1";
		this.tiempoVida = "-1";
		this.selloTiempoInicio = "-1";
	}

	/**
	 * Obtener id de la sesión.
	 * 
	 * @return id de la sesión.
	 */
	public String getId() {
		return id;
	}

	/**
	 * Establece id de la sesión.
	 * 
	 * @param id - Identificador de la sesión.
	 */
	public void setId(String id) {
		this.id = id;
	}

	/**
	 * Obtener el tiempo de vida de la sesión.
	 * 
	 * @return Tiempo de vida de la sesión.
	 */
	public String getTiempoVida() {
		return tiempoVida;
	}

	/**
	 * Configura el tiempo de vida de la sesión.
	 * 
	 * @param tiempoVida - Tiempo de vida de la sesión.
	 */
	public void setTiempoVida(String tiempoVida) {
		this.tiempoVida = tiempoVida;
	}

	/**
	 * Estampa de tiempo de creación de la sesión.
	 * 
	 * @return Estampa de tiempo de la creación de la sesión.
	 */
	public String getSelloTiempoInicio() {
		return selloTiempoInicio;
	}

	/**
	 * Establece la estampa de tiempo de creación de la sesión.
	 * 
	 * @param selloTiempoInicio - Estampa de tiempo de la creación de la sesión.
	 */
	public void setSelloTiempoInicio(String selloTiempoInicio) {
		this.selloTiempoInicio = selloTiempoInicio;
	}
	
}
