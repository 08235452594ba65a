/*
 * Edits table cells in a text field and turns the typed text into the column's type through a
 * one-String constructor. getTableCellEditorComponent clears the previous value, resets colours,
 * looks up that constructor when the model is an AuroraSpecificTM and forwards the table's key
 * listeners to the editor. stopCellEditing then runs the optional AuInputVerifier and converts the
 * text, or keeps it raw. getCellEditorValue returns the converted object, not the text, so an edit
 * must start through getTableCellEditorComponent for the constructor to match the edited column.
 */
package ceab.aurora.client.ui;

import core.aurora.service.StringUtil;
import core.aurora.service.log.LoggerContainer;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.KeyListener;
import java.lang.reflect.Constructor;

import javax.swing.DefaultCellEditor;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.table.TableModel;

class AuEditor extends DefaultCellEditor {

    /**
     * Signature used to find a public constructor taking a single String.
     */
    Class argTypes[] = new Class[]{String.class};

    /**
     * Set at each edit start; null means the raw text becomes the value.
     */
    Constructor constructor;

    /**
     * Result handed out by getCellEditorValue; reset to null at each edit start.
     */
    Object value;

    /** Класс, отвечающий за контроль правильности введенных данных */
    AuInputVerifier inputVerifier = null;

	/**
	 * Конструктор
	 */
    public AuEditor() {
        super(new JTextField());
    }

    /**
     * Устанавливает проверяльщик вводимых данных
     *
     * @param inputVerifier - AuInputVerifier
     */
    public void setVerifier(AuInputVerifier inputVerifier) {
        this.inputVerifier = inputVerifier;
    }

    public AuInputVerifier getVerifier() {
        return inputVerifier;
    }

    public boolean stopCellEditing() {
        String s = super.getCellEditorValue().toString();

        try {
            if (null != inputVerifier) {
                // A failed check is thrown into the catch below, which returns false so the cell
                // stays in editing.
                if (!inputVerifier.verify( (JComponent) getComponent())) {
                    s = super.getCellEditorValue().toString();
                    throw new Exception("Произошла ошибка при проверке введенных данных.");
                }
            }
            s = super.getCellEditorValue().toString();
        }
        catch (Exception e) {
        	LoggerContainer.debug("Неизвестная ошибка при проверке введенных данных.");

            return false;
        }

        if (constructor != null) {
            if(StringUtil.isEmpty(s)) {
                Class clazz = constructor.getDeclaringClass();
                if (clazz == String.class) {
                    this.value = s;
                }
                super.stopCellEditing();
            }
            try {
                // For an Integer column, "42" becomes new Integer("42"); "abc" throws, the field
                // is recoloured and false keeps the editor open.
                value = constructor.newInstance(new Object[]{s});
            } catch (Exception e) {
                Component component = getComponent();

                // The highlight stays until the next edit start resets the colours from UIManager.
                component.setBackground(Color.decode("#ff3333"));
                component.setForeground(Color.white);

                return false;
            }
        } else {
            // Models other than AuroraSpecificTM keep the text string as the value.
            value = s;
        }
        return super.stopCellEditing();
    }

    public Component getTableCellEditorComponent(JTable table,
            Object value,
            boolean isSelected,
            int row,
            int column) {
        this.value = null;
        Component c = getComponent();

        // Clears any error colouring left by an earlier failed conversion.
        c.setBackground(UIManager.getColor("Table.editingCellBackground"));
        c.setForeground(UIManager.getColor("Table.editingCellForeground"));

        TableModel dm = table.getModel();

        Constructor constr;
        if (dm instanceof AuroraSpecificTM) {
            try {
                Class columnType = ((AuroraSpecificTM)dm).getColumnType(column);
                constr = columnType.getConstructor(argTypes);
            } catch (Exception e) {
                // A column type without a public String constructor yields no editor component.
                return null;
            }
        } else {
            constr = null;
        }

        // The editor component is reused across edits, so checkKeyListener stops the same table
        // listener from being added again.
        KeyListener[] ktl = table.getListeners(KeyListener.class);
        Component comp = super.getTableCellEditorComponent(table, value, true, row, column);
        for (int i = 0; i < ktl.length; i++) {
            KeyListener kl = ktl[i];

            KeyListener[] compkl = comp.getListeners(KeyListener.class);
            if (checkKeyListener(kl, compkl))
                comp.addKeyListener(kl);
        }

        // Assigned only after the lookup succeeded, so a failed lookup keeps the previous
        // constructor.
        this.constructor = constr;
        ( (JTextField) c).selectAll();

        // Если задан проверяльщик вводимых данных, то определяем ему вводимое поле
        if(null != inputVerifier) {
        	LoggerContainer.debug(" -- Проверяльщик подцеплен");
            inputVerifier.setCellAddress(row, column); // Чтобы распечатать сообщения с координатами
            ((JTextField)c).setInputVerifier(inputVerifier);
        }

        return comp;
    }

    /**
     * Compares by identity and returns true only when the listener is not yet attached.
     */
    private static boolean checkKeyListener(Object listener, KeyListener[] kls) {
        for (int i = 0; i < kls.length; i++) {
            if (kls[i] == listener) {
                return false;
            }
        }
        return true;
    }

    public Object getCellEditorValue() {
        return value;
    }

}
