/*
 * Builds a horizontal Swing panel where a report form picks a date filter: a single date, or a
 * period from a combo box and/or a from–to date range, with two radio buttons switching between
 * the last two when both are configured. The constructor lays out only the panels for the
 * requested DateType values. reset fills the combo with current.shift(0) through
 * current.shift(-13), and each combo selection copies that period's start and finish into the
 * range fields. Edits to the range fields go through dateChanged into an
 * EnteredDatesIntervalChecker that moves the opposite bound when the start passes the end. The
 * getters answer according to selectedDateType.
 */
package ceab.aurora.client.newui;

import ceab.aurora.business.Period;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.widget.impl.GenericForm;

import core.aurora.service.AuException;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.log.LoggerContainer;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.UIManager;

/**
 * Дополнительные фильтры для форм с функцией отчетности.<br>
 * Позволяют задавать даты или период.<br>
 */
public class DatesSelectionFilter extends JPanel {
	public static enum DateType {
		PERIOD,
		DATES_RANGE,
		SINGLE_DATE
	}
	/**
	 * Preferred width and height shared by every date field and the period combo box.
	 */
	private final int FIELDS_WIDTH = 120;
	private final int FIELDS_HEIGHT = 18;
	
	/**
	 * Number of periods reset puts in the combo: the current one plus thirteen shifts of -1 to
	 * -13.
	 */
	private static final int PERIODS_COUNT = 14;
	/**
	 * Passed as the boolean second argument of AuCalendarField; the single-date field takes the
	 * same flag as the end field.
	 */
	private static final boolean BEGIN_DATE = true;
	private static final boolean END_DATE = false;
	/**
	 * Kept index-for-index with the combo items, so
	 * periodsList.get(periodsComboBox.getSelectedIndex()) is the selected period; empty until
	 * reset runs.
	 */
	private List<Period> periodsList;
	/**
	 * Set directly when only one type is configured, otherwise by changeRadioButtons; every getter
	 * switches on it.
	 */
	private DateType selectedDateType;

	private JComboBox<Period> periodsComboBox;
	private final JRadioButton periodsRadioButton = new JRadioButton();
	private final JRadioButton datesRadioButton = new JRadioButton();
	
	private final JLabel periodLabel = new JLabel("Период");
	private final JLabel datesLabelFrom = new JLabel("с");
	private final JLabel datesLabelTo = new JLabel("по");
	private final JLabel singleDateLabel = new JLabel("Дата");
	private final JPanel periodsFilterPanel = new JPanel();
	private final JPanel datesFilterPanel = new JPanel();
	private final JPanel singleDatePanel = new JPanel();
	private final AuCalendarField dateFromField = new AuCalendarField("dd.MM.yyyy", BEGIN_DATE);
	private final AuCalendarField dateToField = new AuCalendarField("dd.MM.yyyy", END_DATE);
	private final AuCalendarField singleDateField = new AuCalendarField("dd.MM.yyyy", END_DATE);

	/**
	 * True when both PERIOD and DATES_RANGE were requested, for example {PERIOD, DATES_RANGE,
	 * SINGLE_DATE}; {PERIOD} alone gives false. Only then are radio buttons shown and
	 * changeRadioButtons allowed.
	 */
	private final boolean allSelectionTypes;
	private final List<DateType> selectionTypes;
	private final UiNode parentForm;
	
	protected Color BACKGROUND_COLOR;
	/**
	 * Cleared while dateChanged runs so that nested CalendarValue events return at once; syncLock
	 * guards every read and write.
	 */
	private boolean fireChanges = true;
	private final Object syncLock = new Object();
	
	/**
	 * Tells the dates checker which field raised the event; SingleDate matches neither range
	 * field, so for it the checker only refreshes its cache.
	 */
	private enum ActionCommandEnum {
		Radio,
		Period,
		DateFrom,
		DateTo,
		SingleDate
	}
	
	/**
	 * Shared by both radio buttons: the clicked button passes itself as rbToEnable together with
	 * its own panel and DateType.
	 */
	private class RadioButtonActionListener implements ActionListener {
		private final JRadioButton rbToEnable;
		private final JRadioButton rbToDisable;
		private final JPanel panelToEnable;
		private final JPanel panelToDisable;
		private final DateType selectedDateType;
		
		RadioButtonActionListener(JRadioButton rbToEnable,
								  JPanel panelToEnable,
								  JRadioButton rbToDisable,
								  JPanel panelToDisable,
								  DateType selectedDateType) {
			this.rbToEnable = rbToEnable;
			this.rbToDisable = rbToDisable;
			this.panelToEnable = panelToEnable;
			this.panelToDisable = panelToDisable;
			this.selectedDateType = selectedDateType;
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			changeRadioButtons(rbToEnable, panelToEnable, rbToDisable, panelToDisable, selectedDateType);
		}
	}
	
