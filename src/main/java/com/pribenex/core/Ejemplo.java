package com.pribenex.core;

import com.c2k.utils.ftp.FTPServer;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * Ejemplo de la parte del programador de tareas de C2KTareas que corre el proceso CFDI 3.2:
 * host puerto usuario password carpeta_remota carpeta_subida.
 */
public class Ejemplo {

    public static void main(String[] args) {
        FTPServer conn = new FTPServer(args[0], Integer.parseInt(args[1]), args[2], args[3]);
        Map<List<File>, List<File>> resultado = new Ejecuta().testFunctionV32(args[4], conn, args[5], false);
        for (Map.Entry<List<File>, List<File>> tars : resultado.entrySet()) {
            System.out.println("TARS PROCESADOS: " + tars.getKey());
            System.out.println("TARS CON ERROR: " + tars.getValue());
        }
    }
}
