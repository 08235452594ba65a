/*
 * Swing panel for choosing dates as a period from a combo box, as a from/to range of two calendar
 * fields, or as a single date, depending on the DateType values passed to the constructor. When
 * both PERIOD and DATES_RANGE are offered, two radio buttons switch between them, and
 * changeRadioButtons enables one sub-panel and disables the other. Picking a period copies its
 * bounds into the range fields. Edits to either range field go through dateChanged to the inner
 * checker, which keeps the from date no later than the to date. reset() must run before the period
 * getters, since it fills the period list and the combo.
 */
package compass.aurora.client.newui;

import compass.aurora.business.Period;
import compass.aurora.client.newui.apptree.UiNode;
import compass.aurora.client.newui.widget.impl.GenericForm;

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

public class DatesSelectionFilter extends JPanel {
    
    /**
     * Which kind of selection the panel offers and which one is active; getFromDate and getToDate
     * switch on it.
     */
    public enum DateType {
        PERIOD,
        DATES_RANGE,
        SINGLE_DATE
    }
    
    private final int FIELDS_WIDTH = 120;
    private final int FIELDS_HEIGHT = 18;

    private static final int PERIODS_COUNT = 14;
    
    /**
     * Passed to AuCalendarField as its second argument: the from field gets true, the to field and
     * the single date field get false.
     */
    private static final boolean BEGIN_DATE = true;
    private static final boolean END_DATE = false;
    
    /**
     * Periods shown in the combo box, in the same order, so a combo index is also a list index;
     * created only when PERIOD is offered and filled by reset().
     */
    private List <Period> periodsList;
    
    /**
     * Active mode: fixed in the constructor when only one type is offered, otherwise updated by
     * changeRadioButtons.
     */
    private DateType selectedDateType;

    private JComboBox <Period> periodsComboBox;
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
     * True when both PERIOD and DATES_RANGE are offered; only then are radio buttons added and
     * changeRadioButtons allowed to run.
     */
    private final boolean allSelectionTypes;
    private final List <DateType> selectionTypes;
    private final UiNode parentForm;
    
    protected Color BACKGROUND_COLOR;
    
    /**
     * Tags the field that raised a change; the DateFrom and DateTo values decide which side the
     * checker treats as edited.
     */
    private enum ActionCommandEnum {
        Radio,
        Period,
        DateFrom,
        DateTo,
        SingleDate;
    }
    
    /**
     * Listener for one radio button that hands its fixed pair of buttons and panels to
     * changeRadioButtons; one instance is built for each direction of the switch.
     */
    private class RadioButtonActionListener implements ActionListener {

        private final JRadioButton rbToEnable;
        private final JRadioButton rbToDisable;
        private final JPanel panelToEnable;
        private final JPanel panelToDisable;
        private final DateType selectedDateType;
        
