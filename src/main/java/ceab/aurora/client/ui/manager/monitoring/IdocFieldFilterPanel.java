/*
 * Plain JPanel, with no title or FilterPanel behaviour, holding SAP code and IDOC number text
 * fields in a two-row grid. getFilters wraps each field in a OneItemTextFilter subclass, and each
 * subclass pulls the matching text from an IdocTrack. addActionListener routes Enter key actions
 * from both fields to one listener, and reset clears both fields. Callers can also reach the
 * fields directly through the getters.
 */
package ceab.aurora.client.ui.manager.monitoring;

import ceab.aurora.business.IdocTrack;
import ceab.aurora.client.ui.AuColor;
import ceab.aurora.client.ui.filter.Filter;
import ceab.aurora.client.ui.filter.OneItemTextFilter;

import core.aurora.business.BusinessObject;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Панель фильтрации по полям IDOC
 * 
 */
public class IdocFieldFilterPanel extends JPanel
{
    private JTextField sapCodeField;
    private JTextField idocNumberField;
    
    /**
     * Конструктор
     */
    public IdocFieldFilterPanel() {
        super();
        
        this.setLayout(new GridBagLayout());
        this.setBackground(AuColor.COLOR_BACK);
        this.setForeground(AuColor.COLOR_FORE);
        
        GridBagConstraints c = new GridBagConstraints();
        c.anchor = GridBagConstraints.NORTHWEST;
        c.fill = GridBagConstraints.NONE;
        c.gridheight = 1;
        c.gridwidth = 1;
        c.weightx = 1;
        c.weighty = 1;
        c.insets = new Insets(0, 10, 2, 0);
        // Reuses one constraints object across all four cells; only gridx and gridy change, and
        // the text fields stay at their 100x20 preferred size because fill is NONE.
        setAlignmentX(LEFT_ALIGNMENT);
        
        JLabel l1 = new JLabel("SapCode");
        c.gridx = 0;
        c.gridy = 0;
        add(l1, c);
        
        sapCodeField = new JTextField();
        sapCodeField.setPreferredSize(new Dimension(100, 20));
        c.gridx = 1;
        c.gridy = 0;
        add(sapCodeField, c);
        
        JLabel l2 = new JLabel("IDOC number");
        c.gridx = 0;
        c.gridy = 1;
        add(l2, c);
        
        idocNumberField = new JTextField();
        idocNumberField.setPreferredSize(new Dimension(100, 20));
        c.gridx = 1;
        c.gridy = 1;
        add(idocNumberField, c);
    }
    
    /**
     * Возвращает поле фильтрации по коду SAP
     * @return поле фильтрации по коду SAP
     */
    public JTextField getSapCodeField() {
        return sapCodeField;
    }
    
    /**
     * Возвращает поле фильтрации по номеру Idoc
     * @return поле фильтрации по номеру Idoc
     */
    public JTextField getIdocNumberField() {
        return idocNumberField;
    }
    
    /**
     * Возвращает список фильтров по полям IDOC
     * @return список фильтров по полям IDOC
     */
    public ArrayList getFilters() {
        // Builds new filter objects on each call, bound to these same live text fields. The list
        // always has two entries, SAP code first and IDOC number second.
        ArrayList<Filter> filters = new ArrayList<Filter>();
        filters.add(new SapCodeFilter(sapCodeField));
        filters.add(new IdocNumberFilter(idocNumberField));
        return filters;
    }
    
    /**
     * Сбрасывает все фильтры
     */
    public void reset() {
        // setText does not fire ActionEvents, so clearing the fields does not notify the listeners
        // registered through addActionListener.
        sapCodeField.setText("");
        idocNumberField.setText("");
    }
    
    public synchronized void addActionListener(final ActionListener l) {
        // The same listener is added to both fields, so pressing Enter in either one notifies it;
        // calling this twice with one listener registers it twice per field.
        sapCodeField.addActionListener(l);
        idocNumberField.addActionListener(l);
    }
    
    
    /**
     * Фильтр по коду SAP
     *
     */
    private static class SapCodeFilter extends OneItemTextFilter 
    {

        public SapCodeFilter(final JTextField textField) {
            super(textField);
        }

        @Override
        protected String getItemText(final BusinessObject item) {
            // Items passed in must be IdocTrack instances, or this cast throws ClassCastException.
            return ((IdocTrack) item).getSapCode();
        }
    }


    /**
     * Фильтр по номеру Idoc
     *
     */
    private static class IdocNumberFilter extends OneItemTextFilter 
    {

        public IdocNumberFilter(final JTextField textField) {
            super(textField);
        }
        
        @Override
        protected String getItemText(final BusinessObject item) {
            // Same cast requirement as the SAP code filter; the text matched is the IDOC number of
            // the item.
            return ((IdocTrack) item).getiDocNumber();
        }
    }

}