	/**
	 * Ties the abstract checker to the two range fields and replaces its value comparison with the
	 * command from the last event, so only the edited field counts as changed.
	 */
	private class EnteredDatesIntervalCheckerImpl extends EnteredDatesIntervalChecker {
		private ActionCommandEnum command;
		
		public void setCommand(ActionCommandEnum command) {
			this.command = command;
		}
		
		@Override
		protected AuDate getDateFrom() {
			return (AuDate) dateFromField.getValue();
		}

		@Override
		protected AuDate getDateTo() {
			return (AuDate) dateToField.getValue();
		}

		@Override
		protected void setDateFrom(AuDate dateFrom) {
			dateFromField.setValue(dateFrom);
		}

		@Override
		protected void setDateTo(AuDate dateTo) {
			dateToField.setValue(dateTo);
		}

		@Override
		protected boolean dateFromChanged() {
			return command.equals(ActionCommandEnum.DateFrom);
		}
		
		@Override
		protected boolean dateToChanged() {
			return command.equals(ActionCommandEnum.DateTo);
		}
	}
	private final EnteredDatesIntervalCheckerImpl datesChecker = new EnteredDatesIntervalCheckerImpl();
	
	
	/**
	* @param parentForm Форма, в connectedtable которой ссылается компонент
	*/
	public DatesSelectionFilter(UiNode parentForm) {
		this(parentForm, DateType.PERIOD, DateType.DATES_RANGE);
	}
	
