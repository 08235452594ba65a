/*
 * Backs a prefilter dialog that turns a user-category bit mask into a checkbox tree and back. init
 * takes the starting mask and builds the FilterModel tree; refresh hands that tree to
 * FILTER_MODEL_DS. getFilterMask walks the edited tree to rebuild the mask and rejects
 * combinations that fail validation. A node with id N stands for the bit 1 << (N-1), so ids 1 to
 * 13 map to bits 1 through 4096, and the root, id 14, maps to none.
 */
package ceab.aurora.client.newui.is.data.impl;

import ceab.aurora.client.newui.data.AbstractTransformer;
import ceab.aurora.client.newui.data.Datasource;
import ceab.aurora.client.newui.data.GenericDatasource;
import ceab.aurora.client.newui.data.model.TreeNodeDataModel;
import ceab.aurora.client.newui.is.data.model.FilterHelper;
import ceab.aurora.client.newui.is.data.model.FilterModel;
import ceab.aurora.client.ui.Application;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.AuErrorException;

public class NewsUsersAndGroupsPrefilterFormTransformer extends
        AbstractTransformer {

    /**
     * Mask passed to init; it is read only to build the tree.
     */
    private int originMask;
    private FilterModel filterModel;

    public NewsUsersAndGroupsPrefilterFormTransformer(Application application,
            Object param) {
        super(application, param);
    }

    /**
     * Only FILTER_MODEL_DS, matched ignoring case, creates and registers a datasource; any other
     * name returns null.
     */
    public Datasource makeDatasource(TableModelDescriptor descriptor)
            throws Exception {
        GenericDatasource userModelModelDS = null;
        if (descriptor.getDescriptorName().equalsIgnoreCase(
                "FILTER_MODEL_DS")) {
            userModelModelDS = new GenericDatasource(null, descriptor, this);
            putDatasource(userModelModelDS);
            return userModelModelDS;
        }

        return userModelModelDS;
    }

    /**
     * The param is ignored; the current tree is published as it is.
     */
    public void refresh(String dataSourceName, Object param) throws Exception {
        if (dataSourceName.equalsIgnoreCase("FILTER_MODEL_DS")) {
            Datasource datasource = getDatasource("FILTER_MODEL_DS");
            datasource.setData(filterModel);
        }
    }

    public void reload(String dataSourceName, Object param) throws Exception {

    }

    public void validate(String dataSourceName) throws Exception {

    }

    public void send(String dataSourceName) throws Exception {
    }

    /**
     * The four user groups hang under the root; the activity, payment-type and channel nodes hang
     * under distributors. Bits come from ids, not adding order, so the order of children does not
     * change the mask. Changing an id changes the bit it yields.
     */
    private FilterModel buildTreeModel(int mask) {
        FilterModel root = new FilterModel(14);
        root.setName("Все");
        // The root starts selected when any of the four group bits 1, 2, 4 or 8 is set.
        root.setSelected(FilterHelper.checkBit(1, mask)
                | FilterHelper.checkBit(2, mask)
                | FilterHelper.checkBit(4, mask)
                | FilterHelper.checkBit(8, mask));
        root.setEnabled(true);
        FilterModel officeEmployees = new FilterModel(1);
        officeEmployees.setEnabled(true);
        officeEmployees.setName("Сотрудники компании");
        officeEmployees.setSelected(FilterHelper.checkBit(1, mask));

        FilterModel regionalEmployees = new FilterModel(2);
        regionalEmployees.setEnabled(true);
        regionalEmployees.setName("Региональные представители");
        regionalEmployees.setSelected(FilterHelper.checkBit(2, mask));

        FilterModel administrators = new FilterModel(3);
        administrators.setEnabled(true);
        administrators.setName("Администраторы");
        administrators.setSelected(FilterHelper.checkBit(4, mask));

        FilterModel distributors = new FilterModel(4);
        distributors.setEnabled(true);
        distributors.setName("Дистрибьюторы");
        distributors.setSelected(FilterHelper.checkBit(8, mask));

        root.addChild(officeEmployees);
        root.addChild(regionalEmployees);
        root.addChild(administrators);
        root.addChild(distributors);

        FilterModel active = new FilterModel(5);
        active.setName("Активные");
        active.setSelected(FilterHelper.checkBit(16, mask));
        active.setEnabled(true);

        FilterModel notActive = new FilterModel(6);
        notActive.setName("Не активные");
        notActive.setEnabled(true);
        notActive.setSelected(FilterHelper.checkBit(32, mask));

        distributors.addChild(active);
        distributors.addChild(notActive);

        FilterModel creditable = new FilterModel(8);
        creditable.setEnabled(true);
        creditable.setName("Кредитный");
        creditable.setSelected(FilterHelper.checkBit(128, mask));

        FilterModel pseudoconsignee = new FilterModel(9);
        pseudoconsignee.setEnabled(true);
        pseudoconsignee.setName("Консигнатор");
        pseudoconsignee.setSelected(FilterHelper.checkBit(256, mask));

        FilterModel prepayable = new FilterModel(7);
        prepayable.setEnabled(true);
        prepayable.setName("Предоплатный");
        prepayable.setSelected(FilterHelper.checkBit(64, mask));

        distributors.addChild(creditable);
        distributors.addChild(pseudoconsignee);
        distributors.addChild(prepayable);

        FilterModel generalCEAB = new FilterModel(10);
        generalCEAB.setEnabled(true);
        generalCEAB.setName("General CEAB");
        generalCEAB.setSelected(FilterHelper.checkBit(512, mask));

        FilterModel petcareAndFood = new FilterModel(11);
        petcareAndFood.setEnabled(true);
        petcareAndFood.setName("Petcare+food");
        petcareAndFood.setSelected(FilterHelper.checkBit(1024, mask));

        FilterModel chocolate = new FilterModel(12);
        chocolate.setEnabled(true);
        chocolate.setName("Chocolate");
        chocolate.setSelected(FilterHelper.checkBit(2048, mask));

        FilterModel general = new FilterModel(13);
        general.setName("General");
        general.setEnabled(true);
        general.setSelected(FilterHelper.checkBit(4096, mask));

        distributors.addChild(generalCEAB);
        distributors.addChild(petcareAndFood);
        distributors.addChild(general);
        distributors.addChild(chocolate);

        return root;
    }

    /**
     * A selected node adds its own bit, and the bits of all its descendants are ORed in whether or
     * not the node itself is selected. Example: distributors (id 4) and its child active (id 5)
     * are selected. The child is a leaf and returns 16, the node's own bit is 8, and the result is
     * 24. A null node yields 0.
     */
    private int calculateFilterMask(TreeNodeDataModel node, int mask) {
        if (node == null)
            return 0;

        Integer id = node.getId();
        int j = 0;

        // a selected node with id N sets bit N-1; the root node (id 14) sets none
        if (node.isSelected() && node.getId() != 14)
            j = 1 << (id - 1);

        // A leaf returns only its own bit and drops the mask passed in.
        if (node.getChildNodes().isEmpty())
            return j;

        // Each child gets the mask as it was on entry; since results are ORed, this gives the same
        // value as passing the growing mask.
        int currentNodeMask = mask;

        for (TreeNodeDataModel child : node.getChildNodes()) {
            mask = mask | calculateFilterMask(child, currentNodeMask);
        }

        mask = mask | j;
        return mask;
    }

    /**
     * Starts at the root with an empty mask; callers get either a mask that passed validation or
     * an AuErrorException.
     */
    public int getFilterMask() throws Exception {
        int mask = calculateFilterMask(filterModel, 0);
        validateMask(mask);
        return mask;
    }

    /**
     * Choosing distributors (bit 8) needs at least one activity bit (16, 32), one payment-type bit
     * (64, 128, 256) and one channel bit (512 to 4096). At least one of bits 1, 2, 4 or 8 must
     * also be set. Example: 8|16|64 = 88 has no channel and fails the first check. 16 alone passes
     * the first check, because distributors is off, but fails the second.
     */
    private void validateMask(int mask) throws Exception {
        boolean nonDistributorsBits = false;

        nonDistributorsBits = FilterHelper.checkBit(1, mask)
                | FilterHelper.checkBit(2, mask)
                | FilterHelper.checkBit(4, mask);

        boolean distributorsBits = false;
        distributorsBits = FilterHelper.checkBit(8, mask);

        boolean active = FilterHelper.checkBit(16, mask)
                | FilterHelper.checkBit(32, mask);

        boolean type = FilterHelper.checkBit(128, mask)
                | FilterHelper.checkBit(64, mask)
                | FilterHelper.checkBit(256, mask);

        boolean channel = FilterHelper.checkBit(2048, mask)
                | FilterHelper.checkBit(1024, mask)
                | FilterHelper.checkBit(512, mask)
                | FilterHelper.checkBit(4096, mask);

        if (distributorsBits && !(active && channel && type)) {
            throw new AuErrorException(
                    "У группы дистрибьюторов нужно сделать выбор"
                            + " в каждой из категорий: активность, тип, канал сбыта.");
        }

        if(!(nonDistributorsBits | distributorsBits)){
            throw new AuErrorException(
                    "Должна быть выбрана хотя бы одна группа пользователей.");
        }
    }

    public void init(Object param) throws Exception {
        // The param must be an Integer; null fails on unboxing and any other type fails on the
        // cast.
        originMask = (Integer) param;
        filterModel = buildTreeModel(originMask);
    }

}
