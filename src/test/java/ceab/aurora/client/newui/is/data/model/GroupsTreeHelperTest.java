package ceab.aurora.client.newui.is.data.model;

import static org.junit.Assert.assertFalse;

import org.junit.Test;

/**
 * Job "choose the recipients of a news item": the filters the user clears hide the distributors
 * they describe.
 */
public class GroupsTreeHelperTest {

    /**
     * A credit distributor of the chocolate channel is hidden once the chocolate filter is cleared.
     */
    @Test
    public void aCreditDistributorOfAClearedChannelIsHidden() {
        UserGroupsModel distributor = new UserGroupsModel(1001);
        distributor.setLeaf(true);
        distributor.setUserTypeCode(1);
        distributor.setActive(true);
        distributor.setDistributorTypeId(2);
        distributor.setDistributionChannelId(3);
        // Filter id n sits at bit n - 1, so this clears only the chocolate bit and keeps the rest
        // of the default mask.
        int withoutChocolate = GroupsTreeHelper.DEFAULT_FILTER_MASK & ~(1 << (FilterModel.CHOCOLATE_ID - 1));

        // A false result from filterNode means the node is hidden.
        assertFalse(new GroupsTreeHelper().filterNode(distributor, withoutChocolate));
    }
}
