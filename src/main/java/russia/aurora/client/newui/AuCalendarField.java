/*
 * A date/time input widget: a text field shows one AuDate, and a calendar button opens a modal
 * popup for picking the day, month, year, hour and minute. The value lives in a single mutable
 * AuDate, currentDate. Each setter changes it in place, then copies it to the field text and the
 * tooltip and fires a CALENDAR_VALUE property change. Typing is possible only after
 * setManuallyEditable(true), which installs a mask built from the date format; Enter then parses
 * the text and fires an action event. The popup starts from the current value or from now, and on
 * OK checks the picked value against the optional min/max bounds before writing it back through
 * setValue.
 */
package russia.aurora.client.newui;

import core.aurora.client.newui.AuColor;
import core.aurora.service.DateRegexp;
import core.aurora.service.DateUtil;
import core.aurora.service.StringUtil;
import core.aurora.service.datatypes.AuDate;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionAdapter;
import java.text.Format;
import java.text.MessageFormat;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.text.MaskFormatter;

import jiconfont.icons.FontAwesome;

import russia.aurora.client.newui.apptree.UiNode;
import russia.aurora.client.newui.apptree.impl.AppTreeHelper;
import russia.aurora.client.newui.widget.Director;
import russia.aurora.client.newui.widget.FormDirector;
import russia.aurora.client.newui.widget.ShadowPanel;
import russia.aurora.client.service.Glossary;
import russia.aurora.client.ui.EditableComponent;
import russia.aurora.service.Util;

/**
 * Многофункциональное поле дата/время. ВНИМАНИЕ! Объект может возвращать <tt>null</tt>.
 * 
 * @see AuDate
 */
public class AuCalendarField extends JPanel implements EditableComponent {
	/**
	 * Property name of the change event that both setValue overloads fire; its old value is a copy
	 * taken before currentDate is changed.
	 */
	public static final String CALENDAR_VALUE = "CalendarValue";

	/**
	 * Pattern used by the no-argument constructor; with it the popup shows both the day grid and
	 * the time box.
	 */
	public static final String DATETIME = "dd.MM.yyyy HH:mm";

	/**
	 * The popup compares dateFormat to this exact string to leave out the time box and to keep the
	 * hour and minute from the begin/end rule instead of the time box.
	 */
	@Deprecated
	public static final String DATE = "dd.MM.yyyy";

	/**
	 * Compared only by value: the constructor stores this or INTERVAL_END in intervalSign, and the
	 * popup's getValue then uses it to set the time to 00:00:00 for this one and to 23:59:59 for
	 * the other.
	 */
	public static final int INTERVAL_BEGIN = 155;

	public static final int INTERVAL_END = 71;

	private final int intervalSign;

	/**
	 * Drives the input mask, the text parser and which popup parts appear; fixed after
	 * construction.
	 */
	private final String dateFormat;

	/**
	 * Optional pattern used only to print the min and max bounds in the popup's out-of-range
	 * message; when it is unset the getter falls back to dateFormat.
	 */
	private String compareVisualDateFormat;

	private final JFormattedTextField textField;

	/**
	 * Built from the same format as regexp; it is attached to the text field only while manual
	 * editing is on.
	 */
	private final MaskFormatter maskFormatter;

	private final AbstractButton button = new JButton();

	/**
	 * Changed in place by both setValue overloads and returned as is by getValue, so a caller
	 * holding it sees later changes.
	 */
	private final AuDate currentDate;

	/**
	 * An empty bound means the popup's range check skips that side; setMinValue and setMaxValue
	 * overwrite the date inside these same objects.
	 */
	private final AuDate minValue;

	private final AuDate maxValue;

	/**
	 * Command string carried by each ActionEvent that fireActionPerformed sends.
	 */
	private String actionCommand = "CALENDAR";

	/**
	 * Read and written under the component tree lock; setEditable can clear it but never set it.
	 */
	private boolean manuallyEditable;

	private final DateRegexp regexp;

	/**
	 * Start point for reaching the application root; the popup skips its root lookups when it is
	 * null, and getMainApplet needs it to be set.
	 */
	private UiNode parentForm;
	
	/**
	 * Assigned by each popup constructor to the popup's owner window, whose bounds then limit
	 * where the popup may be placed or dragged.
	 */
	private Window window;

	/**
	 * When true, the popup opens with its bottom edge at the field's top instead of just below the
	 * field.
	 */
	private boolean dialogUpperThenField = false;
	
	public AuCalendarField() {
		this(DATETIME);
	}

	public AuCalendarField(String dateFormat) {
		this(dateFormat, (AuDate) null);
	}

	/**
	 * The date must be non-null, because its format is read before any other step.
	 */
	public AuCalendarField(AuDate date) {
		this(date.getDateFormat(), date);
	}

	/**
	 * Create a new instance
	 * 
	 * @param dateFormat
	 * @param date
	 *            the initial value
	 */
	public AuCalendarField(String dateFormat, AuDate date) {
		this(dateFormat, date, true);
	}

	public AuCalendarField(String dateFormat, boolean isBeginning) {
		this(dateFormat, null, isBeginning);
	}

	/**
	 * A blank format is replaced by the date's own format, and if both are missing an
	 * IllegalArgumentException is thrown. The three AuDate objects made here are kept for the life
	 * of the component. The mask and the regexp come from the same format, so a ParseException
	 * from either step is rethrown as IllegalArgumentException and no half-built field results.
	 */
	public AuCalendarField(String dateFormat, AuDate date, boolean isBeginning) {
		if (StringUtil.isEmpty(dateFormat)) {
			if (date == null) {
				throw new IllegalArgumentException("date format can't be null");
			}
			dateFormat = date.getDateFormat();
		}
		this.dateFormat = dateFormat;

		currentDate = new AuDate(date, dateFormat);
		minValue = new AuDate((Date) null, dateFormat);
		maxValue = new AuDate((Date) null, dateFormat);
		textField = new JFormattedTextField();
		textField.setColumns(8);
		try {
			maskFormatter = new MaskFormatter(DateUtil.createMaskPattern(dateFormat));
			regexp = DateRegexp.compile(dateFormat);
		} catch (ParseException e) {
			throw new IllegalArgumentException("Can't initialize calendar. Wrong format string?", e);
		}

		if (isBeginning) intervalSign = INTERVAL_BEGIN;
		else intervalSign = INTERVAL_END;

		initVisual();
		// The text comes straight from the date argument, and no property change is fired for this
		// first value.
		textField.setText(StringUtil.toString(date));
	}

