package com.c2k.utils.files;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Manejo de carpetas y archivos.
 */
public class FileHandlings {

	/**
	 * Borra la carpeta con todo su contenido; si no existe no hace nada.
	 */
	public void deleteFolder(File carpeta) {
		File[] contenido = carpeta.listFiles();
		if (contenido != null) {
			for (File archivo : contenido) {
				deleteFolder(archivo);
			}
		}
		carpeta.delete();
	}

	/**
	 * Mueve cada archivo de origen a destino, que se crea si falta; si origen no existe no hace
	 * nada.
	 */
	public void moveAllFromTo(File origen, File destino) throws IOException {
		File[] archivos = origen.listFiles();
		if (archivos == null) {
			return;
		}
		destino.mkdirs();
		for (File archivo : archivos) {
			Files.move(archivo.toPath(), new File(destino, archivo.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
	}
}
