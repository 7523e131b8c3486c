package es.pelvovio.ceice.cmi.pct.componentes.monitores.beans;

import es.pelvovio.ceice.cmi.pct.componentes.monitores.util.Constantes;

/**
 * Contiene la información de disponibilidad del servidor externo EUT, así como el tiempo de respuesta desde el último chequeo.
 * 
 */
public class DatosEUT {

	//Se muestra OK si el servidor esta disponible y NO_OK si no está disponible.
	private String disponible;

	//Tiempo en milisegundos que se tarda en obtener respuesta al invocar un servicio del servidor externo EUT.
	private String tiempoRespuesta;

	/**
	 * Contructor que inicializa la disponibilidad y el tiempo de respuesta del servidor externo EUT.
	 * 
	 * @param disponible
	 * @param tiempoRespuesta
	 */
	public DatosEUT(String disponible, String tiempoRespuesta) {
		// Both values are stored as given, with no check that they are OK or NO_OK or numeric.
		this.disponible = disponible;
		this.tiempoRespuesta = tiempoRespuesta;
	}

	/**
	 * Constructor por defecto que directamente asigna los datos de monitorización del servidor externo EUT a
	 * NO_OK y con el tiempo de respuesta a -1, para indicar que el servidor externo EUT no está disponible.
	 */
	public DatosEUT() {
		// "-1" as response time marks that no check has produced a measurement.
		this.disponible = Constantes.TEXTO_NO_OK;
		this.tiempoRespuesta = "-1";
	}

	/**
	 * Indica si el servidor externo EUT está o no disponible.
	 * 
	 * @return String
	 */
	public String getDisponible() {
		return disponible;
	}

	/**
	 * Asigna la disponibilidad del servidor externo EUT a los valores OK o NO_OK.
	 * 
	 * @param disponible
	 */
	public void setDisponible(String disponible) {
		this.disponible = disponible;
	}

	/**
	 * Indica el tiempo de respuesta en milisegundos del servidor externo EUT.
	 * 
	 * @return String
	 */
	public String getTiemporespuesta() {
		// The getter name uses a lowercase "r", so bean property access must use
		// "tiemporespuesta".
		return tiempoRespuesta;
	}

	/**
	 * Asigna el tiempo de respuesta en milisegundos del servidor externo EUT.
	 * 
	 * @param tiempoRespuesta
	 */
	public void setTiemporespuesta(String tiempoRespuesta) {
		this.tiempoRespuesta = tiempoRespuesta;
	}

}
