/*
 * Swing date field: a text field with a calendar button that opens a modal, undecorated picker
 * dialog, plus an optional typing mode that uses an input mask built from the date format. The
 * value lives in one mutable AuDate, currentDate, which each setValue overload changes in place
 * before writing its text to the field and firing a CALENDAR_VALUE property change. Pressing Enter
 * in the field goes through maybeSetValue and then notifies registered ActionListeners. The
 * dialog's OK button instead checks the picked date against minValue and maxValue and calls
 * setValue only when it fits. The dialog combines an AuCalendarBox for day, month and year with an
 * AuTimeBox for hours and minutes, and shows each part only when the format needs it.
 */
package compass.aurora.client.newui;

import compass.aurora.client.newui.apptree.UiNode;
import compass.aurora.client.newui.apptree.impl.AppTreeHelper;
import compass.aurora.client.newui.widget.Director;
import compass.aurora.client.newui.widget.FormDirector;
import compass.aurora.client.newui.widget.ShadowPanel;
import compass.aurora.client.service.Glossary;
import compass.aurora.client.ui.EditableComponent;
import compass.aurora.service.Util;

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

/**
 * Поле ввода даты.
 */
public class AuCalendarField extends JPanel implements EditableComponent
{

    /**
     * Property name passed to firePropertyChange by both setValue overloads; listeners get a copy
     * of the old date as the old value and the live currentDate as the new one.
     */
    public static final String CALENDAR_VALUE = "CalendarValue";

    /**
     * Формат даты-времени
     */
    public static final String DATETIME = "dd.MM.yyyy HH:mm";

    /**
     * The dialog compares the format with this constant by equals. Only this exact format hides
     * the time box and keeps the interval boundary time in getValue; any other date-only format
     * still shows the time box.
     */
    @Deprecated
    public static final String DATE = "dd.MM.yyyy";

    /**
     * Константа, указывающая на то, что при выборе даты надо установить время 00:00:00
     */
    public static final int INTERVAL_BEGIN = 155;


    /**
     * Константа, указывающая на то, что при выборе даты надо установить время 23:59:59
     */
    public static final int INTERVAL_END = 71;

    /**
     * Fixed by the constructor's isBeginning flag to INTERVAL_BEGIN or INTERVAL_END; the dialog's
     * getValue tests it against INTERVAL_BEGIN alone and treats any other value as the end of the
     * day.
     */
    private final int intervalSign;
    /**
     * Текущий формат отображения даты
     */
    private final String dateFormat;
    /**
     * Формат отображения даты для сравнения
     */
    private String compareVisualDateFormat;

    /**
     * Текстовое поле
     */
    private final JFormattedTextField textField;
    
    /**
     * Маскировщик для текстового поля
     */
    private final MaskFormatter maskFormatter;

    /**
     * Кнопка
     */
    private final AbstractButton button = new JButton();

    /**
     * Текущая дата
     */
    private final AuDate currentDate;

    /**
     * Минимальная дата
     */
    private final AuDate minValue;

    /**
     * Максимальная дата
     */
    private final AuDate maxValue;

    /**
     * Имя обратного вызова
     */
    private String actionCommand = "CALENDAR";

    /**
     * Возможность изменения в текстовом поле
     * вручную.
     */
    private boolean manuallyEditable;

    /**
     * Регулярное выражение для переподсчета даты
     */
    private final DateRegexp regexp;

    /**
     * Optional link into the UI tree; when set, the dialog and its close button walk to the tree
     * root, cast it to MainApplet and reach its form director, and getMainApplet starts its walk
     * here.
     */
    private UiNode parentForm;
    /**
     * Owner window of the most recently built dialog, assigned in the dialog constructor and used
     * as the bounding rectangle when the dialog is placed or dragged.
     */
    private Window window;

    /**
     * When true, the next dialog opens with its bottom edge at the text field's top edge instead
     * of directly below the field.
     */
    private boolean dialogUpperThenField = false;

    /**
     * Иконка поля ввода даты
     */
    private static Icon buttonIcon = UiUtils.createDefaultIcon(FontAwesome.CALENDAR_O);

    /**
     * Поле даты с форматом по-умолчанию dd.MM.yyyy HH:mm.
     */
    public AuCalendarField()
    {
        // Defaults to DATETIME, no date and start-of-day handling for picked dates.
        this(DATETIME);
    }

    /**
     * Поле даты с указанным форматом.
     */
    public AuCalendarField(String dateFormat)
    {
        this(dateFormat, null);
    }

    /**
     * Поле даты с указанной датой.
     */
    public AuCalendarField(AuDate date)
    {
        // date must be non-null here, because its format is read before delegating.
        this(date.getDateFormat(), date);
    }

    public AuCalendarField(String dateFormat, AuDate date)
    {
        // isBeginning defaults to true, so a picked date with no time box gets 00:00:00.
        this(dateFormat, date, true);
    }

    public AuCalendarField(String dateFormat, boolean isBeginning)
    {
        // Starts with no date; isBeginning chooses which boundary time picked dates receive.
        this(dateFormat, null, isBeginning);
    }

    /**
     * An empty dateFormat falls back to the format of date, and an empty format with a null date
     * throws IllegalArgumentException. The chosen format then drives everything else: the three
     * AuDate holders, the input mask from DateUtil.createMaskPattern and the DateRegexp that
     * parses typed text; a pattern that either rejects becomes an IllegalArgumentException
     * wrapping the ParseException.
     */
    public AuCalendarField(String dateFormat, AuDate date, boolean isBeginning)
    {
        if (StringUtil.isEmpty(dateFormat))
        {
            if (date == null)
                throw new IllegalArgumentException("date format can't be null");
            this.dateFormat = date.getDateFormat();
        }
        else
        {
            this.dateFormat = dateFormat;
        }
        // currentDate, minValue and maxValue are created once and afterwards only changed in place
        // through setDate, which is why they can be final; min and max start without a date, which
        // isInRange reads as no bound.
        currentDate = new AuDate(date, this.dateFormat);
        minValue = new AuDate((Date)null, this.dateFormat);
        maxValue = new AuDate((Date)null, this.dateFormat);

        this.textField = new JFormattedTextField();
        textField.setColumns(8);
        
        try
        {
            // The mask is built here but only attached to the text field while manual editing is
            // on.
            maskFormatter = new MaskFormatter(DateUtil.createMaskPattern(this.dateFormat));
            this.regexp = DateRegexp.compile(this.dateFormat);
        }
        catch (ParseException e)
        {
            throw new IllegalArgumentException("Can't initialize calendar. Wrong format string?", e);
        }
        if (isBeginning)
        {
            intervalSign = INTERVAL_BEGIN;
        }
        else
        {
            intervalSign = INTERVAL_END;
        }
        initVisual();
        // Only the text is written here, so no CALENDAR_VALUE change is fired for the initial
        // date, unlike a later setValue.
        textField.setText(StringUtil.toString(date));
    }

    /**
     * Wires the children: the field starts read-only, Enter commits its text, the button opens the
     * picker, and a popup on either child offers clearing the date.
     */
    private void initVisual()
    {
        // Stays read-only until setManuallyEditable(true) allows typing and installs the mask.
        textField.setEditable(false);
        textField.setFont(UIManager.getFont("Application.inputFieldTextFont"));
        textField.setBackground(Color.WHITE);
        // Selecting the whole text on focus lets the first typed character replace the current
        // value.
        textField.addFocusListener(new FocusAdapter()
        {
            @Override
            public void focusGained(FocusEvent e)
            {
                super.focusGained(e);
                textField.setCaretPosition(0);
                textField.selectAll();
            }
        });

        textField.addActionListener(new java.awt.event.ActionListener()
        {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent event)
            {
                // The text is committed to currentDate before listeners run, so a listener calling
                // getValue already sees the new date.
                maybeSetValue();
                fireActionPerformed();
            }
        });

