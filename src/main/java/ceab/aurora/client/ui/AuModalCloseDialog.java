/*
 * A modal dialog with an info panel in the centre and one close button below it that sets CANCEL
 * and hides the dialog; callers fill the panel through getInfoPane.
 */
package ceab.aurora.client.ui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class AuModalCloseDialog extends AuModalDialog
{
	private AuPanelView infoPane;

	
	public AuModalCloseDialog(Application application) throws Exception
	{
		this(application, "Инфо");
	}

	public AuModalCloseDialog(Application application, String title) throws Exception
	{
		super(application);
		
		// Created before init() because init places it in the content pane.
		infoPane = new AuPanelView();
		
		setTitle(title);
		
		init();
	}

	private void init()
	{
		AuButton bClose = new AuButton(" Закрыть ");
				
		bClose.setBackground(AuColor.COLOR_BACK);
		bClose.setForeground(AuColor.COLOR_FORE);

		
		bClose.addActionListener(new ActionListener()
		{			
			public void actionPerformed(ActionEvent e)
			{
				// Sets the shared result, so showDialog returns CANCEL once the blocking show
				// ends.
				result = AuModalDialog.CANCEL;
								
				setVisible(false);
			}
		});
		
		AuPanelView buttonPane = new AuPanelView();
		
		buttonPane.setLayout(new FlowLayout(FlowLayout.CENTER));
		
		buttonPane.add(bClose);
	
		getContentPane().setLayout(new BorderLayout());
					
		getContentPane().add(infoPane, BorderLayout.CENTER);
		
		getContentPane().add(buttonPane, BorderLayout.SOUTH);
	}
	
	public AuPanelView getInfoPane()
	{
		return infoPane;
	}
}
