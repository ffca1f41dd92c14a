package com.c2k.contextos;

/**
 * Datos de la versión del servicio C2KTareas que muestra el panel de control.
 */
public class DatosSingleton {

	private static final DatosSingleton UNICA_INSTANCIA = new DatosSingleton();

	private final String versionC2KTareas = "1.0";
	private final String numeroControl = "0001";
	private final String fechaC2KTareas = "2017-01-01";

	private DatosSingleton() {
	}

	public static DatosSingleton getUnicaInstancia() {
		return UNICA_INSTANCIA;
	}

	public String getVersionC2KTareas() {
		return versionC2KTareas;
	}

	public String getNumeroControl() {
		return numeroControl;
	}

	public String getFechaC2KTareas() {
		return fechaC2KTareas;
	}
}
