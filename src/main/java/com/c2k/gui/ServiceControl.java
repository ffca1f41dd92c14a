/*
 * Builds a fixed-size window for viewing and configuring a service. A General tab shows read-only
 * details and the service status, with Iniciar, Detener, Pausar and Reiniciar buttons. A
 * Configuración tab edits the startup mode, the port and three yes/no options. The constructor
 * loads values into a ServiceControlS through cargarConfiguracion before any widget reads them.
 * Button clicks pass their action command to a ServiceControlListener, and edits to configuration
 * controls go to ChangeListener instances bound to this frame. The haycambio flag records unsaved
 * edits and decides whether Aplicar is enabled, while activarBotones maps the status text to which
 * service buttons can be used.
 */
package com.c2k.gui;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSeparator;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

public class ServiceControl extends JFrame 
{

	private JPanel contentPane;
	private final ButtonGroup grupoBitacora = new ButtonGroup();
	private JTextField textFieldPuerto;
	private JButton btnIniciar;
	private JButton btnDetener;
	private JButton buttonPausa;
	private JButton btnReiniciar;
	private JButton btnAceptar;
	private JButton btnCancelar;
	private JButton btnAplicar;
	/**
	 * Unsaved-edit flag. It starts false, is set through cambio or setHaycambio, and is read by
	 * activaAplicar to enable or disable Aplicar.
	 */
	private boolean haycambio;
	/**
	 * Status label, rewritten by activarBotones with whatever status text it receives.
	 */
	private JLabel lblstatusserv;
	/**
	 * Source of every value shown at startup; cargarConfiguracion must be called on it before its
	 * getters are read.
	 */
	private ServiceControlS service;
	private final ButtonGroup grupoIdent = new ButtonGroup();
	private final ButtonGroup grupoRepl = new ButtonGroup();
	private JRadioButton radioButtonReplSi;
	private JRadioButton radioButtonLogSi;
	private JComboBox<String> comboBoxModoArranque;
	private JRadioButton radioButtonIdentSi;
	private JRadioButton radioButtonLogNo;
	private JRadioButton radioButtonIdentNo;
	private JRadioButton radioButtonReplNo;

