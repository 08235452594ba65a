package compass.aurora.client.ui;

import java.awt.Color;
import java.awt.Font;

import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

/**
 * Interface fields are implicitly static; classes implementing this interface get these constants
 * by simple name.
 */
public interface TableLookDefaults {
	// задний фон ячейки таблицы
	public final Color TABLE_CELL_BACKGROUND = Color.white;
	// цвет текста ячейки таблицы
	public final Color TABLE_CELL_FOREGROUND = Color.black;
	// шрифт текста ячейки таблицы
	public final Font TABLE_CELL_FONT = new Font("Dialog", Font.PLAIN, 10);
	// высота ячейки таблицы
	public final int TABLE_CELL_HEIGHT = 20;
	// задний фон ячейки таблицы, находящейся в фокусе
	public final Color TABLE_CELL_SELECTION_BACKGROUND = new Color(204,204,255);
	// цвет текста ячейки таблицы, находящейся в фокусе
	public final Color TABLE_CELL_SELECTION_FOREGROUND = TABLE_CELL_FOREGROUND;
	// шрифт текста ячейки таблицы, находящейся в фокусе
	public final Font TABLE_CELL_SELECTION_FONT = TABLE_CELL_FONT;
	
	// задний фон заголовка таблицы
	public final Color TABLE_TITLE_BACKGROUND = Color.decode("#CBD5DE");
	// цвет текста заголовка таблицы 
	public final Color TABLE_TITLE_FOREGROUND = Color.decode("#306480");
	// шрифт текста заголовка таблицы
	public final Font TABLE_TITLE_FONT = new Font("Dialog", Font.BOLD, 13);
	// высота заголовка таблицы
	public final int TABLE_TITLE_HEIGHT = 25;

	// задний фон шапки таблицы
	public final Color TABLE_HEAD_BACKGROUND = Color.decode("#B3B5C2");
	// цвет текста шапки таблицы 
	public final Color TABLE_HEAD_FOREGROUND = TABLE_CELL_FOREGROUND;
	// шрифт текста шапки таблицы
	public final Font TABLE_HEAD_FONT = new Font("Dialog", Font.PLAIN, 11);
	
	// цвет линии разграфки таблицы
	public final Color TABLE_GRID_COLOR = Color.decode("#CBD5DE");
	
	// цвет фона редактируемой ячейки
	public final Color TABLE_EDITABLE_BACKGROUND = Color.decode("#ffffd0");
	// цвет наследственно редактируемой ячейки
	public final Color TABLE_INHERITED_BACKGROUND = new Color(255, 210, 210);
	
	// цвет границы ячейки таблицы при получении фокуса
	public final Color TABLE_FOCUS_COLOR = new Color(153, 153, 204);
	// толщина границы ячейки таблицы при получении фокуса
	public final int TABLE_FOCUS_THICKNESS = 1;
	// стиль границы ячейки таблицы при получении фокуса
	public final Border TABLE_FOCUS_BORDER = new LineBorder(TABLE_FOCUS_COLOR, TABLE_FOCUS_THICKNESS);
	/**
	 * Empty border the same thickness as the focus border, so unfocused cells keep their content
	 * position when focus moves.
	 */
	public final Border TABLE_FOCUS_EMPTYBORDER = new EmptyBorder(TABLE_FOCUS_THICKNESS, TABLE_FOCUS_THICKNESS, TABLE_FOCUS_THICKNESS, TABLE_FOCUS_THICKNESS);
}
