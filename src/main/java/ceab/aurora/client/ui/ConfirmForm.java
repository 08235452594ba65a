package ceab.aurora.client.ui;

import ceab.aurora.client.ui.actions.AuAction;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Форма подтверждения действия.
 */
public class ConfirmForm extends AuForm
{
    private AuAction okAction;
    BorderLayout borderLayout1 = new BorderLayout();
    JPanel south = new JPanel();
    JPanel north = new JPanel();
    JPanel center = new JPanel();
    JLabel confirmMsg = new JLabel();
    AuButton okButton = new AuButton(null, "OK");
    AuButton cancelButton = new AuButton(null, "Cancel");

    public ConfirmForm()
    {
    }
    
    public ConfirmForm(AuPane auPane)
    {
        super(auPane);
    }
    
    /**
     * @see ceab.aurora.client.ui.Screen#prepare()
     */
    public void prepare()
    {
        okButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) { pushOk(e); } });
        cancelButton.addActionListener(new ActionListener() { 
            public void actionPerformed(ActionEvent e) { pushCancel(); } });
        getForm().setPreferredSize(new Dimension(400, 200));
        getForm().setBorder(BorderFactory.createEtchedBorder());
        getForm().setLayout(borderLayout1);
        getForm().add(south, BorderLayout.SOUTH);
        getForm().add(north, BorderLayout.NORTH);
        getForm().add(center, BorderLayout.CENTER);
        south.add(okButton, null);
        south.add(cancelButton, null);
        center.add(confirmMsg, null);
        invalidate();
        repaint();
    }
    
    /**
     * Устанавливает текстовое сообщение формы.
     */
    public void setMessage(String msg)
    {
        confirmMsg.setText(msg);
    }
    
    /**
     * Завершает диалоговое окно возвратом на исходную панель и выполняет действие подтверждения.
     */
    public void pushOk(ActionEvent e)
    {
        // The pane is returned to first, then the confirmed action runs, so the action sees the
        // pane already restored.
        pushCancel();
        // With no action set, OK acts exactly like Cancel.
        if(okAction != null)
            okAction.actionPerformed(e);
    }
    
    /**
     * Завершает диалоговое окно простым возвратом на исходную панель.
     */
    public void pushCancel()
    {
        getPane().revalidate();
    }
    
    /**
     * Переустанавливает диалоговое окно.
     * @param msg текстовое сообщение формы.
     * @param okAction действие при нажатии буттона "OK".
     */
    public void reset(String msg, AuAction okAction, boolean resumeForm)
    {
        // resumeForm is an inherited field, so it is set here for the parent class to read.
        this.resumeForm = resumeForm;
        confirmMsg.setText(msg);
        this.okAction = okAction;
        invalidate();
        repaint();
    }

    /**
     * Переустанавливает диалоговое окно.
     * @param msg текстовое сообщение формы.
     * @param okAction действие при нажатии буттона "OK".
     */
    public void reset(String msg, AuAction okAction)
    {
        // The short form always passes false for resumeForm.
        reset(msg, okAction, false);
    }
    
}