	/**
	 * Launch the application.
	 */
	public static void main(String[] args) 
	{
		
		// Builds and shows the frame on the Swing event thread. If the constructor throws, the
		// exception is printed and no frame is shown.
		EventQueue.invokeLater(new Runnable() 
		{
			public void run() 
			{
				try 
				{
					ServiceControl frame = new ServiceControl();
					frame.setVisible(true);
				} 
				catch ( Exception e ) 
				{
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Create the frame.
	 */
	public ServiceControl() 
	{
		// One listener is shared by Iniciar, Detener, Pausar/Reanudar, Reiniciar and Aceptar; the
		// action command set on each button is what tells them apart.
		ServiceControlListener lis = new ServiceControlListener(this);
		
		setIconImage(Toolkit.getDefaultToolkit().getImage(ServiceControl.class.getResource("/com/c2k/imagenes/CT_2017.png")));
		service = new ServiceControlS();
		// Must run before the status or any getter below is read, since every label and control is
		// filled from the loaded values.
		service.cargarConfiguracion();
		haycambio = false;
		
		// The status is read once here and used both for the status label and for the first call
		// to activarBotones at the end of the constructor.
		String servicestatus = service.getServicestatus();
		
		setTitle("Control del Servicio CT");
		setResizable(false);
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		// The size is fixed and every panel uses a null layout, so each component is placed only
		// by its absolute setBounds rectangle.
		setBounds(100, 100, 455, 449);
		contentPane = new JPanel();
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		setContentPane(contentPane);
		contentPane.setLayout(null);
		
		JTabbedPane tabbedPane = new JTabbedPane(JTabbedPane.TOP);
		tabbedPane.setBounds(10, 11, 427, 366);
		contentPane.add(tabbedPane);
		
		JPanel panelGeneral = new JPanel();
		panelGeneral.setBackground(Color.WHITE);
		tabbedPane.addTab("General", null, panelGeneral, null);
		panelGeneral.setLayout(null);
		
		JLabel lblSname = new JLabel("Nombre del servicio:");
		lblSname.setBounds(10, 11, 121, 14);
		panelGeneral.add(lblSname);
		
		JLabel lblCktareas = new JLabel("C2kTareas");
		lblCktareas.setBounds(258, 10, 74, 14);
		panelGeneral.add(lblCktareas);
		
		JLabel lbljarname = new JLabel("Nombre del archvivo JAR:");
		lbljarname.setBounds(10, 150, 149, 14);
		panelGeneral.add(lbljarname);
		
		JLabel lblCktareasjar = new JLabel("C2KTareas.jar");
		lblCktareasjar.setBounds(258, 149, 93, 14);
		panelGeneral.add(lblCktareasjar);
		
		JLabel lblVersionDelArchivo = new JLabel("Versión del archivo JAR:");
		lblVersionDelArchivo.setBounds(10, 175, 149, 14);
		panelGeneral.add(lblVersionDelArchivo);
		
		JLabel lbljarversionvalue = new JLabel(service.getVerjar());
		lbljarversionvalue.setBounds(258, 174, 149, 14);
		panelGeneral.add(lbljarversionvalue);
		
		JLabel lblNumeroDeControlJar = new JLabel("Número de Control del archivo JAR:");
		lblNumeroDeControlJar.setBounds(10, 200, 209, 14);
		panelGeneral.add(lblNumeroDeControlJar);
		
		btnIniciar = new JButton("Iniciar");
		btnIniciar.setActionCommand("INICIAR");
		btnIniciar.setBounds(10, 304, 89, 23);
		btnIniciar.addActionListener(lis);
		panelGeneral.add(btnIniciar);
		
		btnDetener = new JButton("Detener");
		btnDetener.setActionCommand("DETENER");
		btnDetener.setBounds(111, 304, 89, 23);
		panelGeneral.add(btnDetener);
		btnDetener.addActionListener(lis);
		
		JLabel lblEstatusDelServicio = new JLabel("Estatus del servicio:");
		lblEstatusDelServicio.setBounds(10, 263, 121, 14);
		panelGeneral.add(lblEstatusDelServicio);
		
		JSeparator separator = new JSeparator();
		separator.setBounds(0, 250, 377, 2);
		panelGeneral.add(separator);
		
		JLabel lblNombreDelArchivo = new JLabel("Nombre del archivo exe:");
		lblNombreDelArchivo.setBounds(10, 36, 140, 14);
		panelGeneral.add(lblNombreDelArchivo);
		
		JLabel lblCktareasexe = new JLabel("C2KTareas.exe");
		lblCktareasexe.setBounds(258, 35, 93, 14);
		panelGeneral.add(lblCktareasexe);
		
		JLabel lblFechaDeCreacion = new JLabel("Fecha de creación:");
		lblFechaDeCreacion.setBounds(10, 225, 121, 14);
		panelGeneral.add(lblFechaDeCreacion);
		
		JLabel lblVersionDelServicio = new JLabel("Versión del servicio:");
		lblVersionDelServicio.setBounds(10, 61, 121, 14);
		panelGeneral.add(lblVersionDelServicio);
		
		JLabel lblNumeroDeControlServicio = new JLabel("Número de Control del servicio:");
		lblNumeroDeControlServicio.setBounds(10, 86, 188, 14);
		panelGeneral.add(lblNumeroDeControlServicio);
		
		JLabel lblFechaDeCreacionEjecutable = new JLabel("Fecha de creación del ejecutable:");
		lblFechaDeCreacionEjecutable.setBounds(10, 111, 195, 14);
		panelGeneral.add(lblFechaDeCreacionEjecutable);
		
		JLabel lblncjar = new JLabel(service.getNcjar());
		lblncjar.setBounds(258, 199, 149, 14);
		panelGeneral.add(lblncjar);
		
		JLabel lblfechajar =new JLabel(service.getFechajar());
		lblfechajar.setBounds(258, 224, 149, 14);
		panelGeneral.add(lblfechajar);
		
		JLabel lblfechaserv =new JLabel(service.getFechaservice());
		lblfechaserv.setBounds(258, 110, 149, 14);
		panelGeneral.add(lblfechaserv);
		
		JLabel lblncservicio =new JLabel(service.getNcservice());
		lblncservicio.setBounds(258, 85, 149, 14);
		panelGeneral.add(lblncservicio);
		
		JLabel lblverservicio = new JLabel(service.getVerservice());
		lblverservicio.setBounds(258, 60, 149, 14);
		panelGeneral.add(lblverservicio);		
		
		lblstatusserv = new JLabel(servicestatus);
		lblstatusserv.setBounds(152, 263, 175, 14);
		panelGeneral.add(lblstatusserv);				

		JPanel panelConfiguracion = new JPanel();
		panelConfiguracion.setBackground(Color.WHITE);
		panelConfiguracion.setForeground(Color.BLACK);
		tabbedPane.addTab("Configuración", null, panelConfiguracion, null);
		panelConfiguracion.setLayout(null);
		
		JLabel lblPuertoAUtilizar = new JLabel("Puerto a utilizar:");
		lblPuertoAUtilizar.setBounds(12, 60, 100, 14);
		panelConfiguracion.add(lblPuertoAUtilizar);
		
		JLabel lblImprimirLog = new JLabel("Registrar bitácora de operación:");
		lblImprimirLog.setHorizontalAlignment(SwingConstants.LEFT);
		lblImprimirLog.setBounds(12, 100, 190, 14);
		panelConfiguracion.add(lblImprimirLog);
		
		radioButtonLogSi = new JRadioButton("SI");
		radioButtonLogSi.setHorizontalAlignment(SwingConstants.LEFT);
		radioButtonLogSi.setBackground(Color.WHITE);
		// Each configuration control gets its own ChangeListener bound to this frame. An
		// ActionListener fires on user clicks, not on setSelected, so the initial selections made
		// at the end of the constructor do not reach it.
		radioButtonLogSi.addActionListener(new ChangeListener(this));
		grupoBitacora.add(radioButtonLogSi);
		radioButtonLogSi.setBounds(258, 91, 55, 23);
		panelConfiguracion.add(radioButtonLogSi);
		
		radioButtonLogNo = new JRadioButton("NO");
		radioButtonLogNo.setBackground(Color.WHITE);
		radioButtonLogNo.addActionListener(new ChangeListener(this));
		grupoBitacora.add(radioButtonLogNo);
		radioButtonLogNo.setBounds(317, 91, 55, 23);
		panelConfiguracion.add(radioButtonLogNo);
		
		textFieldPuerto = new JTextField();
		textFieldPuerto.addKeyListener(new KeyAdapter() 
		{
			public void keyTyped(KeyEvent e) 
			{
				char caracter = e.getKeyChar();
				int longitudtxt = textFieldPuerto.getText().length();
				// Rejects any non-digit key, and any key once the text already holds 5 characters.
				// For example, with "8080", typing 1 gives "80801" and calls cambio(true), and the
				// next digit is consumed. A consumed key never calls cambio.
				if ( !Character.isDigit(caracter) | longitudtxt >= 5){
					e.consume();
				}else{
					cambio(true);
				}
				
			}
		});
		// The numeric port is turned into its decimal text by concatenating it with an empty
		// string.
		textFieldPuerto.setText(service.getPuerto() + "");
		textFieldPuerto.setBounds(130, 54, 280, 23);
		panelConfiguracion.add(textFieldPuerto);
		textFieldPuerto.setColumns(10);
		
		JLabel lblModoDeArranque = new JLabel("Modo de Arranque:");
		lblModoDeArranque.setBounds(12, 12, 114, 16);
		panelConfiguracion.add(lblModoDeArranque);
		
		comboBoxModoArranque = new JComboBox<String>();
		comboBoxModoArranque.setBackground(Color.WHITE);
		comboBoxModoArranque.addItem("Deshabilitado");
		comboBoxModoArranque.addItem("Automático");
		comboBoxModoArranque.addItem("Manual");
		comboBoxModoArranque.setMaximumRowCount(3);
		comboBoxModoArranque.setBounds(130, 12, 280, 21);
		// Item order matters here, because the stored startup type is used as an index: 0 is
		// Deshabilitado, 1 Automático and 2 Manual. A value outside 0..2, other than -1, makes
		// JComboBox throw IllegalArgumentException. The listener is attached only after this line,
		// so this initial selection fires no event.
		comboBoxModoArranque.setSelectedIndex(service.getTipoinicio());
		//Tipo de configuración
		comboBoxModoArranque.addActionListener(new ChangeListener(this));
		panelConfiguracion.add(comboBoxModoArranque);
		
		JLabel lblIdentarInterfazDe = new JLabel("Identar interfaz de respuesta:");
		lblIdentarInterfazDe.setHorizontalAlignment(SwingConstants.LEFT);
		lblIdentarInterfazDe.setBounds(12, 126, 175, 16);
		panelConfiguracion.add(lblIdentarInterfazDe);
		
		radioButtonIdentSi = new JRadioButton("SI");
		grupoIdent.add(radioButtonIdentSi);
		radioButtonIdentSi.setBackground(Color.WHITE);
		radioButtonIdentSi.setBounds(258, 126, 55, 23);
		radioButtonIdentSi.addActionListener(new ChangeListener(this));
		panelConfiguracion.add(radioButtonIdentSi);		
		
		radioButtonIdentNo = new JRadioButton("NO");
		grupoIdent.add(radioButtonIdentNo);
		radioButtonIdentNo.setBackground(Color.WHITE);
		radioButtonIdentNo.setBounds(317, 126, 55, 23);
		radioButtonIdentNo.addActionListener(new ChangeListener(this));
		panelConfiguracion.add(radioButtonIdentNo);		
		
		JLabel lblReemplazarInterfazDe = new JLabel("Reemplazar interfaz de respuesta:");
		lblReemplazarInterfazDe.setBounds(12, 154, 202, 16);
		panelConfiguracion.add(lblReemplazarInterfazDe);
		
		radioButtonReplSi = new JRadioButton("SI");
		grupoRepl.add(radioButtonReplSi);
		radioButtonReplSi.setBackground(Color.WHITE);
		radioButtonReplSi.setBounds(258, 154, 55, 23);
		radioButtonReplSi.addActionListener(new ChangeListener(this));
		panelConfiguracion.add(radioButtonReplSi);
		
		radioButtonReplNo = new JRadioButton("NO");
		grupoRepl.add(radioButtonReplNo);
		radioButtonReplNo.setBackground(Color.WHITE);
		radioButtonReplNo.setBounds(317, 154, 55, 23);
		radioButtonReplNo.addActionListener(new ChangeListener(this));
		panelConfiguracion.add(radioButtonReplNo);
		
		btnAplicar = new JButton("Aplicar");
		btnAplicar.setActionCommand("APLICAR");
		btnAplicar.setBounds(348, 385, 89, 23);
		// Aplicar gets a separate ServiceControlListener instance. It behaves like the shared one,
		// since each instance holds only this frame.
		btnAplicar.addActionListener( new ServiceControlListener(this));
		contentPane.add(btnAplicar);
		
		btnCancelar = new JButton("Cancelar");
		btnCancelar.addActionListener(new ActionListener() 
		{
			@Override
			public void actionPerformed(ActionEvent e) 
			{
				// Ends the JVM at once, without applying pending edits.
				System.exit(0);
			}
		});
		btnCancelar.setBounds(249, 385, 89, 23);
		contentPane.add(btnCancelar);
		
		btnAceptar = new JButton("Aceptar");
		btnAceptar.setActionCommand("ACEPTAR");
		btnAceptar.setBounds(150, 385, 89, 23);
		btnAceptar.addActionListener(lis);
		contentPane.add(btnAceptar);
		
		buttonPausa = new JButton("Pausar");
		buttonPausa.setEnabled(false);
		buttonPausa.setActionCommand("PAUSAR");
		buttonPausa.setBounds(212, 304, 89, 23);
		panelGeneral.add(buttonPausa);
		buttonPausa.addActionListener(lis);
		
		btnReiniciar = new JButton("Reiniciar");
		btnReiniciar.setEnabled(false);
		btnReiniciar.setActionCommand("REINICIAR");
		btnReiniciar.setBounds(318, 304, 89, 23);
		panelGeneral.add(btnReiniciar);
		btnReiniciar.addActionListener(lis);
		
		// Start with all four service buttons and Aplicar disabled. activarBotones at the end
		// re-enables the ones the current status allows, and Aplicar stays off until an edit is
		// reported.
		btnIniciar.setEnabled(false);
		btnDetener.setEnabled(false);
		buttonPausa.setEnabled(false);
		btnReiniciar.setEnabled(false);
		btnAplicar.setEnabled(false);
		
		// Calling setSelected on a grouped radio button fires no ActionEvent, so these initial
		// selections leave haycambio false.
		if(service.isUsarlog()){
			radioButtonLogSi.setSelected(true);		
		}else{
			radioButtonLogNo.setSelected(true);
		}

		if(service.isIdent()){
			radioButtonIdentSi.setSelected(true);		
		}else{
			radioButtonIdentNo.setSelected(true);
		}

		if(service.isRepl()){
			radioButtonReplSi.setSelected(true);		
		}else{
			radioButtonReplNo.setSelected(true);
		}
	
		// Must run after every button exists, since activarBotones touches each of them.
		activarBotones(servicestatus);
	}
	
	/**
	 * Maps status text to button states, compared without regard to case. DETENIDO allows only
	 * Iniciar. ACTIVO allows Detener, Pausar and Reiniciar. PAUSADO allows the same but turns the
	 * pause button into Reanudar with the command REANUDAR. Any other text disables all four. The
	 * label shows estado as passed, so "activo" selects the ACTIVO case but is displayed in lower
	 * case. estado must not be null, or toUpperCase throws NullPointerException.
	 */
	private void activarBotones(String estado) 
	{
		
		switch ( estado.toUpperCase() ) {
			case "DETENIDO": {
				btnIniciar.setEnabled(true);
				btnDetener.setEnabled(false);
				buttonPausa.setEnabled(false);
				buttonPausa.setText("Pausar");
				buttonPausa.setActionCommand("PAUSAR");
				btnReiniciar.setEnabled(false);
				lblstatusserv.setText(estado);
				break;
			}
			case "PAUSADO":{ 
				btnIniciar.setEnabled(false);
				btnDetener.setEnabled(true);
				buttonPausa.setEnabled(true);
				buttonPausa.setText("Reanudar");
				buttonPausa.setActionCommand("REANUDAR");
				btnReiniciar.setEnabled(true);
				lblstatusserv.setText(estado);
				break;
			}
			case "ACTIVO":{  
				btnIniciar.setEnabled(false);
				btnDetener.setEnabled(true);
				buttonPausa.setEnabled(true);
				buttonPausa.setText("Pausar");
				buttonPausa.setActionCommand("PAUSAR");
				btnReiniciar.setEnabled(true);
				lblstatusserv.setText(estado);
				break;
			}
			// Covers unknown text and the "--" placeholder from desHabilitarBotones. Like DETENIDO
			// and ACTIVO, it resets the pause button to Pausar/PAUSAR, undoing the Reanudar state
			// set for PAUSADO.
			default:
			{
				btnIniciar.setEnabled(false);
				btnDetener.setEnabled(false);
				buttonPausa.setEnabled(false);
				buttonPausa.setText("Pausar");
				buttonPausa.setActionCommand("PAUSAR");
				btnReiniciar.setEnabled(false);
				lblstatusserv.setText(estado);
			}
		}
	}

	/**
	 * Re-reads the status from the service instead of reusing the value shown in the label, then
	 * syncs the service buttons and Aplicar.
	 */
	protected void refresh() 
	{
		String estado = service.getServicestatus();
		activarBotones(estado);
		activaAplicar();
		
	}
		
	/**
	 * Shows "--" and, through the default case, disables Iniciar, Detener, Pausar and Reiniciar.
	 * Aplicar, Aceptar and Cancelar are left as they are.
	 */
	protected void desHabilitarBotones() 
	{
		String estado = "--";
		activarBotones(estado);
	}
	
	/**
	 * Aplicar's enabled state simply mirrors haycambio; the field values themselves are not
	 * checked here.
	 */
	protected void activaAplicar() 
	{
		if ( haycambio ) {
			btnAplicar.setEnabled(true);
		}else{
			btnAplicar.setEnabled(false);
		}
		
	}
	
	/**
	 * Sets the flag and then refreshes, so each reported edit also re-queries the service status.
	 * For example, every accepted digit in the port field runs this.
	 */
	protected void cambio(boolean cambio) 
	{
		haycambio = cambio;
		refresh();
	}

	/**
	 * The protected getters below expose the widgets to other classes in the package and to
	 * subclasses.
	 */
	protected JButton getBtnIniciar() 
	{
		return btnIniciar;
	}

	protected JButton getBtnDetener() 
	{
		return btnDetener;
	}

	protected JButton getButtonPausa() 
	{
		return buttonPausa;
	}

	protected JButton getBtnReiniciar() 
	{
		return btnReiniciar;
	}

	protected JButton getBtnAceptar() 
	{
		return btnAceptar;
	}

	protected JButton getBtnCancelar() 
	{
		return btnCancelar;
	}

	protected JButton getBtnAplicar() 
	{
		return btnAplicar;
	}

	protected JLabel getLblstatusserv() 
	{
		return lblstatusserv;
	}

	protected JRadioButton getRadioButtonReplSi() 
	{
		return radioButtonReplSi;
	}

	protected JTextField getTextFieldPuerto() 
	{
		return textFieldPuerto;
	}

	protected JRadioButton getRadioButtonLogSi() 
	{
		return radioButtonLogSi;
	}

	protected JComboBox<String> getComboBoxModoArranque() 
	{
		return comboBoxModoArranque;
	}

	protected JRadioButton getRadioButtonIdentSi() 
	{
		return radioButtonIdentSi;
	}

	protected JRadioButton getRadioButtonLogNo() 
	{
		return radioButtonLogNo;
	}

	protected JRadioButton getRadioButtonIdentNo() 
	{
		return radioButtonIdentNo;
	}

	protected JRadioButton getRadioButtonReplNo() 
	{
		return radioButtonReplNo;
	}

	public boolean isHaycambio() 
	{
		return haycambio;
	}

	/**
	 * Changes only the flag. Aplicar keeps its current enabled state until activaAplicar, refresh
	 * or cambio runs.
	 */
	public void setHaycambio(boolean haycambio) 
	{
		this.haycambio = haycambio;
	}
	
}
