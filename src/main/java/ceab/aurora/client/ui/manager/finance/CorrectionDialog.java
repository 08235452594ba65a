/*
 * Modal dialog that shows a correction view above Save and Cancel buttons. The constructor sets
 * its title, size and position, prepare builds the buttons and layout, and getMainView exposes the
 * correction view. Save runs the SAVE_CORRECTION action taken from the application's action
 * container. Cancel sets result to 0 and hides the dialog.
 */
package ceab.aurora.client.ui.manager.finance;

import ceab.aurora.client.ui.Application;
import ceab.aurora.client.ui.AuButton;
import ceab.aurora.client.ui.AuColor;
import ceab.aurora.client.ui.AuModalDialog;
import ceab.aurora.client.ui.AuPanelView;
import ceab.aurora.client.ui.View;
import ceab.aurora.client.ui.manager.finance.actions.FinanceActions;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;

public class CorrectionDialog extends AuModalDialog {
     
    private  CorrectionView correctionView = new CorrectionView();


    public CorrectionDialog(Application application) throws Exception {
        super(application); 
        
        setTitle("Корректировка");
        setSize(new Dimension(350, 300));
        setLocationRelativeTo(application.getVisualComponent());
        
        // This overrides the placement from the previous call. 175 and 150 are half of the 350 by
        // 300 size, so the dialog is centred on the application component; a 1000 by 800 component
        // gives (325, 250).
        setLocation((application.getComponent().getWidth() / 2) - 175, (application.getComponent().getHeight() / 2) - 150);
    }
    
    public void prepare() throws Exception{
        AuButton bSave = new AuButton(application.getActionContainer().get(FinanceActions.SAVE_CORRECTION));
        bSave.setBackground(AuColor.COLOR_BACK);
        bSave.setForeground(AuColor.COLOR_FORE);
        
        AuButton bCancel = new AuButton("Отмена");
        bCancel.setBackground(AuColor.COLOR_BACK);
        bCancel.setForeground(AuColor.COLOR_FORE);
        
        bCancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                // Cancel leaves result at 0 for any code that reads it once the dialog is hidden.
                result = 0;
                setVisible(false);
            }});
        
        AuPanelView buttonPane = new AuPanelView();
        buttonPane.setLayout(new FlowLayout(FlowLayout.RIGHT));
        buttonPane.add(bSave);
        buttonPane.add(bCancel);
        getContentPane().setLayout(new BorderLayout());
        // The preferred width matches the 350-pixel dialog width set in the constructor.
        correctionView.setPreferredSize(new Dimension(350, 170));
        correctionView.setBorder(BorderFactory.createEmptyBorder(5,5,5,5));
        getContentPane().add(correctionView, BorderLayout.CENTER);
        getContentPane().add(buttonPane, BorderLayout.SOUTH);
    
    }
    
       
    /**
     * Empty, so the dialog does nothing when resumed.
     */
    public void resume() throws Exception {}
        
    public View getMainView(){
      return correctionView;	
    } 
    
}
