/*
 * Modal change-password dialog kept as a single shared instance behind a lock. showDialog builds
 * it on first use for the logged-in user, enabling the save button only if that account allows
 * password changes. It then clears the three password fields and shows the dialog; because the
 * dialog is modal, setVisible blocks the caller until it is hidden. While it is open, other code
 * reads, clears and focuses fields through the static methods, which take syncLock and do nothing,
 * or return an empty string, when no dialog exists. closeDialog hides, disposes and forgets the
 * instance, so the next showDialog builds a new one and re-reads the permission.
 */
package compass.aurora.client.ui.auth;

import compass.aurora.business.User;
import compass.aurora.business.UserAccount;
import compass.aurora.client.ui.Application;
import compass.aurora.client.ui.AuButton;
import compass.aurora.client.ui.AuColor;
import compass.aurora.client.ui.AuToolkit;
import compass.aurora.client.ui.actions.SessionActionContainer;
import compass.aurora.client.ui.util.ComponentHelper;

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

/**
 * Dialog for change Password 
 */
public class ChangePasswordDialog extends JDialog implements FocusListener {

	/**
	 * Shared by all three fields, so the old, new and confirmation entries get the same password
	 * constraints through ComponentHelper.
	 */
	private static final FieldDescriptor passwordDescriptor = UserAccount.getPasswordDescriptor();
	
	public static enum Components {
		OldText, 
		NewText, 
		Confirmation,
	}

	/**
	 * Current dialog, or null when none is open; it is set and cleared under syncLock, and
	 * checkDone reports true exactly when it is null.
	 */
	private static ChangePasswordDialog instance;
	private static final Object syncLock = new Object();
	
	/**
	 * One password field per Components value, filled in prepare in enum order; every lookup by
	 * key relies on all three being present.
	 */
	private final Map<Components, JPasswordField> components = new EnumMap<>(Components.class);
	/**
	 * Fixed at construction from the user's account; it both enables the save button and decides
	 * whether the window close button closes the dialog.
	 */
	private final boolean saveCanBeEnabled;
	
	/**
	 * Default width
	 */
	private static final int WIDTH = 500;

	/**
	 * Default height
	 */
	private static final int HEIGHT = 250;
	
	private static final int COLUMNS = 30;
	
