/*
 * Displays one business period as a grid of day buttons under a weekday header, with a title
 * label, previous/next buttons and a period view with a fast-next button below. setPeriod and
 * setBusinessObject each store their input, and refresh runs only once both a period and an object
 * list have been set. refresh rebuilds the header and day buttons through init, then attaches each
 * list object to the day button whose date matches the object's getDate result. After that it
 * calls the subclass's decorateDay for each day. Subclasses supply decorateDay and addListeners;
 * addListeners runs at the end of the constructor, before any subclass field initialisers.
 */
package compass.aurora.client.ui;

import compass.aurora.business.Period;
import compass.aurora.client.ui.md.PeriodView;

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
 * Keeps the selected period and the object list whose items are placed onto day buttons by date.
 */
public abstract class Calendar extends JPanel implements View {
    private Period period;
    private BusinessObjectList list;

    private final JLabel north;
    private final PeriodView periodView;

    private final JPanel title=new JPanel(new BorderLayout(5, 2));

    private final JPanel south=new JPanel();

    protected JPanel center;
    private final JPanel view=new JPanel(new BorderLayout(5, 2));

    private final JPanel week=new JPanel(new GridLayout(1, 7, 4, 4));
    private final AuButton bPrevious;
    private final AuButton bNext;
    private final JButton bFastNext=new JButton(">|");
    private final ActionMap actions;

    public static final int DEFAULT_WIDTH=400;
    public static final int DEFAULT_HEIGHT=300;

    private final String methodName="getDate";

    private final JPanel fixed=new JPanel();

    /**
     * Set from the period length in setPeriod; refresh uses it to choose between 4 and 5 grid
     * rows.
     */
    private boolean isLongPeriod=false;

    public Calendar(ActionMap map) {
        this(map, new Dimension(DEFAULT_WIDTH, DEFAULT_HEIGHT), new Point(0, 0));
    }

    public Calendar(ActionMap map, Dimension size, Point location) {
        // With a null layout this panel does not size its children, so the fixed panel gets its
        // size and location set explicitly below.
        setLayout(null);
        fixed.setLayout(new BorderLayout());
        actions=map;
        fixed.setBackground(AuColor.COLOR_HEADER_FORE);
        north=new JLabel("");
        north.setFont(new Font("SansSerif", Font.PLAIN, 15));
        north.setForeground(Color.black);
        north.setHorizontalAlignment(SwingConstants.CENTER);
        title.add(north, BorderLayout.CENTER);
        title.setBackground(AuColor.COLOR_HEADER_FORE);
        fixed.add(title, BorderLayout.NORTH);

        center=new JPanel();
        // Seven columns and four rows give exactly 28 cells; refresh swaps this layout before days
        // are added.
        center.setLayout(new GridLayout(4, 7, 4, 4));
        center.setBackground(AuColor.COLOR_HEADER_FORE);
        center.setBorder(BorderFactory.createLineBorder(AuColor.COLOR_HEADER_FORE, 3));
        fixed.add(view, BorderLayout.CENTER);
        view.add(week, BorderLayout.NORTH);
        view.add(center, BorderLayout.CENTER);
        view.setBackground(AuColor.COLOR_HEADER_FORE);
        week.setBackground(AuColor.COLOR_HEADER_FORE);
        week.setBorder(BorderFactory.createLineBorder(AuColor.COLOR_HEADER_FORE, 3));

        bPrevious=new AuButton(" < < ");
        bPrevious.setFont(new Font("SansSerif", Font.PLAIN, 16));
        bPrevious.setBackground(AuColor.COLOR_BACK);
        bPrevious.setBorder(BorderFactory.createLineBorder(AuColor.COLOR_HEADER_FORE));
        title.add(bPrevious, BorderLayout.WEST);

        bNext=new AuButton(" > > ");
        bNext.setFont(new Font("SansSerif", Font.PLAIN, 16));
        bNext.setBackground(AuColor.COLOR_BACK);
        bNext.setBorder(BorderFactory.createLineBorder(AuColor.COLOR_HEADER_FORE));
        title.add(bNext, BorderLayout.EAST);

        // The period view is given an EnterKeyListener built around the fast-next button, which
        // sits beside it in the south panel.
        periodView=new PeriodView(new EnterKeyListener(bFastNext));

        south.setLayout(new BoxLayout(south, BoxLayout.X_AXIS));

        south.add(periodView);
        south.add(bFastNext);
        fixed.add(south, BorderLayout.SOUTH);

        fixed.setSize(size);
        fixed.setLocation(location);
        fixed.setVisible(true);

        add(fixed);

        addListeners();
    }

    /**
     * One button per period day: bo holds the most recently attached object, while m_lstBO
     * accumulates every object attached to this day.
     */
    public class Day extends AuColoredButton implements View {
        private BusinessObject bo;
        private final List<BusinessObject> m_lstBO;// Список объектов
        private AuDate date;

        public Day() {
            setBackground(Color.pink);
            m_lstBO=new ArrayList<BusinessObject>(5);
        }

        /**
         * Overwrites bo but appends to the list, so two objects with the same date leave the
         * second in bo and both in the list.
         */
        public void setBusinessObject(BusinessObject bo) {
            this.bo=bo;
            m_lstBO.add(bo);
            refresh();
        }

