/*
 * Login-and-password panel for the authorization dialog, showing a prompt, a login field and a
 * masked password field in a three-row grid. refresh copies the account's login into the field,
 * enables the field per loginEnabled and empties the password. updateBO writes both fields back
 * into the same account. Pressing Enter or Escape in the password field runs the application's OK
 * or Cancel authorization action directly, with the matching button as the event source.
 */
package compass.aurora.client.ui.auth;

import compass.aurora.business.UserAccount;
import compass.aurora.client.ui.Application;
import compass.aurora.client.ui.AuButton;
import compass.aurora.client.ui.AuColor;
import compass.aurora.client.ui.AuComponentConfigurator;
import compass.aurora.client.ui.AuPanelView;
import compass.aurora.client.ui.actions.AuAction;
import compass.aurora.client.ui.actions.AuthorizationActionContainer;
import compass.aurora.client.ui.util.ComponentHelper;

import core.aurora.service.MapKey;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

class LoginPasswordView extends AuPanelView {

	private final AuButton ok;
	private final AuButton cancel;
	private final Application application;
	/**
	 * Applied to the login field only in refresh; setLoginEnabled does not touch the field until
	 * the next refresh.
	 */
	private boolean loginEnabled = true;
	/**
	 * Both fields take their limits from the UserAccount descriptors via ComponentHelper; the
	 * constructor names them Login and Password.
	 */
	private final JTextField tfLogin = ComponentHelper.setFieldDescriptor(new JTextField(15), UserAccount.getLoginDescriptor());

	private final JPasswordField tfPassword = ComponentHelper.setFieldDescriptor(new JPasswordField(20), UserAccount.getPasswordDescriptor());
	
	private static final Font LABEL_FONT = new Font("Dialog", Font.BOLD, 13);

	LoginPasswordView(AuButton ok, AuButton cancel, Application application) {
		this.ok = ok;
		this.cancel = cancel;
		this.application = application;
		tfLogin.setName("Login");
		tfPassword.setName("Password");
		init();
	}
	private void init() {
		JLabel topLabel = new JLabel("Введите логин и пароль второго уровня");
		topLabel.setVerticalAlignment(SwingConstants.TOP);
		topLabel.setHorizontalAlignment(SwingConstants.CENTER);

		Component loginLabel = new JLabel("Логин");
		loginLabel.setPreferredSize(new Dimension(100, 25));
		tfLogin.setToolTipText("Введите логин");
		Container loginPane = new JPanel(new BorderLayout());
		loginPane.add(loginLabel, BorderLayout.WEST);
		loginPane.add(tfLogin, BorderLayout.CENTER);
		
		Component passwordLabel = new JLabel("Пароль");
		passwordLabel.setPreferredSize(new Dimension(100, 25));
		tfPassword.setToolTipText("Введите пароль");
		Container passwordPane = new JPanel(new BorderLayout());
		passwordPane.add(passwordLabel, BorderLayout.WEST);
		passwordPane.add(tfPassword, BorderLayout.CENTER);
		
		// Three equal rows: prompt, login row, password row.
		this.setLayout(new GridLayout(3, 1));
		this.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
		
		this.add(topLabel);
		this.add(loginPane);
		this.add(passwordPane);
		configureView(loginLabel, passwordLabel);
	}
	
	private void configureView(final Component loginLabel, final Component passwordLabel) {
		// The label fonts and field colours are set after the shared configurator, so these later
		// settings are the ones left on those components.
		AuComponentConfigurator.configurate(this);
		
		loginLabel.setFont(LABEL_FONT);
		passwordLabel.setFont(LABEL_FONT);
		
		tfPassword.setBackground(AuColor.COLOR_CELL_BACK);
		tfPassword.setForeground(AuColor.COLOR_CELL_FORE);
		
		tfLogin.setBackground(AuColor.COLOR_CELL_BACK);
		tfLogin.setForeground(AuColor.COLOR_CELL_FORE);
		
		tfPassword.addKeyListener(new KeyAdapter() {

			@Override
			public void keyPressed(KeyEvent e) {
				// Keys other than Enter and Escape leave actionKey null and do nothing; a missing
				// action in the container also ends the handling.
				if (e != null && application !=null) {
					int keyCode = e.getKeyCode();
					MapKey actionKey = null;
					AbstractButton btn = null;
					switch (keyCode) {
					case KeyEvent.VK_ENTER:
						actionKey = AuthorizationActionContainer.AUTHORIZATION_OK_PUSH;
						btn = ok;
						break;
					case KeyEvent.VK_ESCAPE:
						actionKey = AuthorizationActionContainer.AUTHORIZATION_CANCEL_PUSH;
						btn = cancel;
						break;
					}
					if (actionKey != null && btn != null) {
						AuAction action = application.getActionContainer().get(actionKey);
						if (action == null) {
							return;
						}
						// The event carries the button as source and its action command, as a
						// click on that button would.
						ActionEvent evt = new ActionEvent(btn, ActionEvent.ACTION_PERFORMED, btn.getActionCommand());
						try {
							// The button is disabled while the action runs and re-enabled in
							// finally, so it is usable again even when the action throws; the
							// exception is only printed.
							btn.setEnabled(false);
							action.actionPerformed(evt);
						} catch (Throwable ex) {
							ex.printStackTrace();
						} finally {
							btn.setEnabled(true);
						}
					}					
				}
			}
		});
	}
	
	@Override
	public void refresh() {
		// Expects the business object to be a UserAccount, as AuthDialog.resume supplies; the
		// password field is emptied on every refresh.
		UserAccount ba = (UserAccount)getBusinessObject();
		tfLogin.setText(ba.getLogin());
		tfLogin.setEnabled(loginEnabled);
		tfLogin.selectAll();
		clearPassword();
	}
	@Override
	public void updateBO()  throws Exception {
		UserAccount ba = (UserAccount)getBusinessObject();
		ba.setLogin(tfLogin.getText());
		// The characters from the password field become the account's password string.
		ba.setPassword(new String (tfPassword.getPassword()));
	}
	public void clearPassword() {
		tfPassword.setText("");
	}
	public JTextField getTfLogin() {
		return tfLogin;
	}
	public boolean isLoginEnabled() {
		return loginEnabled;
	}
	public void setLoginEnabled(boolean loginEnabled) {
		this.loginEnabled = loginEnabled;
	}
}
