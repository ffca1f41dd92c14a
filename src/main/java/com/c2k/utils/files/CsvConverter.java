package com.c2k.utils.files;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.csv.CSVFormat;
import org.apache.commons.csv.CSVPrinter;

/**
 * Escritura de registros en archivos CSV.
 */
public class CsvConverter {

	/**
	 * Escribe carpeta + nombre + ".csv", un renglón por registro, creando la carpeta si falta.
	 */
	public void escribeCSV(ArrayList<List<String>> registros, String carpeta, String nombre) throws IOException {
		new File(carpeta).mkdirs();
		try (CSVPrinter csv = new CSVPrinter(new FileWriter(carpeta + nombre + ".csv", StandardCharsets.UTF_8), CSVFormat.DEFAULT)) {
			csv.printRecords(registros);
		}
	}
}
