/*
 * Shows a modal, borderless date picker over a table cell and writes the chosen date back into
 * that cell. The constructor seeds the nested month grid (AuCalendarBox) and hour/minute box
 * (AuTimeBox) from the cell's current date or from today. It lays them out under a draggable
 * header and places the window inside its owner's bounds. When OK is pressed, getValue rebuilds a
 * date from the picker state. actionPerformed then rejects dates before today and values outside
 * the min/max bounds, and otherwise stores the value and tells the row object to recompute. Day,
 * month and year live only in AuCalendarBox fields, while hour and minute live only as label text
 * in AuTimeBox.
 */
package compass.aurora.client.newui.widget.renderers;

import compass.aurora.client.newui.AuGridObjectPair;
import compass.aurora.client.newui.GenericTableModel;
import compass.aurora.client.newui.UiUtils;
import compass.aurora.client.newui.compass.masterdata.data.model.CompassCalendarDateModel;
import compass.aurora.client.newui.widget.ShadowPanel;
import compass.aurora.client.service.Glossary;
import compass.aurora.service.Util;

import core.aurora.client.newui.AuColor;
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
import java.awt.event.MouseMotionAdapter;
import java.text.Format;
import java.text.MessageFormat;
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
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

/**
 * The dialog is its own ActionListener. The OK button routes here, and the handler either commits
 * and disposes or keeps the dialog open with an error.
 */
public class CalendarRendererDialog extends JDialog implements ActionListener
{

    /**
     * Holds the selected day, the 0-based month (as Calendar uses) and the year; getValue reads
     * them back on commit.
     */
    private final AuCalendarBox calendar = new AuCalendarBox();
    private final AuTimeBox timeBox = new AuTimeBox();
    private final AbstractButton okButton = UiUtils.createButton(null, UIManager.getColor("Button.blue"));
    /**
     * Used as the bounding rectangle when the dialog is first placed and again on every header
     * drag.
     */
    private Window window;


    /**
     * Self-reference so the anonymous listeners and HeaderPanel can reach the dialog directly.
     */
    CalendarRendererDialog dialog = this;

    JPanel corePanel = new JPanel(new BorderLayout());

    /**
     * Shows the past-date error in red inside the bottom bar of the dialog.
     */
    private final JLabel statusLabel = new JLabel();
    /**
     * Decides which parts are shown and used. The day-only pattern hides the time box and ignores
     * hours in getValue, while "HH:mm" hides the month grid and keeps today's date. The shown code
     * never reassigns it.
     */
    private String dateFormat = "dd.MM.yyyy";
    /**
     * When true, the dialog opens above the anchor point by its own height instead of below it.
     */
    private boolean dialogUpperThenField = false;
    /**
     * Compared only against INTERVAL_BEGIN in getValue; any other value, including the default 0,
     * gives the end-of-day time.
     */
    private int intervalSign;

    /**
     * Marker values for intervalSign; only their equality matters.
     */
    public static final int INTERVAL_BEGIN = 155;
    public static final int INTERVAL_END = 71;
    /**
     * Optional pattern for dates shown in range error messages; null means dateFormat is used.
     */
    private String compareVisualDateFormat;
    private GenericTableModel tableModel;
    /**
     * Cell coordinates in the table model that the committed value is written to.
     */
    private int modelRow;
    private int modelColumn;
    /**
     * The cell's value when the dialog opened. It may be null, and it is also passed as the second
     * date of range messages.
     */
    private AuDate currentDate;
    /**
     * Both bounds are created with a null date. An empty bound leaves that side of the range open
     * in isInRange.
     */
    private AuDate minValue;
    private AuDate maxValue;

