/*
 * Appends one timestamped line per message, tagged INFO or ERROR, to a log file in the working
 * directory; both entry points share a writer that reopens the file in append mode on each call.
 */
package com.c2k.bitacoraLog;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Bitácora de C2KTareas: agrega una línea con fecha al archivo C2KTareas.log del directorio de
 * trabajo.
 */
public class C2KLogs {

	private static final String ARCHIVO_LOG = "C2KTareas.log";

	public static void escribeLog(String mensaje) {
		escribe("INFO", mensaje);
	}

	public static void escribeError(String mensaje) {
		escribe("ERROR", mensaje);
	}

	/**
	 * Static synchronized locks the class, so lines from concurrent callers never interleave.
	 */
	private static synchronized void escribe(String tipo, String mensaje) {
		String fecha = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
		try (PrintWriter out = new PrintWriter(new FileWriter(ARCHIVO_LOG, true))) {
			out.println(fecha + " [" + tipo + "] " + mensaje);
		} catch (IOException e) {
			// A write failure is printed to stderr and swallowed, so logging never throws.
			System.err.println("NO SE PUDO ESCRIBIR EN LA BITACORA: " + e.getMessage());
		}
	}
}