	/**
	 * Create new dialog instance from specified frame
	 * @param frame - parent frame
	 * @param title - dialog title
	 * @param application - application (for action)
	 */
	private ChangePasswordDialog(Frame frame, String title, Application application, boolean saveCanBeEnabled) {
		super(frame, title, true);
		this.saveCanBeEnabled = saveCanBeEnabled;
		prepare(application);
		// The window close button does nothing unless the save button is disabled; the dialog goes
		// away only through closeDialog().
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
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

	/**
	 * Show dialog with specified owner
	 * @throws AuException 
	 */
	public static void showDialog(Component comp, Application application) throws AuException {
		synchronized (syncLock) {
			// The dialog and its save permission are created once per opening; while one exists,
			// further calls only clear and re-show it.
			if (instance == null) {
				Frame frame = JOptionPane.getFrameForComponent(comp);
				User user = application.getObjectStorage().getAuthorizedUser();
				if(user == null) {
					// Without an authorized user there is no account to take the permission from,
					// so opening is refused.
					throw new IllegalStateException("Current logged in user is NULL");
				}
				UserAccount userAccount = user.getUserAccount();
				boolean saveEnabled = userAccount.isUserCanChangePsw();
				instance = new ChangePasswordDialog(frame, "Изменение пароля", application, saveEnabled);
			}
		}
		// Fields are wiped on every showing so entries from a previous showing never reappear.
		instance.clear();
		instance.setVisible(true);
	}

	/**
	 * Clear all fields
	 */
	public void clear() {
		for(Components key : Components.values()) {
			JPasswordField field = components.get(key);
			field.setText("");
		}

		this.setSize(new Dimension(WIDTH, HEIGHT));
		this.setResizable(false);	
		// pack replaces the fixed size with the layout's preferred size, and the dialog is then
		// centred over its owner frame.
		this.pack();
		this.setLocationRelativeTo(this.getOwner());
	}

	/**
	 * Prepares the view
	 * 
	 * @param application
	 */
	private void prepare(Application application) {
		
		for(Components e : Components.values()) {
			components.put(e, createPasswordField());
		}
		
		Component bOk = new AuButton(application.getActionContainer().get(SessionActionContainer.SAVE_PASSWORD));
		// The save behaviour comes from the application's action container; only the button's
		// enabled state is decided here.
		bOk.setEnabled(saveCanBeEnabled);

		bOk.setBackground(AuColor.COLOR_BACK);
		bOk.setForeground(AuColor.COLOR_FORE);

		// Button Ok
		JComponent buttonPane = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttonPane.setBackground(AuColor.COLOR_BACK);
		buttonPane.setForeground(AuColor.COLOR_FORE);
		buttonPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		buttonPane.add(bOk);
		
		// password fields
		JPanel folderPane = new JPanel();
		folderPane.setLayout(new BoxLayout(folderPane, BoxLayout.Y_AXIS));
		folderPane.setBackground(AuColor.COLOR_BACK);
		folderPane.setForeground(AuColor.COLOR_FORE);
		folderPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
		folderPane.add(paramPane("Старый пароль", components.get(Components.OldText) ));
		folderPane.add(paramPane("Новый пароль",  components.get(Components.NewText) ));
		folderPane.add(paramPane("Подтверждение нового пароля",components.get(Components.Confirmation)));	

		Container contentPane = getContentPane();
		contentPane.setLayout(new BorderLayout());
		contentPane.add(folderPane,BorderLayout.CENTER);
		contentPane.add(buttonPane,BorderLayout.SOUTH);

	}
	
	private JPasswordField createPasswordField() {
		JPasswordField value = ComponentHelper.setFieldDescriptor(new JPasswordField(COLUMNS), passwordDescriptor);
		value.addFocusListener(this);
		return value;

	}
	private static Component paramPane(final String name, final Component component) {
		Component label = new JLabel(name);
		label.setBackground(AuColor.COLOR_BACK);
		label.setForeground(AuColor.COLOR_FORE);
		label.setPreferredSize(new Dimension(200, 25));

		Container pane = new JPanel(new BorderLayout());
		pane.setBackground(AuColor.COLOR_BACK);
		pane.setForeground(AuColor.COLOR_FORE);
		pane.add(label, BorderLayout.WEST);
		pane.add(component, BorderLayout.CENTER);
		return pane;
	}

	/**
	 * With no dialog open the error goes to the application's general handler; otherwise it is
	 * logged at debug level and shown in a message box owned by the dialog.
	 */
	public static void showError(Exception e) {
		synchronized (syncLock) {
			if (instance == null) {
				AuToolkit.getApplication().handle(e);
			} else {
				LoggerContainer.debug(e);
				JOptionPane.showMessageDialog(instance, e.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
			}
		}
	}
	public String getText(Components key) {
		JPasswordField field = components.get(key);
		// The field's characters are copied into a new String; an absent array yields an empty
		// string.
		char[] value = field.getPassword();
		if (value == null) {
			return "";
		}
		return new String(value);
	}
	
	public void clearText(Components key) {
		JPasswordField field = components.get(key);
		field.setText("");
	}
	
	public void reqFocus(Components key) {
		JPasswordField field = components.get(key);
		// Guards against a key with no field; after prepare fills the EnumMap, every Components
		// value has one.
		if(field != null) {
			field.requestFocus();
		}
	}
	
	/**
	 * Static counterpart of reqFocus; ignored when no dialog is open.
	 */
	public static void reqestFocus(Components key) {
		synchronized (syncLock) {
			if (instance != null) {
				instance.reqFocus(key);
			}
		}
	}

	/**
	 * Thread-safe method to get current input data
	 */
	public static String getPassword(Components subject) {
		synchronized (syncLock) {
			if (instance == null) {
				return "";
			}
			return instance.getText(subject);
		}
	}
	/**
	 * Clear input data
	 */
	public static void clearPassword(Components subject) {
		synchronized (syncLock) {
			if(instance != null) {
				instance.clearText(subject);
			}
		}
	}

	/**
	 * Thread safe method to close dialog 
	 */
	public static void closeDialog() {
		synchronized (syncLock) {
			if (instance != null) {
				instance.setVisible(false);
				// After dispose and clearing the reference the old window is not reused; a later
				// showDialog builds a new one.
				instance.dispose();
				instance = null;
			}
		}
	}

	@Override
	public void focusGained(FocusEvent e) {
		// Selecting the whole text on focus means typing replaces an existing entry instead of
		// appending to it.
		Component source = e.getComponent();
		if(source instanceof JTextComponent) {
			((JTextComponent)source).selectAll();
		}
	}
	@Override
	public void focusLost(FocusEvent e) {
	}
	/**
	 * True when no dialog is open, for example after closeDialog or before the first showDialog.
	 */
	public static boolean checkDone() {
		synchronized (syncLock) {
			return instance == null;
		}
	}	
}
