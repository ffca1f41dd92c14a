package com.pribenex.core;

import com.pribenex.bo.AutoarrendadoraV32;
import com.c2k.utils.files.CsvConverter;
import com.c2k.utils.files.FileHandlings;
import com.c2k.utils.files.Zip;
import com.c2k.utils.ftp.FTPServer;
import com.c2k.utils.system.Info;
import com.c2k.utils.util.Constantes;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mx.gob.sat.cfd._3.Comprobante;

/**
 * Downloads tars by FTP, unpacks each, writes one CSV per XML and moves the CSVs to the upload
 * directory.
 */
public class Ejecuta {

    /**
     * METODO QUE REPRESENTA UN CONJUNTO DE TAREAS 
     * DESCARGA ARCHIVOS TAR VIA FTP Y DEJA LOS CSV GENERADOS EN EL DIRECTORIO DE SUBIDA.
     * @return MAPA_FILES
     */
    public Map<List<File>, List<File>> testFunctionV32(String remote_dir, FTPServer conn, String upload_dir, boolean ssl) {
        List<File> tarsok = new ArrayList<>(), tarserr = new ArrayList<>();
        Map<List<File>, List<File>> MAPA_FILES = new HashMap<>();
        try {
            String tmp = "";
            Constantes.OS os = new Info().getOS();
            switch (os) {
                case LINUX:
                case MAC:
                    tmp = com.pribenex.util.Constantes.LINUX_TEMP_FILES_DIR;
                    break;
                default:
                    tmp = com.pribenex.util.Constantes.WIN_TEMP_FILES_DIR;
                    break;
            }
            // BORRA EL DIRECTORIO TEMPORAL.
            new FileHandlings().deleteFolder(new File(tmp));
            List<String> extensiones = new ArrayList<>();
            extensiones.add("tar");
            // DESCARGA ARCHIVOS FTP...
            File[] tars = conn.download(remote_dir, tmp, extensiones, true);
            // SE CREA UNA INSTANCIA A LA LOGICA DE LA CLASE PRIBENEX.
            AutoarrendadoraV32 bo = new AutoarrendadoraV32();
            ArrayList<List<String>> registros = new ArrayList<>();
            if (tars != null && tars.length > 0) {
                for (File tar : tars) {
                    try {
                        // The base name is cut at the last dot, so lote.tar gives tmp +
                        // lote/xmls/, with no separator added after tmp. A name without a dot
                        // throws, and that tar fails.
                        String carpeta_xml = tmp + tar.getName().substring(0, tar.getName().lastIndexOf(".")) + File.separatorChar + "xmls" + File.separatorChar;
                        String carpeta_csv = tmp + tar.getName().substring(0, tar.getName().lastIndexOf(".")) + File.separatorChar + "csv" + File.separatorChar;
                        // BORRA EL DIRECTORIO TEMPORAL DE LOS XMLs DEL ROOT del TMP,...
                        new FileHandlings().deleteFolder(new File(carpeta_xml));
                        // BORRA EL DIRECTORIO TEMPORAL DEL CSV...
                        new FileHandlings().deleteFolder(new File(carpeta_csv));
                        new Zip().descomprimirFile(tar, carpeta_xml);
                        // SE INSTANCIA EN UN OBJETO LOS DIRECTORIOS PARA PROCESAR XMLS.
                        File directory = new File(carpeta_xml);
                        // If unpacking creates no folder, the tar lands in neither list.
                        if (directory.exists()) {
                            File[] xmlFiles = directory.listFiles();

                            if (xmlFiles != null && xmlFiles.length > 0) {
                                for (File file : xmlFiles) {
                                    // INTENTA CONVERTIR EL XML A UN OBJETO DOM DE TIPO COMPROBANTE...
                                    Comprobante comp = bo.obtenerComprobanteV2(file.getAbsolutePath());
                                    // Each XML gets its own CSV named after the XML's base name.
                                    // An exception here skips the rest of this tar and leaves its
                                    // CSVs unmoved.
                                    registros = bo.ejecutaOperacion(comp, file.getName());
                                    new CsvConverter().escribeCSV(registros, carpeta_csv, file.getName().substring(0, file.getName().lastIndexOf(".")));   
                                }
                            } else {
                                System.err.println("NO HAY ARCHIVOS EN EL DIRECTORIO : " + directory.getAbsolutePath());
                            }
                            // SE OBTIENEN LOS CSVs GENERADOS.
                            File csvroot = new File(carpeta_csv);
                            // MUEVE TODOS LOS ARCHIVOS AL DIRECTORIO DE SUBIDA.
                            new FileHandlings().moveAllFromTo(csvroot, new File(upload_dir));

                            // This is also reached when the tar held no files, so an empty tar
                            // still counts as handled.
                            tarsok.add(tar);
                            System.out.println("PROCESO COMPLETADO...");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        System.err.println("OCURRIO UN ERROR AL PROCESAR EL ARCHIVO TAR ->" + tar.getName() + "<-");
                        tarserr.add(tar);
                    }
                }
            } else {
                System.err.println("NO HAY ARCHIVOS");
            }
            System.out.println("EL NUMERO DE ARCHIVOS OK ES: " + tarsok.size());
            System.out.println("EL NUMERO DE ARCHIVOS ERR ES: " + tarserr.size());
        } catch (Exception e) {
            System.err.println(e.toString());
            // Failures outside the per-tar loop, such as the download, abort the whole run.
            throw new IllegalArgumentException("OCURRIO UN ERROR AL EJECUTAR EL FTP DE AUTOARRENDADORA. " + e.getMessage());
        } finally {
            MAPA_FILES.put(tarsok, tarserr);
        }
        return MAPA_FILES;
    }
}
