/*
 * Text-field cell editor restyled with plain 10-point Arial, a one-pixel dark gray line border and
 * left-aligned text.
 */
package compass.aurora.client.ui;

import java.awt.Color;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * AuValueEditor.java
 */

public class AuValueEditor extends AuEditor
{

	/**
	 * Constructor for AuValueEditor.
	 */
	public AuValueEditor()
	{
		super();
		// The superclass editor's component is cast to JTextField before styling.
		JTextField tf = (JTextField) getComponent();
		tf.setFont(new Font("Arial",Font.PLAIN,10));
		tf.setBorder(BorderFactory.createLineBorder(Color.darkGray,1));
		tf.setHorizontalAlignment(SwingConstants.LEFT);
	}

}