    /**
     * Requires a non-null tableModel whose row objects are CompassCalendarDateModel, because
     * actionPerformed casts to that type on commit.
     */
    CalendarRendererDialog(Dialog parent,
                           AuDate currentDate,
                           GenericTableModel tableModel,
                           int row,
                           int column) {
        super(parent);
        this.currentDate = currentDate;
        this.minValue = new AuDate((Date) null, dateFormat);
        this.maxValue = new AuDate((Date) null, dateFormat);
        this.tableModel = tableModel;
        this.modelRow = row;
        this.modelColumn = column;

        // Undecorated, with a fully transparent background, so the ShadowPanel content pane
        // supplies the visible frame.
        setUndecorated(true);
        setTitle("Calendar");
        // Modal, so showing this dialog blocks the caller until it is hidden or disposed.
        setModal(true);
        setResizable(true);
        setBackground(new Color(0, 0, 0, 0));

        ShadowPanel contentPane = new ShadowPanel();

        setContentPane(contentPane);


        // Window
        window = SwingUtilities.getWindowAncestor(this);

        // Fixed anchor point and gap used for the first placement; h is the distance below the
        // anchor.
        Point p = new Point(100, 100);
        int h = 16;

        // Escape only hides the dialog, so this instance can be shown again. The listener fires
        // only while the dialog itself holds keyboard focus.
        addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent e) {
                super.keyReleased(e);
                if (e.getKeyCode() == KeyEvent.VK_ESCAPE)
                    setVisible(false);
            }
        });


        // The OK button routes through actionPerformed of this dialog, which performs all
        // validation and the write-back.
        okButton.setText(Glossary.get("glossary.button.ok"));
        okButton.setIcon(UiUtils.createDefaultIcon(FontAwesome.CHECK, 12, UIManager.getColor("Widget.headerTextColor")));
        okButton.addActionListener(this);
        okButton.setName("commitDate");
        okButton.setForeground(UIManager.getColor("Widget.headerTextColor"));

        // Falls back to today when the cell has no date, or when its AuDate holds no calendar,
        // such as one built from a null date.
        AuDate d = null;
        if (currentDate != null) {
            d = currentDate;
        }

        if (d == null || d.getCalendar() == null) {
            d = AuDate.getCurrentDate(dateFormat);
        }

        // The month comes from Calendar.MONTH, so it is 0-based and matches the month combo box
        // index.
        calendar.set(d.get(Calendar.DATE), d.get(Calendar.MONTH), d.get(Calendar.YEAR));
        timeBox.set(d.get(Calendar.HOUR_OF_DAY), d.get(Calendar.MINUTE));

        JPanel pane2 = new JPanel(new BorderLayout());
        pane2.setBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3));
        pane2.setBackground(Color.WHITE);

        // The time box is added only when the pattern carries more than a day.
        if (!dateFormat.equals("dd.MM.yyyy")) pane2.add(timeBox, BorderLayout.WEST);
        pane2.add(statusLabel, BorderLayout.WEST);
        pane2.add(okButton, BorderLayout.EAST);

        contentPane.removeAll();
        corePanel.add(new HeaderPanel("Calendar"), BorderLayout.NORTH);
        // A time-only pattern leaves the month grid out.
        if (!"HH:mm".equals(dateFormat)) corePanel.add(calendar, BorderLayout.CENTER);
        corePanel.add(pane2, BorderLayout.SOUTH);

        contentPane.add(corePanel);

        contentPane.setLayout(new FlowLayout(FlowLayout.CENTER, 1, 2));
        contentPane.setBackground(UIManager.getColor("Widget.headerColor"));
        // pack must run before placement, because the above/below choice and the fit check use the
        // packed width and height.
        pack();

        // Example: with anchor (100,100) and h 16, opening below puts the top-left corner at
        // (100,116). That point then goes through frameFitToRect with the window bounds, and the
        // returned point is used.
        setLocation(p.x, dialogUpperThenField ? p.y - getHeight() : p.y + h);
        int PosX = dialog.getLocation().x;
        int PosY = dialog.getLocation().y;
        int dialogWidth = dialog.getWidth();
        int dialogHeight = dialog.getHeight();
        Point adjustedPos = UiUtils.frameFitToRect(PosX, PosY, dialogWidth, dialogHeight, window.getBounds());
        dialog.setLocation(adjustedPos.x, adjustedPos.y);
    }


    /**
     * Starts from today's date in the field pattern and overwrites parts of it with the picker
     * state. Example with the day-only pattern and intervalSign 0: picking day 5 of month index 2
     * gives that day at 23:59:59, because the time box is skipped. With INTERVAL_BEGIN the time
     * would be 00:00:00.
     */
    public AuDate getValue() {
        AuDate d = AuDate.getCurrentDate(dateFormat);

        // A time-only pattern keeps today's date and changes only the clock.
        if (!dateFormat.equals("HH:mm")) {
            d.set(Calendar.YEAR, calendar.getYear());
            d.set(Calendar.MONTH, calendar.getMonth());
            d.set(Calendar.DATE, calendar.getDay());

            // Date patterns pin the time to the start or the end of the chosen day, depending on
            // intervalSign.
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

        // Patterns with a time part then replace hour and minute with the time box values; the
        // seconds keep the value set above.
        if (!dateFormat.equals("dd.MM.yyyy")) {
            d.set(Calendar.HOUR_OF_DAY, timeBox.getHour());
            d.set(Calendar.MINUTE, timeBox.getMinute());
        }


        return d;
    }

    /**
     * A side whose bound is empty always passes. Otherwise the result comes from be against the
     * minimum and le against the maximum, so with both bounds empty every value is in range.
     */
    private boolean isInRange(AuDate value) {
        boolean afterMin = minValue.isEmpty() || minValue.be(value, value.getDateFormat());
        boolean beforeMax = maxValue.isEmpty() || maxValue.le(value, maxValue.getDateFormat());
        return afterMin && beforeMax;
    }

    /**
     * User messages filled by StringUtil.format, with the minimum as {0} and a second date as {1}.
     * The "before" form shows only {1}, and the "after" form shows only {0}.
     */
    private final Format betweenFromat = new MessageFormat("Укажите значение в интервале\nc {0} по {1}");
    private final Format beforeFromat = new MessageFormat("Укажите значение не позже {1}");
    private final Format afterFromat = new MessageFormat("Укажите значение не раньше {0}");

    public void setCompareVisualDateFormat(String format) {
        compareVisualDateFormat = format;
    }

    /**
     * Falls back to dateFormat through Util.NVL when no separate display pattern was set.
     */
    public String getCompareVisualDateFormat() {
        return Util.NVL(compareVisualDateFormat, dateFormat);
    }

    private String formatDate(AuDate date) {
        return date.format(getCompareVisualDateFormat());
    }

    /**
     * There are three outcomes. A value earlier than today shows a red status and keeps the dialog
     * open. An in-range value is written to the model, the row recomputes through calcDateInPast,
     * and the dialog is disposed. An out-of-range value shows a modal error and also keeps the
     * dialog open.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        AuDate pseudo = getValue();
        AuDate yesterdayDate = new AuDate(new Date(),"dd.MM.yyyy");

        // A negative result means the chosen value sorts before today when compared under the
        // day-only pattern.
        if (DateUtil.compareDates(pseudo.getDate(), yesterdayDate.getDate(), "dd.MM.yyyy") < 0) {
            statusLabel.setText("Error! Date in past!");

            statusLabel.setForeground(Color.RED);

        } else {
            if (isInRange(pseudo)) {
                tableModel.setValueAt(pseudo, modelRow, modelColumn);

                // The cast assumes every row object of this model is a CompassCalendarDateModel.
                // Any other type raises ClassCastException after the value has already been
                // stored.
                CompassCalendarDateModel calendarDateModel = (CompassCalendarDateModel) tableModel.getRowObject(modelRow);
                calendarDateModel.calcDateInPast();
                dialog.dispose();
            } else {
                Format fmt;
                // No minimum selects the "not later than" form. Otherwise no maximum selects the
                // "not earlier than" form, and in all other cases the "between" form is used.
                if (minValue.isEmpty()) fmt = beforeFromat;
                else if (maxValue.isEmpty()) fmt = afterFromat;
                else fmt = betweenFromat;

                AuDate curDate = currentDate;
                // Only when both bounds are the same AuDate instance (reference equality) does the
                // second placeholder show that bound instead of the cell's original date.
                if (fmt == betweenFromat && minValue == maxValue) {
                    curDate = maxValue;
                }

                JOptionPane.showMessageDialog(
                        this,
                        StringUtil.format(fmt, formatDate(minValue), formatDate(curDate)),
                        "Ошибка", JOptionPane.ERROR_MESSAGE
                );
            }
        }
    }



    // POPUP HEADER PANEL

    class HeaderPanel extends JPanel
    {
        private JLabel label;
        private JButton btnClose;

        /**
         * Press point inside the header, kept from mousePressed so each drag moves the dialog
         * relative to where the drag began.
         */
        int pX;
        int pY;

        public HeaderPanel(String labelText) {
            // Only the height of 20 matters, because BorderLayout.NORTH stretches the width to the
            // dialog.
            setPreferredSize(new Dimension(getWidth(), 20));
            btnClose = new JButton();
            btnClose.setIcon(UiUtils.createDefaultIcon(FontAwesome.TIMES, 15, Color.WHITE));
            btnClose.setIconTextGap(0);
            btnClose.setPreferredSize(new Dimension(19, 15));
            btnClose.setFocusPainted(false);
            btnClose.setContentAreaFilled(false);
            btnClose.setBackground(AuColor.COLOR_BACK);
            // Disposing here ends the modal dialog without writing any value to the table model.
            btnClose.addMouseListener(new MouseAdapter() {
                @Override
                public void mouseReleased(MouseEvent e) {
                    dialog.dispose();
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
            addMouseListener(new MouseAdapter() {
                public void mousePressed(MouseEvent me) {
                    pX = me.getX();
                    pY = me.getY();
                }

                public void mouseDragged(MouseEvent me) {
                    dialog.setLocation(dialog.getLocation().x + me.getX() - pX, dialog.getLocation().y + me.getY() - pY);
                }
            });

            // Each drag moves the dialog by the mouse offset from the press point and passes the
            // result through frameFitToRect with the window bounds. Example: pressed at (30,5) and
            // dragged to (40,8), the dialog shifts by (10,3) before fitting.
            addMouseMotionListener(new MouseMotionAdapter() {
                @Override
                public void mouseDragged(MouseEvent me) {
                    final int PosX = dialog.getLocation().x + me.getX() - pX;
                    final int PosY = dialog.getLocation().y + me.getY() - pY;
                    final int dialogWidth = dialog.getWidth();
                    final int dialogHeight = dialog.getHeight();
                    final Point adjustedPos = UiUtils.frameFitToRect(PosX, PosY, dialogWidth, dialogHeight, window.getBounds());
                    dialog.setLocation(adjustedPos.x, adjustedPos.y);
                }
            });

            add(label, BorderLayout.WEST);
            add(btnClose, BorderLayout.EAST);
        }
    }

    // CALENDAR BOX

    private static class AuCalendarBox extends JPanel implements KeyListener
    {

        /**
         * Indexed by the 0-based month, both in the combo box and in the grid heading.
         */
        private String monthNames[] = {
                "January", "February", "March", "April", "May", "June",
                "July", "August", "September", "October", "November", "December"};
        /**
         * The grid header starts on Monday, and rebuild fills the columns in the same order.
         */
        private String weekDayNames[] = {"Mo", "Tu", "We", "Th", "Fr", "Sa", "Su"};

        /**
         * Indexed by day number with slot 0 unused. The array is recreated on every rebuild, so
         * old buttons are dropped after a month or year change.
         */
        private JButton[] dayButtons;
        private JComboBox monthsBox;
        private JTextField yearField;
        private JComponent centerPane = new JPanel();

        /**
         * Start at day 1, month 0, year 1970 until set is called.
         */
        private int day = 1;
        private int month = 0;
        private int year = 1970;

        private final int FIELDS_WIDTH = 90;
        private final int FIELDS_HEIGHT = AuGridObjectPair.HEIGHT;

        public AuCalendarBox() {

            // The box listens for arrow keys itself, and every day button also forwards its key
            // events here.
            addKeyListener(this);

            // month combo box
            monthsBox = new JComboBox(monthNames);
            // Selecting a month stores its index and redraws the grid; rebuild lowers the day if
            // the new month is shorter.
            monthsBox.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    setMonth(((JComboBox) e.getSource()).getSelectedIndex());
                    rebuild();
                }
            });

            // year text box
            yearField = new JTextField(4);
            yearField.setFont(UIManager.getFont("Application.inputFieldTextFont"));
            yearField.setEditable(true);
            yearField.setBorder(BorderFactory.createEmptyBorder());
            yearField.setBackground(Color.WHITE);
            // A typed year is taken only when focus leaves the field. A number from 1970 through
            // 9999 is stored, and anything else (empty, letters, out of range) restores the last
            // stored year.
            yearField.addFocusListener(new FocusAdapter() {
                @Override
                public void focusLost(FocusEvent e) {
                    Integer intValue = null;

                    String strValue = yearField.getText();
                    try {
                        intValue = Integer.parseInt(strValue);
                    } catch (NumberFormatException e1) {

                    }

                    if (intValue != null && intValue >= 1970 && intValue <= 9999) {
                        setYear(intValue);
                    } else {
                        yearField.setText(String.valueOf(year));
                    }
                }
            });
            AbstractButton bPlus = new JButton(
                    UiUtils.createDefaultIcon(FontAwesome.CARET_UP, 8, UIManager.getColor("Icon.defaultColor")));
            bPlus.setBackground(Color.WHITE);
            bPlus.setContentAreaFilled(false);
            bPlus.setFocusPainted(false);
            bPlus.setOpaque(true);
            bPlus.setPreferredSize(new Dimension(20, 8));
            bPlus.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    // The arrow buttons keep the year between 1970 and 2050, a narrower upper
                    // limit than typed input allows.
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
            final JPanel bPane = new JPanel();
            bPane.setLayout(new BorderLayout());
            bPane.setPreferredSize(new Dimension(20, 21));
            bPane.add(bPlus, BorderLayout.NORTH);
            bPane.add(bMinus, BorderLayout.SOUTH);


            final JPanel yearPane = new JPanel(new BorderLayout());
            yearPane.setPreferredSize(new Dimension(90, 21));
            yearPane.add(yearField, BorderLayout.CENTER);
            yearPane.add(bPane, BorderLayout.EAST);

            // top pane
            final JPanel topPane = new JPanel(new BorderLayout(4, 0));

            topPane.add(UiUtils.getComboBox(monthsBox, topPane.getBackground(), 90,
                    FIELDS_HEIGHT, false), BorderLayout.WEST);
            topPane.add(UiUtils.getRoundedField(yearPane, Color.WHITE,
                    topPane.getBackground(), 90, FIELDS_HEIGHT), BorderLayout.EAST);
            topPane.setBackground(UIManager.getColor("Calendar.headerColor"));
            topPane.setBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3));

            setLayout(new BorderLayout());
            add(topPane, BorderLayout.NORTH);
            add(centerPane, BorderLayout.CENTER);
            setBackground(Color.WHITE);
        }

        /**
         * Stores all three parts before a single rebuild, so the grid is drawn once and the day is
         * clamped to the target month. For example, day 31 with month index 1 becomes 28 or 29.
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

        // Pseudo date based on user settings
        private AuDate getPseudo(boolean check) {
            // Builds a date for the stored year and month on top of today's date. With check true,
            // a stored day beyond the month's length is lowered to that length, so 31 in a 30-day
            // month becomes 30.
            AuDate d = AuDate.getCurrentDate();

            // The day is set to 1 first, so changing year and month while today's day is larger
            // than the target month cannot spill into the following month.
            d.set(Calendar.DATE, 1);
            d.set(Calendar.YEAR, getYear());
            d.set(Calendar.MONTH, getMonth());
            if (check) {
                int max = d.getCalendar().getActualMaximum(Calendar.DAY_OF_MONTH);
                if (max < getDay()) setDay(max);
            }
            d.set(Calendar.DATE, getDay());

            return d;
        }

        /**
         * Redraws the heading and month grid from day, month and year and recreates every day
         * button. It then focuses the selected day so arrow keys reach keyReleased.
         */
        public void rebuild() {
            AuDate d = getPseudo(true);

            // Keeps the combo box and year field in step when the values were changed through set
            // or the arrow buttons.
            monthsBox.setSelectedIndex(getMonth());
            yearField.setText("" + getYear());

            JPanel headPane;
            JLabel headLabel = new JLabel(monthNames[getMonth()] + ", " + getYear());
            headLabel.setBackground(Color.white);
            headLabel.setForeground(Color.black);
            headLabel.setFont(UIManager.getFont("Calendar.namesFont"));
            headPane = new JPanel(new FlowLayout(FlowLayout.CENTER));
            headPane.add(headLabel);
            headPane.setBackground(Color.WHITE);

            // The grid has the month's week count as rows, raised by one when below 6, plus one
            // extra row for the weekday names.
            int max_day = d.getCalendar().getActualMaximum(Calendar.DAY_OF_MONTH);
            int week_of_month = d.getCalendar().getActualMaximum(Calendar.WEEK_OF_MONTH);
            if (week_of_month < 6) week_of_month++;

            AuDate first = new AuDate(d.getDate());
            first.set(Calendar.DAY_OF_MONTH, 1);
            // Calendar.DAY_OF_WEEK runs from Sunday 1 to Saturday 7, and the column loop below
            // matches against these values.
            int first_day_of_week = first.get(Calendar.DAY_OF_WEEK);

            // Sized max_day + 1 so a day number indexes its own button.
            dayButtons = new JButton[max_day + 1];
            for (int i = 1; i <= max_day; i++) {
                dayButtons[i] = getDayButton(i);
            }

            int i = 1;
            JPanel monthPane;
            JLabel label;

            monthPane = new JPanel(new GridLayout(week_of_month + 1, 7));

            monthPane.setBackground(Color.WHITE);

            for (String weekDayName : weekDayNames) {
                label = new JLabel(weekDayName);
                label.setHorizontalAlignment(SwingConstants.CENTER);
                label.setFont(UIManager.getFont("Calendar.namesFont"));
                monthPane.add(label);
            }

            // Each row fills Monday to Saturday (DAY_OF_WEEK 2 to 7) in the inner loop, then
            // Sunday in the seventh column. In the first row, cells stay blank until the column
            // matches the weekday of day 1. A month starting on Wednesday (4) leaves Monday and
            // Tuesday blank, puts 1–4 under Wednesday to Saturday and 5 under Sunday. A month
            // starting on Sunday leaves six blanks and puts 1 last, and cells after the last day
            // stay blank.
            for (int m = 0; m < week_of_month; m++) {
                for (int w = 2; w <= 7; w++) {
                    // Evaluated as (first-row blank test) || (past the last day), so once day 1 is
                    // placed only the end of the month produces blanks.
                    if ((m == 0 && i == 1) && first_day_of_week != w || i > max_day) {
                        monthPane.add(new JLabel(""));
                    } else {
                        monthPane.add(dayButtons[i]);
                        i++;
                    }
                }
                if (i <= max_day) {
                    monthPane.add(dayButtons[i]);
                    i++;
                }
                else monthPane.add(new JLabel(""));
            }

            centerPane.setBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3));
            centerPane.removeAll();
            centerPane.setLayout(new BorderLayout());
            centerPane.add(headPane, BorderLayout.NORTH);
            centerPane.add(monthPane, BorderLayout.CENTER);
            centerPane.setBackground(Color.WHITE);

            // Needed because the children of centerPane were replaced, so the layout must be
            // recomputed.
            centerPane.revalidate();
            monthsBox.setRequestFocusEnabled(true);
            monthsBox.transferFocus();
            // Focus ends on the selected day button, which has this box as its key listener, so
            // arrow keys work right after a redraw.
            dayButtons[getDay()].setRequestFocusEnabled(true);
            dayButtons[getDay()].requestFocus();
        }

        private JButton getDayButton(int num) {
            JButton button = new JButton("" + num);
            button.setBackground(Color.WHITE);
            button.setContentAreaFilled(false);
            button.setOpaque(true);
            button.setFont(UIManager.getFont("Calendar.daysFont"));
            // The action command carries the day number as text and is what the click handler
            // matches on.
            button.setActionCommand("" + num);
            button.addKeyListener(this);
            if (num == getDay())
                button.setBackground(UIManager.getColor("Widget.headerColor"));
            else button.setBackground(getBackground());
            button.setBorder(BorderFactory.createEmptyBorder());
            button.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    String current = e.getActionCommand();
                    // A click repaints every button: the one whose command matches gets the header
                    // color and becomes the stored day, and all others get the panel background.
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
            // Up and down move the stored day by a week, left and right by one day, and other keys
            // do nothing. The result is clamped to the month, so day 28 plus 7 in a 30-day month
            // becomes 30, and day 3 minus 7 becomes 1.
            int code = e.getKeyCode();
            int step = 0;
            switch (code) {
                case KeyEvent.VK_UP: {
                    step = -7;
                    break;
                }
                case KeyEvent.VK_DOWN: {
                    step = 7;
                    break;
                }
                case KeyEvent.VK_RIGHT: {
                    step = 1;
                    break;
                }
                case KeyEvent.VK_LEFT: {
                    step = -1;
                    break;
                }
            }
            if (step == 0) return;

            // Called with false, so this only reads the month length and does not clamp the stored
            // day.
            AuDate d = getPseudo(false);
            int max = d.getCalendar().getActualMaximum(Calendar.DAY_OF_MONTH);
            if (getDay() + step > max) {
                setDay(max);
            } else if (getDay() + step < 1) {
                setDay(1);
            } else {
                setDay(getDay() + step);
            }
            // The new day gets a dark grey highlight, unlike the header color used for clicks; the
            // grid is not rebuilt.
            for (int b = 1; b < dayButtons.length; b++) {
                if (dayButtons[b].getActionCommand().equals("" + getDay())) {
                    dayButtons[b].setBackground(Color.decode("#666666"));
                } else {
                    dayButtons[b].setBackground(getBackground());
                }
            }
        }
    }

    // HOURS/MIN BOX

    private class AuTimeBox extends JPanel {
        /**
         * Hour and minute exist only as this label text, and getHour and getMinute parse it back.
         * set must run before either getter, otherwise the empty text fails to parse.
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

            JButton bHourMinus = makeButton(
                    UiUtils.createDefaultIcon(FontAwesome.ARROW_DOWN, 11, UIManager.getColor("Icon.activeColor")),
                    new ActionListener() {
                        @Override
                        public void actionPerformed(ActionEvent e) {
                            // Hours wrap around: down from 0 gives 23 and up from 23 gives 0.
                            // Minutes wrap at 0 and 59 the same way without carrying into the
                            // hour.
                            int h = getHour();
                            if (h > 0) setHour(h - 1);
                            else setHour(23);
                        }
                    });
            JButton bHourPlus = makeButton(
                    UiUtils.createDefaultIcon(FontAwesome.ARROW_UP, 11, UIManager.getColor("Icon.activeColor")),
                    new ActionListener() {
                        @Override
                        public void actionPerformed(ActionEvent e) {
                            int h = getHour();
                            if (h < 23) setHour(h + 1);
                            else setHour(0);
                        }
                    });
            JButton bMinuteMinus = makeButton(
                    UiUtils.createDefaultIcon(FontAwesome.ARROW_DOWN, 11, UIManager.getColor("Icon.activeColor")),
                    new ActionListener() {
                        @Override
                        public void actionPerformed(ActionEvent e) {
                            int m = getMinute();
                            if (m > 0) setMinute(m - 1);
                            else setMinute(59);
                        }
                    });
            JButton bMinutePlus = makeButton(
                    UiUtils.createDefaultIcon(FontAwesome.ARROW_UP, 11, UIManager.getColor("Icon.activeColor")),
                    new ActionListener() {
                        @Override
                        public void actionPerformed(ActionEvent e) {
                            int m = getMinute();
                            if (m < 59) setMinute(m + 1);
                            else setMinute(0);
                        }
                    });
            final JPanel bHourPane = new JPanel(new GridLayout(1, 2));
            bHourPane.add(bHourMinus);
            bHourPane.add(bHourPlus);
            final JPanel bMinutePane = new JPanel(new GridLayout(1, 2));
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
         * Left-pads to two digits, so 7 becomes 07 and 12 stays 12. The getters accept the leading
         * zero when parsing.
         */
        private String preZero(int n) {
            String s = "" + n;
            while (s.length() < 2) s = "0" + s;
            return s;
        }

        /**
         * Creates a small icon button with a 1-pixel margin, wired to the given listener.
         */
        private JButton makeButton(Icon icon, ActionListener listener) {
            JButton button = new JButton(icon);

            button.setMargin(new Insets(1, 1, 1, 1));
            button.setPreferredSize(new Dimension(12, 10));
            button.addActionListener(listener);
            return button;
        }
    }
}
