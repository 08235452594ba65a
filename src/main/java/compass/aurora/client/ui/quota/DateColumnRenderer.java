/*
 * Draws date cells with one white panel and one calendar field, built once and reused for every
 * cell. Each call sets the field from the value parsed with the dd.MM.yyyy pattern and returns the
 * same panel.
 */
package compass.aurora.client.ui.quota;

import compass.aurora.client.ui.AuCalendarField;

import core.aurora.service.DateUtil;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

public class DateColumnRenderer
    implements TableCellRenderer
{
  private final JPanel pane = new JPanel();
  private final AuCalendarField calendar;
  
  public DateColumnRenderer()
  {
    pane.setLayout(new BoxLayout(pane, BoxLayout.Y_AXIS) );
    pane.setBackground(Color.white);

    calendar = new AuCalendarField("dd.MM.yyyy");
  }

	@Override
	public Component getTableCellRendererComponent(JTable table,
	    Object value,
	    boolean isSelected,
	    boolean hasFocus,
			int row,
			int column)
	{
		calendar.setValue(DateUtil.getDateFromValue(value, "dd.MM.yyyy"));
		// The panel keeps a single child, because adding a component to its current parent first
		// removes it from there.
		pane.add(calendar);
	    return pane;
	}
}
