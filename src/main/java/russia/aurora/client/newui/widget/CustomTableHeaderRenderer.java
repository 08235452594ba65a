/*
 * Renders table header cells left-aligned, with the grid header color, a one-pixel bottom and
 * right line, four pixels of left padding and the header text as tooltip. When bounds are set, it
 * stretches the icon-text gap so a sort icon sits at the right edge.
 */
package russia.aurora.client.newui.widget;

import java.awt.Color;
import java.awt.Component;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.table.JTableHeader;

public class CustomTableHeaderRenderer extends DefaultTableHeaderCellRenderer {
		
	public CustomTableHeaderRenderer() {
		super();
		setHorizontalAlignment(SwingConstants.LEFT);
		setVerticalAlignment(SwingConstants.CENTER);
	}
	
	@Override
	public Component getTableCellRendererComponent(JTable jTable, Object value,boolean isSelected, boolean hasFocus, int row, int column) {
		JLabel component = (JLabel)super.getTableCellRendererComponent(jTable, value, isSelected, hasFocus, row, column);									
		component.setBackground(UIManager.getColor("Grid.headerColor"));
		component.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 1, UIManager.getColor("Grid.headerBorderColor")));
		Border b1 = component.getBorder();
		Border b2 = BorderFactory.createEmptyBorder(0, 4, 0, 0);		                    
		component.setBorder(new CompoundBorder(b1,b2));
		// value must be non-null, since its toString becomes the tooltip.
		component.setToolTipText(value.toString());
		
		JTableHeader tableHeader = jTable.getTableHeader();
		
		// While the header is painted for printing, the renderer's foreground is set to black.
		if (tableHeader != null && tableHeader.isPaintingForPrint()) {			
			this.setForeground(Color.BLACK);	
		}
		
		return component;
	}
	
	@Override
	public void setBounds(int x, int y, int w, int h) {
		super.setBounds(x, y, w, h);

		// Проверяем, была ли задана иконка сортировки
		if (getIcon() != null) {
			// Вычисляем ширину текста заголовка
			int textWidth = getFontMetrics(getFont()).stringWidth(getText());
			
			Insets margin = getInsets();
			
			// Устанавливаем ITG соответствующий ширине контейнера. Дополнительно добавляем необходимую прослойку
			// между содержимым и иконкой.			
			int newITG = w - textWidth - getIcon().getIconWidth() - margin.left - margin.right
					- UIManager.getInt("Grid.headerSorterIconPadding");		
			
			setIconTextGap(newITG);
		} else {
			// Without a sort icon, the gap is reset so the text keeps its normal position.
			setIconTextGap(0);
		}
	}
	
}
