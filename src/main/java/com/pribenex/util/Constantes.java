package com.pribenex.util;

/**
 * Constantes del proceso de Pribenex.
 */
public class Constantes {

    /** Carpetas temporales del proceso; terminan en separador porque se les agregan nombres. */
    public static final String LINUX_TEMP_FILES_DIR = "/tmp/pribenex/";
    public static final String WIN_TEMP_FILES_DIR = "C:\\temp\\pribenex\\";
}
