/*
 * Shows a modal password-change dialog with old, new and confirmation fields, and keeps at most
 * one instance at a time. showDialog() creates the instance under a shared lock when none exists,
 * enabling the save button only if the logged-in user's account allows password changes, then
 * clears and shows it. The static helpers take the same lock and act on the current instance, so
 * other code can read, clear or focus fields without holding a reference. closeDialog() hides,
 * disposes and forgets the instance, so the next showDialog() builds a new one with a fresh
 * permission check.
 */
package ceab.aurora.client.ui.auth;

import ceab.aurora.business.User;
import ceab.aurora.business.UserAccount;
import ceab.aurora.client.ui.Application;
import ceab.aurora.client.ui.AuButton;
import ceab.aurora.client.ui.AuColor;
import ceab.aurora.client.ui.AuToolkit;
import ceab.aurora.client.ui.actions.SessionActionContainer;
import ceab.aurora.client.ui.util.ComponentHelper;

import core.aurora.service.AuException;
import core.aurora.service.FieldDescriptor;
import core.aurora.service.log.LoggerContainer;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.EnumMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.text.JTextComponent;

public class ChangePasswordDialog extends JDialog implements FocusListener {

  /**
   * One descriptor from UserAccount is applied to all three fields, so they share the same
   * password field settings.
   */
  private static final FieldDescriptor passwordDescriptor = UserAccount.getPasswordDescriptor();
  /**
   * Локальный экземпляр диалога
   */
  private static ChangePasswordDialog instance = null;
  /**
   * Объект для синхронизации доступа к экземпляру диалога
   */
  private static final Object syncLock = new Object();

  /**
   * Элементы диалога
   */
  public enum Components {
    OldText, NewText, Confirmation
  }

  /**
   * Набор элементов диалога
   */
  private final Map<Components, JPasswordField> components = new EnumMap<>(Components.class);
  /**
   * Fixed at construction; it decides both whether the save button is enabled and whether the
   * window close button closes the dialog.
   */
  private final boolean saveCanBeEnabled;
  private static final int WIDTH = 500;
  private static final int HEIGHT = 250;
  /**
   * Width of each password field, in columns.
   */
  private static final int COLUMNS = 30;

  private ChangePasswordDialog(
          final Frame frame, final String title,
          final Application application, final boolean saveCanBeEnabled) {
    // The true flag makes the dialog modal, so setVisible(true) in showDialog blocks the calling
    // thread until the dialog is hidden.
    super(frame, title, true);
    // Assigned before prepare(), which reads it to enable or disable the save button.
    this.saveCanBeEnabled = saveCanBeEnabled;
    prepare(application);
    // Closing from the window frame is disabled while saving is allowed, so the dialog goes away
    // only through closeDialog(), which also resets the instance.
    this.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
    if (!saveCanBeEnabled) {
      // Without a usable save button the window close button is the way out.
      addWindowListener(new WindowAdapter() {
        @Override
        public void windowClosing(WindowEvent e) {
          closeDialog();
        }
      });
    }
  }

  public static void showDialog(
          final Component comp, final Application application) throws AuException {
    // Holding the lock makes the null check and the creation one step, so concurrent calls cannot
    // create two instances.
    synchronized (syncLock) {
      if (instance == null) {
        final Frame frame = JOptionPane.getFrameForComponent(comp);
        User user = application.getObjectStorage().getAuthorizedUser();
        // Without an authorized user there is no account to check, so the call fails with
        // IllegalStateException and no dialog is created.
        if (user == null) {
          throw new IllegalStateException("Current logged in user is NULL");
        }
        UserAccount userAccount = user.getUserAccount();
        boolean saveEnabled = userAccount.isUserCanChangePsw();
        instance = new ChangePasswordDialog(
                frame, "Изменение пароля", application, saveEnabled);
      }
    }
    // Runs for a new and a reused instance alike, so each showing starts with empty fields at the
    // fixed size.
    instance.clear();
    instance.setVisible(true);
  }

  /**
   * Очистить диалог перед вызовом
   */
  public void clear() {
    // Every key has a field because prepare() fills the map for all constants, so get never
    // returns null here.
    for (Components key : Components.values()) {
      JPasswordField field = components.get(key);
      field.setText("");
    }
    setSize(new Dimension(WIDTH, HEIGHT));
    setResizable(false);
    // pack() resizes the dialog to the preferred size of its content after the fixed size is set;
    // the dialog is then centered on its owner frame.
    pack();
    setLocationRelativeTo(getOwner());
  }

