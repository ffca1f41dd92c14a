package com.utilidades;

import com.c2k.bitacoraLog.C2KLogs;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * Archivo de configuración de C2KTareas (C2KTareas.ini en el directorio de trabajo), con las
 * llaves que guarda el panel de control: Puerto, UsarLog SI/NO, Identar SI/NO y
 * Remplazainterfaz True/False.
 */
public class C2KProperties {

	private static final String INI_FILE = "C2KTareas.ini";

	private Properties propiedades = new Properties();

	public C2KProperties() {
		try (FileInputStream in = new FileInputStream(INI_FILE)) {
			propiedades.load(in);
		} catch (IOException e) {
			e.printStackTrace();
			C2KLogs.escribeError(e.toString());
		}
	}

	public int getPuerto() {
		return Integer.parseInt(propiedades.getProperty("Puerto").trim());
	}

	public boolean isUsarlog() {
		return "SI".equalsIgnoreCase(propiedades.getProperty("UsarLog"));
	}

	public boolean isIdentar() {
		return "SI".equalsIgnoreCase(propiedades.getProperty("Identar"));
	}

	public boolean isRemplazainterfaz() {
		return Boolean.parseBoolean(propiedades.getProperty("Remplazainterfaz"));
	}

	public String getIniFile() {
		return INI_FILE;
	}
}