        RadioButtonActionListener(JRadioButton rbToEnable, JPanel panelToEnable, JRadioButton rbToDisable, JPanel panelToDisable, DateType selectedDateType) {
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
     * Binds the abstract checker to the range fields. Instead of comparing against cached dates,
     * it reports as changed only the field named by the last command, so a SingleDate command
     * counts as neither side changed and checkAndSetup only refreshes the cache.
     */
    private class EnteredDatesIntervalCheckerImpl extends EnteredDatesIntervalChecker {
    
        private ActionCommandEnum command;
        
        /**
         * Must be set before checkAndSetup, since both change tests call equals on it; dateChanged
         * sets it on each event.
         */
        public void setCommand(ActionCommandEnum command) {
            this.command = command;
        }
        
        @Override
        protected AuDate getDateFrom() {
            return (AuDate)dateFromField.getValue();
        }

        @Override
        protected AuDate getDateTo() {
            return (AuDate)dateToField.getValue();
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
     * The default offers a period and a date range, with radio buttons to switch between them.
     */
    public DatesSelectionFilter(UiNode parentForm) {
        this(parentForm, DateType.PERIOD, DateType.DATES_RANGE);
    }
    
    /**
     * Builds only the sub-panels for the offered types. A lone SINGLE_DATE builds just the date
     * field and returns early, so the range listeners are never registered. With both PERIOD and
     * DATES_RANGE, the period radio button starts selected and the range panel starts disabled.
     */
    public DatesSelectionFilter(UiNode parentForm, DateType... selectionTypes) {
        super();
        this.parentForm = parentForm;
        this.setBorder(BorderFactory.createEmptyBorder(7, 15, 3, 15));
        this.setSize(this.getWidth(), UIManager.getInt("Form.headerHeight"));
        this.selectionTypes = Arrays.asList(selectionTypes);
        allSelectionTypes = this.selectionTypes.containsAll(Arrays.asList(DateType.PERIOD, DateType.DATES_RANGE));
        setLayout(new BoxLayout(this, BoxLayout.X_AXIS));  
        if (this.selectionTypes.size() == 1 && this.selectionTypes.get(0).equals(DateType.SINGLE_DATE)) {
            selectedDateType = DateType.SINGLE_DATE;
            singleDateLabel.setFont(UIManager.getFont("RadioButton.font"));
            singleDateLabel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 6));
            singleDateField.setPreferredSize(new Dimension(FIELDS_WIDTH, FIELDS_HEIGHT));
            singleDateField.setParentForm(parentForm);            
            singleDatePanel.setLayout(new BoxLayout(singleDatePanel, BoxLayout.X_AXIS));
            singleDatePanel.setBorder(BorderFactory.createEmptyBorder(0, 24 - periodsRadioButton.getIconTextGap(), 0, 0));
            singleDatePanel.add(singleDateLabel);
            singleDatePanel.add(UiUtils.getRoundedField(singleDateField, Color.WHITE, singleDatePanel.getBackground(), FIELDS_WIDTH, FIELDS_HEIGHT));
            singleDatePanel.setBackground(BACKGROUND_COLOR);
            add(singleDatePanel);
            
            // Routed through dateChanged like the range fields; the SingleDate command makes the
            // checker only refresh its cache.
            singleDateField.addPropertyChangeListener("CalendarValue", new PropertyChangeListener() {
                public void propertyChange(PropertyChangeEvent evt) {
                    dateChanged(ActionCommandEnum.SingleDate, evt.getNewValue());
                }
            });
            singleDateField.setActionCommand(String.valueOf(ActionCommandEnum.SingleDate));
            setBackground(BACKGROUND_COLOR);
            return;
        }
            
        if (this.selectionTypes.contains(DateType.PERIOD)) {
            // A radio button is added only when both modes exist; with PERIOD alone the mode is
            // fixed and no button is shown.
            if (allSelectionTypes) {
                periodsRadioButton.addActionListener(new RadioButtonActionListener(periodsRadioButton, periodsFilterPanel, datesRadioButton, datesFilterPanel, DateType.PERIOD));
                periodsFilterPanel.add(periodsRadioButton);
                periodsRadioButton.setBackground(BACKGROUND_COLOR);
            }
            else selectedDateType = DateType.PERIOD;

            // The list and combo start empty; reset() fills them.
            periodsList = new ArrayList<Period>();
            periodsComboBox = new JComboBox<Period>();
            periodsComboBox.addActionListener(new ActionListener() {  
                @Override
                public void actionPerformed(ActionEvent e) {
                    // getSelectedIndex is -1 while the combo is empty or nothing is selected,
                    // as when reset() removes all items; that event is skipped.
                    if (periodsComboBox.getSelectedIndex() < 0) {
                        return;
                    }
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
                datesRadioButton.addActionListener(new RadioButtonActionListener(datesRadioButton, datesFilterPanel, periodsRadioButton, periodsFilterPanel, DateType.DATES_RANGE));
                datesFilterPanel.add(datesRadioButton);
                datesRadioButton.setBackground(BACKGROUND_COLOR);
            }
            else selectedDateType = DateType.DATES_RANGE;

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
        // Panels are added after both are built, so the period panel always sits to the left of
        // the range panel.
        if (this.selectionTypes.contains(DateType.PERIOD)) add(periodsFilterPanel);
        if (this.selectionTypes.contains(DateType.DATES_RANGE)) add(datesFilterPanel);
        // Starts in period mode; the period list is still empty here, so no dates are copied until
        // reset() fills it.
        if (allSelectionTypes) {
            periodsRadioButton.setSelected(true);
            changeRadioButtons(periodsRadioButton, periodsFilterPanel, datesRadioButton, datesFilterPanel, DateType.PERIOD);
        }

        // Both range fields report edits through the CalendarValue property to dateChanged, tagged
        // with the side that changed.
        dateFromField.addPropertyChangeListener("CalendarValue", new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                dateChanged(ActionCommandEnum.DateFrom, evt.getNewValue());
            }
        });
        dateFromField.setActionCommand(String.valueOf(ActionCommandEnum.DateFrom));

        dateToField.addPropertyChangeListener("CalendarValue", new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                dateChanged(ActionCommandEnum.DateTo, evt.getNewValue());
            }
        });
        dateToField.setActionCommand(String.valueOf(ActionCommandEnum.DateTo));        
        setBackground(BACKGROUND_COLOR);
    }    
    
