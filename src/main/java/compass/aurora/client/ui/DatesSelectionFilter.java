package compass.aurora.client.ui;

import compass.aurora.business.Interval;
import compass.aurora.business.Period;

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

/**
 * Панель с полями выбора периода и дат.
 */
public class DatesSelectionFilter extends JPanel implements ActionListener {

    /** Действия. */
    private enum ActionCommandEnum {
        /** Переключение режима выбора дат/периода. */
        Radio,
        /** Выбор периода. */
        Period,
        /** Установка начальной даты. */
        DateFrom,
        /** Установка конечной даты. */
        DateTo
    }

    /** Заголовок выбора периода. */
    private final JLabel   periodLabel   = UiUtils.createLabel("  Период          ");
    /** Заголовок с начальной датой. */
    private final JLabel   dateFromLabel = UiUtils.createLabel("  C  ");
    /** Заголовок с конечной датой. */
    private final JLabel   dateToLabel   = UiUtils.createLabel("   по   ");

    /** Выбранный период. */
    private Period period;
    /** Начальная дата. */
    private AuDate dateFrom;
    /** Конечная дата. */
    private AuDate dateTo;
    /** Список доступных периодов. */
    private final BusinessObjectList periodList;

    /** Флаг для выбора даты начала периода. */
    private static final boolean BEGIN_DATE = true;
    /** Флаг для выбора даты окончания периода. */
    private static final boolean END_DATE = false;
    /** Реализация списка с периодами. */
    private final AuComboBoxView periodComboView = new AuComboBoxView();
    /** Поле начальной даты. */
    private final AuCalendarField dateFromField = new AuCalendarField("dd.MM.yyyy", BEGIN_DATE);

    /** Поле конечной даты. */
    private final AuCalendarField dateToField = new AuCalendarField("dd.MM.yyyy", END_DATE);

    /** Переключатель выбора периода. */
    private final JRadioButton rbPeriod = UiUtils.createRadioButton("");

    /** Переключатель выбора диапазона дат. */
    private final JRadioButton rbDates = UiUtils.createRadioButton("");

    /** Информационная метка. */
    private final JLabel       lInfo        = UiUtils.createLabel("");

    /**
     * Для недопущения вызова обработчиков при генерации событий самой панелью.
     */
    private boolean            fireChanges  = true;

    /**
     * Объект для синхронизации доступа к fireChanges. Борьба с событиями в EDT
     */
    private final Object       syncLock     = new Object();

    /** NULL дата. */
    private static final AuDate NULL_DATE = new AuDate();

    /** Количество периодов, начиная с текущего и назад. */
    private static final int PERIOD_COUNT = 14;

    /**
     * Конструктор.
     */
    public DatesSelectionFilter() {
        // The constructor wires listeners before build(), because build() ends in reset(), which
        // fires combo and field events that must already reach this panel.
        super();
        /* создаем группу радио-баттонов */
        ButtonGroup group = new ButtonGroup();
        group.add(rbPeriod);
        group.add(rbDates);
        /* интерфейс ActionListener для каждой радиокнопки */
        rbPeriod.addActionListener(this);
        rbDates.addActionListener(this);
        /* устанавливаем имена действий */
        rbPeriod.setActionCommand(String.valueOf(ActionCommandEnum.Radio));
        rbDates.setActionCommand(String.valueOf(ActionCommandEnum.Radio));
        // The panel starts in period mode; build() reads these selections to decide which group of
        // controls is enabled.
        rbPeriod.setSelected(true);
        rbDates.setSelected(false);

        periodComboView.addActionListener(this);
        periodComboView.setActionCommand(String.valueOf(ActionCommandEnum.Period));
        // Date fields report edits through the "CalendarValue" property rather than through
        // actions, so each field gets its own listener that carries its command.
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

        // periodList is created before build(), because reset() inside build() fills it.
        periodList = new BusinessObjectList();
        build();

    }

    /**
     * Возвращает текущий период.
     *
     * @return текущий период
     */
    private static Period getCurrentPeriod() {
        // A failed lookup is shown to the user and turned into null, so every caller must handle a
        // null period.
        try {
            return ApplicationUtils.getCurrentPeriod();
        } catch (AuException e) {
            ApplicationUtils.alert(ApplicationUtils.getDefaultApplication(), e);
        }
        return null;
    }


