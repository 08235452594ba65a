/*
 * A panel that lets the user choose either the present day or a specific date typed into a
 * calendar field. The two radio buttons share a group and one listener, which enables the calendar
 * only while the point-date button is selected. getValue reads the radio state first and returns
 * today's date for the present-day choice, otherwise the calendar's value. setValue only changes
 * the calendar and leaves the radio selection unchanged.
 */
package ceab.aurora.client.newui.widget;

import ceab.aurora.client.newui.AuCalendarField;
import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.service.Glossary;

import core.aurora.service.datatypes.AuDate;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;

import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.UIManager;

public class PriceListDateSelection extends JPanel {
    
    private JRadioButton rbActualDate;
    private JRadioButton rbPointDate;
    private final Icon selectedIcon = UIManager.getIcon("RadioButton.iconSelected");
    private final Icon notSelectedIcon = UIManager.getIcon("RadioButton.iconNotSelected");
    private final Color BACKGROUND_COLOR = UIManager.getColor("DialogForm.background");
    /**
     * The calendar starts at the date on which the panel was built and stays disabled until the
     * point-date button is chosen.
     */
    private AuCalendarField dateView = new AuCalendarField("dd.MM.yyyy", new AuDate(new Date()));
    
    public PriceListDateSelection() {
        init();
    }
    
    public void setValue(AuDate date) {
        // A null date keeps the previous calendar value. Setting a value does not select the
        // point-date button, so getValue still returns today while present day is selected.
        if (null != date) {
            dateView.setValue(date);
        }          
        
        revalidate();
    }
    
    public AuDate getValue() {
        if (rbActualDate.isSelected()) {
            // The date is taken when this is called, not from the calendar, so a value set earlier
            // through setValue is ignored here.
            return AuDate.getCurrentDate();
        }
        
        return (AuDate) dateView.getValue();
    }
    
    private void init() {
        ActionListener dateListener = new ActionListener() {
            
            @Override
            public void actionPerformed(ActionEvent e) {
                // The listener reads the button state after the click, so the same code serves
                // both buttons whichever one fired.
                dateView.setEnabled(rbPointDate.isSelected());
            }
        };
        
        rbActualDate = new JRadioButton();
        rbActualDate.setSelected(true);
        rbPointDate = new JRadioButton();
        // Action listeners fire only on user clicks, so the disabled state that matches the
        // initial present-day selection has to be set by hand.
        dateView.setEnabled(false);
        rbActualDate.setSelectedIcon(selectedIcon);
        rbActualDate.setIcon(notSelectedIcon);
        rbPointDate.setSelectedIcon(selectedIcon);
        rbPointDate.setIcon(notSelectedIcon);
        rbActualDate.setBackground(BACKGROUND_COLOR);
        rbPointDate.setBackground(BACKGROUND_COLOR);
        
        rbActualDate.addActionListener(dateListener);
        rbPointDate.addActionListener(dateListener);
        
        ButtonGroup group = new ButtonGroup();
        group.add(rbActualDate);
        group.add(rbPointDate);
        
        setLayout(new FlowLayout(FlowLayout.CENTER));
        setBackground(BACKGROUND_COLOR);
        
        add(rbActualDate);
        JLabel presentDayLabel = new JLabel(Glossary.get("glossary.present_day"));
        JLabel duringLabel = new JLabel(Glossary.get("glossary.during"));
        presentDayLabel.setFont(UIManager.getFont("RadioButton.font"));
        duringLabel.setFont(UIManager.getFont("RadioButton.font"));
        presentDayLabel.setBackground(BACKGROUND_COLOR);
        duringLabel.setBackground(BACKGROUND_COLOR);
        add(presentDayLabel);
        
        add(rbPointDate);
        add(duringLabel);
        // The calendar is wrapped in a white rounded field of 120 by 21 pixels.
        add(UiUtils.getRoundedField(dateView, Color.WHITE, dateView.getBackground(), 120, 21));
    }    
}
