/*
 * Gates sending an inquiry on its flavour check: if the Inquiry on the active form has its flavour
 * warning set, a modal dialog shows absorber and emitter counts and lets the user send anyway or
 * go back to fix it; otherwise sending is chained straight away. The follow-up action is chosen at
 * run time through setNextActionDinamically, and beforeDoing clears it first, so a follow-up is
 * chained only when a branch of doSomething sets it again.
 */
package compass.aurora.client.ui.actions;

import compass.aurora.business.Inquiry;
import compass.aurora.client.ui.AuForm;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextPane;

public class TrySendInquiryAction extends SimpleAction implements ChainAction{
	public TrySendInquiryAction() {
        super("Отослать заявку");
        setActionCode(4);
        setCheckActionType(2);
    }
    
    @Override
    protected void beforeDoing(ActionEvent e){
       // Resets the chained action, so a closed dialog or a choice to fix leaves nothing chained
       // from an earlier run.
       setNextAction(null);
    }
    
    public void doSomething(final ActionEvent event) throws Exception {
        AuForm form = getApplication().getPaneContainer().getActivePane().getActiveForm();
        // The active form's main view must hold an Inquiry; any other business object fails this
        // cast.
        final Inquiry inquiry = (Inquiry)form.getMainView().getBusinessObject();
    	if (inquiry.getFlavourWarning()) {
	    	Object[] buttons = {new JButton("Отправить"), new JButton("Исправить")};
	    	JPanel panel = new JPanel();
	    	panel.setLayout(new BorderLayout());
	    	JTextPane textPane = new JTextPane();
	    	textPane.setText("Заявка не удовлетворяет правилам совместной перевозки\n впитывающих и распространяющих запахи продуктов");
	    	textPane.setBackground(panel.getBackground());
	    	panel.add(textPane, BorderLayout.NORTH);
	    	JPanel gridPanel = new JPanel(new GridLayout(2, 2, 5, 5));
	    	gridPanel.add(new JLabel("Впитывающие"));
	    	gridPanel.add(new JLabel("Распротстраняющие"));
	    	gridPanel.add(new JLabel("EP ".concat(Integer.toString(inquiry.getAbsorbersPE())).concat(" CS ").concat(Integer.toString(inquiry.getAbsorbersCS()))));
	    	gridPanel.add(new JLabel("EP ".concat(Integer.toString(inquiry.getEmittersPE())).concat(" CS ").concat(Integer.toString(inquiry.getEmittersCS()))));
	    	panel.add(gridPanel, BorderLayout.CENTER);
	    	// buttons[1] ("Исправить") is the initial value, so the default focus is on fixing
	    	// rather than sending.
	    	final JOptionPane optionPane = new JOptionPane(panel, JOptionPane.PLAIN_MESSAGE, JOptionPane.DEFAULT_OPTION, null, buttons, buttons[1]);
	    	final JDialog dialog = optionPane.createDialog(form, "Внимание");
	    	// Closing the window disposes it without setting a next action, which has the same
	    	// effect as choosing to fix.
	    	dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
	    	((JButton)buttons[0]).addActionListener(new ActionListener() {
				
				// Because the options are JButton components, JOptionPane does not close the
				// dialog on a click by itself, so each listener disposes it.
				public void actionPerformed(ActionEvent e) {
					setNextActionDinamically(InquiryActionContainer.SEND_INQUIRY);
					// The isDisplayable check keeps a second dispose off a dialog that is already
					// gone.
					if(dialog.isDisplayable())
		    			dialog.dispose();
				}
			});
	    	((JButton)buttons[1]).addActionListener( new ActionListener() {
	    		public void actionPerformed(ActionEvent e) {
	    			if(dialog.isDisplayable())
		    			dialog.dispose();
	    		}
	    	});
	    	optionPane.selectInitialValue();
	    	// The dialog from createDialog is modal, so this call blocks until a button or close
	    	// disposes it, and any chosen next action is set before doSomething returns.
	    	dialog.setVisible(true);
    	} else {
    		setNextActionDinamically(InquiryActionContainer.SEND_INQUIRY);
    	}
    	    	
        
    }

}
