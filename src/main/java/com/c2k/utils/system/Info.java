package com.c2k.utils.system;

import com.c2k.utils.util.Constantes;

/**
 * Información del sistema en que corre el programa.
 */
public class Info {

	public Constantes.OS getOS() {
		String nombre = System.getProperty("os.name").toLowerCase();
		if (nombre.contains("win")) {
			return Constantes.OS.WINDOWS;
		} else if (nombre.contains("mac")) {
			return Constantes.OS.MAC;
		}
		return Constantes.OS.LINUX;
	}
}
