package es.pelvovio.ceice.cmi.pct.componentes.monitores.beans;

import es.pelvovio.ceice.cmi.pct.componentes.monitores.util.Constantes;

/**
 * Contiene la informaci&oacute;n de disponibilidad del servidor externo Aries, as&iacute; como el tiempo de respuesta desde el &uacute;ltimo chequeo.
 * 
 */
public class DatosAries {

	//Valor OK si el servidor esta disponible y NO_OK si no esta disponible.
	private String disponible;

	//Tiempo en milisegundos que se tarda en obtener respuesta al invocar un servicio del servidor externo Aries.
	private String tiempoRespuesta;

	/**
	 * Construye el bean para el servidor externo Aries con la disponibilidad y el tiempo de respuesta.
	 * 
	 * @param disponible
	 * @param tiempoRespuesta
	 */
	public DatosAries(String disponible, String tiempoRespuesta) {
		// Both values are stored as given, with no check that they are OK or NO_OK or numeric.
		this.disponible = disponible;
		this.tiempoRespuesta = tiempoRespuesta;
	}

	/**
	 * Construye el bean para el servidor externo Aries con disponibilidad NO_OK y tiempo de respuesta -1.
	 */
	public DatosAries() {
		// "-1" as response time marks that no check has produced a measurement.
		this.disponible = Constantes.TEXTO_NO_OK;
		this.tiempoRespuesta = "-1";
	}

	/**
	 * Indica si el servidor externo Aries est&aacute; o no disponible.
	 * 
	 * @return String
	 */
	public String getDisponible() {
		return disponible;
	}

	/**
	 * Asigna la disponibilidad del servidor externo Aries a los valores OK o NO_OK.
	 * 
	 * @param disponible
	 */
	public void setDisponible(String disponible) {
		this.disponible = disponible;
	}

	/**
	 * Indica el tiempo de respuesta en milisegundos del servidor externo Aries.
	 * 
	 * @return String
	 */
	public String getTiemporespuesta() {
		// The getter name uses a lowercase "r", so bean property access must use
		// "tiemporespuesta".
		return tiempoRespuesta;
	}

	/**
	 * Asigna el tiempo de respuesta en milisegundos del servidor externo Aries.
	 * 
	 * @param tiempoRespuesta
	 */
	public void setTiemporespuesta(String tiempoRespuesta) {
		this.tiempoRespuesta = tiempoRespuesta;
	}

}