        textField.setBorder(BorderFactory.createEmptyBorder());
        // Square button as tall as a grid row.
        button.setPreferredSize(new Dimension(AuGridObjectPair.HEIGHT, AuGridObjectPair.HEIGHT));
        button.setForeground(UIManager.getColor("Icon.defaultColor"));
        button.setIcon(buttonIcon);
        button.setContentAreaFilled(false);
        // The button does not take focus when clicked, so keyboard focus stays with the text
        // field.
        button.setRequestFocusEnabled(false);
        button.addActionListener(new java.awt.event.ActionListener()
        {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent event)
            {
                openCalendar();
            }
        });

        // isPopupTrigger is checked on both press and release because platforms differ on which of
        // the two events is the popup trigger.
        MouseListener mouseAdapter = new MouseAdapter()
        {
            @Override
            public void mouseReleased(MouseEvent e)
            {
                maybeShowPopup(e);
            }


            @Override
            public void mousePressed(MouseEvent e)
            {
                maybeShowPopup(e);
            }

            private void maybeShowPopup(MouseEvent e)
            {
                if (e.isPopupTrigger())
                {
                    JMenuItem item = new JMenuItem("Clear date");
                    item.addActionListener(new java.awt.event.ActionListener()
                    {
                        @Override
                        public void actionPerformed(java.awt.event.ActionEvent e)
                        {
                            // Clearing goes through setValue, so the text empties, the tooltip is
                            // removed and a CALENDAR_VALUE change is fired.
                            setValue((AuDate)null);
                        }
                    });

                    JPopupMenu popup = new JPopupMenu();
                    popup.add(item);
                    popup.show(textField, e.getX(), e.getY());
                }
            }
        };

        // One listener on both children gives the popup over the whole field area.
        textField.addMouseListener(mouseAdapter);
        button.addMouseListener(mouseAdapter);

        setLayout(new BorderLayout());
        add(textField, BorderLayout.CENTER);
        add(button, BorderLayout.EAST);

        FocusAdapter focusAdapter = new FocusAdapter()
        {
            @Override
            public void focusGained(FocusEvent e)
            {
                super.focusGained(e);
            }
        };

        textField.addFocusListener(focusAdapter);

    }

    /**
     * @return Текущий формат отображения даты
     */
    public String getDateFormat()
    {
        return dateFormat;
    }

    /**
     * Устанавливает формат отображения даты для сравнения
     * <p>По умолчанию формат отображения даты для сравнения
     * не задан и считается равным текущему формату отображения даты
     */
    public void setCompareVisualDateFormat(String format)
    {
        // Only changes how bounds are printed in the dialog's out-of-range message; null restores
        // the fallback to dateFormat.
        this.compareVisualDateFormat = format;
    }

    /**
     * @return Формат отображения даты для сравнения или просто
     * текущий формат отображения, если формат для сравнения
     * не установлен
     */

    public String getCompareVisualDateFormat()
    {
        return Util.NVL(compareVisualDateFormat, dateFormat);
    }

    /**
     * Если значение - верная дата, то положить в
     * текущую дату
     */
    private void maybeSetValue()
    {
    	String text;
    	// The text and manuallyEditable are read together under the AWT tree lock, the same lock
    	// setManuallyEditable holds, so the mode cannot switch between reading the text and
    	// checking the flag.
    	synchronized (getTreeLock()) {
    		text = textField.getText();
    		if (!manuallyEditable) {
    			// With typing off, the raw text is first stored as-is through the string overload.
    			setValue(text);
    		}
    	}
        // Then text that DateUtil counts as a null date clears the value, and any other text is
        // parsed with the format's DateRegexp and stored through setValue(AuDate), which rewrites
        // the field from the stored date. Each setValue call here fires its own CALENDAR_VALUE
        // change.
        if (DateUtil.isNullDate(text))
        {
            setValue((AuDate)null);
        }
        else
        {
            Date newDate = regexp.getDate(text);
            setValue(new AuDate(newDate, dateFormat));
        }
    }

    /**
     * @param date Дата в Date, минимальная
     * дата для выбора.
     */
    public void setMinValue(AuDate date)
    {
        // Changes the shared minValue holder in place; an empty holder means no lower limit in
        // isInRange.
        minValue.setDate(DateUtil.getDate(date));
    }

    /**
     * @return Дата в Date, минималная
     * дата для выбора.
     */
    public AuDate getMinValue()
    {
        // Returns the live holder, not a copy, so changing the returned object changes the bound.
        return minValue;
    }

    /**
     * @param date Дата в Date, максимальная
     * дата для выбора.
     */
    public void setMaxValue(AuDate date)
    {
        // Changes the shared maxValue holder in place; an empty holder means no upper limit in
        // isInRange.
        maxValue.setDate(DateUtil.getDate(date));
    }

    /**
     * @return Дата в Date, максимальная
     * дата для выбора.
     */
    public AuDate getMaxValue()
    {
        // Returns the live holder, as getMinValue does.
        return maxValue;
    }

    /**
     * Устанавливает дату в этом компоненте
     */
    public void setValue(AuDate date)
    {
        // The old value is copied first because currentDate is changed in place; passing the same
        // object as old and new would make firePropertyChange see them as equal and send nothing.
        Object oldDate = new AuDate(currentDate);
        currentDate.setDate(DateUtil.getDate(date));
        // The text is rendered from currentDate after the update, so it reflects what was stored
        // in the field's format rather than the argument.
        String text = StringUtil.toString(currentDate);
        this.textField.setText(text);
        // Empty text gives a null tooltip, which removes the tooltip instead of showing an empty
        // one.
        setToolTipText(text != null && !text.equals("") ? text : null);
        firePropertyChange(CALENDAR_VALUE, oldDate, currentDate);
    }

    /**
     * Stores raw text: empty text clears the date, anything else goes to AuDate.setDate(String).
     * Unlike the AuDate overload, the field keeps exactly the given text and the tooltip is set to
     * it even when empty.
     */
    private void setValue(String text)
    {
        Object oldDate = new AuDate(currentDate);
        if (StringUtil.isEmpty(text))
        {
            currentDate.setDate((Date)null);
        }
        else
        {
            currentDate.setDate(text);
        }
        this.textField.setText(text);
        setToolTipText(text);
        firePropertyChange(CALENDAR_VALUE, oldDate, currentDate);
    }

    /**
     * @return Текущая дата в Dat.
     */
    @Override
    public Object getValue()
    {
        // Returns the live currentDate, so an object a caller holds changes with every later
        // setValue.
        return currentDate;
    }

    public String getStringValue()
    {
        return StringUtil.toString(currentDate);
    }

    /**
     * Делет неактивным, кнопку, текстовый
     * фиелд и праметр {@link JComponent}
     * @param value Еще активный/неактивный
     */
    @Override
    public void setEnabled(boolean value)
    {
        // The panel and both children are switched together so the field never looks enabled while
        // its button is not.
        super.setEnabled(value);
        this.textField.setEnabled(value);
        this.button.setEnabled(value);
    }
    
    /**
     * Устанавливает режим редактируемости текстового поля
     *
     * @param value true - если текстовое поле редактируемо 
     */
    public void setEditable(boolean value)
    {
    	// The button follows value, but the &= can only clear manuallyEditable, never set it;
    	// setManuallyEditable assigns the flag before calling here so that a true value survives.
    	this.button.setEnabled(value);
    	this.manuallyEditable &= value;
    }

    /**
     * Кидает тултип на все компоненты
     * @param text Всплывающий хинт
     */
    @Override
    public void setToolTipText(String text)
    {
        // Copied to both children because a tooltip shows for the component under the mouse, and
        // the field and button cover the panel.
        super.setToolTipText(text);
        this.textField.setToolTipText(text);
        this.button.setToolTipText(text);
    }

    /**
     * Открывает диалог, в зависимости
     * от текущего окна.
     * Конструирует диалог календаря.
     */
    public void openCalendar()
    {
        AuCalendarDialog dialog;
        // A new dialog is built on every call, owned by the field's window: a Frame owner uses the
        // Frame constructor and any other window is cast to Dialog.
        Window w = UiUtils.getWindowForComponent(this);
        if (w instanceof Frame){
            dialog = new AuCalendarDialog((Frame)w);
        }
        else{dialog = new AuCalendarDialog((Dialog)w);}
        // The dialog is modal, so this call blocks until OK, Escape or the close button ends it.
        dialog.setVisible(true);
    }

    /**
     * @return Возвращает имя обратного вызова.
     */
    public String getActionCommand()
    {
        return this.actionCommand;
    }

    /**
     * Устанавливает имя обратного вызова.
     * @param actionCommand Новое имя обрутного вызова.
     */
    public void setActionCommand(String actionCommand)
    {
        // Sent as the command of every ActionEvent from fireActionPerformed; defaults to CALENDAR.
        this.actionCommand = actionCommand;
    }

    /**
     * Устанавливает слушателя может быть прикреплено
     * сразу нескольо.
     */
    public void addActionListener(ActionListener listener)
    {
        // Stored in JComponent's listenerList under the ActionListener key, apart from other
        // listener types kept there.
        listenerList.add(ActionListener.class, listener);
    }

    /**
     * Убирает слушателя.
     */
    public void removeActionListener(ActionListener listener)
    {
        listenerList.remove(ActionListener.class, listener);
    }

    /**
     * Вызывает всех слушателей.
     */
    protected void fireActionPerformed()
    {
        // Fired only after Enter in the text field; a date picked in the dialog reaches callers
        // only through the CALENDAR_VALUE property change.
        ActionListener[] listeners =
        listenerList.getListeners(ActionListener.class);
        // The event source is this composite field, not the inner text field.
        ActionEvent e = new ActionEvent(this, ActionEvent.ACTION_PERFORMED,
        actionCommand);
        for (ActionListener listener : listeners)
        {
            listener.actionPerformed(e);
        }
    }

    @Override
    public boolean isEmpty()
    {
        // A cleared field, or one built without a date, reports empty.
        return currentDate.isEmpty();
    }

    @Override
    public boolean check()
    {
        // Reports valid in every case; range limits are enforced only by the dialog before it
        // stores a date.
        return true;
    }

    public void setDisabledColor(Color c)
    {
        if (textField != null)
            textField.setDisabledTextColor(c);
        if (button != null)
            button.setDisabledIcon(UiUtils.createDefaultIcon(FontAwesome.CALENDAR_O, UIManager.getInt("Icon.defaultSize"), c));
    }

    @Override
    public void setBackground(Color bg)
    {
        super.setBackground(bg);
        // The null checks are needed: JPanel's constructor installs look-and-feel colors and fonts
        // through these overrides before this class's field initializers and constructor assign
        // textField and button.
        if (textField != null)
            textField.setBackground(bg);
        if (button != null)
            button.setBackground(bg);
    }

    @Override
    public void setForeground(Color fg)
    {
        // Applies fg to the text and redraws the button's disabled calendar icon in fg, the same
        // icon setDisabledColor builds.
        if (textField != null)
            textField.setForeground(fg);
        if (button != null)
            button.setDisabledIcon(UiUtils.createDefaultIcon(FontAwesome.CALENDAR_O, UIManager.getInt("Icon.defaultSize"), fg));
    }

    @Override
    public void setFont(Font font)
    {
        // The font is passed to both children so the field text and button follow the panel font.
        super.setFont(font);
        if (textField != null)
            textField.setFont(font);
        if (button != null)
            button.setFont(font);
    }

    /**
     * Возвращает true, если поле может быть отредактировано
     * @return
     * true - если поле может быть отредактировано
     */
    public boolean isManuallyEditable()
    {
    	boolean manuallyEditable;
    	synchronized (getTreeLock()) {
        	// Read under the tree lock to pair with setManuallyEditable, which changes the flag
        	// and the mask under the same lock.
        	manuallyEditable = this.manuallyEditable;
    	}
    	return manuallyEditable;
    }

    /**
     * Устанавливает возможность ручного редактирования поля
     * @param manuallyEditable
     * true - если поле можно отредактировать
     */
    public void setManuallyEditable(boolean manuallyEditable)
    {
    	synchronized (getTreeLock()) {
            // Order matters: the flag is assigned before setEditable, whose &= would otherwise
            // drop a true value.
            this.manuallyEditable = manuallyEditable;
            setEditable(manuallyEditable);
        	// Typing is allowed only while the mask is installed; turning editing off uninstalls
        	// it and leaves plain read-only text.
        	textField.setEditable(manuallyEditable);
            if (manuallyEditable)
            {
                maskFormatter.install(textField);
            }
            else
            {
                maskFormatter.uninstall();
            }
    	}
    }

    /**
     * Установка, где должно выходить диалоговое
     * окно: с верхней или с нижней стороны
     * @param dialogUpperThenField
     * true - выходит с верхней стороны поля
     */
    public void setDialogUpperThenField(boolean dialogUpperThenField)
    {
        // Read only when the next dialog is built; an open dialog keeps its position.
        this.dialogUpperThenField = dialogUpperThenField;
    }

    /**
     * Диалоговое окно календаря
     */
    private class AuCalendarDialog extends JDialog implements ActionListener
    {
        /**
         * Day, month and year picker; left out of the layout when the format is exactly HH:mm.
         */
        private final AuCalendarBox calendar = new AuCalendarBox();

        /**
         * Hour and minute picker; left out of the layout when the format is exactly DATE.
         */
        private final AuTimeBox timeBox = new AuTimeBox();

        /**
         * Кнопка ок.
         */
        private final AbstractButton okButton;

        /**
         * Alias used by the anonymous listeners below, where this means the listener; field
         * initializers run right after super(parent), so it is set before the constructor body.
         */
        AuCalendarDialog auCalendarDialog = this;


        JPanel corePanel;

        /**
         * Builds the whole picker for a Frame owner; the Dialog constructor below performs the
         * same steps.
         */
        AuCalendarDialog(Frame parent)
        {
            super(parent);
            corePanel = new JPanel(new BorderLayout());
            okButton = UiUtils.createButton(null, UIManager.getColor("Button.blue"));
            // A background with alpha 0 is only accepted on an undecorated window, so
            // setUndecorated comes first; the ShadowPanel content pane then draws the visible
            // edge.
            setUndecorated(true);
            setTitle("Calendar");
            setModal(true);
            setResizable(true);
            setBackground(new Color(0, 0, 0, 0));

            ShadowPanel contentPane = new ShadowPanel();
            setContentPane(contentPane);

            // Kept in the outer window field as the bounding rectangle for placement and dragging.
            window = SwingUtilities.getWindowAncestor(this);
            // getLocationOnScreen needs the text field to be showing, so the picker can only be
            // built for a field that is on screen.
            Point p = textField.getLocationOnScreen();
            int h = textField.getHeight();

            // Escape hides the dialog without committing, which also ends the modal wait in
            // openCalendar.
            addKeyListener(new KeyAdapter()
            {

                @Override
                public void keyReleased(KeyEvent e)
                {
                    super.keyReleased(e);
                    if (e.getKeyCode() == KeyEvent.VK_ESCAPE)
                        setVisible(false);
                }
            });

            this.okButton.setText(Glossary.get("glossary.button.ok"));
            this.okButton.setIcon(UiUtils.createDefaultIcon(FontAwesome.CHECK, 12.0F, UIManager.getColor("Widget.headerTextColor")));
            okButton.addActionListener(this);
            okButton.setName("commitDate");

            okButton.setForeground(UIManager.getColor("Widget.headerTextColor"));


            // Both pickers start from a copy of currentDate, or from the current moment when the
            // field has no date, so nothing in the dialog touches currentDate before OK.
            AuDate d = null;
            if (currentDate != null)
            {
                d = new AuDate(currentDate);
            }
            if (d == null || d.getCalendar() == null)
            {
                d = AuDate.getCurrentDate(dateFormat);
            }
            // AuCalendarBox takes the day, the 0-based month as Calendar.MONTH gives it, and the
            // year; the month indexes its monthNames.
            calendar.set(d.get(Calendar.DAY_OF_MONTH),
                         d.get(Calendar.MONTH),
                         d.get(Calendar.YEAR));
            this.timeBox.set(d.get(Calendar.HOUR_OF_DAY), d.get(Calendar.MINUTE));

            JPanel pane2 = new JPanel(new java.awt.BorderLayout());

            pane2.setBorder(javax.swing.BorderFactory.createEmptyBorder(3, 3, 3, 3));
            pane2.setBackground(Color.WHITE);

            if (!dateFormat.equals(DATE))
            {
                pane2.add(timeBox, java.awt.BorderLayout.WEST);
            }

            pane2.add(okButton, java.awt.BorderLayout.EAST);
            contentPane.removeAll();


            // The header carries the title and close button, and dragging it moves the dialog.
            corePanel.add(new HeaderPanel("Calendar"), BorderLayout.NORTH);
            //если формат это только HH:mm, то вывод на экран только TimeBox
            if (!"HH:mm".equals(dateFormat))
                corePanel.add(calendar, BorderLayout.CENTER);
            corePanel.add(pane2, BorderLayout.SOUTH);

            contentPane.add(corePanel);
            contentPane.setLayout(new FlowLayout(FlowLayout.CENTER, 1, 2));
            contentPane.setBackground(UIManager.getColor("Widget.headerColor"));

            // pack must come before placement, because the upward position subtracts the packed
            // height.
            pack();

            // Example: a field at screen y 400 and 24 pixels high opens the dialog at y 424, or at
            // y 100 when dialogUpperThenField is set and the dialog is 300 high.
            setLocation(p.x, dialogUpperThenField ? p.y - this.getHeight() : p.y + h);

            if (parentForm != null)
            {
                UiNode appNode = AppTreeHelper.getTreeRoot(parentForm);
                ((MainApplet)appNode).getFormDirector();
            }

                // The position and size are passed with the owner's bounds to
                // UiUtils.frameFitToRect, and the dialog moves to the point it returns.
                int PosX = auCalendarDialog.getLocation().x;
                int PosY = auCalendarDialog.getLocation().y;
                int dialogWidth = auCalendarDialog.getWidth();
                int dialogHeight = auCalendarDialog.getHeight();
                Point adjustedPos = UiUtils.frameFitToRect(PosX, PosY, dialogWidth, dialogHeight, window.getBounds());
                auCalendarDialog.setLocation(adjustedPos.x, adjustedPos.y);

        }

        /**
         * Same construction as the Frame constructor, for a Dialog owner.
         */
        AuCalendarDialog(Dialog parent)
        {
            super(parent);
            corePanel = new JPanel(new BorderLayout());
            okButton = UiUtils.createButton(null, UIManager.getColor("Button.blue"));

            setUndecorated(true);
            setTitle("Calendar");
            setModal(true);
            setResizable(true);
            setBackground(new Color(0, 0, 0, 0));

            ShadowPanel contentPane = new ShadowPanel();
            setContentPane(contentPane);

            window = SwingUtilities.getWindowAncestor(this);
            Point p = textField.getLocationOnScreen();
            int h = textField.getHeight();

            addKeyListener(new KeyAdapter()
            {

                @Override
                public void keyReleased(KeyEvent e)
                {
                    super.keyReleased(e);
                    if (e.getKeyCode() == KeyEvent.VK_ESCAPE)
                        setVisible(false);
                }
            });

            this.okButton.setText(Glossary.get("glossary.button.ok"));
            this.okButton.setIcon(UiUtils.createDefaultIcon(FontAwesome.CHECK, 12.0F, UIManager.getColor("Widget.headerTextColor")));
            okButton.addActionListener(this);
            okButton.setName("commitDate");

            okButton.setForeground(UIManager.getColor("Widget.headerTextColor"));


            AuDate d = null;
            if (currentDate != null)
            {
                d = new AuDate(currentDate);
            }
            if (d == null || d.getCalendar() == null)
            {
                d = AuDate.getCurrentDate(dateFormat);
            }
            calendar.set(d.get(Calendar.DAY_OF_MONTH),
                         d.get(Calendar.MONTH),
                         d.get(Calendar.YEAR));
            this.timeBox.set(d.get(Calendar.HOUR_OF_DAY), d.get(Calendar.MINUTE));

            JPanel pane2 = new JPanel(new java.awt.BorderLayout());

            pane2.setBorder(javax.swing.BorderFactory.createEmptyBorder(3, 3, 3, 3));
            pane2.setBackground(Color.WHITE);

            if (!dateFormat.equals(DATE))
            {
                pane2.add(timeBox, java.awt.BorderLayout.WEST);
            }

            pane2.add(okButton, java.awt.BorderLayout.EAST);
            contentPane.removeAll();


            corePanel.add(new HeaderPanel("Calendar"), BorderLayout.NORTH);
            //если формат это только HH:mm, то вывод на экран только TimeBox
            if (!"HH:mm".equals(dateFormat))
                corePanel.add(calendar, BorderLayout.CENTER);
            corePanel.add(pane2, BorderLayout.SOUTH);

            contentPane.add(corePanel);
            contentPane.setLayout(new FlowLayout(FlowLayout.CENTER, 1, 2));
            contentPane.setBackground(UIManager.getColor("Widget.headerColor"));

            pack();

            // Placement as in the Frame constructor: below the field, or above it when
            // dialogUpperThenField is set, then fitted to the owner window.
            setLocation(p.x, dialogUpperThenField ? p.y - this.getHeight() : p.y + h);

            if (parentForm != null)
            {
                UiNode appNode = AppTreeHelper.getTreeRoot(parentForm);
                ((MainApplet)appNode).getFormDirector();
            }

            int PosX = auCalendarDialog.getLocation().x;
            int PosY = auCalendarDialog.getLocation().y;
            int dialogWidth = auCalendarDialog.getWidth();
            int dialogHeight = auCalendarDialog.getHeight();
            Point adjustedPos = UiUtils.frameFitToRect(PosX, PosY, dialogWidth, dialogHeight, window.getBounds());
            auCalendarDialog.setLocation(adjustedPos.x, adjustedPos.y);

        }


        /**
         * Возвращает текущую выбранную в календаре дату.
         */
        public AuDate getValue()
        {
            // Starts from the current moment and overwrites fields: for any format but HH:mm, the
            // picked day, month and year plus a boundary time chosen by intervalSign; for any
            // format but DATE, hour and minute from the time box, replacing the boundary's.
            AuDate d = AuDate.getCurrentDate(dateFormat);
            if (!dateFormat.equals("HH:mm"))
            {
                d.set(Calendar.YEAR, calendar.getYear());
                d.set(Calendar.MONTH, calendar.getMonth());
                d.set(Calendar.DAY_OF_MONTH, calendar.getDay());
                if (intervalSign == INTERVAL_BEGIN)
                {
                    d.set(Calendar.HOUR_OF_DAY, 0);
                    d.set(Calendar.MINUTE, 0);
                    d.set(Calendar.SECOND, 0);
                }
                else
                {
                    d.set(Calendar.HOUR_OF_DAY, 23);
                    d.set(Calendar.MINUTE, 59);
                    d.set(Calendar.SECOND, 59);
                }
            }
            // Example: DATETIME, end of interval, 10:15 in the time box gives 10:15:59; DATE at
            // the start of the interval gives 00:00:00; HH:mm keeps today's date and the current
            // seconds.
            if (!dateFormat.equals(DATE))
            {
                d.set(Calendar.HOUR_OF_DAY, timeBox.getHour());
                d.set(Calendar.MINUTE, timeBox.getMinute());
            }
            return d;
        }


        /**
         * Проверяет, попадает ли дата в допустимый интервал.
         */
        private boolean isInRange(AuDate value)
        {
            // An empty bound always passes, so with neither min nor max set every date is
            // accepted; the lower check passes the value's format, the upper check the bound's
            // format.
            boolean b1 = minValue.isEmpty() || minValue.be(value, value.getDateFormat());
            boolean b2 = maxValue.isEmpty() || maxValue.le(value, maxValue.getDateFormat());
            return b1 && b2;
        }

        private String formatDate(AuDate date)
        {
            // Renders a bound for the error message in the compare format, which falls back to the
            // field's own format.
            return date.format(getCompareVisualDateFormat());
        }

        /**
         * Each template reads {0} as the minimum and {1} as the maximum and leaves out the bound
         * it does not show.
         */
        private final Format betweenFromat = new MessageFormat("Укажите значение в интервале\nc {0} по {1}");
        private final Format beforeFromat = new MessageFormat("Укажите значение не позже {1}");
        private final Format afterFromat = new MessageFormat("Укажите значение не раньше {0}");

        /**
         * Совершается при  установке даты.
         */
        @Override
        public void actionPerformed(ActionEvent arg0)
        {
            // The candidate is built fresh from the pickers; nothing is stored unless it passes
            // isInRange.
            AuDate pseudo = getValue();
            if (isInRange(pseudo))
            {
                // Goes through the outer setValue, so text, tooltip and the CALENDAR_VALUE change
                // follow; hiding the dialog ends openCalendar's modal wait.
                AuCalendarField.this.setValue(pseudo);
                setVisible(false);

                if (parentForm != null)
                {
                    UiNode appNode = AppTreeHelper.getTreeRoot(parentForm);
                    ((MainApplet)appNode).getFormDirector();
                }
            }
            else
            {
                Format mf;
                // Reaching here means at least one bound is set, since empty bounds always pass:
                // no minimum means the maximum failed, no maximum means the minimum failed, and
                // with both set the whole interval is shown.
                if (minValue.isEmpty())
                {
                    mf = beforeFromat;
                }
                else if (maxValue.isEmpty())
                {
                    mf = afterFromat;
                }
                else
                {
                    mf = betweenFromat;
                }

                // The second message argument is the maximum.
                JOptionPane.showMessageDialog(this,
                                              StringUtil.format(mf, formatDate(minValue), formatDate(maxValue)),

                                              "Ошибка", JOptionPane.ERROR_MESSAGE);
            }
        }

        //--- Cутсомайзд хэдэр


        class HeaderPanel extends JPanel
        {
            private JLabel label;
            private JButton btnClose;
            /**
             * Mouse position inside the header at the moment of the press, the anchor for
             * dragging.
             */
            int pX, pY;

            public HeaderPanel(String labelText)
            {
                // getWidth is still 0 here; only the 20-pixel height matters, since the header
                // sits in BorderLayout NORTH, which stretches its width.
                setPreferredSize(new Dimension(this.getWidth(), 20));
                btnClose = new JButton();



                btnClose.setIcon(UiUtils.createDefaultIcon(FontAwesome.TIMES, 15.0F, Color.WHITE));
                btnClose.setIconTextGap(0);
                btnClose.setPreferredSize(new Dimension(19, 15));
                btnClose.setFocusPainted(false);
                btnClose.setContentAreaFilled(false);
                btnClose.setBackground(AuColor.COLOR_BACK);

                // Closing disposes the dialog without committing; when a parent form is set, its
                // FormDirector also gets disableHaze.
                btnClose.addMouseListener(new MouseAdapter()
                {

                    @Override
                    public void mouseReleased(MouseEvent e)
                    {
                        auCalendarDialog.dispose();
                        if (parentForm != null)
                        {
                            final UiNode appNode = AppTreeHelper.getTreeRoot(parentForm);
                            Director director = ((MainApplet)appNode).getFormDirector();
                            ((FormDirector)director).disableHaze();
                        }
                    }

                });

                label = new JLabel(labelText);
                label.setBorder(BorderFactory.createEmptyBorder(0, 15, 0, 0));
                label.setBackground(UIManager.getColor("Widget.headerColor"));
                label.setFont(UiUtils.createFont("Font.SegoeUIRegular", 14.0F));
                label.setForeground(Color.WHITE);
                label.setOpaque(true);

                this.setBackground(UIManager.getColor("Widget.headerColor"));
                setLayout(new BorderLayout());

                // A press records the anchor that the motion listener below measures drags from.
                addMouseListener(new MouseAdapter()
                {
                    @Override
                    public void mousePressed(MouseEvent me)
                    {
                        pX = me.getX();
                        pY = me.getY();
                    }

                    @Override
                    public void mouseDragged(MouseEvent me)
                    {
                        auCalendarDialog.setLocation(auCalendarDialog.getLocation().x + me.getX() - pX,
                                                     auCalendarDialog.getLocation().y + me.getY() - pY);
                    }
                });
                // Each drag moves the dialog by the pointer's offset from the press anchor, then
                // fits it inside the owner window. Example: a press at x 10 and a drag event at x
                // 25 move the dialog 15 pixels right.
                addMouseMotionListener(new MouseMotionAdapter()
                {
                    @Override
                    public void mouseDragged(MouseEvent me)
                    {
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

        }
    }

    /**
     * Панелька для выбора дня месяца в календаре.
     */
    private static class AuCalendarBox extends JPanel
    implements KeyListener
    {

        /**
         * Допустимые названия для месяцев.
         */
        private String[] monthNames =
        {
            "January", "February", "March",
            "April", "May", "June",
            "July", "August", "September",
            "October", "November", "December"
        };

        /**
         * Допустимые названия для дней недели.
         */
        private String[] weekdayNames =
        {
            "Mo", "Tu", "We",
            "Th", "Fr", "Sa", "Su"
        };


        /**
         * Кнопки-дни месяца.
         */
        private JButton[] dayButtons;

        /**
         * Выпадающий список месяцев.
         * Нужен для хранения ссылки на него.
         */
        private JComboBox monthsBox;

        /**
         * Поле ввода года.
         * Нужен для хранения ссылки на него.
         */
        private JTextField yearField;


        /**
         * Центральная панелька.
         * Часть контейнера (BorderLayout.CENTER).
         * Ей переназначается лайаут
         * при обновлении.
         * Нужен для хранения ссылки на него.
         */
        private JComponent centerPane;

        /**
         * Сохраняет текущий месяц (0-11).
         */
        private int month;

        /**
         * Сохраняет текущий день (1-31).
         */
        private int day;

        /**
         * Сохраняет текущий год.
         */
        private int year;

        /**
         * Width and height for the month combo and the year field in the top row.
         */
        private final int FIELDS_WIDTH = 90;
        private final int FIELDS_HEIGHT = AuGridObjectPair.HEIGHT;

        /**
         * Конструктор.
         */
        public AuCalendarBox()
        {
            super();
            centerPane = new JPanel();

            // Starts at 1 January 1970 until set is called; month is 0-based like Calendar.MONTH.
            day = 1; //по-умолчанию
            month = 0;
            year = 1970;
            // The same listener is added to every day button, so arrow keys move the selected day
            // wherever focus sits.
            addKeyListener(this);

            // Создание выпадающего списка месяцев
            monthsBox = new JComboBox(monthNames);
            // Picking a month stores its index and redraws the grid; rebuild clamps the day when
            // the new month is shorter.
            monthsBox.addActionListener(new java.awt.event.ActionListener()
            {
                @Override
                public void actionPerformed(java.awt.event.ActionEvent e)
                {
                    // Сохранение выбранноо значения в монтн
                    setMonth(((JComboBox)e.getSource()).getSelectedIndex());
                    // Постройка календаря с новыми значениями
                    rebuild();
                }
            });

            //Текстовое поле для вбивки года
            yearField = new JTextField(4);
            yearField.setFont(UIManager.getFont("Application.inputFieldTextFont"));
            yearField.setEditable(true);
            yearField.setBorder(BorderFactory.createEmptyBorder());
            yearField.setBackground(Color.WHITE);

            yearField.addFocusListener(new FocusAdapter()
            {
                @Override
                public void focusLost(FocusEvent e)
                {
                    // A parse failure leaves intValue null, which the check below treats like an
                    // out-of-range year.
                    Integer intValue = null;
                    String strValue = yearField.getText();
                    try
                    {
                        intValue = Integer.parseInt(strValue);

                    }
                    catch (NumberFormatException e1)
                    {
                    }

                    // Accepts only 1970..9999; any other or non-numeric text restores the previous
                    // year. A changed year rebuilds the grid, as the year buttons do.
                    if (intValue != null && intValue >= 1970 && intValue <= 9999)
                    {
                        if (intValue != year)
                        {
                            setYear(intValue);
                            rebuild();
                        }
                    }
                    else
                    {
                        yearField.setText(String.valueOf(year));
                    }
                }
            });

            // Кнопка для увеличения года
            AbstractButton bPlus = new JButton(UiUtils.createDefaultIcon(FontAwesome.CARET_UP, 8.0F, UIManager.getColor("Icon.defaultColor")));
            bPlus.setBackground(Color.WHITE);
            bPlus.setContentAreaFilled(false);
            bPlus.setFocusPainted(false);
            bPlus.setOpaque(true);
            bPlus.setPreferredSize(new java.awt.Dimension(20, 8));
            bPlus.addActionListener(new java.awt.event.ActionListener()
            {
                @Override
                public void actionPerformed(java.awt.event.ActionEvent e)
                {
                    // The arrow buttons step only between 1970 and 2050, a narrower range than the
                    // 9999 the text field accepts.
                    if (getYear() < 2050)
                    {
                        setYear(getYear() + 1);
                        rebuild();
                    }
                }
            });

            // Кнопка для уменьшения года
            AbstractButton bMinus = new JButton(UiUtils.createDefaultIcon(FontAwesome.CARET_DOWN, 8.0F, UIManager.getColor("Icon.defaultColor")));
            bMinus.setBackground(Color.WHITE);
            bMinus.setFocusPainted(false);
            bMinus.setContentAreaFilled(false);
            bMinus.setOpaque(true);
            bMinus.setPreferredSize(new java.awt.Dimension(20, 8));
            bMinus.addActionListener(new java.awt.event.ActionListener()
            {
                @Override
                public void actionPerformed(java.awt.event.ActionEvent e)
                {
                    if (getYear() > 1970)
                    {
                        setYear(getYear() - 1);
                        rebuild();
                    }
                }
            });

            // - - добавляем кнопки вверх и вниз
            Container bPane = new JPanel();
            bPane.setLayout(new java.awt.BorderLayout());
            // Stacks the up and down year arrows in one 20-pixel column.
            bPane.setPreferredSize(new java.awt.Dimension(20, 21));
            bPane.add(bPlus, java.awt.BorderLayout.NORTH);
            bPane.add(bMinus, java.awt.BorderLayout.SOUTH);

            // Добавляем текстовое поле и кнопки
            JPanel yearPane = new JPanel(new java.awt.BorderLayout());

            // Fixed width for the year text plus the arrow column.
            yearPane.setPreferredSize(new java.awt.Dimension(90, 21));
            yearPane.add(yearField, java.awt.BorderLayout.CENTER);
            yearPane.add(bPane, java.awt.BorderLayout.EAST);

            // - - create and setup top pane
            Container topPane = new JPanel(new BorderLayout(4, 0));
            topPane.add(UiUtils.getComboBox(monthsBox, topPane.getBackground(), FIELDS_WIDTH, FIELDS_HEIGHT, false), java.awt.BorderLayout.WEST);

            topPane.add(UiUtils.getRoundedField(yearPane, Color.WHITE, topPane.getBackground(), FIELDS_WIDTH, FIELDS_HEIGHT), BorderLayout.EAST);

            topPane.setBackground(UIManager.getColor("Calendar.headerColor"));
            ((JPanel)topPane).setBorder(javax.swing.BorderFactory.createEmptyBorder(3, 3, 3, 3));


            // Делаем лайаут на текущую панельку.
            setLayout(new java.awt.BorderLayout());
            // Добавляем внутреннюю и верхнюю панельку
            add(topPane, BorderLayout.NORTH);
            // centerPane is the only child that rebuild replaces; the top row with the combo and
            // year field stays.
            add(centerPane, BorderLayout.CENTER);
            setBackground(Color.WHITE);
        }

        /**
         * Быстрая смена значений и перестройка.
         */
        public void set(int day, int month, int year)
        {
            // All three values are stored before a single rebuild, so the day is clamped against
            // the final month and year, not an intermediate mix.
            setDay(day);
            setMonth(month);
            setYear(year);
            rebuild();
        }

        /**
         * Устанавливает день.
         */
        public void setDay(int day)
        {
            this.day = day;
        }
        /**
         * Возвращает день.
         */
        public int getDay()
        {
            return this.day;
        }

        /**
         * Устанавливает месяц.
         */
        public void setMonth(int month)
        {
            // Must be 0 to 11, because rebuild indexes monthNames and the combo with it.
            this.month = month;
        }
        /**
         * Возвращает месяц.
         */
        public int getMonth()
        {
            return this.month;
        }

        /**
         * Устанавливает год.
         */
        public void setYear(int year)
        {
            this.year = year;
        }
        /**
         * Возвращает год.
         */
        public int getYear()
        {
            return this.year;
        }

        /**
         * Возвращает дату из Date, соответствующую текущим значениямм
         * дня, месяца и года.
         *
         * @param secure Если true, то день может быть выставлен
         * на последнее верное значение в месяце.
         */
        private AuDate getPseudo(boolean secure)
        {
            AuDate d = AuDate.getCurrentDate();
            // The day is moved to 1 before year and month change, so a current day such as 31
            // cannot roll the calendar into the next month while the month is switched.
            d.set(Calendar.DAY_OF_MONTH, 1);

            // Устанавливаем год и месяц в промежуточный объект Calendar,
            // чтобы узнать количество дней в текущем месяце.
            d.set(Calendar.YEAR, getYear());
            d.set(Calendar.MONTH, getMonth());

            // Берем последний возможный день, если требуется защита
            if (secure)
            {
                // With secure on, the stored day itself is clamped. Example: day 31 with month 1
                // (February) of 2023 gives a maximum of 28, so day becomes 28.
                int max = d.getCalendar().getActualMaximum(Calendar.DAY_OF_MONTH);
                if (max < getDay())
                {
                    setDay(max);
                }
            }
            d.set(Calendar.DAY_OF_MONTH, getDay());
            return d;
        }

        /**
         * (Пере)построение по текущим значениям календаря.
         */
        public void rebuild()
        {
            // Secure mode runs first, so getDay() below is always a valid index into dayButtons.
            AuDate d = getPseudo(true);

            // Syncs the combo and year text with the stored values after set or the year arrows
            // changed them.
            monthsBox.setSelectedIndex(getMonth());
            yearField.setText("" + getYear());


            // Создание верхнего лейбла в текущем календаре.
            Component headLabel = new javax.swing.JLabel(
                monthNames[getMonth()] + ", " + getYear());
            headLabel.setBackground(java.awt.Color.white);
            headLabel.setForeground(java.awt.Color.black);
            headLabel.setFont(UIManager.getFont("Calendar.namesFont"));

            Container headPane = new JPanel(new java.awt.FlowLayout(1));
            headPane.add(headLabel);
            headPane.setBackground(java.awt.Color.WHITE);

            // Получаем максимальное количество дней в данном месяце.
            int max_day = d.getCalendar().getActualMaximum(Calendar.DAY_OF_MONTH);
            // Получаем количество недель для месяца.
            int week_of_month = d.getCalendar().getActualMaximum(
                Calendar.WEEK_OF_MONTH);
            // The week count comes from the default locale's Calendar, whose first weekday can
            // differ from this grid's Monday start; a count under 6 gets one spare row.
            if (week_of_month < 6)
            {
                week_of_month++;
            }

            // Получаем день недели первого числа месяца.
            AuDate first = new AuDate(d.getDate());
            first.set(Calendar.DATE, 1);
            // Calendar numbering: SUNDAY is 1 through SATURDAY at 7.
            int first_day_of_week = first.get(Calendar.DAY_OF_WEEK);

            // Cоздание панели с днями месяца.
            // В соответсвии с днями недели.
            this.dayButtons = new JButton[max_day + 1];

            //создание кнопок с датами на основе текущей
            for (int i = 1; i <= max_day; i++)
            {
                dayButtons[i] = getDayButton(i);
            }

            // One extra row for the weekday labels; seven columns, Monday first to match
            // weekdayNames.
            Container monthPane = new JPanel(
                new java.awt.GridLayout(week_of_month + 1, 7));

            monthPane.setBackground(java.awt.Color.WHITE);

            //добавляем надписи: дни недели
            for (String weekdayName : weekdayNames)
            {
                Component label = new javax.swing.JLabel(weekdayName);
                label.setFont(UIManager.getFont("Calendar.namesFont"));
                monthPane.add(label);
            }

            //добавляем сами кнопки
            int i = 1;
            // Each row fills Calendar.MONDAY (2) to SATURDAY (7) in the inner loop and then the
            // Sunday cell after it; in the first row, blanks are added until w matches the first
            // day's weekday. Example: a month starting on Wednesday (4) gets two blanks, days 1 to
            // 4, then day 5 in the Sunday cell; a month starting on Sunday (1) never matches, so
            // six blanks come before day 1 in the Sunday cell.
            for (int m = 0; m < week_of_month; m++)
            {
                for (int w = 2; w <= 7; w++)
                {
                    //если еще не та неделя или кнопок больше, чем надо
                    if ((m == 0 && i == 1 && first_day_of_week != w) || i > max_day)
                    {
                        monthPane.add(new JLabel(""));
                    }
                    else
                    {
                        monthPane.add(dayButtons[i]);
                        i++;
                    }
                }
                if (i <= max_day)
                {
                    monthPane.add(dayButtons[i]);
                    i++;
                }
                else
                {
                    monthPane.add(new JLabel(""));
                }
            }

            // Присобачиваем всё к центральной панели.
            // - - всего два компонента:
            //      Лейбл вверху и сетка с днями.
            centerPane.setBorder(javax.swing.BorderFactory.createEmptyBorder(3, 3, 3, 3));
            // The old grid is removed before the new one is added, and revalidate lays the panel
            // out again.
            centerPane.removeAll();
            centerPane.setLayout(new java.awt.BorderLayout());
            centerPane.add(headPane, java.awt.BorderLayout.NORTH);
            centerPane.add(monthPane, java.awt.BorderLayout.CENTER);
            centerPane.setBackground(java.awt.Color.WHITE);
            centerPane.revalidate();

            // Передаём фокус на выбранный день.
            monthsBox.setRequestFocusEnabled(true);
            // Focus moves to the selected day button so arrow keys work at once.
            monthsBox.transferFocus();
            dayButtons[getDay()].setRequestFocusEnabled(true);
            dayButtons[getDay()].requestFocus();
        }

        /**
         * Создание и настройка кнопки-дня.
         */
        private JButton getDayButton(int num)
        {
            // The label doubles as the action command that the click handler and key handler
            // compare to find a day.
            JButton button = new JButton("" + num);
            button.setBackground(java.awt.Color.WHITE);
            button.setContentAreaFilled(false);
            button.setOpaque(true);
            button.setFont(UIManager.getFont("Calendar.daysFont"));
            button.setActionCommand("" + num);
            button.addKeyListener(this);
            // Only the stored day is highlighted when the grid is built.
            if (num == getDay())
                button.setBackground(UIManager.getColor("Widget.headerColor"));
            else
                button.setBackground(getBackground());

            button.setBorder(javax.swing.BorderFactory.createEmptyBorder());

            // По нажатию на кнопку - день выбирается и красится.
            button.addActionListener(new java.awt.event.ActionListener()
            {
                @Override
                public void actionPerformed(java.awt.event.ActionEvent e)
                {
                    // Scans every button: the clicked one is highlighted and becomes the day, and
                    // all others return to the panel background.
                    String current = e.getActionCommand();
                    for (int b = 1; b < dayButtons.length; b++)
                    {
                        if (dayButtons[b].getActionCommand().equals(current))
                        {
                            dayButtons[b].setBackground(UIManager.getColor("Widget.headerColor"));
                            setDay(b);
                        }
                        else
                        {
                            dayButtons[b].setBackground(getBackground());
                        }
                    }
                }
            });
            return button;
        }

        /**
         * keyTyped feature.
         */
        @Override
        public void keyTyped(KeyEvent e)
        {
        }

        /**
         * keyPressed feature.
         */
        @Override
        public void keyPressed(KeyEvent e)
        {
        }

        /**
         * Перемещение выбранного дня стрелками.
         */
        @Override
        public void keyReleased(KeyEvent e)
        {
            // Left and right move by one day, up and down by a week; any other key returns without
            // changes.
            int code = e.getKeyCode();
            int step = 0;
            switch (code)
            {
                case KeyEvent.VK_LEFT:
                    step = -1;
                    break;
                case KeyEvent.VK_UP:
                    step = -7;
                    break;
                case KeyEvent.VK_RIGHT:
                    step = 1;
                    break;
                case KeyEvent.VK_DOWN:
                    step = 7;
                    break;
            }
            if (step == 0)
                return;

            // The non-secure pseudo date gives the month length without touching the day. Moves
            // past either end stop at the first or last day instead of changing month. Example:
            // day 28 and down in a 31-day month gives 31; day 3 and up gives 1.
            AuDate d = getPseudo(false);
            int max = d.getCalendar().getActualMaximum(Calendar.DAY_OF_MONTH);
            if (getDay() + step > max)
            {
                setDay(max);
            }
            else if (getDay() + step < 1)
            {
                setDay(1);
            }
            else
            {
                setDay(getDay() + step);
            }
            // Only button colors change here, with a grey highlight; the grid is not rebuilt.
            for (int b = 1; b < dayButtons.length; b++)
            {
                if (dayButtons[b].getActionCommand().equals("" + getDay()))
                    dayButtons[b].setBackground(Color.decode("#666666"));
                else
                {
                    dayButtons[b].setBackground(getBackground());
                }
            }
        }

    }


    /**
     * Панель выбора времени для календаря.
     */
    private class AuTimeBox extends JPanel
    {
        /**
         * The labels hold the time itself; getHour and getMinute parse their text, so set must run
         * before either is read, because an empty label does not parse.
         */
        private final JLabel hourLabel;

        private final JLabel minuteLabel;

        private final Component separateLabel;

        /**
         * Конструктор.
         */
        AuTimeBox()
        {
            super();

            this.hourLabel = new JLabel();
            this.minuteLabel = new JLabel();
            this.separateLabel = new JLabel(" : ");


            hourLabel.setPreferredSize(new Dimension(40, 15));
            hourLabel.setFont(UIManager.getFont("Calendar.daysFont"));

            minuteLabel.setPreferredSize(new Dimension(40, 15));
            minuteLabel.setFont(UIManager.getFont("Calendar.daysFont"));

            separateLabel.setPreferredSize(new Dimension(20, 15));
            separateLabel.setFont(UIManager.getFont("Calendar.daysFont"));
            // Кнопки для времени

            AbstractButton bHourMinus = makeButton(UiUtils.createDefaultIcon(FontAwesome.ARROW_DOWN, 11.0F, UIManager.getColor("Icon.activeColor")),
                                                   new java.awt.event.ActionListener()
                                                   {
                                                       @Override
                                                       public void actionPerformed(java.awt.event.ActionEvent e)
                                                       {
                                                           // Hours wrap around: 0 minus one gives 23 and 23
                                                           // plus one gives 0.
                                                           int h = getHour();
                                                           if (h > 0)
                                                           {
                                                               setHour(h - 1);
                                                           }
                                                           else
                                                           {
                                                               setHour(23);
                                                           }
                                                       }
                                                   });

            AbstractButton bHourPlus = makeButton(UiUtils.createDefaultIcon(FontAwesome.ARROW_UP, 11.0F, UIManager.getColor("Icon.activeColor")),
                                                  new java.awt.event.ActionListener()
                                                  {
                                                      @Override
                                                      public void actionPerformed(java.awt.event.ActionEvent e)
                                                      {
                                                          int h = getHour();
                                                          if (h < 23)
                                                          {
                                                              setHour(h + 1);
                                                          }
                                                          else
                                                          {
                                                              setHour(0);
                                                          }
                                                      }
                                                  });

            AbstractButton bMinuteMinus = makeButton(UiUtils.createDefaultIcon(FontAwesome.ARROW_DOWN, 11.0F, UIManager.getColor("Icon.activeColor")),
                                                     new java.awt.event.ActionListener()
                                                     {
                                                         @Override
                                                         public void actionPerformed(java.awt.event.ActionEvent e)
                                                         {
                                                             int m = getMinute();
                                                             if (m > 0)
                                                             {
                                                                 setMinute(m - 1);
                                                             }
                                                             else
                                                             {
                                                                 setMinute(59);
                                                             }
                                                         }
                                                     });

            AbstractButton bMinutePlus = makeButton(UiUtils.createDefaultIcon(FontAwesome.ARROW_UP, 11.0F, UIManager.getColor("Icon.activeColor")),
                                                    new java.awt.event.ActionListener()
                                                    {
                                                        @Override
                                                        public void actionPerformed(java.awt.event.ActionEvent e)
                                                        {
                                                            // Minutes wrap between 0 and 59 without carrying
                                                            // into the hour, so 59 plus one gives 00 with the
                                                            // hour unchanged.
                                                            int m = getMinute();
                                                            if (m < 59)
                                                            {
                                                                setMinute(m + 1);
                                                            }
                                                            else
                                                            {
                                                                setMinute(0);
                                                            }
                                                        }
                                                    });

            // Each pair is down then up, side by side, with a spacer label between the hour pair
            // and the minute pair.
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
            labelPane.setLayout(new java.awt.BorderLayout());
            labelPane.setBorder(javax.swing.BorderFactory.createEtchedBorder());

            labelPane.add(hourLabel, java.awt.BorderLayout.WEST);
            labelPane.add(separateLabel, java.awt.BorderLayout.CENTER);
            labelPane.add(minuteLabel, java.awt.BorderLayout.EAST);

            this.setLayout(new java.awt.BorderLayout());
            this.add(labelPane, java.awt.BorderLayout.CENTER);
            this.add(bPane, java.awt.BorderLayout.SOUTH);
        }

        /**
         * Быстрое изменение часов и минут.
         */
        public void set(int hour, int minute)
        {
            setHour(hour);
            setMinute(minute);
        }

        /**
         * Установка часов на надписи.
         */
        public void setHour(int hour)
        {
            hourLabel.setText(preZero(hour));

        }

        /**
         * Возврат часов из текущей надписи.
         */
        public int getHour()
        {
            return Integer.valueOf(hourLabel.getText()).intValue();
        }

        /**
         * Установка минут на надписи.
         */
        public void setMinute(int minute)
        {
            minuteLabel.setText(preZero(minute));
        }

        /**
         * Возврат минут из текущей надписи.
         */
        public int getMinute()
        {
            return Integer.valueOf(minuteLabel.getText()).intValue();
        }

        /**
         * Добавление ведущего 0.
         */
        private String preZero(int n)
        {
            // Pads to two digits: 7 becomes 07, and 12 stays 12.
            String s = "" + n;
            while (s.length() < 2)
            {
                s = "0" + s;
            }
            return s;
        }

        /**
         * Создание кнопки.
         */
        private JButton makeButton(Icon icon, java.awt.event.ActionListener listener)
        {
            JButton button = new JButton(icon);
            button.setMargin(new java.awt.Insets(1, 1, 1, 1));
            // A small fixed size so the four arrow buttons fit under the time labels.
            button.setPreferredSize(new java.awt.Dimension(12, 10));
            button.addActionListener(listener);

            return button;
        }

    }

    public UiNode getParentForm()
    {
        return parentForm;
    }

    public MainApplet getMainApplet()
    {
        // Walks up getParentNode until a MainApplet is found; parentForm must be set and have a
        // MainApplet ancestor, because a null node along the way ends in a NullPointerException.
        UiNode node = parentForm;
        while (!(node instanceof MainApplet))
        {
            node = node.getParentNode();
        }
        return (MainApplet)node;
    }

    public void setParentForm(UiNode parentForm)
    {
        // Without a parent form, the dialog skips its form director calls.
        this.parentForm = parentForm;
    }
}
