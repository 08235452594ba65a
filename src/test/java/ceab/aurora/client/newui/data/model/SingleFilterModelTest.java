package ceab.aurora.client.newui.data.model;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SingleFilterModelTest {

    /** Switching a copy of a filter off leaves the original filter, still on, letting rows through. */
    @Test
    public void copySwitchedOffLeavesTheOriginalOn() {
        SingleFilterModel original = new SingleFilterModel(1);
        original.setValue(true);
        // The logic accepts every object, so whether "row" passes rests only on the on/off value,
        // which the copy must not share.
        original.setFilterLogic(new SingleFilterModel.FilterLogic() {
            @Override
            public boolean objectCondition(Object object) {
                return true;
            }
        });
        SingleFilterModel copy = original.copy();
        copy.setValue(false);

        assertTrue(original.filter("row"));
    }
}
