/*
 * Shows a fixed-size dialog for second-level login. The constructor builds OK and Cancel buttons
 * from the authorization action keys and passes them to a LoginPasswordView. prepare() styles the
 * buttons and places the view above a right-aligned button row. resume() gives the view a fresh
 * UserAccount whose login comes from the application properties and whose password is empty, then
 * sizes and centers the dialog.
 */
package ceab.aurora.client.ui.auth;

import ceab.aurora.business.UserAccount;
import ceab.aurora.client.ui.Application;
import ceab.aurora.client.ui.AuButton;
import ceab.aurora.client.ui.AuColor;
import ceab.aurora.client.ui.AuDialog;
import ceab.aurora.client.ui.AuPane;
import ceab.aurora.client.ui.View;
import ceab.aurora.client.ui.actions.AuthorizationActionContainer;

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

  private final AuButton bOK;
  private final AuButton bCancel;
  private static final int WIDTH = 120;
  private static final int HEIGHT = 100;
  private final LoginPasswordView loginPasswordView;

  /**
   * Элементы диалога
   */
  public enum Components {
    Login, Password, OkButton, CancelButton
  }

  public AuthDialog(AuPane pane) {
    super(pane);
    setName("Auth");
    setTitle("Авторизация второго уровня");
    bOK = createButton(AuthorizationActionContainer.AUTHORIZATION_OK_PUSH);
    bCancel = createButton(AuthorizationActionContainer.AUTHORIZATION_CANCEL_PUSH);
    Application application = pane.getApplication();
    // The view keeps both buttons so that Enter and Escape in its password field can fire their
    // actions with the matching button as the event source.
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
    // Boolean.valueOf yields true only for the text "true" in any letter case, so a missing
    // property (null) or any other value turns login editing off.
    loginPasswordView.setLoginEnabled(Boolean.valueOf((String) application.getProperty("auth.isLoginEnabled")));
    // A new account with the next object id from storage is built on every resume, so a password
    // typed in an earlier attempt never carries over.
    UserAccount account = new UserAccount(application.getObjectStorage().getNextOid());
    account.setLogin((String) application.getProperty("auth.login"));
    account.setPassword("");
    loginPasswordView.setBusinessObject(account);
    setSize(new Dimension(WIDTH, HEIGHT));
    setResizable(false);
    // Packing and centering on the application's component are posted to the event queue, so they
    // run after events already queued, including any layout changes from loading the account.
    EventQueue.invokeLater(new Runnable() {
      @Override
      public void run() {
        pack();
        setLocationRelativeTo(application.getComponent());
      }
    });
  }

  public AuthDialog getDialogFrame() {
    return this;
  }

  /**
   * Only Login has an effect, and it selects the login text without requesting focus; Password and
   * both buttons do nothing.
   */
  public void setFocus(Components comp) {
    switch (comp) {
      case Login:
        loginPasswordView.getTfLogin().selectAll();
        break;
      case OkButton:
      case CancelButton:
        break;
      default:
        break;
    }
  }

  private void makePaneContent() {
    Component emptyLabel = new JLabel();
    emptyLabel.setPreferredSize(new Dimension(20, 20));
    JComponent buttonPane = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    buttonPane.setForeground(AuColor.COLOR_FORE);
    buttonPane.setBackground(AuColor.COLOR_BACK);
    buttonPane.setBorder(BorderFactory.createEmptyBorder(20, 0, 10, 10));
    buttonPane.add(bOK);
    // The empty 20x20 label acts as a spacer between OK and Cancel.
    buttonPane.add(emptyLabel);
    buttonPane.add(bCancel);

    Container contentPane = getContentPane();
    contentPane.setLayout(new BorderLayout());
    contentPane.add(loginPasswordView, BorderLayout.CENTER);
    contentPane.add(buttonPane, BorderLayout.SOUTH);
  }

  @Override
  public View getMainView() {
    return loginPasswordView;
  }

  /**
   * Empties only the password field; the login text stays as typed.
   */
  public void clearPassword() {
    loginPasswordView.clearPassword();
  }

}
