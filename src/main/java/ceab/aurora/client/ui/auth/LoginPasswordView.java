/*
 * A panel that edits a UserAccount's login and password for the authorization dialog. refresh()
 * copies the account's login into the login field and empties the password, and updateBO() writes
 * both fields back into the account. Enter and Escape pressed in the password field run the OK and
 * Cancel actions from the application's action container, with the buttons passed in as event
 * sources. Whether the login field is editable is held in a flag that is applied on the next
 * refresh().
 */
package ceab.aurora.client.ui.auth;

import ceab.aurora.business.UserAccount;
import ceab.aurora.client.ui.Application;
import ceab.aurora.client.ui.AuButton;
import ceab.aurora.client.ui.AuColor;
import ceab.aurora.client.ui.AuComponentConfigurator;
import ceab.aurora.client.ui.AuPanelView;
import ceab.aurora.client.ui.actions.AuAction;
import ceab.aurora.client.ui.actions.AuthorizationActionContainer;
import ceab.aurora.client.ui.util.ComponentHelper;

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
   * Read only by refresh(), so setLoginEnabled has no visible effect until the next refresh.
   */
  private boolean loginEnabled = true;
  /**
   * Both fields get their descriptors from UserAccount; 15 and 20 are column widths.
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

    // One column of three equal-height rows: the prompt, the login row and the password row.
    setLayout(new GridLayout(3, 1));
    setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
    add(topLabel);
    add(loginPane);
    add(passwordPane);
    configureView(loginLabel, passwordLabel);
  }

  private void configureView(Component loginLabel, Component passwordLabel) {
    // Fonts and cell colors are set after the general configurator runs, so they are the last
    // values applied to these components.
    AuComponentConfigurator.configurate(this);
    loginLabel.setFont(LABEL_FONT);
    passwordLabel.setFont(LABEL_FONT);
    tfPassword.setBackground(AuColor.COLOR_CELL_BACK);
    tfPassword.setForeground(AuColor.COLOR_CELL_FORE);
    tfLogin.setBackground(AuColor.COLOR_CELL_BACK);
    tfLogin.setForeground(AuColor.COLOR_CELL_FORE);
    // Enter and Escape in the password field trigger the OK and Cancel actions
    tfPassword.addKeyListener(new KeyAdapter() {
      @Override
      public void keyPressed(KeyEvent e) {
        // Without an application there is no action container to look up, so every key is ignored.
        if (e == null || application == null) {
          return;
        }
        final MapKey actionKey;
        final AbstractButton btn;
        final int keyCode = e.getKeyCode();
        if (keyCode == KeyEvent.VK_ENTER) {
          actionKey = AuthorizationActionContainer.AUTHORIZATION_OK_PUSH;
          btn = ok;
        } else if (keyCode == KeyEvent.VK_ESCAPE) {
          actionKey = AuthorizationActionContainer.AUTHORIZATION_CANCEL_PUSH;
          btn = cancel;
        } else {
          actionKey = null;
          btn = null;
        }
        // Any other key leaves both values null and the press is ignored, so normal typing is not
        // affected.
        if (actionKey == null || btn == null) {
          return;
        }
        // A key whose action is not registered in the container does nothing.
        AuAction action = application.getActionContainer().get(actionKey);
        if (action == null) {
          return;
        }
        // The matching button is the event source and its action command is used, the same source
        // and command a click on that button produces.
        ActionEvent evt = new ActionEvent(btn, ActionEvent.ACTION_PERFORMED, btn.getActionCommand());
        try {
          // The button is disabled while the action runs and re-enabled in finally, even if the
          // action throws; errors are only printed to standard error.
          btn.setEnabled(false);
          action.actionPerformed(evt);
        } catch (Throwable ex) {
          ex.printStackTrace();
        } finally {
          btn.setEnabled(true);
        }
      }
    });

  }

  @Override
  public void refresh() {
    // Needs a UserAccount as business object: a null object fails at getLogin, and any other type
    // fails at the cast.
    UserAccount account = (UserAccount) getBusinessObject();
    tfLogin.setText(account.getLogin());
    tfLogin.setEnabled(loginEnabled);
    // Selecting the login lets the user replace it just by typing.
    tfLogin.selectAll();
    clearPassword();
  }

  @Override
  public void updateBO() throws Exception {
    UserAccount account = (UserAccount) getBusinessObject();
    account.setLogin(tfLogin.getText());
    // The char array from getPassword() becomes the account's String password; an empty field
    // gives an empty string.
    account.setPassword(new String(tfPassword.getPassword()));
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
