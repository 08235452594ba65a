package ceab.aurora.client.ui.manager.monitoring;

import ceab.aurora.client.ui.AuCalendarField;
import ceab.aurora.client.ui.AuColor;
import ceab.aurora.client.ui.UiUtils;
import ceab.aurora.client.ui.employee.FilterPanel;

import core.aurora.service.datatypes.AuDate;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JLabel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Панель фильтрации по дате
 */
public class DateFilterPanel extends FilterPanel
{
    
    
    /**
     * Names double as the action command strings of the two fields, so renaming a constant changes
     * what String.valueOf hands to setActionCommand.
     */
    private enum ActionCommandEnum {StartDate, FinishDate};
    
    /**
     * Guards only fireChanges; the date fields themselves are written outside the lock.
     */
    private final Object syncLock = new Object();
    /**
     * False while the panel itself is pushing values into the fields, so the CalendarValue events
     * this causes are ignored instead of re-entering dateChanged.
     */
    private boolean fireChanges = true;
    
    // текст заголовка
    private final String title;
    // начальная дата
    private AuDate startDate;
    // конечная дата
    private AuDate finishDate;
    
    // метка C
    private final JLabel startDateLabel = UiUtils.createLabel("  C  ");
    // метка по
    private final JLabel finishDateLabel = UiUtils.createLabel("   по   ");
    // поле ввода начальной даты
    private final AuCalendarField startDateField = 
            new AuCalendarField("dd.MM.yyyy HH:mm", true);
    // поле ввода конечной даты
    private final AuCalendarField finishDateField = 
            new AuCalendarField("dd.MM.yyyy HH:mm", false);
    
    /**
     * Конструктор
     * @param title текст заголовка
     */
    public DateFilterPanel(final String title) {
        super();
        this.title = title;
        
        // Listeners are attached before init and the default range, so the first setValue calls
        // already pass through dateChanged's guard.
        startDateField.addPropertyChangeListener("CalendarValue", 
                new PropertyChangeListener() {
                    
                    @Override
                    public void propertyChange(PropertyChangeEvent evt) {
                        dateChanged(ActionCommandEnum.StartDate, evt.getNewValue());
                    }
                });  
        startDateField.setActionCommand(String.valueOf(ActionCommandEnum.StartDate));
        finishDateField.addPropertyChangeListener("CalendarValue", 
                new PropertyChangeListener() {
                    
                    @Override
                    public void propertyChange(PropertyChangeEvent evt) {
                        dateChanged(ActionCommandEnum.FinishDate, evt.getNewValue());
                    }
                });
        finishDateField.setActionCommand(String.valueOf(ActionCommandEnum.FinishDate));
        
        init();
        // Default range is the whole current day, 00:00 to 23:59, built by formatting today as
        // dd.MM.yyyy and appending the time.
        selectDateRange(new AuDate(AuDate.getCurrentDate().format("dd.MM.yyyy") 
                + " 00:00"), new AuDate(AuDate.getCurrentDate().
                        format("dd.MM.yyyy") + " 23:59"));
    }
    
    /**
     * Конструктор
     * @param title текст заголовка
     * @param startDate начальная дата
     * @param finishDate конечная дата
     */
    public DateFilterPanel(final String title, final AuDate startDate, 
            final AuDate finishDate) {
        // Runs the today default first; a null argument here leaves that day's bound in place.
        this(title);
        selectDateRange(startDate, finishDate);
    }
    
    /**
     * Инициализация панели
     */
    private void init() {
        if(title != null) {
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
     * Обработчик изменения и приведения дат к надлежащему виду:
     * если дата конца не позже даты начала, то другая дата
     * приравнивается к измененной
     * @param dateCommand команда изменения даты
     * @param value дата загруженная в поле ввода
     */
    private void dateChanged(final ActionCommandEnum dateCommand, 
            final Object value) {
        // Flag is tested and cleared under one lock, so a second change arriving during the
        // adjustment returns early.
        synchronized(syncLock) {
            if(!fireChanges) {
                return;
            }
            fireChanges = false;
        }
        // Cast assumes the field always reports an AuDate; a null new value would fail at the
        // later comparison.
        AuDate date = (AuDate) value;
        switch(dateCommand) {
            case StartDate:
                AuDate to;
                // Start moved past the finish drags the finish along to equal it; otherwise the
                // finish stays. For example, start 10.05 12:00 with finish 10.05 09:00 gives
                // finish 10.05 12:00.
                if(finishDate.later(date, "dd.MM.yyyy HH:mm")) {
                    to = getFinishDate();
                } else {
                    to = new AuDate(date);
                }
                selectDateRange(date, to);
                break;
            case FinishDate:
                AuDate from;
                // Finish moved before the start pulls the start back to equal it, so startDate
                // never ends up after finishDate.
                if(startDate.later(date)) {
                    from = new AuDate(date);
                } else {
                    from = getStartDate();
                }
                selectDateRange(from, date);
                break;
        }
        revalidate();
        // Flag is restored before listeners are notified, so a listener that sets dates sees
        // normal behaviour.
        synchronized(syncLock) {
            fireChanges = true;
        }
        // Fired once per user edit, after both bounds are consistent, never for the panel's own
        // programmatic updates.
        fireStateChanged();
    }
    
    /**
     * Устанавливает начальную дату в поле ввода
     * @param date дата
     */
    public void setStartDate(final AuDate date) {
        // Saves the previous flag instead of forcing true, so calling this from inside dateChanged
        // keeps suppression on until dateChanged ends.
        boolean fire;
        synchronized(syncLock) {
            fire = fireChanges;
            fireChanges = false;
        }
        // Stores the caller's object and changes its format in place; a null date throws here.
        startDate = date;
        startDate.setDateFormat("dd.MM.yyyy HH:mm");
        startDateField.setValue(date);
        synchronized(syncLock) {
            fireChanges = fire;
        }
    }
    
    /**
     * Возвращает начальную дату
     * @return начальная дата
     */
    public AuDate getStartDate() {
        return startDate;
    }
    
    /**
     * Устанавливает конечную дату в поле ввода
     * @param date дата
     */
    public void setFinishDate(final AuDate date) {
        // Same save-and-restore of the flag as setStartDate, so the field's own echo event is
        // ignored.
        boolean fire;
        synchronized(syncLock) {
            fire = fireChanges;
            fireChanges = false;
        }
        finishDate = date;
        finishDate.setDateFormat("dd.MM.yyyy HH:mm");
        finishDateField.setValue(date);
        synchronized(syncLock) {
            fireChanges = fire;
        }
    }
    
    /**
     * Возвращает конечную дату
     * @return конечная дата
     */
    public AuDate getFinishDate() {
        return finishDate;
    }
    
    /**
     * Выбирает диапазон дат в соответствии с параметрами, которые пришли
     * в функции
     * @param from начальная дата, если null, то значение из поля ввода
     * @param to конечная дата, если null, то значение из поля ввода
     */
    public void selectDateRange(final AuDate from, final AuDate to) {
        // Start is set before finish; neither call compares the two, so this alone can leave start
        // after finish.
        if(from != null) {
            setStartDate(from);
        }
        if(to != null) {
            setFinishDate(to);
        }
    }
    
    /**
     * Генерация события изменения состояния
     */
    public void fireStateChanged() {
        // One event object is shared by all ChangeListeners, which are called in the order
        // listenerList returns them.
        ChangeEvent event = new ChangeEvent(this);
        for(ChangeListener listener :
            listenerList.getListeners(ChangeListener.class)) {
            listener.stateChanged(event);
        }
    }
}