    /**
     * Copies period bounds into the range fields and re-caches them in the checker, so its next
     * comparison starts from these dates. Does nothing while the list is empty. With both modes
     * the bounds come from the selected combo item; with PERIOD alone they come from the current
     * period in object storage, whatever the combo shows.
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
    
    /**
     * Restores defaults: today for a single date panel, otherwise a refilled period list with the
     * current period selected. Does nothing for a range-only panel or when the current period
     * cannot be read.
     */
    public void reset() {
        if (selectionTypes.size() == 1 && selectionTypes.get(0).equals(DateType.SINGLE_DATE)) {
            singleDateField.setValue(new AuDate(new Date()));
            return;
        }        
        if (!selectionTypes.contains(DateType.PERIOD))
            return;
        Period current =  getCurrentPeriod(parentForm);
        if (current == null)
            return;
        // Both periodsList and the combo box are cleared, so a second reset refills the same
        // 14 items.
        periodsList.clear();
        periodsComboBox.removeAllItems();
        // Items are current.shift(0) through current.shift(-13), so index 0 holds the current
        // period.
        for (int i = 0; i < PERIODS_COUNT; i++) {            
            periodsList.add(current.shift(-i));
            periodsComboBox.addItem(periodsList.get(i));
        }
        periodsComboBox.setSelectedIndex(0);
        setDatesByPeriod();
    }
    
    /**
     * Reads the current period through the parent form, which must be a GenericForm; an
     * AuException is logged and yields null, which reset() treats as nothing to do.
     */
    private static Period getCurrentPeriod(UiNode parentForm) {
        try {
            GenericForm parent = (GenericForm) parentForm;
            return parent.getMainApplet().getApplication().getObjectStorage().getCurrentPeriod();
        } catch (AuException e) {
            LoggerContainer.error(e);
            return null;
        }
    }
    
    /**
     * Acts only when rbToEnable is selected, so a click that leaves it unselected changes nothing.
     * Icons are swapped and the other button is deselected here by hand. Switching to PERIOD
     * copies the selected period into the range fields again. Throws when only one mode is
     * offered, so selectPeriod and selectDates need both.
     */
    private void changeRadioButtons(JRadioButton rbToEnable, JPanel panelToEnable, JRadioButton rbToDisable, JPanel panelToDisable, DateType selectedDateType) {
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
            if (selectedDateType == DateType.PERIOD)
                setDatesByPeriod();
            this.revalidate();
            this.repaint();
        }
    }
    
