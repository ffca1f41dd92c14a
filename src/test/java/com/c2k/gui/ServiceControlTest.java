/*
 * Drives the Swing service-control panel end to end. Before all tests it compiles
 * stubs/C2KTareas.java into C2KTareas.jar and opens a local server socket that acts as the
 * service's command port. Each test writes a fresh ini and state file and builds the panel on the
 * event thread. It clicks buttons there, then polls the status label or reads the single line the
 * panel sent to the socket.
 */
package com.c2k.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.KeyboardFocusManager;
import java.awt.event.KeyEvent;
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.spi.ToolProvider;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * El panel de control con los sustitutos de stubs/ en el PATH, en el directorio de trabajo
 * target/servicio.
 */
class ServiceControlTest {

	/**
	 * Written into every ini as Puerto, so the panel's commands reach this socket.
	 */
	private static ServerSocket servicio;

	@BeforeAll
	static void prepararServicio() throws Exception {
		// The source path comes from the basedir system property; clases and C2KTareas.jar are
		// written relative to the working directory.
		String fuente = System.getProperty("basedir") + "/stubs/C2KTareas.java";
		ToolProvider.findFirst("javac").get().run(System.out, System.err, "-d", "clases", fuente);
		// The cfe flags create the jar with C2KTareas as its entry point, so it runs with java
		// -jar.
		ToolProvider.findFirst("jar").get().run(System.out, System.err, "cfe", "C2KTareas.jar", "C2KTareas", "-C", "clases", ".");
		// Port 0 binds any free port, read back with getLocalPort.
		servicio = new ServerSocket(0);
		// Without this timeout, a test whose panel never connects would block in accept forever
		// instead of failing.
		servicio.setSoTimeout(30000);
	}

	private ServiceControl abrir(String estado) throws Exception {
		// Rewritten before every test because the Aplicar test overwrites this file and the tests
		// share the working directory.
		Files.writeString(Path.of("C2KTareas.ini"), "Puerto=" + servicio.getLocalPort() + "\nUsarLog=SI\nIdentar=NO\nRemplazainterfaz=False\n");
		// DEMAND_START must show as combo index 2, as the first test asserts.
		Files.writeString(Path.of("C2kTareas.estado"), "ESTADO=" + estado + "\nINICIO=DEMAND_START\n");
		// A one-element array carries the panel out of the lambda, which cannot assign a local
		// variable; construction happens on the event dispatch thread.
		ServiceControl[] panel = new ServiceControl[1];
		SwingUtilities.invokeAndWait(() -> panel[0] = new ServiceControl());
		return panel[0];
	}

	private void clic(JButton boton) throws Exception {
		// doClick runs the button's listeners on the event thread before invokeAndWait returns;
		// resulting status changes are checked by polling.
		SwingUtilities.invokeAndWait(boton::doClick);
	}

	private void esperarEstatus(ServiceControl panel, String estatus) throws InterruptedException {
		// Polls every 100 ms for up to 300 tries, about 30 s, then asserts so a timeout reports
		// the last label text.
		for (int i = 0; i < 300 && !panel.getLblstatusserv().getText().equals(estatus); i++) {
			Thread.sleep(100);
		}
		assertEquals(estatus, panel.getLblstatusserv().getText());
	}

	private String mensajeAlServicio() throws Exception {
		// Accepts one connection and returns its first line; it waits up to the 30 s socket
		// timeout, so call it only after the click that sends.
		try (Socket cliente = servicio.accept()) {
			return new BufferedReader(new InputStreamReader(cliente.getInputStream())).readLine();
		}
	}

	/**
	 * Recurses into nested containers so every JLabel is found regardless of layout nesting.
	 */
	private List<String> etiquetas(Container contenedor) {
		List<String> textos = new ArrayList<>();
		for (Component componente : contenedor.getComponents()) {
			if (componente instanceof JLabel) {
				textos.add(((JLabel) componente).getText());
			} else if (componente instanceof Container) {
				textos.addAll(etiquetas((Container) componente));
			}
		}
		return textos;
	}

