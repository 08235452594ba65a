/*
 * Swing panel that lets the user pick a date interval either as one of the latest accounting
 * periods from a combo box or as an explicit from/to date pair, with two radio buttons choosing
 * the mode. User events from the radio buttons, the combo and the two calendar fields pass through
 * actionPerformed or dateChanged. These update the period and the two dates, enable the controls
 * of the chosen mode and then notify registered ChangeListeners. The fireChanges flag, guarded by
 * syncLock, makes these handlers ignore events raised while the code itself sets field values.
 * getInterval reports the result: the Period in period mode, otherwise a new Interval of the two
 * dates.
 */
package ceab.aurora.client.ui;

import ceab.aurora.business.Interval;
import ceab.aurora.business.Period;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.AuException;
import core.aurora.service.datatypes.AuDate;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class DatesSelectionFilter extends JPanel implements java.awt.event.ActionListener {
  /**
   * Last period applied through setPeriod; it stays set in dates mode, so switching back to period
   * mode restores it.
   */
  private Period period;
  /**
   * dateFrom and dateTo hold the range in both modes; in period mode they mirror the period's
   * start and finish dates.
   */
  private AuDate dateFrom;
  private AuDate dateTo;

  /**
   * Combo model rebuilt by reset; it must be assigned before build runs.
   */
  private final BusinessObjectList periodList;

  /**
   * Passed to the AuCalendarField constructors, one for the start field and one for the end field.
   */
  private final static boolean BEGIN_DATE = true;
  private final static boolean END_DATE = false;

  private final JLabel
      periodLabel = UiUtils.createLabel("  Период          "),
      dateFromLabel = UiUtils.createLabel("  C  "),
      dateToLabel = UiUtils.createLabel("   по   ");
  private final AuComboBoxView periodComboView = new AuComboBoxView();
  private final AuCalendarField
      dateFromField = new AuCalendarField("dd.MM.yyyy", BEGIN_DATE),
      dateToField = new AuCalendarField("dd.MM.yyyy", END_DATE);

  private final JRadioButton
      rbPeriod = UiUtils.createRadioButton(""),
      rbDates = UiUtils.createRadioButton("");

  private final JLabel lInfo = UiUtils.createLabel("");

  /**
   * When false, actionPerformed and dateChanged return at once; it is read and written only inside
   * syncLock.
   */
  private boolean fireChanges = true;

  private final Object syncLock = new Object();

  /**
   * Shared placeholder used for both dates when no period can be resolved.
   */
  private final static AuDate NULL_DATE = new AuDate();

  private enum ActionCommandEnum {
    Radio,
    Period,
    DateFrom,
    DateTo
  }

  /**
   * Number of periods offered in the combo: the current one plus current.shift(-1) through
   * current.shift(-13).
   */
  private final static int PERIOD_COUNT = 14;

  public DatesSelectionFilter() {
    super();
    ButtonGroup group = new ButtonGroup();
    group.add(rbPeriod);
    group.add(rbDates);
    rbPeriod.addActionListener(this);
    rbDates.addActionListener(this);
    // Both radios share one command, so actionPerformed handles them in one case and then reads
    // which one is selected.
    rbPeriod.setActionCommand(String.valueOf(ActionCommandEnum.Radio));
    rbDates.setActionCommand(String.valueOf(ActionCommandEnum.Radio));
    rbPeriod.setSelected(true);
    rbDates.setSelected(false);
    periodComboView.addActionListener(this);
    periodComboView.setActionCommand(String.valueOf(ActionCommandEnum.Period));
    // Calendar edits arrive as CalendarValue property changes, so dateChanged receives the new
    // value directly from the event.
    dateFromField.addPropertyChangeListener("CalendarValue",
        new PropertyChangeListener() {
          @Override
          public void propertyChange(PropertyChangeEvent evt) {
            dateChanged(ActionCommandEnum.DateFrom, evt.getNewValue());
          }
        });
    dateFromField.setActionCommand(String.valueOf(ActionCommandEnum.DateFrom));
    dateToField.addPropertyChangeListener("CalendarValue",
        new PropertyChangeListener() {
          @Override
          public void propertyChange(PropertyChangeEvent evt) {
            dateChanged(ActionCommandEnum.DateTo, evt.getNewValue());
          }
        });
    dateToField.setActionCommand(String.valueOf(ActionCommandEnum.DateTo));
    // periodList is assigned before build because build ends in reset, which clears and refills
    // this list.
    periodList = new BusinessObjectList();
    build();
  }

  /**
   * Returns null after showing an alert when the lookup fails, so callers must handle null.
   */
  private static Period getCurrentPeriod() {
    try {
      return ApplicationUtils.getCurrentPeriod();
    } catch (AuException e) {
      ApplicationUtils.alert(ApplicationUtils.getDefaultApplication(), e);
      return null;
    }
  }

  public void reset() {
    Period current = getCurrentPeriod();
    // With no current period the combo keeps its old list and the mode is left unchanged.
    if (current == null) {
      return;
    }
    periodList.clear();
    periodList.add(current);
    for (int i = 1; i < PERIOD_COUNT; i++) {
      periodList.add(current.shift(-i));
    }
    periodComboView.setBusinessObjectList(periodList);
    // selectPeriod also switches the panel to period mode.
    selectPeriod(current);
  }

  private void dateChanged(ActionCommandEnum dateCommand, Object value) {
    // The flag is tested and cleared in one locked step, so a nested event raised by the updates
    // below is dropped.
    synchronized(syncLock) {
      if (!fireChanges) {
        return;
      }
      fireChanges = false;
    }
    AuDate date;
    switch (dateCommand) {
      case DateFrom:
        // Date edits change the range only in dates mode.
        if (!isPeriodSelected()) {
          date = (AuDate)value;
          AuDate to;
          // dateTo may still be unset when no current period was found at startup.
          if (dateTo != null && dateTo.later(date)) {
            to = getDateTo();
          } else {
            to = new AuDate(date);
          }
          // Keeps the range from inverting: with dateTo 10.03 and a new start of 15.03 the end
          // becomes a copy of 15.03, while with dateTo 20.03 it stays 20.03.
          selectDateRange(date, to);
        }
        break;
      case DateTo:
        if (!isPeriodSelected()) {
          date = (AuDate)value;
          AuDate from;
          // Mirror rule for the end: if the start is unset or later than the new end, the start
          // becomes a copy of it, so a start of 15.03 with a new end of 10.03 gives 10.03 to
          // 10.03.
          if (dateFrom == null || dateFrom.later(date)) {
            from = new AuDate(date);
          } else {
            from = getDateFrom();
          }
          selectDateRange(from, date);
        }
        break;
    }
    revalidate();
    // Listeners are notified only after the flag is restored, once per handled edit.
    synchronized(syncLock) {
      fireChanges = true;
    }
    fireStateChanged();
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    synchronized(syncLock) {
      if (!fireChanges) {
        return;
      }
      fireChanges = false;
    }
    String commandString = e.getActionCommand();
    // valueOf throws IllegalArgumentException for any command that is not an enum name. Every
    // source registered in the constructor sets one. DateFrom and DateTo have no case below, so
    // such events only revalidate and notify.
    ActionCommandEnum command = ActionCommandEnum.valueOf(commandString);
    switch (command) {
      case Radio:
        if (isPeriodSelected()) {
          // Re-applies the stored period's dates when returning to period mode; setPeriod resolves
          // a null period to the current one.
          setPeriod(period);
        }
        setEnabledPeriod(isPeriodSelected());
        setEnabledDates(rbDates.isSelected());
        // Pushes the stored values back into the combo and fields so the visible controls match
        // the state.
        periodComboView.setSelectedObject(period);
        dateFromField.setValue(getDateFrom());
        dateToField.setValue(getDateTo());
        break;
      case Period:
        if (isPeriodSelected()) {
          // Combo choices are applied only in period mode.
          setPeriod((Period)periodComboView.getSelectedItem());
        }
        break;
    }
    revalidate();
    synchronized(syncLock) {
      fireChanges = true;
    }
    fireStateChanged();
  }

  public boolean isPeriodSelected() {
    return rbPeriod.isSelected();
  }

  /**
   * Lays out a period row, a dates row and an info label top to bottom, enables the controls for
   * the initial period mode and then fills the combo through reset.
   */
  private void build() {
    setBackground( AuColor.COLOR_BACK);
    setForeground(AuColor.COLOR_FORE);
    
    JPanel pPeriod0 = UiUtils.createPanel(new FlowLayout(FlowLayout.LEFT));
    JPanel pPeriod = UiUtils.createPanel(new GridBagLayout());
    pPeriod.add(rbPeriod, new AuGridBagConstraints(0, 0));
    pPeriod.add(periodLabel, new AuGridBagConstraints(1, 0));
    pPeriod.add(periodComboView, new AuGridBagConstraints(2, 0));
    pPeriod0.add(pPeriod);

    JPanel pDates0 = UiUtils.createPanel(new FlowLayout(FlowLayout.LEFT));
    JPanel pDates = UiUtils.createPanel(new GridBagLayout());
    pDates.add(rbDates, new AuGridBagConstraints(0, 0));
    pDates.add(dateFromLabel, new AuGridBagConstraints(1, 0));
    pDates.add(dateFromField, new AuGridBagConstraints(2, 0));
    pDates.add(dateToLabel, new AuGridBagConstraints(3, 0));
    pDates.add(dateToField, new AuGridBagConstraints(4, 0));
    pDates0.add(pDates);

    setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
    setBackground( AuColor.COLOR_BACK);
    setForeground(AuColor.COLOR_FORE);

    JPanel pInfo = UiUtils.createPanel(new FlowLayout(FlowLayout.LEFT));
    pInfo.add(lInfo);

    add(pPeriod0);
    add(pDates0);
    add(pInfo);

    setEnabledPeriod(isPeriodSelected());
    setEnabledDates(rbDates.isSelected());

    reset();
  }

  public void setDisable() {
    this.setEnabled(false);
  }

  public void setInfoLabel(String text, Color fColor) {
    lInfo.setText(text);
    lInfo.setForeground(fColor);
  }

  /**
   * Disabling greys out every control; enabling restores only the controls of the selected mode.
   */
  public void setEnabled(boolean enabled) {
    rbPeriod.setEnabled(enabled);
    rbDates.setEnabled(enabled);
    if (enabled) {
      setEnabledPeriod(isPeriodSelected());
      setEnabledDates(rbDates.isSelected());
    } else {
      setEnabledPeriod(false);
      setEnabledDates(false);
    }
    super.setEnabled(enabled);
  }
  
  private void setEnabledPeriod(boolean flag) {
    periodLabel.setEnabled(flag);
    periodComboView.setEnabled(flag);
  }

  private void setEnabledDates(boolean flag) {
    dateFromLabel.setEnabled(flag);
    dateFromField.setEnabled(flag);
    dateToLabel.setEnabled(flag);
    dateToField.setEnabled(flag);
  }

  /**
   * Saves the flag, clears it while the field is updated, then restores the saved value. A call
   * made inside a handler therefore keeps events suppressed, and a call from outside re-enables
   * them.
   */
  public void setDateFrom(AuDate date) {
    final boolean fire;
    synchronized(syncLock) {
      fire = fireChanges;
      fireChanges = false;
    }
    dateFrom = date;
    dateFromField.setValue(date);
    synchronized(syncLock) {
      fireChanges = fire;
    }
  }

  public AuDate getDateFrom() {
    return dateFrom;
  }

  public void setDateTo(AuDate date) {
    final boolean fire;
    synchronized(syncLock) {
      fire = fireChanges;
      fireChanges = false;
    }
    dateTo = date;
    dateToField.setValue(date);
    synchronized(syncLock) {
      fireChanges = fire;
    }
  }

  public AuDate getDateTo() {
    return dateTo;
  }

  public Period getPeriod() {
    return period;
  }

  /**
   * Resolves null to the current period, stores it and copies its start and finish into both
   * dates. It changes neither the combo selection nor the mode. If no period can be found, both
   * dates become NULL_DATE.
   */
  public void setPeriod(Period period) {
    Period realPeriod;
    if (period == null) {
      realPeriod = getCurrentPeriod();
    } else {
      realPeriod = period;
    }
    this.period = realPeriod;
    if (realPeriod == null) {
      setDateFrom(NULL_DATE);
      setDateTo(NULL_DATE);
    } else {
      setDateFrom(realPeriod.getStartDate());
      setDateTo(realPeriod.getFinishDate());
    }
  }

  /**
   * Same as setPeriod, but it also selects the resolved period in the combo when there is one.
   */
  public void updatePeriodInfo(Period period) {
    Period realPeriod;
    if (period == null) {
      realPeriod = getCurrentPeriod();
    } else {
      realPeriod = period;
    }
    this.period = realPeriod;
    if (realPeriod == null) {
      setDateFrom(NULL_DATE);
      setDateTo(NULL_DATE);
    } else {
      setDateFrom(realPeriod.getStartDate());
      setDateTo(realPeriod.getFinishDate());
      periodComboView.setSelectedObject(realPeriod);
    }
  }

  /**
   * Period mode returns the Period itself; dates mode returns a new Interval of the two stored
   * dates.
   */
  public Interval getInterval() {
    if (isPeriodSelected()) {
      return getPeriod();
    } else {
      return new Interval(getDateFrom(), getDateTo());
    }
  }

  public void setComponentsBackground(Color c) {
    setBackground(c);
    dateFromField.setBackground(c);
    dateFromLabel.setBackground(c);
    dateToField.setBackground(c);
    dateToLabel.setBackground(c);
    periodComboView.setBackground(c);
    periodLabel.setBackground(c);
    rbPeriod.setBackground(c);
    rbDates.setBackground(c);
  }

  @Override
  public String toString() {
    // String.valueOf yields "null" when the interval is null.
    return String.valueOf(getInterval());
  }

  /**
   * Listeners live in JComponent's listenerList and are called by fireStateChanged after each
   * handled user edit.
   */
  public void addChangeListener(ChangeListener listener) {
    listenerList.add(ChangeListener.class, listener);
  }

  public void removeChangeListener(ChangeListener listener) {
    listenerList.remove(ChangeListener.class, listener);
  }

  public void fireStateChanged() {
    ChangeEvent event = new ChangeEvent(this);
    for (ChangeListener listener : listenerList.getListeners(ChangeListener.class)) {
      listener.stateChanged(event);
    }
  }

  /**
   * true shows period mode and false shows dates mode. Controls, radios and combo are updated, but
   * the dates and period are not. JRadioButton.setSelected fires no action event, so
   * actionPerformed does not run for this switch.
   */
  public void setSource(boolean period) {
    setEnabledPeriod(period);
    setEnabledDates(!period);
    rbPeriod.setSelected(period);
    rbDates.setSelected(!period);
    periodComboView.setSelectedObject(this.period);
  }

  /**
   * Applies the period, with null meaning the current one, selects it in the combo and switches to
   * period mode.
   */
  public void selectPeriod(Period newPeriod) {
    Period toSet;
    if (newPeriod == null) {
      toSet = getCurrentPeriod();
    } else {
      toSet = newPeriod;
    }
    setPeriod(toSet);
    periodComboView.setSelectedObject(toSet);
    setSource(true);
  }

  /**
   * A null end leaves that stored date as it is; the panel always switches to dates mode.
   */
  public void selectDateRange(AuDate from, AuDate to) {
    if (from != null) {
      setDateFrom(from);
    }
    if (to != null) {
      setDateTo(to);
    }
    setSource(false);
  }
}
