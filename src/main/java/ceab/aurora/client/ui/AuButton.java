/*
 * Button that suppresses repeated firing. Every input event stamps its time in AuToolkit, and an
 * action fires only if the latest input came after the end of the previous action, which is also
 * recorded in AuToolkit. The stamps are therefore shared by all such buttons, and clicks queued
 * while a handler ran carry earlier timestamps and are dropped.
 */
package ceab.aurora.client.ui;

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
 * Общий класс для всех кнопок. Позволяет предотвратить двойное срабатывание
 * кнопки
 */

public class AuButton extends JButton {

    private Command command;

    public AuButton() {
    	setPreferredSize(new Dimension(35,10));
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

    protected void init() {
    }

    public Command getCommand() {
        return command;
    }

    private void setCommand(Command command) {
        this.command = command;
    }

    protected final void processEvent(AWTEvent event) {
        if( event instanceof InputEvent ) {
            AuToolkit.setLastInputEventWhen(((InputEvent) event).getWhen());
        }
        super.processEvent(event);
    }

    /**
     * Firing is also suppressed while the progress watcher is in use and the button sits in a
     * Frame. Example: a click at 1000 ms whose handler ends at 1500 ms; a queued click stamped
     * 1200 ms fails 1200 > 1500 and is ignored. The finally block records the finish time even if
     * a listener throws.
     */
    protected final void fireActionPerformed(ActionEvent event) {
    	if( AuToolkit.getLastInputEventWhen() > AuToolkit.getLastActionFinishTime() && !( 
    			AuToolkit.getApplication().getProgressWatcher().isUsed() && 
    			(UiUtils.getWindowForComponent(this) instanceof Frame) 
    			) ) {
            try {
            	super.fireActionPerformed(event);
            } finally { 
                AuToolkit.setLastActionFinishTime(System.currentTimeMillis());
            }
        }
    }
}
