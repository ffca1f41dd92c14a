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

/**
 * Settings window for the CT service: a "General" tab with service and JAR details and start,
 * stop, pause and restart buttons, and a "Configuración" tab whose edits turn on "Aplicar". Every
 * widget is filled from the ServiceControlS loaded in the constructor.
 */
public class ServiceControl extends JFrame 
{

	private JPanel contentPane;
	private final ButtonGroup grupoBitacora = new ButtonGroup();
	private JTextField textField;
	private JButton btnIniciar;
	private JButton btnDetener;
	private JButton buttonPausa;
	private JButton btnReiniciar;
	private JButton btnAceptar;
	private JButton btnCancelar;
	private JButton btnAplicar;
	private boolean haycambio;
	private JLabel lblstatusserv;
	private ServiceControlS service;
	private final ButtonGroup grupoIdent = new ButtonGroup();
	private final ButtonGroup grupoRepl = new ButtonGroup();
	private JRadioButton radioButtonReplSi;
	private JRadioButton rdbtnSi;
	private JComboBox<String> comboBox;
	private JRadioButton radioButtonIdentSi;
	private JRadioButton rdbtnNo;
	private JRadioButton radioButtonIdentNo;
	private JRadioButton radioButtonReplNo;

	/**
	 * Launch the application.
	 */
	public static void main(String[] args) 
	{
		
		// The frame is built and shown on the event dispatch thread, as Swing requires.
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
		// One listener is shared by the control buttons. It keeps only the frame, so the separate
		// instance on "Aplicar" behaves the same.
		ServiceControlListener lis = new ServiceControlListener(this);
		
		setIconImage(Toolkit.getDefaultToolkit().getImage(ServiceControl.class.getResource("/com/c2k/imagenes/CT_2017.png")));
		service = new ServiceControlS();
		// The configuration must load before any widget is built, because the labels, port, combo
		// and radio buttons all take their first values from these getters.
		service.cargarConfiguracion();
		haycambio = false;
		
		// The status is read once here and used for both the status label and the button states
		// set at the end of the constructor.
		String servicestatus = service.getServicestatus();
		
		setTitle("Control del Servicio CT");
		setResizable(false);
		// Closing the window ends the JVM without applying pending changes, just as "Cancelar"
		// does.
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setBounds(100, 100, 455, 449);
		contentPane = new JPanel();
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		setContentPane(contentPane);
		contentPane.setLayout(null);
		
		JTabbedPane tabbedPane = new JTabbedPane(JTabbedPane.TOP);
		tabbedPane.setBounds(10, 11, 427, 366);
		contentPane.add(tabbedPane);
		
		JPanel panel_1 = new JPanel();
		panel_1.setBackground(Color.WHITE);
		tabbedPane.addTab("General", null, panel_1, null);
		panel_1.setLayout(null);
		
		JLabel lblSname = new JLabel("Nombre del servicio:");
		lblSname.setBounds(10, 11, 121, 14);
		panel_1.add(lblSname);
		
		JLabel lblCktareas = new JLabel("C2kTareas");
		lblCktareas.setBounds(258, 10, 74, 14);
		panel_1.add(lblCktareas);
		
		JLabel lbljarname = new JLabel("Nombre del archvivo JAR:");
		lbljarname.setBounds(10, 150, 149, 14);
		panel_1.add(lbljarname);
		
		JLabel lblCktareasjar = new JLabel("C2KTareas.jar");
		lblCktareasjar.setBounds(258, 149, 93, 14);
		panel_1.add(lblCktareasjar);
		
		JLabel lblVersinDelArchivo = new JLabel("Versión del archivo JAR:");
		lblVersinDelArchivo.setBounds(10, 175, 149, 14);
		panel_1.add(lblVersinDelArchivo);
		
		JLabel lbljarversionvalue = new JLabel(service.getVerjar());
		lbljarversionvalue.setBounds(258, 174, 149, 14);
		panel_1.add(lbljarversionvalue);
		
		JLabel lblNewLabel = new JLabel("Número de Control del archivo JAR:");
		lblNewLabel.setBounds(10, 200, 209, 14);
		panel_1.add(lblNewLabel);
		
		btnIniciar = new JButton("Iniciar");
		btnIniciar.setActionCommand("INICIAR");
		btnIniciar.setBounds(10, 304, 89, 23);
		btnIniciar.addActionListener(lis);
		panel_1.add(btnIniciar);
		
		btnDetener = new JButton("Detener");
		btnDetener.setActionCommand("DETENER");
		btnDetener.setBounds(111, 304, 89, 23);
		panel_1.add(btnDetener);
		btnDetener.addActionListener(lis);
		
		JLabel lblPanelDeControl = new JLabel("Estatus del servicio:");
		lblPanelDeControl.setBounds(10, 263, 121, 14);
		panel_1.add(lblPanelDeControl);
		
		JSeparator separator = new JSeparator();
		separator.setBounds(0, 250, 377, 2);
		panel_1.add(separator);
		
		JLabel lblNombreDelArchivo = new JLabel("Nombre del archivo exe:");
		lblNombreDelArchivo.setBounds(10, 36, 140, 14);
		panel_1.add(lblNombreDelArchivo);
		
		JLabel lblCktareasexe = new JLabel("C2KTareas.exe");
		lblCktareasexe.setBounds(258, 35, 93, 14);
		panel_1.add(lblCktareasexe);
		
		JLabel lblFechaDeCreacin = new JLabel("Fecha de creación:");
		lblFechaDeCreacin.setBounds(10, 225, 121, 14);
		panel_1.add(lblFechaDeCreacin);
		
		JLabel lblVersinDelServicio = new JLabel("Versión del servicio:");
		lblVersinDelServicio.setBounds(10, 61, 121, 14);
		panel_1.add(lblVersinDelServicio);
		
		JLabel lblNewLabel_1 = new JLabel("Número de Control del servicio:");
		lblNewLabel_1.setBounds(10, 86, 188, 14);
		panel_1.add(lblNewLabel_1);
		
		JLabel lblFechaDeCreacin_1 = new JLabel("Fecha de creación del ejecutable:");
		lblFechaDeCreacin_1.setBounds(10, 111, 195, 14);
		panel_1.add(lblFechaDeCreacin_1);
		
		JLabel lblncjar = new JLabel(service.getNcjar());
		lblncjar.setBounds(258, 199, 149, 14);
		panel_1.add(lblncjar);
		
		JLabel lblfechajar =new JLabel(service.getFechajar());
		lblfechajar.setBounds(258, 224, 149, 14);
		panel_1.add(lblfechajar);
		
		JLabel lblfechaserv =new JLabel(service.getFechaservice());
		lblfechaserv.setBounds(258, 110, 149, 14);
		panel_1.add(lblfechaserv);
		
		JLabel lblncservicio =new JLabel(service.getNcservice());
		lblncservicio.setBounds(258, 85, 149, 14);
		panel_1.add(lblncservicio);
		
		JLabel lblverservicio = new JLabel(service.getVerservice());
		lblverservicio.setBounds(258, 60, 149, 14);
		panel_1.add(lblverservicio);		
		
		lblstatusserv = new JLabel(servicestatus);
		lblstatusserv.setBounds(152, 263, 175, 14);
		panel_1.add(lblstatusserv);				

		JPanel panel = new JPanel();
		panel.setBackground(Color.WHITE);
		panel.setForeground(Color.BLACK);
		tabbedPane.addTab("Configuración", null, panel, null);
		panel.setLayout(null);
		
		JLabel lblPuertoAUtilizar = new JLabel("Puerto a utilizar:");
		lblPuertoAUtilizar.setBounds(12, 60, 100, 14);
		panel.add(lblPuertoAUtilizar);
		
		JLabel lblImprimirLog = new JLabel("Registrar bitácora de operación:");
		lblImprimirLog.setHorizontalAlignment(SwingConstants.LEFT);
		lblImprimirLog.setBounds(12, 100, 190, 14);
		panel.add(lblImprimirLog);
		
		rdbtnSi = new JRadioButton("SI");
		rdbtnSi.setHorizontalAlignment(SwingConstants.LEFT);
		rdbtnSi.setBackground(Color.WHITE);
		rdbtnSi.addActionListener(new ChangeListener(this));
		grupoBitacora.add(rdbtnSi);
		rdbtnSi.setBounds(258, 91, 55, 23);
		panel.add(rdbtnSi);
		
		rdbtnNo = new JRadioButton("NO");
		rdbtnNo.setBackground(Color.WHITE);
		rdbtnNo.addActionListener(new ChangeListener(this));
		grupoBitacora.add(rdbtnNo);
		rdbtnNo.setBounds(317, 91, 55, 23);
		panel.add(rdbtnNo);
		
		textField = new JTextField();
		textField.addKeyListener(new KeyAdapter() 
		{
			public void keyTyped(KeyEvent e) 
			{
				char enter = e.getKeyChar();
				int longitudtxt = textField.getText().length();
				// The key is dropped if it is not a digit or the field already holds five
				// characters. The check runs before the character is inserted, so "8080" accepts
				// one more digit and "65535" accepts none. The single "|" evaluates both tests.
				if ( !Character.isDigit(enter) | longitudtxt >= 5){
					e.consume();
				}else{
					// Only an accepted digit marks the form as changed.
					cambio(true);
				}
				
			}
		});
		textField.setText(service.getPuerto() + "");
		textField.setBounds(130, 54, 280, 23);
		panel.add(textField);
		textField.setColumns(10);
		
		JLabel lblModoDeArranque = new JLabel("Modo de Arranque:");
		lblModoDeArranque.setBounds(12, 12, 114, 16);
		panel.add(lblModoDeArranque);
		
		comboBox = new JComboBox<String>();
		comboBox.setBackground(Color.WHITE);
		comboBox.addItem("Deshabilitado");
		comboBox.addItem("Automático");
		comboBox.addItem("Manual");
		comboBox.setMaximumRowCount(3);
		comboBox.setBounds(130, 12, 280, 21);
		// The stored value is an index into the three items in the order they are added: 0
		// Deshabilitado, 1 Automático, 2 Manual. Any value outside 0..2 makes setSelectedIndex
		// throw.
		comboBox.setSelectedIndex(service.getTipoinicio());
		//Tipo de configuración
		comboBox.addActionListener(new ChangeListener(this));
		panel.add(comboBox);
		
		JLabel lblIdentarInterfazDe = new JLabel("Identar interfaz de respuesta:");
		lblIdentarInterfazDe.setHorizontalAlignment(SwingConstants.LEFT);
		lblIdentarInterfazDe.setBounds(12, 126, 175, 16);
		panel.add(lblIdentarInterfazDe);
		
		radioButtonIdentSi = new JRadioButton("SI");
		grupoIdent.add(radioButtonIdentSi);
		radioButtonIdentSi.setBackground(Color.WHITE);
		radioButtonIdentSi.setBounds(258, 126, 55, 23);
		radioButtonIdentSi.addActionListener(new ChangeListener(this));
		panel.add(radioButtonIdentSi);		
		
		radioButtonIdentNo = new JRadioButton("NO");
		grupoIdent.add(radioButtonIdentNo);
		radioButtonIdentNo.setBackground(Color.WHITE);
		radioButtonIdentNo.setBounds(317, 126, 55, 23);
		radioButtonIdentNo.addActionListener(new ChangeListener(this));
		panel.add(radioButtonIdentNo);		
		
		JLabel lblReemplazarInterfazDe = new JLabel("Reemplazar interfaz de respuesta:");
		lblReemplazarInterfazDe.setBounds(12, 154, 202, 16);
		panel.add(lblReemplazarInterfazDe);
		
		radioButtonReplSi = new JRadioButton("SI");
		grupoRepl.add(radioButtonReplSi);
		radioButtonReplSi.setBackground(Color.WHITE);
		radioButtonReplSi.setBounds(258, 154, 55, 23);
		radioButtonReplSi.addActionListener(new ChangeListener(this));
		panel.add(radioButtonReplSi);
		
		radioButtonReplNo = new JRadioButton("NO");
		grupoRepl.add(radioButtonReplNo);
		radioButtonReplNo.setBackground(Color.WHITE);
		radioButtonReplNo.setBounds(317, 154, 55, 23);
		radioButtonReplNo.addActionListener(new ChangeListener(this));
		panel.add(radioButtonReplNo);
		
		btnAplicar = new JButton("Aplicar");
		btnAplicar.setActionCommand("APLICAR");
		btnAplicar.setBounds(348, 385, 89, 23);
		btnAplicar.addActionListener( new ServiceControlListener(this));
		contentPane.add(btnAplicar);
		
		btnCancelar = new JButton("Cancelar");
		btnCancelar.addActionListener(new ActionListener() 
		{
			@Override
			public void actionPerformed(ActionEvent e) 
			{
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
		panel_1.add(buttonPausa);
		buttonPausa.addActionListener(lis);
		
		btnReiniciar = new JButton("Reiniciar");
		btnReiniciar.setEnabled(false);
		btnReiniciar.setActionCommand("REINICIAR");
		btnReiniciar.setBounds(318, 304, 89, 23);
		panel_1.add(btnReiniciar);
		btnReiniciar.addActionListener(lis);
		
		// Every button starts disabled. activarBotones then enables only the ones that fit the
		// status read at startup.
		btnIniciar.setEnabled(false);
		btnDetener.setEnabled(false);
		buttonPausa.setEnabled(false);
		btnReiniciar.setEnabled(false);
		btnAplicar.setEnabled(false);
		
		// setSelected does not fire ActionEvents, so loading the saved values leaves haycambio
		// false.
		if(service.isUsarlog()){
			rdbtnSi.setSelected(true);		
		}else{
			rdbtnNo.setSelected(true);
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
	
		activarBotones(servicestatus);
	}
	
	/**
	 * Maps a status to the allowed buttons, case-insensitively. The label shows the status exactly
	 * as given. The pause button's text and action command flip between PAUSAR and REANUDAR, and
	 * the worker receives that command. Any unknown status, including "--", disables all four
	 * buttons. A null status throws.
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
	 * Re-reads the service status on every call, so the buttons follow the service's current state
	 * rather than the state at startup.
	 */
	protected void refresh() 
	{
		String estado = service.getServicestatus();
		activarBotones(estado);
		activaAplicar();
		
	}
		
	/**
	 * "--" matches no known status, so every control button is disabled and the label shows "--".
	 */
	protected void desHabilitarBotones() 
	{
		String estado = "--";
		activarBotones(estado);
	}
	
	protected void activaAplicar() 
	{
		if ( haycambio ) {
			btnAplicar.setEnabled(true);
		}else{
			btnAplicar.setEnabled(false);
		}
		
	}
	
	/**
	 * Stores the flag and refreshes, so "Aplicar" is enabled exactly while haycambio is true.
	 */
	protected void cambio(boolean cambio) 
	{
		haycambio = cambio;
		refresh();
	}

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

	protected JTextField getTextField() 
	{
		return textField;
	}

	protected JRadioButton getRdbtnSi() 
	{
		return rdbtnSi;
	}

	protected JComboBox<String> getComboBox() 
	{
		return comboBox;
	}

	protected JRadioButton getRadioButtonIdentSi() 
	{
		return radioButtonIdentSi;
	}

	protected JRadioButton getRdbtnNo() 
	{
		return rdbtnNo;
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
	 * Unlike cambio, this does not refresh. "Aplicar" keeps its old state until refresh or
	 * activaAplicar runs.
	 */
	public void setHaycambio(boolean haycambio) 
	{
		this.haycambio = haycambio;
	}
	
}