        /**
         * Clears only bo; objects already in m_lstBO stay there.
         */
        public void removeBusinessObject() {
            bo=null;
        }

        public void setDate(AuDate date) {
            this.date=date;
            refresh();
        }

        public AuDate getDate() {
            return date;
        }

        public BusinessObject getBusinessObject() {
            return bo;
        }


        public List getBusinessObjectList() {
            return m_lstBO;
        }

        /**
         * Labels the button with the first five characters of the formatted date, and enables it
         * only when an object is attached; it never disables it.
         */
        public void refresh() {
            setText(date.format().substring(0, 5));
            setFont(new Font("SansSerif", Font.PLAIN, 14));
            if (bo != null) setEnabled(true);
        }

        public void updateBO() {
        }

        public boolean checkControls() {
            return true;
        }
    }

    public void setPeriod(Period period) {
        this.period=period;

        LoggerContainer.debug("DistributorSelectionScreen.resume(): Теперь период такой - " + period + " (" + period.getStartDate() + "/" + period.getFinishDate() + ") а его длина - " + period.getLength());

        // A period longer than 28 days counts as long: 28 days keeps four rows, while 31 days
        // needs five rows of seven (35 cells).
        setIsLongPeriod(period.getLength() > 28);
        if (list!=null) refresh();
    }

    public Period getPeriod() {
        return period;
    }

    public void setBusinessObject(BusinessObject bo) {
        list=(BusinessObjectList)bo;
        if (period!=null) refresh();
    }

    public BusinessObject getBusinessObject() {
        return list;
    }

    public void refresh() {
        periodView.setBusinessObject(period);
        week.removeAll();
        center.removeAll();
        // Grid rows must match the day count init adds, so the layout is set before init runs.
        if(getIsLongPeriod()) center.setLayout(new GridLayout(5, 7, 4, 4));
        else center.setLayout(new GridLayout(4, 7, 4, 4));
        init();
        if (north!=null) north.setText("Период "+period.getNumber()+" ("+period.getStartDate().toString()+
                " - "+period.getFinishDate().toString()+")");
        // Сбрасываем объекты в кнопках (дни)
        for (int i=0; i<period.size(); i++) {
            getDayButton(i).removeBusinessObject();
        }
        for (int i=0; i<list.size(); i++) {
            try {
                BusinessObject bo=list.getBO(i);
                // Looks up a public no-argument getDate on each object's runtime class; any
                // exception, including a missing method or a result that is not an AuDate, is
                // logged and only that object is skipped.
                Method method=bo.getClass().getMethod(methodName);
                AuDate date=(AuDate)method.invoke(bo);
                int index=period.findDay(date);
                // A negative index from findDay means the date lies outside the period, so the
                // object is not shown.
                if (index>-1) {
                    Day day=getDayButton(index);
                    day.setBusinessObject(bo);
                }
            } catch (Exception e) {
                LoggerContainer.debug("Кривой метод: "+methodName);
                e.printStackTrace();
            }
        }
        for (int i=0; i<period.size(); i++) {
            decorateDay(i);
        }
        // Stores the neighbouring period numbers as button names, so for period 7 the previous
        // button is named 6 and the next button 8.
        bPrevious.setName(String.valueOf(period.getNumber()-1));
        bNext.setName(String.valueOf(period.getNumber()+1));
    }

    protected Day getDayButton(int index) {
        // Relies on init having added the day buttons in order, so the component at index i is the
        // Day for period day i.
        return (Day)center.getComponent(index) ;
    }

    public void updateBO() {

    }

    protected void init() {
        // The header starts with Sunday, and the seven labels match the seven grid columns.
        String[] name={"вс", "пн", "вт", "ср", "чт", "пт", "сб"};
        for (int i=0; i<name.length; i++) {
            AuButton b=new AuButton(name[i]);
            b.setBorder(BorderFactory.createLineBorder(AuColor.COLOR_BACK));
            b.setEnabled(false);
            week.add(b);
        }
        // Each day starts disabled and light grey; it becomes enabled only when Day.refresh finds
        // an attached object.
        for(int i=0;i<period.getLength();i++) {
            Day day = new Day();
            day.setDate(period.getDay(i));
            day.setBorder(BorderFactory.createLineBorder(Color.black));
            day.setBackground(Color.lightGray);
            day.setEnabled(false);
            center.add(day);
        }
    }

    /**
     * Called once for each day index after objects have been placed, so implementations can style
     * days by their attached objects.
     */
    protected abstract void decorateDay(int index);

    /**
     * Runs at the end of the constructor, once all buttons and panels exist.
     */
    protected abstract void addListeners();

    protected ActionMap getActions() {
        return actions;
    }

    public AuButton getNextButton(){
        return bNext;
    }

    public AuButton getPreviousButton(){
        return bPrevious;
    }

    public JButton getFastNextButton(){
        return bFastNext;
    }

    public JPanel getCalendarPanel(){
        return fixed;
    }

    public boolean checkControls(){
        return true;
    }

    public View getPeriodView() {
        return periodView;
    }

    public void setIsLongPeriod(boolean isLongPeriod){
        this.isLongPeriod=isLongPeriod;
    }

    public boolean getIsLongPeriod(){
        return isLongPeriod;
    }
}
