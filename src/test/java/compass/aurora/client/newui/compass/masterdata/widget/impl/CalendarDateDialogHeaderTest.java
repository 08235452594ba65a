package compass.aurora.client.newui.compass.masterdata.widget.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import compass.aurora.client.newui.UiUtils;
import compass.aurora.client.newui.compass.masterdata.data.model.MasterdataModelDescriptorsFactory;
import compass.aurora.client.newui.widget.impl.GridWidget;

import java.awt.Color;

import javax.swing.UIManager;

import org.junit.Test;

import jiconfont.icons.FontAwesome;

/**
 * Job "calendar closed dates": the dialog's grid shows its header, the dialog form hides the
 * headers of its widgets, and the "+" and "-" buttons the director adds then still show.
 */
public class CalendarDateDialogHeaderTest {

    @Test
    public void dialogGridKeepsItsMenuButtons() throws Exception {
        UIManager.put("Grid.borderColor", Color.GRAY); // as the applet sets it
        // Both keys are in place before the grid is built.
        UIManager.put("Grid.rowsHeight", 20);
        GridWidget dates = new GridWidget(null, null,
                MasterdataModelDescriptorsFactory.createTableDescriptor("COMPASSCALENDARDATEMODELDLG_MODEL_DS"), false, false);
        // Showing and then hiding the header copies the grid showing it and the dialog form hiding
        // it, which leaves a header of height 0.
        dates.enableHeader(true);
        dates.enableHeader(false);
        assertEquals(0, dates.getHeader().getPreferredSize().height);

        // Adding the "+" and "-" buttons must bring the hidden header back with a height above 0.
        dates.addMenuButton(UiUtils.createWidgetMenuButton("", FontAwesome.PLUS));
        dates.addMenuButton(UiUtils.createWidgetMenuButton("", FontAwesome.MINUS));
        assertTrue(dates.getHeader().isVisible());
        assertTrue(dates.getHeader().getPreferredSize().height > 0);
    }
}
