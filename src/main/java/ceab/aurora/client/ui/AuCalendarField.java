/*
 * A Swing date/time field: a text field shows the current value, and a ">>" button opens a modal
 * dialog with a month grid and an hour/minute picker. The dialog's OK button builds an AuDate from
 * both pickers and checks it against the optional min/max bounds. If it passes, the dialog hands
 * the value to setValue, which updates the shared currentDate, the text and the tooltip, then
 * fires a CALENDAR_VALUE property change. Pressing Enter in the text field parses the typed text
 * through maybeSetValue and then notifies the registered ActionListeners. currentDate, minValue
 * and maxValue are single objects changed in place, and the dialog is created on first use and
 * reused afterwards.
 */
package ceab.aurora.client.ui;

import ceab.aurora.service.Util;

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
import java.text.Format;
import java.text.MessageFormat;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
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
import javax.swing.text.MaskFormatter;

/**
 * The text field sits in the centre and the button on the east; getValue, getMinValue and
 * getMaxValue hand out the live objects, so callers see later changes without asking again.
 */
@SuppressWarnings("serial")
public class AuCalendarField extends JPanel implements EditableComponent {

	/** Корректный формат дата-время. */
    @SuppressWarnings("SpellCheckingInspection")
    public static final String DATETIME = "dd.MM.yyyy HH:mm";
	
	/** Формат даты без времени. */
	@Deprecated
    public static final String DATE = "dd.MM.yyyy";