    /**
     * Устанавливает начальный период.
     */
    public void reset() {
        // Without a current period the combo keeps its old list and selection.
        Period current = getCurrentPeriod();
        if (null == current) {
            return;
        }
        periodList.clear();
        periodList.add(current);
        // This builds the current period plus 13 earlier ones, newest first: with PERIOD_COUNT 14,
        // shifts run from -1 to -13.
        for (int i = 1; i < PERIOD_COUNT; i++) {
            periodList.add(current.shift(-i));
        }
        periodComboView.setBusinessObjectList(periodList);
        selectPeriod(current);
    }

    /**
     * Реакция на ввод даты.
     *
     * @param dateCommand - команда
     * @param value       - значение
     */
    private void dateChanged(ActionCommandEnum dateCommand, Object value) {
        // The flag check and the clear happen together under the lock, so a handler that sets
        // fields cannot re-enter itself through the events those fields fire back.
        synchronized (syncLock) {
            if (!fireChanges) {
                return;
            }
            fireChanges = false;
        }

        switch (dateCommand) {
            case DateFrom:
                // Date edits are ignored while the period radio is selected.
                if (!isPeriodSelected()) {
                    AuDate date = (AuDate) value;
                    AuDate from = date;
                    AuDate to;
                    // This keeps from no later than to: if the new start passes the current end,
                    // the end moves to equal the start. dateTo may still be unset when no current
                    // period was found at startup, or empty when its field was cleared.
                    if (dateTo != null && !dateTo.isEmpty() && dateTo.later(from)) {
                        to = getDateTo();
                    } else {
                        to = new AuDate(from);
                    }
                    selectDateRange(from, to);
                }
                break;
            case DateTo:
                if (!isPeriodSelected()) {
                    AuDate date = (AuDate) value;
                    AuDate from;
                    AuDate to = date;
                    // This is the mirror rule: an end earlier than the start pulls the start down
                    // to the end.
                    if (dateFrom == null || dateFrom.isEmpty() || dateFrom.later(to)) {
                        from = new AuDate(to);
                    } else {
                        from = getDateFrom();
                    }
                    selectDateRange(from, to);
                }
                break;
            default:
                break;
        }
        revalidate();
        // The flag is restored before listeners are notified, so a ChangeListener that calls back
        // into the panel is not silenced.
        synchronized (syncLock) {
            fireChanges = true;
        }
        fireStateChanged();
    }

    /**
     * Обработчик действий ui.
     *
     * @param e событие
     */
    public void actionPerformed(ActionEvent e) {
        synchronized (syncLock) {
            if (!fireChanges) {
                return;
            }
            fireChanges = false;
        }
        String commandString = e.getActionCommand();
        // valueOf throws for any command string outside ActionCommandEnum, so every source
        // registered here must use one of its names.
        ActionCommandEnum command = ActionCommandEnum.valueOf(commandString);
        switch (command) {
            case Radio:
                if (isPeriodSelected()) {
                    // Going back to period mode restores the dates from the stored period; going
                    // to dates mode keeps the last dates.
                    setPeriod(period);
                }
                setEnabledPeriod(isPeriodSelected());
                setEnabledDates(rbDates.isSelected());
                // The widgets are resynchronised from the model fields, while the guard flag stops
                // their events from re-entering this handler.
                periodComboView.setSelectedObject(period);
                dateFromField.setValue(getDateFrom());
                dateToField.setValue(getDateTo());
                break;
            case Period:
                if (isPeriodSelected()) {
                    // A combo change only takes effect in period mode.
                    setPeriod((Period) periodComboView.getSelectedItem());
                }
                break;
            default:
                break;
        }
        revalidate();
        synchronized (syncLock) {
            fireChanges = true;
        }
        fireStateChanged();
    }

    /**
     * Возвращает true, если установлен период и false, если даты.
     *
     * @return true, если установлен период и false, если даты
     */
    public boolean isPeriodSelected() {
        return rbPeriod.isSelected();
    }

