package russia.aurora.client.ui;

import core.aurora.service.Command;

import java.awt.AWTEvent;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;

/**
 * Base button class that suppresses repeated action events.
 */
public class AuButton extends JButton {
	/**
	 * Only the no-argument constructor sets a preferred size of 35 by 10.
	 */
	public AuButton() {
		setPreferredSize(new Dimension(35, 10));
		init();
	}
	
	public AuButton(Action action) {
		super(action);
		init();
	}
	
	public AuButton(Command command, String text) {
		super(text);
		setCommand(command);
		init();
	}
	
	public AuButton(Command command, String text, Icon icon) {
		super(text, icon);
		setCommand(command);
		init();
	}
	
	public AuButton(Icon icon) {
		super(icon);
		init();
	}
	
	public AuButton(String text) {
		super(text);
		init();
	}
	
	/**
	 * Hook for subclasses; called last in every constructor, after the action or command is set.
	 */
	protected void init() {
	}
	
	private Command command;
	
	public Command getCommand() {
		return command;
	}
	
	private void setCommand(Command command) {
		this.command = command;
	}
	

	/**
	 * Sets timestamp of last input event handled by application. 
	 */
	final protected void processEvent(AWTEvent e) {
		// Records the time of every input event before normal handling, so fireActionPerformed can
		// compare it with the last action finish.
		if (e instanceof InputEvent) {
			AuToolkit.setLastInputEventWhen(((InputEvent) e).getWhen());
		}		
		
		super.processEvent(e);
	}
	
	/**
	 * Fires an action event for this button, if the last input event
	 * was after finish of the last handled action.
	*/
	final protected void fireActionPerformed(ActionEvent event) {
		// A click queued while the previous action ran has a timestamp no later than that action's
		// finish time, so it is dropped as a repeat.
		if (AuToolkit.getLastInputEventWhen() <= AuToolkit.getLastActionFinishTime()) {
			// try to ignore repeated event
			return;
		}
		
		// Buttons in the main frame are blocked while progress is shown; buttons in dialogs still
		// work.
		if (AuToolkit.getApplication().getProgressWatcher().isUsed() && UiUtils.getWindowForComponent(this) instanceof Frame) {
			// ignore all events in application frame during work progress
			return;
		}
		
		try {
			super.fireActionPerformed(event);
		} finally {
			AuToolkit.setLastActionFinishTime(System.currentTimeMillis());
		}
	} 
}
