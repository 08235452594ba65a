/*
 * Backs a prefilter dialog for users and groups. init turns an integer bit mask into a tree of
 * checkable FilterModel nodes, refresh publishes that tree on FILTER_MODEL_DS, and getFilterMask
 * folds the current selections back into a mask and rejects incomplete choices. The root (id 14)
 * holds four user kinds, and the distributors node (id 4) also holds activity, payment-type and
 * channel nodes. Each node with id n stands for bit 1 << (n - 1); for example, consignee id 9
 * tests bit 256.
 */
package russia.aurora.client.newui.is.data.impl;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.AuErrorException;

import java.util.Iterator;

import russia.aurora.client.newui.data.AbstractTransformer;
import russia.aurora.client.newui.data.Datasource;
import russia.aurora.client.newui.data.GenericDatasource;
import russia.aurora.client.newui.data.model.TreeNodeDataModel;
import russia.aurora.client.newui.is.data.model.FilterHelper;
import russia.aurora.client.newui.is.data.model.FilterModel;
import russia.aurora.client.ui.Application;

public class NewsUsersAndGroupsPrefilterFormTransformer extends AbstractTransformer {

    /**
     * The mask given to init, from which the tree is built.
     */
    private int originMask;
    /**
     * Root of the tree. It is null until init runs; refresh publishes it and getFilterMask reads
     * it.
     */
    private FilterModel filterModel;

    public NewsUsersAndGroupsPrefilterFormTransformer(Application application, Object param) {
        super(application, param);
    }

    /**
     * Only FILTER_MODEL_DS is created. Any other name returns null and registers nothing.
     */
    public Datasource makeDatasource(TableModelDescriptor descriptor) throws Exception {
        GenericDatasource d = null;
        if (descriptor.getDescriptorName().equalsIgnoreCase("FILTER_MODEL_DS")) {
            d = new GenericDatasource(null, descriptor, this);
            putDatasource(d);
            return d;
        }
        return d;
    }

    public void refresh(String dataSourceName, Object param) throws Exception {
        if (dataSourceName.equalsIgnoreCase("FILTER_MODEL_DS")) {
            Datasource d = getDatasource("FILTER_MODEL_DS");
            d.setData(filterModel);
        }
    }

    /**
     * Does nothing for this dialog, and neither do validate and send.
     */
    public void reload(String dataSourceName, Object param) throws Exception {
        
    }

    public void validate(String dataSourceName) throws Exception {
    }

    public void send(String dataSourceName) throws Exception {
    }

