/*
 * Static helpers for Swing components. A single shared key listener trims a text field to the
 * maximum length of the FieldDescriptor stored in that field's client properties. Other routines
 * copy font, colours and alignment from a ComponentFixer, pin preferred size to minimum size, and
 * build BoxLayout panels. The listener does nothing for a field until setFieldDescriptor has
 * stored a non-null descriptor on it and registered the listener.
 */
package russia.aurora.client.ui.util;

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

import russia.aurora.client.ui.components.treetable.ComponentFixer;

public class ComponentHelper {

    /**
     * Throwing here also blocks creation through reflection, since the class has only static
     * members.
     */
    private ComponentHelper() {
        throw new AssertionError();
    }

    /**
     * Key under which setFieldDescriptor stores the descriptor in each text component; the shared
     * listener reads it back, so each field's limit lives on the field and not in the listener.
     */
    public static final MapKey FIELD_DESCRIPTOR_PROPERTY = new MapKey();

    /**
     * One instance serves every registered field; it keeps no state of its own and looks up the
     * limit from the event source each time.
     */
    private static final KeyListener listener = new KeyAdapter() {

        private void validateLength(JTextComponent field) {
            FieldDescriptor descriptor = FieldDescriptor.class.cast(field.getClientProperty(FIELD_DESCRIPTOR_PROPERTY));
            if (descriptor == null) {
                return;
            }
            // A max length of zero or less means no limit. For maxLen 5 and text "abcdefg", the
            // text becomes "abcde".
            int maxLen = descriptor.getMaxLength();
            String s = field.getText();
            if (maxLen > 0 && s.length() > maxLen) {
                field.setText(s.substring(0, maxLen));
                LoggerContainer.debug("This field only accepts " + maxLen + " characters.");
            }
        }

        @Override
        public void keyReleased(KeyEvent e) {
            super.keyReleased(e);
            Object source = e.getSource();
            if (source instanceof JTextComponent) {
                validateLength(JTextComponent.class.cast(source));
            }
        }

        // Checking on press as well as release also trims text that grew through key repeat while
        // a key is held down.
        @Override
        public void keyPressed(KeyEvent e) {
            super.keyPressed(e);
            Object source = e.getSource();
            if (source instanceof JTextComponent) {
                validateLength(JTextComponent.class.cast(source));
            }
        }
    };

    public static <E extends JTextComponent> E setFieldDescriptor(E textField, FieldDescriptor fieldDescriptor) {
        // Removing first keeps the listener from being registered twice when the descriptor is
        // replaced, since Swing would call it once per registration; a null descriptor leaves the
        // field with no listener at all.
        textField.removeKeyListener(listener);
        textField.putClientProperty(FIELD_DESCRIPTOR_PROPERTY, fieldDescriptor);
        if (fieldDescriptor == null) {
            return textField;
        }
        textField.addKeyListener(listener);
        return textField;
    }

    /**
     * Setting preferred size to minimum size keeps layouts that honour preferred size from growing
     * these components; null entries are skipped.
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

    public static <E extends Component> E fixComponent(ComponentFixer fixer, E component) {
        return fixComponent(fixer, false, component);
    }

    /**
     * With force false, nothing happens without a fixer, and only its non-null font and colours
     * and a non-negative alignment are applied. With force true, background and foreground are
     * always set, so a null fixer or a null colour sets them to null; the font is still set only
     * when non-null.
     */
    public static <E extends Component> E fixComponent(ComponentFixer fixer, boolean force, E component) {
        if (component == null) {
            return component;
        }
        if (fixer == null && !force) {
            return component;
        }
        Font font;
        Color background;
        Color foreground;
        int hAlign;
        if (fixer == null) {
            font = null;
            background = foreground = null;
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
        // Alignment reaches only labels and buttons; other component types ignore it.
        if (hAlign >= 0) {
            if (component instanceof JLabel) {
                JLabel label = JLabel.class.cast(component);
                label.setHorizontalAlignment(hAlign);
            } else if (component instanceof AbstractButton) {
                AbstractButton button = AbstractButton.class.cast(component);
                button.setHorizontalAlignment(hAlign);
            }
        }
        return component;
    }

    /**
     * The panel must exist before the BoxLayout, because the layout is bound to its target
     * container; constraint is a BoxLayout axis constant.
     */
    public static JPanel createBoxPanel(int constraint) {
        JPanel result = new JPanel();
        result.setLayout(new BoxLayout(result, constraint));
        return result;
    }
}
