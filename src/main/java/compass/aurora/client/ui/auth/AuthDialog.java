/*
 * Second-level authorization dialog. It builds OK and Cancel buttons from the authorization
 * actions and hands them to a LoginPasswordView. In prepare it places that view above a
 * right-aligned button row. Each resume gives the view a new UserAccount whose login comes from
 * the auth.login property and whose password is empty, applies the auth.isLoginEnabled flag, then
 * sizes and centres the dialog. Callers reach the view through getMainView, select the login text
 * with setFocus and wipe the password with clearPassword.
 */
package compass.aurora.client.ui.auth;

import compass.aurora.business.UserAccount;
import compass.aurora.client.ui.Application;
import compass.aurora.client.ui.AuButton;
import compass.aurora.client.ui.AuColor;
import compass.aurora.client.ui.AuDialog;
import compass.aurora.client.ui.AuPane;
import compass.aurora.client.ui.View;
import compass.aurora.client.ui.actions.AuthorizationActionContainer;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class AuthDialog extends AuDialog {
	
	public static enum Components {
		Login,
		Password,
		OkButton,
		CancelButton
	}
	
	/** Button Ok. */
	private final AuButton bOK;

	/** Button Cancel. */
	private final AuButton bCancel;
	
	private static final int WIDTH = 120;
	
	private static final int HEIGHT = 100;

	private final LoginPasswordView loginPasswordView;

	public AuthDialog(AuPane pane) {
		super(pane);
		setName("Auth");
		setTitle("Авторизация второго уровня");

		bOK = createButton(AuthorizationActionContainer.AUTHORIZATION_OK_PUSH);
		bCancel = createButton(AuthorizationActionContainer.AUTHORIZATION_CANCEL_PUSH);
		Application application = pane.getApplication();
		// The view gets the same button objects placed in the button row, so its key handling
		// disables and re-enables the visible buttons.
		loginPasswordView = new LoginPasswordView(bOK, bCancel, application);
	}
	@Override
	public void prepare() throws Exception {
		bOK.setPreferredSize(new Dimension(80, 30));
		bOK.setForeground(AuColor.COLOR_FORE);
		bOK.setBackground(AuColor.COLOR_BACK);
		bCancel.setPreferredSize(new Dimension(80, 30));
		bCancel.setForeground(AuColor.COLOR_FORE);
		bCancel.setBackground(AuColor.COLOR_BACK);
		makePaneContent();
	}
	@Override
	public void resume() {
		final Application application = getPane().getApplication();
		// Boolean.valueOf gives true only for the text true in any case, so "TRUE" enables the
		// login field while "yes" or a missing property (null) disables it; the flag reaches the
		// field only when LoginPasswordView.refresh runs.
		loginPasswordView.setLoginEnabled(Boolean.valueOf((String) application.getProperty("auth.isLoginEnabled")));
		// A new account object with a freshly allocated oid is built on every resume, so nothing
		// typed earlier carries over.
		UserAccount ba = new UserAccount(application.getObjectStorage().getNextOid());
		ba.setLogin((String) application.getProperty("auth.login"));
		ba.setPassword("");

		loginPasswordView.setBusinessObject(ba);
		
        setSize(new Dimension(WIDTH, HEIGHT));
        setResizable(false);
        
		// Packing, which resizes the dialog to the layout's preferred size and so replaces the
		// size just set, and centring over the application's component are queued on the event
		// dispatch thread rather than run inline.
		EventQueue.invokeLater(new Runnable() {
			@Override
			public void run() {
				AuthDialog.this.pack();
				AuthDialog.this.setLocationRelativeTo(application.getComponent());
			}
		});
	}
	/**
	 * @return Ссылка на диалоговое окно.
	 */
	public AuthDialog getDialogFrame() {
		return this;
	}
	
	public void setFocus(Components comp) {
		switch(comp) {
		case Login:
			loginPasswordView.getTfLogin().selectAll();
			break;
		}
	}
	
	private void makePaneContent() {
		Component emptyLabel;
		emptyLabel =  new JLabel();
		// Empty label acting as a fixed 20x20 gap between the OK and Cancel buttons.
		emptyLabel.setPreferredSize(new Dimension(20, 20));

		JComponent buttonPane;
		buttonPane = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttonPane.setForeground(AuColor.COLOR_FORE);
		buttonPane.setBackground(AuColor.COLOR_BACK);
		buttonPane.setBorder(BorderFactory.createEmptyBorder(20, 0, 10, 10));
		buttonPane.add(bOK);
		buttonPane.add(emptyLabel);
		buttonPane.add(bCancel);

		Container contentPane = getContentPane();
		contentPane.setLayout(new BorderLayout());
		contentPane.add(loginPasswordView, BorderLayout.CENTER);
		contentPane.add(buttonPane, BorderLayout.SOUTH);
	}
	/**
	 * @return Ссылка на основное представление.
	 */
	@Override
	public View getMainView() {
		return loginPasswordView;
	}
	public void clearPassword() {
		loginPasswordView.clearPassword();
	}
}
