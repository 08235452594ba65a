/*
 * Draws a period as a grid of day buttons and places a list of business objects onto those days by
 * date. The caller sets a Period and a BusinessObjectList, in either order, through setPeriod and
 * setBusinessObject. Once both are present, refresh rebuilds the weekday header and the day grid
 * through init. It then hands each object to the Day whose date matches the value of the object's
 * getDate method, and lets the subclass style each day through decorateDay. Subclasses wire the
 * previous, next and day buttons in addListeners, and can use the period numbers that refresh
 * writes into the previous and next button names.
 */
package ceab.aurora.client.ui;

import ceab.aurora.business.Period;
import ceab.aurora.client.ui.md.PeriodView;

import core.aurora.business.BusinessObject;
import core.aurora.business.BusinessObjectList;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.log.LoggerContainer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Point;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ActionMap;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Класс предоставляет базовую реализацию для построения календаря 
 */
public abstract class Calendar extends JPanel implements View
{
    /**
     * Shown period; refresh needs it to be non-null, since it drives the grid size, the title text
     * and every day's date.
     */
    private Period period; 
    /**
     * Objects to place on days; setBusinessObject casts its argument to BusinessObjectList, so it
     * must be one.
     */
    private BusinessObjectList list;
    private JLabel north;
    private PeriodView periodView;  
    private JPanel title = new JPanel(new BorderLayout(5, 2));
    private JPanel south = new JPanel();
    /**
     * Holds only Day buttons, added by init in the period's day order, so getDayButton can map a
     * day index straight to a component index.
     */
    protected JPanel center;
    private JPanel	view = new JPanel(new BorderLayout(5, 2));
    /**
     * One row of seven disabled weekday buttons, emptied and refilled on each refresh.
     */
    private JPanel week = new JPanel(new GridLayout(1, 7, 4, 4));
    private AuButton bPrevious;
    private AuButton bNext;
    private JButton bFastNext = new JButton(">|");
    private ActionMap actions;
    public static final int DEFAULT_WIDTH = 400;
    public static final int DEFAULT_HEIGHT = 300;
    
    /**
     * Name of the no-argument method called by reflection on each business object to get its
     * AuDate.
     */
    private String methodName = "getDate";
    /**
     * Panel that carries the whole calendar; it is the only child added to this panel and is
     * returned by getCalendarPanel.
     */
    private JPanel fixed = new JPanel();
    
    /**
     * True when the period is longer than 28 days, which switches the day grid from four to five
     * rows of seven.
     */
    private boolean isLongPeriod = false;
    
    public Calendar(ActionMap actions)
    {
        this(actions, new Dimension(Calendar.DEFAULT_WIDTH, Calendar.DEFAULT_HEIGHT), new Point(0, 0));
    }

    public Calendar(ActionMap actions, Dimension size, Point location)
    {
        // With no layout manager, the child panel keeps the size and location set below instead of
        // being stretched to fit this panel.
        setLayout(null);
        fixed.setLayout(new BorderLayout());
        this.actions = actions;

        fixed.setBackground(AuColor.COLOR_HEADER_FORE);
        north = new JLabel("");
        north.setFont(new Font("SansSerif", Font.PLAIN, 15));
        north.setForeground(Color.black);
        north.setHorizontalAlignment(SwingConstants.CENTER);
        
        title.add(north, BorderLayout.CENTER);
        title.setBackground(AuColor.COLOR_HEADER_FORE);
        
        fixed.add(title, BorderLayout.NORTH);
        
        center = new JPanel();
        // Four rows of seven give 28 cells, enough for a period of up to 28 days; refresh switches
        // to five rows when the period is longer.
        center.setLayout(new GridLayout(4, 7, 4, 4));
		center.setBackground(AuColor.COLOR_HEADER_FORE);
		center.setBorder(BorderFactory.createLineBorder(AuColor.COLOR_HEADER_FORE, 3));
		
		fixed.add(view, BorderLayout.CENTER);
		view.add(week, BorderLayout.NORTH);
		view.add(center, BorderLayout.CENTER);
		view.setBackground(AuColor.COLOR_HEADER_FORE);
		
		week.setBackground(AuColor.COLOR_HEADER_FORE);
		week.setBorder(BorderFactory.createLineBorder(AuColor.COLOR_HEADER_FORE, 3));
		
		bPrevious = new AuButton(" < < ");
		bPrevious.setFont(new Font("SansSerif", Font.PLAIN, 16));
		bPrevious.setBackground(AuColor.COLOR_BACK);
		bPrevious.setBorder(BorderFactory.createLineBorder(AuColor.COLOR_HEADER_FORE));
		title.add(bPrevious, BorderLayout.WEST);
		
		bNext = new AuButton(" > > ");
		bNext.setFont(new Font("SansSerif", Font.PLAIN, 16));
		bNext.setBackground(AuColor.COLOR_BACK);
		bNext.setBorder(BorderFactory.createLineBorder(AuColor.COLOR_HEADER_FORE));
		title.add(bNext, BorderLayout.EAST);
		
		// The period view is built with a key listener created around the fast-next button.
		periodView = new PeriodView(new EnterKeyListener(this.bFastNext));
		
		south.setLayout(new BoxLayout(south, BoxLayout.X_AXIS));
		south.add(periodView);
		south.add(bFastNext);
		fixed.add(south, BorderLayout.SOUTH);
		
        fixed.setSize(size);
        fixed.setLocation(location);
        fixed.setVisible(true);
        
        add(fixed);
        
        // Called last so subclasses can attach listeners to buttons that already exist; as with
        // any overridable call from a constructor, it runs before the subclass's own field
        // initializers.
        addListeners();
    }
    /**
     * Класс предоставляет реализцию календарного дня 
     */
    public class Day extends AuColoredButton implements View
    {
        private BusinessObject bo;
        /**
         * Collects every object given to this day, while bo keeps only the most recent one; with
         * two objects dated the same day, both end up in this list and bo is the second.
         */
        private List<BusinessObject> m_lstBO;
        private AuDate date;
        
