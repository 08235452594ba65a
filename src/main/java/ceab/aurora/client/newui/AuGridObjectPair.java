package ceab.aurora.client.newui;

import ceab.aurora.client.newui.widget.TextFieldDelegate;

import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

import java.awt.GridBagConstraints;

import javax.swing.InputVerifier;
import javax.swing.UIManager;

/**
 * Колонка таблицы с привязкой свойства объекта для
 * отображения в диалоговом окне.
 */
public class AuGridObjectPair extends AuTableColumn {
    /**
     * Default pixel widths for the title and value fields; putConstraints adds its padding to
     * these.
     */
    public static final int TITLE_WIDTH = 75;
    public static final int FIELD_WIDTH = 196;
    /**
     * Read from the look and feel once, when the class loads.
     */
    public static final int HEIGHT = UIManager.getInt("GridObject.componentsHeight");
    public static final int HORIZONTAL = GridBagConstraints.HORIZONTAL;
    public static final int NONE = GridBagConstraints.NONE;
    public static final int REMAINDER = GridBagConstraints.REMAINDER;

    public Object childColumnId;
    private TextFieldDelegate textFieldDelegate;
    private boolean slave;
    private boolean hasValueField = true;


    public AuGridObjectPair(int modelIndex) {
        super(modelIndex);
    }

    public AuGridObjectPair(Object headerValue, ObjectAccessor objectAccessor) {
        super(headerValue, objectAccessor);
    }

    public AuGridObjectPair(Object headerValue, Object identifier, ObjectAccessor objectAccessor) {
        super(headerValue, identifier, objectAccessor);
    }

    public AuGridObjectPair(Object headerValue, Object identifier, ObjectAccessor objectAccessor, int maxLength) {
        super(headerValue, identifier, objectAccessor, maxLength);
    }

    public AuGridObjectPair(Object headerValue, Object identifier, ObjectAccessor objectAccessor, String tooltip) {
        super(headerValue, identifier, objectAccessor, NONE, tooltip);
    }

    public AuGridObjectPair(Object headerValue, Object identifier, ObjectAccessor objectAccessor, String tooltip, int editableControlType) {
        super(headerValue, identifier, objectAccessor, NONE, tooltip, editableControlType);
    }

    public AuGridObjectPair(Object headerValue, ObjectAccessor driverName_OA, int maxLength) {
        super(headerValue, driverName_OA, maxLength);
    }

    /*
     * Порядок размещения компонент в окне
     */
    private int gridX = 0;

    /*
     * Строка таблицы компоновки,
     * в которой расположен компонент
     */
    private int gridY = 0;

    /*
     * Ширина области для поля редактирования
     * Задается при необходимости
     */
    private int gridWidth = 1;

    /*
     * Высота области для поля редактирования
     * (количество строк компоновки)
     * Задается при необходимости
     */
    private int gridHeight = 1;

    /**
     * Признак прокрутки многострочного поля
     */
    private boolean scrollMultilineField = false;


    /*
     * Желаемая ширина в пикселях поля ввода заголовков
     */
    private int titleWidth = TITLE_WIDTH;

    /*
     * Желаемая ширина в пикселях поля ввода значений
     */
    private int fieldWidth = FIELD_WIDTH;

    private InputVerifier inputVerifier;

    /**
     * A padding of zero or less leaves the current width as it is rather than resetting it to the
     * default.
     */
    public void putConstraints(int gridX, int gridY, int gridWidth, int gridHeight, int titleIpadx, int fieldIpadx) {
        this.gridX = gridX;
        this.gridY = gridY;
        this.gridWidth = gridWidth;
        this.gridHeight = gridHeight;
        if (titleIpadx > 0) {
            setTitleWidth(TITLE_WIDTH + titleIpadx);
        }
        if (fieldIpadx > 0) {
            setFieldWidth(FIELD_WIDTH + fieldIpadx);
        }
    }

    /**
     * One-row form; the first argument is gridX.
     */
    public void putConstraints(int gridx, int gridY, int gridWidth, int titleIpadx, int fieldIpadx) {
        putConstraints(gridx, gridY, gridWidth, 1, titleIpadx, fieldIpadx);
    }

    /**
     * A single cell with no extra padding.
     */
    public void putConstraints(int gridx, int gridY) {
        putConstraints(gridx, gridY, 1, 0, 0);
    }

    /*
     * Запрос порядка размещения компонент в окне
     * @return целое число - порядок размещения
     */
    public int getGridX() {
        return gridX;
    }

    /*
     * Запрос номера строки таблицы компоновки,
     * в которой расположен компонент
     * @return целое число, строка таблицы компоновки
     */
    public int getGridY() {
        return gridY;
    }

    /*
     * Запрос ширины области в ячейках таблицы компоновки,
     * занимаемой полем редактирования
     * (нужно при расположении поля редактирования
     * в нескольких ячейках таблицы компоновки)
     * @return целое число - количество ячеек таблицы,
     * занимаемых полем редактирования
     */
    public int getGridWidth() {
        return gridWidth;
    }

    /*
     * Запрос желаемой ширины заголовка поля объекта
     * @return целое число - ширина заголовка поля объекта
     */
    public int getTitleWidth() {
        return titleWidth;
    }


    /*
     * Установка желаемой ширины поля заголовка
     */
    public void setTitleWidth(int titleWidth) {
        this.titleWidth = titleWidth;
    }


    /*
     * Запрос желаемой ширины поля редактирования значения колонки
     * @return целое число - ширина поля редактирования значения
     */
    public int getFieldWidth() {
        return fieldWidth;
    }


    /*
     * Установка желаемой ширины поля значения
     */
    public void setFieldWidth(int fieldWidth) {
        this.fieldWidth = fieldWidth;
    }

    public InputVerifier getInputVerifier() {
        return inputVerifier;
    }

    public void setInputVerifier(InputVerifier inputVerifier) {
        this.inputVerifier = inputVerifier;
    }


    /**
     * Enables or disables the column as well as its editability, so a read-only field also looks
     * disabled.
     */
    public void setEditable(boolean newEditable) {
        setEnabled(newEditable);
        super.setEditable(newEditable);
    }

    public Object getChildColumnId() {
        return childColumnId;
    }

    public void setChildColumnId(Object childColumnId) {
        this.childColumnId = childColumnId;
    }

    public TextFieldDelegate getTextFieldDelegate() {
        return textFieldDelegate;
    }

    public void setTextFieldDelegate(TextFieldDelegate textFieldDelegate) {
        this.textFieldDelegate = textFieldDelegate;
    }


    public boolean isSlave() {
        return slave;
    }

    public void setSlave(boolean slave) {
        this.slave = slave;
    }

    public boolean isHasValueField() {
        return hasValueField;
    }

    /**
     * A column without a value field takes no width for it.
     */
    public void setHasValueField(boolean hasValueField) {
        this.hasValueField = hasValueField;
        if (!hasValueField) setFieldWidth(0);
    }

    public int getGridHeight() {
        return gridHeight;
    }

    public void setGridHeight(int gridHeight) {
        this.gridHeight = gridHeight;
    }

    public boolean isScrollMultilineField() {
        return scrollMultilineField;
    }

    public void setScrollMultilineField(boolean scrollMultilineField) {
        this.scrollMultilineField = scrollMultilineField;
    }
}
