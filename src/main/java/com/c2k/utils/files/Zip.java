/*
 * Unpacks a tar archive into a destination folder. It creates folders for directory entries and
 * missing parents for file entries, and overwrites existing files.
 */
package com.c2k.utils.files;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.apache.commons.compress.archivers.tar.TarArchiveEntry;
import org.apache.commons.compress.archivers.tar.TarArchiveInputStream;

/**
 * Descompresión de archivos.
 */
public class Zip {

	/**
	 * Desempaca el tar en la carpeta destino, que se crea aunque el tar esté vacío.
	 */
	public void descomprimirFile(File tar, String destino) throws IOException {
		File carpeta = new File(destino);
		carpeta.mkdirs();
		try (TarArchiveInputStream in = new TarArchiveInputStream(new BufferedInputStream(new FileInputStream(tar)))) {
			TarArchiveEntry entrada;
			while ((entrada = in.getNextEntry()) != null) {
				File archivo = new File(carpeta, entrada.getName());
				if (entrada.isDirectory()) {
					archivo.mkdirs();
				} else {
					// An entry can name a file inside folders that have no directory entry of
					// their own.
					archivo.getParentFile().mkdirs();
					// Files.copy reads the tar stream only to the end of the current entry, so the
					// next getNextEntry resumes at the following header.
					Files.copy(in, archivo.toPath(), StandardCopyOption.REPLACE_EXISTING);
				}
			}
		}
	}
}