    /** Построение. */
    private void build() {

        /* -- Панель выбора периода -- */
        setBackground(AuColor.COLOR_BACK);
        setForeground(AuColor.COLOR_FORE);
        JPanel pPeriod0 = UiUtils.createPanel(new FlowLayout(FlowLayout.LEFT));
        JPanel pPeriod = UiUtils.createPanel(new GridBagLayout());
        pPeriod.add(rbPeriod, new AuGridBagConstraints(0, 0));
        pPeriod.add(periodLabel, new AuGridBagConstraints(1, 0));
        pPeriod.add(periodComboView, new AuGridBagConstraints(2, 0));

        pPeriod0.add(pPeriod);

        /* -- Панель выбора диапазона дат -- */
        JPanel pDates0 = UiUtils.createPanel(new FlowLayout(FlowLayout.LEFT));
        JPanel pDates = UiUtils.createPanel(new GridBagLayout());
        pDates.add(rbDates, new AuGridBagConstraints(0, 0));
        pDates.add(dateFromLabel, new AuGridBagConstraints(1, 0));
        pDates.add(dateFromField, new AuGridBagConstraints(2, 0));
        pDates.add(dateToLabel, new AuGridBagConstraints(3, 0));
        pDates.add(dateToField, new AuGridBagConstraints(4, 0));
        pDates0.add(pDates);
        // The layout is set after the sub-panels are built but before they are added, and they
        // stack vertically: period, dates, info.
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        setBackground(AuColor.COLOR_BACK);
        setForeground(AuColor.COLOR_FORE);
        JPanel pInfo = UiUtils.createPanel(new FlowLayout(FlowLayout.LEFT));
        pInfo.add(lInfo);
        add(pPeriod0);
        add(pDates0);
        add(pInfo);

        /* -- Устанавливаем начальный период -- */
        setEnabledPeriod(isPeriodSelected());
        setEnabledDates(rbDates.isSelected());

        /* -- Устанавливаем для полей начальный период -- */
        reset();
    }

    /**
     * Запрещает возможность изменения переключателей выбора дат.
     */
    public void setDisable() {
        setEnabled(false);
    }

    /**
     * Устанавливает информационное сообщение.
     *
     * @param text   сообщение
     * @param fColor цвет текста
     */
    public void setInfoLabel(String text, Color fColor) {
        lInfo.setText(text);
        lInfo.setForeground(fColor);
    }

    /** {@inheritDoc} */
    @Override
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

    /**
     * Установить доступность панели выбора периода.
     *
     * @param flag true/false
     */
    private void setEnabledPeriod(boolean flag) {
        periodLabel.setEnabled(flag);
        periodComboView.setEnabled(flag);
    }

    /**
     * Установить доступность панели выбора дат.
     *
     * @param flag true/false
     */
    private void setEnabledDates(boolean flag) {
        dateFromLabel.setEnabled(flag);
        dateFromField.setEnabled(flag);
        dateToLabel.setEnabled(flag);
        dateToField.setEnabled(flag);
    }

    /**
     * Устанавливает начальную дату.
     *
     * @param date начальная дата
     */
    public void setDateFrom(AuDate date) {
        // The previous flag value is saved and restored instead of forced to true, so calls made
        // from inside a handler keep suppression in place until that handler ends.
        boolean fire;
        synchronized (syncLock) {
            fire = fireChanges;
            fireChanges = false;
        }
        dateFrom = date;
        dateFromField.setValue(date);
        synchronized (syncLock) {
            fireChanges = fire;
        }
    }

    /**
     * Возвращает начальную дату.
     *
     * @return начальная дата
     */
    public AuDate getDateFrom() {
        return dateFrom;
    }

    /**
     * Устанавливает конечную дату.
     *
     * @param date конечная дата
     */
    public void setDateTo(AuDate date) {
        boolean fire;
        synchronized (syncLock) {
            fire = fireChanges;
            fireChanges = false;
        }
        dateTo = date;
        dateToField.setValue(date);
        synchronized (syncLock) {
            fireChanges = fire;
        }
    }

    /**
     * Возвращает конечную дату.
     *
     * @return конечную дату
     */
    public AuDate getDateTo() {
        return dateTo;
    }

    /**
     * Возвращает период.
     *
     * @return период
     */
    public Period getPeriod() {
        return period;
    }

