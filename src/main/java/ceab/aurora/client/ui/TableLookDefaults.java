package ceab.aurora.client.ui;

import java.awt.Color;
import java.awt.Font;

import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

/**
 * Настройки по умолчанию для отображения таблицы
 */
public interface TableLookDefaults {
    /** Фон ячейки */
    Color TABLE_CELL_BACKGROUND = Color.white;
    /** Цвет шрифта ячейки */
    Color TABLE_CELL_FOREGROUND = Color.black;
    /** Шрифт ячейки */
    Font TABLE_CELL_FONT = new Font("Dialog", Font.PLAIN, 10);
    /** Высота ячейки */
    int TABLE_CELL_HEIGHT = 20;
    /** Фон выделеной ячейки */
    Color TABLE_CELL_SELECTION_BACKGROUND = new Color(204,204,255);
    /** Цвет шрифта выделеной ячейки */
    Color TABLE_CELL_SELECTION_FOREGROUND = TABLE_CELL_FOREGROUND;
    /** Шрифт выделеной ячейки */
    Font TABLE_CELL_SELECTION_FONT = TABLE_CELL_FONT;
    
    /** Фон заголовка таблицы */
    Color TABLE_TITLE_BACKGROUND = Color.decode("#CBD5DE");
    /** Цвет шрифта заголовка таблицы */
    Color TABLE_TITLE_FOREGROUND = Color.decode("#306480");
    /** Шрифт заголовка таблицы */
    Font TABLE_TITLE_FONT = new Font("Dialog", Font.BOLD, 13);
    /** Высота заголовка таблицы */
    int TABLE_TITLE_HEIGHT = 25;
    /** Фон головки таблицы */
    Color TABLE_HEAD_BACKGROUND = Color.decode("#B3B5C2");
    /** Цвет шрифта головки таблицы */
    Color TABLE_HEAD_FOREGROUND = TABLE_CELL_FOREGROUND;
    /** Шрифт головки таблицы */
    Font TABLE_HEAD_FONT = new Font("Dialog", Font.PLAIN, 11);
    /** Цвет сетки */
    Color TABLE_GRID_COLOR = Color.decode("#CBD5DE");
    /** Цвет фона редактируемых ячеек */
    Color TABLE_EDITABLE_BACKGROUND = Color.decode("#ffffd0");
    /** Цвет фона унаследованных ячеек */
    Color TABLE_INHERITED_BACKGROUND = new Color(255, 210, 210);
    /** Цвет каймы ячейки с фокусом ввода */
    Color TABLE_FOCUS_COLOR = new Color(153, 153, 204);
    /** Толщина каймы ячейки с фокусом ввода */
    int TABLE_FOCUS_THICKNESS = 1;
    /** Край ячейки с фокусом ввода */
    Border TABLE_FOCUS_BORDER = new LineBorder(TABLE_FOCUS_COLOR, TABLE_FOCUS_THICKNESS);
    /**
     * This border has the same thickness as the focus border, so cells keep the same size when
     * focus moves.
     */
    Border TABLE_FOCUS_EMPTYBORDER = new EmptyBorder(TABLE_FOCUS_THICKNESS,
        TABLE_FOCUS_THICKNESS, TABLE_FOCUS_THICKNESS, TABLE_FOCUS_THICKNESS);
    
}
