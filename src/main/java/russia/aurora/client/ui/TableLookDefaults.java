package russia.aurora.client.ui;

import java.awt.Color;
import java.awt.Font;

import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

/**
 * Shared table look; selection foreground, selection font and head foreground alias the cell
 * values, so changing those changes all of them.
 */
public interface TableLookDefaults
{
	//Основная таблица
	public static final Color TABLE_CELL_BACKGROUND = Color.white;
	public static final Color TABLE_CELL_FOREGROUND = Color.black;
	public static final Font TABLE_CELL_FONT = new Font("Dialog", Font.PLAIN, 10);
	public static final int TABLE_CELL_HEIGHT = 20;
	public static final Color TABLE_CELL_SELECTION_BACKGROUND = new Color(204, 204, 255);
	public static final Color TABLE_CELL_SELECTION_FOREGROUND = TABLE_CELL_FOREGROUND;
	public static final Font TABLE_CELL_SELECTION_FONT = TABLE_CELL_FONT;
	//Заголовок таблицы
	public static final Color TABLE_TITLE_BACKGROUND = Color.decode("#CBD5DE");
	public static final Color TABLE_TITLE_FOREGROUND = Color.decode("#306480");
	public static final Font TABLE_TITLE_FONT = new Font("Dialog", Font.BOLD, 13);
	public static final int TABLE_TITLE_HEIGHT = 25;
	//Шапка таблицы
	public static final Color TABLE_HEAD_BACKGROUND = Color.decode("#B3B5C2");
	public static final Color TABLE_HEAD_FOREGROUND = TABLE_CELL_FOREGROUND;
	public static final Font TABLE_HEAD_FONT = new Font("Dialog", Font.PLAIN, 11);
	//Линии таблицы
	public static final Color TABLE_GRID_COLOR = Color.decode("#CBD5DE");
	//Цвет фона ячейки, на которую навели курсор для редактирования
	public static final Color TABLE_EDITABLE_BACKGROUND = Color.decode("#ffffd0");
	//цвет фона для наследуемых ячеек
	public static final Color TABLE_INHERITED_BACKGROUND = new Color(255,210,210);
	//цвет выделения ячейки, в которой в текущий момент идет редактирование
	public static final Color TABLE_FOCUS_COLOR = new Color(153,153,204);
	//ширина в пикселях рамки, выделяющей ячейку, в которой в текущий момент идет редактирование
	public static final int TABLE_FOCUS_THICKNESS = 1;
    //рамка, выделяющей ячейку, в которой в текущий момент идет редактирование
	public static final Border TABLE_FOCUS_BORDER = new LineBorder(TABLE_FOCUS_COLOR, 1);
    //пустая рамка для выделения ячейки, в которой в текущий момент идет редактирование
    public static final Border TABLE_FOCUS_EMPTYBORDER = new EmptyBorder(TABLE_FOCUS_THICKNESS,
                        TABLE_FOCUS_THICKNESS, TABLE_FOCUS_THICKNESS, TABLE_FOCUS_THICKNESS);
}
