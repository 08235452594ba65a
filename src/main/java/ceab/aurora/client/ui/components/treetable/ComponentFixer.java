package ceab.aurora.client.ui.components.treetable;

import java.awt.Color;
import java.awt.Font;

import javax.swing.SwingConstants;

/**
 * Вспомогательный класс для задания цветовой палитры и шрифтов
 * отрисовываемых ячеек таблицы.
 */
public class ComponentFixer {

    /** Шрифт компонента. */
    private final Font componentFont;

    /** Цвет фона. */
    private final Color background;

    /** Цвет элементов, расположенных на фоне. */
    private final Color foreground;

    /** Выравнивание текста. */
    private final int hAlign;

    /** Использование подсказки. */
    private boolean ownToolTip = true;

    /**
     * Признак использования всплывающей подсказки
     *
     * @return Признак
     */
    public boolean isOwnToolTip() {
        return ownToolTip;
    }

    /**
     * Установка признака использования всплывающей подсказки
     *
     * @param ownToolTip Признак использования всплывающей подсказки
     */
    public void setOwnToolTip(boolean ownToolTip) {
        this.ownToolTip = ownToolTip;
    }

    /**
     * Конструктор из родительского контейнера.
     * 
     * @param parent Родительский контейнер
     * @param background Цвет фона
     * @param componentFont Шрифт
     * @param foreground Цвет элементов, расположенных на фоне
     */
    public ComponentFixer(ComponentFixer parent, Color background, Font componentFont, Color foreground) {
        // The alignment is fixed at LEFT and the tooltip flag is taken from the parent; parent
        // must not be null here, because the flag is read before the delegate constructor can test
        // it.
        this(parent, background, componentFont, foreground, SwingConstants.LEFT, parent.isOwnToolTip());
    }

    /**
     * Конструктор из родительского контейнера.
     *
     * @param parent Родительский контейнер
     * @param background Цвет фона
     * @param componentFont Шрифт
     * @param foreground Цвет элементов, расположенных на фоне
     * @param hAlign Выравнивание
     */
    public ComponentFixer(
            ComponentFixer parent, Color background,
            Font componentFont, Color foreground,
            int hAlign, boolean ownToolTip) {
        Color parentBackground, parentForeground;
        Font parentFont;
        int parentAlign;
        // With no parent, the given values are stored as they are, including nulls and negative
        // alignment.
        if (parent == null) {
            parentBackground = background;
            parentFont = componentFont;
            parentForeground = foreground;
            parentAlign = hAlign;
        }
        else {
            // With a parent, a null colour or font, or a negative alignment, is inherited from the
            // parent, so settings cascade down a chain of fixers.
            parentBackground = (background == null ? parent.getBackground() : background);
            parentForeground = (foreground == null ? parent.getForeground() : foreground);
            parentFont = (componentFont == null ? parent.getComponentFont() : componentFont);
            parentAlign = (hAlign < 0 ? parent.getHAlign() : hAlign);
        }
        this.hAlign = parentAlign;
        this.background = parentBackground;
        this.componentFont = parentFont;
        this.foreground = parentForeground;
        // The tooltip flag is never inherited in this constructor; it always comes from the
        // argument.
        this.ownToolTip = ownToolTip;
    }

    /**
     * Конструктор.
     * 
     * @param background Цвет фона
     * @param componentFont Шрифт
     * @param foreground Цвет элементов, расположенных на фоне
     */
    public ComponentFixer(Color background, Font componentFont, Color foreground, boolean ownToolTip) {
        this(background, componentFont, foreground, SwingConstants.LEFT, ownToolTip);
    }

    /**
     * Конструктор.
     *
     * @param background Цвет фона
     * @param componentFont Шрифт
     * @param foreground Цвет элементов, расположенных на фоне
     */
    public ComponentFixer(Color background, Font componentFont, Color foreground, int hAlign, boolean ownToolTip) {
        // Delegates with a null parent, so every value is taken literally.
        this(null, background, componentFont, foreground, hAlign, ownToolTip);
    }

    /**
     * Получить цвет фона
     * 
     * @return Цвет фона
     */
    public Color getBackground() {
        return background;
    }

    /**
     * Получить шрифт
     * 
     * @return Шрифт компонента
     */
    public Font getComponentFont() {
        return componentFont;
    }

    /**
     * Получить цвет элементов, расположенных на фоне
     * 
     * @return Цвет элементов
     */
    public Color getForeground() {
        return foreground;
    }

    /**
     * Получить выравнивание
     *
     * @return Выравнивание
     */
    public int getHAlign() {
        return hAlign;
    }
}