        public Day()
        {
            super();
            setBackground(Color.pink);
            m_lstBO = new ArrayList<BusinessObject>(5);
        }

        /**
         * @see ceab.aurora.client.ui.View#setBusinessObject(core.aurora.business.BusinessObject)
         */
        public void setBusinessObject(BusinessObject bo)
        {
            this.bo = bo;
            m_lstBO.add(bo);
            refresh();
        }
        
        /**
         * Удаляет данные календарного дня. 
         */
        public void removeBusinessObject()
        {
            // Only the single current object is dropped; refresh calls this on every day before
            // placing objects again.
            bo = null;
        }

        /**
         * Устанавливает дату календарного дня.
         * @param date дата календарного дня.
         */
        public void setDate(AuDate date)
        {
            // The date must be set before setBusinessObject or refresh is called, because refresh
            // formats it.
            this.date = date;
            refresh();
        }
        
        /**
         * Возвращает дату календарного дня.
         * @return дата календарного дня.
         */
        public AuDate getDate()
        {
            return date;
        }
        
        /**
         * @see ceab.aurora.client.ui.View#getBusinessObject()
         */
        public BusinessObject getBusinessObject()
        {
            return bo;
        }

        /**
         * Возвращает список бизнес объектов, привязанных к календарному дню.
         * @return список бизнес объектов.
         */
        public List getBusinessObjectList()
        {
            return m_lstBO;
        }
        
        /**
         * @see ceab.aurora.client.ui.View#refresh()
         */
        public void refresh()
        {
            // The button label is the first five characters of the formatted date.
            setText(date.format().substring(0, 5));
            setFont(new Font("SansSerif", Font.PLAIN, 14));
            // Days start disabled in init, so only days that received an object become clickable;
            // this method never disables a day.
            if(bo != null)
                setEnabled(true);
        }

        /**
         * @see ceab.aurora.client.ui.View#updateBO()
         */
        public void updateBO()
        {
            
        }
        
        /**
         * @see ceab.aurora.client.ui.View#checkControls()
         */
        public boolean checkControls()
        {
            return true;
        }
    }
    
    /**
     * Устанавливает период, к которому привязан календарь.
     * @param period период, к которому привязан календарь.
     */
    public void setPeriod(Period period)
    {
        this.period = period;
        LoggerContainer.debug("DistributorSelectionScreen.resume(): Теперь период такой - " + period + " (" + period.getStartDate() + "/" + period.getFinishDate() + ") а его длина - " + period.getLength());
        // For example, a 31-day period sets the flag and gets a five-by-seven grid, while a 28-day
        // period keeps four by seven.
        if(period.getLength() > 28)
            setIsLongPeriod(true);
        else
            setIsLongPeriod(false);
        // Refresh only once both the period and the list are known; setBusinessObject makes the
        // mirror check, so either call order ends with one refresh.
        if(this.list != null)
            refresh();
    }
    
    /**
     * Возвращает период, к которому привязан календарь.
     * @return интересующий период 
     */
    public Period getPeriod()
    {
        return this.period;
    }
    
    /**
     * @see ceab.aurora.client.ui.View#setBusinessObject(core.aurora.business.BusinessObject)
     */
    public void setBusinessObject(BusinessObject bo)
    {
        this.list = (BusinessObjectList)bo;
        if(this.period != null)
            refresh();
    }

    /**
     * @see ceab.aurora.client.ui.View#getBusinessObject()
     */
    public BusinessObject getBusinessObject()
    {
        return this.list;
    }

