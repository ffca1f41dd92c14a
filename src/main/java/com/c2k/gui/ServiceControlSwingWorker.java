/*
 * Runs one panel action against the C2kTareas service on a SwingWorker background thread.
 * doInBackground builds a ServiceControlS, has the panel disable its buttons on the event thread,
 * performs the named action and publishes messages that process writes to C2KLogs. For ACEPTAR and
 * APLICAR with pending changes, it reads the form on the event thread, saves it and restarts the
 * service. done refreshes the panel and ends the JVM after ACEPTAR.
 */
package com.c2k.gui;

import com.c2k.bitacoraLog.C2KLogs;

import java.util.List;
import java.util.Properties;

import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;

public class ServiceControlSwingWorker extends SwingWorker<Integer, String> {

	/**
	 * Expected to be INICIAR, REINICIAR, PAUSAR, REANUDAR, DETENER, ACEPTAR or APLICAR; any other
	 * value runs no command but still reports the task as complete.
	 */
	private String action;
	private ServiceControl panel;

	public ServiceControlSwingWorker(ServiceControl control, String action){
		this.action = action;
		panel= control;

	}

	@Override
	protected Integer doInBackground() throws Exception {
		setProgress(0);
		

		try {

			ServiceControlS service = new ServiceControlS();
			// Carga el puerto guardado, al que stopC2KService envía "cerrar2".
			service.cargarConfiguracion();
			
			// invokeAndWait blocks this worker until the panel's disable call has run on the event
			// thread, before any command starts.
			SwingUtilities.invokeAndWait(panel::desHabilitarBotones);
			
			System.out.println("back() esta en el hilo "+ Thread.currentThread().getName()+" y La accion es: "+this.action);
			publish("Comenzando a realizar la tarea: "+this.action);
			// An interruption, for example from cancel(true), surfaces here as an
			// InterruptedException and is handled by the catch below.
			failInterrupted();
			switch(this.action){
			case "INICIAR":
				publish("Inciando el servicio de C2KTareas...");
				service.startC2KService();
				publish("Servicio iniciado");
				break;
			case "REINICIAR":
				publish("Reiniciando el servicio de C2KTareas...");
				service.restartService();
				break;
			case "PAUSAR":
				publish("Pausando el servicio de C2KTareas...");
				service.pauseService();
				break;
			case "REANUDAR":
				publish("Reanudando el servicio de C2KTareas...");
				service.resumeService();
				break;
			case "DETENER":
				publish("Deteniendo el servicio de C2KTareas...");
				service.stopC2KService();
				publish("Servicio detenido");
				break;
			case "ACEPTAR":
			case "APLICAR":

				if(panel.isHaycambio()){

					Properties configuracion = new Properties();
					
					// Los valores de la forma se leen en el hilo de eventos de Swing.
					SwingUtilities.invokeAndWait(() -> {
						String log = (panel.getRadioButtonLogSi().isSelected())?"SI":"NO";
						String identar = (panel.getRadioButtonIdentSi().isSelected())?"SI":"NO";
						String replace = (panel.getRadioButtonReplSi().isSelected())?"True":"False";
						String modoArranque = "";
					
						// Combo index 0, 1 or 2 becomes the text that guardar maps to DISABLED,
						// AUTO or DEMAND; any other index leaves it empty, and guardar then skips
						// the start-type change.
						switch(panel.getComboBoxModoArranque().getSelectedIndex()){
						case 0:
							modoArranque ="Deshabilitado";
							break;
						case 1:
							modoArranque ="Automatico";
							break;
						case 2:
							modoArranque ="Manual";
							break;
						default:
							break;
						}
					
						configuracion.setProperty("modoArranque", modoArranque);
						configuracion.setProperty("Puerto",panel.getTextFieldPuerto().getText().trim());
						configuracion.setProperty("UsarLog",log);
						configuracion.setProperty("Identar",identar);
						configuracion.setProperty("Remplazainterfaz",replace);
					});

					service.guardar(configuracion);
					// The change flag is cleared before the restart, so a failure during the
					// restart does not mark the form as changed again.
					SwingUtilities.invokeAndWait(() -> panel.cambio(false));
					service.restartService();
				}
				break;
			default:
				break;

			}

			setProgress(50);

			failInterrupted();

			publish("Tarea completa");
			setProgress(100);

		}catch(Exception e){
			publish("OCURRIO UN ERROR AL EJECUTAR LA OPERACION DESDE EL PANEL DE CONTROL DEL C2K TAREAS");
			publish(e.getMessage());
		}

		// Returns 100 after a full run, or 0 or 50 when the catch was taken.
		return getProgress();
	}

	@Override
	protected void process(List<String> chunks){

		for(String chunk :chunks){
			C2KLogs.escribeLog(chunk);
		}
	}


	@Override
	protected void done(){
		// Runs on the event thread after doInBackground returns; because that method catches its
		// own exceptions, refresh runs for every action, and only ACEPTAR then exits while APLICAR
		// keeps the window.
		panel.refresh();
		if(action.equals("ACEPTAR")){
			System.exit(0);
		}
	}


	/**
	 * isInterrupted does not clear the flag, so a later check still sees the interruption.
	 */
	private static void failInterrupted() throws InterruptedException {
		if (Thread.currentThread().isInterrupted()) {
			throw new InterruptedException("Se interrumpió el proceso..");
		}
	}

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

}
