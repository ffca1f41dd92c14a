package com.c2k.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Marca el formulario como modificado, lo que activa "Aplicar".
 */
public class ChangeListener implements ActionListener {

	private ServiceControl panel;

	public ChangeListener(ServiceControl pServiceControlFrame) {
		panel = pServiceControlFrame;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		panel.cambio(true);
	}
}