    /**
     * Recursively toggles every child except radio buttons, so the buttons stay clickable for
     * switching back while labels, fields and nested panels follow the state.
     */
    private void setEnabled(JPanel panel, boolean state) {
        for (Component comp : panel.getComponents()) {
            if (!(comp instanceof JRadioButton) || (comp instanceof JLabel) || (comp instanceof AuCalendarField)) {
                comp.setEnabled(state);
                if (comp instanceof JPanel)
                    setEnabled((JPanel)comp, state);
            }
        }
    }

    
    public DateType getSelectedDateType() {
        return selectedDateType;
    }
    
    /**
     * In PERIOD mode the date comes from the selected period, not from the range fields, so
     * reset() must have filled the list first; SINGLE_DATE yields null.
     */
    public AuDate getFromDate() {
        switch (selectedDateType) {
            case DATES_RANGE: {
                return (AuDate) dateFromField.getValue(); 
            }
            case PERIOD: {
                return periodsList.get(periodsComboBox.getSelectedIndex()).getStartDate();
            }
        }        
        return null;
    }
    
    /**
     * Mirrors getFromDate, using the finish date.
     */
    public AuDate getToDate() {
        switch (selectedDateType) {
            case DATES_RANGE: return (AuDate)dateToField.getValue(); 
            case PERIOD: return periodsList.get(periodsComboBox.getSelectedIndex()).getFinishDate();
        }
        return null;
    }
    
    public AuDate getSingleDate() {
        if (selectedDateType.equals(DateType.SINGLE_DATE))
            return (AuDate)singleDateField.getValue();
        return null;
    }

    /**
     * Reads the combo selection whatever the active mode is; it needs a filled list and a
     * selection.
     */
    public Period getSelectedPeriod() {
        return periodsList.get(periodsComboBox.getSelectedIndex());
    }
    
    /**
     * Switches to period mode; both modes must be offered.
     */
    public void selectPeriod() {
        periodsRadioButton.setSelected(true);
        changeRadioButtons(periodsRadioButton, periodsFilterPanel, datesRadioButton, datesFilterPanel, DateType.PERIOD);
        setDatesByPeriod();
    }
    
    public void selectDates() {
        datesRadioButton.setSelected(true);
        changeRadioButtons(datesRadioButton, datesFilterPanel, periodsRadioButton, periodsFilterPanel, DateType.DATES_RANGE);
    }
    
    /**
     * Matches by year and number, so a Period built elsewhere can select the equal entry among the
     * combo's own instances; with no match the selection stays as it was.
     */
    public void setPeriod(Period period) {
        for (Period p : periodsList)
            if (p.getYear() == period.getYear() && p.getNumber() == period.getNumber()) {
                periodsComboBox.setSelectedItem(p);
                periodsComboBox.setToolTipText(periodsList.get(periodsComboBox.getSelectedIndex()).toString());
                return;
            }
    }
    
    /**
     * Re-caching after a programmatic set keeps the checker's baseline equal to the new value.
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
     * Cleared while the checker runs, so changes the checker makes to the other field do not start
     * a nested check.
     */
    private boolean fireChanges = true;
    private final Object syncLock = new Object();

    /**
     * Example: the cached range is 01.03 to 31.03 and the user enters 15.04 as the from date. The
     * checker moves the to date to 15.04, and that field's event arrives while fireChanges is
     * false and is dropped.
     */
    private void dateChanged(ActionCommandEnum dateCommand, Object value) {        
        // ignore the change events caused by the checker adjusting the other date field
        synchronized (syncLock) {
            if (!fireChanges)
                return;
            fireChanges = false;
        }
        datesChecker.setCommand(dateCommand);
        datesChecker.checkAndSetup();
        this.revalidate();
        synchronized (syncLock) {
            fireChanges = true;
        }
    }

    public void setDatesFilterBackgroundColor(Color backgroundColor) {
        BACKGROUND_COLOR = backgroundColor;
    }
}