	private void initVisual() {
		// The field starts read-only; only setManuallyEditable(true) makes it typeable.
		textField.setEditable(false);
		textField.setFont(UIManager.getFont("Application.inputFieldTextFont"));
		textField.setBackground(Color.WHITE);

		// The caret is moved to the start and the whole text is selected, so the first keystroke
		// after focus replaces the entire value.
		textField.addFocusListener(new FocusAdapter() {
			@Override
			public void focusGained(FocusEvent e) {
				super.focusGained(e);
				textField.setCaretPosition(0);
				textField.selectAll();
			}
		});

		// Enter commits: maybeSetValue stores the parsed text first, so listeners reached by
		// fireActionPerformed already read the new value through getValue.
		textField.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				maybeSetValue();
				fireActionPerformed();
			}
		});
		textField.setBorder(BorderFactory.createEmptyBorder());

		// A square button sized to the row height shared with AuGridObjectPair.
		button.setPreferredSize(new Dimension(AuGridObjectPair.HEIGHT, AuGridObjectPair.HEIGHT));
		button.setForeground(UIManager.getColor("Icon.defaultColor"));
		button.setIcon(UiUtils.createDefaultIcon(FontAwesome.CALENDAR_O));
		button.setContentAreaFilled(false);
		// Clicking the button does not take focus from the text field.
		button.setRequestFocusEnabled(false);

		button.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				openCalendar();
			}
		});

		// One listener is shared by the field and the button, so a right-click on either offers
		// the same menu.
		MouseListener mouseAdapter = new MouseAdapter() {
			@Override
			public void mouseReleased(MouseEvent e) {
				maybeShowPopup(e);
			}

			@Override
			public void mousePressed(MouseEvent e) {
				maybeShowPopup(e);
			}

			// Checked on both press and release because platforms differ in which of the two
			// reports the popup trigger. The single menu item clears the value through the AuDate
			// setter with null, which also fires CALENDAR_VALUE.
			private void maybeShowPopup(MouseEvent e) {
				if (e.isPopupTrigger()) {
					JMenuItem item = new JMenuItem("Очистить");
					item.addActionListener(new ActionListener() {
						@Override
						public void actionPerformed(ActionEvent e) {
							setValue((AuDate) null);
						}
					});
					JPopupMenu popup = new JPopupMenu();
					popup.add(item);
					popup.show(textField, e.getX(), e.getY());
				}
			}
		};
		textField.addMouseListener(mouseAdapter);
		button.addMouseListener(mouseAdapter);

		setLayout(new BorderLayout());
		add(textField, BorderLayout.CENTER);
		add(button, BorderLayout.EAST);
		
		FocusAdapter focusAdapter = new FocusAdapter() {
			@Override
			public void focusGained(FocusEvent e) {
				super.focusGained(e);
			}
		};
		
		textField.addFocusListener(focusAdapter);
	}

	public String getDateFormat() {
		return dateFormat;
	}
	
	public void setCompareVisualDateFormat(String format) {
		this.compareVisualDateFormat = format;
	}

	public String getCompareVisualDateFormat() {
		return Util.NVL(compareVisualDateFormat, dateFormat);
	}

	/**
	 * Opens with a read under the tree lock, the lock setManuallyEditable also holds, so the text
	 * and the editing flag are read together. When manual editing is off, the raw text is first
	 * stored through the String setter. Then text that DateUtil treats as a null date clears the
	 * value; any other text is parsed by the regexp compiled from dateFormat and stored through
	 * the AuDate setter, which rewrites the field in the stored format. Each setValue call fires
	 * its own CALENDAR_VALUE event.
	 */
	private void maybeSetValue() {
		String text;
		synchronized (getTreeLock()) {
			text = textField.getText();
			if (!manuallyEditable) setValue(text);
		}
		if (DateUtil.isNullDate(text)) {
			setValue((AuDate) null);
		} else {
			Date newDate = regexp.getDate(text);
			setValue(new AuDate(newDate, dateFormat));
		}
	}

	public void setMinValue(AuDate date) {
		// Copies the date into the existing bound object rather than replacing it, so a reference
		// earlier returned by getMinValue stays current.
		minValue.setDate(DateUtil.getDate(date));
	}

	public AuDate getMinValue() {
		return minValue;
	}

	public void setMaxValue(AuDate date) {
		maxValue.setDate(DateUtil.getDate(date));
	}

	public AuDate getMaxValue() {
		return maxValue;
	}

	public void setValue(AuDate date) {
		// currentDate is changed in place, so without this copy the event's old and new values
		// would be the same object.
		AuDate oldDate = new AuDate(currentDate);
		currentDate.setDate(DateUtil.getDate(date));
		// The text is rebuilt from the stored value, so the field always shows it in the
		// component's own format, and the tooltip follows it.
		String text = StringUtil.toString(currentDate);
		textField.setText(text);
		setToolTipText(text);
		firePropertyChange(CALENDAR_VALUE, oldDate, currentDate);
	}

	/**
	 * Empty text clears the date; otherwise AuDate parses the text itself. Unlike the AuDate
	 * overload, the field keeps the given text exactly as passed.
	 */
	private void setValue(String text) {
		AuDate oldDate = new AuDate(currentDate);
		if (StringUtil.isEmpty(text)) {
			currentDate.setDate((Date) null);
		} else {
			currentDate.setDate(text);
		}
		textField.setText(text);
		setToolTipText(text);
		firePropertyChange(CALENDAR_VALUE, oldDate, currentDate);
	}

	/*
	 * @see russia.aurora.client.ui.EditableComponent#getValue()
	 */
	@Override
	public Object getValue() {
		return currentDate;
	}

	/**
	 * Return the value as a string
	 * @return 
	 */
	public String getStringValue() {
		return StringUtil.toString(currentDate);
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		textField.setEnabled(enabled);
		button.setEnabled(enabled);
	}

	public void setEditable(boolean editable) {
		// The button follows the flag; the &= means false turns manual editing off while true
		// leaves the flag as it was. The text field's own editable state is not touched here.
		button.setEnabled(editable);
		manuallyEditable &= editable;
	}

	@Override
	public void setToolTipText(String text) {
		super.setToolTipText(text);
		textField.setToolTipText(text);
		button.setToolTipText(text);
	}

	/**
	 * The popup is modal, so setVisible blocks until OK, Escape or the close button hides it; by
	 * then an accepted value is already in currentDate. Any owner window that is not a Frame is
	 * passed to the Dialog constructor.
	 */
	public void openCalendar() {
		AuCalendarDialog dialog;

		Window w = UiUtils.getWindowForComponent(this);
		if (w instanceof Frame) {
			dialog = new AuCalendarDialog((Frame) w);
		} else {
			dialog = new AuCalendarDialog((Dialog) w);
		}

		dialog.setVisible(true);
	}

	public String getActionCommand() {
		return actionCommand;
	}

	public void setActionCommand(String actionCommand) {
		this.actionCommand = actionCommand;
	}

	public void addActionListener(ActionListener listener) {
		// Kept in JComponent's listenerList, apart from the text field's own action listeners.
		listenerList.add(ActionListener.class, listener);
	}

	public void removeActionListener(ActionListener listener) {
		listenerList.remove(ActionListener.class, listener);
	}

	/**
	 * Within this class it runs only on Enter in the text field, not when the popup's OK stores a
	 * value. The event's source is this panel, and its command is actionCommand.
	 */
	protected void fireActionPerformed() {
		ActionListener[] listeners = listenerList.getListeners(ActionListener.class);
		ActionEvent e = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, actionCommand);
		for (ActionListener listener : listeners) {
			listener.actionPerformed(e);
		}
	}

	@Override
	public boolean isEmpty() {
		return currentDate.isEmpty();
	}

	@Override
	public boolean check() {
		// Always accepts; bound checks happen only inside the popup.
		return true;
	}

	public void setDisabledColor(Color c) {
		if (textField != null) {
			textField.setDisabledTextColor(c);
		}
		if (button != null) {
			// Rebuilds the calendar icon at the theme's default icon size in the given color and
			// uses it as the disabled icon.
			button.setDisabledIcon(UiUtils.createDefaultIcon(FontAwesome.CALENDAR_O,
					UIManager.getInt("Icon.defaultSize"), c));
		}
	}
	
	@Override
	public void setBackground(Color bg) {
		super.setBackground(bg);
		
		// The null checks matter because JPanel's constructor installs look-and-feel colors and
		// fonts through these overrides before this class's fields are assigned.
		if (textField != null) {
			textField.setBackground(bg);
		}
		if (button != null) {
			button.setBackground(bg);
		}
	}
	
	@Override
	public void setForeground(Color c) {
		// The panel's own foreground is left alone; the color goes to the field text and to the
		// button's disabled icon.
		if (textField != null) {
			textField.setForeground(c);
		}
		if (button != null) {
			button.setDisabledIcon(UiUtils.createDefaultIcon(FontAwesome.CALENDAR_O,
					UIManager.getInt("Icon.defaultSize"), c));
		}
	}

	@Override
	public void setFont(Font font) {
		super.setFont(font);

		if (textField != null) {
			textField.setFont(font);
		}
		if (button != null) {
			button.setFont(font);
		}
	}

	public boolean isManuallyEditable() {
		synchronized (getTreeLock()) {
			return manuallyEditable;
		}
	}

	/**
	 * Enable/disable manually entry
	 * 
	 * @param manuallyEditable
	 */
	public void setManuallyEditable(boolean manuallyEditable) {
		// Order: store the flag, then setEditable (with an equal value it keeps the flag and sets
		// the button), then the field's editable state, then the mask. Installing the
		// MaskFormatter makes typing follow the pattern; uninstalling detaches it from the field.
		synchronized (getTreeLock()) {
			this.manuallyEditable = manuallyEditable;
			setEditable(manuallyEditable);
			textField.setEditable(manuallyEditable);
			if (manuallyEditable) {
				maskFormatter.install(textField);
			} else {
				maskFormatter.uninstall();
			}
		}
	}

	public void setDialogUpperThenField(boolean dialogUpperThenField) {
		this.dialogUpperThenField = dialogUpperThenField;
	}

	/**
	 * A non-static inner class that reads and writes the outer field's state directly:
	 * currentDate, the bounds, intervalSign, dateFormat and window. It is also its own OK-button
	 * listener.
	 */
	private class AuCalendarDialog extends JDialog implements ActionListener {
		private final AuCalendarBox calendar = new AuCalendarBox();

		private final AuTimeBox timeBox = new AuTimeBox();

		private final AbstractButton okButton = UiUtils.createButton(null, UIManager.getColor("Button.blue"));

		/**
		 * Set to this in each constructor before the HeaderPanel is built, because the header's
		 * close and drag handlers reach the dialog through it.
		 */
		AuCalendarDialog auCalendarDialog;
		JPanel corePanel;
		class HeaderPanel extends JPanel {

			private JLabel label;
			private JButton btnClose;
			
			/**
			 * Press point inside the header, so a drag moves the dialog by how far the pointer has
			 * travelled from it.
			 */
			int pX, pY;
			
			public HeaderPanel(String labelText) {
				// The width is still zero at this point; only the 20-pixel height counts, and
				// BorderLayout stretches the header across the top.
				setPreferredSize(new Dimension(getWidth(), 20));
				
				//close button
				btnClose = new JButton();
				btnClose.setIcon(UiUtils.createDefaultIcon(FontAwesome.TIMES, 15f, Color.WHITE));
				btnClose.setIconTextGap(0);
				btnClose.setPreferredSize(new Dimension(19, 15));
				btnClose.setFocusPainted(false);
				btnClose.setContentAreaFilled(false);
				btnClose.setBackground(AuColor.COLOR_BACK);
				btnClose.addMouseListener(new MouseAdapter() {

					@Override
					public void mouseReleased(MouseEvent e) {
						// Unlike OK or Escape, which only hide the dialog, this disposes it. With
						// a parent form set, it then takes the tree root as MainApplet and turns
						// the haze off through its FormDirector.
						auCalendarDialog.dispose();
						if(parentForm != null) {
							UiNode appNode = AppTreeHelper.getTreeRoot(parentForm);
							Director director = ((MainApplet) appNode).getFormDirector();
							((FormDirector) director).disableHaze();
						}
					}
				});
				
				//header label field
				label = new JLabel(labelText);
				label.setBorder(BorderFactory.createEmptyBorder(0, 15, 0, 0));
				label.setBackground(UIManager.getColor("Widget.headerColor"));
				label.setFont(UiUtils.createFont("Font.SegoeUIRegular", 14f));
				label.setForeground(Color.WHITE);
				label.setOpaque(true);
				
				//header panel
				setBackground(UIManager.getColor("Widget.headerColor"));
				setLayout(new BorderLayout());
				addMouseListener(new MouseAdapter() {
					@Override
					public void mousePressed(MouseEvent me) {
						pX = me.getX();
						pY = me.getY();
					}
					
					@Override
					public void mouseDragged(MouseEvent me) {
						auCalendarDialog.setLocation(auCalendarDialog.getLocation().x + me.getX() - pX, auCalendarDialog.getLocation().y + me.getY() - pY);
					}
				});
				
				
				addMouseMotionListener(new MouseMotionAdapter() {
					@Override
					public void mouseDragged(MouseEvent me) {
						// Example: pressed at (10,5), pointer now at (40,5), dialog at (100,200):
						// the new spot is (130,200), which frameFitToRect then pulls back inside
						// the owner window's bounds if needed.
						int newPosX = auCalendarDialog.getLocation().x + me.getX() - pX;
						int newPosY = auCalendarDialog.getLocation().y + me.getY() - pY;
						
						int dialogWidth = auCalendarDialog.getWidth();
						int dialogHeight = auCalendarDialog.getHeight();
						
						Point adjustedPos = UiUtils.frameFitToRect(newPosX, newPosY, dialogWidth, dialogHeight, window.getBounds());
						
						auCalendarDialog.setLocation(adjustedPos.x, adjustedPos.y);
					}
				});
				//add components
				add(label, BorderLayout.WEST);
				add(btnClose, BorderLayout.EAST);
			}
		}
		
		
		/* Специальные форматированные подсказки для данного компонента */
		private final Format betweenFromat = new MessageFormat("Укажите значение в интервале\nc {0} по {1}");

		/**
		 * Each pattern gets min as {0} and max as {1}; this one prints only the upper bound and
		 * the next only the lower bound.
		 */
		private final Format beforeFromat = new MessageFormat("Укажите значение не позже {1}");

		private final Format afterFromat = new MessageFormat("Укажите значение не раньше {0}");

		/**
		 * The two constructors differ only in owner type. The text field must be showing, since
		 * its screen location anchors the popup.
		 */
		AuCalendarDialog(Frame parent) {
			super(parent);
			setUndecorated(true);
			setTitle("Календарь");
			setModal(true);
			setResizable(true);
			setBackground(new Color(0, 0, 0, 0));
			ShadowPanel contentPane = new ShadowPanel();
			setContentPane(contentPane);
			
			auCalendarDialog = this;
			
			// The dialog's ancestor is the owner passed in, so that window's bounds become the
			// clamping rectangle.
			window = SwingUtilities.getWindowAncestor(auCalendarDialog);

			corePanel = new JPanel(new BorderLayout());
			Point p = textField.getLocationOnScreen();
			int h = textField.getHeight();

			this.addKeyListener(new KeyAdapter() {
				@Override
				public void keyReleased(KeyEvent e) {
					super.keyReleased(e);
					if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
						setVisible(false);
					}
				}
			});

			okButton.setText(Glossary.get("glossary.button.ok"));
			okButton.setIcon(UiUtils.createDefaultIcon(FontAwesome.CHECK, 12f, UIManager.getColor("Widget.headerTextColor")));
			okButton.addActionListener(this);
			okButton.setName("commitDate");
			okButton.setForeground(UIManager.getColor("Widget.headerTextColor"));

			// Starts from a copy of the value, or from now when it has no calendar, so browsing in
			// the popup never changes currentDate before OK.
			AuDate d = null;
			if (currentDate != null) {
				d = new AuDate(currentDate);
			}
			if (d == null || d.getCalendar() == null) {
				d = AuDate.getCurrentDate(dateFormat);
			}
			// calendar.set also rebuilds the day grid, so the grid shows this month with this day
			// selected.
			calendar.set(d.get(Calendar.DAY_OF_MONTH), d.get(Calendar.MONTH), d.get(Calendar.YEAR));
			timeBox.set(d.get(Calendar.HOUR_OF_DAY), d.get(Calendar.MINUTE));

			JPanel pane2 = new JPanel(new BorderLayout());
			pane2.setBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3));
			pane2.setBackground(Color.WHITE);
			// The DATE pattern leaves out the time box, and the HH:mm pattern leaves out the day
			// grid.
			if (!dateFormat.equals(AuCalendarField.DATE)) {
				pane2.add(timeBox, BorderLayout.WEST);
			}
			pane2.add(okButton, BorderLayout.EAST);

			contentPane.removeAll();
			corePanel.add(new HeaderPanel("Календарь"), BorderLayout.NORTH);
			if (!dateFormat.equals(AuTimeBox.DATE_FORMAT_TIME)) {
				corePanel.add(calendar, BorderLayout.CENTER);
			}
			corePanel.add(pane2, BorderLayout.SOUTH);
			contentPane.add(corePanel);
			contentPane.setLayout(new FlowLayout(FlowLayout.CENTER, 1, 2));
			contentPane.setBackground(UIManager.getColor("Widget.headerColor"));
			// Packing must come first, because the position above the field uses the packed
			// height.
			pack();
			// Example: field at screen y=300 and 24 high, dialog 250 high: below gives y=324,
			// above gives y=50, and both are then clamped to the window.
			setLocation(p.x, dialogUpperThenField ?  p.y - getHeight() : p.y + h);

			if (parentForm != null) {
				UiNode appNode = AppTreeHelper.getTreeRoot(parentForm);
				((MainApplet) appNode).getFormDirector();
			}
			int PosX = auCalendarDialog.getLocation().x;
			int PosY = auCalendarDialog.getLocation().y;
			
			int dialogWidth = auCalendarDialog.getWidth();
			int dialogHeight = auCalendarDialog.getHeight();
			
			Point adjustedPos = UiUtils.frameFitToRect(PosX, PosY, dialogWidth, dialogHeight, window.getBounds());
			
			auCalendarDialog.setLocation(adjustedPos.x, adjustedPos.y);
			
		}

		AuCalendarDialog(Dialog parent) {
			// Same steps as the Frame constructor, with a Dialog owner.
			super(parent);
			setUndecorated(true);
			setTitle("Календарь");
			setModal(true);
			setResizable(true);
			setBackground(new Color(0, 0, 0, 0));
			ShadowPanel contentPane = new ShadowPanel();
			setContentPane(contentPane);
			
			auCalendarDialog = this;
			
			window = SwingUtilities.getWindowAncestor(auCalendarDialog);

			corePanel = new JPanel(new BorderLayout());
			Point p = textField.getLocationOnScreen();
			int h = textField.getHeight();

			this.addKeyListener(new KeyAdapter() {
				@Override
				public void keyReleased(KeyEvent e) {
					super.keyReleased(e);
					if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
						setVisible(false);
					}
				}
			});

			okButton.setText(Glossary.get("glossary.button.ok"));
			okButton.setIcon(UiUtils.createDefaultIcon(FontAwesome.CHECK, 12f, UIManager.getColor("Widget.headerTextColor")));
			okButton.addActionListener(this);
			okButton.setName("commitDate");
			okButton.setForeground(UIManager.getColor("Widget.headerTextColor"));

			AuDate d = null;
			if (currentDate != null) {
				d = new AuDate(currentDate);
			}
			if (d == null || d.getCalendar() == null) {
				d = AuDate.getCurrentDate(dateFormat);
			}
			calendar.set(d.get(Calendar.DAY_OF_MONTH), d.get(Calendar.MONTH), d.get(Calendar.YEAR));
			timeBox.set(d.get(Calendar.HOUR_OF_DAY), d.get(Calendar.MINUTE));

			JPanel pane2 = new JPanel(new BorderLayout());
			pane2.setBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3));
			pane2.setBackground(Color.WHITE);
			if (!dateFormat.equals(AuCalendarField.DATE)) {
				pane2.add(timeBox, BorderLayout.WEST);
			}
			pane2.add(okButton, BorderLayout.EAST);

			contentPane.removeAll();
			corePanel.add(new HeaderPanel("Календарь"), BorderLayout.NORTH);
			if (!dateFormat.equals(AuTimeBox.DATE_FORMAT_TIME)) {
				corePanel.add(calendar, BorderLayout.CENTER);
			}
			corePanel.add(pane2, BorderLayout.SOUTH);
			contentPane.add(corePanel);
			contentPane.setLayout(new FlowLayout(FlowLayout.CENTER, 1, 2));
			contentPane.setBackground(UIManager.getColor("Widget.headerColor"));
			pack();
			setLocation(p.x, dialogUpperThenField ?  p.y - getHeight() : p.y + h);

			if (parentForm != null) {
				UiNode appNode = AppTreeHelper.getTreeRoot(parentForm);
				((MainApplet) appNode).getFormDirector();
			}
			int PosX = auCalendarDialog.getLocation().x;
			int PosY = auCalendarDialog.getLocation().y;
			
			int dialogWidth = auCalendarDialog.getWidth();
			int dialogHeight = auCalendarDialog.getHeight();
			
			Point adjustedPos = UiUtils.frameFitToRect(PosX, PosY, dialogWidth, dialogHeight, window.getBounds());
			
			auCalendarDialog.setLocation(adjustedPos.x, adjustedPos.y);
		}

		/**
		 * Starts from now in dateFormat, so any part the format hides comes from the current
		 * moment; for HH:mm the date is today's. For a date-bearing format, year, month and day
		 * come from the grid, and the time is forced to 00:00:00 for a beginning field and to
		 * 23:59:59 otherwise. Any format except DATE then takes hour and minute from the time box
		 * and keeps those seconds. Example: an end field with DATETIME, the 5th picked at 14:30,
		 * gives the 5th at 14:30:59.
		 */
		public AuDate getValue() {
			AuDate d = AuDate.getCurrentDate(dateFormat);
			if (!dateFormat.equals(AuTimeBox.DATE_FORMAT_TIME)) {
				d.set(Calendar.YEAR, calendar.getYear());
				d.set(Calendar.MONTH, calendar.getMonth());
				d.set(Calendar.DATE, calendar.getDay());
				if (intervalSign == AuCalendarField.INTERVAL_BEGIN) {
					d.set(Calendar.HOUR_OF_DAY, 0);
					d.set(Calendar.MINUTE, 0);
					d.set(Calendar.SECOND, 0);
				} else {
					d.set(Calendar.HOUR_OF_DAY, 23);
					d.set(Calendar.MINUTE, 59);
					d.set(Calendar.SECOND, 59);
				}
			}
			if (!dateFormat.equals(AuCalendarField.DATE)) {
				d.set(Calendar.HOUR_OF_DAY, timeBox.getHour());
				d.set(Calendar.MINUTE, timeBox.getMinute());
			}
			return d;
		}

		/**
		 * Определить находится ли указанное значение в интервале
		 * 
		 * @param value
		 * @return
		 */
		private boolean isInRange(AuDate value) {
			// An empty bound counts as passed without its comparison being called, so with neither
			// bound set every value is accepted.
			boolean afterMin = minValue.isEmpty() || minValue.be(value, value.getDateFormat());
			boolean beforeMax = maxValue.isEmpty() || maxValue.le(value, maxValue.getDateFormat());
			return afterMin && beforeMax;
		}

		private String formatDate(AuDate date) {
			return date.format(getCompareVisualDateFormat());
		}

		/*
		 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
		 */
		@Override
		public void actionPerformed(ActionEvent e) {
			// An accepted value goes through the outer AuDate setter, which fires CALENDAR_VALUE,
			// and hiding the dialog ends the modal wait in openCalendar. A rejected value leaves
			// the dialog open and shows an error.
			AuDate pseudo = getValue();
			if (isInRange(pseudo)) {
				setValue(pseudo);
				setVisible(false);

				if (parentForm != null) {
					UiNode appNode = AppTreeHelper.getTreeRoot(parentForm);
					((MainApplet) appNode).getFormDirector();
				}
			} else {
				/* Определить формат подсказки, относительно границ интервала */
				Format fmt;
				// Reached only when at least one bound is set. No minimum selects the upper-bound
				// message, a minimum with no maximum selects the lower-bound message, and both
				// bounds select the interval message. Both dates are printed with
				// getCompareVisualDateFormat.
				if (minValue.isEmpty()) {
					fmt = beforeFromat;
				} else {
					if (maxValue.isEmpty()) fmt = afterFromat;
					else fmt = betweenFromat;
				}
				JOptionPane.showMessageDialog(this, StringUtil.format(fmt, formatDate(minValue), formatDate(maxValue)),
						"Ошибка", JOptionPane.ERROR_MESSAGE);
			}
		}

	}

	/**
	 * A static nested class, so it knows nothing of the outer field. It keeps day, month and year
	 * as plain ints and rebuilds the whole grid each time one of them changes through its
	 * controls.
	 */
	private static class AuCalendarBox extends JPanel implements KeyListener {
		private String[] monthNames = { "Январь", "Февраль", "Март", "Апрель", "Май", "Июнь", "Июль", "Август", "Сентябрь",
				"Октябрь", "Ноябрь", "Декабрь" };

		private String[] weekdayNames = { "Пн", "Вт", "Ср", "Чт", "Пт", "Сб", "Вс" };

		private JButton[] dayButtons;

		private JComboBox monthsBox;

		private JTextField yearField;

		private JComponent centerPane = new JPanel();

		/**
		 * Defaults until set is called; month is zero-based, like Calendar.MONTH, and indexes
		 * monthNames.
		 */
		private int day = 1, month = 0, year = 1970;

		private final int FIELDS_WIDTH = 90;

		private final int FIELDS_HEIGHT = AuGridObjectPair.HEIGHT;

		public AuCalendarBox() {
			addKeyListener(this);

			monthsBox = new JComboBox(monthNames);
			monthsBox.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					// Takes the picked combo index as the new zero-based month and redraws the
					// grid.
					setMonth(((JComboBox) e.getSource()).getSelectedIndex());
					rebuild();
				}
			});

			yearField = new JTextField(4);
			yearField.setFont(UIManager.getFont("Application.inputFieldTextFont"));
			yearField.setEditable(true);
			yearField.setBorder(BorderFactory.createEmptyBorder());
			yearField.setBackground(Color.WHITE);

			yearField.addFocusListener(new FocusAdapter() {
				@Override
				public void focusLost(FocusEvent e) {
					Integer intValue = null;
					String strValue = yearField.getText();
					try {
						intValue = Integer.parseInt(strValue);
					} catch (NumberFormatException e1) {
					}
					if (intValue == null || intValue.intValue() < 1970 || intValue.intValue() > 9999) {
						yearField.setText(String.valueOf(year));
					} else if (intValue.intValue() != year) {
						setYear(intValue);
						rebuild();
					}
				}
			});

			AbstractButton bPlus = new JButton(UiUtils.createDefaultIcon(FontAwesome.CARET_UP, 8f,
					UIManager.getColor("Icon.defaultColor")));
			bPlus.setBackground(Color.WHITE);
			bPlus.setContentAreaFilled(false);
			bPlus.setFocusPainted(false);
			bPlus.setOpaque(true);
			bPlus.setPreferredSize(new Dimension(20, 8));
			bPlus.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					// The arrow buttons keep the year within 1970..2050; at 2050 the up arrow does
					// nothing, and at 1970 the down arrow does nothing.
					if (getYear() < 2050) {
						setYear(getYear() + 1);
						rebuild();
					}
				}
			});
			AbstractButton bMinus = new JButton(UiUtils.createDefaultIcon(FontAwesome.CARET_DOWN, 8f,
					UIManager.getColor("Icon.defaultColor")));
			bMinus.setBackground(Color.WHITE);
			bMinus.setFocusPainted(false);
			bMinus.setContentAreaFilled(false);
			bMinus.setOpaque(true);
			bMinus.setPreferredSize(new Dimension(20, 8));
			bMinus.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					if (getYear() > 1970) {
						setYear(getYear() - 1);
						rebuild();
					}
				}
			});

			Container bPane = new JPanel();
			bPane.setLayout(new BorderLayout());
			bPane.setPreferredSize(new Dimension(20, 21));
			bPane.add(bPlus, BorderLayout.NORTH);
			bPane.add(bMinus, BorderLayout.SOUTH);

			JPanel yearPane = new JPanel(new BorderLayout());
			yearPane.setPreferredSize(new Dimension(FIELDS_WIDTH, 21));
			yearPane.add(yearField, BorderLayout.CENTER);
			yearPane.add(bPane, BorderLayout.EAST);

			Container topPane = new JPanel(new BorderLayout(4, 0));
			topPane.add(UiUtils.getComboBox(monthsBox, topPane.getBackground(), FIELDS_WIDTH, FIELDS_HEIGHT, false),
					BorderLayout.WEST);
			topPane.add(
					UiUtils.getRoundedField(yearPane, Color.WHITE, topPane.getBackground(), FIELDS_WIDTH, FIELDS_HEIGHT),
					BorderLayout.EAST);
			topPane.setBackground(UIManager.getColor("Calendar.headerColor"));
			((JPanel) topPane).setBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3));

			setLayout(new BorderLayout());
			add(topPane, BorderLayout.NORTH);
			add(centerPane, BorderLayout.CENTER);
			setBackground(Color.WHITE);
		}

		/**
		 * All three parts are stored before one rebuild, so the day is clamped against the final
		 * month and year.
		 */
		public void set(int day, int month, int year) {
			setDay(day);
			setMonth(month);
			setYear(year);
			rebuild();
		}

		public void setDay(int day) {
			this.day = day;
		}

		public int getDay() {
			return day;
		}

		public void setMonth(int month) {
			this.month = month;
		}

		public int getMonth() {
			return month;
		}

		public void setYear(int year) {
			this.year = year;
		}

		public int getYear() {
			return year;
		}

		private AuDate getPseudo(boolean check) {
			// The day is set to 1 before year and month, so that a current day such as the 31st
			// cannot move the calendar into the next month before the month's length is read. With
			// check on, a day past the month's end is clamped: day 31 in a 30-day month becomes
			// 30.
			AuDate d = AuDate.getCurrentDate();
			d.set(Calendar.DATE, 1);
			d.set(Calendar.YEAR, getYear());
			d.set(Calendar.MONTH, getMonth());
			if (check) {
				int max = d.getCalendar().getActualMaximum(Calendar.DAY_OF_MONTH);
				if (max < getDay()) {
					setDay(max);
				}
			}
			d.set(Calendar.DATE, getDay());
			return d;
		}

		public void rebuild() {
			// Clamps the day first, so the selected day always has a button.
			AuDate d = getPseudo(true);
			monthsBox.setSelectedIndex(getMonth());
			yearField.setText("" + getYear());

			Component headLabel = new JLabel(monthNames[getMonth()] + ", " + getYear());
			headLabel.setBackground(Color.white);
			headLabel.setForeground(Color.black);
			headLabel.setFont(UIManager.getFont("Calendar.namesFont"));
			Container headPane = new JPanel(new FlowLayout(FlowLayout.CENTER));
			headPane.add(headLabel);
			headPane.setBackground(Color.WHITE);

			// The row count is the month's week count, raised by one when below six; the grid adds
			// one more row for the weekday names.
			int max_day = d.getCalendar().getActualMaximum(Calendar.DAY_OF_MONTH);
			int week_of_month = d.getCalendar().getActualMaximum(Calendar.WEEK_OF_MONTH);
			if (week_of_month < 6) week_of_month++;

			AuDate first = new AuDate(d.getDate());
			first.set(Calendar.DAY_OF_MONTH, 1);
			int first_day_of_week = first.get(Calendar.DAY_OF_WEEK);

			// Index 0 is never filled, so a day number is its own index; every lookup starts at 1.
			dayButtons = new JButton[max_day + 1];
			for (int i = 1; i <= max_day; i++) {
				dayButtons[i] = getDayButton(i);
			}

			Container monthPane = new JPanel(new GridLayout(week_of_month + 1, 7));
			monthPane.setBackground(Color.WHITE);
			for (String weekdayName : weekdayNames) {
				Component label = new JLabel(weekdayName);
				label.setFont(UIManager.getFont("Calendar.namesFont"));
				monthPane.add(label);
			}

			// Inner columns run over Calendar.MONDAY(2)..SATURDAY(7), and the seventh cell of each
			// row is Sunday. In the first row cells stay blank until the column equals the first
			// day's weekday. Example: a month starting on Wednesday leaves Monday and Tuesday
			// blank and puts 1..4 up to Saturday and 5 on Sunday. A month starting on Sunday
			// leaves the six inner cells blank and puts 1 in the Sunday cell.
			int i = 1;
			for (int m = 0; m < week_of_month; m++) {
				for (int w = 2; w <= 7; w++) {
					if ((m == 0 && i == 1 && first_day_of_week != w) || i > max_day) {
						monthPane.add(new JLabel(""));
					} else {
						monthPane.add(dayButtons[i]);
						i++;
					}
				}
				if (i <= max_day) {
					monthPane.add(dayButtons[i]);
					i++;
				} else {
					monthPane.add(new JLabel(""));
				}
			}
			centerPane.setBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3));
			centerPane.removeAll();
			centerPane.setLayout(new BorderLayout());
			centerPane.add(headPane, BorderLayout.NORTH);
			centerPane.add(monthPane, BorderLayout.CENTER);
			centerPane.setBackground(Color.WHITE);

			centerPane.revalidate();
			monthsBox.setRequestFocusEnabled(true);
			monthsBox.transferFocus();
			// Focus ends on the selected day's button, so the arrow keys work at once.
			dayButtons[getDay()].setRequestFocusEnabled(true);
			dayButtons[getDay()].requestFocus();
		}

		private JButton getDayButton(int num) {
			JButton button = new JButton(num + "");
			button.setBackground(Color.WHITE);
			button.setContentAreaFilled(false);
			button.setOpaque(true);
			button.setFont(UIManager.getFont("Calendar.daysFont"));
			button.setActionCommand(num + "");
			button.addKeyListener(this);
			// The button of the currently selected day gets the header color, and the others get
			// the panel background.
			if (num == getDay()) {
				button.setBackground(UIManager.getColor("Widget.headerColor"));
			} else {
				button.setBackground(getBackground());
			}
			button.setBorder(BorderFactory.createEmptyBorder());
			button.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					// Finds the clicked button by its action command, which holds the day number;
					// it highlights that button, stores its index as the day and resets the rest.
					String current = e.getActionCommand();
					for (int b = 1; b < dayButtons.length; b++) {
						if (dayButtons[b].getActionCommand().equals(current)) {
							dayButtons[b].setBackground(UIManager.getColor("Widget.headerColor"));
							setDay(b);
						} else {
							dayButtons[b].setBackground(getBackground());
						}
					}

				}
			});
			return button;
		}

		@Override
		public void keyTyped(KeyEvent e) {
		}

		@Override
		public void keyPressed(KeyEvent e) {
		}

		@Override
		public void keyReleased(KeyEvent e) {
			// Right and Left move one day, Down and Up move one week, and other keys do nothing.
			// The result is clamped to the month: at day 28 of a 30-day month, Down gives 30, and
			// at day 3, Up gives 1. The matching button is then recolored.
			int code = e.getKeyCode();
			int step = 0;
			switch (code) {
			case KeyEvent.VK_RIGHT:
				step = 1;
				break;
			case KeyEvent.VK_LEFT:
				step = -1;
				break;
			case KeyEvent.VK_DOWN:
				step = 7;
				break;
			case KeyEvent.VK_UP:
				step = -7;
				break;
			}
			if (step == 0) {
			} else {
				AuDate d = getPseudo(false);
				int max = d.getCalendar().getActualMaximum(Calendar.DAY_OF_MONTH);
				if (getDay() + step > max) {
					setDay(max);
				} else if (getDay() + step < 1) {
					setDay(1);
				} else {
					setDay(getDay() + step);
				}
				for (int b = 1; b < dayButtons.length; b++) {
					if (dayButtons[b].getActionCommand().equals("" + getDay())) {
						dayButtons[b].setBackground(Color.decode("#666666"));
					} else {
						dayButtons[b].setBackground(getBackground());
					}
				}
			}
		}
	}

	/**
	 * The two labels are the only storage for hour and minute; getters parse their text.
	 */
	private class AuTimeBox extends JPanel {
		private static final String DATE_FORMAT_TIME = "HH:mm";

		private final JLabel hourLabel = new JLabel();

		private final JLabel minuteLabel = new JLabel();

		private final Component separateLabel = new JLabel(" : ");

		AuTimeBox() {
			hourLabel.setPreferredSize(new Dimension(40, 15));
			hourLabel.setFont(UIManager.getFont("Calendar.daysFont"));
			minuteLabel.setPreferredSize(new Dimension(40, 15));
			minuteLabel.setFont(UIManager.getFont("Calendar.daysFont"));
			separateLabel.setPreferredSize(new Dimension(20, 15));
			separateLabel.setFont(UIManager.getFont("Calendar.daysFont"));

			JButton bHourMinus = makeButton(UiUtils.createDefaultIcon(FontAwesome.ARROW_DOWN, 11f,
					UIManager.getColor("Icon.activeColor")), new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					// Hours wrap between 0 and 23 and minutes between 0 and 59 in both directions:
					// down from 0 gives 23 or 59, and up from the top gives 0.
					int h = getHour();
					if (h > 0) {
						setHour(h - 1);
					} else {
						setHour(23);
					}
				}
			});
			JButton bHourPlus = makeButton(UiUtils.createDefaultIcon(FontAwesome.ARROW_UP, 11f,
					UIManager.getColor("Icon.activeColor")), new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					int h = getHour();
					if (h < 23) {
						setHour(h + 1);
					} else {
						setHour(0);
					}
				}
			});
			JButton bMinuteMinus = makeButton(UiUtils.createDefaultIcon(FontAwesome.ARROW_DOWN, 11f,
					UIManager.getColor("Icon.activeColor")), new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					int m = getMinute();
					if (m > 0) {
						setMinute(m - 1);
					} else {
						setMinute(59);
					}
				}
			});
			JButton bMinutePlus = makeButton(UiUtils.createDefaultIcon(FontAwesome.ARROW_UP, 11f,
					UIManager.getColor("Icon.activeColor")), new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					int m = getMinute();
					if (m < 59) {
						setMinute(m + 1);
					} else {
						setMinute(0);
					}
				}
			});

			Container bHourPane = new JPanel(new GridLayout(1, 2));
			bHourPane.add(bHourMinus);
			bHourPane.add(bHourPlus);
			Container bMinutePane = new JPanel(new GridLayout(1, 2));
			bMinutePane.add(bMinuteMinus);
			bMinutePane.add(bMinutePlus);

			Component sLabel = new JLabel();
			sLabel.setPreferredSize(new Dimension(20, 10));

			JPanel bPane = new JPanel();
			bPane.setLayout(new BoxLayout(bPane, BoxLayout.X_AXIS));
			bPane.add(bHourPane);
			bPane.add(sLabel);
			bPane.add(bMinutePane);

			JComponent labelPane = new JPanel();
			labelPane.setLayout(new BorderLayout());
			labelPane.setBorder(BorderFactory.createEtchedBorder());
			labelPane.add(hourLabel, BorderLayout.WEST);
			labelPane.add(separateLabel, BorderLayout.CENTER);
			labelPane.add(minuteLabel, BorderLayout.EAST);

			setLayout(new BorderLayout());
			add(labelPane, BorderLayout.CENTER);
			add(bPane, BorderLayout.SOUTH);
		}

		public void set(int hour, int minute) {
			setHour(hour);
			setMinute(minute);
		}

		public void setHour(int hour) {
			hourLabel.setText(preZero(hour));
		}

		/**
		 * set must run before any getter, since a label holds no text until then and parsing empty
		 * text throws NumberFormatException.
		 */
		public int getHour() {
			return Integer.valueOf(hourLabel.getText());
		}

		public void setMinute(int minute) {
			minuteLabel.setText(preZero(minute));
		}

		public int getMinute() {
			return Integer.valueOf(minuteLabel.getText());
		}

		/**
		 * Pads to at least two digits: 5 becomes "05", while 12 is unchanged.
		 */
		private String preZero(int n) {
			String s = "" + n;
			while (s.length() < 2)
				s = "0" + s;
			return s;
		}

		private JButton makeButton(Icon icon, ActionListener listener) {
			JButton button = new JButton(icon);
			button.setMargin(new Insets(1, 1, 1, 1));
			button.setPreferredSize(new Dimension(12, 10));
			button.addActionListener(listener);
			return button;
		}
	}

	public UiNode getParentForm() {
		return parentForm;
	}

	public MainApplet getMainApplet() {
		// Walks up the parent nodes from parentForm until it finds a MainApplet; parentForm must
		// be set and have one among its ancestors.
		UiNode node = parentForm;
		while (!(node instanceof MainApplet)) {
			node = node.getParentNode();
		}
		return (MainApplet) node;
	}

	public void setParentForm(UiNode parentForm) {
		this.parentForm = parentForm;
	}

}
