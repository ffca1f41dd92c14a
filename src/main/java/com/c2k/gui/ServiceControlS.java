/*
 * Controls the Windows service C2kTareas for the control panel by running sc and net commands as
 * child processes, reading their standard output with a Scanner and keeping what it learns in
 * fields read back through getters. The constructor fills the service version fields from
 * DatosSingleton. cargarConfiguracion then loads the port and flags from C2KProperties and queries
 * the jar and the start type. getServicestatus queries the running state on every call. Every
 * command method catches and logs its own exceptions, so callers get no exception from them.
 */
package com.c2k.gui;

import com.c2k.bitacoraLog.C2KLogs;
import com.c2k.contextos.DatosSingleton;
import com.c2k.core.ClienteSocket;
import com.utilidades.C2KProperties;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Properties;
import java.util.Scanner;

public class ServiceControlS {
	
	/**
	 * Version, control number and date of the jar, filled by getJarInfo; "--" stays until a parse
	 * of its output succeeds.
	 */
	private String verjar ="--";
	private String ncjar="--";
	private String fechajar="--";
	
	/**
	 * The same three values for the service, copied from DatosSingleton in the constructor;
	 * servicestatus starts at "--" and only getC2KServiceStatus replaces it.
	 */
	private String verservice="--";
	private String ncservice="--";
	private String fechaservice="--";
	private String servicestatus = "--";
	/**
	 * Zero until cargarConfiguracion or setPuerto runs, and stopC2KService sends to this port.
	 */
	private int puerto = 0;
	private int tipoinicio = 0;// 1 => automatico, 2 => manual, 0 => deshabilitado
	private boolean log = false;
	private boolean ident = false;
	private boolean repl = false;
	
	
	private C2KProperties c2kp;
	
	public ServiceControlS(){
		
		verservice = DatosSingleton.getUnicaInstancia().getVersionC2KTareas();
		ncservice = DatosSingleton.getUnicaInstancia().getNumeroControl();
		fechaservice = DatosSingleton.getUnicaInstancia().getFechaC2KTareas();
		
		c2kp = new C2KProperties();
	}
	
	
	/**
	 * Runs the jar with the arguments nada and versionJAR and expects a pipe-separated line of
	 * version, control number and date. Scanner.next drops whitespace, so the tokens are joined
	 * without spaces: output "A | B | C" becomes "A|B|C", and verjar, ncjar and fechajar get "A",
	 * "B" and "C". Empty output leaves the fields as they were. With fewer than three parts, the
	 * index error is caught and logged after the earlier fields were already set. Returns the
	 * joined output, or an empty string on failure.
	 */
	protected  String getJarInfo(){
		
		String jarInfo="";
		try {
			String output="";
			
			String[] command = {"java", "-jar", "C2KTareas.jar", "nada", "versionJAR"};
			Process p = Runtime.getRuntime().exec(command);
			
			InputStream in =  p.getInputStream();
			Scanner sc = new Scanner(in);
			while (sc.hasNext()) {
				output+=sc.next();
			}
			sc.close();
			
			System.out.println("OUTPUT ->"+output+"<-");
			
			if(!output.isEmpty()){
				String arr[] = output.split("\\|");
				verjar= arr[0];
				ncjar = arr[1];
				fechajar = arr[2];
			}
			
			jarInfo=output;
		} catch (Exception e) {
			e.printStackTrace();
			C2KLogs.escribeError(e.toString());
		}
		
		return jarInfo;
	}
	
	
	protected void getC2KServiceStatus(){
		
		try {
			String output="";
			
			String[] command = {"sc", "query", "C2kTareas"};
			Process p = Runtime.getRuntime().exec(command);
			
			InputStream in =  p.getInputStream();
			Scanner sc = new Scanner(in);
			while (sc.hasNext()) {
				output+=sc.next();
			}
			sc.close();
			System.out.println("ESTATUS ->"+output+"<-");
			// The first match wins, checked in the order running, stopped, paused; output matching
			// none of them leaves servicestatus at its previous value.
			if(output.contains("RUNNING") || output.contains("running")){
				servicestatus="Activo";
			}else if(output.contains("STOPPED") || output.contains("stopped")){
				servicestatus="Detenido";
			}else if(output.contains("PAUSED") || output.contains("paused")){
				servicestatus="Pausado";
			}
			
			
		} catch (Exception e) {
			e.printStackTrace();
			C2KLogs.escribeError(e.toString());
		}
	}
	
