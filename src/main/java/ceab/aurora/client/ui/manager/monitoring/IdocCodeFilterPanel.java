/*
 * Panel with two text inputs, an SAP code and an IDOC number, laid out as a two-row grid with
 * labels in column 0 and fields in column 1. The getters and setters pass text straight to and
 * from the fields, so callers get exactly what was typed, untrimmed and possibly empty. The title
 * goes into the panel border only when one is given.
 */
package ceab.aurora.client.ui.manager.monitoring;

import ceab.aurora.client.ui.AuColor;
import ceab.aurora.client.ui.employee.FilterPanel;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

/**
 * Панель фильтрации по кодам IDOC
 *
 */
public class IdocCodeFilterPanel extends FilterPanel
{
    // текст заголовка
    private final String title;
    // поле ввода кода сап
    private JTextField sapCodeField = new JTextField();
    // поле ввода номера idoc
    private JTextField idocNumberField = new JTextField();
    
    /**
     * Конструктор
     * @param title текст заголовка
     */
    public IdocCodeFilterPanel(final String title) {
        super();
        this.title = title;
        init();
    }

    @Override
    public void setTitle(String title) {
        ((TitledBorder) getBorder()).setTitle(title);
    }
    
    /**
     * Возвращает код сап
     * @return код сап
     */
    public String getSapCode() {
        return sapCodeField.getText();
    }
    
    /**
     * Устанавливает код сап
     * @param sapCode код сап
     */
    public void setSapCode(String sapCode) {
        sapCodeField.setText(sapCode);
    }
    
    /**
     * Возвращает номер idoc
     * @return номер idoc
     */
    public String getIdocNumber() {
        return idocNumberField.getText();
    }
    
    /**
     * Устанавливает номер idoc
     * @param idocNumber номер idoc
     */
    public void setIdocNumber(String idocNumber) {
        idocNumberField.setText(idocNumber);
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
        
        sapCodeField.setPreferredSize(new Dimension(200, 20));
        idocNumberField.setPreferredSize(new Dimension(200, 20));
        
        setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        // One constraints object is reused for all four cells; only gridx and gridy change between
        // add calls. Left inset 10 and bottom inset 2 space the cells, and NORTHWEST with no fill
        // keeps each field at its 200x20 preferred size.
        c.anchor = GridBagConstraints.NORTHWEST;
        c.fill = GridBagConstraints.NONE;
        c.gridheight = 1;
        c.gridwidth = 1;
        c.weightx = 1;
        c.weighty = 1;
        c.insets = new Insets(0, 10, 2, 0);
        setAlignmentX(Component.LEFT_ALIGNMENT);
        
        JLabel l = new JLabel("SapCode");
        l.setForeground(AuColor.COLOR_FORE);
        c.gridx = 0;
        c.gridy = 0;
        add(l, c);
        c.gridx = 1;
        c.gridy = 0;
        add(sapCodeField, c);
        
        // The label variable is reused for the second row, so each label gets its own foreground
        // colour set before it is added.
        l = new JLabel("IDOC number");
        l.setForeground(AuColor.COLOR_FORE);
        c.gridx = 0;
        c.gridy = 1;
        add(l, c);
        c.gridx = 1;
        c.gridy = 1;
        add(idocNumberField, c);
    }
}