  /**
   * Создать содержимое диалога
   */
  private void prepare(final Application application) {
    // One field per enum constant; each gets the password descriptor and this dialog as its focus
    // listener.
    for (Components e : Components.values()) {
      components.put(e, createPasswordField());
    }

    Component bOk = new AuButton(
            application.getActionContainer().get(SessionActionContainer.SAVE_PASSWORD));
    bOk.setEnabled(saveCanBeEnabled);
    bOk.setBackground(AuColor.COLOR_BACK);
    bOk.setForeground(AuColor.COLOR_FORE);

    /* Кнопки изменения */
    JComponent buttonPane = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    buttonPane.setBackground(AuColor.COLOR_BACK);
    buttonPane.setForeground(AuColor.COLOR_FORE);
    buttonPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
    buttonPane.add(bOk);

    /* Поля ввода */
    JPanel folderPane = new JPanel();
    folderPane.setLayout(new BoxLayout(folderPane, BoxLayout.Y_AXIS));
    folderPane.setBackground(AuColor.COLOR_BACK);
    folderPane.setForeground(AuColor.COLOR_FORE);
    folderPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
    // Rows are stacked top to bottom in the order old, new, confirmation.
    folderPane.add(paramPane("Старый пароль", components.get(Components.OldText)));
    folderPane.add(paramPane("Новый пароль", components.get(Components.NewText)));
    folderPane.add(paramPane("Подтверждение нового пароля", components.get(Components.Confirmation)));

    Container contentPane = getContentPane();
    contentPane.setLayout(new BorderLayout());
    contentPane.add(folderPane, BorderLayout.CENTER);
    contentPane.add(buttonPane, BorderLayout.SOUTH);
  }

  private JPasswordField createPasswordField() {
    final JPasswordField value
            = ComponentHelper.setFieldDescriptor(new JPasswordField(COLUMNS), passwordDescriptor);
    value.addFocusListener(this);
    return value;
  }

  /**
   * Сформировать панель настройки параметра
   */
  private static Component paramPane(String name, Component component) {
    Component label = new JLabel(name);
    label.setBackground(AuColor.COLOR_BACK);
    label.setForeground(AuColor.COLOR_FORE);
    // The fixed 200-pixel label width keeps the three fields lined up in one column.
    label.setPreferredSize(new Dimension(200, 25));

    Container pane = new JPanel(new BorderLayout());
    pane.setBackground(AuColor.COLOR_BACK);
    pane.setForeground(AuColor.COLOR_FORE);
    pane.add(label, BorderLayout.WEST);
    pane.add(component, BorderLayout.CENTER);
    return pane;
  }

  /**
   * Показать сообщение об ошибке (в диалоге, либо через приложение, если диалог не открыт)
   */
  public static void showError(final Exception e) {
    synchronized (syncLock) {
      if (instance == null) {
        AuToolkit.getApplication().handle(e);
      } else {
        LoggerContainer.debug(e);
        // The message box shows only e.getMessage(); the full exception reaches only the debug
        // log.
        JOptionPane.showMessageDialog(instance, e.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
      }
    }
  }

  /**
   * Получить пароль из указанного компонента
   */
  public String getText(final Components key) {
    JPasswordField field = components.get(key);
    // getPassword() returns the field text as chars; a null result is mapped to an empty string so
    // callers never receive null.
    char[] value = field.getPassword();
    if (value == null) {
      return "";
    }
    return new String(value);
  }

  /**
   * Очистить указанное поле
   */
  public void clearText(final Components key) {
    JPasswordField field = components.get(key);
    field.setText("");
  }

  /**
   * Запросить фокус на указанное поле
   */
  public void reqFocus(final Components key) {
    JPasswordField field = components.get(key);
    // A null key finds no field in the map and is ignored.
    if (field != null) {
      field.requestFocus();
    }
  }

  /**
   * Запросить фокус на указанное поле (потокобезопасное использование)
   */
  public static void reqestFocus(final Components key) {
    synchronized (syncLock) {
      if (instance != null) {
        instance.reqFocus(key);
      }
    }
  }

  /**
   * Потокобезопасное получение пароля
   */
  public static String getPassword(final Components subject) {
    synchronized (syncLock) {
      // Gives an empty string, not null, when no dialog is open, so callers cannot tell that case
      // apart from an empty field.
      if (instance == null) {
        return "";
      }
      return instance.getText(subject);
    }
  }

  /**
   * Очистить поле ввода пароля
   */
  public static void clearPassword(final Components subject) {
    synchronized (syncLock) {
      if (instance != null) {
        instance.clearText(subject);
      }
    }
  }

  /**
   * Закрыть диалог
   */
  public static void closeDialog() {
    synchronized (syncLock) {
      if (instance != null) {
        // Hiding first ends the modal wait in showDialog. dispose() releases the window, and
        // clearing instance makes checkDone() report true and the next showDialog() build a fresh
        // dialog.
        instance.setVisible(false);
        instance.dispose();
        instance = null;
      }
    }
  }

  @Override
  public void focusGained(FocusEvent e) {
    Component source = e.getComponent();
    // Every password field registers this dialog as its focus listener, so focusing a field
    // selects its content and typing replaces it.
    if (source instanceof JTextComponent) {
      ((JTextComponent) source).selectAll();
    }
  }

  @Override
  public void focusLost(FocusEvent e) {
  }

  /**
   * Проверить, погашен ли диалог (потокобезопасное использование)
   */
  public static boolean checkDone() {
    // Also true before the first showDialog() call, since instance starts as null.
    synchronized (syncLock) {
      return instance == null;
    }
  }

}