	protected void getC2KTipoInicio(){
		
		try {
			String output="";
			
			String[] command = {"sc", "qc", "C2kTareas"};
			Process p = Runtime.getRuntime().exec(command);
			
			InputStream in =  p.getInputStream();
			Scanner sc = new Scanner(in);
			while (sc.hasNext()) {
				output+=sc.next();
			}
			sc.close();
			System.out.println("TIPO DE INICIO ->"+output+"<-");
			
			// sc qc reports the start type: AUTO_START maps to 1, DEMAND_START to 2 and DISABLED
			// to 0. Output matching none of them leaves tipoinicio unchanged, which for a new
			// object is 0.
			if(output.contains("AUTO_START") || output.contains("auto_start")){ //automatico
				tipoinicio=1;
			}else if(output.contains("DEMAND_START") || output.contains("demand_start")){ // MANUAL
				tipoinicio=2;
			}else if(output.contains("DISABLED") || output.contains("disabled")){ //deshabilitado
				tipoinicio=0;
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			C2KLogs.escribeError(e.toString());
		}
	}
	
	
	
	/**
	 * Must run before stopC2KService so that puerto holds the saved port rather than 0. The
	 * service status is not read here; getServicestatus queries it on demand.
	 */
	public void cargarConfiguracion(){
		
		try {
		
			
			puerto = c2kp.getPuerto();
			log = c2kp.isUsarlog();
			ident = c2kp.isIdentar();
			repl = c2kp.isRemplazainterfaz();
			
			
			getJarInfo();
			getC2KTipoInicio();
			
		} catch (Exception e) {
			e.printStackTrace();
			C2KLogs.escribeError(e.toString());
		}
		
		
		
	}
	
	
	/**
	 * The output of net start is read line by line until the process closes its stream, so this
	 * call waits for the command's report; the text is only printed and never checked.
	 */
	protected void startC2KService(){
		
		try {
			
			String cadena = "";
			String[] start = {"cmd", "/C", "net", "start", "C2kTareas"};
			Process p = Runtime.getRuntime().exec(start);
			
			InputStream in =  p.getInputStream();
			Scanner scan = new Scanner(in);
			while (scan.hasNext()) {
				cadena += scan.nextLine();
			}
			
			scan.close();
			
			System.out.println("CADENA FINAL ARRANQUE ->"+cadena+"<-");
			
			
			
		} catch (Exception e) {
			e.printStackTrace();
			C2KLogs.escribeError(e.toString());
		}		
	}
	
	
	protected void stopC2KService(){
		
		try {
			
			String cadena = "";
			String[] stop = {"cmd", "/C", "net", "stop", "C2kTareas"};
			Process p = Runtime.getRuntime().exec(stop);
			
			InputStream in =  p.getInputStream();
			Scanner scan = new Scanner(in);
			while (scan.hasNext()) {
				cadena += scan.nextLine();
			}
			
			scan.close();
			
			System.out.println("CADENA FINAL DETENER->"+cadena+"<-");
			
			// Once net stop has returned, cerrar2 is also sent to the configured port through
			// ClienteSocket.
			ClienteSocket cs = new ClienteSocket();
			cs.ejecuta("cerrar2", puerto);
			
		} catch (Exception e) {
			e.printStackTrace();
			C2KLogs.escribeError(e.toString());
		}		
	}
	
	
	/**
	 * Follows the same pattern as startC2KService, using net pause; resumeService below uses net
	 * continue.
	 */
	protected void pauseService(){
		
		
		try {
			
			String cadena = "";
			String[] pause = {"cmd", "/C", "net", "pause", "C2kTareas"};
			Process p = Runtime.getRuntime().exec(pause);
			
			InputStream in =  p.getInputStream();
			Scanner scan = new Scanner(in);
			while (scan.hasNext()) {
				cadena += scan.nextLine();
			}
			
			scan.close();
			
			System.out.println("CADENA PAUSA ->"+cadena+"<-");
			
		} catch (Exception e) {
			e.printStackTrace();
			C2KLogs.escribeError(e.toString());
		}		
	}
	
	protected void resumeService(){
		
		
		try {
			
			String cadena = "";
			String[] resume = {"cmd", "/C", "net", "continue", "C2kTareas"};
			Process p = Runtime.getRuntime().exec(resume);
			
			InputStream in =  p.getInputStream();
			Scanner scan = new Scanner(in);
			while (scan.hasNext()) {
				cadena += scan.nextLine();
			}
			
			scan.close();
			
			System.out.println("CADENA PAUSA ->"+cadena+"<-");
			
		} catch (Exception e) {
			e.printStackTrace();
			C2KLogs.escribeError(e.toString());
		}		
	}
	
	
	/**
	 * Stops and then starts in sequence; because each call logs its own errors, the start still
	 * runs when the stop failed.
	 */
	protected void restartService(){
		
		try {
			stopC2KService();
			startC2KService();
		} catch (Exception e) {
			e.printStackTrace();
			C2KLogs.escribeError(e.toString());
		}
	}
	
	/**
	 * arranque is appended to start= as a single argument; guardar passes AUTO, DEMAND or
	 * DISABLED.
	 */
	protected void configureModoArranque(String arranque){
		
		String[] config = {"SC", "config", "C2kTareas", "start=" + arranque};
		
		String cadena = "";

		try {
			Process p = Runtime.getRuntime().exec(config);
			
			InputStream in =  p.getInputStream();
			Scanner scan = new Scanner(in);
			while (scan.hasNext()) {
				cadena += scan.nextLine();
			}
			
			scan.close();
			
			System.out.println("CADENA CONFIGURE ->"+cadena+"<-");
			
		} catch (Exception e) {
			e.printStackTrace();
			C2KLogs.escribeError(e.toString());
		}
		
		
	}
	
	/**
	 * Writes the whole Properties set to the ini file named by a new C2KProperties. It then maps
	 * modoArranque to an sc start type: Automatico to AUTO, Manual to DEMAND and Deshabilitado to
	 * DISABLED. Any other value skips the sc call. A missing key makes the switch throw on null;
	 * the catch logs this after the file has already been written.
	 */
	protected void guardar(Properties configuracion){
		
		try {
			
			C2KProperties c2k = new C2KProperties();
			
			FileOutputStream out = new FileOutputStream(c2k.getIniFile());
			configuracion.store(out, null);
			out.flush();
		    out.close();
		    String modoArranque = "";
		    switch(configuracion.getProperty("modoArranque")){
		    case "Automatico":
		    	modoArranque = "AUTO";
		    	break;	
		    case "Manual":
		    	modoArranque = "DEMAND";
		    	break;
		    case "Deshabilitado":
		    	modoArranque = "DISABLED";
		    	break;
		    default:
		    	modoArranque = "";
		    	break;
		    }
		    if(!modoArranque.isEmpty())
		    	configureModoArranque(modoArranque);
										
		} catch (Exception e) {
			e.printStackTrace();
			C2KLogs.escribeError(e.toString());
		}
	}
	
	public String getVerjar() {
		return verjar;
	}


	public void setVerjar(String verjar) {
		this.verjar = verjar;
	}


	public String getNcjar() {
		return ncjar;
	}


	public void setNcjar(String ncjar) {
		this.ncjar = ncjar;
	}


	public String getFechajar() {
		return fechajar;
	}


	public void setFechajar(String fechajar) {
		this.fechajar = fechajar;
	}


	public String getVerservice() {
		return verservice;
	}


	public void setVerservice(String verservice) {
		this.verservice = verservice;
	}


	public String getNcservice() {
		return ncservice;
	}


	public void setNcservice(String ncservice) {
		this.ncservice = ncservice;
	}


	public String getFechaservice() {
		return fechaservice;
	}


	public void setFechaservice(String fechaservice) {
		this.fechaservice = fechaservice;
	}


	/**
	 * Runs sc query on every call, so each read starts a new process.
	 */
	public String getServicestatus() {
		getC2KServiceStatus();
		return servicestatus;
	}


	public void setServicestatus(String servicestatus) {
		this.servicestatus = servicestatus;
	}


	public int getPuerto() {
		return puerto;
	}


	public void setPuerto(int puerto) {
		this.puerto = puerto;
	}


	public boolean isUsarlog() {
		return log;
	}


	public void setUsarlog(boolean usarlog) {
		this.log = usarlog;
	}


	public int getTipoinicio() {
		return tipoinicio;
	}


	public void setTipoinicio(int tipoinicio) {
		this.tipoinicio = tipoinicio;
	}


	public boolean isIdent() {
		return ident;
	}


	public void setIdent(boolean ident) {
		this.ident = ident;
	}


	public boolean isRepl() {
		return repl;
	}


	public void setRepl(boolean repl) {
		this.repl = repl;
	}
	
}