    /**
     * Builds the tree with each node's selection taken from its bit in the mask. The order in
     * which children are added does not affect the computed mask.
     */
    private FilterModel buildTreeModel(int mask) {
        FilterModel root = new FilterModel(14);
        root.setName("Все");
        // The root has no bit of its own and is shown selected when any user-kind bit (1, 2, 4 or
        // 8) is set; for example, mask 8 selects it.
        root
                .setSelected(FilterHelper.checkBit(1, mask) |
                FilterHelper.checkBit(2, mask) |
                FilterHelper.checkBit(4, mask) |
                FilterHelper.checkBit(8, mask));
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
        distributors
                .setSelected(FilterHelper.checkBit(8, mask));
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
        notActive
                .setSelected(FilterHelper.checkBit(32, mask));
        distributors.addChild(active);
        distributors.addChild(notActive);

        FilterModel creditable = new FilterModel(8);
        creditable.setEnabled(true);
        creditable.setName("Кредитный");
        creditable
                .setSelected(FilterHelper.checkBit(128, mask));

        FilterModel pseudoconsignee = new FilterModel(9);
        pseudoconsignee.setEnabled(true);
        pseudoconsignee.setName("Консигнатор");
        pseudoconsignee.setSelected(FilterHelper
                .checkBit(256, mask));

        FilterModel prepayable = new FilterModel(7);
        prepayable.setEnabled(true);
        prepayable.setName("Предоплатный");
        prepayable.setSelected(FilterHelper
                .checkBit(64, mask));

        distributors.addChild(creditable);
        distributors.addChild(pseudoconsignee);
        distributors.addChild(prepayable);

        FilterModel generalCEAB = new FilterModel(10);
        generalCEAB.setEnabled(true);
        generalCEAB.setName("General CEAB");
        generalCEAB.setSelected(FilterHelper
                .checkBit(512, mask));

        FilterModel petcareAndFood =
                new FilterModel(11);
        petcareAndFood.setEnabled(true);
        petcareAndFood.setName("Petcare+food");
        petcareAndFood.setSelected(FilterHelper
                .checkBit(1024, mask));

        FilterModel chocolate = new FilterModel(12);
        chocolate.setEnabled(true);
        chocolate.setName("Chocolate");
        chocolate.setSelected(FilterHelper
                .checkBit(2048, mask));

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

    // A selected node with id n sets bit n-1; the root node (id 14) adds no bit of its own.
    private int calculateFilterMask(TreeNodeDataModel node, int mask) {
        if (node == null) {
            return 0;
        }
        Integer id = node.getId();
        int selfMask = 0;
        // Excluding the root keeps its id 14 from adding bit 8192.
        if (node.isSelected() && node.getId() != 14) {
            selfMask = 0x01 << (id - 0x01);
        }
        // A leaf contributes only its own bit.
        if (node.getChildNodes().isEmpty()) {
            return selfMask;
        }
        // Every child gets the same incoming mask, so their results are ORed from one common base.
        // For example, with distributors, active and creditable selected and 0 passed in, the
        // children give 16 and 128 and the node itself adds 8, for 152.
        int currentNodeMask = mask;
        Iterator iterator = node.getChildNodes().iterator();
        while (iterator.hasNext()) {
            TreeNodeDataModel child = (TreeNodeDataModel) iterator.next();
            mask |= calculateFilterMask(child, currentNodeMask);
        }
        mask |= selfMask;
        return mask;
    }

    public int getFilterMask() throws Exception {
        // Starts from 0 at the root. Validation may throw, so a mask is returned only when it
        // passes.
        int mask = calculateFilterMask(filterModel, 0);
        validateMask(mask);
        return mask;
    }

    /**
     * Two rules apply. If the distributor bit 8 is set, at least one activity bit (16, 32), one
     * type bit (64, 128, 256) and one channel bit (512 to 4096) are needed. Also, at least one
     * user-kind bit (1, 2, 4, 8) must be set. For example, 8|16|64 fails for lack of a channel, 1
     * passes, and 16 alone fails the second rule.
     */
    private void validateMask(int mask) throws Exception {
        boolean nonDistributorsBits = false;
        nonDistributorsBits =
                FilterHelper.checkBit(1, mask)
                        | FilterHelper.checkBit(2, mask)
                        | FilterHelper.checkBit(4, mask);
        boolean distributorsBits = false;
        distributorsBits =
                FilterHelper.checkBit(8, mask);
        boolean active = false;
        active |= FilterHelper.checkBit(16, mask) | FilterHelper.checkBit(32, mask);
        boolean type = false;
        type |= FilterHelper.checkBit(128, mask) | FilterHelper.checkBit(64, mask) | FilterHelper.checkBit(256, mask);

        boolean channel = false;
        channel |= FilterHelper.checkBit(2048, mask) | FilterHelper.checkBit(1024, mask) | FilterHelper.checkBit(512, mask) | FilterHelper.checkBit(4096, mask);
        // The distributor rule is checked first, so a mask failing both rules reports the
        // distributor message. Sub-bits without bit 8 are not rejected; for example, 1|16 passes.
        if (distributorsBits && (!active || !channel || !type)) {
            throw new AuErrorException("У группы дистрибьюторов нужно сделать выбор в каждой из категорий: активность, тип, канал сбыта.");
        }
        if (!(nonDistributorsBits | distributorsBits)) {
             throw new AuErrorException("Должна быть выбрана хотя бы одна группа пользователей.");
        }
    }

    public void init(Object param) throws Exception {
        // param must be an Integer. Unboxing null throws NullPointerException, and any other type
        // throws ClassCastException.
        originMask = (Integer) param;
        filterModel = buildTreeModel(originMask);
    }

}