	/**
	 * @param parentForm  Форма, в connectedtable которой ссылается компонент
	 * @param selectionTypes Применяемые типы интервалов дат
	 */
	public DatesSelectionFilter(UiNode parentForm, DateType... selectionTypes) {
		this.parentForm = parentForm;
		setBorder(BorderFactory.createEmptyBorder(7,15,3,15));
		setSize(getWidth(), UIManager.getInt("Form.headerHeight"));
		// Example: the no-argument-types constructor gives [PERIOD, DATES_RANGE], so
		// allSelectionTypes is true and both panels with radio buttons appear.
		this.selectionTypes = Arrays.asList(selectionTypes);
		allSelectionTypes = this.selectionTypes.containsAll(Arrays.asList(DateType.PERIOD, DateType.DATES_RANGE));
		setLayout(new BoxLayout(this, BoxLayout.X_AXIS));

		// This layout is used only when SINGLE_DATE is the sole type; a list such as {SINGLE_DATE,
		// PERIOD} goes the other way, and there SINGLE_DATE gets no panel.
		if (this.selectionTypes.size() == 1 && this.selectionTypes.get(0).equals(DateType.SINGLE_DATE)) {
			// случай только одной даты, без периода и диапазонов (здесь не используется RadioButton)
			selectedDateType = DateType.SINGLE_DATE;
			singleDateLabel.setFont(UIManager.getFont("RadioButton.font"));
			singleDateLabel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 6));
			singleDateField.setPreferredSize(new Dimension(FIELDS_WIDTH, FIELDS_HEIGHT));
			singleDateField.setParentForm(parentForm);
			singleDatePanel.setLayout(new BoxLayout(singleDatePanel, BoxLayout.X_AXIS));
			// The left inset subtracts the radio button's icon–text gap, the same offset used for
			// the range panel.
			singleDatePanel.setBorder(BorderFactory.createEmptyBorder(0, 24 - periodsRadioButton.getIconTextGap(), 0, 0));
			singleDatePanel.add(singleDateLabel);
			singleDatePanel.add(UiUtils.getRoundedField(singleDateField, Color.WHITE, singleDatePanel.getBackground(), FIELDS_WIDTH, FIELDS_HEIGHT));
			singleDatePanel.setBackground(BACKGROUND_COLOR);
			add(singleDatePanel);
			singleDateField.addPropertyChangeListener("CalendarValue", new PropertyChangeListener() {
				@Override
				public void propertyChange(PropertyChangeEvent evt) {
					dateChanged(ActionCommandEnum.SingleDate, evt.getNewValue());
				}
			});
			singleDateField.setActionCommand(String.valueOf(ActionCommandEnum.SingleDate));
			setBackground(BACKGROUND_COLOR);
			// Returns before the range fields get their listeners, so in single-date mode only
			// singleDateField reacts to edits.
			return;
		}

		// The radio button is added to the panel before the label and combo, so it sits leftmost.
		if (this.selectionTypes.contains(DateType.PERIOD)) {
			if (allSelectionTypes) {
				periodsRadioButton.addActionListener(new RadioButtonActionListener(periodsRadioButton, periodsFilterPanel,
							datesRadioButton, datesFilterPanel, DateType.PERIOD));
				periodsFilterPanel.add(periodsRadioButton);
				periodsRadioButton.setBackground(BACKGROUND_COLOR);
			} else {
				// With a single type no radio buttons exist, so the type is fixed here for the
				// panel's whole life.
				selectedDateType = DateType.PERIOD;
			}

			periodsList = new ArrayList<>();
			periodsComboBox = new JComboBox<>();
			periodsComboBox.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					// Fires on every selection, including addItem during reset; removeAllItems in
					// reset fires it with no selection (-1), which is skipped.
					if (periodsComboBox.getSelectedIndex() < 0) {
						return;
					}
					// The tooltip shows the selected period's full toString text; setDatesByPeriod
					// then copies that period into the range fields.
					periodsComboBox.setToolTipText(periodsList.get(periodsComboBox.getSelectedIndex()).toString());
					setDatesByPeriod();
				}
			});

			periodLabel.setFont(UIManager.getFont("RadioButton.font"));
			periodLabel.setBorder(BorderFactory.createEmptyBorder(0, 6 - periodsRadioButton.getIconTextGap(), 0, 6));
			periodsFilterPanel.setLayout(new BoxLayout(periodsFilterPanel, BoxLayout.X_AXIS));
			periodsFilterPanel.add(periodLabel);
			periodsFilterPanel.add(UiUtils.getComboBox(periodsComboBox, Color.WHITE, FIELDS_WIDTH, FIELDS_HEIGHT, false));
			periodsFilterPanel.setBackground(BACKGROUND_COLOR);
			periodLabel.setBackground(BACKGROUND_COLOR);
		}

		if (this.selectionTypes.contains(DateType.DATES_RANGE)) {
			if (allSelectionTypes) {
				datesRadioButton.addActionListener(new RadioButtonActionListener(datesRadioButton, datesFilterPanel,
							periodsRadioButton, periodsFilterPanel, DateType.DATES_RANGE));		
				datesFilterPanel.add(datesRadioButton);
				datesRadioButton.setBackground(BACKGROUND_COLOR);
			} else {
				selectedDateType = DateType.DATES_RANGE;
			}

			datesLabelFrom.setFont(UIManager.getFont("RadioButton.font"));
			datesLabelTo.setFont(UIManager.getFont("RadioButton.font"));
			datesLabelFrom.setBorder(BorderFactory.createEmptyBorder(0, 6 - periodsRadioButton.getIconTextGap(), 0, 6));
			datesLabelTo.setBorder(BorderFactory.createEmptyBorder(0, 6, 0, 6));
			dateFromField.setPreferredSize(new Dimension(FIELDS_WIDTH, FIELDS_HEIGHT));
			dateToField.setPreferredSize(new Dimension(FIELDS_WIDTH, FIELDS_HEIGHT));
			dateFromField.setParentForm(parentForm);
			dateToField.setParentForm(parentForm);
			datesFilterPanel.setLayout(new BoxLayout(datesFilterPanel, BoxLayout.X_AXIS));
			datesFilterPanel.setBorder(BorderFactory.createEmptyBorder(0, 24 - periodsRadioButton.getIconTextGap(), 0, 0));
			datesFilterPanel.add(datesLabelFrom);
			datesFilterPanel.add(UiUtils.getRoundedField(dateFromField, Color.WHITE, datesFilterPanel.getBackground(), FIELDS_WIDTH, FIELDS_HEIGHT));
			datesFilterPanel.add(datesLabelTo);
			datesFilterPanel.add(UiUtils.getRoundedField(dateToField, Color.WHITE, datesFilterPanel.getBackground(), FIELDS_WIDTH, FIELDS_HEIGHT));
			datesFilterPanel.setBackground(BACKGROUND_COLOR);
			datesLabelFrom.setBackground(BACKGROUND_COLOR);
			datesLabelTo.setBackground(BACKGROUND_COLOR);
		}

		// Panels are added period first, then range, whatever the order of the constructor
		// arguments.
		if (this.selectionTypes.contains(DateType.PERIOD)) {
			add(periodsFilterPanel);
		}
		if (this.selectionTypes.contains(DateType.DATES_RANGE)) {
			add(datesFilterPanel);
		}
		// Initial state when both types exist: period selected and the range panel disabled; the
		// periods list is still empty here, so setDatesByPeriod does nothing until reset.
		if (allSelectionTypes) {
			periodsRadioButton.setSelected(true);
			changeRadioButtons(periodsRadioButton, periodsFilterPanel, datesRadioButton, datesFilterPanel, DateType.PERIOD);
		}
		// These listeners are attached in every non-single-date layout, even when only PERIOD is
		// configured and the range panel is never added.
		dateFromField.addPropertyChangeListener("CalendarValue", new PropertyChangeListener() {
			@Override
			public void propertyChange(PropertyChangeEvent evt) {
				dateChanged(ActionCommandEnum.DateFrom, evt.getNewValue());
			}
		});
		dateFromField.setActionCommand(String.valueOf(ActionCommandEnum.DateFrom));
		dateToField.addPropertyChangeListener("CalendarValue", new PropertyChangeListener() {
			@Override
			public void propertyChange(PropertyChangeEvent evt) {
				dateChanged(ActionCommandEnum.DateTo, evt.getNewValue());
			}
		});
		dateToField.setActionCommand(String.valueOf(ActionCommandEnum.DateTo));
		setBackground(BACKGROUND_COLOR);
	}

	/**
	 * Does nothing while periodsList is empty. With both types it uses the combo selection; with
	 * PERIOD alone it takes the bounds from the form's current period, not from the combo. Either
	 * way it ends by recording the new values as the checker's baseline.
	 */
	private void setDatesByPeriod() {
		if (!periodsList.isEmpty()) {
			if (allSelectionTypes) {
				dateFromField.setValue(periodsList.get(periodsComboBox.getSelectedIndex()).getStartDate());
				dateToField.setValue(periodsList.get(periodsComboBox.getSelectedIndex()).getFinishDate());
			} else {
				dateFromField.setValue(getCurrentPeriod(parentForm).getStartDate());
				dateToField.setValue(getCurrentPeriod(parentForm).getFinishDate());
			}
			datesChecker.updateCachedDates();
		}
	}

	public void reset() {
		// Single-date mode resets to the present moment; range-only mode returns on the next check
		// and leaves its fields untouched.
		if (selectionTypes.size() == 1 && selectionTypes.get(0).equals(DateType.SINGLE_DATE)) {
			singleDateField.setValue(new AuDate(new Date()));
			return;
		}
		if (!selectionTypes.contains(DateType.PERIOD)) {
			return;
		}

		Period current = getCurrentPeriod(parentForm);
		// When the current period can't be read (the error is logged), the list and combo keep
		// their earlier contents.
		if (current == null) {
			return;
		}
		
		// Both periodsList and the combo's items are cleared, so a repeated call refills the same
		// 14 entries.
		periodsList.clear();
		periodsComboBox.removeAllItems();
		// periodsList.add runs before addItem on purpose: adding to the emptied combo can select
		// the new item and fire the listener, which reads periodsList at the selected index.
		for (int i = 0; i < PERIODS_COUNT; i++) {
			periodsList.add(current.shift(-i));
			periodsComboBox.addItem(periodsList.get(i));
		}
		// Forces index 0, the current period, even if the combo listener already fired for an
		// earlier item.
		periodsComboBox.setSelectedIndex(0);
		setDatesByPeriod();
	}
	
	/**
	 * Only AuException is caught and turned into null; parentForm must be a GenericForm or the
	 * cast throws.
	 */
	private static Period getCurrentPeriod(UiNode parentForm) {
		try {
			GenericForm parent = (GenericForm)parentForm;
			return parent.getMainApplet().getApplication().getObjectStorage().getCurrentPeriod();
		} catch (AuException ex) {
			LoggerContainer.error(ex);
			return null;
		}
	}

	/**
	 * The buttons are not in a ButtonGroup, so the other button is cleared by hand and the icons
	 * are swapped using UIManager keys. Nothing happens when rbToEnable is not selected, as when a
	 * click deselects an already selected button. Throws unless both types are configured, so
	 * selectPeriod and selectDates need that setup too.
	 */
	private void changeRadioButtons(JRadioButton rbToEnable,
									JPanel panelToEnable,
									JRadioButton rbToDisable,
									JPanel panelToDisable,
									DateType selectedDateType) {
		if (!allSelectionTypes) {
			throw new UnsupportedOperationException();
		}
		
		if (rbToEnable.isSelected()) {
			rbToEnable.setIcon(UIManager.getIcon("RadioButton.iconSelected"));
			rbToDisable.setIcon(UIManager.getIcon("RadioButton.iconNotSelected"));
			rbToDisable.setSelected(false);

			setEnabled(panelToEnable, true);
			setEnabled(panelToDisable, false);
			
			this.selectedDateType = selectedDateType; 
			// Switching to PERIOD copies the selected period into the range fields; switching to
			// DATES_RANGE keeps whatever dates they hold.
			if (selectedDateType == DateType.PERIOD) {
				setDatesByPeriod();
			}
			
			revalidate();
			repaint();
		}
	}

	/**
	 * Radio buttons are left as they are, so the user can still click the disabled side to switch
	 * back; nested JPanels are walked recursively.
	 */
	private void setEnabled(JPanel panel, boolean state) {
		for (Component comp : panel.getComponents()) {
			if (!(comp instanceof JRadioButton) || comp instanceof JLabel || comp instanceof AuCalendarField) {
				comp.setEnabled(state);
				if (comp instanceof JPanel) {
					setEnabled((JPanel)comp, state);
				}
			}
		}
	}
	
	public DateType getSelectedDateType() {
		return selectedDateType;
	}
	
	/** Возвращает начальную дату (или null, если не выбран диапазон дат или период)*/
	public AuDate getFromDate() {
		switch (selectedDateType) {
		case DATES_RANGE:
			return (AuDate) dateFromField.getValue();
		case PERIOD:
			return periodsList.get(periodsComboBox.getSelectedIndex()).getStartDate();
		default:
			return null;
		}
	}
	
	/** Возвращает конечную дату (или null, если не выбран диапазон или период) */
	public AuDate getToDate() {
		switch (selectedDateType) {
		case DATES_RANGE:
			return (AuDate) dateToField.getValue();
		case PERIOD:
			return periodsList.get(periodsComboBox.getSelectedIndex()).getFinishDate();
		default:
			return null;
		}
	}
	
	/** Возвращает выбранную дату (или null, если не выбрана одиночная дата) */
	public AuDate getSingleDate() {
		if (selectedDateType.equals(DateType.SINGLE_DATE)) {
			return (AuDate) singleDateField.getValue();
		}

		return null;
	}
	
	/** Возвращает период, выбранный в списке периодов */
	public Period getSelectedPeriod() {
		// Needs reset to have filled the combo first; with index -1 the list lookup throws.
		return periodsList.get(periodsComboBox.getSelectedIndex());
	}
	
	public void selectPeriod() {
		periodsRadioButton.setSelected(true);
		changeRadioButtons(periodsRadioButton, periodsFilterPanel, datesRadioButton, datesFilterPanel, DateType.PERIOD);
		// changeRadioButtons has already copied the dates when the period button ends up selected;
		// this call copies them again from the current selection.
		setDatesByPeriod();
	}
	
	public void selectDates() {
		datesRadioButton.setSelected(true);
		changeRadioButtons(datesRadioButton, datesFilterPanel, periodsRadioButton, periodsFilterPanel, DateType.DATES_RANGE);
	}
	
	public void setPeriod(Period period) {
		// Matches on year and number rather than object identity; when no listed period matches,
		// the selection and tooltip stay as they were.
		for (Period p : periodsList) {
			if (p.getYear() == period.getYear() && p.getNumber() == period.getNumber()) {
				periodsComboBox.setSelectedItem(p);
				periodsComboBox.setToolTipText(periodsList.get(periodsComboBox.getSelectedIndex()).toString());
				break;
			}
		}
	}
	
	/**
	 * Refreshing the cache makes the value set here the baseline against which the next user edit
	 * is checked.
	 */
	public void setDateFrom(AuDate from) {
		dateFromField.setValue(from);
		datesChecker.updateCachedDates();
	}
	
	public void setDateTo(AuDate to) {
		dateToField.setValue(to);
		datesChecker.updateCachedDates();
	}
	
	public void setSingleDate(AuDate date) {
		singleDateField.setValue(date);
	}
	
	/**
	 * Example: with a cached range of 01.03–10.03, entering 15.03 as the start makes the checker
	 * set the end to 15.03 too. If that set raises another CalendarValue event, fireChanges is
	 * false and the nested call returns.
	 */
	private void dateChanged(ActionCommandEnum dateCommand, Object value) {
		synchronized (syncLock) {
			if (!fireChanges)
				return;
			fireChanges = false;
		}
		
		datesChecker.setCommand(dateCommand);
		datesChecker.checkAndSetup();
		revalidate();
		
		synchronized (syncLock) {
			fireChanges = true;
		}
	}

	public void setDatesFilterBackgroundColor(Color backgroundColor) {
		BACKGROUND_COLOR = backgroundColor;
	}
}
