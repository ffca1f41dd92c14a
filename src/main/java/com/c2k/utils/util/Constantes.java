package com.c2k.utils.util;

/**
 * Constantes comunes de las utilerías de C2K.
 */
public class Constantes {

	public enum OS {
		WINDOWS, LINUX, MAC
	}
}
