/*
 * After a user edit, keeps a date-time range from two calendar fields in order (start no later
 * than finish) and notifies change listeners. A field edit reaches dateChanged through a
 * property-change listener. dateChanged adjusts the other end if needed, writes both ends through
 * selectDateRange and the setters, then calls fireStateChanged. While the code itself writes to
 * the fields, the fireChanges flag (guarded by syncLock) is cleared, so the field events those
 * writes cause are ignored.
 */
package compass.aurora.client.ui.manager.monitoring;

import compass.aurora.client.ui.AuCalendarField;
import compass.aurora.client.ui.AuColor;
import compass.aurora.client.ui.UiUtils;
import compass.aurora.client.ui.employee.FilterPanel;

import core.aurora.service.datatypes.AuDate;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JLabel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class DateFilterPanel extends FilterPanel {

    private final Object syncLock = new Object();
    /**
     * True while field events should be handled; false during programmatic updates.
     */
    private boolean fireChanges = true;
    private final String title;
    private AuDate startDate;
    private AuDate finishDate;
    private final JLabel startDateLabel = UiUtils.createLabel("  C  ");
    private final JLabel finishDateLabel = UiUtils.createLabel("   по   ");
    private final AuCalendarField startDateField = new AuCalendarField("dd.MM.yyyy HH:mm", true);
    private final AuCalendarField finishDateField = new AuCalendarField("dd.MM.yyyy HH:mm", false);

    public DateFilterPanel(String title) {
        super();
        this.title = title;
        startDateField.addPropertyChangeListener("CalendarValue", new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                dateChanged(ActionCommandEnum.StartDate, evt.getNewValue());
            }
        });
        startDateField.setActionCommand(String.valueOf(ActionCommandEnum.StartDate));
        finishDateField.addPropertyChangeListener("CalendarValue", new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                dateChanged(ActionCommandEnum.FinishDate, evt.getNewValue());
            }
        });
        finishDateField.setActionCommand(String.valueOf(ActionCommandEnum.FinishDate));
        init();
        // The default range covers today from 00:00 to 23:59, built as dd.MM.yyyy HH:mm strings.
        selectDateRange(new AuDate(AuDate.getCurrentDate().format("dd.MM.yyyy") + " 00:00"),
                new AuDate(AuDate.getCurrentDate().format("dd.MM.yyyy") + " 23:59"));
    }

    /**
     * A null argument keeps today's default for that end, because selectDateRange skips nulls.
     */
    public DateFilterPanel(String title, AuDate startDate, AuDate finishDate) {
        this(title);
        selectDateRange(startDate, finishDate);
    }

    private void init() {
        if (title != null) {
            setTitle(title);
        }
        setBackground(AuColor.COLOR_BACK);
        setForeground(AuColor.COLOR_FORE);

        startDateField.setPreferredSize(new Dimension(140, 20));
        finishDateField.setPreferredSize(new Dimension(140, 20));

        setLayout(new FlowLayout(FlowLayout.LEFT));
        add(startDateLabel);
        add(startDateField);
        add(finishDateLabel);
        add(finishDateField);
    }

    /**
     * The flag is tested and cleared in one synchronized block, so a nested call caused by the
     * writes below sees false and returns.
     */
    private void dateChanged(ActionCommandEnum dateCommand, Object value) {
        synchronized (syncLock) {
            if (!fireChanges) {
                return;
            }
            fireChanges = false;
        }
        AuDate date = (AuDate) value;
        AuDate from, to;
        switch (dateCommand) {
            case StartDate: {
                // If the finish is not later than the new start, the finish becomes a copy of the
                // start. For example, start 10:00 with finish 09:00 gives 10:00 to 10:00, while a
                // finish of 12:00 is kept.
                if (finishDate.later(date, "dd.MM.yyyy HH:mm")) {
                    to = getFinishDate();
                } else {
                    to = new AuDate(date);
                }
                selectDateRange(date, to);
                break;
            }
            case FinishDate: {
                // Mirror rule: a new finish earlier than the start moves the start to a copy of
                // the finish, so a user edit cannot invert the range.
                if (startDate.later(date)) {
                    from = new AuDate(date);
                } else {
                    from = getStartDate();
                }
                selectDateRange(from, date);
                break;
            }
            default:
        }
        revalidate();
        synchronized (syncLock) {
            fireChanges = true;
        }
        fireStateChanged();
    }

    /**
     * Saves the flag and restores that saved value rather than true, so when called from
     * dateChanged, suppression stays on until dateChanged ends. A null date throws
     * NullPointerException at setDateFormat.
     */
    public void setStartDate(AuDate date) {
        boolean fire;
        synchronized (syncLock) {
            fire = fireChanges;
            fireChanges = false;
        }
        startDate = date;
        startDate.setDateFormat("dd.MM.yyyy HH:mm");
        startDateField.setValue(date);
        synchronized (syncLock) {
            fireChanges = fire;
        }
    }

    public AuDate getStartDate() {
        return startDate;
    }

    /**
     * Same suppression pattern as setStartDate, applied to the finish end.
     */
    public void setFinishDate(AuDate date) {
        boolean fire;
        synchronized (syncLock) {
            fire = fireChanges;
            fireChanges = false;
        }
        finishDate = date;
        finishDate.setDateFormat("dd.MM.yyyy HH:mm");
        finishDateField.setValue(date);
        synchronized (syncLock) {
            fireChanges = fire;
        }
    }

    public AuDate getFinishDate() {
        return finishDate;
    }

    /**
     * Null arguments leave that end unchanged; the start is written before the finish.
     */
    public void selectDateRange(AuDate from, AuDate to) {
        if (from != null) {
            setStartDate(from);
        }
        if (to != null) {
            setFinishDate(to);
        }
    }

    /**
     * Sends one ChangeEvent with this panel as source to each ChangeListener registered in the
     * component's listenerList.
     */
    public void fireStateChanged() {
        ChangeEvent event = new ChangeEvent(this);
        for (ChangeListener listener
                : listenerList.getListeners(ChangeListener.class)) {
            listener.stateChanged(event);
        }
    }

    private enum ActionCommandEnum {
        StartDate, FinishDate
    }
}
