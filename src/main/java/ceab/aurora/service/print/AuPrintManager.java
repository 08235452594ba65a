/*
 * Handles print commands by building the named printable form for the active pane, preparing and
 * resuming it, and then showing it in a preview dialog whose Print button sends it to the printer.
 * The option pane and its dialog are built on the first preview and reused afterwards. Each
 * command only replaces the pane's message with the new form, and the print action reads the form
 * back from that same message.
 */
package ceab.aurora.service.print;

import ceab.aurora.client.service.Glossary;
import ceab.aurora.client.ui.Application;
import ceab.aurora.client.ui.AuButton;
import ceab.aurora.client.ui.AuPane;

import core.aurora.service.AuSystemException;
import core.aurora.service.Command;
import core.aurora.service.PrintManager;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

public class AuPrintManager implements PrintManager {
	/**
	 * @param app
	 */
	public AuPrintManager (Application app) {
		application = app;
	}
	
	private Application application;
	/**
	 * Created together with previewDialog in getPreviewDialog and shared with PrintFormAction,
	 * which takes the form to print from this pane's message.
	 */
	private JOptionPane previewPane;
	private JDialog previewDialog;
	
	@Override
	public void handle(Command command) throws Exception {
		// Only the "print" action is accepted, so any other action fails before a form is built.
		if (! command.getAction ().equals("print")) {
			throw new AuSystemException("Unsupported command");
		}
		// Failures while creating the form by reflection propagate unchanged; only failures from
		// prepare onward are wrapped below.
		PrintableForm form = instantiatePrintableForm(command.getClassName());
		// Here we process pseudo-printing. To determine all pieces of printing we call "prepare" method.
		// These pieces will be used in printing process
		try {
			form.prepare();
			// Switch form processor to the active state
			form.resume();
			JDialog dialog = getPreviewDialog(form);
			dialog.setSize(700,500);
			dialog.setLocation(150, 100);
			dialog.setResizable(true);
			// A dialog from JOptionPane.createDialog is modal, so this call blocks until the
			// preview is closed or printed.
			dialog.setVisible(true);
		} catch (Exception e) {
    		e.printStackTrace();
    		throw new AuSystemException("Can not prepare PrintableForm: "+ e.getMessage());
		}
	}

    private JDialog getPreviewDialog(PrintableForm form) {
    	if (previewDialog == null) {
			previewPane = new JOptionPane(null, JOptionPane.PLAIN_MESSAGE);
			PrintFormAction action = 
				new PrintFormAction(Glossary.get("glossary.button.print"), previewPane);
			action.setApplication(application);
			AuButton printButton = new AuButton(action);
			// Choosing either option sets the pane's value, and the dialog from createDialog hides
			// itself when that value changes.
			previewPane.setOptions(new Object[]{
					printButton,
					Glossary.get("glossary.button.close")});
			previewDialog = previewPane.createDialog(application.getComponent(), 
					Glossary.get("glossary.title.preview"));
    	}
		// Set on every call, so a reused dialog always previews the form of the current command.
		previewPane.setMessage(form);
		return previewDialog;
	}

	/*
	 * Creates the printable form by class name, passing the active pane to its constructor.
	 */
	private PrintableForm instantiatePrintableForm(String className) throws Exception {
		// The active pane is looked up again by its class name to get the AuPane instance that is
		// passed to the form.
		String paneName = application.getPaneContainer().getActivePane().getClass().getName();
		Class[] parameterTypes = new Class[1];
		// This resolves to AuPane.class, so the form class must declare a constructor taking
		// exactly an AuPane, or NoSuchMethodException is thrown.
		parameterTypes[0] = Class.forName(AuPane.class.getName());
		Object[] args = new Object[1];
		args[0] = application.getPaneContainer().getAuPane(paneName);
		Object oForm = Class.forName(className).
		getDeclaredConstructor(parameterTypes).
		newInstance(args);
		if (! (oForm instanceof PrintableForm)) {
			throw new AuSystemException("Requested form is not printable: "+ oForm.getClass().getName());
		}
		return (PrintableForm) oForm;
	}



}
