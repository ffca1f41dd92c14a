package com.c2k.core;

import java.io.IOException;
import java.io.PrintWriter;
import java.net.Socket;

/**
 * Envía un mensaje al servicio C2KTareas por su puerto en este equipo.
 */
public class ClienteSocket {

	public void ejecuta(String mensaje, int puerto) throws IOException {
		try (Socket socket = new Socket("localhost", puerto);
				PrintWriter out = new PrintWriter(socket.getOutputStream(), true)) {
			out.println(mensaje);
		}
	}
}
