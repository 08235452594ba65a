/*
 * Extends GroupTableCellRenderer for quota tables whose model is an AuroraSpecificTM. It wraps the
 * parent's border with an extra left margin. Selected rows are reset to the table's plain
 * background and foreground, so no selection highlight is shown. Unselected rows holding a
 * PersonalQuotaModel, from either the distributor or the manager package, are tinted by quota
 * type: "По клиенту" (by client) and "Региональная" (regional) each get their own colour. Other
 * types and other objects keep the parent's background.
 */
package ceab.aurora.client.newui.widget.renderers;

import ceab.aurora.client.newui.GroupTableCellRenderer;

import core.aurora.client.newui.AuroraSpecificTM;

import java.awt.Color;
import java.awt.Component;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;

public class QuotaItemRenderer extends GroupTableCellRenderer {

        /**
         * Fixed background colours for the two quota types.
         */
        static private final Color SOLD_TO_QUOTA_TABLE_BACKGROUND_COLOR = Color.decode("0xfefae8");    
        static private final Color REGION_QUOTA_TABLE_BACKGROUND_COLOR = Color.decode("0xe1fce2");        

    public Component getTableCellRendererComponent(final JTable table, Object value, final boolean isSelected, final boolean hasFocus, final int row, final int column) {
        Component c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

        // The model must be an AuroraSpecificTM; its data list is indexed by model row.
        List objList = ((AuroraSpecificTM)table.getModel()).getData();
        
        
        ((JComponent)c).setBorder(new CompoundBorder(((JComponent)c).getBorder(), new EmptyBorder(0, UIManager.getInt("Grid.cellTextMarginLeft"), 0, 0)));

        // For selected rows the table's normal colours overwrite the parent's selection colours.
        if(isSelected)
        {
            c.setBackground(table.getBackground());
            c.setForeground(table.getForeground());
        }
        else
        {
            // The view row is converted so the list lookup matches sorted or filtered views.
            final Object object = objList.get(table.convertRowIndexToModel(row));
            if ( object instanceof ceab.aurora.client.newui.distributor.ordering.data.model.PersonalQuotaModel )
            {
                ceab.aurora.client.newui.distributor.ordering.data.model.PersonalQuotaModel item = (ceab.aurora.client.newui.distributor.ordering.data.model.PersonalQuotaModel)object;
          
                // The quota type must not be null, or equals throws NullPointerException; the
                // match is an exact, case-sensitive string comparison.
                if (item.getQuotaType().equals("По клиенту"))
                  {
                    c.setBackground(SOLD_TO_QUOTA_TABLE_BACKGROUND_COLOR);
                  }
                  else if (item.getQuotaType().equals("Региональная"))
                  {
                    c.setBackground(REGION_QUOTA_TABLE_BACKGROUND_COLOR);
                  }
            }
            else if ( object instanceof ceab.aurora.client.newui.manager.ordering.data.model.PersonalQuotaModel )
            {
                // The manager-side model gets the same two-way colour choice as the distributor
                // one.
                ceab.aurora.client.newui.manager.ordering.data.model.PersonalQuotaModel item = (ceab.aurora.client.newui.manager.ordering.data.model.PersonalQuotaModel)object;
          
                if (item.getQuotaType().equals("По клиенту"))
                  {
                    c.setBackground(SOLD_TO_QUOTA_TABLE_BACKGROUND_COLOR);
                  }
                  else if (item.getQuotaType().equals("Региональная"))
                  {
                    c.setBackground(REGION_QUOTA_TABLE_BACKGROUND_COLOR);
                  }
            }    
          
        }  

        return c;
    }
}
