/*
 * Static helpers for Swing components. A shared key listener cuts a text component's text down to
 * the maximum length of a FieldDescriptor stored as its client property. Other methods copy font,
 * colors and alignment from a ComponentFixer, pin preferred size to minimum size, or build
 * BoxLayout panels. Length limiting only happens after setFieldDescriptor has run, because it both
 * stores the descriptor and attaches the listener.
 */
package compass.aurora.client.ui.util;

import compass.aurora.client.ui.components.treetable.ComponentFixer;

import core.aurora.service.FieldDescriptor;
import core.aurora.service.MapKey;
import core.aurora.service.log.LoggerContainer;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.AbstractButton;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.text.JTextComponent;

public class ComponentHelper
{
	private ComponentHelper()
	{
		// Throwing stops instantiation even through reflection; the class only holds static
		// members.
		throw new AssertionError();
	}
	
    /**
     * Client-property key under which setFieldDescriptor stores the descriptor and validateLength
     * reads it back.
     */
    public static final MapKey FIELD_DESCRIPTOR_PROPERTY = new MapKey();
	/**
	 * One listener instance is shared by every field. It keeps no per-field state and reads each
	 * field's limit from that field's client property, which lets setFieldDescriptor remove it by
	 * identity.
	 */
	private static final KeyListener listener = new KeyAdapter() {
		
		private void validateLength(JTextComponent field) {
			FieldDescriptor descriptor = (FieldDescriptor) field.getClientProperty(FIELD_DESCRIPTOR_PROPERTY);
	        if(descriptor == null)
	        {
	           return;
	        }
	        
	        int maxLen = descriptor.getMaxLength();
	        String s = field.getText();
	        // A max length of zero or less means no limit. Example: with a limit of 5 and text
	        // "abcdefg", the text becomes "abcde".
	        if(maxLen > 0 && s.length() > maxLen)
	        {
	            field.setText(s.substring(0, maxLen));
	            LoggerContainer.debug( "This field only accepts " + maxLen + " characters.");
	        }
		}
		
		// Reacts to key events from the text components this listener is attached to; events from
		// any other source are ignored.
		public void keyReleased(KeyEvent e)
		{
			super.keyReleased(e);
			Object source = e.getSource();
	        // On release and on key press any JTextComponent is checked.
	        if(source instanceof JTextComponent)
	        {
	            validateLength((JTextComponent)source);
	        }
	    }

	    public void keyPressed(KeyEvent e)
	    {
	        super.keyPressed(e);
	        Object source = e.getSource();
	        if(source instanceof JTextComponent)
	        {
	            validateLength((JTextComponent)source);
	        }
	    }
	};
	
	public static <E extends JTextComponent> E setFieldDescriptor(E textField, FieldDescriptor fieldDescriptor)
    {
        // Removing first keeps the listener from being attached twice on repeated calls, and
        // detaches it when the descriptor is cleared.
        textField.removeKeyListener(listener);
        textField.putClientProperty(FIELD_DESCRIPTOR_PROPERTY, fieldDescriptor);
        // A null descriptor clears the client property and leaves the field without a limit.
        if(fieldDescriptor == null)
        {
           return textField;
        }
        
        textField.addKeyListener(listener);
        return textField;
    }
	
	/**
	 * Makes layouts that honor preferred size show each component at its minimum size; null
	 * entries are skipped.
	 */
	public static void fixComponentSize(Component... components) {
		if (components == null || components.length == 0) {
			return;
		}
		for (Component component : components) {
			if (component != null) {
				component.setPreferredSize(component.getMinimumSize());
			}
		}
	}

	/**
	 * With force false, a null fixer leaves the component unchanged.
	 */
	public static <E extends Component> E fixComponent(ComponentFixer fixer, E component) {
		return fixComponent(fixer, false, component);
	}
	
	public static <E extends Component> E fixComponent(ComponentFixer fixer, boolean force, E component) {
		if (component == null) {
			return component;
		}
		// Without a fixer and without force there is nothing to apply.
		if (fixer == null && !force) {
			return component;
		}

		Font font;
		Color background;
		Color foreground;
		int hAlign;

		// With force and no fixer, background and foreground are set to null, so Swing takes them
		// from the parent again; font and alignment stay as they are.
		if (fixer == null) {
			font = null;
			background = null;
			foreground = null;
			hAlign = -1;
		} else {
			font = fixer.getComponentFont();
			background = fixer.getBackground();
			foreground = fixer.getForeground();
			hAlign = fixer.getHAlign();
		}

		if (font != null) {
			component.setFont(font);
		}

		if (force || background != null) {
			component.setBackground(background);
		}

		if (force || foreground != null) {
			component.setForeground(foreground);
		}

		// A negative alignment means none. Only JLabel and AbstractButton receive the alignment;
		// other component types ignore it.
		if (hAlign >= 0) {
			if (component instanceof JLabel) {
				JLabel label = (JLabel) component;
				label.setHorizontalAlignment(hAlign);
			} else if (component instanceof AbstractButton) {
				AbstractButton button = (AbstractButton) component;
				button.setHorizontalAlignment(hAlign);
			}
		}
		return component;
	}
	
	/**
	 * constraint is a BoxLayout axis such as BoxLayout.Y_AXIS; BoxLayout needs its target
	 * container, so the panel is created before its layout.
	 */
	public static JPanel createBoxPanel(int constraint) {
		JPanel result = new JPanel();
		result.setLayout(new BoxLayout(result, constraint));
		return result;
	}
	
   

}