	@Test
	void abreConVersionesEstatusYConfiguracion() throws Exception {
		ServiceControl panel = abrir("STOPPED");
		assertEquals("Control del Servicio CT", panel.getTitle());
		assertNotNull(panel.getIconImage());
		// 1.0, 0001 and 2017-01-01 come from DatosSingleton; 1.0-sustituto, 0000 and 2026-12-17
		// are the fields the compiled jar prints for versionJAR.
		assertTrue(etiquetas(panel.getContentPane()).containsAll(List.of("1.0", "0001", "2017-01-01", "1.0-sustituto", "0000", "2026-12-17", "Detenido")));
		assertTrue(panel.getBtnIniciar().isEnabled());
		assertFalse(panel.getBtnDetener().isEnabled() || panel.getButtonPausa().isEnabled() || panel.getBtnReiniciar().isEnabled() || panel.getBtnAplicar().isEnabled());
		assertEquals(String.valueOf(servicio.getLocalPort()), panel.getTextFieldPuerto().getText());
		assertEquals(2, panel.getComboBoxModoArranque().getSelectedIndex());
		assertTrue(panel.getRadioButtonLogSi().isSelected() && panel.getRadioButtonIdentNo().isSelected() && panel.getRadioButtonReplNo().isSelected());
	}

	@Test
	void iniciarActivaElServicioYEscribeLaBitacora() throws Exception {
		ServiceControl panel = abrir("STOPPED");
		clic(panel.getBtnIniciar());
		esperarEstatus(panel, "Activo");
		assertFalse(panel.getBtnIniciar().isEnabled());
		assertTrue(panel.getBtnDetener().isEnabled() && panel.getButtonPausa().isEnabled() && panel.getBtnReiniciar().isEnabled());
		assertTrue(Files.readString(Path.of("C2KTareas.log")).contains("Servicio iniciado"));
	}

	@Test
	void detenerEnviaCerrar2AlPuerto() throws Exception {
		ServiceControl panel = abrir("RUNNING");
		clic(panel.getBtnDetener());
		assertEquals("cerrar2", mensajeAlServicio());
		esperarEstatus(panel, "Detenido");
		assertTrue(panel.getBtnIniciar().isEnabled());
	}

	@Test
	void pausarYReanudar() throws Exception {
		ServiceControl panel = abrir("RUNNING");
		clic(panel.getButtonPausa());
		esperarEstatus(panel, "Pausado");
		assertEquals("Reanudar", panel.getButtonPausa().getText());
		clic(panel.getButtonPausa());
		esperarEstatus(panel, "Activo");
		assertEquals("Pausar", panel.getButtonPausa().getText());
	}

	@Test
	void reiniciarDetieneYArranca() throws Exception {
		ServiceControl panel = abrir("PAUSED");
		clic(panel.getBtnReiniciar());
		assertEquals("cerrar2", mensajeAlServicio());
		esperarEstatus(panel, "Activo");
	}

	@Test
	void aplicarGuardaLaConfiguracionYElTipoDeInicio() throws Exception {
		ServiceControl panel = abrir("PAUSED");
		// Changing the start mode marks the form modified, which enables Aplicar.
		SwingUtilities.invokeAndWait(() -> panel.getComboBoxModoArranque().setSelectedIndex(1));
		assertTrue(panel.getBtnAplicar().isEnabled());
		JTextField puerto = panel.getTextFieldPuerto();
		SwingUtilities.invokeAndWait(() -> {
			puerto.setText("505");
			// Events are dispatched through the focus manager so the field's key handling sees
			// them. From 505 plus x012, the assertion expects x and 2 dropped and only 0 and 1
			// appended, giving 50501.
			for (char tecla : "x012".toCharArray()) {
				KeyboardFocusManager.getCurrentKeyboardFocusManager().redispatchEvent(puerto, new KeyEvent(puerto, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, tecla));
			}
		});
		assertEquals("50501", puerto.getText());
		clic(panel.getBtnAplicar());
		// cerrar2 arrives on the port the panel was opened with, not the new 50501.
		assertEquals("cerrar2", mensajeAlServicio());
		esperarEstatus(panel, "Activo");
		assertFalse(panel.getBtnAplicar().isEnabled());
		Properties guardada = new Properties();
		guardada.load(new FileReader("C2KTareas.ini"));
		assertEquals("50501", guardada.getProperty("Puerto"));
		// Combo index 1 is stored as modoArranque=Automatico in the ini and as INICIO=AUTO_START
		// in the state file.
		assertEquals("Automatico", guardada.getProperty("modoArranque"));
		assertTrue(Files.readString(Path.of("C2kTareas.estado")).contains("INICIO=AUTO_START"));
	}
}