    /**
     * @see ceab.aurora.client.ui.View#refresh()
     */
    public void refresh()
    {
        // The period view is updated first so it shows the same period as the grid.
        this.periodView.setBusinessObject(this.period);
        // Both grids are emptied and refilled by init, so the Day buttons of the previous period,
        // and the objects they held, are discarded.
        week.removeAll();
        center.removeAll();
        // With the row count fixed, GridLayout derives the columns from the number of days: 35
        // days in four rows would spread to nine columns, while five rows keeps seven.
        if(this.getIsLongPeriod())
            center.setLayout(new GridLayout(5, 7, 4, 4)); 	
        else
            center.setLayout(new GridLayout(4, 7, 4, 4));
        init();
        if(this.north != null)
        	north.setText("Период " + period.getNumber() + " (" + period.getStartDate().toString() + " - " + period.getFinishDate().toString() + ")");        
        // Clears the object held by each day before the list is placed again.
        for(int i=0; i < period.size(); i++)
            getDayButton(i).removeBusinessObject();
        // Each object's date is read by reflection and located with findDay; a negative index
        // means the date is outside the period, and that object is skipped.
        for(int i=0; i < list.size(); i++)
        {
            try
            {
                BusinessObject bo = list.getBO(i);
                Method method = bo.getClass().getMethod(methodName, new Class[]{});
                AuDate date = (AuDate)method.invoke(bo, new Object[]{});
                int index = period.findDay(date);
                if(index > -1)
                {
                    Day day = getDayButton(index);
                    day.setBusinessObject(bo);
                }
            }
            catch(Exception exc)
            {
                // An object that lacks the method, or whose method fails or returns something
                // other than an AuDate, is logged and skipped; the remaining objects are still
                // placed.
                LoggerContainer.debug("Кривой метод: " + methodName);
                exc.printStackTrace();
            }
        }
	    // Decoration runs after all objects are placed, so decorateDay sees each day's final
	    // content.
	    for(int i=0; i < period.size(); i++)
	        decorateDay(i);
	    // The button names carry the neighbouring period numbers: for period 7, the previous
	    // button is named 6 and the next button is named 8.
	    bPrevious.setName(String.valueOf(this.period.getNumber() - 1));
	    bNext.setName(String.valueOf(this.period.getNumber() + 1));
    }
    
    /**
     * Возвращает календарный день, 
     * индекседованный последовательно 
     * в порядке сетки кнопок-дней.
     * @param index индекс календарного дня.
     */
    protected Day getDayButton(int index)
    {
    	// The cast holds because center contains only Day buttons; an index past the days added by
    	// init makes getComponent throw.
    	return (Day)center.getComponent(index);
    }
    
    /**
     * @see ceab.aurora.client.ui.View#updateBO()
     */
    public void updateBO()
    {
    }
    
    /**
     * Инициализирует датарий кнопками, отражающим дни недели и календарные дни.
     */
    protected void init()
    {
        // The weekday header begins with Sunday; these labels are disabled buttons used only as
        // captions.
        String[] name = {"вс", "пн", "вт", "ср", "чт", "пт","сб"};
        for(int i=0; i<name.length; i++)
        {
            AuButton b = new AuButton(name[i]);
            b.setBorder(BorderFactory.createLineBorder(AuColor.COLOR_BACK));		
            b.setEnabled(false);
            week.add(b);
        }
        // One Day per day of the period, in order, so grid index i corresponds to
        // period.getDay(i).
        for(int i=0; i<period.getLength(); i++)
        {
        	Day day = new Day();
        	day.setDate(period.getDay(i));
            day.setBorder(BorderFactory.createLineBorder(Color.black));
    		day.setBackground(Color.lightGray);
            // All days start disabled; Day.refresh enables a day once it receives an object.
            day.setEnabled(false);
            center.add(day);
        }
    }

    /**
     * Произвольным образом декорирует внешний вид календарного дня.
     */
    protected abstract void decorateDay(int index);
    
    /**
     * Добавляет слушателей событий для календарных дней и переключателей предыдущий/следующий период.
     */
    protected abstract void addListeners(); 


    /**
     * Возвращает локальную копию действий.
     */
    protected ActionMap getActions()
    {
        return this.actions;
    }

    /**
     * Возвращает переключатель следующего периода.
     */
	public AuButton getNextButton() {
		return bNext;
	}
	
    /**
     * Возвращает переключатель предыдущего периода.
     */
	public AuButton getPreviousButton() {
		return bPrevious;
	}
    
    /**
     * Возвращает кнопку перехода на новый период.
     */
	public JButton getFastNextButton() {
		return bFastNext;
	}

    /**
     * Возвращает графическую панель просмотра календаря.
     */
	public JPanel getCalendarPanel() {
		return fixed;
	}
    /**
     * @see ceab.aurora.client.ui.View#checkControls()
     */
	public boolean checkControls() {
		return true;
	}
	
	public View getPeriodView(){
		return this.periodView;
	}
	public void setIsLongPeriod(boolean isLong)
	{
		this.isLongPeriod = isLong;
	}
	
	public boolean getIsLongPeriod()
	{
		return this.isLongPeriod;
	} 
	
}