	/**
	 * Keeps day, month and year as plain ints, with month zero-based as in Calendar. Each call to
	 * rebuild regenerates the whole day grid from those three values.
	 */
	private static class AuCalendarBox extends JPanel
		implements KeyListener {
		
		/**
		 * Indexed by the Calendar month value 0..11, both by the combo box and by the header
		 * label, so the order must stay January to December.
		 */
		private String[] monthNames = 
			{
				"Январь",
				"Февраль",
				"Март",
				"Апрель",
				"Май",
				"Июнь",
				"Июль",
				"Август",
				"Сентябрь",
				"Октябрь",
				"Ноябрь",
				"Декабрь"
			};
		
		/**
		 * Starts on Monday to match the grid loop in rebuild, which fills columns
		 * Calendar.MONDAY..SATURDAY first and appends the Sunday cell last.
		 */
		private String[] weekdayNames = 
		    {
				"Пн",
				"Вт",
				"Ср",
				"Чт",
				"Пт",
				"Сб",
				"Вс"
		    };
		
		/**
		 * Slot 0 stays null; day n lives at index n, up to the month length. rebuild replaces the
		 * whole array.
		 */
		private JButton[] dayButtons;
		private JComboBox monthsBox;
		private JTextField yearField;
		/**
		 * One container reused across rebuilds; its children are removed and re-added each time.
		 */
		private JComponent centerPane = new JPanel();
		
		/**
		 * Placeholder values until set is called.
		 */
		private int day = 1;
		private int month = Calendar.JANUARY;
		private int year = 1970;
				
		public AuCalendarBox() {
			addKeyListener(this);
			
			monthsBox = new JComboBox(monthNames);
			// Picking a month stores its index and redraws the grid; the day is clamped inside
			// rebuild if the new month is shorter.
			monthsBox.addActionListener(new ActionListener() {

				@Override
				public void actionPerformed(ActionEvent e) {
					setMonth(((JComboBox)e.getSource()).getSelectedIndex());
					rebuild();				
				}
			});
			
			yearField = new JTextField(4);
			// Read-only, so the +/- buttons are the only way to change the year from the UI.
			yearField.setEditable(false);
			
			AbstractButton bPlus = new JButton("+");
			bPlus.setMargin(new Insets(1, 1, 2, 1));
			bPlus.setPreferredSize(new Dimension(20, 11));
			bPlus.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent e) {
					// The buttons stop at 2050 going up and at 1970 going down; set does not clamp
					// years, so values outside that range can still arrive from currentDate.
					if(getYear() < 2050) {
						setYear(getYear() + 1);
						rebuild();
					}
				}
			});

			AbstractButton bMinus = new JButton("-");
			bMinus.setMargin(new Insets(1, 1, 2, 1));
			bMinus.setPreferredSize(new Dimension(20, 10));
			bMinus.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent e) {
					if(getYear() > 1970) {
						setYear(getYear() - 1);
						rebuild();
					}
				}
			});
			
			Container bPane = new JPanel();
			bPane.setLayout(new BorderLayout());
			bPane.setPreferredSize(new Dimension(20, 20));
			bPane.add(bPlus, BorderLayout.NORTH);
			bPane.add(bMinus, BorderLayout.SOUTH);
			
			Container yearPane = new JPanel(new BorderLayout());
			yearPane.setPreferredSize(new Dimension(90, 21));
			yearPane.add(yearField, BorderLayout.CENTER);
			yearPane.add(bPane, BorderLayout.EAST);
			
			Container topPane = new JPanel(new BorderLayout());
			topPane.add(monthsBox, BorderLayout.WEST);
			topPane.add(yearPane, BorderLayout.EAST);
			
			setLayout(new BorderLayout());
			add(topPane, BorderLayout.NORTH);
			add(centerPane, BorderLayout.CENTER);
		}
		
		/**
		 * Stores all three parts before the single rebuild, so the clamping in getPseudo sees the
		 * final month and year.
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
			return this.day;
		}

		public void setMonth(int month) {
			this.month = month;
		}
		
		public int getMonth() {
			return this.month;
		}

		public void setYear(int year) {
			this.year = year;
		}

		public int getYear() {
			return this.year;
		}
		
		/**
		 * Builds a date for the chosen day from today's date. With check set, it first lowers the
		 * stored day to the month length, e.g. day 31 with April becomes 30.
		 */
		private AuDate getPseudo(boolean check) {
			AuDate d = AuDate.getCurrentDate();
			// The day is pinned to 1 before year and month change, so a long current day cannot
			// spill into the next month before the month length is read.
			d.set(Calendar.DAY_OF_MONTH, 1);
			d.set(Calendar.YEAR,  getYear());
			d.set(Calendar.MONTH, getMonth());
			if(check) {
				int max = d.getCalendar().getActualMaximum(Calendar.DAY_OF_MONTH);
				if(max < getDay()) setDay(max);
			}
			d.set(Calendar.DAY_OF_MONTH, getDay());
			return d;
		}
		
		public void rebuild() {
			// Clamping here also guarantees that dayButtons[getDay()] exists when focus is set at
			// the end.
			AuDate d = getPseudo(true);
			
			monthsBox.setSelectedIndex(getMonth());
			yearField.setText("" + getYear());
			
			Component headLabel = new JLabel(monthNames[getMonth()] + ", " + getYear());
			headLabel.setBackground(Color.white);
			headLabel.setForeground(Color.black);
			headLabel.setFont(new Font("Arial", Font.BOLD, 12));
			
			Container headPane = new JPanel(new FlowLayout(FlowLayout.CENTER));
			headPane.add(headLabel);
			
			int maxDay = d.getCalendar().getActualMaximum(Calendar.DAY_OF_MONTH);
			int weekOfMonth = d.getCalendar().getActualMaximum(Calendar.WEEK_OF_MONTH);

			// A count below six gains one spare row, e.g. 5 becomes 6; unused trailing cells are
			// filled with blank labels.
			if(weekOfMonth < 6) weekOfMonth++;
			
			AuDate first = new AuDate(d.getDate());
			first.set(Calendar.DAY_OF_MONTH, 1);
			// Calendar numbers weekdays SUNDAY=1 through SATURDAY=7, which the column loop below
			// compares against.
			int firstDayOfWeek = first.get(Calendar.DAY_OF_WEEK);

			dayButtons = new JButton[maxDay + 1];
			for(int i = 1; i <= maxDay; i++) {
				dayButtons[i] = getDayButton(i);
			}
						
			// One extra row holds the weekday headings.
			Container monthPane = new JPanel(new GridLayout(weekOfMonth + 1, 7));
			for(String weekdayName : weekdayNames) {
				Component label = new JLabel(weekdayName);
				label.setFont(new Font("Arial", Font.BOLD, 12));
				monthPane.add(label);
			}
			
			// i is the next day number to place. Each row fills columns k=2..7 (Monday..Saturday),
			// then the Sunday cell. In the first row, cells are blank until k equals the first
			// weekday. For a month starting on Wednesday (4), Monday and Tuesday are blank and
			// Sunday holds day 5. For a month starting on Sunday (1), no k matches, so the first
			// six cells are blank and day 1 lands in the Sunday cell.
			for(int i = 1, j = 0; j < weekOfMonth; j++) {
				for(int k = 2; k <= 7; k++) {
					if((j == 0 && i == 1 && firstDayOfWeek != k) || (i > maxDay)) {
						monthPane.add(new JLabel(""));
					} else {
						monthPane.add(dayButtons[i]);
						i++;
					}
				}
				if(i <= maxDay) {
					monthPane.add(dayButtons[i]);
					i++;
				} else {
					monthPane.add(new JLabel(""));
				}
			}

			// Drops the previous month's grid before adding the new one; revalidate lays out the
			// replaced children.
			centerPane.removeAll();
			centerPane.setLayout(new BorderLayout());
			centerPane.add(headPane, BorderLayout.NORTH);
			centerPane.add(monthPane, BorderLayout.CENTER);
			centerPane.revalidate();
			
			monthsBox.setRequestFocusEnabled(true);
			monthsBox.transferFocus();
			// Puts keyboard focus on the selected day so the arrow keys handled in keyReleased
			// reach this box through the button's key listener.
			dayButtons[getDay()].setRequestFocusEnabled(true);
			dayButtons[getDay()].requestFocus();
		}
		
		/**
		 * The action command carries the day number. The selected day gets the dark background,
		 * and a click moves the highlight and the stored day without rebuilding or closing the
		 * dialog.
		 */
		private JButton getDayButton(int num) {
			JButton button = new JButton("" + num);
			button.setActionCommand("" + num);
			button.addKeyListener(this);

			if(num == getDay())
				button.setBackground(Color.decode("#666666"));
			else
				button.setBackground(getBackground());
			
			button.setBorder(BorderFactory.createEmptyBorder());
			button.addActionListener(new ActionListener() {

				@Override
				public void actionPerformed(ActionEvent e) {
					String current = e.getActionCommand();
					
					// Scans every button so that exactly one keeps the highlight; the index equals
					// the day number because the buttons were created in order.
					for(int index = 1; index < dayButtons.length; index++) {
						if(dayButtons[index].getActionCommand().equals(current)) {
							dayButtons[index].setBackground(Color.decode("#666666"));
							setDay(index);
						}
						else
							dayButtons[index].setBackground(getBackground());
					}					
				}
			});
			
			return button;
		}

		@Override
		public void keyTyped(KeyEvent e) { }

		@Override
		public void keyPressed(KeyEvent e) { }

		/**
		 * Left/Right move the selection by one day and Up/Down by a week, clamped to the month.
		 * For example, Down from day 28 of a 30-day month gives 30, and Up from day 3 gives 1.
		 * Only the highlight changes; focus stays where it was.
		 */
		@Override
		public void keyReleased(KeyEvent e) {
			int code = e.getKeyCode();
			
			int step = 0;
			
			switch(code) {
				case KeyEvent.VK_LEFT:
				{
					step = -1;
					break;
				}
			
				case KeyEvent.VK_RIGHT:
				{
					step = 1;
					break;
				}
				
				case KeyEvent.VK_UP:
				{
					step = -7;
					break;
				}
				
				case KeyEvent.VK_DOWN:
				{
					step = 7;
					break;
				}
			}
			
			if(step == 0) return;
			
			// No clamping is needed here; the date is only used to read the month length.
			AuDate d = getPseudo(false);
			int max = d.getCalendar().getActualMaximum(Calendar.DAY_OF_MONTH);
			
			if(getDay() + step > max)
				setDay(max);
			else if(getDay() + step < 1)
				setDay(1);
			else
				setDay(getDay() + step);

			for(int index = 1; index < dayButtons.length; index++) {
				if(dayButtons[index].getActionCommand().equals("" + getDay()))
					dayButtons[index].setBackground(Color.decode("#666666"));
				else
					dayButtons[index].setBackground(getBackground());
			}
		}
	}
	
	/**
	 * Hour and minute exist only as label text, and the getters parse it back. set must therefore
	 * run before any getter or button press, because the labels start empty and parsing empty text
	 * throws NumberFormatException.
	 */
	private class AuTimeBox extends JPanel {
		private final JLabel hourLabel = new JLabel(), 
				minuteLabel = new JLabel();
		private final Component separateLabel = new JLabel(" : ");
		
		AuTimeBox() {
			hourLabel.setPreferredSize(new Dimension(40, 15));
			minuteLabel.setPreferredSize(new Dimension(40, 15));
			separateLabel.setPreferredSize(new Dimension(20, 15));
			
			// Both steppers wrap around without carrying: hour 0 minus gives 23, and minute 59
			// plus gives 0 while the hour stays unchanged.
			JButton bHourMinus = makeButton("-", new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					int h = getHour();
					if(h > 0) {
						setHour(h - 1);
					} else {
						setHour(23);
					}
				}
			});
			
			JButton bHourPlus = makeButton("+", new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					int h = getHour();
					if(h < 23) {
						setHour(h + 1);
					} else {
						setHour(0);
					}
				}
			});
			
			JButton bMinuteMinus = makeButton("-", new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					int m = getMinute();
					if(m > 0) {
						setMinute(m - 1);
					} else {
						setMinute(59);
					}
				}
			});
			
			JButton bMinutePlus = makeButton("+", new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					int m = getMinute();
					if(m < 59) {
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
		
		public int getHour() {
			return Integer.valueOf(hourLabel.getText());
		}
		
		public void setMinute(int minute) {
			minuteLabel.setText(preZero(minute));
		}
		
		public int getMinute() {
			return Integer.valueOf(minuteLabel.getText());
		}
		
		private JButton makeButton(String text, ActionListener listener) {
			JButton button = new JButton(text);
			button.setMargin(new Insets(1, 1, 1, 1));
			button.setPreferredSize(new Dimension(12, 10));
			button.addActionListener(listener);
			
			return button;
		}
		
		/**
		 * Left-pads to two digits, e.g. 7 becomes "07", so the labels always read as HH and mm.
		 */
		private String preZero(int n) {
			String s = "" + n;
			while(s.length() < 2) s = "0" + s;
			return s;
		}
	}
	
	/**
	 * An inner class that reads the outer field's textField, currentDate, dateFormat, intervalSign
	 * and bounds directly. The two constructors differ only in the parent window type.
	 */
	private class AuCalendarDialog extends JDialog implements ActionListener {
		private final AuCalendarBox calendar = new AuCalendarBox();
		private final AuTimeBox timeBox = new AuTimeBox();
		
		private final AbstractButton okButton = new JButton("OK");
		/**
		 * {0} is filled with the formatted minimum and {1} with the maximum. The before/after
		 * messages use only one of the two arguments passed.
		 */
		private final Format betweenFromat, beforeFromat, afterFromat;
		
		AuCalendarDialog(Frame parent) {
			super(parent);
			
			setTitle("Календарь");
			setModal(true);
			setResizable(true);
			
			// getLocationOnScreen requires the text field to be showing; the dialog opens just
			// below it.
			Point p = textField.getLocationOnScreen();
			int h = textField.getHeight();
			setLocation(p.x, p.y + h);
			
			// Escape hides the dialog without committing, leaving currentDate unchanged.
			addKeyListener(new KeyAdapter() {
				@Override
				public void keyReleased(KeyEvent e) {
					super.keyReleased(e);
					if(e.getKeyCode() == KeyEvent.VK_ESCAPE) {
						setVisible(false);
					}
				}
			});
			
			okButton.addActionListener(this);
			okButton.setName("commitDate");
			
			betweenFromat = new MessageFormat("Укажите значение в интервале\nc {0} по {1}");
			beforeFromat = new MessageFormat("Укажите значение не позже {1}");
			afterFromat = new MessageFormat("Укажите значение не раньше {0}");
		}

		AuCalendarDialog(Dialog parent) {
			super(parent);
			
			setTitle("Календарь");
			setModal(true);
			setResizable(true);
			
			Point p = textField.getLocationOnScreen();
			int h = textField.getHeight();
			setLocation(p.x, p.y + h);
			
			addKeyListener(new KeyAdapter() {
				@Override
				public void keyReleased(KeyEvent e) {
					super.keyReleased(e);
					if(e.getKeyCode() == KeyEvent.VK_ESCAPE) {
						setVisible(false);
					}
				}
			});
			
			okButton.addActionListener(this);
			okButton.setName("commitDate");
			
			betweenFromat = new MessageFormat("Укажите значение в интервале\nc {0} по {1}");
			beforeFromat = new MessageFormat("Укажите значение не позже {1}");
			afterFromat = new MessageFormat("Укажите значение не раньше {0}");
		}

		/**
		 * Each time the dialog is shown, it reloads both pickers and rebuilds its content, so
		 * changes made to the value or format since the last opening are reflected.
		 * super.setVisible(true) blocks, because the dialog is modal.
		 */
		@Override
		public void setVisible(boolean b) {
			if(b) {
				AuDate d = null;
				if(currentDate != null)
					d = new AuDate(currentDate);
				
				// An empty current value falls back to the present moment in the field's format.
				if(d == null || d.getCalendar() == null)
					d = AuDate.getCurrentDate(dateFormat);
				
				calendar.set(d.get(Calendar.DAY_OF_MONTH), d.get(Calendar.MONTH), d.get(Calendar.YEAR));
				timeBox.set(d.get(Calendar.HOUR_OF_DAY), d.get(Calendar.MINUTE));
				
				Container southPane = new JPanel(new BorderLayout());
				// The time picker is left out for a date-only format.
				if(!dateFormat.equals(DATE))
					southPane.add(timeBox, BorderLayout.WEST);
				southPane.add(okButton, BorderLayout.EAST);
				
				Container contentPane = getContentPane();
				contentPane.removeAll();
				
				contentPane.setLayout(new BorderLayout());
				// The month grid is left out for a time-only format, so only the time picker and
				// OK remain.
				if(!"HH:mm".equals(dateFormat))
					contentPane.add(calendar, BorderLayout.CENTER);
				contentPane.add(southPane, BorderLayout.SOUTH);

				pack();
			}
			
			super.setVisible(b);
		}
		
		/**
		 * Starts from now and overwrites the date parts unless the format is time-only. The time
		 * is then set to 00:00:00 for a beginning field or 23:59:59 for an end field, and the
		 * picker's hour and minute replace it unless the format is date-only. For example, an end
		 * field in DATETIME with 10:15 picked yields 10:15:59.
		 */
		public AuDate getValue() {
			AuDate d = AuDate.getCurrentDate(dateFormat);
			
			if(!dateFormat.equals("HH:mm")) {
				d.set(Calendar.YEAR, calendar.getYear());
				d.set(Calendar.MONTH, calendar.getMonth());
				d.set(Calendar.DAY_OF_MONTH, calendar.getDay());
				
				// начало интервала - начало дня, конец интервала - конец дня
				if(intervalSign == INTERVAL_BEGIN) {
					d.set(Calendar.HOUR_OF_DAY, 0);
					d.set(Calendar.MINUTE, 0);
					d.set(Calendar.SECOND, 0);
				} else {
					d.set(Calendar.HOUR_OF_DAY, 23);
					d.set(Calendar.MINUTE, 59);
					d.set(Calendar.SECOND, 59);
				}
			}
			
			if(!dateFormat.equals(DATE)) {
				d.set(Calendar.HOUR_OF_DAY, timeBox.getHour());
				d.set(Calendar.MINUTE, timeBox.getMinute());
			}
			
			return d;
		}

		/**
		 * An empty bound counts as satisfied. The lower bound is compared in the value's format
		 * and the upper bound in its own format.
		 */
		private boolean isInRange(AuDate value) {
			boolean afterMin = minValue.isEmpty() 
				|| minValue.be(value, value.getDateFormat());
			boolean beforeMax = maxValue.isEmpty() 
				|| maxValue.le(value, maxValue.getDateFormat());
			return afterMin && beforeMax;
		}

		private String formatDate(AuDate date) {
			return date.format(getCompareVisualDateFormat());
		}

		/**
		 * OK button handler: an in-range value is committed and the dialog closes. Otherwise an
		 * error names the bounds and the dialog stays open for another pick.
		 */
		@Override
		public void actionPerformed(ActionEvent e) {
			AuDate pseudo = getValue();
			if(isInRange(pseudo)) {
				setValue(pseudo);
				setVisible(false);
				return;
			}
			
			final Format fmt;
			// Only the maximum set gives the "not later than" text, only the minimum gives "not
			// earlier than", and both give the interval text. Both empty never gets here, because
			// isInRange would have passed.
			if(minValue.isEmpty()) fmt = beforeFromat;
			else if(maxValue.isEmpty()) fmt = afterFromat;
			else fmt = betweenFromat;

			JOptionPane.showMessageDialog(this, StringUtil.format(fmt, formatDate(minValue), formatDate(maxValue)),
					"Ошибка", JOptionPane.ERROR_MESSAGE);
		}
	}

	/** 
	 * Событие, вызываемое при изменении значения поля.
	 */
	public static final String CALENDAR_VALUE = "CalendarValue";

	/**
	 * Arbitrary distinct markers chosen from the constructor's isBeginning flag; they only decide
	 * the default time in AuCalendarDialog.getValue.
	 */
	public static final int INTERVAL_BEGIN = 155;
	public static final int INTERVAL_END = 71;
	
	private final int intervalSign;
	private final String dateFormat;
	/**
	 * When null, getCompareVisualDateFormat falls back to dateFormat for the bounds shown in error
	 * messages.
	 */
	private String compareVisualDateFormat;
	private final JFormattedTextField textField;
	private final MaskFormatter maskFormatter;
	
	/**
	 * Excluded from focus traversal, so Tab moves past it to the next component.
	 */
	private final AbstractButton button = new JButton() {
		@Override
		public boolean isFocusTraversable() {
			return false;
		}
	};
	
	/**
	 * Created on the first openCalendar call; its parent window is fixed at that moment.
	 */
	private AuCalendarDialog dialog;
	
	/**
	 * Final and only ever mutated through setDate, so all references to them stay current.
	 */
	private final AuDate currentDate, minValue, maxValue;
	private String actionCommand = "CALENDAR";
	/**
	 * Starts false, so the text field is read-only until setManuallyEditable(true) is called.
	 */
	private boolean manuallyEditable;
	private final DateRegexp regexp;
	
	public AuCalendarField() {
		this(DATETIME); //$NON-NLS-1$
	}
	
	public AuCalendarField(String dateFormat) {
		this(dateFormat, (AuDate) null);
	}

	/**
	 * date must not be null here, because its format is read before delegation.
	 */
	public AuCalendarField(AuDate date) {
		this(date.getDateFormat(), date);
	}

	/**
	 * Defaults to a beginning-of-interval field.
	 */
	public AuCalendarField(String dateFormat, AuDate date) {
		this(dateFormat, date, true);
	}
	
	public AuCalendarField(String dateFormat, boolean isBeginning) {
		this(dateFormat, null, isBeginning);
	}
	
	/**
	 * An empty format falls back to the date's own format; if both are missing,
	 * IllegalArgumentException is thrown. The mask and the parsing regexp are both derived from
	 * the format, and a ParseException from either is rethrown as IllegalArgumentException.
	 */
	public AuCalendarField(String dateFormat, AuDate date, boolean isBeginning) {
		if(StringUtil.isEmpty(dateFormat))
			if(date != null) {
				dateFormat = date.getDateFormat();
			} else {
				throw new IllegalArgumentException("date format can't be null");
			}
		
		this.dateFormat = dateFormat;
		this.currentDate = new AuDate(date, dateFormat);
		this.minValue = new AuDate((Date)null, dateFormat);
		this.maxValue = new AuDate((Date)null, dateFormat);
		
		textField = new JFormattedTextField();
		textField.setColumns(8);
		
		try {
			maskFormatter = new MaskFormatter(DateUtil.createMaskPattern(dateFormat));

			regexp = DateRegexp.compile(dateFormat);
		} catch (ParseException e) {
			throw new IllegalArgumentException("Can't initialize calendar. Wrong format string?", e); //$NON-NLS-1$
		}
		
		if(isBeginning)
			intervalSign = AuCalendarField.INTERVAL_BEGIN;
		else
			intervalSign = AuCalendarField.INTERVAL_END;
		
		initVisual();
		
		// Shows the initial date directly without firing CALENDAR_VALUE.
		textField.setText(StringUtil.toString(date));
	}

	private void initVisual() {
		textField.setEditable(false);
		
		// Selecting everything on focus lets typed input replace the whole value.
		textField.addFocusListener(new FocusAdapter() {

			@Override
			public void focusGained(FocusEvent e) {
				super.focusGained(e);
				
				textField.setCaretPosition(0);
				textField.selectAll();
			}
		});
		
		// Enter commits the typed text first, then notifies listeners, so they read the new value.
		textField.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				maybeSetValue();
				
				fireActionPerformed();
			}
		});
		
		textField.setBorder(BorderFactory.createEmptyBorder());
		
		button.setText(">>");
		button.setFont(new Font("Arial", Font.BOLD, 9));
		button.setPreferredSize(new Dimension(18, 10));
		button.setMargin(new Insets(0, 0, 0, 0));
		button.setBorder(BorderFactory.createEmptyBorder());
		button.setRequestFocusEnabled(false);
		button.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				openCalendar();
			}
		});
		
		// Popup triggers are checked on both press and release because platforms differ on which
		// one carries the trigger. The "Очистить" item empties the value through setValue.
		MouseListener mouseAdapter = new MouseAdapter() {
			@Override
			public void mouseReleased(MouseEvent e) {
				maybeShowPopup(e);
			}
			@Override
			public void mousePressed(MouseEvent e) {
				maybeShowPopup(e);
			}
			private void maybeShowPopup(MouseEvent e) {
				if(e.isPopupTrigger()) {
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
		setBorder(BorderFactory.createEtchedBorder());
		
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

	public void setCompareVisualDateFormat(String compareVisualDateFormat) {
		this.compareVisualDateFormat = compareVisualDateFormat;
	}

	public String getCompareVisualDateFormat() {
		return Util.NVL(compareVisualDateFormat, dateFormat);
	}

	/**
	 * Reads the text under the tree lock, which setManuallyEditable also holds. When manual
	 * editing is off, the raw text is stored first. Then text treated as a null date clears the
	 * value; any other text is parsed by regexp and stored. When editing is off, two
	 * CALENDAR_VALUE events can therefore fire.
	 */
	private void maybeSetValue() {
		String text;
		synchronized(getTreeLock()) {
			text = textField.getText();
			if(!manuallyEditable)
				setValue(text);
		}
		if(DateUtil.isNullDate(text))
			setValue((AuDate) null);
		else {
			Date newDate = regexp.getDate(text);
			setValue(new AuDate(newDate, dateFormat));
		}
	}

	/**
	 * Copied into the existing bound object. Bounds are checked only when OK is pressed in the
	 * dialog, not on Enter in the text field.
	 */
	public void setMinValue(AuDate date) {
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
		// A copy is taken because currentDate is mutated in place. Passing the same object as old
		// and new would look equal, and firePropertyChange skips equal values.
		Object oldDate = new AuDate(currentDate);
		
		currentDate.setDate(DateUtil.getDate(date));

		String text = StringUtil.toString(currentDate);
		textField.setText(text);
		setToolTipText(text);
		
		firePropertyChange(CALENDAR_VALUE, oldDate, currentDate);
	}

	/**
	 * The text is written back exactly as given, while currentDate parses it; empty text clears
	 * the date.
	 */
	private void setValue(String text) {
		Object oldDate = new AuDate(currentDate);
		
		if(StringUtil.isEmpty(text))
			currentDate.setDate((Date) null);
		else
			currentDate.setDate(text);
		
		textField.setText(text);
		setToolTipText(text);

		firePropertyChange(CALENDAR_VALUE, oldDate, currentDate);
	}

	@Override
	public Object getValue() {
		return currentDate;
	}
	
	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		textField.setEnabled(enabled);
		button.setEnabled(enabled);
	}

	/**
	 * The &= can only clear manuallyEditable, never set it: true & false gives false, and false &
	 * true stays false.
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
	 * A window that is not a Frame is cast to Dialog. The call returns only after the modal dialog
	 * is hidden.
	 */
	public void openCalendar() {
		if(dialog == null) {
			Window w = UiUtils.getWindowForComponent(this);

			if(w instanceof Frame)
				dialog = new AuCalendarDialog((Frame) w);
			else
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
	
	/**
	 * Stored in JComponent's shared listenerList under the ActionListener key.
	 */
	public void addActionListener(ActionListener listener) {
		listenerList.add(ActionListener.class, listener);
	}
	
	public void removeActionListener(ActionListener listener) {
		listenerList.remove(ActionListener.class, listener); 
	}
	
	/**
	 * The event's source is this field and its command is actionCommand; it is fired from the text
	 * field's Enter handler.
	 */
	protected void fireActionPerformed() {
		ActionListener[] listeners = listenerList.getListeners(ActionListener.class);
		
		int id = ActionEvent.ACTION_PERFORMED; 
		ActionEvent e = new ActionEvent(this, id, actionCommand);
		for(ActionListener listener : listeners) 
			listener.actionPerformed(e);
	}

	@Override
	public boolean isEmpty() {
		return currentDate.isEmpty();
	}

	/**
	 * Always reports valid; range checking happens only in the dialog.
	 */
	@Override
	public boolean check() {
		return true;
	}
	
	/**
	 * The null checks are needed because the JPanel constructor can call setBackground,
	 * setForeground and setFont before these fields are initialised.
	 */
	@Override
	public void setBackground(Color bg) {
		super.setBackground(bg);
		
		if(textField != null) {
			textField.setBackground(bg);
		}
		if(button != null) {
			button.setBackground(bg);
		}
	}
	
	@Override
	public void setForeground(Color fg) {
		super.setForeground(fg);
		
		if(textField != null) {
			textField.setForeground(fg);
		}
		if(button != null) {
			button.setForeground(fg);
		}
	}
	
	@Override
	public void setFont(Font font) {
		super.setFont(font);
		
		if(textField != null) {
			textField.setFont(font);
		}
		if(button != null) {
			button.setFont(font);
		}
	}

	public boolean isManuallyEditable() {
		synchronized(getTreeLock()) {
			return manuallyEditable;
		}
	}

	/**
	 * The flag is assigned before setEditable, so its &= leaves the new value in place. Editing on
	 * installs the mask formatter, which restricts typing to the format's pattern; editing off
	 * removes it.
	 */
	public void setManuallyEditable(boolean manuallyEditable) {
		synchronized(getTreeLock()) {
			this.manuallyEditable = manuallyEditable;
			setEditable(manuallyEditable);
			textField.setEditable(manuallyEditable);
			if(manuallyEditable)
				maskFormatter.install(textField);
			else
				maskFormatter.uninstall();
		}
	}

}
