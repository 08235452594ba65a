/*
 * AuButton variant that paints its own background. Each constructor turns off content-area filling
 * and makes the button opaque, so the background colour shows instead of the look-and-feel fill.
 * The repeated-firing guard inherited from AuButton still applies.
 */
package ceab.aurora.client.ui;

import core.aurora.service.Command;

import javax.swing.Action;
import javax.swing.Icon;

public class AuColoredButton extends AuButton {
	public AuColoredButton() {
		super();
        setContentAreaFilled(false);
        setOpaque(true);
	}

	public AuColoredButton(Action action) {
		super(action);
        setContentAreaFilled(false);
        setOpaque(true);
	}

	public AuColoredButton(Command command, String text) {
		super(command, text);
        setContentAreaFilled(false);
        setOpaque(true);
	}

	public AuColoredButton(Command command, String text, Icon icon) {
		super(command, text, icon);
        setContentAreaFilled(false);
        setOpaque(true);
	}

	public AuColoredButton(Icon icon) {
		super(icon);
        setContentAreaFilled(false);
        setOpaque(true);
	}

	public AuColoredButton(String text) {
		super(text);
        setContentAreaFilled(false);
        setOpaque(true);
	}
}
