/*
 * Provides a Swing date/time input: a read-only formatted text field plus a calendar button that
 * opens a modal, undecorated picker dialog with a month grid and an hour/minute selector. The
 * chosen value lives in one mutable AuDate, currentDate, which every setter changes in place
 * before firing a CALENDAR_VALUE property change carrying a snapshot of the old value. The
 * dialog's OK button assembles a date from the grid and the time box, checks it against the
 * optional min/max bounds, then writes it back through setValue. Pressing Enter in a manually
 * editable field parses the typed text and notifies the registered ActionListeners. A begin/end
 * interval flag decides whether a picked day starts at 00:00:00 or 23:59:59.
 */
package ceab.aurora.client.newui;

import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.apptree.impl.AppTreeHelper;
import ceab.aurora.client.newui.widget.Director;
import ceab.aurora.client.newui.widget.FormDirector;
import ceab.aurora.client.newui.widget.ShadowPanel;
import ceab.aurora.client.service.Glossary;
import ceab.aurora.client.ui.EditableComponent;
import ceab.aurora.service.Util;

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

public class AuCalendarField extends JPanel implements EditableComponent {
	public static final String CALENDAR_VALUE = "CalendarValue";
	public final static String DATETIME = "dd.MM.yyyy HH:mm";
	@Deprecated
	public final static String DATE = "dd.MM.yyyy";

	/**
	 * Opaque markers for the interval side; the code only compares intervalSign against
	 * INTERVAL_BEGIN, so any distinct pair of values would behave the same.
	 */
	public static final int INTERVAL_BEGIN = 155;
	public static final int INTERVAL_END = 71;

	/**
	 * Fixed at construction. The dialog's getValue reads it to pick the default time of day for a
	 * chosen date.
	 */
	private final int intervalSign;
	private final String dateFormat;
	/**
	 * Optional format for the dates in range-error messages; getCompareVisualDateFormat falls back
	 * to dateFormat while this is null.
	 */
	private String compareVisualDateFormat;
	private final JFormattedTextField textField;
	private final MaskFormatter maskFormatter;
	private final AbstractButton button = new JButton();
	/**
	 * The single value holder, kept as the same instance for the field's whole life; setValue, the
	 * dialog and getValue all mutate or expose this object rather than replacing it.
	 */
	private final AuDate currentDate;
	private final AuDate minValue;
	private final AuDate maxValue;
	private String actionCommand = "CALENDAR";
	/**
	 * Guarded by the AWT tree lock in every accessor and in maybeSetValue. When false, the text
	 * field stays non-editable and no mask formatter is installed.
	 */
	private boolean manuallyEditable;
	private final DateRegexp regexp;
	/**
	 * Needed only for getMainApplet and the dialog's form-director lookups; each of those is
	 * skipped or fails when this is unset.
	 */
	private UiNode parentForm;
	private Window window; // окно-владелец диалога календаря
	/**
	 * When true, the dialog opens directly above the text field instead of below it, before being
	 * fitted into the owner window.
	 */
	private boolean dialogUpperThenField = false;
	
	/**
	 * Создать календарь для даты и времени.
	 */
	public AuCalendarField() {
		this(DATETIME);
	}

	/**
	 * Создать поле календаря по строке формата.
	 * 
	 * @param dateFormat  строка формата
	 */
	public AuCalendarField(String dateFormat) {
		this(dateFormat, null);
	}

	/**
	 * Создать поле календаря по объекту с датой. Формат строки
	 * отображения будет взят из свойств объекта.
	 * 
	 * @param date  дата
	 */
	public AuCalendarField(AuDate date) {
		this(date.getDateFormat(), date);
	}

	/**
	 * Создать поле календаря по объекту с датой, отображаемое в заданном
	 * формате.
	 * 
	 * @param dateFormat  формат отображения
	 * @param date  дата
	 */
	public AuCalendarField(String dateFormat, AuDate date) {
		this(dateFormat, date, true);
	}

	/**
	 * Создать поле-интервал. При создании этим конструктором будет создано
	 * пустое поле. Если интервал указан в значении true, то данный элемент
	 * считается началом интервала, иначе - концом.
	 * 
	 * @param dateFormat  формат отображения в поле
	 * @param isBeginning true, если это поле - начало интервала, иначе false
	 */
	public AuCalendarField(String dateFormat, boolean isBeginning) {
		this(dateFormat, null, isBeginning);
	}