    /**
     * Устанавливает период и даты его начала и окончания.
     *
     * @param period период
     */
    public void setPeriod(Period period) {
        Period realPeriod;
        // A null period falls back to the current period. If that is also missing, both dates
        // become the shared NULL_DATE instance.
        if (null == period) {
            realPeriod = getCurrentPeriod();
        } else {
            realPeriod = period;
        }
        this.period = realPeriod;
        if (null == realPeriod) {
            setDateFrom(NULL_DATE);
            setDateTo(NULL_DATE);
        } else {
            setDateFrom(realPeriod.getStartDate());
            setDateTo(realPeriod.getFinishDate());
        }
    }

    /**
     * Обновляет период, его даты и выбранный элемент списка периодов.
     *
     * @param period период
     */
    public void updatePeriodInfo(Period period) {
        Period realPeriod;
        if (null == period) {
            realPeriod = getCurrentPeriod();
        } else {
            realPeriod = period;
        }
        this.period = realPeriod;
        if (null == realPeriod) {
            setDateFrom(NULL_DATE);
            setDateTo(NULL_DATE);
        } else {
            setDateFrom(realPeriod.getStartDate());
            setDateTo(realPeriod.getFinishDate());
            // Unlike setPeriod, this also moves the combo selection, but only when there is a
            // non-null period.
            periodComboView.setSelectedObject(realPeriod);
        }
    }

    /**
     * Возвращает интервал.
     *
     * @return Interval
     */
    public Interval getInterval() {
        if (isPeriodSelected()) {
            return getPeriod();
        } else {
            // In dates mode a new Interval is built from the stored dates, which may be null if
            // none were ever set.
            return new Interval(getDateFrom(), getDateTo());
        }
    }

    /**
     * установить фон всем компонентам.
     *
     * @param c цвет
     */
    public void setComponentsBackground(Color c) {
        this.setBackground(c);
        dateFromField.setBackground(c);
        dateFromLabel.setBackground(c);
        dateToField.setBackground(c);
        dateToLabel.setBackground(c);
        periodComboView.setBackground(c);
        periodLabel.setBackground(c);
        rbPeriod.setBackground(c);
        rbDates.setBackground(c);
    }

    /**
     * Возвращает строковое представление интервала.
     *
     * @return строка
     */
    @Override
    public String toString() {
        return String.valueOf(getInterval());
    }

    /**
     * Назначает обработчик.
     *
     * @param l подключаемый обработчик
     */
    public void addChangeListener(final ChangeListener l) {
        listenerList.add(ChangeListener.class, l);
    }

    /**
     * Удаляет обработчик.
     *
     * @param l отключаемый обработчик
     */
    public void removeChangeListener(final ChangeListener l) {
        listenerList.remove(ChangeListener.class, l);
    }

    /**
     * Генерация события, вызов обработчиков.
     */
    public void fireStateChanged() {
        ChangeEvent event = new ChangeEvent(this);
        // Listeners are called in the order of the array from listenerList, on the calling thread.
        for (ChangeListener listener : listenerList.getListeners(ChangeListener.class)) {
            listener.stateChanged(event);
        }

    }

    /**
     * Переключает источник выбора: период или диапазон дат.
     *
     * @param source true/false, true, если источник период иначе даты
     */
    public void setSource(boolean source) {
        // This does not fire events itself. The radio setSelected calls here do not trigger
        // ActionListeners.
        setEnabledPeriod(source);
        setEnabledDates(!source);
        rbPeriod.setSelected(source);
        rbDates.setSelected(!source);
        periodComboView.setSelectedObject(period);

    }

    /**
     * Выбирает период в списке и переключает источник на период.
     *
     * @param newPeriod период
     */
    public void selectPeriod(Period newPeriod) {
        Period toSet;
        if (null == newPeriod) {
            toSet = getCurrentPeriod();
        } else {
            toSet = newPeriod;
        }
        setPeriod(toSet);
        periodComboView.setSelectedObject(toSet);
        setSource(true);
    }

    /**
     * Установка периода по диапазону дат.
     *
     * @param from дата начала
     * @param to   дата конца
     */
    public void selectDateRange(AuDate from, AuDate to) {
        // Null arguments leave the matching date unchanged, but the source still switches to
        // dates.
        if (null != from) {
            setDateFrom(from);
        }
        if (null != to) {
            setDateTo(to);
        }
        setSource(false);
    }

}
