/*
 * An order whose `calculate` rebuilds its totals from its items: cases, cost, low cost, gross and
 * net weight, and pallets. Each group's totals are summed from its items and written to the group.
 * The group sums are then added up and written to the order, replacing earlier totals rather than
 * adding to them.
 */
package compass.aurora.business;

import core.aurora.service.datatypes.AuMoney;

public class PostedOrder extends Order {
    public PostedOrder(int oid) {
        super(oid);
    }
    public void calculate() {
        OrderBOItem item = null;
        OrderBOItemGroup group = null;
        int totalCases = 0;
        double totalCost = 0;
        double totalLowCost = 0;
        double totalWeightB = 0;
        double totalWeightN = 0;
        double totalPallet = 0;

        // Group totals are reset per group, so an empty group gets zeros. Cases are summed as int
        // and the rest as double.
        for (Object object : getGroups ()) {
            group = (OrderBOItemGroup) object;

            int groupCases = 0;
            double groupCost = 0;
            double groupLowCost = 0;
            double groupWeightB = 0;
            double groupWeightN = 0;
            double groupPallet = 0;

            for (int i = 0; i < group.size(); i++) {
                item = (OrderBOItem) group.get(i);
                groupCases += item.getTotalCases ().intValue();
                groupCost += item.getTotalCost ().doubleValue();
                groupLowCost += item.getTotalLowCost ().doubleValue();
                groupWeightB += item.getTotalWeightBrutto ().doubleValue();
                groupWeightN += item.getTotalWeightNetto().doubleValue();
                groupPallet += item.getTotalPallet ().doubleValue();
            }
            // Group totals are written back before being added to the order totals, so groups and
            // the order agree after one call.
            group.setTotalCases (groupCases);
            group.setTotalCost (groupCost);
            group.setTotalLowCost (groupLowCost);
            group.setTotalWeightBrutto (groupWeightB);
            group.setTotalWeightNetto (groupWeightN);
            group.setTotalPallet (groupPallet);

            totalCases += groupCases;
            totalCost += groupCost;
            totalLowCost += groupLowCost;
            totalWeightB += groupWeightB;
            totalWeightN += groupWeightN;
            totalPallet += groupPallet;
        }

        setTotalCases (totalCases);
        // Cost and low cost are wrapped in AuMoney. The weight and pallet totals are passed as
        // plain doubles.
        setTotalCost (new AuMoney (totalCost));
        setTotalLowCost (new AuMoney (totalLowCost));
        setTotalWeightBrutto (totalWeightB);
        setTotalWeightNetto (totalWeightN);
        setTotalPallet (totalPallet);
    }
}
