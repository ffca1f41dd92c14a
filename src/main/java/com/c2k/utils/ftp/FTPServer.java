package com.c2k.utils.ftp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;
import org.apache.commons.net.ftp.FTPReply;

/**
 * Conexión a un servidor FTP de la que se descargan archivos por extensión.
 */
public class FTPServer {

	private String host;
	private int puerto;
	private String usuario;
	private String password;

	public FTPServer(String host, int puerto, String usuario, String password) {
		this.host = host;
		this.puerto = puerto;
		this.usuario = usuario;
		this.password = password;
	}

	/**
	 * Descarga a localDir (que se crea si falta) los archivos de remoteDir cuya extensión está en
	 * extensiones. Una conexión, un acceso o una descarga fallidos lanzan IOException.
	 */
	public File[] download(String remoteDir, String localDir, List<String> extensiones, boolean binario) throws IOException {
		FTPClient ftp = new FTPClient();
		try {
			ftp.connect(host, puerto);
			if (!FTPReply.isPositiveCompletion(ftp.getReplyCode()) || !ftp.login(usuario, password)) {
				throw new IOException("NO SE PUDO ENTRAR AL FTP " + host + ":" + puerto + " -> " + ftp.getReplyString());
			}
			ftp.enterLocalPassiveMode();
			ftp.setFileType(binario ? FTP.BINARY_FILE_TYPE : FTP.ASCII_FILE_TYPE);
			File destino = new File(localDir);
			destino.mkdirs();
			List<File> descargados = new ArrayList<>();
			for (FTPFile remoto : ftp.listFiles(remoteDir)) {
				String nombre = remoto.getName();
				if (remoto.isFile() && extensiones.contains(nombre.substring(nombre.lastIndexOf('.') + 1))) {
					File local = new File(destino, nombre);
					try (OutputStream out = new FileOutputStream(local)) {
						if (!ftp.retrieveFile(remoteDir + "/" + nombre, out)) {
							throw new IOException("NO SE PUDO DESCARGAR " + nombre + " -> " + ftp.getReplyString());
						}
					}
					descargados.add(local);
				}
			}
			ftp.logout();
			return descargados.toArray(new File[0]);
		} finally {
			if (ftp.isConnected()) {
				ftp.disconnect();
			}
		}
	}
}
