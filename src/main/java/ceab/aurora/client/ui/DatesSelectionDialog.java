/*
 * Modal dialog that asks for a date interval through a DatesSelectionFilter, with OK and Cancel
 * buttons that record in the inherited result field which one closed it, and then hide the dialog.
 * The constructor sets the title and size and centres the dialog over the application. prepare
 * builds the content using the current prompt text, and resume preloads the filter with the Period
 * kept in the application's object storage. Callers read the chosen dates back from the filter
 * through getDateFrom and getDateTo.
 */
package ceab.aurora.client.ui;

import ceab.aurora.business.Period;

import core.aurora.service.datatypes.AuDate;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Диалог выбора интервала дат
 */

public class DatesSelectionDialog extends AuModalDialog
{
    private DatesSelectionFilter filter = new DatesSelectionFilter();
    /**
     * Prompt text is read once by prepare, so setPleasePhraze takes effect only when called before
     * prepare.
     */
    private String pleasePhraze;
    
    public DatesSelectionDialog(Application application)
        throws Exception
    {
        this(application, "Выбор интервала дат");
    }
    
    public DatesSelectionDialog(Application application, String title)
        throws Exception
    {
        super(application);
        pleasePhraze = "Пожалуйста, укажите интервал дат";
        setTitle(title);
        setSize(new Dimension(350, 100));
        // Centres the dialog over the application component: a 1000 by 700 component gives x = 500
        // - 175 = 325 and y = 350 - 50 = 300.
        setLocation(
            application.getComponent().getWidth()/2 - this.getWidth()/2,
            application.getComponent().getHeight()/2 - this.getHeight()/2
            );
    }
    
    public void setPleasePhraze(String phraze)
    {
        this.pleasePhraze = phraze;
    }
    
    public String getPleasePhraze()
    {
        return this.pleasePhraze;
    }
    
    /**
     * Возвращает начальную дату.
     * @return начальную дату.
     */
    public AuDate getDateFrom()
    {
        return filter.getDateFrom();
    }
    
    /**
     * Возвращает конечную дату.
     * @return конечную дату.
     */
    public AuDate getDateTo()
    {
        return filter.getDateTo();
    }
    
    /**
     * @see Screen#prepare()
     */
    public void prepare()
        throws Exception
    {
        // Codes stored in result: 1 when OK closes the dialog, 0 when Cancel does.
        final int START_BUTTON = 1;
        final int CANCEL_BUTTON = 0;
        
        Dimension buttonsPrefSize = new Dimension(85, 27);
        
        AuButton bCancel = new AuButton("Отмена");
        bCancel.setPreferredSize(buttonsPrefSize);
        bCancel.setBackground(AuColor.COLOR_BACK);
        bCancel.setForeground(AuColor.COLOR_FORE);
        bCancel.addActionListener(
            new ActionListener()
            {
                public void actionPerformed(ActionEvent event)
                {
                    result = CANCEL_BUTTON;
                    DatesSelectionDialog.this.setVisible(false);
                }
            }
        );
        AuButton bOK = new AuButton("OK");
        bOK.setPreferredSize(buttonsPrefSize);
        bOK.setBackground(AuColor.COLOR_BACK);
        bOK.setForeground(AuColor.COLOR_FORE);
        bOK.addActionListener(
            new ActionListener()
            {
                public void actionPerformed(ActionEvent event)
                {
                    result = START_BUTTON;
                    DatesSelectionDialog.this.setVisible(false);
                }
            }
        );
        JPanel buttonPane = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttonPane.setBackground(AuColor.COLOR_BACK);
        buttonPane.setForeground(AuColor.COLOR_FORE);
        buttonPane.add(bOK);
        buttonPane.add(bCancel);
        
        JLabel label = new JLabel(this.pleasePhraze);
        label.setBackground(AuColor.COLOR_BACK);
        label.setForeground(AuColor.COLOR_FORE);
        label.setBorder(BorderFactory.createEmptyBorder(10, 5, 5, 5));
        
        filter.setPreferredSize(new Dimension(300, 70));
        
        getContentPane().setLayout(new BorderLayout());
        getContentPane().setBackground(AuColor.COLOR_BACK);
        getContentPane().setForeground(AuColor.COLOR_FORE);
        getContentPane().add(label, BorderLayout.NORTH);
        getContentPane().add(filter, BorderLayout.CENTER);
        getContentPane().add(buttonPane, BorderLayout.SOUTH);
    }
    
    /**
     * @see Screen#resume()
     */
    public void resume()
        throws Exception
    {
        Period period = (Period)application.getObjectStorage().get(Period.class.getName());
        // The stored period is applied only when the filter has none, so a period already set on
        // the filter is kept on later resumes.
        if (filter.getPeriod() == null)
            filter.setPeriod(period);
    }
    
    public View getMainView()
    {
        // This dialog has no main view, and any request for one throws.
        throw new UnsupportedOperationException(getClass().getName() + "#getMainView() is not supported");
    }
    
}