	/**
	 * Создать поле-интервал. Если исходная дата указана как null, то будет
	 * пустое поле. Если интервал указан в значении true, то данный элемент
	 * считается началом интервала, иначе - концом.
	 * 
	 * @param dateFormat    формат отображения в поле
	 * @param date          исходная дата
	 * @param isBeginning   true, если это поле - начало интервала, иначе false
	 */
	public AuCalendarField(String dateFormat, AuDate date, boolean isBeginning) {
		// При отсутствии формата отображения берется формат объекта date.
		if (StringUtil.isEmpty(dateFormat)) {
			// With an empty format string, a date is the only other source of a format, so both
			// missing means construction cannot continue.
			if (date == null) {
				throw new IllegalArgumentException("date format can't be null");
			} else {
				this.dateFormat = date.getDateFormat();
			}
		} else {
			this.dateFormat = dateFormat;
		}
		// The min and max holders are created empty but carry the same format, so later setDate
		// calls on them format the same way as the value.
		this.currentDate = new AuDate(date, this.dateFormat);
		this.minValue = new AuDate((Date) null, this.dateFormat);
		this.maxValue = new AuDate((Date) null, this.dateFormat);

		textField = new JFormattedTextField();
		textField.setColumns(8);
		try {
			// A format that DateUtil cannot turn into a mask, or that MaskFormatter rejects,
			// surfaces as an unchecked IllegalArgumentException, so callers do not have to handle
			// ParseException.
			maskFormatter = new MaskFormatter(DateUtil.createMaskPattern(this.dateFormat));
			regexp = DateRegexp.compile(this.dateFormat);
		} catch (ParseException e) {
			throw new IllegalArgumentException("Can't initialize calendar. Wrong format string?", e);
		}
		if (isBeginning) {
			intervalSign = AuCalendarField.INTERVAL_BEGIN;
		} else {
			intervalSign = AuCalendarField.INTERVAL_END;
		}

		// Builds the listeners and layout before the initial text is set. The text comes straight
		// from the passed date, not from currentDate, and no property change fires at
		// construction.
		initVisual();
		textField.setText(StringUtil.toString(date));
	}

