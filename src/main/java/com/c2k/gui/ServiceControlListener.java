/*
 * Handles each button action by printing the command and the current thread name. It then starts a
 * new ServiceControlSwingWorker, built with the frame and that action command, through execute().
 */
package com.c2k.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class ServiceControlListener implements ActionListener{
	
	private ServiceControl panel;
	
	public ServiceControlListener(ServiceControl pServiceControlFrame){
		panel = pServiceControlFrame;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		System.out.println("ACTION: "+e.getActionCommand());
		System.out.println("El boton esta en el hilo: " + Thread.currentThread().getName());
		ServiceControlSwingWorker sw = new ServiceControlSwingWorker(panel, e.getActionCommand());
		sw.execute();
	}
	
}
