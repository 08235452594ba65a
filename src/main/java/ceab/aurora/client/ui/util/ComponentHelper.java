/*
 * Static Swing helpers for text fields and other components. setFieldDescriptor stores a
 * FieldDescriptor on a text component and attaches one shared key listener, which reads the
 * descriptor back on each key press and release and cuts the text to the descriptor's maximum
 * length. fixComponent copies font, colours and horizontal alignment from a ComponentFixer.
 * fixComponentSize pins each component's preferred size to its minimum size, and createBoxPanel
 * builds a panel with a BoxLayout.
 */
package ceab.aurora.client.ui.util;

import ceab.aurora.client.ui.components.treetable.ComponentFixer;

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

/**
 * Исправляет размеры компонентсов swing.
 */
public class ComponentHelper {

    private ComponentHelper() {
	throw new AssertionError();
    }

    /**
     * Client-property key that links a text component to its FieldDescriptor; the shared listener
     * reads it on every key event.
     */
    public static final MapKey FIELD_DESCRIPTOR_PROPERTY = new MapKey();

    /**
     * One listener instance serves every field, so it keeps no per-field state and reads its limit
     * from the event source's client property each time.
     */
    private static final KeyListener listener = new KeyAdapter() {

	private void validateLength(JTextComponent field) {
	    FieldDescriptor descriptor = FieldDescriptor.class.cast(field
		    .getClientProperty(FIELD_DESCRIPTOR_PROPERTY));
	    if (descriptor == null)
		return;
	    
	    int maxLen = descriptor.getMaxLength();
	    String s = field.getText();

	    // A zero or negative maximum means no limit. Example: with maxLen 5, "abcdefg" is cut to
	    // "abcde".
	    if (maxLen > 0 && s.length() > maxLen) {
		field.setText(s.substring(0, maxLen));
		LoggerContainer.debug("This field only accepts " + maxLen
			+ " characters.");
	    }
	}

	@Override
	public void keyReleased(KeyEvent e) {
	    super.keyReleased(e);
	    Object source = e.getSource();
	    // On key release and on key press any JTextComponent is trimmed.
	    if (source instanceof JTextComponent)
		validateLength(JTextComponent.class.cast(source));
	}

	@Override
	public void keyPressed(KeyEvent e) {
	    super.keyPressed(e);
	    Object source = e.getSource();
	    if (source instanceof JTextComponent)
		validateLength(JTextComponent.class.cast(source));
	}

    };

    /**
     * Присоединяет дескриптор свойств к компоненту. Если для этого поля у дес.
     * указан максимально допустимый размер, то компонент - поле интрвода
     * получает встроенную поддержку для проверки длинны сообщения
     */
    public static <E extends JTextComponent> E setFieldDescriptor(
	    E textField, FieldDescriptor fieldDescriptor) {
	// The listener is removed before it is added again, so calling this twice on one field does
	// not register it twice. A null descriptor leaves the field with no listener and no limit.
	textField.removeKeyListener(listener);
	textField.putClientProperty(FIELD_DESCRIPTOR_PROPERTY, fieldDescriptor);

	if (fieldDescriptor == null)
	    return textField;

	textField.addKeyListener(listener);
	return textField;
    }

    public static void fixComponentSize(Component... components) {
	if (components == null || components.length == 0)
	    return;

	for (Component component : components) {
	    if (component != null)
		component.setPreferredSize(component.getMinimumSize());
	}
    }

    /**
     * Настраивает компонент на основе ComponentFixer
     */
    public static <E extends Component> E fixComponent(ComponentFixer fixer,
	    E component) {
	return fixComponent(fixer, false, component);
    }

    /**
     * With force set, the background and foreground are always assigned, even when null; a null
     * fixer plus force clears both colours and leaves the font and alignment untouched.
     */
    public static <E extends Component> E fixComponent(ComponentFixer fixer,
    	boolean force, E component) {
    
	if (component == null) {
	    return component;
	}
    
	if (fixer == null && !force)
	    return component;
    
	final Font font;
	final Color backGround;
	final Color foreGround;
	final int hAlign;
    
	if (fixer == null) {
	    font = null;
	    backGround = null;
	    foreGround = null;
	    hAlign = -1;
	} else {
	    font = fixer.getComponentFont();
	    backGround = fixer.getBackground();
	    foreGround = fixer.getForeground();
	    hAlign = fixer.getHAlign();
	}
    
	if (font != null)
	    component.setFont(font);
    
	if (force || backGround != null)
	    component.setBackground(backGround);
    
	if (force || foreGround != null)
	    component.setForeground(foreGround);
    
	// An alignment of -1 (the value used when there is no fixer) skips this step; only labels and
	// buttons take an alignment.
	if (hAlign >= 0) {
	    if (component instanceof JLabel) {
		((JLabel) component).setHorizontalAlignment(hAlign);
	    } else if (component instanceof AbstractButton)
		((AbstractButton) component).setHorizontalAlignment(hAlign);
	}
    
	return component;
    }

    public static JPanel createBoxPanel(int constraint) {
	JPanel result = new JPanel();
	result.setLayout(new BoxLayout(result, constraint));
	return result;
    }
}
