/*
 * Delivery settings panel for a distributor: a two-column grid of checkboxes (one per possible
 * delivery type), a default-type field, and the distributor's address table. setBusinessObject
 * must come first. It gives the distributor to the default-type grid and its addresses to
 * AddressListView, builds the checkbox pane, then calls refresh, which lays everything out again
 * from scratch. Ticking a box edits the distributor's delivery-type list at once in
 * actionPerformed, not in updateBO, then refreshes the default field.
 */
package compass.aurora.client.ui.md.distributorinfo;

import compass.aurora.business.DeliveryTypeList;
import compass.aurora.business.Distributor;
import compass.aurora.client.service.Glossary;
import compass.aurora.client.ui.AuCheckBox;
import compass.aurora.client.ui.AuColor;
import compass.aurora.client.ui.AuGridView;
import compass.aurora.client.ui.AuPanelView;
import compass.aurora.client.ui.GuiException;
import compass.aurora.client.ui.UiUtils;

import core.aurora.business.BusinessObject;
import core.aurora.client.ui.AuTableColumn;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

public class DeliveryView extends AuPanelView implements ActionListener {

/**
 * Single-row grid bound to the possible-delivery-type list, with the default delivery type as its
 * extra accessor; the 220 label width matches the label built in refresh.
 */
private final AuGridView defType = new AuGridView(1, 1) {
    public void init() {
        setLabelSize(220);
        getDescriptor().addColumn(new AuTableColumn(
                Glossary.get("glossary.deliverytype_default"), Distributor.PossibleDeliveryTypeList_OA), true);
        getDescriptor().getTailColumn().setExtraObjectAccessor(Distributor.DefaultDeliveryType_OA);
    }
};

private final AddressListView addressListView = new AddressListView();
/**
 * Null until setBusinessObject runs; refresh adds it and revalidates it, so refresh cannot run
 * before a distributor is set.
 */
private JPanel deliveryTypeListPane;

public void setBusinessObject(BusinessObject bo) {
    businessObject = bo;
    defType.setBusinessObject(bo);
    // The object must be a Distributor; any other type fails on this cast.
    addressListView.setBusinessObject(((Distributor)bo).getAddresses());

    // Rebuilt for each distributor so the checkboxes match that distributor's current list and its
    // listeners point at this view.
    deliveryTypeListPane = createDeliveryTypeListPane(((Distributor)bo));
    refresh();
}

public void refresh() throws GuiException {
    // Clears the previous children so that repeated refreshes do not stack duplicate panels.
    removeAll();
    // first panel
    JLabel dLabel = UiUtils.createLabel(Glossary.get("glossary.deliverytype_list"),
            UIManager.getFont("GridView.labelFont"));
    dLabel.setVerticalAlignment(SwingConstants.TOP);
    dLabel.setPreferredSize(new Dimension(220, 20));
    JPanel devTypeList = UiUtils.createPanel(new BorderLayout());
    devTypeList.add(dLabel, BorderLayout.WEST);
    devTypeList.add(deliveryTypeListPane, BorderLayout.CENTER);

    // second panel
    JLabel aLabel = UiUtils.createLabel(Glossary.get("glossary.address_list"),
            UIManager.getFont("GridView.labelFont"));
    aLabel.setHorizontalAlignment(SwingConstants.LEFT);
    JPanel pAddr = UiUtils.createPanel(new BorderLayout());
    pAddr.add(aLabel, BorderLayout.NORTH);
    pAddr.add(addressListView, BorderLayout.CENTER);

    // compose the vertical BoxLayout
    this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
    this.setBackground(AuColor.COLOR_BACK);
    this.setForeground(AuColor.COLOR_FORE);
    this.setBorder(new EmptyBorder(7, 7, 7, 7));

    // The fixed preferred size keeps the address table large inside the vertical BoxLayout.
    addressListView.setPreferredSize(new Dimension(720, 450));
    this.add(devTypeList);
    this.add(defType);
    // A blank label acts as vertical spacing between the default-type row and the address panel.
    this.add(UiUtils.createLabel("  "));
    this.add(pAddr);

    // Each part is revalidated after the panel is rebuilt so the new layout takes effect.
    deliveryTypeListPane.revalidate();
    defType.revalidate();
    addressListView.revalidate();
    this.revalidate();
}

public void updateBO() throws Exception {
    defType.updateBO();
    addressListView.updateBO();
}

public boolean checkControls() throws Exception {
    return defType.checkControls() && addressListView.checkControls();
}

public void actionPerformed(ActionEvent e) {
    if (e.getSource() instanceof AuCheckBox) {
        AuCheckBox box = (AuCheckBox)e.getSource();
        // Checking adds the type to the distributor's list, creating a missing list first;
        // unchecking removes it by oid. The default combo is then refreshed to reflect the change.
        if (box.isSelected() && ((Distributor)businessObject).getDeliveryTypeList() == null)
            ((Distributor)businessObject).setDeliveryTypeList(new DeliveryTypeList());
        if (box.isSelected())
            (((Distributor)businessObject).getDeliveryTypeList()).addBO(box.getBusinessObject());
        else
            ((Distributor)businessObject).getDeliveryTypeList().removeOid(box.getBusinessObject().getOid());
        defType.refresh();
    }
}

private JPanel createDeliveryTypeListPane(Distributor distributor) {
    DeliveryTypeList possibleDevTypes = distributor.getPossibleDeliveryTypeList();
    // Sized to the possible types; an empty list gives an empty pane with zero rows.
    AuCheckBox[] deliveryTypeCheckBoxes = new AuCheckBox[possibleDevTypes.size()];
    for (int i = 0; i < possibleDevTypes.size(); i++) {
        AuCheckBox box = new AuCheckBox(possibleDevTypes.getBO(i));
        box.setBackground(AuColor.COLOR_BACK);
        box.setForeground(AuColor.COLOR_FORE);
        box.addActionListener(this);
        boolean selected;
        if (distributor.getDeliveryTypeList() == null) {
            selected = false;
        } else
            selected = (distributor.getDeliveryTypeList().getBO(possibleDevTypes.getBO(i).getOid()) != null);

        box.setSelected(selected);
        deliveryTypeCheckBoxes[i] = box;
    }

    JPanel pane;
    // Row count is the ceiling of size divided by two: for example, 5 types give 2 + 1 = 3 rows,
    // filled left to right with the last cell empty.
    int rows = possibleDevTypes.size() / 2 + (((possibleDevTypes.size() % 2) > 0) ? 1 : 0);
    pane = UiUtils.createPanel(new GridLayout(rows, 2));
    // The 10-pixel left inset indents the checkboxes from the label placed to their west.
    pane.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 0));
    for (AuCheckBox deliveryTypeCheckBox : deliveryTypeCheckBoxes) {
        pane.add(deliveryTypeCheckBox);
    }
    return pane;
}

public AddressListView getAddressListView() {
    return addressListView;
}

}