	private void initVisual() {
		// The field starts read-only; only setManuallyEditable(true) makes it typeable and
		// installs the mask, so by default input comes through the dialog or the popup menu.
		textField.setEditable(false);
		textField.setFont(UIManager.getFont("Application.inputFieldTextFont"));
		textField.setBackground(Color.WHITE);
		// Selecting all on focus lets the user overwrite the whole masked value at once instead of
		// editing it character by character.
		textField.addFocusListener(new FocusAdapter() {
			@Override
			public void focusGained(FocusEvent e) {
				super.focusGained(e);
				textField.setCaretPosition(0);
				textField.selectAll();
			}
		});

		// добавим обработчик для ввода Enter
		textField.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Enter first commits the typed text into currentDate and only then notifies
				// action listeners, so listeners already see the new value.
				maybeSetValue();
				fireActionPerformed();
			}
		});

		textField.setBorder(BorderFactory.createEmptyBorder());

		button.setPreferredSize(new Dimension(AuGridObjectPair.HEIGHT, AuGridObjectPair.HEIGHT));
		button.setForeground(UIManager.getColor("Icon.defaultColor"));
		button.setIcon(UiUtils.createDefaultIcon(FontAwesome.CALENDAR_O));
		button.setContentAreaFilled(false);
		button.setRequestFocusEnabled(false);

		button.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				openCalendar();
			}
		});

		// Общий обработчик мыши на текстовое поле и кнопку.
		MouseListener mouseAdapter = new MouseAdapter() {
			@Override
			public void mouseReleased(MouseEvent e) {
				maybeShowPopup(e);
			}

			@Override
			public void mousePressed(MouseEvent e) {
				maybeShowPopup(e);
			}

			// Checking isPopupTrigger on both press and release is needed because platforms differ
			// on which event carries the trigger. The single menu item clears the value through
			// setValue(null), which also fires the property change.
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
		// The same listener instance goes on both subcomponents, so a right-click on the button
		// also offers the clear menu, which is always shown at the text field's coordinates.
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

	/**
	 * Получить формат отображения этого поля.
	 */
	public String getDateFormat() {
		return dateFormat;
	}

	/**
	 * Указать формат отображения дат в сообщениях о выходе значения за
	 * допустимый диапазон. Если этот формат не задан, используется основной
	 * формат.
	 * 
	 * @param format  формат печати даты
	 */
	public void setCompareVisualDateFormat(String format) {
		this.compareVisualDateFormat = format;
	}

	/**
	 * Example: with compareVisualDateFormat unset and dateFormat "dd.MM.yyyy HH:mm", range
	 * messages print bounds with time; setting "dd.MM.yyyy" shortens them to dates only.
	 */
	public String getCompareVisualDateFormat() {
		return Util.NVL(compareVisualDateFormat, dateFormat);
	}

	/**
	 * После проверки грамматики установить дату в текущий объект.
	 */
	private void maybeSetValue() {
		String text;
		// Reading the text and the editable flag together under the tree lock keeps them
		// consistent with setManuallyEditable, which changes the flag under the same lock. When
		// the field is not manually editable, the raw text is stored first through the string
		// setter.
		synchronized (getTreeLock()) {
			text = textField.getText();
			if (!manuallyEditable) {
				setValue(text);
			}
		}
		// The text is then interpreted again: a text DateUtil treats as empty clears the value,
		// otherwise the compiled DateRegexp extracts a Date that is wrapped in the field's format
		// and stored, firing a second property change.
		if (DateUtil.isNullDate(text)) {
			setValue((AuDate) null);
		} else {
			Date newDate = regexp.getDate(text);
			setValue(new AuDate(newDate, dateFormat));
		}
	}

	/**
	 * Установить минимально возможное значение поля.
	 * 
	 * @param date минимальная дата
	 */
	public void setMinValue(AuDate date) {
		// The bound object is updated in place, so anyone holding the result of getMinValue sees
		// the new limit. A null argument goes through DateUtil.getDate, and the dialog treats an
		// empty bound as no limit.
		minValue.setDate(DateUtil.getDate(date));
	}

	/**
	 * Получить минимально возможное значение поля.
	 */
	public AuDate getMinValue() {
		// Returns the live bound object, not a copy; changing it changes the range the dialog
		// enforces.
		return minValue;
	}

	/**
	 * Установить максимально возможное значение поля.
	 * 
	 * @param date максимальная дата
	 */
	public void setMaxValue(AuDate date) {
		// Same in-place update as setMinValue, for the upper bound checked by the dialog's
		// isInRange.
		maxValue.setDate(DateUtil.getDate(date));
	}

	/**
	 * Получить максимально возможное значение поля.
	 */
	public AuDate getMaxValue() {
		return maxValue;
	}

	/**
	 * Установить произвольное значение в поле.
	 * 
	 * @param date - значение
	 */
	public void setValue(AuDate date) {
		// A separate snapshot is needed because currentDate is mutated in place; passing the same
		// object as old and new value would make them equal, and JComponent.firePropertyChange
		// does not notify listeners when old and new are equal.
		AuDate oldDate = new AuDate(currentDate);
		currentDate.setDate(DateUtil.getDate(date));
		String text = StringUtil.toString(currentDate);
		textField.setText(text);
		// Добавим тултип на поле, чтобы можно было посмотреть полную дату,
		// когда формат её вывода урезан.
		setToolTipText(text);
		firePropertyChange(CALENDAR_VALUE, oldDate, currentDate);
	}

	/**
	 * Stores text as typed: an empty string clears the date, anything else goes to
	 * AuDate.setDate(String). The field then shows exactly the input rather than the text
	 * reformatted from the date.
	 */
	private void setValue(String text) {
		AuDate oldDate = new AuDate(currentDate);
		if (StringUtil.isEmpty(text)) {
			currentDate.setDate((Date) null);
		} else {
			currentDate.setDate(text);
		}
		textField.setText(text);
		// Добавим тултип на поле, чтобы можно было посмотреть полную дату,
		// когда формат её вывода урезан.
		setToolTipText(text);
		firePropertyChange(CALENDAR_VALUE, oldDate, currentDate);
	}

	@Override
	public Object getValue() {
		// Hands out the live currentDate, so a caller that keeps it will see every later change
		// made by setValue or the dialog.
		return currentDate;
	}

	public String getStringValue() {
		return StringUtil.toString(currentDate);
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		textField.setEnabled(enabled);
		button.setEnabled(enabled);
	}

	/**
	 * Enables the picker button to match the argument. The AND assignment can only turn manual
	 * editing off, never on; setManuallyEditable is the only way to enable it.
	 */
	public void setEditable(boolean editable) {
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
	 * The owner window decides which dialog constructor runs; an owner that is not a Frame is cast
	 * to Dialog, so the field must sit inside one or the other.
	 */
	public void openCalendar() {
		Window w = UiUtils.getWindowForComponent(this);
		AuCalendarDialog dialog;
		if (w instanceof Frame) {
			dialog = new AuCalendarDialog((Frame) w);
		} else {
			dialog = new AuCalendarDialog((Dialog) w);
		}
		// The dialog is modal, so this call blocks until OK, Escape or the close button hides or
		// disposes it.
		dialog.setVisible(true);
	}

	public String getActionCommand() {
		return actionCommand;
	}

	public void setActionCommand(String actionCommand) {
		this.actionCommand = actionCommand;
	}

	public void addActionListener(ActionListener listener) {
		listenerList.add(ActionListener.class, listener);
	}

	public void removeActionListener(ActionListener listener) {
		listenerList.remove(ActionListener.class, listener);
	}

	/**
	 * Listeners get an event whose source is this panel and whose command is actionCommand,
	 * "CALENDAR" unless changed. It runs on Enter in the text field but not when OK is pressed in
	 * the dialog.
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
		// Always reports valid; the min/max range is enforced only when a date is accepted in the
		// dialog, not for typed text or setValue calls.
		return true;
	}

	/**
	 * The null checks guard against calls made while the final fields are still unassigned. The
	 * button's disabled icon is rebuilt in the given color at the look-and-feel default icon size.
	 */
	public void setDisabledColor(Color c) {
		if (textField != null) {
			textField.setDisabledTextColor(c);
		}
		if (button != null) {
			button.setDisabledIcon(UiUtils.createDefaultIcon(FontAwesome.CALENDAR_O,
					UIManager.getInt("Icon.defaultSize"), c));
		}
	}

	@Override
	public void setBackground(Color bg) {
		super.setBackground(bg);
		// Метод вызывается ещё из конструктора JPanel, когда поля не созданы.
		if (textField != null) {
			textField.setBackground(bg);
		}
		if (button != null) {
			button.setBackground(bg);
		}
	}

	@Override
	public void setForeground(Color c) {
		// Only the text field's foreground and the button's disabled icon take the color; the
		// panel's own foreground is left unchanged.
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
		boolean manuallyEditable;
		synchronized (getTreeLock()) {
			manuallyEditable = this.manuallyEditable;
		}
		return manuallyEditable;
	}

	/**
	 * The flag, the button, the text field's editability and the mask formatter all change
	 * together under the tree lock. Installing the MaskFormatter makes it the text field's
	 * formatter, so typed input follows the date mask.
	 */
	public void setManuallyEditable(boolean manuallyEditable) {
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

	/**
	 * Read only when the dialog is constructed, so it affects the next opening of the calendar,
	 * not a dialog already showing.
	 */
	public void setDialogUpperThenField(boolean dialogUpperThenField) {
		this.dialogUpperThenField = dialogUpperThenField;
	}

	/**
	 * Класс диалога выбора кадендарной даты.
	 * 
	 */
	private class AuCalendarDialog extends JDialog implements ActionListener {
		/**
		 * Modal picker built fresh on each openCalendar call. It reads the outer field's
		 * currentDate, format, bounds and interval flag, and on OK writes the result back through
		 * the outer setValue.
		 */
		private final AuCalendarBox calendar = new AuCalendarBox();
		private final AuTimeBox timeBox = new AuTimeBox();
		private final AbstractButton okButton = UiUtils.createButton(null, UIManager.getColor("Button.blue"));
		/**
		 * A named reference to the dialog, used by the anonymous listeners and the header panel,
		 * where a bare this would mean the listener or the panel.
		 */
		AuCalendarDialog auCalendarDialog = this;
 	    JPanel corePanel = new JPanel(new BorderLayout());
		
		/**
		 * Builds the transparent, undecorated window with a shadowed content pane, wires Escape to
		 * hide it, seeds the calendar and time box, lays out the parts for the current format,
		 * then places the dialog next to the text field.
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
			
			// For a window, getWindowAncestor returns its owner, so this stores the parent frame
			// in the outer field; those owner bounds later limit where the dialog can be placed or
			// dragged.
			window = SwingUtilities.getWindowAncestor(this); //загоняем в поле window
			
			
			// The field's on-screen position is read before the layout is built;
			// getLocationOnScreen requires the field to be showing, which holds when the user
			// clicked its button.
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
			okButton.setIcon(UiUtils.createDefaultIcon(FontAwesome.CHECK, 12, UIManager.getColor("Widget.headerTextColor")));
			okButton.addActionListener(this);
			okButton.setName("commitDate");
			okButton.setForeground(UIManager.getColor("Widget.headerTextColor"));

			// Opens on the current value when it holds a date; an empty value, whose getCalendar()
			// is null, falls back to the current date and time.
			AuDate d = null;
			if (currentDate != null) {
				d = new AuDate(currentDate);
			}
			if (d == null || d.getCalendar() == null) {
				d = AuDate.getCurrentDate(dateFormat);
			}

		
			// Calendar.MONTH is 0-based, and the calendar box keeps months in the same 0-based
			// form, which also indexes its month-name array.
			calendar.set(d.get(Calendar.DAY_OF_MONTH), d.get(Calendar.MONTH), d.get(Calendar.YEAR));
			timeBox.set(d.get(Calendar.HOUR_OF_DAY), d.get(Calendar.MINUTE));

			JPanel pane2 = new JPanel(new BorderLayout());
			pane2.setBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3));
			pane2.setBackground(Color.WHITE);
			// The time box is left out only for the exact "dd.MM.yyyy" format; any other format,
			// including one without a time, still shows hours and minutes.
			if (!dateFormat.equals(AuCalendarField.DATE)) {
				pane2.add(timeBox, BorderLayout.WEST);
			}
			pane2.add(okButton, BorderLayout.EAST);

			contentPane.removeAll();
			corePanel.add(new HeaderPanel("Календарь"), BorderLayout.NORTH);
			// A pure time format "HH:mm" omits the month grid entirely; getValue then keeps
			// today's date and only the time box matters.
			if (!"HH:mm".equals(dateFormat)) {
				corePanel.add(calendar, BorderLayout.CENTER);
			}
			corePanel.add(pane2, BorderLayout.SOUTH);
			
			contentPane.add(corePanel);
	 		
			contentPane.setLayout(new FlowLayout(FlowLayout.CENTER, 1, 2));
			contentPane.setBackground(UIManager.getColor("Widget.headerColor"));
			
			// pack must come first because placing the dialog above the field needs its final
			// height. Example: field top at y=300 with height 24 and a dialog 250 high opens at
			// y=324 below, or y=50 above.
			pack();
			setLocation(p.x, dialogUpperThenField ? p.y - getHeight() : p.y + h);
			if (parentForm != null) {
				UiNode appNode = AppTreeHelper.getTreeRoot(parentForm);
				Director director = ((MainApplet)appNode).getFormDirector();
			}	
			
			//Код для перемещения
			int PosX = auCalendarDialog.getLocation().x;
			int PosY = auCalendarDialog.getLocation().y;
			int dialogWidth = auCalendarDialog.getWidth();
			int dialogHeight = auCalendarDialog.getHeight();
			// The computed position is replaced by what UiUtils.frameFitToRect returns for the
			// dialog's size and the owner window's bounds.
			Point adjustedPos = UiUtils.frameFitToRect(PosX, PosY, dialogWidth, dialogHeight, window.getBounds());
			auCalendarDialog.setLocation(adjustedPos.x, adjustedPos.y);

		}

		/*
		 * Конструктор для календаря на случай, когда родительское окно - диалог.
		 */
		
		AuCalendarDialog(Dialog parent) {
			// Same construction as the Frame variant, for a field whose window is itself a dialog;
			// both constructors must be kept in step when either changes.
			super(parent);
			
			
			setUndecorated(true);
			setTitle("Календарь");
			setModal(true);
			setResizable(true);

			setBackground(new Color(0, 0, 0, 0));
		    ShadowPanel contentPane = new ShadowPanel();
		    setContentPane(contentPane);
			
			window = SwingUtilities.getWindowAncestor(this); //загоняем в поле window
			
			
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
			okButton.setIcon(UiUtils.createDefaultIcon(FontAwesome.CHECK, 12, UIManager.getColor("Widget.headerTextColor")));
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
			if (!"HH:mm".equals(dateFormat)) {
				corePanel.add(calendar, BorderLayout.CENTER);
			}
			corePanel.add(pane2, BorderLayout.SOUTH);
			
			contentPane.add(corePanel);
			
			contentPane.setLayout(new FlowLayout(FlowLayout.CENTER, 1, 2));
			contentPane.setBackground(UIManager.getColor("Widget.headerColor"));
			
			pack();
			setLocation(p.x, dialogUpperThenField ? p.y - getHeight() : p.y + h);
			if (parentForm != null) {
				UiNode appNode = AppTreeHelper.getTreeRoot(parentForm);
				Director director = ((MainApplet)appNode).getFormDirector();
			}	
			
			//Код для перемещения
			int PosX = auCalendarDialog.getLocation().x;
			int PosY = auCalendarDialog.getLocation().y;
			int dialogWidth = auCalendarDialog.getWidth();
			int dialogHeight = auCalendarDialog.getHeight();
			Point adjustedPos = UiUtils.frameFitToRect(PosX, PosY, dialogWidth, dialogHeight, window.getBounds());
			auCalendarDialog.setLocation(adjustedPos.x, adjustedPos.y);

		}
		
		/**
		 * Starts from the current date and time and overwrites fields. Example: an end-of-interval
		 * field, day 15 in the grid and 10:30 in the time box gives day 15 at 10:30:59, because
		 * the time box replaces hours and minutes but not the 59 seconds.
		 */
		public AuDate getValue() {
			AuDate d = AuDate.getCurrentDate(dateFormat);
			if (!dateFormat.equals("HH:mm")) {
				d.set(Calendar.YEAR, calendar.getYear());
				d.set(Calendar.MONTH, calendar.getMonth());
				d.set(Calendar.DATE, calendar.getDay());
				// For a date-only format these defaults are the final time, so a beginning field
				// covers the whole day from 00:00:00 and an ending field up to 23:59:59.
				if (intervalSign == INTERVAL_BEGIN) {
					d.set(Calendar.HOUR_OF_DAY, 0);
					d.set(Calendar.MINUTE, 0);
					d.set(Calendar.SECOND, 0);
				} else {
					d.set(Calendar.HOUR_OF_DAY, 23);
					d.set(Calendar.MINUTE, 59);
					d.set(Calendar.SECOND, 59);
				}
			}
			// For "HH:mm" the date block is skipped, so seconds keep whatever the current time
			// had; only hours and minutes come from the time box.
			if (!dateFormat.equals(DATE)) {
				d.set(Calendar.HOUR_OF_DAY, timeBox.getHour());
				d.set(Calendar.MINUTE, timeBox.getMinute());
			}

			return d;
		}

		// Проверка на вхождение в диапазон.
		private boolean isInRange(AuDate value) {
			// An empty bound means no limit on that side. The lower check uses the candidate's
			// format and the upper check the bound's own format as the comparison precision passed
			// to be and le.
			boolean afterMin = minValue.isEmpty() || minValue.be(value, value.getDateFormat());
			boolean beforeMax = maxValue.isEmpty() || maxValue.le(value, maxValue.getDateFormat());
			return afterMin && beforeMax;
		}

		// Текст с сообщением об ощибке в зависимости от наличия мин-макс.
		private final Format betweenFromat = new MessageFormat("Укажите значение в интервале\nc {0} по {1}");
		/**
		 * Each pattern uses only its own argument index, so the same (min, max) pair can be passed
		 * to all three and the unused argument is ignored.
		 */
		private final Format beforeFromat = new MessageFormat("Укажите значение не позже {1}");
		private final Format afterFromat = new MessageFormat("Укажите значение не раньше {0}");

		private String formatDate(AuDate date) {
			return date.format(getCompareVisualDateFormat());
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			// нажатие на кнопку OK – принятие и закрытие окна
			AuDate pseudo = getValue();
			// On success the value goes to the outer field's setValue, which fires CALENDAR_VALUE,
			// and the dialog is hidden rather than disposed; on failure it stays open for another
			// choice.
			if (isInRange(pseudo)) {
				setValue(pseudo);
				setVisible(false);
				if (parentForm != null) {
					UiNode appNode = AppTreeHelper.getTreeRoot(parentForm);
					Director director = ((MainApplet)appNode).getFormDirector();
				}
			} else {
				Format fmt;
				// Both bounds empty cannot reach here, since isInRange is then true. An empty min
				// means only the max can have failed, so the "not later than" text is used, and
				// the reverse for an empty max.
				if (minValue.isEmpty()) {
					fmt = beforeFromat;
				} else if (maxValue.isEmpty()) {
					fmt = afterFromat;
				} else {
					fmt = betweenFromat;
				}
				// The second argument is the maximum.
				JOptionPane.showMessageDialog(this,
						StringUtil.format(fmt, formatDate(minValue), formatDate(maxValue)), "Ошибка",
						JOptionPane.ERROR_MESSAGE);
			}
		}

		/**
		 * Title bar replacing the window decorations: shows the label, offers a close button, and
		 * lets the user drag the undecorated dialog.
		 */
		class HeaderPanel extends JPanel{
			private JLabel label;
			private JButton btnClose;
			int pX;
			int pY;

			public HeaderPanel(String labelText) {
				setPreferredSize(new Dimension(getWidth(), 20));
				btnClose = new JButton();
				btnClose.setIcon(UiUtils.createDefaultIcon(FontAwesome.TIMES, 15, Color.WHITE));
				btnClose.setIconTextGap(0);
				btnClose.setPreferredSize(new Dimension(19, 15));
				btnClose.setFocusPainted(false);
				btnClose.setContentAreaFilled(false);
				btnClose.setBackground(AuColor.COLOR_BACK);
				
				btnClose.addMouseListener(new MouseAdapter() {
					@Override
					public void mouseReleased(MouseEvent e) {
						// The close button disposes the dialog instead of hiding it, and, when a
						// parent form is set, turns off the form director's haze effect.
						auCalendarDialog.dispose(); //закрытие
						if (parentForm != null) {
							UiNode appNode = AppTreeHelper.getTreeRoot(parentForm);
							Director director = ((MainApplet)appNode).getFormDirector();
							((FormDirector) director).disableHaze();
						}	
					}
				});
				
				label = new JLabel(labelText);
				label.setBorder(BorderFactory.createEmptyBorder(0, 15, 0, 0));
				label.setBackground(UIManager.getColor("Widget.headerColor"));
				label.setFont(UiUtils.createFont("Font.SegoeUIRegular", 14));
				label.setForeground(Color.WHITE);
				label.setOpaque(true);
				
				setBackground(UIManager.getColor("Widget.headerColor"));
				setLayout(new BorderLayout());
				
				this.addMouseListener(new MouseAdapter() {
					@Override
					public void mousePressed(MouseEvent me) {
						// Remembers where inside the header the drag began; the motion listener
						// below measures movement from this point.
						pX = me.getX();
						pY = me.getY();
					}
					public void mouseDragged(MouseEvent me) {
						auCalendarDialog.setLocation(auCalendarDialog.getLocation().x + me.getX() - pX,
								auCalendarDialog.getLocation().y + me.getY() - pY);
						}
						});
							
				this.addMouseMotionListener(new MouseMotionAdapter() {
					public void mouseDragged(MouseEvent me) {
				        // Example: pressed at (40,10) and dragged to (55,12) within the header
				        // moves the dialog by (15,2); the target is then passed through
				        // frameFitToRect against the owner window bounds.
				        int newPosX = auCalendarDialog.getLocation().x + me.getX() - pX;
				        int newPosY = auCalendarDialog.getLocation().y + me.getY() - pY;
				        int dialogWidth = auCalendarDialog.getWidth();
				        int dialogHeight = auCalendarDialog.getHeight();
				        
				        Point adjustedPos = UiUtils.frameFitToRect(newPosX, newPosY, dialogWidth, dialogHeight, window.getBounds());

				        auCalendarDialog.setLocation(adjustedPos.x, adjustedPos.y);
				    }
				});

				add(label, BorderLayout.WEST);
				add(btnClose, BorderLayout.EAST);
			}
			
		};
		
	}

	/**
	 * Класс календаря.
	 * 
	 * 
	 */
	private static class AuCalendarBox extends JPanel implements KeyListener {
		/**
		 * Holds day (1-based), month (0-based) and year, and rebuilds the whole grid from them.
		 * Weekday headers run Monday to Sunday to match rebuild's cell order.
		 */
		private String[] monthNames = { "Январь", "Февраль", "Март", "Апрель", "Май", "Июнь", "Июль", "Август",
				"Сентябрь", "Октябрь", "Ноябрь", "Декабрь" };
		private String[] weekdayNames = { "Пн", "Вт", "Ср", "Чт", "Пт", "Сб", "Вс" };
		private JButton[] dayButtons;
		private JComboBox monthsBox;
		private JTextField yearField;
		private JComponent centerPane = new JPanel();

		/**
		 * Start values shown only until the dialog calls set; day must stay within 1 and the month
		 * length because it indexes dayButtons.
		 */
		private int day = 1;
		private int month = 0;
		private int year = 1970;
		private final int FIELDS_WIDTH = 90;
		private final int FIELDS_HEIGHT = AuGridObjectPair.HEIGHT;

		public AuCalendarBox() {

			this.addKeyListener(this);

			monthsBox = new JComboBox<String>(monthNames);
			monthsBox.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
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
					// The year is committed only when the field loses focus. Non-numeric text or a
					// year outside 1970..9999 restores the previous year; an unchanged year skips
					// the rebuild.
					Integer intValue = null;
					String strValue = yearField.getText();
					try {
						intValue = Integer.parseInt(strValue);
					} catch (NumberFormatException e1) {

					}
					if (intValue == null || intValue < 1970 || intValue > 9999) {
						yearField.setText(String.valueOf(year));
					} else if (intValue != year) {
						setYear(intValue);
						rebuild();
					}
				}
			});

			AbstractButton bPlus = new JButton(UiUtils.createDefaultIcon(FontAwesome.CARET_UP, 8, UIManager.getColor("Icon.defaultColor")));
			bPlus.setBackground(Color.WHITE);
			bPlus.setContentAreaFilled(false);
			bPlus.setFocusPainted(false);
			bPlus.setOpaque(true);
			bPlus.setPreferredSize(new Dimension(20, 8));
			bPlus.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					// The arrow buttons step the year only within 1970..2050, a narrower range
					// than typing allows.
					if (getYear() < 2050) {
						setYear(getYear() + 1);
						rebuild();
					}
				}
			});

			AbstractButton bMinus = new JButton(UiUtils.createDefaultIcon(FontAwesome.CARET_DOWN, 8, UIManager.getColor("Icon.defaultColor")));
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
			topPane.add(UiUtils.getComboBox(monthsBox, topPane.getBackground(), 90, FIELDS_HEIGHT, false), BorderLayout.WEST);
			topPane.add(UiUtils.getRoundedField(yearPane, Color.WHITE, topPane.getBackground(), FIELDS_WIDTH,
					FIELDS_HEIGHT), BorderLayout.EAST);
			topPane.setBackground(UIManager.getColor("Calendar.headerColor"));
			((JPanel) topPane).setBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3));

			setLayout(new BorderLayout());
			add(topPane, BorderLayout.NORTH);
			add(centerPane, BorderLayout.CENTER);
			setBackground(Color.WHITE);
		}

		/**
		 * All three fields are stored before one rebuild, so an intermediate combination such as
		 * day 31 with a 30-day month is never drawn.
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

		/**
		 * Builds a date for the stored year, month and day. With check set, a day past the month's
		 * end is first lowered to the last day and stored back.
		 */
		private AuDate getPseudo(boolean check) {
			AuDate d = AuDate.getCurrentDate();
			// The day is set to 1 before the month changes so the getActualMaximum call computes
			// the length of the target month; from the 31st, setting February would otherwise roll
			// over into March.
			d.set(Calendar.DAY_OF_MONTH, 1);
			d.set(Calendar.YEAR, getYear());
			d.set(Calendar.MONTH, getMonth());

			if (check) {
				// Example: day 31 with month 1 (February) in a non-leap year gives max 28, so the
				// stored day becomes 28.
				int max = d.getCalendar().getActualMaximum(Calendar.DAY_OF_MONTH);
				if (max < getDay()) {
					setDay(max);
				}
			}
			d.set(Calendar.DAY_OF_MONTH, getDay());
			return d;
		}

		/**
		 * Throws away and recreates the month grid and day buttons each time; the clamped day from
		 * getPseudo(true) is what keeps dayButtons[getDay()] valid at the end.
		 */
		public void rebuild() {
			AuDate d = getPseudo(true);

			monthsBox.setSelectedIndex(getMonth());
			yearField.setText(getYear() + "");
			Component headLabel = new JLabel(monthNames[getMonth()] + ", " + getYear());
			headLabel.setBackground(Color.white);
			headLabel.setForeground(Color.black);
			headLabel.setFont(UIManager.getFont("Calendar.namesFont"));
			Container headPane = new JPanel(new FlowLayout(FlowLayout.CENTER));
			headPane.add(headLabel);
			headPane.setBackground(Color.WHITE);

			int max_day = d.getCalendar().getActualMaximum(Calendar.DAY_OF_MONTH);
			// Rows needed for the month, raised by one when below six; the grid gets one more row
			// for the weekday names, and unused trailing cells are filled with empty labels.
			int week_of_month = d.getCalendar().getActualMaximum(Calendar.WEEK_OF_MONTH);
			if (week_of_month < 6) {
				week_of_month++;
			}

			AuDate first = new AuDate(d.getDate());
			first.set(Calendar.DAY_OF_MONTH, 1);
			int first_day_of_week = first.get(Calendar.DAY_OF_WEEK);
			// Sized max_day + 1 so that a day number is its own index; slot 0 stays null, and
			// every loop over the buttons starts at 1.
			dayButtons = new JButton[max_day + 1];
			for (int i = 1; i <= max_day; i++) {
				dayButtons[i] = getDayButton(i);
			}
			Container monthPane = new JPanel(new GridLayout(week_of_month + 1, 7));
			monthPane.setBackground(Color.WHITE);
			for (int i = 0; i < weekdayNames.length; i++) {
				Component label = new JLabel(weekdayNames[i]);
				label.setFont(UIManager.getFont("Calendar.namesFont"));
				monthPane.add(label);
			}
			int i = 1;
			int w = 2;
			// Each row adds six cells for Calendar.DAY_OF_WEEK values 2..7 (Monday to Saturday),
			// then one more cell for Sunday. Example: a month starting on Wednesday (4) leaves
			// Monday and Tuesday blank and puts day 1 under Wednesday; a month starting on Sunday
			// leaves the first six cells blank.
			for (int m = 0; m < week_of_month; m++) {
				for (w = 2; w <= 7; w++) {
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

			// Focus is moved to the selected day's button so the arrow-key handling, which is
			// attached to each day button, works right after a rebuild.
			monthsBox.setRequestFocusEnabled(true);
			monthsBox.transferFocus();
			dayButtons[getDay()].setRequestFocusEnabled(true);
			dayButtons[getDay()].requestFocus();

		}

		/**
		 * The action command is the day number, so the click handler finds the chosen button by
		 * comparing commands; a click only changes the stored day and colors, without rebuilding
		 * the grid.
		 */
		private JButton getDayButton(int num) {
			JButton button = new JButton(num + "");
			button.setBackground(Color.WHITE);
			button.setContentAreaFilled(false);
			button.setOpaque(true);
			button.setFont(UIManager.getFont("Calendar.daysFont"));
			button.setActionCommand(num + "");
			button.addKeyListener(this);
			if (num == getDay()) {
				button.setBackground(UIManager.getColor("Widget.headerColor"));
			} else {
				button.setBackground(getBackground());
			}

			button.setBorder(BorderFactory.createEmptyBorder());
			button.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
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

		/**
		 * Arrow keys move the selected day by one or by a week, clamped into the current month
		 * rather than crossing into the next one.
		 */
		@Override
		public void keyReleased(KeyEvent e) {
			int code = e.getKeyCode();
			int step = 0;
			switch (code) {
			case KeyEvent.VK_LEFT: {
				step = -1;
				break;
			}
			case KeyEvent.VK_RIGHT: {
				step = 1;
				break;
			}
			case KeyEvent.VK_UP: {
				step = -7;
				break;
			}
			case KeyEvent.VK_DOWN: {
				step = 7;
				break;
			}
			default:
				break;
			}
			if (step == 0) {
				return;
			}
			AuDate d = getPseudo(false);
			int max = d.getCalendar().getActualMaximum(Calendar.DAY_OF_MONTH);
			// Example: day 27 in a 30-day month with Down (+7) would be 34, so it stops at 30; Up
			// from day 3 would be -4, so it stops at 1.
			if (getDay() + step > max) {
				setDay(max);
			} else if (getDay() + step < 1) {
				setDay(1);
			} else {
				setDay(getDay() + step);
			}

			// Keyboard selection is highlighted with a different color than a mouse click, and
			// focus stays where it was.
			for (int b = 1; b < dayButtons.length; b++) {
				if (dayButtons[b].getActionCommand().equals(getDay() + "")) {
					dayButtons[b].setBackground(Color.decode("#666666"));
				} else {
					dayButtons[b].setBackground(getBackground());
				}
			}
		}
	}

	/**
	 * Класс выбра времени.
	 * 
	 * 
	 */
	private class AuTimeBox extends JPanel {
		/**
		 * The labels are the only storage for hour and minute; the getters parse the label text
		 * back into numbers.
		 */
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

			JButton bHourMinus = makeButton(UiUtils.createDefaultIcon(FontAwesome.ARROW_DOWN, 11, UIManager.getColor("Icon.activeColor")), new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					// Both steppers wrap around: hour 0 down becomes 23 and 23 up becomes 0;
					// minutes wrap between 0 and 59 the same way.
					int h = getHour();
					if (h > 0) {
						setHour(h - 1);
					} else {
						setHour(23);
					}
				}
			});

			JButton bHourPlus = makeButton(UiUtils.createDefaultIcon(FontAwesome.ARROW_UP, 11, UIManager.getColor("Icon.activeColor")), new ActionListener() {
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

			JButton bMinuteMinus = makeButton(UiUtils.createDefaultIcon(FontAwesome.ARROW_DOWN, 11, UIManager.getColor("Icon.activeColor")), new ActionListener() {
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

			JButton bMinutePlus = makeButton(UiUtils.createDefaultIcon(FontAwesome.ARROW_UP, 11, UIManager.getColor("Icon.activeColor")), new ActionListener() {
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

		/**
		 * Must run before getHour or getMinute, because the labels start empty and Integer.valueOf
		 * cannot parse an empty string.
		 */
		public void set(int hour, int minute) {
			setHour(hour);
			setMinute(minute);
		}

		public void setHour(int hour) {
			hourLabel.setText(preZero(hour));
		}

		public int getHour() {
			return Integer.valueOf(hourLabel.getText()).intValue();
		}

		public void setMinute(int minute) {
			minuteLabel.setText(preZero(minute));
		}

		public int getMinute() {
			return Integer.valueOf(minuteLabel.getText()).intValue();
		}

		/**
		 * Left-pads to two characters, so 7 becomes "07" while 12 and larger values stay
		 * unchanged.
		 */
		private String preZero(int n) {
			String s = n + "";
			while (s.length() < 2) {
				s = "0" + s;
			}
			return s;
		}

		/**
		 * Shared factory for the four stepper buttons, giving each the same small size and margins
		 * with its own listener.
		 */
		private JButton makeButton(Icon icon, ActionListener listener) {
			JButton button = new JButton(icon);
			button.setMargin(new Insets(1, 1, 1, 1));
			button.setPreferredSize(new Dimension(12, 10));
			button.addActionListener(listener);
			return button;
		}
	}
	
	
	/**
	 * Получить родительскую форму
	 */
	public UiNode getParentForm() {
		return parentForm;
	}
	
	/**
	 * Получить главный класс приложения
	 */
	public MainApplet getMainApplet() {
		// Walks up from the parent form until it reaches a MainApplet; the loop has no other exit,
		// so it requires a parent form whose chain of parents contains one.
		UiNode node = parentForm;
		while(!(node instanceof MainApplet)) {
			node = node.getParentNode();
		}
		return (MainApplet)node;
	}
	
	
	/**
	 * Only stored; it takes effect for the next getMainApplet call or the next dialog opening.
	 */
	public void setParentForm(UiNode parentForm) {
		this.parentForm = parentForm;
	}
}
